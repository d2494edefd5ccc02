/*
 * Declares the binding for the pannel_home_top layout: eighteen final view fields, no variables
 * and no expressions. Its static factories either inflate the layout or attach to a view already
 * inflated from it. Variants without a component pass DataBindingUtil's default component to their
 * counterpart, and the variants with a component give ViewDataBinding the pannel_home_top layout
 * id so that the matching concrete class is built. Each field's Java type comes from the layout,
 * not from its name: tvHomeAllQa, tvHomeNews, tvNewRec and tvNewsHot are ImageViews.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.image.NiceImageView;
import com.allaria.transplant.R;

public abstract class PannelHomeTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView bannerNewsHot;

  @NonNull
  public final FrameLayout flNotice;

  @NonNull
  public final ImageView ivHomeScan;

  @NonNull
  public final ImageView ivHomeSearch;

  @NonNull
  public final NiceImageView ivMineAvatar;

  @NonNull
  public final ConstraintLayout toolbarTitle;

  @NonNull
  public final TextView tvDocrtorIntroduce;

  @NonNull
  public final TextView tvDocrtorJob;

  @NonNull
  public final TextView tvDocrtorName;

  @NonNull
  public final TextView tvDocrtorRcode;

  @NonNull
  public final ImageView tvHomeAllQa;

  @NonNull
  public final ImageView tvHomeNews;

  @NonNull
  public final ImageView tvNewRec;

  @NonNull
  public final ImageView tvNewsHot;

  @NonNull
  public final TextView tvNewsRecTitle;

  @NonNull
  public final TextView tvPageName;

  @NonNull
  public final TextView tvPatientDesc;

  @NonNull
  public final TextView tvPatientInfo;

  /**
   * The concrete subclass passes views in this exact order; each one is stored in the field with
   * the same parameter name, and none is null.
   */
  protected PannelHomeTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bannerNewsHot, FrameLayout flNotice, ImageView ivHomeScan, ImageView ivHomeSearch,
      NiceImageView ivMineAvatar, ConstraintLayout toolbarTitle, TextView tvDocrtorIntroduce,
      TextView tvDocrtorJob, TextView tvDocrtorName, TextView tvDocrtorRcode,
      ImageView tvHomeAllQa, ImageView tvHomeNews, ImageView tvNewRec, ImageView tvNewsHot,
      TextView tvNewsRecTitle, TextView tvPageName, TextView tvPatientDesc, TextView tvPatientInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerNewsHot = bannerNewsHot;
    this.flNotice = flNotice;
    this.ivHomeScan = ivHomeScan;
    this.ivHomeSearch = ivHomeSearch;
    this.ivMineAvatar = ivMineAvatar;
    this.toolbarTitle = toolbarTitle;
    this.tvDocrtorIntroduce = tvDocrtorIntroduce;
    this.tvDocrtorJob = tvDocrtorJob;
    this.tvDocrtorName = tvDocrtorName;
    this.tvDocrtorRcode = tvDocrtorRcode;
    this.tvHomeAllQa = tvHomeAllQa;
    this.tvHomeNews = tvHomeNews;
    this.tvNewRec = tvNewRec;
    this.tvNewsHot = tvNewsHot;
    this.tvNewsRecTitle = tvNewsRecTitle;
    this.tvPageName = tvPageName;
    this.tvPatientDesc = tvPatientDesc;
    this.tvPatientInfo = tvPatientInfo;
  }

  @NonNull
  public static PannelHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false still lends layout params to the inflated root
    // without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PannelHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding resolves the concrete class from the pannel_home_top layout id.
    return ViewDataBinding.<PannelHomeTopBinding>inflateInternal(inflater, R.layout.pannel_home_top, root, attachToRoot, component);
  }

  @NonNull
  public static PannelHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PannelHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PannelHomeTopBinding>inflateInternal(inflater, R.layout.pannel_home_top, null, false, component);
  }

  public static PannelHomeTopBinding bind(@NonNull View view) {
    // The view must be the root of a pannel_home_top inflation, because the lookup is keyed by
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PannelHomeTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from pannel_home_top.
    return (PannelHomeTopBinding)bind(component, view, R.layout.pannel_home_top);
  }
}
