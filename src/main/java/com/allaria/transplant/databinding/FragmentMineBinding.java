/*
 * Exposes the views of the "mine" layout as public final fields and offers static ways to get
 * them, either by inflating the layout or by wrapping a view already inflated from it. Every
 * inflate and bind overload ends in a ViewDataBinding helper called with R.layout.fragment_mine.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * fields are set once in the constructor and never reassigned.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.library.widget.toolbar.CustomToolBar;
import com.allaria.transplant.R;

/**
 * Binding for R.layout.fragment_mine: the views with ids the screen reaches.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAppDownload;

  @NonNull
  public final TextView btnMineComplaint;

  @NonNull
  public final TextView btnMineCoupon;

  @NonNull
  public final LinearLayout btnMineInfo;

  @NonNull
  public final TextView btnMineMoney;

  @NonNull
  public final TextView btnMineQrcode;

  @NonNull
  public final TextView btnMineSetting;

  @NonNull
  public final TextView btnMineWithdraw;

  @NonNull
  public final LinearLayout btnMineWithdrawContainer;

  @NonNull
  public final LinearLayout btnUserAccount;

  @NonNull
  public final CustomToolBar customToolbar;

  /**
   * itemAbout and itemCollect use a different ItemDataView type from the imported one that
   * itemBank and the other items use, so code that reaches these two must call that other type's
   * methods.
   */
  @NonNull
  public final com.valroza.doctorv3.widget.ItemDataView itemAbout;

  @NonNull
  public final ItemDataView itemBank;

  @NonNull
  public final ItemDataView itemBfr;

  @NonNull
  public final com.valroza.doctorv3.widget.ItemDataView itemCollect;

  @NonNull
  public final ItemDataView itemCourse;

  @NonNull
  public final ItemDataView itemInvited;

  @NonNull
  public final ItemDataView itemPjjl;

  @NonNull
  public final ImageView ivMineAvatar;

  @NonNull
  public final TextView tvAcount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvDoctorPosition;

  @NonNull
  public final TextView tvHealth;

  /**
   * Subclasses must pass the views in this exact parameter order, which is alphabetical by field
   * name. A swap would store a view in the wrong field or fail its cast. _localFieldCount is the
   * number of observable fields the parent tracks; the implementation passes 0.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAppDownload,
      TextView btnMineComplaint,
      TextView btnMineCoupon,
      LinearLayout btnMineInfo,
      TextView btnMineMoney,
      TextView btnMineQrcode,
      TextView btnMineSetting,
      TextView btnMineWithdraw,
      LinearLayout btnMineWithdrawContainer,
      LinearLayout btnUserAccount,
      CustomToolBar customToolbar,
      com.valroza.doctorv3.widget.ItemDataView itemAbout,
      ItemDataView itemBank,
      ItemDataView itemBfr,
      com.valroza.doctorv3.widget.ItemDataView itemCollect,
      ItemDataView itemCourse,
      ItemDataView itemInvited,
      ItemDataView itemPjjl,
      ImageView ivMineAvatar,
      TextView tvAcount,
      TextView tvAmount,
      TextView tvDoctorName,
      TextView tvDoctorPosition,
      TextView tvHealth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAppDownload = btnAppDownload;
    this.btnMineComplaint = btnMineComplaint;
    this.btnMineCoupon = btnMineCoupon;
    this.btnMineInfo = btnMineInfo;
    this.btnMineMoney = btnMineMoney;
    this.btnMineQrcode = btnMineQrcode;
    this.btnMineSetting = btnMineSetting;
    this.btnMineWithdraw = btnMineWithdraw;
    this.btnMineWithdrawContainer = btnMineWithdrawContainer;
    this.btnUserAccount = btnUserAccount;
    this.customToolbar = customToolbar;
    this.itemAbout = itemAbout;
    this.itemBank = itemBank;
    this.itemBfr = itemBfr;
    this.itemCollect = itemCollect;
    this.itemCourse = itemCourse;
    this.itemInvited = itemInvited;
    this.itemPjjl = itemPjjl;
    this.ivMineAvatar = ivMineAvatar;
    this.tvAcount = tvAcount;
    this.tvAmount = tvAmount;
    this.tvDoctorName = tvDoctorName;
    this.tvDoctorPosition = tvDoctorPosition;
    this.tvHealth = tvHealth;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lets the inflated layout take its layout parameters from that parent.
    // attachToRoot decides whether the new root view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes to the inflation helper, which builds the binding for
    // R.layout.fragment_mine. The overloads without a component reach this point with the default
    // component.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_mine layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which assumes the helper built a binding for this layout.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
