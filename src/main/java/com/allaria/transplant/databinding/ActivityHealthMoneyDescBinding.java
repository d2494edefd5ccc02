/*
 * Declares the binding for R.layout.activity_health_money_desc: one TextView, tvContent, a
 * bindable View variable, and static factories that inflate the layout or bind an existing view.
 * The subclass implements setView.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public abstract class ActivityHealthMoneyDescBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  /**
   * Holds whatever setView was given; getView returns it unchanged, and it is null until set.
   */
  @Bindable
  protected View mView;

  /**
   * Passes the observed-field count up to ViewDataBinding and keeps tvContent as given.
   */
  protected ActivityHealthMoneyDescBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  /**
   * Abstract, so the subclass decides how the variable is stored and whether storing it schedules
   * a rebind.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Inflates with the default DataBindingComponent; the overloads without a parent return a root
   * that is not attached to any parent.
   */
  @NonNull
  public static ActivityHealthMoneyDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthMoneyDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthMoneyDescBinding>inflateInternal(inflater, R.layout.activity_health_money_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHealthMoneyDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthMoneyDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthMoneyDescBinding>inflateInternal(inflater, R.layout.activity_health_money_desc, null, false, component);
  }

  /**
   * Assumes the view was inflated from R.layout.activity_health_money_desc; the result is cast to
   * this type.
   */
  public static ActivityHealthMoneyDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthMoneyDescBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHealthMoneyDescBinding)bind(component, view, R.layout.activity_health_money_desc);
  }
}
