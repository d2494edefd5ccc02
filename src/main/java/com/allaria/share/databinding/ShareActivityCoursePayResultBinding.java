/*
 * Holds the two TextViews of the course pay result layout, tvBackHome and tvMyCourse, and creates
 * or attaches the binding. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call inflateInternal
 * with R.layout.share_activity_course_pay_result. bind does the same for a view that is already
 * inflated.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.R;

/**
 * Binding for R.layout.share_activity_course_pay_result: the views with ids the screen reaches.
 */
public abstract class ShareActivityCoursePayResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvMyCourse;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * ShareActivityCoursePayResultBindingImpl passes 0, and the two views arrive in field order.
   */
  protected ShareActivityCoursePayResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBackHome,
      TextView tvMyCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBackHome = tvBackHome;
    this.tvMyCourse = tvMyCourse;
  }

  @NonNull
  public static ShareActivityCoursePayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app has set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityCoursePayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivityCoursePayResultBinding>inflateInternal(inflater, R.layout.share_activity_course_pay_result, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivityCoursePayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityCoursePayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached for the
    // caller to place.
    return ViewDataBinding.<ShareActivityCoursePayResultBinding>inflateInternal(inflater, R.layout.share_activity_course_pay_result, null, false, component);
  }

  public static ShareActivityCoursePayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityCoursePayResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareActivityCoursePayResultBinding)bind(component, view, R.layout.share_activity_course_pay_result);
  }
}
