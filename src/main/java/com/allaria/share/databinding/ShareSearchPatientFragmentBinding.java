/*
 * Declares the typed handle for the patient search layout, exposing a refresh container and the
 * result list as final fields the constructor sets once. All static factories resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.share_search_patient_fragment. The
 * overloads without a component argument take DataBindingUtil.getDefaultComponent(), and the
 * one-argument inflate passes no parent and does not attach.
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

import com.allaria.share.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.share_search_patient_fragment: the views with ids the screen reaches.
 */
public abstract class ShareSearchPatientFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvSearch;

  protected ShareSearchPatientFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh,
      RecyclerView rvSearch) {
    // The local field count from the subclass is 0, so no observable is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvSearch = rvSearch;
  }

  @NonNull
  public static ShareSearchPatientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one has been set, which is accepted here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareSearchPatientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareSearchPatientFragmentBinding>inflateInternal(inflater, R.layout.share_search_patient_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShareSearchPatientFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout params from XML are not resolved; pass a parent when they
    // matter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareSearchPatientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareSearchPatientFragmentBinding>inflateInternal(inflater, R.layout.share_search_patient_fragment, null, false, component);
  }

  public static ShareSearchPatientFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareSearchPatientFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows whatever binding the layout id maps to; the view must come from this
    // layout.
    return (ShareSearchPatientFragmentBinding)bind(component, view, R.layout.share_search_patient_fragment);
  }
}
