/*
 * Declares the views and bindable variables of the activity_verified_img layout, along with static
 * factories that inflate it or bind an existing view. Subclasses implement setView and setClick,
 * and the getters return the protected fields those setters fill. Each inflate overload without a
 * component passes DataBindingUtil's default component to its overload with one. Those overloads
 * call inflateInternal with R.layout.activity_verified_img.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.library.widget.roundview.RoundLinearLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.login.VerifiedNextActivity;

public abstract class ActivityVerifiedImgBinding extends ViewDataBinding {
  /**
   * Every final view field is assigned once in the constructor and is marked non-null, so callers
   * can use it without checks.
   */
  @NonNull
  public final RoundTextView btnNext;

  @NonNull
  public final ItemDataView itemVerifiedGpbh;

  @NonNull
  public final ItemDataView itemVerifiedZgzsbh;

  @NonNull
  public final ItemDataView itemVerifiedZyzsbh;

  /**
   * Three separate RecyclerView fields exist, each kept apart from the others by its numeric
   * suffix.
   */
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final RecyclerView listRecyclerView2;

  @NonNull
  public final RecyclerView listRecyclerView3;

  @NonNull
  public final LinearLayout llQuestionStep;

  @NonNull
  public final RoundLinearLayout llQuestionStep2;

  /**
   * Set only through setView. Whether storing it causes a rebind is up to the subclass.
   */
  @Bindable
  protected View mView;

  /**
   * Holds the proxy whose methods clicks are routed to. It stays null until setClick supplies one.
   */
  @Bindable
  protected VerifiedNextActivity.ClickProxy mClick;

  /**
   * _localFieldCount is the number of observable fields to track, and it is passed to
   * ViewDataBinding unchanged.
   */
  protected ActivityVerifiedImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnNext, ItemDataView itemVerifiedGpbh, ItemDataView itemVerifiedZgzsbh,
      ItemDataView itemVerifiedZyzsbh, RecyclerView listRecyclerView,
      RecyclerView listRecyclerView2, RecyclerView listRecyclerView3, LinearLayout llQuestionStep,
      RoundLinearLayout llQuestionStep2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.itemVerifiedGpbh = itemVerifiedGpbh;
    this.itemVerifiedZgzsbh = itemVerifiedZgzsbh;
    this.itemVerifiedZyzsbh = itemVerifiedZyzsbh;
    this.listRecyclerView = listRecyclerView;
    this.listRecyclerView2 = listRecyclerView2;
    this.listRecyclerView3 = listRecyclerView3;
    this.llQuestionStep = llQuestionStep;
    this.llQuestionStep2 = llQuestionStep2;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setClick(@Nullable VerifiedNextActivity.ClickProxy click);

  @Nullable
  public VerifiedNextActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityVerifiedImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers that have no component of their own can
    // still inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifiedImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityVerifiedImgBinding>inflateInternal(inflater, R.layout.activity_verified_img, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifiedImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifiedImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached anywhere.
    return ViewDataBinding.<ActivityVerifiedImgBinding>inflateInternal(inflater, R.layout.activity_verified_img, null, false, component);
  }

  public static ActivityVerifiedImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifiedImgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of a view inflated from activity_verified_img. The result is
    // cast to this type.
    return (ActivityVerifiedImgBinding)bind(component, view, R.layout.activity_verified_img);
  }
}
