/*
 * Exposes typed references to the views of the activity_info_order_bfr layout: eleven ItemDataView
 * rows, an apply row, two recycler lists, a scroll container and two text fields. It also holds
 * three bindable variables: a BFRViewModel, a View and a click proxy from BFROrderInfoActivity.
 * Each variable has an abstract setter and a plain getter that returns the stored field. The
 * setter is abstract so that a concrete subclass can store the value, mark it dirty and schedule a
 * rebind. The static inflate and bind overloads all resolve through ViewDataBinding keyed on
 * R.layout.activity_info_order_bfr.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.BFROrderInfoActivity;
import com.allaria.transplant.ui.viewmodel.BFRViewModel;

/**
 * Abstract so that callers work with this type while a layout-specific subclass locates the
 * seventeen views and implements the variable setters.
 */
public abstract class ActivityInfoOrderBfrBinding extends ViewDataBinding {
  @NonNull
  public final ItemDataView idvCommitDoctor;

  @NonNull
  public final ItemDataView idvDate;

  @NonNull
  public final ItemDataView idvDiagnose;

  @NonNull
  public final ItemDataView idvDoctor;

  @NonNull
  public final ItemDataView idvIdCard;

  @NonNull
  public final ItemDataView idvNum;

  @NonNull
  public final ItemDataView idvOrderTitle;

  @NonNull
  public final ItemDataView idvUser;

  @NonNull
  public final ItemDataView idvUserBirthday;

  @NonNull
  public final ItemDataView idvUserPhone;

  @NonNull
  public final ItemDataView idvUserSex;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final RecyclerView recyclerViewFile;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotal;

  /**
   * The three bindable fields are protected so that the subclass setters can write them. Each may
   * be null until its setter runs.
   */
  @Bindable
  protected BFRViewModel mViewModel;

  /**
   * A View held as a data variable for the layout to use, separate from the views found in the
   * tree.
   */
  @Bindable
  protected View mView;

  /**
   * The click proxy variable. It stays null until setClick is called.
   */
  @Bindable
  protected BFROrderInfoActivity.ClickProxy mClick;

  protected ActivityInfoOrderBfrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemDataView idvCommitDoctor, ItemDataView idvDate, ItemDataView idvDiagnose,
      ItemDataView idvDoctor, ItemDataView idvIdCard, ItemDataView idvNum,
      ItemDataView idvOrderTitle, ItemDataView idvUser, ItemDataView idvUserBirthday,
      ItemDataView idvUserPhone, ItemDataView idvUserSex, LinearLayout llApply,
      RecyclerView recyclerViewFile, RecyclerView rvPic, NestedScrollView scrollView,
      TextView tvPrice, TextView tvTotal) {
    // The seventeen view arguments are stored unchanged. _localFieldCount goes to ViewDataBinding
    // as the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.idvCommitDoctor = idvCommitDoctor;
    this.idvDate = idvDate;
    this.idvDiagnose = idvDiagnose;
    this.idvDoctor = idvDoctor;
    this.idvIdCard = idvIdCard;
    this.idvNum = idvNum;
    this.idvOrderTitle = idvOrderTitle;
    this.idvUser = idvUser;
    this.idvUserBirthday = idvUserBirthday;
    this.idvUserPhone = idvUserPhone;
    this.idvUserSex = idvUserSex;
    this.llApply = llApply;
    this.recyclerViewFile = recyclerViewFile;
    this.rvPic = rvPic;
    this.scrollView = scrollView;
    this.tvPrice = tvPrice;
    this.tvTotal = tvTotal;
  }

  /**
   * Implementations must store the model in mViewModel so that getViewModel sees it.
   */
  public abstract void setViewModel(@Nullable BFRViewModel viewModel);

  @Nullable
  public BFRViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations must store the value in mView so that getView returns it.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Implementations must store the proxy in mClick so that getClick returns it.
   */
  public abstract void setClick(@Nullable BFROrderInfoActivity.ClickProxy click);

  @Nullable
  public BFROrderInfoActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityInfoOrderBfrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller has none to pass.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoOrderBfrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout params and the inflated view is left
    // unattached.
    return ViewDataBinding.<ActivityInfoOrderBfrBinding>inflateInternal(inflater, R.layout.activity_info_order_bfr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInfoOrderBfrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoOrderBfrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is detached and the caller must add it
    // to a container or window.
    return ViewDataBinding.<ActivityInfoOrderBfrBinding>inflateInternal(inflater, R.layout.activity_info_order_bfr, null, false, component);
  }

  public static ActivityInfoOrderBfrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoOrderBfrBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view. The cast relies on that view coming from
    // activity_info_order_bfr.
    return (ActivityInfoOrderBfrBinding)bind(component, view, R.layout.activity_info_order_bfr);
  }
}
