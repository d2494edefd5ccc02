/*
 * Exposes typed handles to the btnAdd view and the listRecyclerView of the activity_switch_account
 * layout, plus a SwitchAccountActivity.ClickProxy variable. Each static factory either inflates
 * that layout or attaches to a view tree already built from it. All of them end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_switch_account, and use
 * DataBindingUtil's default component when none is passed. A concrete subclass fills the view
 * fields through the protected constructor and implements setClick, which must write mClick for
 * getClick to see the value.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.SwitchAccountActivity;

public abstract class ActivitySwitchAccountBinding extends ViewDataBinding {
  @NonNull
  public final View btnAdd;

  @NonNull
  public final RecyclerView listRecyclerView;

  /**
   * Written by the subclass's setClick and returned unchanged by getClick.
   */
  @Bindable
  protected SwitchAccountActivity.ClickProxy mClick;

  /**
   * The subclass has already located these views; _localFieldCount is forwarded to ViewDataBinding
   * unchanged.
   */
  protected ActivitySwitchAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnAdd, RecyclerView listRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.listRecyclerView = listRecyclerView;
  }

  public abstract void setClick(SwitchAccountActivity.ClickProxy click);

  public SwitchAccountActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload; with attachToRoot true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySwitchAccountBinding>inflateInternal(inflater, R.layout.activity_switch_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the returned tree is detached, so the caller must
    // place getRoot() itself.
    return ViewDataBinding.<ActivitySwitchAccountBinding>inflateInternal(inflater, R.layout.activity_switch_account, null, false, component);
  }

  public static ActivitySwitchAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwitchAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for view, and the result is cast
    // to this type.
    return (ActivitySwitchAccountBinding)bind(component, view, R.layout.activity_switch_account);
  }
}
