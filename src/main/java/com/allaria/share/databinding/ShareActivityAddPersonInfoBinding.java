/*
 * Abstract data-binding class for the add-person-info layout, holding its three ItemDataView rows
 * as final fields. The static inflate methods inflate that layout, and bind wraps a view that is
 * already inflated. Both use the default binding component unless one is passed in, and the
 * generated implementation passes the three rows to the constructor.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.share.R;

public abstract class ShareActivityAddPersonInfoBinding extends ViewDataBinding {
  @NonNull
  public final ItemDataView itemAge;

  @NonNull
  public final ItemDataView itemName;

  @NonNull
  public final ItemDataView itemSex;

  /**
   * The parameters are all the same type, so a subclass must keep the age, name, sex order or the
   * rows will be swapped without a compile error.
   */
  protected ShareActivityAddPersonInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemDataView itemAge, ItemDataView itemName, ItemDataView itemSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAge = itemAge;
    this.itemName = itemName;
    this.itemSex = itemSex;
  }

  @NonNull
  public static ShareActivityAddPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component and inflates into root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityAddPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the add-person-info layout id and builds the binding for its root.
    return ViewDataBinding.<ShareActivityAddPersonInfoBinding>inflateInternal(inflater, R.layout.share_activity_add_person_info, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivityAddPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityAddPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareActivityAddPersonInfoBinding>inflateInternal(inflater, R.layout.share_activity_add_person_info, null, false, component);
  }

  @NonNull
  public static ShareActivityAddPersonInfoBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated without inflating again; the view must come from this
    // layout for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityAddPersonInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShareActivityAddPersonInfoBinding)bind(component, view, R.layout.share_activity_add_person_info);
  }
}
