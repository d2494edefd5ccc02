/*
 * Declares the binding type for share_activity_msg_article_list, which exposes no view fields,
 * only the root that ViewDataBinding keeps. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated ones. Those pass
 * R.layout.share_activity_msg_article_list to ViewDataBinding to inflate the layout or wrap an
 * existing view.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.R;

/**
 * Binding for R.layout.share_activity_msg_article_list: its root view only.
 */
public abstract class ShareActivityMsgArticleListBinding extends ViewDataBinding {
  /**
   * No fields of its own; everything goes to ViewDataBinding, and the subclass shown passes 0 as
   * the field count.
   */
  protected ShareActivityMsgArticleListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShareActivityMsgArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityMsgArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ShareActivityMsgArticleListBinding>inflateInternal(inflater, R.layout.share_activity_msg_article_list, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivityMsgArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityMsgArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareActivityMsgArticleListBinding>inflateInternal(inflater, R.layout.share_activity_msg_article_list, null, false, component);
  }

  public static ShareActivityMsgArticleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityMsgArticleListBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id on so the matching binding is built for view, then narrows it to this
    // type.
    return (ShareActivityMsgArticleListBinding)bind(component, view, R.layout.share_activity_msg_article_list);
  }
}
