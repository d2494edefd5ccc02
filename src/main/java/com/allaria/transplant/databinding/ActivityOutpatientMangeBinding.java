/*
 * Gives typed access to four views of the activity_outpatient_mange layout, a LinearLayout, a
 * TextView, a SlidingTabLayout and a ViewPager, and offers static ways to create it. Each inflate
 * overload ends in inflateInternal with R.layout.activity_outpatient_mange, and each bind overload
 * ends in ViewDataBinding.bind. Those calls pick the concrete subclass that finds the views and
 * passes them to the protected constructor. Callers then read the public final fields instead of
 * calling findViewById.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.allaria.transplant.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for R.layout.activity_outpatient_mange: the views with ids the screen reaches.
 */
public abstract class ActivityOutpatientMangeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCreateOutpatient;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final TextView tvCreateOutpatient;

  @NonNull
  public final ViewPager viewpager2;

  /**
   * Receives the views a subclass found in the inflated tree; _localFieldCount sizes the base
   * class's table of observed fields.
   */
  protected ActivityOutpatientMangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCreateOutpatient,
      SlidingTabLayout tablayout,
      TextView tvCreateOutpatient,
      ViewPager viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCreateOutpatient = llCreateOutpatient;
    this.tvCreateOutpatient = tvCreateOutpatient;
    this.tablayout = tablayout;
    this.viewpager2 = viewpager2;
  }

  @NonNull
  public static ActivityOutpatientMangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutpatientMangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no parent to attach to and the returned view stays
    // detached.
    return ViewDataBinding.<ActivityOutpatientMangeBinding>inflateInternal(inflater, R.layout.activity_outpatient_mange, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOutpatientMangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutpatientMangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOutpatientMangeBinding>inflateInternal(inflater, R.layout.activity_outpatient_mange, null, false, component);
  }

  public static ActivityOutpatientMangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOutpatientMangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_outpatient_mange layout for bind to return this
    // type.
    return (ActivityOutpatientMangeBinding)bind(component, view, R.layout.activity_outpatient_mange);
  }
}
