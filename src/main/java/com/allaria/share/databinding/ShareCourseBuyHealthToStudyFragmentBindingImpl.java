/*
 * Builds the binding for a FrameLayout-rooted view tree. mapBindings uses the id table to fill a
 * 21-slot array, and the constructor casts slots 1 to 20 into the superclass fields, keeps slot 0
 * as the root, and schedules one pass. With no variables or observed fields, a pass only resets
 * the dirty flag.
 */
package com.allaria.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.allaria.share.R;

public class ShareCourseBuyHealthToStudyFragmentBindingImpl extends ShareCourseBuyHealthToStudyFragmentBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // For example, R.id.view_head takes slot 1, which lands in the last constructor argument,
    // viewHead.
    sViewsWithIds.put(R.id.view_head, 1);
    sViewsWithIds.put(R.id.divider_head, 2);
    sViewsWithIds.put(R.id.view_docotor, 3);
    sViewsWithIds.put(R.id.divider1, 4);
    sViewsWithIds.put(R.id.tv_course_total_num, 5);
    sViewsWithIds.put(R.id.tv_study_num, 6);
    sViewsWithIds.put(R.id.shareTextview4, 7);
    sViewsWithIds.put(R.id.iv_docotor_avanta, 8);
    sViewsWithIds.put(R.id.tv_docotor_name, 9);
    sViewsWithIds.put(R.id.tv_docotor_levle, 10);
    sViewsWithIds.put(R.id.tv_attention, 11);
    sViewsWithIds.put(R.id.tv_doctor_info, 12);
    sViewsWithIds.put(R.id.tv_course_highlight_title, 13);
    sViewsWithIds.put(R.id.tv_course_highlight_content, 14);
    sViewsWithIds.put(R.id.divider, 15);
    sViewsWithIds.put(R.id.tv_course_outline_title, 16);
    sViewsWithIds.put(R.id.rv_course, 17);
    sViewsWithIds.put(R.id.ll_bottom, 18);
    sViewsWithIds.put(R.id.tv_kefu, 19);
    sViewsWithIds.put(R.id.tv_go_study, 20);
  }

  @NonNull
  private final android.widget.FrameLayout rootLayout;

  public ShareCourseBuyHealthToStudyFragmentBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: 20 mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ShareCourseBuyHealthToStudyFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, so divider gets bindings[15] and divider1
    // gets bindings[4]. A wrong index here casts a mismatched view or silently binds the wrong
    // one.
    super(bindingComponent, root, 0
    , (android.view.View) bindings[15]
    , (android.view.View) bindings[4]
    , (android.view.View) bindings[2]
    , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[8]
    , (android.widget.LinearLayout) bindings[18]
    , (androidx.recyclerview.widget.RecyclerView) bindings[17]
    , (android.widget.TextView) bindings[7]
    , (com.allaria.library.widget.roundview.RoundTextView) bindings[11]
    , (android.widget.TextView) bindings[14]
    , (android.widget.TextView) bindings[13]
    , (android.widget.TextView) bindings[16]
    , (android.widget.TextView) bindings[5]
    , (android.widget.TextView) bindings[10]
    , (android.widget.TextView) bindings[9]
    , (android.widget.TextView) bindings[12]
    , (com.allaria.library.widget.roundview.RoundTextView) bindings[20]
    , (android.widget.TextView) bindings[19]
    , (android.widget.TextView) bindings[6]
    , (android.view.View) bindings[3]
    , (android.view.View) bindings[1]
    );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the root tag used while mapping; setRootTag then records this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value means a pass is due, and requestRebind schedules it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero from construction until executeBindings resets it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id is reported as set, though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
