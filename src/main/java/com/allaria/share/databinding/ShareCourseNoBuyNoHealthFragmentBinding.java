/*
 * Holds typed references to nineteen views of the share_course_no_buy_no_health_fragment layout
 * and provides static factories that inflate the layout or wrap a view already inflated from it.
 * Its fields match ShareCourseNoBuyHealthFragmentBinding plus tvGoHealth, a second RoundTextView
 * next to tvGoBuy. Because the class is abstract, each factory returns a subclass instance whose
 * constructor fills the final fields once, after which callers read them. The short overloads use
 * the default binding component, while the deprecated ones accept a component typed as Object.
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

/**
 * ViewDataBinding supplies the rebinding machinery, and this type only exposes the views that a
 * subclass passes in.
 */
public abstract class ShareCourseNoBuyNoHealthFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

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
  public final RoundTextView tvGoBuy;

  /**
   * This is the one field beyond those of ShareCourseNoBuyHealthFragmentBinding.
   */
  @NonNull
  public final RoundTextView tvGoHealth;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvStudyNum;

  @NonNull
  public final View viewHead;

  /**
   * The parameters are positional, and tvGoBuy and tvGoHealth are adjacent RoundTextViews.
   * Swapping them, or tvAttention, compiles but wires the wrong view. The first three arguments
   * are forwarded to ViewDataBinding.
   */
  protected ShareCourseNoBuyNoHealthFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, View dividerHead, ImageFilterView ivDocotorAvanta,
      LinearLayout llBottom, RecyclerView rvCourse, TextView shareTextview4,
      RoundTextView tvAttention, TextView tvCourseHighlightContent,
      TextView tvCourseHighlightTitle, TextView tvCourseOutlineTitle,
      TextView tvCourseTotalNum, TextView tvDocotorLevle, TextView tvDocotorName,
      TextView tvDoctorInfo, RoundTextView tvGoBuy, RoundTextView tvGoHealth, TextView tvKefu,
      TextView tvStudyNum, View viewHead) {
    // _localFieldCount sets how many observable fields the base class will track for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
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
    this.tvGoBuy = tvGoBuy;
    this.tvGoHealth = tvGoHealth;
    this.tvKefu = tvKefu;
    this.tvStudyNum = tvStudyNum;
    this.viewHead = viewHead;
  }

  /**
   * Inflates with no parent, so the root's layout params are not applied against any container.
   */
  @NonNull
  public static ShareCourseNoBuyNoHealthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ShareCourseNoBuyNoHealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns a detached tree. The caller attaches getRoot()
    // itself.
    return ViewDataBinding.<ShareCourseNoBuyNoHealthFragmentBinding>inflateInternal(inflater, R.layout.share_course_no_buy_no_health_fragment, null, false, component);
  }

  /**
   * A non-null root supplies layout params, and attachToRoot true also adds the inflated tree to
   * it.
   */
  @NonNull
  public static ShareCourseNoBuyNoHealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ShareCourseNoBuyNoHealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Shares the layout id with the two-argument form, so both produce the same tree and differ
    // only in parent handling.
    return ViewDataBinding.<ShareCourseNoBuyNoHealthFragmentBinding>inflateInternal(inflater, R.layout.share_course_no_buy_no_health_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from share_course_no_buy_no_health_fragment rather than
   * inflating a new one.
   */
  @NonNull
  public static ShareCourseNoBuyNoHealthFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ShareCourseNoBuyNoHealthFragmentBinding bind(@NonNull View view, Object component) {
    // The inherited bind takes the component first and the layout id last. The cast relies on the
    // library returning the binding for that layout id.
    return (ShareCourseNoBuyNoHealthFragmentBinding)bind(component, view, R.layout.share_course_no_buy_no_health_fragment);
  }
}
