/*
 * Declares typed handles to the views of the activity_publish_outpatient layout and a bindable
 * Click proxy whose type comes from PublishCloseWorkTimeActivity. Static factories either inflate
 * that layout or bind an existing view. Each overload without a component passes DataBindingUtil's
 * default component to the overload that takes one, which hands the layout id to ViewDataBinding.
 * The object returned is a concrete subclass that fills these final fields through the protected
 * constructor and implements the abstract setClick, so it controls how a new proxy marks the views
 * for rebinding.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.PublishCloseWorkTimeActivity;

public abstract class ActivityPublishOutpatientBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final RadioGroup radiogroupReason;

  @NonNull
  public final RadioButton rbtnReasonGoaway;

  @NonNull
  public final RadioButton rbtnReasonHoliday;

  @NonNull
  public final RadioButton rbtnReasonOther;

  @NonNull
  public final RadioButton rbtnReasonTemporary;

  @NonNull
  public final TextView tvDelete;

  /**
   * Set only through the subclass's setClick and read back by getClick; the delete TextView's
   * click calls into this proxy.
   */
  @Bindable
  protected PublishCloseWorkTimeActivity.ClickProxy mClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register;
   * the views arrive already cast from the subclass's mapped bindings array.
   */
  protected ActivityPublishOutpatientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listRecyclerView, RadioGroup radiogroupReason, RadioButton rbtnReasonGoaway,
      RadioButton rbtnReasonHoliday, RadioButton rbtnReasonOther, RadioButton rbtnReasonTemporary,
      TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
    this.radiogroupReason = radiogroupReason;
    this.rbtnReasonGoaway = rbtnReasonGoaway;
    this.rbtnReasonHoliday = rbtnReasonHoliday;
    this.rbtnReasonOther = rbtnReasonOther;
    this.rbtnReasonTemporary = rbtnReasonTemporary;
    this.tvDelete = tvDelete;
  }

  public abstract void setClick(@Nullable PublishCloseWorkTimeActivity.ClickProxy Click);

  @Nullable
  public PublishCloseWorkTimeActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPublishOutpatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied here so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublishOutpatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for the new view tree.
    return ViewDataBinding.<ActivityPublishOutpatientBinding>inflateInternal(inflater, R.layout.activity_publish_outpatient, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishOutpatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublishOutpatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the binding's root view to
    // a container itself.
    return ViewDataBinding.<ActivityPublishOutpatientBinding>inflateInternal(inflater, R.layout.activity_publish_outpatient, null, false, component);
  }

  public static ActivityPublishOutpatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishOutpatientBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of an inflated activity_publish_outpatient layout.
    return (ActivityPublishOutpatientBinding)bind(component, view, R.layout.activity_publish_outpatient);
  }
}
