/*
 * Presents the share_activity_course_casher layout as nineteen public final view references,
 * together with static factories. The views are four ItemDataView rows, a Switch, an
 * ImageFilterView, an ImageView, a LinearLayout, three plain Views and eight TextViews.
 * Convenience overloads supply DataBindingUtil's default component and forward to deprecated
 * overloads that call ViewDataBinding's inflateInternal or bind with this layout's id. The binding
 * built there fills the fields through the protected constructor.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.share.R;

public abstract class ShareActivityCourseCasherBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCharge;

  @NonNull
  public final ItemDataView itemCourseDecution;

  @NonNull
  public final ItemDataView itemCourseDiscount;

  @NonNull
  public final ItemDataView itemCoursePrice;

  @NonNull
  public final ItemDataView itemCourseTime;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final Switch switcher;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBuzu;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvYue;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View viewFoot;

  @NonNull
  public final View viewHead;

  @NonNull
  public final LinearLayout viewYue;

  /**
   * Arguments arrive in field-name order. Many share the TextView or ItemDataView type, so a
   * mixed-up order still compiles and shows up only as the wrong view in a field.
   */
  protected ShareActivityCourseCasherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCharge, ItemDataView itemCourseDecution,
      ItemDataView itemCourseDiscount, ItemDataView itemCoursePrice, ItemDataView itemCourseTime,
      ImageFilterView ivCover, ImageView ivMore, Switch switcher, TextView tv1, TextView tvBuzu,
      TextView tvCourseName, TextView tvCourseTitle, TextView tvPay, TextView tvPrice,
      TextView tvYue, View vLeft, View viewFoot, View viewHead, LinearLayout viewYue) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields; the implementation class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCharge = btnCharge;
    this.itemCourseDecution = itemCourseDecution;
    this.itemCourseDiscount = itemCourseDiscount;
    this.itemCoursePrice = itemCoursePrice;
    this.itemCourseTime = itemCourseTime;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.switcher = switcher;
    this.tv1 = tv1;
    this.tvBuzu = tvBuzu;
    this.tvCourseName = tvCourseName;
    this.tvCourseTitle = tvCourseTitle;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvYue = tvYue;
    this.vLeft = vLeft;
    this.viewFoot = viewFoot;
    this.viewHead = viewHead;
    this.viewYue = viewYue;
  }

  @NonNull
  public static ShareActivityCourseCasherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareActivityCourseCasherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. Either way, a non-null root
    // provides its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityCourseCasherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding for it, passing the untyped
    // component along.
    return ViewDataBinding.<ShareActivityCourseCasherBinding>inflateInternal(inflater, R.layout.share_activity_course_casher, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShareActivityCourseCasherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ShareActivityCourseCasherBinding>inflateInternal(inflater, R.layout.share_activity_course_casher, null, false, component);
  }

  public static ShareActivityCourseCasherBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityCourseCasherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the protected base bind returns ViewDataBinding.
    return (ShareActivityCourseCasherBinding)bind(component, view, R.layout.share_activity_course_casher);
  }
}
