/*
 * Exposes the tab strip, the question text and the pager of the activity_ill_ask_more_qa layout,
 * together with one bindable variable, a click proxy from IllAskMoreQuestionActivity. Callers
 * reach the binding through the static inflate and bind overloads, which go through
 * ViewDataBinding keyed on R.layout.activity_ill_ask_more_qa. The click proxy is set through the
 * abstract setClick, which a subclass implements to record the value and schedule a rebind. The
 * getter only reads the stored field.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.IllAskMoreQuestionActivity;

public abstract class ActivityIllAskMoreQaBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout slideTablayout;

  @NonNull
  public final TextView tvIllMoreQa;

  @NonNull
  public final ViewPager vpIllAskMore;

  /**
   * Bindable so that property-change notification can reach it. A null value is allowed and means
   * there is no handler.
   */
  @Bindable
  protected IllAskMoreQuestionActivity.ClickProxy mClick;

  protected ActivityIllAskMoreQaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout slideTablayout, TextView tvIllMoreQa, ViewPager vpIllAskMore) {
    // The views arrive already found in the inflated tree; this constructor only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.slideTablayout = slideTablayout;
    this.tvIllMoreQa = tvIllMoreQa;
    this.vpIllAskMore = vpIllAskMore;
  }

  /**
   * Abstract because storing the proxy also has to mark the binding dirty and request a rebind,
   * which the subclass does.
   */
  public abstract void setClick(@Nullable IllAskMoreQuestionActivity.ClickProxy click);

  @Nullable
  public IllAskMoreQuestionActivity.ClickProxy getClick() {
    // Returns whatever setClick last stored, or null if it was never called.
    return mClick;
  }

  @NonNull
  public static ActivityIllAskMoreQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot keeps its usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIllAskMoreQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIllAskMoreQaBinding>inflateInternal(inflater, R.layout.activity_ill_ask_more_qa, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIllAskMoreQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIllAskMoreQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityIllAskMoreQaBinding>inflateInternal(inflater, R.layout.activity_ill_ask_more_qa, null, false, component);
  }

  public static ActivityIllAskMoreQaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIllAskMoreQaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the given view was inflated from activity_ill_ask_more_qa.
    return (ActivityIllAskMoreQaBinding)bind(component, view, R.layout.activity_ill_ask_more_qa);
  }
}
