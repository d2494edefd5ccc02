/*
 * Gives typed access to the reply-edit layout's content editor and counter text view, and offers
 * static factories that either inflate the layout or attach to an already inflated view, each
 * casting the result to this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated component-taking forms, and those call
 * into ViewDataBinding with R.layout.activity_reply_edit.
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

import com.allaria.library.widget.lineview.PowerfulEditText;
import com.allaria.transplant.R;

public abstract class ActivityReplyEditBinding extends ViewDataBinding {
  @NonNull
  public final PowerfulEditText etReplyContent;

  @NonNull
  public final TextView tvReplyNum;

  /**
   * Only stores the two views handed over by a subclass, which locates them in the inflated
   * hierarchy; _localFieldCount sizes the base class's table of observed fields.
   */
  protected ActivityReplyEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerfulEditText etReplyContent, TextView tvReplyNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etReplyContent = etReplyContent;
    this.tvReplyNum = tvReplyNum;
  }

  @NonNull
  public static ActivityReplyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReplyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityReplyEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reply_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReplyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReplyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a container.
    return (ActivityReplyEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reply_edit, null, false, component);
  }

  public static ActivityReplyEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplyEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for view is not of this type.
    return (ActivityReplyEditBinding)bind(component, view, R.layout.activity_reply_edit);
  }
}
