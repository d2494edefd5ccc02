/*
 * Exposes the views of the BFR order confirmation layout as public final fields: ten ItemDataView
 * rows, an apply container, a picture list, a scroll view and two price labels. It also declares
 * three bindable variables, a click proxy, a view and a view model. The getters here return
 * whatever was last stored in the protected fields, while the setters are abstract, so the
 * concrete subclass decides how a new value is stored and marked for rebinding. The static inflate
 * and bind factories pass this layout's resource id to ViewDataBinding, which builds that subclass
 * and fills the view fields through the protected constructor.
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
import com.allaria.transplant.ui.activity.BFRConfirmOrderActivity;
import com.allaria.transplant.ui.viewmodel.BFRViewModel;

public abstract class ActivityConfirmOrderBfrBinding extends ViewDataBinding {
  /**
   * Backing field for the click variable; it stays null until a subclass setter stores a proxy.
   */
  @Bindable
  protected BFRConfirmOrderActivity.ClickProxy mClick;

  /**
   * Holds a View variable; getView returns this field, not the binding's root view, which getRoot
   * gives.
   */
  @Bindable
  protected View mView;

  /**
   * Backing field for the view model variable, null until setViewModel stores one.
   */
  @Bindable
  protected BFRViewModel mViewModel;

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
  public final RecyclerView rvPic;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotal;

  protected ActivityConfirmOrderBfrBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemDataView idvDate, ItemDataView idvDiagnose, ItemDataView idvDoctor,
      ItemDataView idvIdCard, ItemDataView idvNum, ItemDataView idvOrderTitle, ItemDataView idvUser,
      ItemDataView idvUserBirthday, ItemDataView idvUserPhone, ItemDataView idvUserSex,
      LinearLayout llApply, RecyclerView rvPic, NestedScrollView scrollView, TextView tvPrice,
      TextView tvTotal) {
    // The local field count, passed by the subclass, lets the superclass track that many observed
    // fields for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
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
    this.rvPic = rvPic;
    this.scrollView = scrollView;
    this.tvPrice = tvPrice;
    this.tvTotal = tvTotal;
  }

  /**
   * Abstract, so the concrete subclass supplies the body; getClick only reads mClick.
   */
  public abstract void setClick(@Nullable BFRConfirmOrderActivity.ClickProxy click);

  @Nullable
  public BFRConfirmOrderActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * The concrete subclass supplies the body; getView only reads mView.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * The concrete subclass supplies the body; getViewModel only reads mViewModel.
   */
  public abstract void setViewModel(@Nullable BFRViewModel viewModel);

  @Nullable
  public BFRViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityConfirmOrderBfrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmOrderBfrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityConfirmOrderBfrBinding>inflateInternal(inflater, R.layout.activity_confirm_order_bfr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmOrderBfrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmOrderBfrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root view itself.
    return ViewDataBinding.<ActivityConfirmOrderBfrBinding>inflateInternal(inflater, R.layout.activity_confirm_order_bfr, null, false, component);
  }

  public static ActivityConfirmOrderBfrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmOrderBfrBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built for the view, which is why the cast to
    // this type holds.
    return (ActivityConfirmOrderBfrBinding)bind(component, view, R.layout.activity_confirm_order_bfr);
  }
}
