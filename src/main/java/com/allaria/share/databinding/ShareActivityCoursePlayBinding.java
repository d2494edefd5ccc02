/*
 * Holds the views of the course play layout that carry ids and creates or attaches the binding.
 * These are the ConstraintLayout ctl, the ImageFilterView ivAvanta, the plain View placeHolder,
 * the ExoVideoView playView, the RoundTextView tvAttention and four TextViews. The inflate
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and end in
 * inflateInternal with R.layout.share_activity_course_play. The bind overloads do the same for a
 * view that is already inflated. Each field is final and is set once, in the constructor.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.share.R;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;

/**
 * Binding for R.layout.share_activity_course_play: the views with ids the screen reaches.
 */
public abstract class ShareActivityCoursePlayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctl;

  @NonNull
  public final ImageFilterView ivAvanta;

  /**
   * placeHolder is typed as a plain View, so only View methods are reachable through it.
   */
  @NonNull
  public final View placeHolder;

  @NonNull
  public final ExoVideoView playView;

  @NonNull
  public final RoundTextView tvAttention;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLevle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * A subclass passes the nine views in this order, and each is stored in the field of the same
   * name; swapping two TextViews would still compile but would put text in the wrong view.
   */
  protected ShareActivityCoursePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctl,
      ImageFilterView ivAvanta,
      View placeHolder,
      ExoVideoView playView,
      RoundTextView tvAttention,
      TextView tvDes,
      TextView tvLevle,
      TextView tvName,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctl = ctl;
    this.ivAvanta = ivAvanta;
    this.placeHolder = placeHolder;
    this.playView = playView;
    this.tvAttention = tvAttention;
    this.tvDes = tvDes;
    this.tvLevle = tvLevle;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ShareActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app has set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivityCoursePlayBinding>inflateInternal(inflater, R.layout.share_activity_course_play, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root comes back detached for the caller to place.
    return ViewDataBinding.<ShareActivityCoursePlayBinding>inflateInternal(inflater, R.layout.share_activity_course_play, null, false, component);
  }

  public static ShareActivityCoursePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityCoursePlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareActivityCoursePlayBinding)bind(component, view, R.layout.share_activity_course_play);
  }
}
