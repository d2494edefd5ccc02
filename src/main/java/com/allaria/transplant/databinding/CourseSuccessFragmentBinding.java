/*
 * Abstract binding for the course result layout, exposing an ImageFilterView, a RecyclerView and
 * seven TextViews that carry ids, so a fragment can fill them in code. It declares no layout
 * variables, so everything shown comes from whatever code writes into these views. The inflate
 * overloads create the view tree and its binding together, while bind wraps a view already
 * inflated from course_success_fragment. The concrete subclass supplies the view references to the
 * constructor.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;

/**
 * Binding for R.layout.course_success_fragment: the views with ids the screen reaches.
 */
public abstract class CourseSuccessFragmentBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so this stays the same view for the life of the
   * binding.
   */
  @NonNull
  public final ImageFilterView ivDocotorAvanta;

  /**
   * This binding sets no adapter or layout manager on the list; the screen must supply them.
   */
  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvCourseHighlightContent;

  @NonNull
  public final TextView tvCourseTotalNum;

  @NonNull
  public final TextView tvDocotorLevle;

  @NonNull
  public final TextView tvDocotorName;

  @NonNull
  public final TextView tvDoctorInfo;

  @NonNull
  public final TextView tvStudyNum;

  /**
   * Parameters come in alphabetical field order, not layout order. The subclass passes, for
   * example, slot 3 first and slot 9 second.
   */
  protected CourseSuccessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView ivDocotorAvanta,
      RecyclerView rvCourse,
      TextView tvAttention,
      TextView tvCourseHighlightContent,
      TextView tvCourseTotalNum,
      TextView tvDocotorLevle,
      TextView tvDocotorName,
      TextView tvDoctorInfo,
      TextView tvStudyNum) {
    // _localFieldCount is the number of observed objects; the subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDocotorAvanta = ivDocotorAvanta;
    this.rvCourse = rvCourse;
    this.tvAttention = tvAttention;
    this.tvCourseHighlightContent = tvCourseHighlightContent;
    this.tvCourseTotalNum = tvCourseTotalNum;
    this.tvDocotorLevle = tvDocotorLevle;
    this.tvDocotorName = tvDocotorName;
    this.tvDoctorInfo = tvDoctorInfo;
    this.tvStudyNum = tvStudyNum;
  }

  @NonNull
  public static CourseSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument overload with DataBindingUtil's default component, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, but the binding still points
    // at the layout's own views.
    return ViewDataBinding.<CourseSuccessFragmentBinding>inflateInternal(inflater, R.layout.course_success_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CourseSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<CourseSuccessFragmentBinding>inflateInternal(inflater, R.layout.course_success_fragment, null, false, component);
  }

  public static CourseSuccessFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseSuccessFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from course_success_fragment for this cast to hold.
    return (CourseSuccessFragmentBinding)bind(component, view, R.layout.course_success_fragment);
  }
}
