/*
 * Gives typed access to an inflated share_home_fragment layout, which exposes no child views and
 * only the root kept by ViewDataBinding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Both bind overloads end in
 * ViewDataBinding.bind. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The object handed back is the Impl subclass, whose
 * constructor does the view mapping.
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
 * Binding for R.layout.share_home_fragment: its root view only.
 */
public abstract class ShareHomeFragmentBinding extends ViewDataBinding {
  /**
   * Only subclasses call this. _localFieldCount is how many observable fields the subclass
   * watches, and the Impl passes 0.
   */
  protected ShareHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShareHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null and is passed unchanged to inflateInternal together with the parent
   * and attach choice.
   */
  @NonNull
  @Deprecated
  public static ShareHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareHomeFragmentBinding>inflateInternal(inflater, R.layout.share_home_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a container;
   * the caller adds it.
   */
  @NonNull
  public static ShareHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareHomeFragmentBinding>inflateInternal(inflater, R.layout.share_home_fragment, null, false, component);
  }

  /**
   * The view must be the root of a share_home_fragment inflation, because the binding found for it
   * is cast to this type.
   */
  public static ShareHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareHomeFragmentBinding)bind(component, view, R.layout.share_home_fragment);
  }
}
