/*
 * Holds typed references to the nineteen views of the activity_verified layout, plus a
 * VerifiedActivity.ClickProxy variable. The views are the btnNext text view, nine ItemDataView
 * rows, four image views, the llQuestionStep and llQuestionStep2 layouts, two radio buttons and
 * the radio group rg. The concrete subclass passes every view through the protected constructor,
 * and each field is final and marked @NonNull. The static inflate and bind overloads all resolve
 * to R.layout.activity_verified and use DataBindingUtil's default component when the caller gives
 * none. setClick is left abstract, and getClick returns whatever the subclass stored in mClick.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.library.widget.roundview.RoundLinearLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.login.VerifiedActivity;

public abstract class ActivityVerifiedBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnNext;

  /**
   * Nine ItemDataView rows follow, from itemVerifiedCard through itemVerifiedSubject; like every
   * view field here, they are assigned once, by the constructor.
   */
  @NonNull
  public final ItemDataView itemVerifiedCard;

  @NonNull
  public final ItemDataView itemVerifiedEmail;

  @NonNull
  public final ItemDataView itemVerifiedGoodat;

  @NonNull
  public final ItemDataView itemVerifiedHosptial;

  @NonNull
  public final ItemDataView itemVerifiedName;

  @NonNull
  public final ItemDataView itemVerifiedPosition;

  @NonNull
  public final ItemDataView itemVerifiedSex;

  @NonNull
  public final ItemDataView itemVerifiedStudy;

  @NonNull
  public final ItemDataView itemVerifiedSubject;

  @NonNull
  public final ImageView ivDelBack;

  @NonNull
  public final ImageView ivDelFront;

  @NonNull
  public final ImageView ivUploadBack;

  @NonNull
  public final ImageView ivUploadFront;

  @NonNull
  public final LinearLayout llQuestionStep;

  @NonNull
  public final RoundLinearLayout llQuestionStep2;

  /**
   * The two radio buttons are exposed separately from rg, so a single button can be read or
   * checked directly.
   */
  @NonNull
  public final RadioButton radioButtonXiaoxi;

  @NonNull
  public final RadioButton radioButtonXiaoxi1;

  @NonNull
  public final RadioGroup rg;

  /**
   * Stored by the subclass's setClick and returned by getClick.
   */
  @Bindable
  protected VerifiedActivity.ClickProxy mClick;

  /**
   * The subclass's call must match this parameter order exactly. Neighbouring parameters share a
   * type, for example the nine ItemDataView rows, so a swap would still compile but would mix up
   * the views.
   */
  protected ActivityVerifiedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnNext, ItemDataView itemVerifiedCard, ItemDataView itemVerifiedEmail,
      ItemDataView itemVerifiedGoodat, ItemDataView itemVerifiedHosptial,
      ItemDataView itemVerifiedName, ItemDataView itemVerifiedPosition, ItemDataView itemVerifiedSex,
      ItemDataView itemVerifiedStudy, ItemDataView itemVerifiedSubject, ImageView ivDelBack,
      ImageView ivDelFront, ImageView ivUploadBack, ImageView ivUploadFront,
      LinearLayout llQuestionStep, RoundLinearLayout llQuestionStep2, RadioButton radioButtonXiaoxi,
      RadioButton radioButtonXiaoxi1, RadioGroup rg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.itemVerifiedCard = itemVerifiedCard;
    this.itemVerifiedEmail = itemVerifiedEmail;
    this.itemVerifiedGoodat = itemVerifiedGoodat;
    this.itemVerifiedHosptial = itemVerifiedHosptial;
    this.itemVerifiedName = itemVerifiedName;
    this.itemVerifiedPosition = itemVerifiedPosition;
    this.itemVerifiedSex = itemVerifiedSex;
    this.itemVerifiedStudy = itemVerifiedStudy;
    this.itemVerifiedSubject = itemVerifiedSubject;
    this.ivDelBack = ivDelBack;
    this.ivDelFront = ivDelFront;
    this.ivUploadBack = ivUploadBack;
    this.ivUploadFront = ivUploadFront;
    this.llQuestionStep = llQuestionStep;
    this.llQuestionStep2 = llQuestionStep2;
    this.radioButtonXiaoxi = radioButtonXiaoxi;
    this.radioButtonXiaoxi1 = radioButtonXiaoxi1;
    this.rg = rg;
  }

  public abstract void setClick(VerifiedActivity.ClickProxy click);

  public VerifiedActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; otherwise root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifiedBinding>inflateInternal(inflater, R.layout.activity_verified, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root, for example through
    // setContentView.
    return ViewDataBinding.<ActivityVerifiedBinding>inflateInternal(inflater, R.layout.activity_verified, null, false, component);
  }

  public static ActivityVerifiedBinding bind(@NonNull View view) {
    // Use this for a view tree already inflated from activity_verified.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifiedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for view, and the result is cast to this type.
    return (ActivityVerifiedBinding)bind(component, view, R.layout.activity_verified);
  }
}
