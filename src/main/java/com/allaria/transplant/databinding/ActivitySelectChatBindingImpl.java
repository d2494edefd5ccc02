/*
 * Concrete binding for activity_select_chat that only locates views. The static table gives the
 * eight views with ids slots 1 to 8, and mapBindings fills a nine-slot array from the inflated
 * tree with the root in slot 0. The constructor casts each slot and passes it in the parent's
 * parameter order. No variables exist, so a binding pass just clears the dirty flags.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

/**
 * Binding for activity_select_chat with no expressions: the views with ids are looked up.
 */
public class ActivitySelectChatBindingImpl extends ActivitySelectChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are arbitrary but must match the indexes read in the constructor below.
        sViewsWithIds.put(R.id.select_near_linear, 1);
        sViewsWithIds.put(R.id.select_friends_relative, 2);
        sViewsWithIds.put(R.id.tv_chat_friend, 3);
        sViewsWithIds.put(R.id.mine_patient, 4);
        sViewsWithIds.put(R.id.patient_mine_bar, 5);
        sViewsWithIds.put(R.id.rv_reply, 6);
        sViewsWithIds.put(R.id.select_linear_top, 7);
        sViewsWithIds.put(R.id.et_search, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySelectChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, et_search sits in slot 8 yet is the parent's first view argument, and
        // select_near_linear in slot 1 becomes selectNearLinear, the seventh. Swapping two
        // LinearLayout slots would compile but bind the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.valroza.doctorv3.widget.ContactBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's marker tag is cleared once the view has been captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock ends the pending state that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
