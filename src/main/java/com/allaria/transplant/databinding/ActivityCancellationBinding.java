/*
 * Declares the typed handle for the cancellation layout: one timer TextView, fixed at
 * construction, and two bindable slots for a UserViewModel and a ClickProxy, whose setters a
 * subclass supplies. Callers get an instance from the static inflate and bind methods, which all
 * pass R.layout.activity_cancellation to ViewDataBinding and then set the variables. The getters
 * only read back what the setters last stored.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.CancellationActivity.ClickProxy;
import com.allaria.transplant.ui.viewmodel.UserViewModel;

/**
 * Binding for R.layout.activity_cancellation: the views with ids the screen reaches and the
 * variables viewModel, click.
 */
public abstract class ActivityCancellationBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor from the inflated view tree.
   */
  @NonNull
  public final TextView tvTimer;

  /**
   * Holds whatever setViewModel last stored and is null until then; getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * Follows the same pattern for the click proxy: it stays null until setClick runs, so anything
   * that reads it must allow for null.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * _localFieldCount goes to ViewDataBinding so it can size its table of observed fields; a
   * subclass passes the number of fields it registers.
   */
  protected ActivityCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTimer = tvTimer;
  }

  public abstract void setViewModel(@Nullable UserViewModel ViewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable ClickProxy Click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot true the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so the layout id is always activity_cancellation whatever
    // the caller passes.
    return ViewDataBinding.<ActivityCancellationBinding>inflateInternal(inflater, R.layout.activity_cancellation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated view stays detached and the caller adds it itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCancellationBinding>inflateInternal(inflater, R.layout.activity_cancellation, null, false, component);
  }

  public static ActivityCancellationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancellationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for an already inflated view of this layout.
    return (ActivityCancellationBinding)bind(component, view, R.layout.activity_cancellation);
  }
}
