/*
 * Gives typed access to the sliding tab layout and ViewPager of activity_my_course and holds the
 * click proxy variable for the screen. The static inflate and bind methods all end in
 * ViewDataBinding with R.layout.activity_my_course, using DataBindingUtil's default component when
 * none is given. The view fields are final and set once in the constructor. mClick is stored
 * through the subclass's setClick and read back by getClick.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.MyCourseActivity.ClickProxy;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for R.layout.activity_my_course: the views with ids the screen reaches and the variables
 * click.
 */
public abstract class ActivityMyCourseBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout slideTablayout;

  @NonNull
  public final ViewPager vpMyCourse;

  @Bindable
  protected ClickProxy mClick;

  /**
   * Receives the tab layout and the ViewPager in that order; _localFieldCount goes to the base
   * class unchanged.
   */
  protected ActivityMyCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout slideTablayout,
      ViewPager vpMyCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slideTablayout = slideTablayout;
    this.vpMyCourse = vpMyCourse;
  }

  /**
   * Left to the subclass, which stores the proxy and asks for a rebind.
   */
  public abstract void setClick(@Nullable ClickProxy Click);

  /**
   * Returns the last proxy stored, or null when none has been set.
   */
  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCourseBinding>inflateInternal(inflater, R.layout.activity_my_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller adds the returned root to a container.
    return ViewDataBinding.<ActivityMyCourseBinding>inflateInternal(inflater, R.layout.activity_my_course, null, false, component);
  }

  public static ActivityMyCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_my_course instead of inflating a new tree.
    return (ActivityMyCourseBinding)bind(component, view, R.layout.activity_my_course);
  }
}
