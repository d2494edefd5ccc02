/*
 * Typed view holder for the bank-card editing screen. It exposes four ItemDataView rows
 * (idvBankCard, idvBankName, idvName, idvPhone), the LineRelativeLayout lllAdd and the
 * RoundTextView tvBottom. All inflate and bind entry points resolve
 * R.layout.activity_edit_bank_card through ViewDataBinding, which builds the concrete binding and
 * supplies the views to the protected constructor. No variables are bindable, so callers read or
 * change view state directly through the fields.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.line.LineRelativeLayout;
import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;

public abstract class ActivityEditBankCardBinding extends ViewDataBinding {
  public final ItemDataView idvBankCard;

  public final ItemDataView idvBankName;

  public final ItemDataView idvName;

  public final ItemDataView idvPhone;

  public final LineRelativeLayout lllAdd;

  public final RoundTextView tvBottom;

  /**
   * Parameters follow field order, and the subclass supplies each one from its array slot. For
   * example, slot 3 becomes idvBankCard and slot 1 becomes idvName.
   */
  protected ActivityEditBankCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemDataView idvBankCard, ItemDataView idvBankName, ItemDataView idvName,
      ItemDataView idvPhone, LineRelativeLayout lllAdd, RoundTextView tvBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idvBankCard = idvBankCard;
    this.idvBankName = idvBankName;
    this.idvName = idvName;
    this.idvPhone = idvPhone;
    this.lllAdd = lllAdd;
    this.tvBottom = tvBottom;
  }

  @NonNull
  public static ActivityEditBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overload below takes an explicit
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditBankCardBinding>inflateInternal(inflater, R.layout.activity_edit_bank_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return ViewDataBinding.<ActivityEditBankCardBinding>inflateInternal(inflater, R.layout.activity_edit_bank_card, null, false, component);
  }

  public static ActivityEditBankCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditBankCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view tree already inflated from activity_edit_bank_card, and the result is cast
    // to this type.
    return (ActivityEditBankCardBinding)bind(component, view, R.layout.activity_edit_bank_card);
  }
}
