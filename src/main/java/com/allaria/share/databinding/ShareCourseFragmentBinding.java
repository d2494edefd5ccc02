/*
 * Exposes a SmartRefreshLayout and a RecyclerView from the share_course_fragment layout as final
 * fields. Static factories inflate the layout or bind an already inflated view. Every path
 * resolves through ViewDataBinding with this one layout resource, and the short overloads pass
 * DataBindingUtil's default component.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.share.R;

public abstract class ShareCourseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCourse;

  /**
   * Parameters are in field-name order; the subclass passes slots 1 and 2 as refresh and rvCourse.
   */
  protected ShareCourseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, RecyclerView rvCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvCourse = rvCourse;
  }

  @NonNull
  public static ShareCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters, but the caller must add the
    // view itself.
    return ViewDataBinding.<ShareCourseFragmentBinding>inflateInternal(inflater, R.layout.share_course_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShareCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareCourseFragmentBinding>inflateInternal(inflater, R.layout.share_course_fragment, null, false, component);
  }

  public static ShareCourseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareCourseFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from this layout resource.
    return (ShareCourseFragmentBinding)bind(component, view, R.layout.share_course_fragment);
  }
}
