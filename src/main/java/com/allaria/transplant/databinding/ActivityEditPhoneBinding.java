/*
 * Typed view holder for the phone-editing screen, with one view field (the timer text) and three
 * bindable variables: a ClickProxy, a View and a UserViewModel. The getters only read the
 * protected fields, while the abstract setters are left to the concrete binding. All inflate and
 * bind calls resolve R.layout.activity_edit_phone through ViewDataBinding, which returns the
 * concrete binding for that layout.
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
import com.allaria.transplant.ui.activity.login.EditPhoneActivity;
import com.allaria.transplant.ui.viewmodel.UserViewModel;

public abstract class ActivityEditPhoneBinding extends ViewDataBinding {
  @Bindable
  protected EditPhoneActivity.ClickProxy mClick;

  /**
   * A bindable View variable, separate from the binding's root view. It stays null until setView
   * is called.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected UserViewModel mViewModel;

  public final TextView tvTimer;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and tvTimer arrives already located by
   * the concrete subclass.
   */
  protected ActivityEditPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTimer = tvTimer;
  }

  /**
   * The three setters are abstract, so the concrete binding decides how a new value is applied.
   * Each getter returns its stored field, which is null before the matching setter has been
   * called.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View View);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setClick(@Nullable EditPhoneActivity.ClickProxy Click);

  @Nullable
  public EditPhoneActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root view only takes layout parameters from root and is not
    // added to it.
    return ViewDataBinding.<ActivityEditPhoneBinding>inflateInternal(inflater, R.layout.activity_edit_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPhoneBinding>inflateInternal(inflater, R.layout.activity_edit_phone, null, false, component);
  }

  public static ActivityEditPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for the view; the view must come from activity_edit_phone.
    return (ActivityEditPhoneBinding)bind(component, view, R.layout.activity_edit_phone);
  }
}
