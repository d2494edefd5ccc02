/*
 * Provides the binding for the fragment_transplant layout: it holds that layout's RecyclerView and
 * SearchLayout as final fields and offers static factories that either inflate the layout or
 * attach to a view already inflated from it. The inflate and bind variants without a component
 * argument pass DataBindingUtil's default component to their matching variant. The variants with a
 * component give ViewDataBinding the layout id, and ViewDataBinding picks the concrete binding
 * class for that layout.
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
import com.allaria.transplant.widget.SearchLayout;

public abstract class FragmentTransplantBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final SearchLayout searchLayout;

  /**
   * Takes child views that the concrete subclass has already found and cast. The local field count
   * tells the base class how many observable fields this binding watches.
   */
  protected FragmentTransplantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView messageRv, SearchLayout searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageRv = messageRv;
    this.searchLayout = searchLayout;
  }

  @NonNull
  public static FragmentTransplantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a non-null root with attachToRoot false still lets LayoutInflater use root's layout
    // params without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransplantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransplantBinding>inflateInternal(inflater, R.layout.fragment_transplant, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransplantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransplantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransplantBinding>inflateInternal(inflater, R.layout.fragment_transplant, null, false, component);
  }

  /**
   * The view must be the root of a fragment_transplant inflation, because the lookup is keyed by
   * that layout id.
   */
  public static FragmentTransplantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransplantBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTransplantBinding)bind(component, view, R.layout.fragment_transplant);
  }
}
