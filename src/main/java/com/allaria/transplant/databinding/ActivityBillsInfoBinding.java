/*
 * Typed holder for the bill info layout. It exposes five views as final fields plus one bindable
 * click proxy, with static factories that inflate the layout or bind to an existing view. The
 * proxy is written only through the abstract setClick, which the subclass implements, and is read
 * back with getClick. The short factory overloads supply the default component and forward to the
 * ones that reach the ViewDataBinding helpers.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.AllBillsActivity;

public abstract class ActivityBillsInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView billContent;

  @NonNull
  public final TextView billCost;

  @NonNull
  public final TextView billCostJkj;

  @NonNull
  public final ImageView billIcon;

  @NonNull
  public final TextView billName;

  /**
   * Stays null until setClick is called; getClick returns whatever was last set.
   */
  @Bindable
  protected AllBillsActivity.ClickProxy mClick;

  protected ActivityBillsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billContent, TextView billCost, TextView billCostJkj, ImageView billIcon,
      TextView billName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billContent = billContent;
    this.billCost = billCost;
    this.billCostJkj = billCostJkj;
    this.billIcon = billIcon;
    this.billName = billName;
  }

  /**
   * Implemented by the concrete binding, where setVariable also routes variable id 1 to this
   * setter.
   */
  public abstract void setClick(@Nullable AllBillsActivity.ClickProxy click);

  @Nullable
  public AllBillsActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityBillsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The resource id fixes which layout is inflated, and the object returned is this class's
    // concrete subtype for that layout.
    return ViewDataBinding.<ActivityBillsInfoBinding>inflateInternal(inflater, R.layout.activity_bills_info, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityBillsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBillsInfoBinding>inflateInternal(inflater, R.layout.activity_bills_info, null, false, component);
  }

  public static ActivityBillsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view using this layout's id and casts it to this type.
    return (ActivityBillsInfoBinding)bind(component, view, R.layout.activity_bills_info);
  }
}
