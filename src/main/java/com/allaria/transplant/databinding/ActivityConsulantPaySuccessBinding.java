/*
 * Holds the date and fee TextViews of the pay-success layout and two bindable slots, a
 * ConsultantViewModel and a WithdrawSuccessActivity ClickProxy, whose setters a subclass supplies.
 * Every static inflate or bind overload passes R.layout.activity_consulant_pay_success to
 * ViewDataBinding. The getters return only what the setters last stored, and null before any value
 * is stored.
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

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.WithdrawSuccessActivity.ClickProxy;
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel;

/**
 * Binding for R.layout.activity_consulant_pay_success: the views with ids the screen reaches and
 * the variables viewModel, click.
 */
public abstract class ActivityConsulantPaySuccessBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor from the inflated view tree.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFee;

  /**
   * Null until setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected ConsultantViewModel mViewModel;

  /**
   * Null until setClick runs, so anything that reads it must allow for null.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * tvDate and tvFee are both TextViews, so a subclass that passes them in the wrong order would
   * still compile but would swap the two views.
   */
  protected ActivityConsulantPaySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDate,
      TextView tvFee) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvFee = tvFee;
  }

  public abstract void setViewModel(@Nullable ConsultantViewModel ViewModel);

  @Nullable
  public ConsultantViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable ClickProxy Click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityConsulantPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot true the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsulantPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so the layout id is always activity_consulant_pay_success.
    return ViewDataBinding.<ActivityConsulantPaySuccessBinding>inflateInternal(inflater, R.layout.activity_consulant_pay_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsulantPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated view stays detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsulantPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConsulantPaySuccessBinding>inflateInternal(inflater, R.layout.activity_consulant_pay_success, null, false, component);
  }

  public static ActivityConsulantPaySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsulantPaySuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for an already inflated view of this layout.
    return (ActivityConsulantPaySuccessBinding)bind(component, view, R.layout.activity_consulant_pay_success);
  }
}
