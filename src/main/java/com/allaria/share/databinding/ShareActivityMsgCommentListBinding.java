/*
 * Declares the binding type for share_activity_msg_comment_list, with its refresh container and
 * rvMsg list as final public fields. The inflate and bind overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.share_activity_msg_comment_list to ViewDataBinding, and a subclass such as
 * ShareActivityMsgCommentListBindingImpl supplies the two views through the constructor.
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
 * Binding for R.layout.share_activity_msg_comment_list: the views with ids the screen reaches.
 */
public abstract class ShareActivityMsgCommentListBinding extends ViewDataBinding {
  /**
   * Taken by the subclass shown from the view with R.id.refresh.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMsg;

  /**
   * refresh comes before rvMsg; the subclass shown passes slots 1 and 2 in that order.
   */
  protected ShareActivityMsgCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refresh,
      androidx.recyclerview.widget.RecyclerView rvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvMsg = rvMsg;
  }

  @NonNull
  public static ShareActivityMsgCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityMsgCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivityMsgCommentListBinding>inflateInternal(inflater, R.layout.share_activity_msg_comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivityMsgCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityMsgCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the view is detached and has no parent layout parameters.
    return ViewDataBinding.<ShareActivityMsgCommentListBinding>inflateInternal(inflater, R.layout.share_activity_msg_comment_list, null, false, component);
  }

  public static ShareActivityMsgCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityMsgCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding made for view, and the cast narrows it.
    return (ShareActivityMsgCommentListBinding)bind(component, view, R.layout.share_activity_msg_comment_list);
  }
}
