/*
 * Gives typed access to the share_activity_send_article layout, whose only exposed view is a
 * WebView. Callers get an instance from a static inflate overload or wrap an already-inflated root
 * with bind. Both routes go through the data binding library, which creates the concrete subclass
 * for that layout id, and the subclass passes the WebView into the protected constructor.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.R;

public abstract class ShareActivitySendArticleBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected ShareActivitySendArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ShareActivitySendArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one. A non-null root with
    // attachToRoot false only provides layout parameters and does not add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivitySendArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivitySendArticleBinding>inflateInternal(inflater, R.layout.share_activity_send_article, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivitySendArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout root's XML layout parameters are not resolved against a
    // container; the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivitySendArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareActivitySendArticleBinding>inflateInternal(inflater, R.layout.share_activity_send_article, null, false, component);
  }

  public static ShareActivitySendArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivitySendArticleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a share_activity_send_article layout, since the cast relies on
    // the library returning the binding for that layout id.
    return (ShareActivitySendArticleBinding)bind(component, view, R.layout.share_activity_send_article);
  }
}
