/*
 * Gives typed access to the refresh layout and RecyclerView of the my-article layout; both are set
 * once in the constructor. Every static inflate and bind overload reaches a ViewDataBinding helper
 * called with R.layout.fragment_my_article. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_my_article: the views with ids the screen reaches.
 */
public abstract class FragmentMyArticleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  /**
   * Subclasses must pass the RecyclerView before the refresh layout. _localFieldCount sizes the
   * parent's table of observed fields.
   */
  protected FragmentMyArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listRecyclerView,
      SmartRefreshLayout listSmartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
    this.listSmartRefresh = listSmartRefresh;
  }

  @NonNull
  public static FragmentMyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters to the inflated view; attachToRoot also adds the
    // inflated root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyArticleBinding>inflateInternal(inflater, R.layout.fragment_my_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is left detached for the caller
    // to place.
    return ViewDataBinding.<FragmentMyArticleBinding>inflateInternal(inflater, R.layout.fragment_my_article, null, false, component);
  }

  public static FragmentMyArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_my_article layout; the cast assumes the
    // helper built a binding of this type.
    return (FragmentMyArticleBinding)bind(component, view, R.layout.fragment_my_article);
  }
}
