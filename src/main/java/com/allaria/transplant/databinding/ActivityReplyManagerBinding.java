/*
 * Exposes the reply-manager layout's list, divider line and delete bar as typed fields, and
 * supplies static inflate and bind factories that return this type. Each non-deprecated overload
 * fills in DataBindingUtil.getDefaultComponent() and forwards to its component-taking twin, which
 * asks ViewDataBinding to inflate or bind R.layout.activity_reply_manager.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;

public abstract class ActivityReplyManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout relativeReplyDelete;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final View viewReplyLine;

  /**
   * The subclass finds the three views and passes them here in this order; the base constructor
   * receives the root and the count of observed fields.
   */
  protected ActivityReplyManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout relativeReplyDelete, RecyclerView rvReply,
      View viewReplyLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeReplyDelete = relativeReplyDelete;
    this.rvReply = rvReply;
    this.viewReplyLine = viewReplyLine;
  }

  @NonNull
  public static ActivityReplyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReplyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityReplyManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reply_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReplyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReplyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return (ActivityReplyManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reply_manager, null, false, component);
  }

  public static ActivityReplyManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplyManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException when the binding found for view is not of this type.
    return (ActivityReplyManagerBinding)bind(component, view, R.layout.activity_reply_manager);
  }
}
