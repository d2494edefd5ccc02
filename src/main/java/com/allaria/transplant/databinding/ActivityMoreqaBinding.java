/*
 * Holds typed references to nine views of the activity_moreqa layout, among them a RadioGroup, two
 * RadioButtons, a PowerfulEditText and a ViewPager, together with a bindable
 * MoreQaActivity.ClickProxy. Static factories inflate the layout or bind an existing root, filling
 * in DataBindingUtil's default component when none is passed. setClick is abstract, so the
 * subclass both stores the proxy and flags a rebind, while getClick reads the shared mClick field.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.allaria.library.widget.lineview.PowerfulEditText;
import com.allaria.library.widget.roundview.RoundLinearLayout;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.MoreQaActivity;

public abstract class ActivityMoreqaBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseToolBar;

  @NonNull
  public final PowerfulEditText etQaSearch;

  /**
   * The one view the subclass wires up: its click listener ends up calling back() on the proxy.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundLinearLayout llAdvisorySearch;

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
  protected MoreQaActivity.ClickProxy mClick;

  /**
   * Views arrive in the same order as the fields, already cast by the subclass from their slots.
   */
  protected ActivityMoreqaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout baseToolBar, PowerfulEditText etQaSearch, ImageView ivBack,
      RoundLinearLayout llAdvisorySearch, RadioGroup radiogroup, RadioButton rbtnAllqa,
      RadioButton rbtnMyqa, TextView tvAllQuestion, ViewPager vpMyQa) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseToolBar = baseToolBar;
    this.etQaSearch = etQaSearch;
    this.ivBack = ivBack;
    this.llAdvisorySearch = llAdvisorySearch;
    this.radiogroup = radiogroup;
    this.rbtnAllqa = rbtnAllqa;
    this.rbtnMyqa = rbtnMyqa;
    this.tvAllQuestion = tvAllQuestion;
    this.vpMyQa = vpMyQa;
  }

  /**
   * Left abstract because the subclass decides how a new proxy marks the binding dirty and
   * triggers a rebind.
   */
  public abstract void setClick(@Nullable MoreQaActivity.ClickProxy Click);

  @Nullable
  public MoreQaActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Uses the default component set through DataBindingUtil, which may itself be null.
   */
  @NonNull
  public static ActivityMoreqaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_moreqa, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityMoreqaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates activity_moreqa and returns the binding created for it.
    return ViewDataBinding.<ActivityMoreqaBinding>inflateInternal(inflater, R.layout.activity_moreqa, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent view and no layout parameters from one.
   */
  @NonNull
  public static ActivityMoreqaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_moreqa, null, false, component)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityMoreqaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreqaBinding>inflateInternal(inflater, R.layout.activity_moreqa, null, false, component);
  }

  /**
   * For a view that is already the root of activity_moreqa, such as one set with setContentView.
   */
  public static ActivityMoreqaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMoreqaBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on this layout id, so the result can be narrowed to this type.
    return (ActivityMoreqaBinding)bind(component, view, R.layout.activity_moreqa);
  }
}
