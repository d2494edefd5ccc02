/*
 * Exposes the share_activity_course_info layout as sixteen public final view references, with
 * static factories that inflate the layout or bind a view already inflated from it. The views
 * include a FrameLayout and two ConstraintLayout Groups; a Group's visibility applies to every
 * view it references. Each short overload fills in DataBindingUtil's default component and
 * forwards to a deprecated overload, which calls ViewDataBinding's inflateInternal or bind with
 * this layout's id.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.R;

public abstract class ShareActivityCourseInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Group groupBuy;

  @NonNull
  public final Group groupNobuy;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivConver;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ProgressBar pbStudyProgress;

  @NonNull
  public final RelativeLayout rlStudyProgress;

  @NonNull
  public final TextView tvCourseDoctorBuy;

  @NonNull
  public final TextView tvCourseNameBuy;

  @NonNull
  public final TextView tvCourseNameNobuy;

  @NonNull
  public final TextView tvCourseTitleNobuy;

  @NonNull
  public final TextView tvStudy;

  @NonNull
  public final TextView tvStudyNumBuy;

  @NonNull
  public final TextView tvStudyProgress;

  /**
   * The parameter list is in field-name order and must line up with the implementation's casts.
   * Seven TextViews come last in a row, so a swap among them compiles silently.
   */
  protected ShareActivityCourseInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, Group groupBuy, Group groupNobuy,
      ImageView ivBack, ImageView ivCollect, ImageView ivConver, ImageView ivForward,
      ProgressBar pbStudyProgress, RelativeLayout rlStudyProgress, TextView tvCourseDoctorBuy,
      TextView tvCourseNameBuy, TextView tvCourseNameNobuy, TextView tvCourseTitleNobuy,
      TextView tvStudy, TextView tvStudyNumBuy, TextView tvStudyProgress) {
    // The local field count goes to ViewDataBinding to size its observed-field table.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.groupBuy = groupBuy;
    this.groupNobuy = groupNobuy;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivConver = ivConver;
    this.ivForward = ivForward;
    this.pbStudyProgress = pbStudyProgress;
    this.rlStudyProgress = rlStudyProgress;
    this.tvCourseDoctorBuy = tvCourseDoctorBuy;
    this.tvCourseNameBuy = tvCourseNameBuy;
    this.tvCourseNameNobuy = tvCourseNameNobuy;
    this.tvCourseTitleNobuy = tvCourseTitleNobuy;
    this.tvStudy = tvStudy;
    this.tvStudyNumBuy = tvStudyNumBuy;
    this.tvStudyProgress = tvStudyProgress;
  }

  @NonNull
  public static ShareActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the layout root gets no params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass straight through; attachToRoot true adds the inflated view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The untyped component and this layout id go to inflateInternal, which inflates the layout
    // and returns the binding.
    return ViewDataBinding.<ShareActivityCourseInfoBinding>inflateInternal(inflater, R.layout.share_activity_course_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShareActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ShareActivityCourseInfoBinding>inflateInternal(inflater, R.layout.share_activity_course_info, null, false, component);
  }

  public static ShareActivityCourseInfoBinding bind(@NonNull View view) {
    // Binds a view inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityCourseInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected base bind returns ViewDataBinding, hence the cast.
    return (ShareActivityCourseInfoBinding)bind(component, view, R.layout.share_activity_course_info);
  }
}
