/*
 * Declares the binding type for the activity_login layout: four views with ids held as final
 * fields, three bindable variables, and static factories that inflate or bind the layout. A
 * concrete subclass supplies the setters and fills the view fields through this constructor, while
 * the getters return the stored variables.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.lineview.PowerfulEditText;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.login.LoginActivity;
import com.allaria.transplant.ui.viewmodel.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox cbxLotteryDaleto;

  @NonNull
  public final PowerfulEditText edtName;

  @NonNull
  public final LinearLayout llLoginCheck;

  @NonNull
  public final LinearLayout toolBarBack;

  @Bindable
  protected View mView;

  @Bindable
  protected LoginActivity.LoginClickProxy mClick;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable slots the base class keeps for updateRegistration.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbxLotteryDaleto, PowerfulEditText edtName, LinearLayout llLoginCheck,
      LinearLayout toolBarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbxLotteryDaleto = cbxLotteryDaleto;
    this.edtName = edtName;
    this.llLoginCheck = llLoginCheck;
    this.toolBarBack = toolBarBack;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setClick(@Nullable LoginActivity.LoginClickProxy click);

  @Nullable
  public LoginActivity.LoginClickProxy getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates activity_login; when attachToParent is true, the root is added to parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root's layout params are not resolved against any
    // container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_login layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
