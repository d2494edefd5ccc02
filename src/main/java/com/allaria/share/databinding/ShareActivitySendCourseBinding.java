/*
 * Binding for the share_activity_send_course layout, which exposes no view fields. It serves only
 * to inflate or bind that layout and to reach its root through the base class. The static inflate
 * and bind overloads go through the data binding library and use the default component unless one
 * is passed.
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

public abstract class ShareActivitySendCourseBinding extends ViewDataBinding {
  protected ShareActivitySendCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable fields the subclass watches; the course
    // implementation passes 0, so no field changes are tracked.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShareActivitySendCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivitySendCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivitySendCourseBinding>inflateInternal(inflater, R.layout.share_activity_send_course, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivitySendCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivitySendCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as inflating with a null parent and attachToRoot false, so the root's XML
    // layout parameters are not applied to any container.
    return ViewDataBinding.<ShareActivitySendCourseBinding>inflateInternal(inflater, R.layout.share_activity_send_course, null, false, component);
  }

  public static ShareActivitySendCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivitySendCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a share_activity_send_course layout for the library to match it
    // to this binding type and for the cast to hold.
    return (ShareActivitySendCourseBinding)bind(component, view, R.layout.share_activity_send_course);
  }
}
