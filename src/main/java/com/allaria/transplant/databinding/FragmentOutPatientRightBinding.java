/*
 * Gives fragment_out_patient_right a binding type with two final view fields, its list and the
 * tvSaveOutpatient text view, set by the subclass constructor. All static inflate and bind
 * overloads end in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_out_patient_right. Those without a component argument supply DataBindingUtil's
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

/**
 * Binding for R.layout.fragment_out_patient_right: the views with ids the screen reaches.
 */
public abstract class FragmentOutPatientRightBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listRecyclerView;

  /**
   * Bound from the view with id tv_save_outpatient.
   */
  @NonNull
  public final TextView tvSaveOutpatient;

  /**
   * Only stores the views the subclass already found; this layout has no refresh layout field.
   */
  protected FragmentOutPatientRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listRecyclerView,
      TextView tvSaveOutpatient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
    this.tvSaveOutpatient = tvSaveOutpatient;
  }

  @NonNull
  public static FragmentOutPatientRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root lends only layout params; with true, the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOutPatientRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOutPatientRightBinding>inflateInternal(inflater, R.layout.fragment_out_patient_right, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOutPatientRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOutPatientRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and left detached.
    return ViewDataBinding.<FragmentOutPatientRightBinding>inflateInternal(inflater, R.layout.fragment_out_patient_right, null, false, component);
  }

  public static FragmentOutPatientRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOutPatientRightBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated fragment_out_patient_right layout; the result is
    // cast to this type.
    return (FragmentOutPatientRightBinding)bind(component, view, R.layout.fragment_out_patient_right);
  }
}
