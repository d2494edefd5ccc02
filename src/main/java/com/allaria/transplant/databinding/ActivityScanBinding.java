/*
 * Holds typed references to the scan screen's back button, top bar and ZXing camera view, plus the
 * click proxy that the concrete binding reads when a tap arrives. The static factories inflate or
 * bind R.layout.activity_scan through ViewDataBinding and cast the result to this type. The
 * overloads that use the default component forward to the deprecated component-taking ones.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.ScanActivity;

public abstract class ActivityScanBinding extends ViewDataBinding {
  /**
   * Kept here so that getClick works on the abstract type; only a subclass's setClick writes it.
   */
  @Bindable
  protected ScanActivity.ClickProxy mClick;

  @NonNull
  public final ImageView ivScanBack;

  @NonNull
  public final LinearLayout viewTop;

  @NonNull
  public final ZXingView zxingview;

  protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivScanBack, LinearLayout viewTop, ZXingView zxingview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScanBack = ivScanBack;
    this.viewTop = viewTop;
    this.zxingview = zxingview;
  }

  /**
   * ActivityScanBindingImpl stores the proxy, marks it dirty and requests a rebind; its tap
   * handlers skip a null proxy.
   */
  public abstract void setClick(@Nullable ScanActivity.ClickProxy click);

  @Nullable
  public ScanActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityScanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated standalone, and the caller
    // must attach the root itself.
    return (ActivityScanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan, null, false, component);
  }

  public static ActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for view is of another type.
    return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
  }
}
