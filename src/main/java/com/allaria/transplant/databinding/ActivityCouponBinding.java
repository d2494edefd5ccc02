/*
 * Base type for the coupon layout, holding its SlidingTabLayout and ViewPager, with static inflate
 * and bind entry points for R.layout.activity_coupon. The forms without a component use
 * DataBindingUtil's default one and delegate to the deprecated forms. Those call
 * ViewDataBinding.inflateInternal or bind. The subclass passes the two views through the protected
 * constructor, so the fields stay fixed for the life of the binding.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.allaria.transplant.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for R.layout.activity_coupon: the views with ids the screen reaches.
 */
public abstract class ActivityCouponBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tbOrder;

  @NonNull
  public final ViewPager vpOrder;

  protected ActivityCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tbOrder,
      ViewPager vpOrder) {
    // The count tells the base class how many observable fields the subclass may register. The two
    // views are kept as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.tbOrder = tbOrder;
    this.vpOrder = vpOrder;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component. root may be null, and then attachToRoot has nothing
    // to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, R.layout.activity_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, R.layout.activity_coupon, null, false, component);
  }

  public static ActivityCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from activity_coupon and casts it to this type.
    return (ActivityCouponBinding)bind(component, view, R.layout.activity_coupon);
  }
}
