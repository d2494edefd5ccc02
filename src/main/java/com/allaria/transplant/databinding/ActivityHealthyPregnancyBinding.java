/*
 * Exposes typed references to the ten named views of the activity_healthy_pregnancy layout: two
 * text buttons, a search bar group, a tab strip with its pager, a bottom bar and a chart image. It
 * also gives static inflate and bind entry points. Every overload ends in a ViewDataBinding helper
 * keyed on R.layout.activity_healthy_pregnancy. A concrete subclass locates the views and passes
 * them to the protected constructor, which stores them in final fields. No bindable variables are
 * declared, so the class carries no data, only view references.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.allaria.library.widget.line.LineLinearLayout;
import com.allaria.library.widget.lineview.PowerfulEditText;
import com.allaria.transplant.R;

/**
 * Abstract so that screens depend on this type while a subclass maps the layout's views. Each
 * public field is non-null and set once.
 */
public abstract class ActivityHealthyPregnancyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSjfx;

  @NonNull
  public final TextView btnXxhz;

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
  public final LineLinearLayout viewBottom;

  @NonNull
  public final ImageView viewChart;

  @NonNull
  public final ViewPager vpOrder;

  protected ActivityHealthyPregnancyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSjfx, TextView btnXxhz, View searchBlackTran,
      FrameLayout searchContainer, PowerfulEditText searchInput, RelativeLayout searchTop,
      SlidingTabLayout tbOrder, LineLinearLayout viewBottom, ImageView viewChart, ViewPager vpOrder) {
    // _localFieldCount is passed through unchanged and must equal the number of observed fields in
    // the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSjfx = btnSjfx;
    this.btnXxhz = btnXxhz;
    this.searchBlackTran = searchBlackTran;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.searchTop = searchTop;
    this.tbOrder = tbOrder;
    this.viewBottom = viewBottom;
    this.viewChart = viewChart;
    this.vpOrder = vpOrder;
  }

  @NonNull
  public static ActivityHealthyPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil, which may be null
    // when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthyPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, LayoutInflater adds the new view to root; otherwise root only
    // supplies layout params.
    return ViewDataBinding.<ActivityHealthyPregnancyBinding>inflateInternal(inflater, R.layout.activity_healthy_pregnancy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHealthyPregnancyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthyPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The returned root still has to be added to a
    // window or container by the caller.
    return ViewDataBinding.<ActivityHealthyPregnancyBinding>inflateInternal(inflater, R.layout.activity_healthy_pregnancy, null, false, component);
  }

  public static ActivityHealthyPregnancyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthyPregnancyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated. The cast holds only if that view came from
    // activity_healthy_pregnancy.
    return (ActivityHealthyPregnancyBinding)bind(component, view, R.layout.activity_healthy_pregnancy);
  }
}
