/*
 * Connects the share_activity_course_casher layout to its binding fields. mapBindings walks the
 * inflated tree once, collecting the root ConstraintLayout and nineteen views by id into an array,
 * and the private constructor casts them and passes them to the parent. No variables or observable
 * fields are bound, so the lock-guarded dirty flag is the only state. invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package com.allaria.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.share.R;

public class ShareActivityCourseCasherBindingImpl extends ShareActivityCourseCasherBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 1 to 19. With slot 0 reserved for the root, mapBindings is asked
        // for 20 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_head, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.tv_course_name, 3);
        sViewsWithIds.put(R.id.tv_course_title, 4);
        sViewsWithIds.put(R.id.item_course_time, 5);
        sViewsWithIds.put(R.id.item_course_price, 6);
        sViewsWithIds.put(R.id.item_course_decution, 7);
        sViewsWithIds.put(R.id.switcher, 8);
        sViewsWithIds.put(R.id.item_course_discount, 9);
        sViewsWithIds.put(R.id.view_yue, 10);
        sViewsWithIds.put(R.id.v_left, 11);
        sViewsWithIds.put(R.id.tv_yue, 12);
        sViewsWithIds.put(R.id.tv_buzu, 13);
        sViewsWithIds.put(R.id.btn_charge, 14);
        sViewsWithIds.put(R.id.view_foot, 15);
        sViewsWithIds.put(R.id.tv_1, 16);
        sViewsWithIds.put(R.id.tv_price, 17);
        sViewsWithIds.put(R.id.iv_more, 18);
        sViewsWithIds.put(R.id.tv_pay, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShareActivityCourseCasherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ShareActivityCourseCasherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order: btnCharge gets bindings[14], itemCourseDecution
        // gets bindings[7], and viewYue, the last parameter, gets bindings[10].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[7]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[9]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[6]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[5]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.Switch) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Overrides the all-ones initial flag with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes under the instance lock so a concurrent hasPendingBindings or
                // executeBindings never sees a torn 64-bit value.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. The library later runs executeBindings, which resets the flag
        // to 0.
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
        // This class has no variable fields, so any id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since no observable fields were registered (local field
        // count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
