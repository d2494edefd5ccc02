/*
 * Binds the question-and-answer detail layout: a refresh container, two RecyclerViews, an avatar,
 * a tag container, several text fields and a reply bar. Callers reach it through static inflate or
 * bind overloads keyed by R.layout.share_activity_q_a_info, and ViewDataBinding returns the
 * concrete subclass. That subclass fills the final fields through the protected constructor.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.share.R;

/**
 * Abstract; the Impl subclass resolves each view and passes it up, so callers only use inflate or
 * bind.
 */
public abstract class ShareActivityQAInfoBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView etReply;

  @NonNull
  public final ImageFilterView ivAvanta;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvQaTitle;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameter order here fixes the order of casts in the Impl subclass. etReply is typed
   * TextView, so code that treats it as an EditText must change this type and that cast together.
   */
  protected ShareActivityQAInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView etReply, ImageFilterView ivAvanta, ImageView ivPic,
      SmartRefreshLayout refresh, RelativeLayout rlBottom, RecyclerView rvAnswer,
      RecyclerView rvPic, LinearLayout tagContainer, TextView tvAddress, TextView tvAge,
      TextView tvContent, TextView tvQaTitle, TextView tvSend, TextView tvSex, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.etReply = etReply;
    this.ivAvanta = ivAvanta;
    this.ivPic = ivPic;
    this.refresh = refresh;
    this.rlBottom = rlBottom;
    this.rvAnswer = rvAnswer;
    this.rvPic = rvPic;
    this.tagContainer = tagContainer;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvContent = tvContent;
    this.tvQaTitle = tvQaTitle;
    this.tvSend = tvSend;
    this.tvSex = tvSex;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ShareActivityQAInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareActivityQAInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates share_activity_q_a_info. When attachToRoot is false, root, which may be null, only
    // supplies layout parameters.
    return ViewDataBinding.<ShareActivityQAInfoBinding>inflateInternal(inflater, R.layout.share_activity_q_a_info, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivityQAInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareActivityQAInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the returned root is detached, ready for the caller to set as
    // content.
    return ViewDataBinding.<ShareActivityQAInfoBinding>inflateInternal(inflater, R.layout.share_activity_q_a_info, null, false, component);
  }

  public static ShareActivityQAInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityQAInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing root by layout id. The cast holds only for views
    // inflated from share_activity_q_a_info.
    return (ShareActivityQAInfoBinding)bind(component, view, R.layout.share_activity_q_a_info);
  }
}
