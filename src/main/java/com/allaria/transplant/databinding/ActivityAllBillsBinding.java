/*
 * Typed holder for the activity_all_bills layout that exposes its RecyclerView, SmartRefreshLayout
 * and tv_date TextView as final fields. It also holds one bindable variable, the ClickProxy of
 * AllBillsActivity. Subclasses must implement setClick, while getClick reads back the stored
 * mClick. Static inflate and bind overloads without a component pass DataBindingUtil's default
 * component on, and the others hand the layout id to ViewDataBinding.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.AllBillsActivity.ClickProxy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_all_bills: the views with ids the screen reaches and the variables
 * click.
 */
public abstract class ActivityAllBillsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  @NonNull
  public final TextView tvDate;

  /**
   * Written by the subclass's setClick and read by getClick; it stays null until a proxy is set.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * Subclasses pass the three looked-up views, which are stored as given; _localFieldCount sizes
   * the base class's observable slots.
   */
  protected ActivityAllBillsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listRecyclerView,
      SmartRefreshLayout listSmartRefresh,
      TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
    this.listSmartRefresh = listSmartRefresh;
    this.tvDate = tvDate;
  }

  /**
   * The subclass stores the proxy in mClick, raises a change for property id 1 and requests a
   * rebind.
   */
  public abstract void setClick(@Nullable ClickProxy Click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAllBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllBillsBinding>inflateInternal(inflater, R.layout.activity_all_bills, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<ActivityAllBillsBinding>inflateInternal(inflater, R.layout.activity_all_bills, null, false, component);
  }

  public static ActivityAllBillsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllBillsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_all_bills layout.
    return (ActivityAllBillsBinding)bind(component, view, R.layout.activity_all_bills);
  }
}
