/*
 * Declares the typed view references and bindable variables for the activity_migrate_calendar
 * layout, and leaves the two setters to a subclass. Callers get an instance through inflate or
 * bind. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which do the inflation or binding. The constructor receives each view
 * already resolved from the layout. The view model and click proxy are stored later through the
 * setters and read back through the getters.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.library.widget.lineview.PowerfulEditText;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.MigrateCalendarActivity;
import com.allaria.transplant.ui.viewmodel.AdvisoryViewModel;

public abstract class ActivityMigrateCalendarBinding extends ViewDataBinding {
  @NonNull
  public final PowerfulEditText etSearchKeys;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final View searchBlackTran;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final RelativeLayout searchTop;

  @NonNull
  public final TextView tvAllData;

  /**
   * Written through setViewModel and read by getViewModel.
   */
  @Bindable
  protected AdvisoryViewModel mViewModel;

  @Bindable
  protected MigrateCalendarActivity.ClickProxy mClick;

  /**
   * The view arguments arrive in the order a subclass supplies them, and each is stored in the
   * matching final field. _localFieldCount goes to the superclass unchanged.
   */
  protected ActivityMigrateCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerfulEditText etSearchKeys, SmartRefreshLayout listSmartRefresh, RecyclerView rvCalendar,
      View searchBlackTran, FrameLayout searchContainer, RelativeLayout searchTop,
      TextView tvAllData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchKeys = etSearchKeys;
    this.listSmartRefresh = listSmartRefresh;
    this.rvCalendar = rvCalendar;
    this.searchBlackTran = searchBlackTran;
    this.searchContainer = searchContainer;
    this.searchTop = searchTop;
    this.tvAllData = tvAllData;
  }

  public abstract void setViewModel(@Nullable AdvisoryViewModel viewModel);

  @Nullable
  public AdvisoryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable MigrateCalendarActivity.ClickProxy click);

  @Nullable
  public MigrateCalendarActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMigrateCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMigrateCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_migrate_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMigrateCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMigrateCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is returned detached from any parent.
    return ViewDataBinding.<ActivityMigrateCalendarBinding>inflateInternal(inflater, R.layout.activity_migrate_calendar, null, false, component);
  }

  @NonNull
  public static ActivityMigrateCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMigrateCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ActivityMigrateCalendarBinding)bind(component, view, R.layout.activity_migrate_calendar);
  }
}
