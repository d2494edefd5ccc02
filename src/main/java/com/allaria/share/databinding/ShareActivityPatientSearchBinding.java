/*
 * Gives typed access to the search field, clear icon, tab layout, cancel text and ViewPager2 of
 * the share_activity_patient_search layout. The inflate overloads build the views through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from that
 * layout. Calls without a component argument use DataBindingUtil's default component. The five
 * view fields are assigned once in the constructor and never change.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allaria.share.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.share_activity_patient_search: the views with ids the screen reaches.
 */
public abstract class ShareActivityPatientSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearchKeys;

  @NonNull
  public final ImageView ivContentDel;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * The views arrive already looked up by the subclass, in the order of these parameters rather
   * than their slot order.
   */
  protected ShareActivityPatientSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearchKeys,
      ImageView ivContentDel,
      TabLayout tablayout,
      TextView tvSearchCancel,
      ViewPager2 viewpager2) {
    // The subclass passes 0, as it watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchKeys = etSearchKeys;
    this.ivContentDel = ivContentDel;
    this.tablayout = tablayout;
    this.tvSearchCancel = tvSearchCancel;
    this.viewpager2 = viewpager2;
  }

  @NonNull
  public static ShareActivityPatientSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root; with false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityPatientSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivityPatientSearchBinding>inflateInternal(inflater, R.layout.share_activity_patient_search, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivityPatientSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the views come back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityPatientSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareActivityPatientSearchBinding>inflateInternal(inflater, R.layout.share_activity_patient_search, null, false, component);
  }

  public static ShareActivityPatientSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivityPatientSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding class from the layout id, and the cast narrows it
    // to this type.
    return (ShareActivityPatientSearchBinding)bind(component, view, R.layout.share_activity_patient_search);
  }
}
