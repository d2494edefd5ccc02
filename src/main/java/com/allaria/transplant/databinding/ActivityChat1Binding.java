/*
 * Gives typed access to the one consult-time TextView of the activity_chat1 layout, fixed at
 * construction. The static inflate and bind methods pass the layout id to ViewDataBinding and cast
 * the result, so callers never name the layout themselves. There are no variables to set.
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

import com.allaria.transplant.R;

/**
 * Binding for R.layout.activity_chat1: the views with ids the screen reaches.
 */
public abstract class ActivityChat1Binding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor from the inflated view tree.
   */
  @NonNull
  public final TextView tvChatPatientConsultTime;

  protected ActivityChat1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvChatPatientConsultTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChatPatientConsultTime = tvChatPatientConsultTime;
  }

  @NonNull
  public static ActivityChat1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChat1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the activity_chat1 layout id.
    return ViewDataBinding.<ActivityChat1Binding>inflateInternal(inflater, R.layout.activity_chat1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChat1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChat1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the inflated view stays detached and the caller adds it.
    return ViewDataBinding.<ActivityChat1Binding>inflateInternal(inflater, R.layout.activity_chat1, null, false, component);
  }

  public static ActivityChat1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChat1Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for an already inflated view of this layout.
    return (ActivityChat1Binding)bind(component, view, R.layout.activity_chat1);
  }
}
