/*
 * Holds the three views and two bindable variables of the activity_verified_state layout, and
 * offers static inflate and bind factories. Subclasses implement setView and setClick, and the
 * getters return the fields those setters fill. Inflate overloads without a component pass
 * DataBindingUtil's default component on, and inflateInternal is always called with
 * R.layout.activity_verified_state.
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

import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.login.VerifiedStateActivity;

public abstract class ActivityVerifiedStateBinding extends ViewDataBinding {
  /**
   * All three view fields are final, assigned once in the constructor and marked non-null.
   */
  @NonNull
  public final RoundTextView btnNext;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvState;

  /**
   * Returns whatever setView last stored, or null before any call.
   */
  @Bindable
  protected View mView;

  /**
   * Holds the proxy for btnNext clicks. It stays null until setClick supplies one.
   */
  @Bindable
  protected VerifiedStateActivity.ClickProxy mClick;

  /**
   * Each view argument is stored as given, and the local field count goes to ViewDataBinding.
   */
  protected ActivityVerifiedStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView btnNext, ImageView ivState, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivState = ivState;
    this.tvState = tvState;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setClick(@Nullable VerifiedStateActivity.ClickProxy click);

  @Nullable
  public VerifiedStateActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityVerifiedStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifiedStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityVerifiedStateBinding>inflateInternal(inflater, R.layout.activity_verified_state, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifiedStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifiedStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root view is not attached anywhere.
    return ViewDataBinding.<ActivityVerifiedStateBinding>inflateInternal(inflater, R.layout.activity_verified_state, null, false, component);
  }

  public static ActivityVerifiedStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifiedStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of a view inflated from activity_verified_state. The result
    // is cast to this type.
    return (ActivityVerifiedStateBinding)bind(component, view, R.layout.activity_verified_state);
  }
}
