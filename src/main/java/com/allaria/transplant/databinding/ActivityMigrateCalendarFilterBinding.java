/*
 * Declares the typed view references for the activity_migrate_calendar_filter layout and the
 * bindable click proxy, and leaves setClick to a subclass. The views are four FlowRadioGroup
 * fields (time, sex, cur years, oper years), the RadioButtons named after them, start and end
 * inputs for years, a patient-name field and two time views. Instances come from inflate or bind.
 * Their component-free overloads forward DataBindingUtil's default component to the deprecated
 * overloads, which do the work.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.lineview.PowerfulEditText;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.MigrateCalendarFilterActivity;
import com.allaria.transplant.widget.FlowRadioGroup;

public abstract class ActivityMigrateCalendarFilterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxOperYearsAll;

  @NonNull
  public final LinearLayoutCompat drawerLayout;

  @NonNull
  public final PowerfulEditText etFilterCurYearEnd;

  /**
   * Typed as a plain EditText, while the matching end field and both oper-year inputs are
   * PowerfulEditText.
   */
  @NonNull
  public final EditText etFilterCurYearStart;

  @NonNull
  public final PowerfulEditText etFilterOperYearEnd;

  @NonNull
  public final PowerfulEditText etFilterOperYearStart;

  @NonNull
  public final PowerfulEditText etFilterPatientName;

  /**
   * Despite the et prefix, these two are TextViews. The subclass attaches click listeners to them,
   * and those listeners lead to the click proxy's time-selection methods.
   */
  @NonNull
  public final TextView etFilterTimeEnd;

  @NonNull
  public final TextView etFilterTimeStart;

  @NonNull
  public final FlowRadioGroup radiogroupCurYears;

  @NonNull
  public final FlowRadioGroup radiogroupOperYears;

  @NonNull
  public final FlowRadioGroup radiogroupSex;

  @NonNull
  public final FlowRadioGroup radiogroupTime;

  @NonNull
  public final RadioButton rbtnCurYearsAll;

  @NonNull
  public final RadioButton rbtnCurYearsFirst;

  @NonNull
  public final RadioButton rbtnCurYearsSecond;

  @NonNull
  public final RadioButton rbtnOperYearsAll;

  @NonNull
  public final RadioButton rbtnOperYearsFirst;

  @NonNull
  public final RadioButton rbtnOperYearsSecond;

  @NonNull
  public final RadioButton rbtnSexAll;

  @NonNull
  public final RadioButton rbtnSexFirst;

  @NonNull
  public final RadioButton rbtnSexSecond;

  @NonNull
  public final RadioButton rbtnTimeAll;

  @NonNull
  public final RadioButton rbtnTimeFirst;

  @NonNull
  public final RadioButton rbtnTimeFive;

  @NonNull
  public final RadioButton rbtnTimeFourth;

  @NonNull
  public final RadioButton rbtnTimeSecond;

  @NonNull
  public final RadioButton rbtnTimeThird;

  /**
   * The layout's outermost view, separate from drawerLayout. The subclass fills it from the same
   * slot as the root.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView scrollToInput;

  @NonNull
  public final TextView tvFilterCurrentYears;

  @NonNull
  public final TextView tvFilterStart;

  /**
   * Written by the subclass's setClick and read by getClick. It stays null until setClick is
   * called.
   */
  @Bindable
  protected MigrateCalendarFilterActivity.ClickProxy mClick;

  /**
   * The 32 views come in a fixed order that matches the 32 slots the subclass maps. Two views of
   * the same type passed in swapped positions would compile but wire the wrong fields.
   */
  protected ActivityMigrateCalendarFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkboxOperYearsAll, LinearLayoutCompat drawerLayout,
      PowerfulEditText etFilterCurYearEnd, EditText etFilterCurYearStart,
      PowerfulEditText etFilterOperYearEnd, PowerfulEditText etFilterOperYearStart,
      PowerfulEditText etFilterPatientName, TextView etFilterTimeEnd, TextView etFilterTimeStart,
      FlowRadioGroup radiogroupCurYears, FlowRadioGroup radiogroupOperYears,
      FlowRadioGroup radiogroupSex, FlowRadioGroup radiogroupTime, RadioButton rbtnCurYearsAll,
      RadioButton rbtnCurYearsFirst, RadioButton rbtnCurYearsSecond, RadioButton rbtnOperYearsAll,
      RadioButton rbtnOperYearsFirst, RadioButton rbtnOperYearsSecond, RadioButton rbtnSexAll,
      RadioButton rbtnSexFirst, RadioButton rbtnSexSecond, RadioButton rbtnTimeAll,
      RadioButton rbtnTimeFirst, RadioButton rbtnTimeFive, RadioButton rbtnTimeFourth,
      RadioButton rbtnTimeSecond, RadioButton rbtnTimeThird, LinearLayoutCompat rootView,
      NestedScrollView scrollToInput, TextView tvFilterCurrentYears, TextView tvFilterStart) {
    // _localFieldCount is passed through unchanged. The subclass supplies 0, as it observes no
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxOperYearsAll = checkboxOperYearsAll;
    this.drawerLayout = drawerLayout;
    this.etFilterCurYearEnd = etFilterCurYearEnd;
    this.etFilterCurYearStart = etFilterCurYearStart;
    this.etFilterOperYearEnd = etFilterOperYearEnd;
    this.etFilterOperYearStart = etFilterOperYearStart;
    this.etFilterPatientName = etFilterPatientName;
    this.etFilterTimeEnd = etFilterTimeEnd;
    this.etFilterTimeStart = etFilterTimeStart;
    this.radiogroupCurYears = radiogroupCurYears;
    this.radiogroupOperYears = radiogroupOperYears;
    this.radiogroupSex = radiogroupSex;
    this.radiogroupTime = radiogroupTime;
    this.rbtnCurYearsAll = rbtnCurYearsAll;
    this.rbtnCurYearsFirst = rbtnCurYearsFirst;
    this.rbtnCurYearsSecond = rbtnCurYearsSecond;
    this.rbtnOperYearsAll = rbtnOperYearsAll;
    this.rbtnOperYearsFirst = rbtnOperYearsFirst;
    this.rbtnOperYearsSecond = rbtnOperYearsSecond;
    this.rbtnSexAll = rbtnSexAll;
    this.rbtnSexFirst = rbtnSexFirst;
    this.rbtnSexSecond = rbtnSexSecond;
    this.rbtnTimeAll = rbtnTimeAll;
    this.rbtnTimeFirst = rbtnTimeFirst;
    this.rbtnTimeFive = rbtnTimeFive;
    this.rbtnTimeFourth = rbtnTimeFourth;
    this.rbtnTimeSecond = rbtnTimeSecond;
    this.rbtnTimeThird = rbtnTimeThird;
    this.rootView = rootView;
    this.scrollToInput = scrollToInput;
    this.tvFilterCurrentYears = tvFilterCurrentYears;
    this.tvFilterStart = tvFilterStart;
  }

  /**
   * The subclass implementation also marks a dirty bit and requests a rebind.
   */
  public abstract void setClick(@Nullable MigrateCalendarFilterActivity.ClickProxy click);

  @Nullable
  public MigrateCalendarFilterActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMigrateCalendarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMigrateCalendarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_migrate_calendar_filter under root. With attachToRoot false, the view only
    // takes root's layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_migrate_calendar_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMigrateCalendarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMigrateCalendarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no container layout parameters are applied and the view comes back
    // detached.
    return ViewDataBinding.<ActivityMigrateCalendarFilterBinding>inflateInternal(inflater, R.layout.activity_migrate_calendar_filter, null, false, component);
  }

  @NonNull
  public static ActivityMigrateCalendarFilterBinding bind(@NonNull View view) {
    // For a view already inflated from this layout. No new view is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMigrateCalendarFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view must come from
    // activity_migrate_calendar_filter.
    return (ActivityMigrateCalendarFilterBinding)bind(component, view, R.layout.activity_migrate_calendar_filter);
  }
}
