/*
 * Declares the typed view holder for the course chapter info screen. Public final fields expose
 * the toolbar, video player, play icon, chapter name and intro text, avatar and doctor text views,
 * and there is one bindable ClickProxy variable. Every inflate and bind overload funnels into
 * ViewDataBinding with R.layout.activity_course_chapter_info, so the concrete subclass for that
 * layout fills the fields. Callers inflate or bind first, then pass a ClickProxy through setClick
 * so that the back icon's click has a target.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.image.NiceImageView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.CourseChapterInfoActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public abstract class ActivityCourseChapterInfoBinding extends ViewDataBinding {
  /**
   * Holds the click handler variable. It is read through getClick and by the concrete subclass,
   * and stays null until setClick is called.
   */
  @Bindable
  protected CourseChapterInfoActivity.ClickProxy mClick;

  public final FrameLayout baseToolBar;

  public final ImageView ivCourseBack;

  public final NiceImageView ivMineAvatar;

  public final ImageView ivPlay;

  public final View line;

  public final ConstraintLayout toolbarTitle;

  public final TextView tvCourseChapterIntro;

  public final TextView tvCourseChapterName;

  public final TextView tvDocrtorName;

  public final TextView tvDocrtorOrgJob;

  public final JCVideoPlayerStandard videoplayer;

  /**
   * Receives views the subclass has already located and stores them. _localFieldCount is the
   * number of observable fields the subclass watches, and it is passed through to ViewDataBinding.
   */
  protected ActivityCourseChapterInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout baseToolBar, ImageView ivCourseBack,
      NiceImageView ivMineAvatar, ImageView ivPlay, View line,
      ConstraintLayout toolbarTitle, TextView tvCourseChapterIntro,
      TextView tvCourseChapterName, TextView tvDocrtorName, TextView tvDocrtorOrgJob,
      JCVideoPlayerStandard videoplayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseToolBar = baseToolBar;
    this.ivCourseBack = ivCourseBack;
    this.ivMineAvatar = ivMineAvatar;
    this.ivPlay = ivPlay;
    this.line = line;
    this.toolbarTitle = toolbarTitle;
    this.tvCourseChapterIntro = tvCourseChapterIntro;
    this.tvCourseChapterName = tvCourseChapterName;
    this.tvDocrtorName = tvDocrtorName;
    this.tvDocrtorOrgJob = tvDocrtorOrgJob;
    this.videoplayer = videoplayer;
  }

  /**
   * Implemented by the subclass so that storing the handler also marks the binding dirty and
   * notifies listeners that the property changed.
   */
  public abstract void setClick(
      @Nullable CourseChapterInfoActivity.ClickProxy Click);

  @Nullable
  public CourseChapterInfoActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCourseChapterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseChapterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view only takes layout parameters from root and is not
    // added to it.
    return ViewDataBinding.<ActivityCourseChapterInfoBinding>inflateInternal(inflater, R.layout.activity_course_chapter_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseChapterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseChapterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container supplies layout parameters for the returned root
    // view.
    return ViewDataBinding.<ActivityCourseChapterInfoBinding>inflateInternal(inflater, R.layout.activity_course_chapter_info, null, false, component);
  }

  public static ActivityCourseChapterInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseChapterInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree already inflated from activity_course_chapter_info. The cast assumes the
    // view really comes from that layout.
    return (ActivityCourseChapterInfoBinding)bind(component, view, R.layout.activity_course_chapter_info);
  }
}
