/*
 * Gives typed access to the share_activity_send_trends layout with three views: an EditText
 * etTrend, an ImageView ivAdd and a RecyclerView rvPics. The static inflate overloads inflate that
 * layout id through the data binding library, and bind wraps an already-inflated root. In both
 * cases the library creates the concrete subclass, which locates the three views and passes them
 * to the protected constructor.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.share.R;

public abstract class ShareActivitySendTrendsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTrend;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RecyclerView rvPics;

  /**
   * The subclass passes the arguments already cast to their view types; each field is final and
   * set only here.
   */
  protected ShareActivitySendTrendsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etTrend, ImageView ivAdd, RecyclerView rvPics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTrend = etTrend;
    this.ivAdd = ivAdd;
    this.rvPics = rvPics;
  }

  @NonNull
  public static ShareActivitySendTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. Passing a root with attachToRoot false gives correct
    // layout parameters without adding the view to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivitySendTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivitySendTrendsBinding>inflateInternal(inflater, R.layout.share_activity_send_trends, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivitySendTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not applied until the caller adds the
    // view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivitySendTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareActivitySendTrendsBinding>inflateInternal(inflater, R.layout.share_activity_send_trends, null, false, component);
  }

  public static ShareActivitySendTrendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivitySendTrendsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a share_activity_send_trends layout for the cast to hold.
    return (ShareActivitySendTrendsBinding)bind(component, view, R.layout.share_activity_send_trends);
  }
}
