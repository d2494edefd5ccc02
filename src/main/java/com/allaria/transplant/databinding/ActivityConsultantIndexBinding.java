/*
 * Base type for the consultant index layout. It holds the four views the concrete subclass looks
 * up and offers static inflate and bind entry points for R.layout.activity_consultant_index. The
 * forms without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated forms. Those call ViewDataBinding.inflateInternal or bind directly. The subclass
 * supplies the view references through the protected constructor, so each field is set once and
 * then stays fixed.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

/**
 * Binding for R.layout.activity_consultant_index: the views with ids the screen reaches.
 */
public abstract class ActivityConsultantIndexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final RelativeLayout rlJk;

  @NonNull
  public final RelativeLayout rlPt;

  @NonNull
  public final TextView tvDesc;

  /**
   * _localFieldCount is the number of observable fields the subclass may register. The four views
   * are stored exactly as passed.
   */
  protected ActivityConsultantIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDesc,
      RelativeLayout rlJk,
      RelativeLayout rlPt,
      TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDesc = ivDesc;
    this.rlJk = rlJk;
    this.rlPt = rlPt;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static ActivityConsultantIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated view is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityConsultantIndexBinding>inflateInternal(inflater, R.layout.activity_consultant_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsultantIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityConsultantIndexBinding>inflateInternal(inflater, R.layout.activity_consultant_index, null, false, component);
  }

  public static ActivityConsultantIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsultantIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from activity_consultant_index and casts it to this
    // type.
    return (ActivityConsultantIndexBinding)bind(component, view, R.layout.activity_consultant_index);
  }
}
