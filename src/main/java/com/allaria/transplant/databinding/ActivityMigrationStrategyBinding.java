/*
 * Exposes the two views of the activity_migration_strategy layout as typed fields: a
 * SmartRefreshLayout and a RecyclerView. Static factories either inflate that layout or attach to
 * a view already built from it. Each shorthand factory fills in DataBindingUtil's default
 * component and forwards to the overload that takes a component, which hands the layout id to
 * ViewDataBinding.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.transplant.R;

public abstract class ActivityMigrationStrategyBinding extends ViewDataBinding {
  /**
   * Final and non-null, so the reference is fixed for the life of the binding and is set only
   * through the constructor.
   */
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  /**
   * Subclasses pass in views they have already looked up. The field count goes straight to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected ActivityMigrationStrategyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listRecyclerView, SmartRefreshLayout listSmartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
    this.listSmartRefresh = listSmartRefresh;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityMigrationStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_migration_strategy, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityMigrationStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMigrationStrategyBinding>inflateInternal(inflater, R.layout.activity_migration_strategy, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and takes no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityMigrationStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_migration_strategy, null, false, component)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityMigrationStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMigrationStrategyBinding>inflateInternal(inflater, R.layout.activity_migration_strategy, null, false, component);
  }

  /**
   * For a layout inflated elsewhere, for example by setContentView; the view passed must be the
   * root of activity_migration_strategy.
   */
  public static ActivityMigrationStrategyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMigrationStrategyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on this layout id, which is what lets the result be narrowed to this
    // type.
    return (ActivityMigrationStrategyBinding)bind(component, view, R.layout.activity_migration_strategy);
  }
}
