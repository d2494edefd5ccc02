/*
 * Binds the publish-article success layout, which exposes a single RoundTextView. Callers obtain
 * it through the static inflate or bind overloads. Each overload passes
 * R.layout.share_activity_publish_article_success to ViewDataBinding, which creates the concrete
 * subclass, and that subclass supplies the view through the protected constructor.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.share.R;

public abstract class ShareActivityPublishArticleSuccessBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView ivKown;

  /**
   * Receives the one resolved view and stores it in the final field; the Impl subclass takes it
   * from slot 1 of its bindings array.
   */
  protected ShareActivityPublishArticleSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView ivKown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivKown = ivKown;
  }

  @NonNull
  public static ShareActivityPublishArticleSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards using the component configured on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareActivityPublishArticleSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the success layout. With attachToRoot true the views join root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ShareActivityPublishArticleSuccessBinding>inflateInternal(inflater, R.layout.share_activity_publish_article_success, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivityPublishArticleSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareActivityPublishArticleSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false, so the caller receives an unattached root view.
    return ViewDataBinding.<ShareActivityPublishArticleSuccessBinding>inflateInternal(inflater, R.layout.share_activity_publish_article_success, null, false, component);
  }

  public static ShareActivityPublishArticleSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityPublishArticleSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view inflated from this layout. The cast depends on the
    // view belonging to share_activity_publish_article_success.
    return (ShareActivityPublishArticleSuccessBinding)bind(component, view, R.layout.share_activity_publish_article_success);
  }
}
