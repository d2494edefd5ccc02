/*
 * Typed holder for the activity_all_jkj layout with no named views and no variables, so its only
 * state is the root the base class keeps. The static inflate and bind overloads without a
 * component pass DataBindingUtil's default component on. The overloads that take one hand the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

/**
 * Binding for R.layout.activity_all_jkj: its root view only.
 */
public abstract class ActivityAllJkjBinding extends ViewDataBinding {
  /**
   * Subclasses call this with the root; _localFieldCount sizes the base class's observable slots.
   */
  protected ActivityAllJkjBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAllJkjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllJkjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllJkjBinding>inflateInternal(inflater, R.layout.activity_all_jkj, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllJkjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllJkjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<ActivityAllJkjBinding>inflateInternal(inflater, R.layout.activity_all_jkj, null, false, component);
  }

  public static ActivityAllJkjBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllJkjBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_all_jkj layout.
    return (ActivityAllJkjBinding)bind(component, view, R.layout.activity_all_jkj);
  }
}
