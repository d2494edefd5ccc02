/*
 * Exposes the SlidingTabLayout, TextView and ViewPager of activity_my_article as typed fields and
 * keeps a bindable MyArticleActivity.ClickProxy in mClick. Static factories inflate the layout or
 * bind to an existing root. Factories without a component pass DataBindingUtil's default and
 * delegate to the ones taking a component, which give ViewDataBinding the layout id. setClick is
 * abstract, so the concrete subclass decides how storing a proxy leads to a rebind.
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
import com.allaria.transplant.ui.activity.MyArticleActivity;

public abstract class ActivityMyArticleBinding extends ViewDataBinding {
  /**
   * Final and non-null; the subclass passes it in once at construction.
   */
  @NonNull
  public final SlidingTabLayout slideTablayout;

  @NonNull
  public final TextView tvCreateArticle;

  @NonNull
  public final ViewPager vpMyArticle;

  @Bindable
  protected MyArticleActivity.ClickProxy mClick;

  /**
   * Views must be supplied in field order: tab layout, text, then pager.
   */
  protected ActivityMyArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout slideTablayout, TextView tvCreateArticle, ViewPager vpMyArticle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slideTablayout = slideTablayout;
    this.tvCreateArticle = tvCreateArticle;
    this.vpMyArticle = vpMyArticle;
  }

  /**
   * Implemented by the subclass, which writes mClick and handles any rebind.
   */
  public abstract void setClick(@Nullable MyArticleActivity.ClickProxy Click);

  /**
   * Returns the last stored proxy, or null if none was set.
   */
  @Nullable
  public MyArticleActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null if none was registered.
   */
  @NonNull
  public static ActivityMyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_article, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityMyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates activity_my_article and returns the binding created for it.
    return ViewDataBinding.<ActivityMyArticleBinding>inflateInternal(inflater, R.layout.activity_my_article, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached anywhere.
   */
  @NonNull
  public static ActivityMyArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_article, null, false, component)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityMyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root and attachToRoot false to the four-argument overload.
    return ViewDataBinding.<ActivityMyArticleBinding>inflateInternal(inflater, R.layout.activity_my_article, null, false, component);
  }

  /**
   * For a view already inflated from activity_my_article, such as an activity's content view.
   */
  public static ActivityMyArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMyArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on this layout id, which is what allows the cast to this type.
    return (ActivityMyArticleBinding)bind(component, view, R.layout.activity_my_article);
  }
}
