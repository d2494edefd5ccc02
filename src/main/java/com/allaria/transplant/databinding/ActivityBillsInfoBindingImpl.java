/*
 * Concrete binding for the bill info layout. Five ids map to array slots that the constructor
 * casts into the parent's view fields. setVariable routes the click proxy to setClick, and the
 * rebind hooks track a single dirty bit. executeBindings writes nothing to the views, so a binding
 * pass only clears that bit.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityBillsInfoBindingImpl extends ActivityBillsInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bill_icon, 1);
        sViewsWithIds.put(R.id.bill_name, 2);
        sViewsWithIds.put(R.id.bill_cost, 3);
        sViewsWithIds.put(R.id.bill_cost_jkj, 4);
        sViewsWithIds.put(R.id.bill_content, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Here 0x2 is the full-invalidation bit; starting with all bits set keeps the binding pending
     * until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBillsInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBillsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, bill_content, comes first, then slots 3, 4, 1 and 2, matching the parent
        // constructor's argument order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 1 goes to setClick. Any other id returns false, which tells the caller the variable
        // isn't in this layout. A value of the wrong type fails here with a ClassCastException.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.AllBillsActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.AllBillsActivity.ClickProxy Click) {
        // Only stores the proxy. No dirty bit is set and no change is announced, so setting it
        // alone schedules no rebind.
        this.mClick = Click;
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
}
