/*
 * Abstract binding for the withdraw layout, holding the amount input, the amount and fee text
 * views, and the click proxy variable. The inflate overloads build the view tree and its binding
 * in one step, and bind wraps a view already inflated from activity_withdraw. In both cases the
 * data binding library creates the concrete subclass, which fills these fields and implements
 * setClick. Clicks only reach a proxy after setClick has stored one, because the subclass ignores
 * clicks while it is null.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.WithdrawActivity.ClickProxy;

/**
 * Binding for R.layout.activity_withdraw: the views with ids the screen reaches and the variables
 * click.
 */
public abstract class ActivityWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtWithdrawMoney;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvWithdrawMoney;

  /**
   * Null until setClick runs; getClick returns whatever was stored last, including null.
   */
  @Bindable
  protected ClickProxy mClick;

  protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtWithdrawMoney,
      TextView tvFee,
      TextView tvWithdrawMoney) {
    // Each view is assigned once here, so a field refers to the same view for the whole life of
    // the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtWithdrawMoney = edtWithdrawMoney;
    this.tvFee = tvFee;
    this.tvWithdrawMoney = tvWithdrawMoney;
  }

  public abstract void setClick(@Nullable ClickProxy Click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and the returned binding still
    // refers to the layout's own views.
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and the caller must add its root to a
    // view hierarchy.
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, null, false, component);
  }

  public static ActivityWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from activity_withdraw.
    return (ActivityWithdrawBinding)bind(component, view, R.layout.activity_withdraw);
  }
}
