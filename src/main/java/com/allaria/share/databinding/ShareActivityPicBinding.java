/*
 * Exposes the back button, a number label and a ViewPager2 from the picture-viewer layout, and
 * provides static inflate and bind entry points for it. Each path passes
 * R.layout.share_activity_pic to ViewDataBinding, which builds the concrete subclass. That
 * subclass fills these final fields through the protected constructor.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allaria.share.R;

public abstract class ShareActivityPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * The order ivBack, tvNum, viewpager2 must match the casts the Impl subclass performs on its
   * bindings array.
   */
  protected ShareActivityPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvNum, ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvNum = tvNum;
    this.viewpager2 = viewpager2;
  }

  @NonNull
  public static ShareActivityPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component taken from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareActivityPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates share_activity_pic under root. When attachToRoot is false, root only contributes
    // layout parameters.
    return ViewDataBinding.<ShareActivityPicBinding>inflateInternal(inflater, R.layout.share_activity_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivityPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareActivityPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the result is a detached tree for the
    // caller to place, for example as an activity's content view.
    return ViewDataBinding.<ShareActivityPicBinding>inflateInternal(inflater, R.layout.share_activity_pic, null, false, component);
  }

  public static ShareActivityPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityPicBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from share_activity_pic. The cast relies on
    // the view coming from that layout.
    return (ShareActivityPicBinding)bind(component, view, R.layout.share_activity_pic);
  }
}
