/*
 * Gives typed access to the share_dialog_course_casher layout, whose binding holds only its root
 * view. The inflate overloads build the views through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view already inflated from that layout. Calls without a component use
 * DataBindingUtil's default one.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.R;

/**
 * Binding for R.layout.share_dialog_course_casher: its root view only.
 */
public abstract class ShareDialogCourseCasherBinding extends ViewDataBinding {
  /**
   * There are no view fields, so callers reach the layout only through getRoot.
   */
  protected ShareDialogCourseCasherBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShareDialogCourseCasherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the views are added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareDialogCourseCasherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareDialogCourseCasherBinding>inflateInternal(inflater, R.layout.share_dialog_course_casher, root, attachToRoot, component);
  }

  @NonNull
  public static ShareDialogCourseCasherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareDialogCourseCasherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the views come back detached.
    return ViewDataBinding.<ShareDialogCourseCasherBinding>inflateInternal(inflater, R.layout.share_dialog_course_casher, null, false, component);
  }

  public static ShareDialogCourseCasherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareDialogCourseCasherBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding to build, and the cast narrows it to this type.
    return (ShareDialogCourseCasherBinding)bind(component, view, R.layout.share_dialog_course_casher);
  }
}
