/*
 * Typed view holder for the download-app screen. It exposes the QR code image and three text
 * buttons for scanning, saving locally and sharing, and has no bindable variables. All inflate and
 * bind overloads resolve R.layout.activity_download_app through ViewDataBinding, which builds the
 * concrete binding for that layout and hands the located views to the protected constructor.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public abstract class ActivityDownloadAppBinding extends ViewDataBinding {
  public final TextView btnSaveLocal;

  public final TextView btnScanQrcode;

  public final TextView btnShareWx;

  public final ImageView ivAppQrcode;

  /**
   * Parameters come in field order, not in the order the views sit in the layout. The subclass
   * picks the matching array slot for each one.
   */
  protected ActivityDownloadAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSaveLocal, TextView btnScanQrcode, TextView btnShareWx,
      ImageView ivAppQrcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveLocal = btnSaveLocal;
    this.btnScanQrcode = btnScanQrcode;
    this.btnShareWx = btnShareWx;
    this.ivAppQrcode = ivAppQrcode;
  }

  @NonNull
  public static ActivityDownloadAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, so callers that set none pass null
    // through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDownloadAppBinding>inflateInternal(inflater, R.layout.activity_download_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent. The caller adds the root view to a hierarchy itself.
    return ViewDataBinding.<ActivityDownloadAppBinding>inflateInternal(inflater, R.layout.activity_download_app, null, false, component);
  }

  public static ActivityDownloadAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_download_app, and the result is cast to this type.
    return (ActivityDownloadAppBinding)bind(component, view, R.layout.activity_download_app);
  }
}
