/*
 * Gives typed access to the share_activity_trend_info layout, exposing seventeen views: a
 * SmartRefreshLayout, three RecyclerViews, two ImageFilterViews, a RoundTextView, a
 * ConstraintLayout, a plain View, three ImageViews and five TextViews. Callers get an instance
 * from a static inflate overload or from bind on an existing root. The data binding library
 * creates the concrete subclass for the layout id, which finds each view and passes it to the
 * protected constructor. The public final fields are then read directly, because nothing in this
 * class binds data into them.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.share.R;

public abstract class ShareActivityTrendInfoBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBottomEmoj;

  @NonNull
  public final ImageView ivBottomSupport;

  @NonNull
  public final ImageView ivIcSupport;

  @NonNull
  public final ImageFilterView ivTrendAvanta;

  @NonNull
  public final ImageFilterView ivTrendPic;

  /**
   * Typed as the SmartRefreshLayout from com.scwang.smart.refresh.layout, so that library's API is
   * available directly on this field.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvSupport;

  @NonNull
  public final RecyclerView rvTrendPic;

  @NonNull
  public final TextView tvComment;

  /**
   * A RoundTextView from com.allaria.library.widget.roundview rather than a plain TextView.
   */
  @NonNull
  public final RoundTextView tvSupprotNum;

  @NonNull
  public final TextView tvTrendAttention;

  @NonNull
  public final TextView tvTrendAuthor;

  @NonNull
  public final TextView tvTrendContent;

  @NonNull
  public final TextView tvTrendTime;

  /**
   * The seventeen view parameters follow _localFieldCount in alphabetical field-name order. A
   * subclass must pass them in exactly this order, because many share a type and a swapped pair
   * would still compile.
   */
  protected ShareActivityTrendInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ImageView ivBottomEmoj, ImageView ivBottomSupport,
      ImageView ivIcSupport, ImageFilterView ivTrendAvanta, ImageFilterView ivTrendPic,
      SmartRefreshLayout refresh, ConstraintLayout rlBottom, RecyclerView rvComment,
      RecyclerView rvSupport, RecyclerView rvTrendPic, TextView tvComment,
      RoundTextView tvSupprotNum, TextView tvTrendAttention, TextView tvTrendAuthor,
      TextView tvTrendContent, TextView tvTrendTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivBottomEmoj = ivBottomEmoj;
    this.ivBottomSupport = ivBottomSupport;
    this.ivIcSupport = ivIcSupport;
    this.ivTrendAvanta = ivTrendAvanta;
    this.ivTrendPic = ivTrendPic;
    this.refresh = refresh;
    this.rlBottom = rlBottom;
    this.rvComment = rvComment;
    this.rvSupport = rvSupport;
    this.rvTrendPic = rvTrendPic;
    this.tvComment = tvComment;
    this.tvSupprotNum = tvSupprotNum;
    this.tvTrendAttention = tvTrendAttention;
    this.tvTrendAuthor = tvTrendAuthor;
    this.tvTrendContent = tvTrendContent;
    this.tvTrendTime = tvTrendTime;
  }

  @NonNull
  public static ShareActivityTrendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component. A non-null root with attachToRoot false only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityTrendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivityTrendInfoBinding>inflateInternal(inflater, R.layout.share_activity_trend_info, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivityTrendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not applied until the
    // view is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityTrendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareActivityTrendInfoBinding>inflateInternal(inflater, R.layout.share_activity_trend_info, null, false, component);
  }

  public static ShareActivityTrendInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityTrendInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a share_activity_trend_info layout, since the cast assumes the
    // library returns this binding type for that id.
    return (ShareActivityTrendInfoBinding)bind(component, view, R.layout.share_activity_trend_info);
  }
}
