/*
 * Abstract data-binding class for the article-forward layout, holding its four views with ids as
 * final fields. The static inflate methods inflate that layout, and bind wraps a view that is
 * already inflated. Both use the default binding component unless one is passed in, and the
 * generated implementation fills the fields.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.R;

/**
 * The base class does the view lookup; this type only holds the views that have ids.
 */
public abstract class ActivityArticleForwardActviityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etForward;

  @NonNull
  public final ImageView ivArticle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The generated subclass passes the views in this parameter order after taking them from its
   * bindings array.
   */
  protected ActivityArticleForwardActviityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etForward, ImageView ivArticle, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etForward = etForward;
    this.ivArticle = ivArticle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the app's default binding component and inflates into root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityArticleForwardActviityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleForwardActviityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the forward layout id and builds the binding for the resulting root
    // view.
    return ViewDataBinding.<ActivityArticleForwardActviityBinding>inflateInternal(inflater, R.layout.activity_article_forward_actviity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArticleForwardActviityBinding inflate(@NonNull LayoutInflater inflater) {
    // Root is null and attachToRoot is false here, so the caller must add the returned root view
    // to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleForwardActviityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleForwardActviityBinding>inflateInternal(inflater, R.layout.activity_article_forward_actviity, null, false, component);
  }

  @NonNull
  public static ActivityArticleForwardActviityBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated without inflating again; the view must come from the
    // article-forward layout for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleForwardActviityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast to this type.
    return (ActivityArticleForwardActviityBinding)bind(component, view, R.layout.activity_article_forward_actviity);
  }
}
