/*
 * Exposes the article-info layout as sixteen public final view references, with static factories
 * that either inflate the layout or attach to a view already inflated from it. The short overloads
 * add DataBindingUtil's default component and forward to the deprecated overloads. Those hand the
 * layout id to ViewDataBinding's inflateInternal or bind, and the binding built there fills these
 * fields through the protected constructor.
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

public abstract class ShareActivityArticleInfoBinding extends ViewDataBinding {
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
  public final RoundTextView tvSupprotNum;

  @NonNull
  public final RoundTextView tvZfNum;

  @NonNull
  public final WebView webView;

  /**
   * Subclasses must pass the views in this name order. Swapping two arguments of the same type
   * would still compile but would wire the wrong view to a field. The local field count is handed
   * to ViewDataBinding for observable-field tracking.
   */
  protected ShareActivityArticleInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottom, View divider, View divider1, ImageView ivBottomShare,
      ImageView ivBottomSupport, ImageView ivBottomZf, LinearLayoutCompat llDashang,
      SmartRefreshLayout refresh, RecyclerView rvComment, TextView tv1, EditText tvComment,
      TextView tvDashang, TextView tvDashangNum, RoundTextView tvSupprotNum,
      RoundTextView tvZfNum, WebView webView) {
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
    this.tvSupprotNum = tvSupprotNum;
    this.tvZfNum = tvZfNum;
    this.webView = webView;
  }

  @NonNull
  public static ShareActivityArticleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends up inflating with no parent and without attaching, so the layout root gets no layout
    // params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareActivityArticleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged. As with LayoutInflater, a non-null root
    // supplies layout params, and attachToRoot true also adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityArticleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component arrives untyped and goes straight to inflateInternal along with this layout's
    // id.
    return ViewDataBinding.<ShareActivityArticleInfoBinding>inflateInternal(inflater, R.layout.share_activity_article_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShareActivityArticleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ShareActivityArticleInfoBinding>inflateInternal(inflater, R.layout.share_activity_article_info, null, false, component);
  }

  public static ShareActivityArticleInfoBinding bind(@NonNull View view) {
    // Use on a view that was inflated from share_activity_article_info; the default component is
    // filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityArticleInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected base bind returns ViewDataBinding, so the result is cast to this layout's
    // type.
    return (ShareActivityArticleInfoBinding)bind(component, view, R.layout.share_activity_article_info);
  }
}
