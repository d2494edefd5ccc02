/*
 * Abstract binding for fragment_hla that holds six final view references a subclass passes in
 * through the protected constructor. The static inflate methods create the view tree and the
 * binding in one step, while bind wraps a view that is already inflated. The overloads without a
 * component supply DataBindingUtil's default component and forward to the deprecated ones, which
 * reach the base class with the layout id.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;
import com.allaria.transplant.widget.upload.UpLoadFileView;

/**
 * Binding for R.layout.fragment_hla: the views with ids the screen reaches.
 */
public abstract class FragmentHlaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView hlaRv1;

  @NonNull
  public final RecyclerView hlaRv2;

  @NonNull
  public final LinearLayout tvHlaLinear2;

  @NonNull
  public final TextView tvHlaTitle1;

  @NonNull
  public final TextView tvHlaTitle2;

  @NonNull
  public final UpLoadFileView upload;

  /**
   * Parameters follow field-name order, not the slot order in the concrete class; _localFieldCount
   * goes straight to the base class as the number of observed fields.
   */
  protected FragmentHlaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView hlaRv1,
      RecyclerView hlaRv2,
      LinearLayout tvHlaLinear2,
      TextView tvHlaTitle1,
      TextView tvHlaTitle2,
      UpLoadFileView upload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hlaRv1 = hlaRv1;
    this.hlaRv2 = hlaRv2;
    this.tvHlaLinear2 = tvHlaLinear2;
    this.tvHlaTitle1 = tvHlaTitle1;
    this.tvHlaTitle2 = tvHlaTitle2;
    this.upload = upload;
  }

  @NonNull
  public static FragmentHlaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot acts as in LayoutInflater: true adds the new tree to root, false uses root only
    // to supply layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHlaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHlaBinding>inflateInternal(inflater, R.layout.fragment_hla, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHlaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHlaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentHlaBinding>inflateInternal(inflater, R.layout.fragment_hla, null, false, component);
  }

  public static FragmentHlaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHlaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for this view.
    return (FragmentHlaBinding)bind(component, view, R.layout.fragment_hla);
  }
}
