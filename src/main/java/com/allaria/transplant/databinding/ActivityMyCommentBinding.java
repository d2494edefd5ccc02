/*
 * Gives typed access to the views of activity_my_comment: a refreshable list, a second
 * RecyclerView, a score text view and six radio buttons. The static inflate and bind methods
 * resolve through ViewDataBinding with R.layout.activity_my_comment; the overloads without a
 * component use DataBindingUtil's default. The concrete subclass looks the views up and passes
 * them to the constructor. The constructor stores each view in a final field, so the fields stay
 * tied to one inflated tree.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_my_comment: the views with ids the screen reaches.
 */
public abstract class ActivityMyCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  @NonNull
  public final RecyclerView radioRecyclerView;

  @NonNull
  public final RadioButton tvAll;

  @NonNull
  public final RadioButton tvC;

  @NonNull
  public final RadioButton tvFcc;

  @NonNull
  public final RadioButton tvFcmy;

  @NonNull
  public final RadioButton tvMy;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final RadioButton tvYb;

  /**
   * Ten views arrive in this fixed order. Eight of them share a type with another parameter, so a
   * swapped argument compiles yet wires the wrong view.
   */
  protected ActivityMyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listRecyclerView,
      SmartRefreshLayout listSmartRefresh,
      RecyclerView radioRecyclerView,
      RadioButton tvAll,
      RadioButton tvC,
      RadioButton tvFcc,
      RadioButton tvFcmy,
      RadioButton tvMy,
      TextView tvScore,
      RadioButton tvYb) {
    // _localFieldCount goes to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
    this.listSmartRefresh = listSmartRefresh;
    this.radioRecyclerView = radioRecyclerView;
    this.tvAll = tvAll;
    this.tvC = tvC;
    this.tvFcc = tvFcc;
    this.tvFcmy = tvFcmy;
    this.tvMy = tvMy;
    this.tvScore = tvScore;
    this.tvYb = tvYb;
  }

  @NonNull
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<ActivityMyCommentBinding>inflateInternal(inflater, R.layout.activity_my_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached tree with no parent, which the caller adds to a container itself.
    return ViewDataBinding.<ActivityMyCommentBinding>inflateInternal(inflater, R.layout.activity_my_comment, null, false, component);
  }

  public static ActivityMyCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing activity_my_comment view instead of inflating, and casts the result
    // to this type.
    return (ActivityMyCommentBinding)bind(component, view, R.layout.activity_my_comment);
  }
}
