/*
 * Declares the public side of the health-money screen's binding: final references to eight views
 * of R.layout.activity_health_money, the bindable click proxy, and static factories that inflate
 * the layout or bind an already inflated view. The concrete subclass supplies setClick and the
 * binding work.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.HealthMoneyActivity;

public abstract class ActivityHealthMoneyBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnWithdraw;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceYa;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final LinearLayout viewTop;

  /**
   * Set only through setClick in the subclass; getClick returns it as is and may return null.
   */
  @Bindable
  protected HealthMoneyActivity.ClickProxy mClick;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass uses;
   * the view arguments are stored unchanged.
   */
  protected ActivityHealthMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnWithdraw, RecyclerView listRecyclerView, SmartRefreshLayout listSmartRefresh,
      RelativeLayout toolbar, TextView tvBalance, TextView tvBalanceYa, TextView tvDate,
      LinearLayout viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWithdraw = btnWithdraw;
    this.listRecyclerView = listRecyclerView;
    this.listSmartRefresh = listSmartRefresh;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvBalanceYa = tvBalanceYa;
    this.tvDate = tvDate;
    this.viewTop = viewTop;
  }

  /**
   * Implemented by the subclass, which stores the proxy and schedules a rebind.
   */
  public abstract void setClick(@Nullable HealthMoneyActivity.ClickProxy click);

  @Nullable
  public HealthMoneyActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Inflates R.layout.activity_health_money with the default DataBindingComponent; attachToRoot
   * has the usual LayoutInflater meaning.
   */
  @NonNull
  public static ActivityHealthMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthMoneyBinding>inflateInternal(inflater, R.layout.activity_health_money, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller has to add the root view itself.
   */
  @NonNull
  public static ActivityHealthMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthMoneyBinding>inflateInternal(inflater, R.layout.activity_health_money, null, false, component);
  }

  /**
   * Binds a view that was already inflated from R.layout.activity_health_money; the cast assumes
   * the view came from that layout.
   */
  public static ActivityHealthMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHealthMoneyBinding)bind(component, view, R.layout.activity_health_money);
  }
}
