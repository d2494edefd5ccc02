/*
 * Concrete Q&A binding that finds the layout's views by id, passes them to the parent's public
 * fields and keeps the NestedScrollView root privately. sViewsWithIds gives each id a slot in the
 * array that mapBindings fills, and the constructor casts each slot to its view type. The layout
 * declares no variables and observes no fields, so invalidateAll, hasPendingBindings and
 * executeBindings only manage a single dirty flag.
 */
package com.allaria.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.R;

public class ShareActivitySendQABindingImpl extends ShareActivitySendQABinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root, so the ids take slots 1 through 13. The map is built once when
     * the class loads and is shared by all instances.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_select_title, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.person_card1, 3);
        sViewsWithIds.put(R.id.person_card2, 4);
        sViewsWithIds.put(R.id.tv_add_card, 5);
        sViewsWithIds.put(R.id.tv_des_title, 6);
        sViewsWithIds.put(R.id.des_container, 7);
        sViewsWithIds.put(R.id.et_content, 8);
        sViewsWithIds.put(R.id.tv_hint_num, 9);
        sViewsWithIds.put(R.id.iv_add_pic, 10);
        sViewsWithIds.put(R.id.rv_pics, 11);
        sViewsWithIds.put(R.id.tv_select_tag, 12);
        sViewsWithIds.put(R.id.rv_tags, 13);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    private  long mDirtyFlags = -1L;

    public ShareActivitySendQABindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the 13 mapped ids. A smaller count would make the bindings
        // array too short, and reading bindings[13] below would go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ShareActivitySendQABindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not slot order. For example,
        // R.id.des_container maps to 7, so bindings[7] becomes desContainer, the first view
        // argument, while tv_select_title at slot 1 becomes tvSelectTitle near the end.
        super(bindingComponent, root, 0
            , (com.allaria.library.widget.roundview.RoundFrameLayout) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.allaria.share.business.send.PersonCardView) bindings[3]
            , (com.allaria.share.business.send.PersonCardView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag used during the lookup so the tag can be reused.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules executeBindings for a later frame.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
