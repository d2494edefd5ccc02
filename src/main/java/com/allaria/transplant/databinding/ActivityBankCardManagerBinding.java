/*
 * Typed holder for the bank card manager layout. It exposes four views as final fields and offers
 * static factories that either inflate the layout or bind a view that was already inflated. Each
 * overload without a component argument fills in the default binding component and forwards to the
 * overload that takes one. Those overloads call the ViewDataBinding helpers with this layout's
 * resource id.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valroza.utils.view.YLCircleImageView;
import com.allaria.transplant.R;

public abstract class ActivityBankCardManagerBinding extends ViewDataBinding {
  @NonNull
  public final YLCircleImageView ivBankIcon;

  @NonNull
  public final RelativeLayout rlCardContainer;

  @NonNull
  public final TextView tvBankCode;

  @NonNull
  public final TextView tvBankName;

  /**
   * Receives views the subclass has already looked up and keeps them for the life of the binding;
   * because the fields are final, they can't be reassigned after construction.
   */
  protected ActivityBankCardManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YLCircleImageView ivBankIcon, RelativeLayout rlCardContainer, TextView tvBankCode,
      TextView tvBankName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBankIcon = ivBankIcon;
    this.rlCardContainer = rlCardContainer;
    this.tvBankCode = tvBankCode;
    this.tvBankName = tvBankName;
  }

  @NonNull
  public static ActivityBankCardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBankCardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the inflated root comes back unattached, and a non-null parent
    // still supplies its layout params.
    return ViewDataBinding.<ActivityBankCardManagerBinding>inflateInternal(inflater, R.layout.activity_bank_card_manager, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityBankCardManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBankCardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBankCardManagerBinding>inflateInternal(inflater, R.layout.activity_bank_card_manager, null, false, component);
  }

  public static ActivityBankCardManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBankCardManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from this layout; the id passed here tells the helper which
    // layout the view must belong to.
    return (ActivityBankCardManagerBinding)bind(component, view, R.layout.activity_bank_card_manager);
  }
}
