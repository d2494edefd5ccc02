/*
 * Exposes eight views of activity_myqa, including the search field, radio group and buttons, and
 * the view pager. It also holds the click proxy that taps are sent to. Subclasses set the view
 * fields once in the constructor and implement setClick, which writes mClick, and getClick reads
 * it back. Every inflate and bind overload resolves R.layout.activity_myqa, using
 * DataBindingUtil.getDefaultComponent() where no component is passed.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.MyQaActivity.ClickProxy;

/**
 * Binding for R.layout.activity_myqa: the views with ids the screen reaches and the variables
 * click.
 */
public abstract class ActivityMyqaBinding extends ViewDataBinding {
  /**
   * Final, so it and the other view fields always refer to the views found when the binding was
   * built.
   */
  @NonNull
  public final FrameLayout baseToolBar;

  @NonNull
  public final EditText etQaSearch;

  @NonNull
  public final LinearLayout llAdvisorySearch;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton rbtnAllqa;

  @NonNull
  public final RadioButton rbtnMyqa;

  @NonNull
  public final TextView tvAllQuestion;

  @NonNull
  public final ViewPager vpMyQa;

  @Bindable
  protected ClickProxy mClick;

  /**
   * The parameter order is the order subclasses must pass views in. Nothing here checks them for
   * null or for belonging to this layout.
   */
  protected ActivityMyqaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout baseToolBar,
      EditText etQaSearch,
      LinearLayout llAdvisorySearch,
      RadioGroup radiogroup,
      RadioButton rbtnAllqa,
      RadioButton rbtnMyqa,
      TextView tvAllQuestion,
      ViewPager vpMyQa) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseToolBar = baseToolBar;
    this.etQaSearch = etQaSearch;
    this.llAdvisorySearch = llAdvisorySearch;
    this.radiogroup = radiogroup;
    this.rbtnAllqa = rbtnAllqa;
    this.rbtnMyqa = rbtnMyqa;
    this.tvAllQuestion = tvAllQuestion;
    this.vpMyQa = vpMyQa;
  }

  /**
   * The implementation stores the proxy and schedules a rebind, and taps read the proxy at click
   * time.
   */
  public abstract void setClick(@Nullable ClickProxy Click);

  @Nullable
  public ClickProxy getClick() {
    // May be null before any setClick call or after setClick(null).
    return mClick;
  }

  @NonNull
  public static ActivityMyqaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root, while false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyqaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyqaBinding>inflateInternal(inflater, R.layout.activity_myqa, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyqaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyqaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityMyqaBinding>inflateInternal(inflater, R.layout.activity_myqa, null, false, component);
  }

  public static ActivityMyqaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyqaBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to ActivityMyqaBinding, so the binding found for the view must be of this
    // type.
    return (ActivityMyqaBinding)bind(component, view, R.layout.activity_myqa);
  }
}
