/*
 * Gives typed access to the views of activity_message_search: a search field, a delete icon, a
 * result list and two text views. Every inflate and bind path ends in ViewDataBinding with
 * R.layout.activity_message_search. The concrete subclass supplies the views through the
 * constructor, so the final fields hold the views of one inflated tree for the life of the
 * binding. The class holds no variables, only views.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.lineview.PowerfulEditText;
import com.allaria.transplant.R;

/**
 * Binding for R.layout.activity_message_search: the views with ids the screen reaches.
 */
public abstract class ActivityMessageSearchBinding extends ViewDataBinding {
  @NonNull
  public final PowerfulEditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Takes the views in the order etSearch, ivDelete, rvSearch, tvCancel, tvEmpty. A subclass must
   * pass them the same way, because the types alone do not tell the two TextViews apart.
   */
  protected ActivityMessageSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerfulEditText etSearch,
      ImageView ivDelete,
      RecyclerView rvSearch,
      TextView tvCancel,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.rvSearch = rvSearch;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static ActivityMessageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set on DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageSearchBinding>inflateInternal(inflater, R.layout.activity_message_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<ActivityMessageSearchBinding>inflateInternal(inflater, R.layout.activity_message_search, null, false, component);
  }

  public static ActivityMessageSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from activity_message_search; the cast assumes that layout.
    return (ActivityMessageSearchBinding)bind(component, view, R.layout.activity_message_search);
  }
}
