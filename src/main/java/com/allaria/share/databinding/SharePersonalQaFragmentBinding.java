/*
 * Typed access to an inflated share_personal_qa_fragment layout, exposing its SmartRefreshLayout
 * and RecyclerView as final fields filled once in the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal for this layout id, and the bind overloads end in
 * ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The Impl subclass finds the two views by id and passes
 * them here.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.share.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.share_personal_qa_fragment: the views with ids the screen reaches.
 */
public abstract class SharePersonalQaFragmentBinding extends ViewDataBinding {
  /**
   * The view with id refresh in this layout.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * The view with id rv_list in this layout.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Only the subclass calls this, with views already located and cast.
   */
  protected SharePersonalQaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvList = rvList;
  }

  @NonNull
  public static SharePersonalQaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The nullable component goes straight to inflateInternal with the parent and attach flag.
   */
  @NonNull
  @Deprecated
  public static SharePersonalQaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SharePersonalQaFragmentBinding>inflateInternal(inflater, R.layout.share_personal_qa_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, leaving placement to the caller.
   */
  @NonNull
  public static SharePersonalQaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharePersonalQaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SharePersonalQaFragmentBinding>inflateInternal(inflater, R.layout.share_personal_qa_fragment, null, false, component);
  }

  /**
   * The view must be the root of a share_personal_qa_fragment inflation, because the result is
   * cast to this type.
   */
  public static SharePersonalQaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharePersonalQaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SharePersonalQaFragmentBinding)bind(component, view, R.layout.share_personal_qa_fragment);
  }
}
