/*
 * Abstract binding for fragment_match_type that holds three final view references, a TabLayout, a
 * TextView and a ViewPager2, which a subclass passes in through the protected constructor. The
 * static inflate methods create the tree and binding together, and bind wraps a view already
 * inflated. The overloads without a component forward with DataBindingUtil's default component to
 * the deprecated ones, which reach the base class with the layout id.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allaria.transplant.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.fragment_match_type: the views with ids the screen reaches.
 */
public abstract class FragmentMatchTypeBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Parameters follow field-name order; _localFieldCount reaches the base class as the number of
   * observed fields.
   */
  protected FragmentMatchTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tablayout,
      TextView tvDate,
      ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tablayout = tablayout;
    this.tvDate = tvDate;
    this.viewpager2 = viewpager2;
  }

  @NonNull
  public static FragmentMatchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot acts as in LayoutInflater: true adds the tree to root, false uses root only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMatchTypeBinding>inflateInternal(inflater, R.layout.fragment_match_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMatchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentMatchTypeBinding>inflateInternal(inflater, R.layout.fragment_match_type, null, false, component);
  }

  public static FragmentMatchTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for this already inflated view.
    return (FragmentMatchTypeBinding)bind(component, view, R.layout.fragment_match_type);
  }
}
