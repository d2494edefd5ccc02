/*
 * Typed holder for the activity_bind_alipay layout. It exposes three PowerfulEditText inputs and
 * two text views as final fields. Two bindable variables, a View and a click proxy, are set
 * through abstract setters and read back with getters. Static factories either inflate the layout
 * or bind to an existing view. Overloads without a component pass the default one and forward to
 * the ViewDataBinding helpers with this layout's id.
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

import com.allaria.library.widget.lineview.PowerfulEditText;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.BindAlipayActivity;

public abstract class ActivityBindAlipayBinding extends ViewDataBinding {
  @NonNull
  public final PowerfulEditText edtAccount;

  @NonNull
  public final PowerfulEditText edtCode;

  @NonNull
  public final PowerfulEditText edtName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both variables start null and hold whatever the concrete setters last stored.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected BindAlipayActivity.ClickProxy mClick;

  /**
   * The subclass passes views already cast; edtCode comes second here although it sits in slot 6
   * of the id table.
   */
  protected ActivityBindAlipayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerfulEditText edtAccount, PowerfulEditText edtCode, PowerfulEditText edtName,
      TextView tvCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtAccount = edtAccount;
    this.edtCode = edtCode;
    this.edtName = edtName;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  public abstract void setView(@Nullable View View);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * The concrete setter also marks the binding dirty and notifies property 1, so observers see the
   * change.
   */
  public abstract void setClick(@Nullable BindAlipayActivity.ClickProxy Click);

  @Nullable
  public BindAlipayActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Loads this layout by resource id and returns its concrete binding typed as this class.
    return ViewDataBinding.<ActivityBindAlipayBinding>inflateInternal(inflater, R.layout.activity_bind_alipay, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindAlipayBinding>inflateInternal(inflater, R.layout.activity_bind_alipay, null, false, component);
  }

  public static ActivityBindAlipayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindAlipayBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to find the binding that belongs to the view and casts it to this class.
    return (ActivityBindAlipayBinding)bind(component, view, R.layout.activity_bind_alipay);
  }
}
