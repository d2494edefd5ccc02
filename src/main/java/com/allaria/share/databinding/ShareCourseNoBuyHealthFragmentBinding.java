/*
 * Holds typed references to eighteen views of the share_course_no_buy_health_fragment layout and
 * provides static factories that inflate that layout or wrap a view already inflated from it.
 * Unlike ShareCourseNoBuyFragmentBinding, it has no divider1, llGoBuy or viewDocotor fields, so
 * code written against that binding cannot use those three here. Every factory gives the fixed
 * layout id to the data-binding library and returns a subclass instance, such as
 * ShareCourseNoBuyHealthFragmentBindingImpl below, whose constructor fills the final fields once.
 * The short overloads use the default component, and the deprecated ones accept a component typed
 * as Object.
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
 * ViewDataBinding supplies the rebinding machinery. This abstract type adds only the final view
 * fields, which a subclass must fill through the constructor.
 */
public abstract class ShareCourseNoBuyHealthFragmentBinding extends ViewDataBinding {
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

  /**
   * In this layout no layout field wraps the button, unlike llGoBuy in
   * ShareCourseNoBuyFragmentBinding.
   */
  @NonNull
  public final RoundTextView tvGoBuy;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvStudyNum;

  @NonNull
  public final View viewHead;

  /**
   * The views are positional, and tvAttention and tvGoBuy share the RoundTextView type, so
   * swapping them compiles but misassigns fields. The first three arguments go straight to
   * ViewDataBinding.
   */
  protected ShareCourseNoBuyHealthFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, View dividerHead, ImageFilterView ivDocotorAvanta,
      LinearLayout llBottom, RecyclerView rvCourse, TextView shareTextview4,
      RoundTextView tvAttention, TextView tvCourseHighlightContent,
      TextView tvCourseHighlightTitle, TextView tvCourseOutlineTitle,
      TextView tvCourseTotalNum, TextView tvDocotorLevle, TextView tvDocotorName,
      TextView tvDoctorInfo, RoundTextView tvGoBuy, TextView tvKefu, TextView tvStudyNum,
      View viewHead) {
    // _localFieldCount is the number of observable fields the base class tracks. The subclass
    // shown passes 0.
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
    this.tvKefu = tvKefu;
    this.tvStudyNum = tvStudyNum;
    this.viewHead = viewHead;
  }

  /**
   * Inflates with no parent, so the root's layout params from the layout are not applied against a
   * container.
   */
  @NonNull
  public static ShareCourseNoBuyHealthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ShareCourseNoBuyHealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with false leaves the tree detached. The caller adds getRoot() where it
    // belongs.
    return ViewDataBinding.<ShareCourseNoBuyHealthFragmentBinding>inflateInternal(inflater, R.layout.share_course_no_buy_health_fragment, null, false, component);
  }

  /**
   * A non-null root supplies layout params, and attachToRoot true also adds the inflated tree to
   * that root.
   */
  @NonNull
  public static ShareCourseNoBuyHealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ShareCourseNoBuyHealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Uses the same layout id as the no-parent path, so only parent handling differs between the
    // two.
    return ViewDataBinding.<ShareCourseNoBuyHealthFragmentBinding>inflateInternal(inflater, R.layout.share_course_no_buy_health_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from share_course_no_buy_health_fragment instead of inflating
   * again.
   */
  @NonNull
  public static ShareCourseNoBuyHealthFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ShareCourseNoBuyHealthFragmentBinding bind(@NonNull View view, Object component) {
    // The inherited bind expects the component first and the layout id last. The cast relies on
    // the library returning the binding for that id.
    return (ShareCourseNoBuyHealthFragmentBinding)bind(component, view, R.layout.share_course_no_buy_health_fragment);
  }
}
