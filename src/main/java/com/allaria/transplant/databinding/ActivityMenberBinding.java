/*
 * Gives typed access to the views of activity_menber, a refreshable list and six text views. It
 * also holds the click proxy variable, which the concrete subclass stores and reads when a click
 * arrives. The static inflate and bind methods all end in ViewDataBinding with
 * R.layout.activity_menber; the overloads without a component use DataBindingUtil's default one.
 * View fields are final and set once by the constructor, while mClick can change at any time
 * through setClick.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.MemberActivity.ClickProxy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_menber: the views with ids the screen reaches and the variables
 * click.
 */
public abstract class ActivityMenberBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  @NonNull
  public final TextView tvBn;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvJd;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvYn;

  @NonNull
  public final TextView tvYue;

  @Bindable
  protected ClickProxy mClick;

  /**
   * The subclass passes the views from its bindings array in exactly this parameter order. Adding
   * a view field means changing both this parameter list and that call; six TextViews share a
   * type, so a swapped argument still compiles.
   */
  protected ActivityMenberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listRecyclerView,
      SmartRefreshLayout listSmartRefresh,
      TextView tvBn,
      TextView tvDate,
      TextView tvJd,
      TextView tvTotal,
      TextView tvYn,
      TextView tvYue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
    this.listSmartRefresh = listSmartRefresh;
    this.tvBn = tvBn;
    this.tvDate = tvDate;
    this.tvJd = tvJd;
    this.tvTotal = tvTotal;
    this.tvYn = tvYn;
    this.tvYue = tvYue;
  }

  /**
   * Left to the subclass, which also flags the change and asks for a rebind.
   */
  public abstract void setClick(@Nullable ClickProxy Click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMenberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMenberBinding>inflateInternal(inflater, R.layout.activity_menber, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMenberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a container.
    return ViewDataBinding.<ActivityMenberBinding>inflateInternal(inflater, R.layout.activity_menber, null, false, component);
  }

  public static ActivityMenberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMenberBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from activity_menber rather than inflating a new tree.
    return (ActivityMenberBinding)bind(component, view, R.layout.activity_menber);
  }
}
