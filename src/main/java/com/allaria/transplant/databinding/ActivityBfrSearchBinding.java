/*
 * Typed holder for the search layout. Six views, among them the text input, the cancel button and
 * the result list, are exposed as final fields. Static factories either inflate the layout or
 * attach to a view that was already inflated. Overloads without a component argument pass the
 * default one along, ending in the ViewDataBinding helpers with this layout's resource id.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;

public abstract class ActivityBfrSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final RecyclerView eventList;

  /**
   * Typed as a plain View, so using widget-specific methods on it needs a cast.
   */
  @NonNull
  public final View searchBlackTran;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RelativeLayout searchTop;

  /**
   * The argument order differs from the id table's slot order; the subclass passes views in
   * exactly this order, so both sides must change together.
   */
  protected ActivityBfrSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancle, RecyclerView eventList, View searchBlackTran,
      RelativeLayout searchContainer, EditText searchInput, RelativeLayout searchTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancle = btnCancle;
    this.eventList = eventList;
    this.searchBlackTran = searchBlackTran;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.searchTop = searchTop;
  }

  @NonNull
  public static ActivityBfrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBfrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityBfrSearchBinding>inflateInternal(inflater, R.layout.activity_bfr_search, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityBfrSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBfrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the root comes back detached and without layout params taken
    // from a parent.
    return ViewDataBinding.<ActivityBfrSearchBinding>inflateInternal(inflater, R.layout.activity_bfr_search, null, false, component);
  }

  public static ActivityBfrSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBfrSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is what the helper uses to pick the binding for the given view.
    return (ActivityBfrSearchBinding)bind(component, view, R.layout.activity_bfr_search);
  }
}
