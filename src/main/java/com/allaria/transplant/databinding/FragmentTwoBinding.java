/*
 * Declares the binding for the fragment_two layout: seventeen final view fields and one bindable
 * variable, a GroupFragment.ClickProxy stored in mClick. The concrete subclass implements setClick
 * and wires the clickable views so that each click is forwarded to whatever proxy is held at that
 * moment. The static inflate and bind factories work in the same way as the other bindings:
 * variants without a component use DataBindingUtil's default component, and the others pass the
 * fragment_two layout id to ViewDataBinding.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.roundview.RoundLinearLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.library.widget.toolbar.CustomToolBar;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.fragment.GroupFragment;

public abstract class FragmentTwoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final ImageView btnCart;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnClosePopup;

  @NonNull
  public final RelativeLayout chatContent;

  @NonNull
  public final CustomToolBar customToolbar;

  @NonNull
  public final RoundLinearLayout dialogCart;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final RecyclerView rvParent;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final RoundTextView tvCartCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final RelativeLayout viewCart;

  @NonNull
  public final View viewShape;

  /**
   * Click handlers read this field each time a click happens rather than capturing it once. It may
   * stay null, and then clicks do nothing.
   */
  @Bindable
  protected GroupFragment.ClickProxy mClick;

  /**
   * The concrete subclass passes the views in this exact parameter order; each argument is
   * assigned to the field with the same name.
   */
  protected FragmentTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomView, ImageView btnCart, ImageView btnClose, ImageView btnClosePopup,
      RelativeLayout chatContent, CustomToolBar customToolbar, RoundLinearLayout dialogCart,
      ImageView ivCart, RecyclerView rvCart, RecyclerView rvChild, RecyclerView rvParent,
      LinearLayout searchContainer, RoundTextView tvCartCount, TextView tvDesc, TextView tvPrice,
      RelativeLayout viewCart, View viewShape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.btnCart = btnCart;
    this.btnClose = btnClose;
    this.btnClosePopup = btnClosePopup;
    this.chatContent = chatContent;
    this.customToolbar = customToolbar;
    this.dialogCart = dialogCart;
    this.ivCart = ivCart;
    this.rvCart = rvCart;
    this.rvChild = rvChild;
    this.rvParent = rvParent;
    this.searchContainer = searchContainer;
    this.tvCartCount = tvCartCount;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.viewCart = viewCart;
    this.viewShape = viewShape;
  }

  /**
   * The implementation stores the proxy, marks it dirty, notifies property observers and asks for
   * a rebind.
   */
  public abstract void setClick(@Nullable GroupFragment.ClickProxy click);

  @Nullable
  public GroupFragment.ClickProxy getClick() {
    // Returns null until setClick has been called.
    return mClick;
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false still supplies layout params to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding chooses the concrete class from the fragment_two layout id.
    return ViewDataBinding.<FragmentTwoBinding>inflateInternal(inflater, R.layout.fragment_two, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTwoBinding>inflateInternal(inflater, R.layout.fragment_two, null, false, component);
  }

  public static FragmentTwoBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_two inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_two.
    return (FragmentTwoBinding)bind(component, view, R.layout.fragment_two);
  }
}
