/*
 * Builds the concrete binding for share_course_no_buy_fragment. A static table maps twenty-one
 * view ids to slot indexes, mapBindings fills a 22-slot array from the root's view tree, and the
 * private constructor casts each slot into the matching parent field, with slot 0 holding the
 * FrameLayout root. executeBindings updates no view and setVariable stores nothing, so the dirty
 * flag only records whether a rebind pass is still queued: invalidateAll sets it and schedules
 * that pass, and executeBindings clears it.
 */
package com.allaria.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.R;

public class ShareCourseNoBuyFragmentBindingImpl extends ShareCourseNoBuyFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes into the array built by mapBindings. For
        // example, the divider id maps to 15, so bindings[15] becomes the first view argument,
        // divider. Indexes start at 1 because slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_head, 1);
        sViewsWithIds.put(R.id.view_docotor, 2);
        sViewsWithIds.put(R.id.divider1, 3);
        sViewsWithIds.put(R.id.divider_head, 4);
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
        sViewsWithIds.put(R.id.ll_go_buy, 20);
        sViewsWithIds.put(R.id.tv_go_buy, 21);
    }
    /**
     * The layout's root view, cast from slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ShareCourseNoBuyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length: slots 1 to 21 for the mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ShareCourseNoBuyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched. The casts follow the parent
        // constructor's parameter order, not slot order, so divider from slot 15 comes before
        // divider1 from slot 3.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (com.allaria.library.widget.roundview.RoundLinearLayout) bindings[20]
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
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag from the layout before setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and queues the first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this same lock in hasPendingBindings and
        // executeBindings as well.
        synchronized(this) {
                // Assigns rather than ORs, so the initial all-ones value becomes 1. Any nonzero
                // value counts as pending.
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
        // Stores nothing and reports true for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so the views keep whatever the layout and callers have set on
            // them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
