/*
 * Typed holder for the activity_auto_send layout that exposes three final fields: the lll_add
 * LineRelativeLayout, the rl_auto_send RecyclerView and the tv_delete TextView. The static inflate
 * and bind overloads without a component pass DataBindingUtil's default component on. The
 * overloads that take one hand the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. A concrete subclass looks up the three views and passes them through the
 * protected constructor.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.line.LineRelativeLayout;
import com.allaria.transplant.R;

/**
 * Binding for R.layout.activity_auto_send: the views with ids the screen reaches.
 */
public abstract class ActivityAutoSendBinding extends ViewDataBinding {
  @NonNull
  public final LineRelativeLayout lllAdd;

  @NonNull
  public final RecyclerView rlAutoSend;

  @NonNull
  public final TextView tvDelete;

  /**
   * Subclasses pass the looked-up views in this order, and they are stored as given;
   * _localFieldCount sizes the base class's observable slots.
   */
  protected ActivityAutoSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineRelativeLayout lllAdd,
      RecyclerView rlAutoSend,
      TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lllAdd = lllAdd;
    this.rlAutoSend = rlAutoSend;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static ActivityAutoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAutoSendBinding>inflateInternal(inflater, R.layout.activity_auto_send, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAutoSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<ActivityAutoSendBinding>inflateInternal(inflater, R.layout.activity_auto_send, null, false, component);
  }

  public static ActivityAutoSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoSendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_auto_send layout.
    return (ActivityAutoSendBinding)bind(component, view, R.layout.activity_auto_send);
  }
}
