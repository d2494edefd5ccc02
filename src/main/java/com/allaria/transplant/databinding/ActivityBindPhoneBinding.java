/*
 * Typed holder for the phone binding layout. It exposes no view fields, only four bindable
 * variables: a LoginViewModel, a NetUrl, a View and a click proxy. Each has an abstract setter
 * left to the concrete binding and a getter that returns the stored field. The static factories
 * inflate this layout or bind to an existing view, with the short overloads supplying the default
 * component.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.net.api.NetUrl;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.login.BindPhoneActivity;
import com.allaria.transplant.ui.viewmodel.LoginViewModel;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  /**
   * All four start null and read back as null until the matching setter runs.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  @Bindable
  protected NetUrl mNet;

  @Bindable
  protected View mView;

  @Bindable
  protected BindPhoneActivity.LoginPhoneClickProxy mClick;

  /**
   * Takes no views, since no view in this layout is exposed as a field.
   */
  protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LoginViewModel ViewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setNet(@Nullable NetUrl Net);

  @Nullable
  public NetUrl getNet() {
    return mNet;
  }

  public abstract void setView(@Nullable View View);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Abstract like the other three setters; what happens on a set is up to the concrete binding.
   */
  public abstract void setClick(@Nullable BindPhoneActivity.LoginPhoneClickProxy Click);

  @Nullable
  public BindPhoneActivity.LoginPhoneClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root comes back detached for the caller to place.
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses this layout's id to find the binding for the view and casts it to this class.
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }
}
