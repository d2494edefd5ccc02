/*
 * Gives typed access to the four ImageViews, the SlidingTabLayout, the tvNum TextView and the
 * pager of the share_home_fragment1 layout. The inflate overloads build the views through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from that
 * layout. Overloads without a component use DataBindingUtil's default one. The seven view fields
 * are set once in the constructor.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.allaria.share.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for R.layout.share_home_fragment1: the views with ids the screen reaches.
 */
public abstract class ShareHomeFragment1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvanta;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A SlidingTabLayout from the flyco library, not a Material TabLayout.
   */
  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final TextView tvNum;

  /**
   * Despite its name, this holds an androidx ViewPager, not a ViewPager2.
   */
  @NonNull
  public final ViewPager viewpager2;

  /**
   * The subclass looks the views up and passes them in this parameter order.
   */
  protected ShareHomeFragment1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvanta,
      ImageView ivMsg,
      ImageView ivRelease,
      ImageView ivSearch,
      SlidingTabLayout tablayout,
      TextView tvNum,
      ViewPager viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvanta = ivAvanta;
    this.ivMsg = ivMsg;
    this.ivRelease = ivRelease;
    this.ivSearch = ivSearch;
    this.tablayout = tablayout;
    this.tvNum = tvNum;
    this.viewpager2 = viewpager2;
  }

  @NonNull
  public static ShareHomeFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the views to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareHomeFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareHomeFragment1Binding>inflateInternal(inflater, R.layout.share_home_fragment1, root, attachToRoot, component);
  }

  @NonNull
  public static ShareHomeFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareHomeFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the views are returned detached.
    return ViewDataBinding.<ShareHomeFragment1Binding>inflateInternal(inflater, R.layout.share_home_fragment1, null, false, component);
  }

  public static ShareHomeFragment1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareHomeFragment1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, and the cast narrows the result.
    return (ShareHomeFragment1Binding)bind(component, view, R.layout.share_home_fragment1);
  }
}
