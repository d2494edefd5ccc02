/*
 * Holds typed references to twenty-one views of the share_course_no_buy_fragment layout, and
 * offers static factories that either inflate that layout or wrap a view that is already inflated.
 * Every factory passes the fixed layout id to the data-binding library: inflateInternal when
 * inflating, the inherited bind when wrapping an existing view. Because this class is abstract,
 * each factory returns a subclass instance, such as ShareCourseNoBuyFragmentBindingImpl below,
 * whose constructor fills the final fields once. The short overloads use the default binding
 * component, and the deprecated ones accept a component typed as Object.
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

import com.allaria.library.widget.roundview.RoundLinearLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.share.R;

/**
 * ViewDataBinding supplies the rebinding machinery, and this type only adds the view fields. A
 * subclass must hand over every view in the exact parameter order of the constructor.
 */
public abstract class ShareCourseNoBuyFragmentBinding extends ViewDataBinding {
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
  public final RoundLinearLayout llGoBuy;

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

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvStudyNum;

  @NonNull
  public final View viewDocotor;

  @NonNull
  public final View viewHead;

  /**
   * The view parameters are positional. Swapping two of the same type, such as two TextViews or
   * the two RoundTextViews tvAttention and tvGoBuy, still compiles but wires the wrong view to a
   * field. The first three arguments go unchanged to ViewDataBinding.
   */
  protected ShareCourseNoBuyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View divider1, View dividerHead, ImageFilterView ivDocotorAvanta,
      LinearLayout llBottom, RoundLinearLayout llGoBuy, RecyclerView rvCourse,
      TextView shareTextview4, RoundTextView tvAttention, TextView tvCourseHighlightContent,
      TextView tvCourseHighlightTitle, TextView tvCourseOutlineTitle, TextView tvCourseTotalNum,
      TextView tvDocotorLevle, TextView tvDocotorName, TextView tvDoctorInfo,
      RoundTextView tvGoBuy, TextView tvKefu, TextView tvStudyNum, View viewDocotor,
      View viewHead) {
    // _localFieldCount tells the base class how many observable fields to watch. The subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider1 = divider1;
    this.dividerHead = dividerHead;
    this.ivDocotorAvanta = ivDocotorAvanta;
    this.llBottom = llBottom;
    this.llGoBuy = llGoBuy;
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
    this.viewDocotor = viewDocotor;
    this.viewHead = viewHead;
  }

  /**
   * Inflates with no parent, so the inflated root gets no layout params from a container. Use the
   * three-argument form when a parent exists.
   */
  @NonNull
  public static ShareCourseNoBuyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ShareCourseNoBuyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false leaves the tree detached, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<ShareCourseNoBuyFragmentBinding>inflateInternal(inflater, R.layout.share_course_no_buy_fragment, null, false, component);
  }

  /**
   * A non-null root supplies layout params for the inflated root. attachToRoot true also adds the
   * tree to that root, while a null root attaches nothing.
   */
  @NonNull
  public static ShareCourseNoBuyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ShareCourseNoBuyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Uses the same layout id as the two-argument form, so both paths build the same view tree and
    // differ only in how they handle the parent.
    return ViewDataBinding.<ShareCourseNoBuyFragmentBinding>inflateInternal(inflater, R.layout.share_course_no_buy_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from share_course_no_buy_fragment instead of inflating a new
   * tree.
   */
  @NonNull
  public static ShareCourseNoBuyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ShareCourseNoBuyFragmentBinding bind(@NonNull View view, Object component) {
    // The inherited static bind takes the component first and the layout id last. The cast depends
    // on the library returning the binding for this layout id.
    return (ShareCourseNoBuyFragmentBinding)bind(component, view, R.layout.share_course_no_buy_fragment);
  }
}
