/*
 * Exposes four views of activity_my_qrcode, two ImageViews and two TextViews, along with the click
 * proxy that taps are sent to. Subclasses set the view fields once in the constructor and
 * implement setClick, which writes mClick, and getClick reads it back. The inflate and bind
 * overloads all resolve R.layout.activity_my_qrcode, using the default component where none is
 * passed.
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
import com.allaria.transplant.ui.activity.MyQrcodeActivity.ClickProxy;

/**
 * Binding for R.layout.activity_my_qrcode: the views with ids the screen reaches and the variables
 * click.
 */
public abstract class ActivityMyQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMyQrcode;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserHospital;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected ClickProxy mClick;

  protected ActivityMyQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMyQrcode,
      ImageView ivUserAvatar,
      TextView tvUserHospital,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMyQrcode = ivMyQrcode;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserHospital = tvUserHospital;
    this.tvUserName = tvUserName;
  }

  /**
   * The implementation stores the proxy and schedules a rebind, and taps read the proxy at click
   * time.
   */
  public abstract void setClick(@Nullable ClickProxy Click);

  @Nullable
  public ClickProxy getClick() {
    // May be null before any setClick call or after setClick(null).
    return mClick;
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root, while false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_my_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_my_qrcode, null, false, component);
  }

  public static ActivityMyQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyQrcodeBinding)bind(component, view, R.layout.activity_my_qrcode);
  }
}
