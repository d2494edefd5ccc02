/*
 * Abstract data-binding class for the article review layout, which has a web view, a reward row, a
 * comment list inside a refresh layout, reject and pass buttons, and a bottom bar with comment,
 * forward, support and share controls. It keeps eighteen views with ids as final fields. inflate
 * and bind attach this type to the review layout with the default binding component unless one is
 * passed in. The generated implementation fills every field through the constructor.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.share.R;

/**
 * The fields are ordered by name, not by position in the layout; the implementation maps each one
 * from its slot.
 */
public abstract class ReviewActivityArticleInfoBinding extends ViewDataBinding {
  @NonNull
  public final View bottom;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView ivBottomShare;

  @NonNull
  public final ImageView ivBottomSupport;

  @NonNull
  public final ImageView ivBottomZf;

  @NonNull
  public final LinearLayoutCompat llDashang;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final EditText tvComment;

  @NonNull
  public final TextView tvDashang;

  @NonNull
  public final TextView tvDashangNum;

  @NonNull
  public final RoundTextView tvPass;

  @NonNull
  public final RoundTextView tvReject;

  @NonNull
  public final RoundTextView tvSupprotNum;

  @NonNull
  public final RoundTextView tvZfNum;

  @NonNull
  public final WebView webView;

  /**
   * Parameters follow the field order exactly. A subclass must pass each view to the matching
   * parameter, since views of the same type, such as the four RoundTextViews, would compile in the
   * wrong order.
   */
  protected ReviewActivityArticleInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottom, View divider, View divider1, ImageView ivBottomShare,
      ImageView ivBottomSupport, ImageView ivBottomZf, LinearLayoutCompat llDashang,
      SmartRefreshLayout refresh, RecyclerView rvComment, TextView tv1, EditText tvComment,
      TextView tvDashang, TextView tvDashangNum, RoundTextView tvPass, RoundTextView tvReject,
      RoundTextView tvSupprotNum, RoundTextView tvZfNum, WebView webView) {
    // Goes to the base class first so the root view and component are set before any field is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.divider = divider;
    this.divider1 = divider1;
    this.ivBottomShare = ivBottomShare;
    this.ivBottomSupport = ivBottomSupport;
    this.ivBottomZf = ivBottomZf;
    this.llDashang = llDashang;
    this.refresh = refresh;
    this.rvComment = rvComment;
    this.tv1 = tv1;
    this.tvComment = tvComment;
    this.tvDashang = tvDashang;
    this.tvDashangNum = tvDashangNum;
    this.tvPass = tvPass;
    this.tvReject = tvReject;
    this.tvSupprotNum = tvSupprotNum;
    this.tvZfNum = tvZfNum;
    this.webView = webView;
  }

  /**
   * Uses the app's default binding component and inflates into root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ReviewActivityArticleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewActivityArticleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the review layout id and returns the binding for its root.
    return ViewDataBinding.<ReviewActivityArticleInfoBinding>inflateInternal(inflater, R.layout.review_activity_article_info, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewActivityArticleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach the returned root view itself, for example as the
    // activity content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewActivityArticleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so layout params from a parent are not applied when
    // inflating.
    return ViewDataBinding.<ReviewActivityArticleInfoBinding>inflateInternal(inflater, R.layout.review_activity_article_info, null, false, component);
  }

  @NonNull
  public static ReviewActivityArticleInfoBinding bind(@NonNull View view) {
    // Wraps a review layout that is already inflated without inflating again, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewActivityArticleInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast to this type;
    // a view from another layout breaks the cast.
    return (ReviewActivityArticleInfoBinding)bind(component, view, R.layout.review_activity_article_info);
  }
}
