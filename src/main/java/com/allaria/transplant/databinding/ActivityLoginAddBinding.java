/*
 * Base type for the add-login layout. It holds a checkbox, the name edit field and two
 * LinearLayouts, plus three bindable variables: a View, the screen's click proxy and a
 * LoginViewModel. The setters are abstract, so a concrete subclass stores each value and schedules
 * its rebinding. The getters here only return what was stored, which is null until set. Static
 * inflate and bind methods resolve R.layout.activity_login_add and fill in DataBindingUtil's
 * default component when none is given.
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
import com.allaria.transplant.ui.activity.login.AddLoginActivity.LoginClickProxy;
import com.allaria.transplant.ui.viewmodel.LoginViewModel;

/**
 * Binding for R.layout.activity_login_add: the views with ids the screen reaches and the variables
 * view, click, viewModel.
 */
public abstract class ActivityLoginAddBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbxLotteryDaleto;

  @NonNull
  public final PowerfulEditText edtName;

  @NonNull
  public final LinearLayout llLoginCheck;

  @NonNull
  public final LinearLayout toolBarBack;

  /**
   * Written by the subclass's setView. It is protected so the subclass can assign it directly.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected LoginClickProxy mClick;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The subclass passes the four views in this order after its layout lookup. _localFieldCount is
   * how many observable fields it may register.
   */
  protected ActivityLoginAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbxLotteryDaleto,
      PowerfulEditText edtName,
      LinearLayout llLoginCheck,
      LinearLayout toolBarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbxLotteryDaleto = cbxLotteryDaleto;
    this.edtName = edtName;
    this.llLoginCheck = llLoginCheck;
    this.toolBarBack = toolBarBack;
  }

  /**
   * The subclass implements this and keeps the value in mView, which getView returns.
   */
  public abstract void setView(@Nullable View View);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * The subclass implements this and keeps the proxy in mClick, which getClick returns.
   */
  public abstract void setClick(@Nullable LoginClickProxy Click);

  @Nullable
  public LoginClickProxy getClick() {
    return mClick;
  }

  /**
   * The subclass implements this and keeps the model in mViewModel, which getViewModel returns.
   */
  public abstract void setViewModel(@Nullable LoginViewModel ViewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginAddBinding>inflateInternal(inflater, R.layout.activity_login_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginAddBinding>inflateInternal(inflater, R.layout.activity_login_add, null, false, component);
  }

  public static ActivityLoginAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from activity_login_add and casts it to this type.
    return (ActivityLoginAddBinding)bind(component, view, R.layout.activity_login_add);
  }
}
