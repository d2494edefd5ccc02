/*
 * Typed binding for activity_list_hint, with the same RecyclerView and SmartRefreshLayout fields
 * as the plain list binding. Its inflate and bind overloads pass activity_list_hint to
 * ViewDataBinding. The two classes share no type, so a caller that needs either one must handle
 * both separately.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.transplant.R;

public abstract class ActivityListHintBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  /**
   * Stores the views passed in by the generated subclass; _localFieldCount sets how many
   * observable slots the base class allots.
   */
  protected ActivityListHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listRecyclerView, SmartRefreshLayout listSmartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
    this.listSmartRefresh = listSmartRefresh;
  }

  @NonNull
  public static ActivityListHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, and attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding comes from inflateInternal for activity_list_hint and is returned under this
    // type.
    return ViewDataBinding.<ActivityListHintBinding>inflateInternal(inflater, R.layout.activity_list_hint, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays detached until the caller adds it.
    return ViewDataBinding.<ActivityListHintBinding>inflateInternal(inflater, R.layout.activity_list_hint, null, false, component);
  }

  public static ActivityListHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListHintBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets or creates the binding for a view inflated from activity_list_hint; a root from any
    // other layout fails this cast.
    return (ActivityListHintBinding)bind(component, view, R.layout.activity_list_hint);
  }
}
