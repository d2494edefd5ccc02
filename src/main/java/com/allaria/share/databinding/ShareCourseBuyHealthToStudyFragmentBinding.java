/*
 * Declares the twenty id-bearing views of the share_course_buy_health_to_study_fragment layout as
 * final fields. Static factories inflate that layout or bind a view already inflated from it. The
 * fields get their values only through the protected constructor, which the subclass calls with
 * views cast from its mapped array. All factories resolve through ViewDataBinding with this layout
 * resource, and the short forms supply DataBindingUtil's default component.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.share.R;

public abstract class ShareCourseBuyHealthToStudyFragmentBinding extends ViewDataBinding {
  /**
   * The fields are assigned once in the constructor and marked non-null; the subclass supplies
   * them from array slots 1 to 20.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View dividerHead;

  @NonNull
  public final ImageFilterView ivDocotorAvanta;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final TextView shareTextview4;

  @NonNull
  public final RoundTextView tvAttention;

  @NonNull
  public final TextView tvCourseHighlightContent;

  @NonNull
  public final TextView tvCourseHighlightTitle;

  @NonNull
  public final TextView tvCourseOutlineTitle;

  @NonNull
  public final TextView tvCourseTotalNum;

  @NonNull
  public final TextView tvDocotorLevle;

  @NonNull
  public final TextView tvDocotorName;

  @NonNull
  public final TextView tvDoctorInfo;

  @NonNull
  public final RoundTextView tvGoStudy;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvStudyNum;

  @NonNull
  public final View viewDocotor;

  @NonNull
  public final View viewHead;

  /**
   * Parameters follow field-name order, not screen order, and several share a type (five plain
   * View and many TextView). A swapped argument therefore still compiles but binds the wrong view.
   */
  protected ShareCourseBuyHealthToStudyFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, View divider1, View dividerHead,
      ImageFilterView ivDocotorAvanta, LinearLayout llBottom, RecyclerView rvCourse,
      TextView shareTextview4, RoundTextView tvAttention, TextView tvCourseHighlightContent,
      TextView tvCourseHighlightTitle, TextView tvCourseOutlineTitle, TextView tvCourseTotalNum,
      TextView tvDocotorLevle, TextView tvDocotorName, TextView tvDoctorInfo,
      RoundTextView tvGoStudy, TextView tvKefu, TextView tvStudyNum, View viewDocotor,
      View viewHead) {
    // The local field count tells ViewDataBinding how many observed fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider1 = divider1;
    this.dividerHead = dividerHead;
    this.ivDocotorAvanta = ivDocotorAvanta;
    this.llBottom = llBottom;
    this.rvCourse = rvCourse;
    this.shareTextview4 = shareTextview4;
    this.tvAttention = tvAttention;
    this.tvCourseHighlightContent = tvCourseHighlightContent;
    this.tvCourseHighlightTitle = tvCourseHighlightTitle;
    this.tvCourseOutlineTitle = tvCourseOutlineTitle;
    this.tvCourseTotalNum = tvCourseTotalNum;
    this.tvDocotorLevle = tvDocotorLevle;
    this.tvDocotorName = tvDocotorName;
    this.tvDoctorInfo = tvDoctorInfo;
    this.tvGoStudy = tvGoStudy;
    this.tvKefu = tvKefu;
    this.tvStudyNum = tvStudyNum;
    this.viewDocotor = viewDocotor;
    this.viewHead = viewHead;
  }

  @NonNull
  public static ShareCourseBuyHealthToStudyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareCourseBuyHealthToStudyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; either way, root can supply
    // layout parameters.
    return ViewDataBinding.<ShareCourseBuyHealthToStudyFragmentBinding>inflateInternal(inflater, R.layout.share_course_buy_health_to_study_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShareCourseBuyHealthToStudyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareCourseBuyHealthToStudyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller adds the returned root to a container.
    return ViewDataBinding.<ShareCourseBuyHealthToStudyFragmentBinding>inflateInternal(inflater, R.layout.share_course_buy_health_to_study_fragment, null, false, component);
  }

  public static ShareCourseBuyHealthToStudyFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, returns a binding over the existing views
    // instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareCourseBuyHealthToStudyFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout resource.
    return (ShareCourseBuyHealthToStudyFragmentBinding)bind(component, view, R.layout.share_course_buy_health_to_study_fragment);
  }
}
