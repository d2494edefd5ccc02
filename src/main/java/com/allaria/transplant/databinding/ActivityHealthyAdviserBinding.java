/*
 * Exposes typed references to the six named views of the activity_healthy_adviser layout, and
 * gives static entry points that either inflate that layout or wrap a view that is already
 * inflated. Every inflate and bind overload ends in a ViewDataBinding helper keyed on
 * R.layout.activity_healthy_adviser. A concrete subclass finds the views and hands them to the
 * protected constructor. The class declares no bindable variables, so it offers view lookup only.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.allaria.library.widget.lineview.PowerfulEditText;
import com.allaria.transplant.R;

/**
 * Callers hold this abstract type, while a layout-specific subclass does the view lookup. Each
 * field is final and is set exactly once, in the constructor.
 */
public abstract class ActivityHealthyAdviserBinding extends ViewDataBinding {
  @NonNull
  public final View searchBlackTran;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final PowerfulEditText searchInput;

  @NonNull
  public final RelativeLayout searchTop;

  @NonNull
  public final SlidingTabLayout tbOrder;

  @NonNull
  public final ViewPager vpOrder;

  protected ActivityHealthyAdviserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View searchBlackTran, FrameLayout searchContainer, PowerfulEditText searchInput,
      RelativeLayout searchTop, SlidingTabLayout tbOrder, ViewPager vpOrder) {
    // _localFieldCount goes straight to ViewDataBinding and must equal the number of observable
    // fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBlackTran = searchBlackTran;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.searchTop = searchTop;
    this.tbOrder = tbOrder;
    this.vpOrder = vpOrder;
  }

  @NonNull
  public static ActivityHealthyAdviserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default DataBindingComponent, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthyAdviserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot flag follow LayoutInflater rules. With attachToRoot false, the
    // parent only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ActivityHealthyAdviserBinding>inflateInternal(inflater, R.layout.activity_healthy_adviser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHealthyAdviserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthyAdviserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no parent; the caller must attach
    // it, for example through setContentView.
    return ViewDataBinding.<ActivityHealthyAdviserBinding>inflateInternal(inflater, R.layout.activity_healthy_adviser, null, false, component);
  }

  public static ActivityHealthyAdviserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthyAdviserBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated elsewhere. The cast assumes the view came from
    // activity_healthy_adviser.
    return (ActivityHealthyAdviserBinding)bind(component, view, R.layout.activity_healthy_adviser);
  }
}
