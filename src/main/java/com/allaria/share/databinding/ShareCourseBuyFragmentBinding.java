/*
 * Holds the four id-bearing views of the share_course_buy_fragment layout as final fields. Static
 * factories either inflate that layout or attach to a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource,
 * and the shorter overloads supply DataBindingUtil's default component.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.share.R;

public abstract class ShareCourseBuyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final RoundTextView tvChaptorSelect;

  @NonNull
  public final TextView tvTotalChaptor;

  @NonNull
  public final View viewHead;

  /**
   * Parameters run in field-name order, not layout order, and the subclass passes slots 4, 2, 3
   * and 1 to match. _localFieldCount is forwarded to ViewDataBinding for observed fields.
   */
  protected ShareCourseBuyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCourse, RoundTextView tvChaptorSelect, TextView tvTotalChaptor,
      View viewHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCourse = rvCourse;
    this.tvChaptorSelect = tvChaptorSelect;
    this.tvTotalChaptor = tvTotalChaptor;
    this.viewHead = viewHead;
  }

  @NonNull
  public static ShareCourseBuyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareCourseBuyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareCourseBuyFragmentBinding>inflateInternal(inflater, R.layout.share_course_buy_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShareCourseBuyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareCourseBuyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the caller to add the returned root view to a
    // container.
    return ViewDataBinding.<ShareCourseBuyFragmentBinding>inflateInternal(inflater, R.layout.share_course_buy_fragment, null, false, component);
  }

  public static ShareCourseBuyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareCourseBuyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from this layout, because the layout id selects
    // the binding class.
    return (ShareCourseBuyFragmentBinding)bind(component, view, R.layout.share_course_buy_fragment);
  }
}
