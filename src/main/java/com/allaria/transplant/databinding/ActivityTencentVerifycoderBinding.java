/*
 * Exposes the single WebView of the activity_tencent_verifycoder layout and provides inflate and
 * bind factories for it. Every overload routes to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_tencent_verifycoder. When the caller supplies no component, DataBindingUtil's
 * default component is used. The class declares no variables, so a binding carries only the view
 * handle.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public abstract class ActivityTencentVerifycoderBinding extends ViewDataBinding {
  @NonNull
  public final WebView webview;

  /**
   * Receives the WebView that the subclass has already found and stores it in the final field.
   */
  protected ActivityTencentVerifycoderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
  }

  @NonNull
  public static ActivityTencentVerifycoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTencentVerifycoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tencent_verifycoder, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTencentVerifycoderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTencentVerifycoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tencent_verifycoder, null, false, component);
  }

  public static ActivityTencentVerifycoderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTencentVerifycoderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view built from this layout and casts it to this type.
    return (ActivityTencentVerifycoderBinding)bind(component, view, R.layout.activity_tencent_verifycoder);
  }
}
