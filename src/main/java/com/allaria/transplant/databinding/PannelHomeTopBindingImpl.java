/*
 * Implements the pannel_home_top binding, which has no variables and no expressions. The
 * constructor maps the layout into a 19-slot array, hands the eighteen views with ids to the
 * superclass in parameter order, keeps the root FrameLayout privately, and records itself on the
 * root. A single dirty bit makes hasPendingBindings true until executeBindings clears it.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class PannelHomeTopBindingImpl extends PannelHomeTopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the tagged root FrameLayout; the views with ids take slots 1 to 18, which is why
    // mapBindings is asked for 19 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_title, 1);
    sViewsWithIds.put(R.id.tv_page_name, 2);
    sViewsWithIds.put(R.id.iv_home_search, 3);
    sViewsWithIds.put(R.id.iv_home_scan, 4);
    sViewsWithIds.put(R.id.fl_notice, 5);
    sViewsWithIds.put(R.id.iv_mine_avatar, 6);
    sViewsWithIds.put(R.id.tv_docrtor_name, 7);
    sViewsWithIds.put(R.id.tv_docrtor_job, 8);
    sViewsWithIds.put(R.id.tv_docrtor_introduce, 9);
    sViewsWithIds.put(R.id.tv_docrtor_rcode, 10);
    sViewsWithIds.put(R.id.tv_home_news, 11);
    sViewsWithIds.put(R.id.tv_news_hot, 12);
    sViewsWithIds.put(R.id.banner_news_hot, 13);
    sViewsWithIds.put(R.id.tv_new_rec, 14);
    sViewsWithIds.put(R.id.tv_news_rec_title, 15);
    sViewsWithIds.put(R.id.tv_patient_desc, 16);
    sViewsWithIds.put(R.id.tv_patient_info, 17);
    sViewsWithIds.put(R.id.tv_home_all_qa, 18);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public PannelHomeTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the array once, and the private constructor only casts its entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private PannelHomeTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order, not slot order. For example, bannerNewsHot
    // comes from slot 13, flNotice from slot 5 and toolbarTitle from slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[13]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (com.allaria.library.widget.image.NiceImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clearing the root's binding tag leaves it untagged once it has been mapped.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so that a later bind on the same view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag; while it is set, hasPendingBindings reports pending work.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was given a local field count of 0, so this binding watches no observable
    // fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view gets a value here, so executing only clears the flags under the same lock that
      // invalidateAll uses.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
