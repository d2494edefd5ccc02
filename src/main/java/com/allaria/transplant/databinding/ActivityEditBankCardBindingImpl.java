/*
 * Concrete binding for the bank-card layout that only locates its six child views and holds no
 * variables or observable fields. The constructor fills an array of seven slots by resource id and
 * hands the slots to the superclass in field order. It then tags the root and invalidates once.
 * executeBindings only clears the single dirty bit.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityEditBankCardBindingImpl extends ActivityEditBankCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here are the ones the private constructor reads back, so slot 1 here
        // becomes the idvName argument there. Changing one side without the other binds the wrong
        // view to a field.
        sViewsWithIds.put(R.id.idv_name, 1);
        sViewsWithIds.put(R.id.idv_bank_name, 2);
        sViewsWithIds.put(R.id.idv_bank_card, 3);
        sViewsWithIds.put(R.id.idv_phone, 4);
        sViewsWithIds.put(R.id.lll_add, 5);
        sViewsWithIds.put(R.id.tv_bottom, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditBankCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEditBankCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[3]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[2]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[1]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[4]
            , (com.allaria.library.widget.line.LineRelativeLayout) bindings[5]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[6]
            );
        // Index 0 always holds the root. It is cast to LinearLayout and its binding tag is cleared
        // before setRootTag records this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with the single full-rebind bit. That bit
                // keeps hasPendingBindings true until executeBindings runs.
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
        // No observable fields are registered, so any field change returns false and triggers no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
