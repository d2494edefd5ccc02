/*
 * Typed view holder for the auto-send editing screen, holding a text input and a SlideButton
 * toggle, with no bindable variables. Each static inflate or bind call resolves
 * R.layout.activity_edit_auto_send through ViewDataBinding. That creates the concrete binding,
 * which passes the two located views into the protected constructor.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.SlideButton;
import com.allaria.transplant.R;

public abstract class ActivityEditAutoSendBinding extends ViewDataBinding {
  public final EditText etInput;

  public final SlideButton sbNot;

  /**
   * Both views arrive already located from the layout. The fields are final, so they point at the
   * same views for the binding's whole life.
   */
  protected ActivityEditAutoSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, SlideButton sbNot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.sbNot = sbNot;
  }

  @NonNull
  public static ActivityEditAutoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, which is null
    // unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAutoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditAutoSendBinding>inflateInternal(inflater, R.layout.activity_edit_auto_send, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditAutoSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAutoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root is not yet part of any
    // hierarchy.
    return ViewDataBinding.<ActivityEditAutoSendBinding>inflateInternal(inflater, R.layout.activity_edit_auto_send, null, false, component);
  }

  public static ActivityEditAutoSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditAutoSendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is activity_edit_auto_send.
    return (ActivityEditAutoSendBinding)bind(component, view, R.layout.activity_edit_auto_send);
  }
}
