/*
 * Gives typed access to the activity_setting layout's ItemDataView and SlideButton and carries two
 * variables, a UserViewModel and a SettingActivity ClickProxy. The getters just return what the
 * subclass's setters stored in mViewModel and mClick. The setters are abstract so the subclass can
 * also flag the change and schedule a rebind. Static inflate overloads pass
 * R.layout.activity_setting to inflateInternal, and bind overloads pass it to
 * ViewDataBinding.bind.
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

import com.allaria.library.widget.SlideButton;
import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.SettingActivity.ClickProxy;
import com.allaria.transplant.ui.viewmodel.UserViewModel;

/**
 * Binding for R.layout.activity_setting: the views with ids the screen reaches and the variables
 * viewModel, click.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ItemDataView idvSettingCache;

  @NonNull
  public final SlideButton sbNot;

  /**
   * Starts as null and is read back by getViewModel.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * Starts as null and is read back by getClick.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * Only the two views with ids arrive here; the variables are set afterwards through setViewModel
   * and setClick.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemDataView idvSettingCache,
      SlideButton sbNot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idvSettingCache = idvSettingCache;
    this.sbNot = sbNot;
  }

  /**
   * Must store the value in mViewModel for getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable UserViewModel ViewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Must store the value in mClick, which getClick returns.
   */
  public abstract void setClick(@Nullable ClickProxy Click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params applied.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_setting layout.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
