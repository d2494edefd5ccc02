/*
 * Declares the typed view fields for share_activity_live_more and the static ways to get a binding
 * for it. Each overload without a component passes DataBindingUtil's default component on to its
 * deprecated counterpart, which gives the layout id to ViewDataBinding. A subclass such as
 * ShareActivityLiveMoreBindingImpl supplies refresh and rvCourse to the constructor.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.share.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.share_activity_live_more: the views with ids the screen reaches.
 */
public abstract class ShareActivityLiveMoreBinding extends ViewDataBinding {
  /**
   * Final, so it refers to the same SmartRefreshLayout for the binding's whole life.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCourse;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the subclass shown passes 0.
   */
  protected ShareActivityLiveMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh,
      RecyclerView rvCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvCourse = rvCourse;
  }

  @NonNull
  public static ShareActivityLiveMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityLiveMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ShareActivityLiveMoreBinding>inflateInternal(inflater, R.layout.share_activity_live_more, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivityLiveMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityLiveMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ShareActivityLiveMoreBinding>inflateInternal(inflater, R.layout.share_activity_live_more, null, false, component);
  }

  public static ShareActivityLiveMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityLiveMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is made for view, and the result is cast to this type.
    return (ShareActivityLiveMoreBinding)bind(component, view, R.layout.share_activity_live_more);
  }
}
