/*
 * Concrete binding for share_course_no_buy_health_fragment. A static table maps eighteen view ids
 * to slots 1 to 18, mapBindings fills a 19-slot array from the root's view tree, and the private
 * constructor casts each slot into the parent's fields, keeping slot 0 as the FrameLayout root. No
 * view is updated by executeBindings, so the dirty flag only tells whether the rebind pass queued
 * by invalidateAll has run yet.
 */
package com.allaria.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.R;

public class ShareCourseNoBuyHealthFragmentBindingImpl extends ShareCourseNoBuyHealthFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot in the bindings array for that view id. For example, tv_go_buy
        // maps to 18, which the constructor casts to RoundTextView for tvGoBuy.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_head, 1);
        sViewsWithIds.put(R.id.divider_head, 2);
        sViewsWithIds.put(R.id.tv_course_total_num, 3);
        sViewsWithIds.put(R.id.tv_study_num, 4);
        sViewsWithIds.put(R.id.shareTextview4, 5);
        sViewsWithIds.put(R.id.iv_docotor_avanta, 6);
        sViewsWithIds.put(R.id.tv_docotor_name, 7);
        sViewsWithIds.put(R.id.tv_docotor_levle, 8);
        sViewsWithIds.put(R.id.tv_attention, 9);
        sViewsWithIds.put(R.id.tv_doctor_info, 10);
        sViewsWithIds.put(R.id.tv_course_highlight_title, 11);
        sViewsWithIds.put(R.id.tv_course_highlight_content, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.tv_course_outline_title, 14);
        sViewsWithIds.put(R.id.rv_course, 15);
        sViewsWithIds.put(R.id.ll_bottom, 16);
        sViewsWithIds.put(R.id.tv_kefu, 17);
        sViewsWithIds.put(R.id.tv_go_buy, 18);
    }
    /**
     * Root of the inflated tree, taken from slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ShareCourseNoBuyHealthFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 equals the 18 mapped slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ShareCourseNoBuyHealthFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order: divider comes from slot 13 and
        // dividerHead from slot 2. Zero local fields means nothing observable is watched.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag from the layout so that setRootTag can store this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first rebind, so the binding reports pending until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, replacing the initial all-ones value with 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any bit is still set. Reading it under the lock matches the writes in
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id or value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because no expression updates any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
