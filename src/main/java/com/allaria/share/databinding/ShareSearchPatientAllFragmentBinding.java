/*
 * Declares the typed handle for the layout listing every patient search result, with the result
 * list as its only view field. Each static factory inflates or binds
 * R.layout.share_search_patient_all_fragment; the overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The overloads that take a component are deprecated but
 * remain the ones the others forward to.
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

/**
 * Binding for R.layout.share_search_patient_all_fragment: the views with ids the screen reaches.
 */
public abstract class ShareSearchPatientAllFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSearch;

  protected ShareSearchPatientAllFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSearch) {
    // The view is passed in already found by the subclass; this class only holds it.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSearch = rvSearch;
  }

  @NonNull
  public static ShareSearchPatientAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareSearchPatientAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root, and the returned binding still
    // refers to the layout's own root view.
    return ViewDataBinding.<ShareSearchPatientAllFragmentBinding>inflateInternal(inflater, R.layout.share_search_patient_all_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShareSearchPatientAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareSearchPatientAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the caller must attach the returned root itself.
    return ViewDataBinding.<ShareSearchPatientAllFragmentBinding>inflateInternal(inflater, R.layout.share_search_patient_all_fragment, null, false, component);
  }

  public static ShareSearchPatientAllFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareSearchPatientAllFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to pick the binding class for the view, then narrows it to this type.
    return (ShareSearchPatientAllFragmentBinding)bind(component, view, R.layout.share_search_patient_all_fragment);
  }
}
