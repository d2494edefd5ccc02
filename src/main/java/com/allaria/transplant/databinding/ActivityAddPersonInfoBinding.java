/*
 * Typed holder for the activity_add_person_info layout that exposes the item_age ItemDataView as a
 * final field and offers static inflate and bind entry points. Each overload without a component
 * passes DataBindingUtil's default component to the overload that takes one. That overload hands
 * the layout id to ViewDataBinding.inflateInternal, or to ViewDataBinding.bind for an existing
 * view. A concrete subclass looks up the views and fills itemAge through the protected
 * constructor.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.transplant.R;

/**
 * Binding for R.layout.activity_add_person_info: the views with ids the screen reaches.
 */
public abstract class ActivityAddPersonInfoBinding extends ViewDataBinding {
  @NonNull
  public final ItemDataView itemAge;

  /**
   * Subclasses pass in the looked-up ItemDataView; _localFieldCount is the number of observable
   * slots the base class tracks.
   */
  protected ActivityAddPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemDataView itemAge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAge = itemAge;
  }

  @NonNull
  public static ActivityAddPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPersonInfoBinding>inflateInternal(inflater, R.layout.activity_add_person_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<ActivityAddPersonInfoBinding>inflateInternal(inflater, R.layout.activity_add_person_info, null, false, component);
  }

  public static ActivityAddPersonInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddPersonInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_add_person_info layout.
    return (ActivityAddPersonInfoBinding)bind(component, view, R.layout.activity_add_person_info);
  }
}
