/*
 * Gives fragment_out_patient a binding type that exposes a list, its SmartRefreshLayout and the
 * tvCreateOutpatient text view as final fields set by the subclass constructor. Every inflate and
 * bind overload resolves to ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_out_patient. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_out_patient: the views with ids the screen reaches.
 */
public abstract class FragmentOutPatientBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  /**
   * Bound from the view with id tv_create_outpatient.
   */
  @NonNull
  public final TextView tvCreateOutpatient;

  /**
   * Stores the three found views in the final fields, in the order list, refresh layout, text
   * view.
   */
  protected FragmentOutPatientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listRecyclerView,
      SmartRefreshLayout listSmartRefresh,
      TextView tvCreateOutpatient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
    this.listSmartRefresh = listSmartRefresh;
    this.tvCreateOutpatient = tvCreateOutpatient;
  }

  @NonNull
  public static FragmentOutPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOutPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOutPatientBinding>inflateInternal(inflater, R.layout.fragment_out_patient, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOutPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOutPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params cannot be applied and nothing is attached.
    return ViewDataBinding.<FragmentOutPatientBinding>inflateInternal(inflater, R.layout.fragment_out_patient, null, false, component);
  }

  public static FragmentOutPatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOutPatientBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the root of a fragment_out_patient layout for the cast to hold.
    return (FragmentOutPatientBinding)bind(component, view, R.layout.fragment_out_patient);
  }
}
