/*
 * Builds ShareCourseBuyFragmentBinding for a view tree rooted in a ConstraintLayout. mapBindings
 * uses the id table to place four views into a five-slot array, and the constructor passes slots 1
 * to 4 to the superclass. The dirty flag starts fully set and construction schedules one pass.
 * executeBindings only clears the flag, since nothing is bound by expression.
 */
package com.allaria.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.allaria.share.R;

public class ShareCourseBuyFragmentBindingImpl extends ShareCourseBuyFragmentBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.view_head, 1);
    sViewsWithIds.put(R.id.tv_chaptor_select, 2);
    sViewsWithIds.put(R.id.tv_total_chaptor, 3);
    sViewsWithIds.put(R.id.rv_course, 4);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ShareCourseBuyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: four mapped ids plus slot 0, which the constructor reads as the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ShareCourseBuyFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 is passed first because the superclass lists rvCourse first.
    super(bindingComponent, root, 0
    , (androidx.recyclerview.widget.RecyclerView) bindings[4]
    , (com.allaria.library.widget.roundview.RoundTextView) bindings[2]
    , (android.widget.TextView) bindings[3]
    , (android.view.View) bindings[1]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id without storing a value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
