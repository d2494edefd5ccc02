/*
 * Holds typed references to the twenty views of a personal-home screen layout and offers static
 * ways to get them, either by inflating the layout or by attaching to a root that is already
 * inflated. Every inflate and bind overload ends in a ViewDataBinding call keyed by
 * R.layout.share_activity_persenal_home, which returns the concrete binding for that layout. The
 * fields are final and set once, in the protected constructor, so callers read each view directly
 * instead of calling findViewById.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.share.R;

/**
 * Abstract, so instances come only through inflate or bind, which produce the Impl subclass that
 * resolves each view.
 */
public abstract class ShareActivityPersenalHomeBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etDes;

  @NonNull
  public final ImageFilterView ivAvanta;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final RoundTextView tvBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentNum;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLevle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Each parameter arrives already resolved and is stored in the field of the same name. The Impl
   * subclass passes them by casting slots of its bindings array in exactly this parameter order,
   * so reordering the parameters means reordering that call as well.
   */
  protected ShareActivityPersenalHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, EditText etDes, ImageFilterView ivAvanta, ImageView ivBack,
      ImageView ivCollect, ImageView ivForward, ImageView ivMore, RelativeLayout rlBar,
      TabLayout tablayout, RoundTextView tvBottom, TextView tvContent, TextView tvContentNum,
      TextView tvDes, TextView tvEdit, TextView tvFans, TextView tvFansNum, TextView tvInfo,
      TextView tvLevle, TextView tvName, ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.etDes = etDes;
    this.ivAvanta = ivAvanta;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivForward = ivForward;
    this.ivMore = ivMore;
    this.rlBar = rlBar;
    this.tablayout = tablayout;
    this.tvBottom = tvBottom;
    this.tvContent = tvContent;
    this.tvContentNum = tvContentNum;
    this.tvDes = tvDes;
    this.tvEdit = tvEdit;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvInfo = tvInfo;
    this.tvLevle = tvLevle;
    this.tvName = tvName;
    this.viewpager2 = viewpager2;
  }

  /**
   * Uses the component currently set on DataBindingUtil, which may be null, so callers need not
   * pass one.
   */
  @NonNull
  public static ShareActivityPersenalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareActivityPersenalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new views are added to root. Otherwise root only supplies
    // layout parameters, and may be null.
    return ViewDataBinding.<ShareActivityPersenalHomeBinding>inflateInternal(inflater, R.layout.share_activity_persenal_home, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivityPersenalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareActivityPersenalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent; the caller must attach
    // it, for example as an activity's content view.
    return ViewDataBinding.<ShareActivityPersenalHomeBinding>inflateInternal(inflater, R.layout.share_activity_persenal_home, null, false, component);
  }

  public static ShareActivityPersenalHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityPersenalHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view by this layout id. The cast holds only if the
    // view's tree came from share_activity_persenal_home.
    return (ShareActivityPersenalHomeBinding)bind(component, view, R.layout.share_activity_persenal_home);
  }
}
