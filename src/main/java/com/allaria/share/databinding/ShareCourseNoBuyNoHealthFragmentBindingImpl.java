/*
 * Looks up the nineteen views with ids in the share_course_no_buy_no_health_fragment layout and
 * keeps whether a rebind is pending, without setting any view values. mapBindings walks the tree
 * once into a twenty-slot array. The private constructor casts slots 1 to 19 to their view types
 * and hands them to the superclass, keeping the root LinearLayout itself. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under a lock on this.
 */
package com.allaria.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.R;

/**
 * Binding for share_course_no_buy_no_health_fragment with no expressions: the views with ids are
 * looked up.
 */
public class ShareCourseNoBuyNoHealthFragmentBindingImpl extends ShareCourseNoBuyNoHealthFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids take slots 1 to 19 in the order listed; for example,
        // tv_go_buy goes to 15 and view_head to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.divider_head, 2);
        sViewsWithIds.put(R.id.iv_docotor_avanta, 3);
        sViewsWithIds.put(R.id.ll_bottom, 4);
        sViewsWithIds.put(R.id.rv_course, 5);
        sViewsWithIds.put(R.id.shareTextview4, 6);
        sViewsWithIds.put(R.id.tv_attention, 7);
        sViewsWithIds.put(R.id.tv_course_highlight_content, 8);
        sViewsWithIds.put(R.id.tv_course_highlight_title, 9);
        sViewsWithIds.put(R.id.tv_course_outline_title, 10);
        sViewsWithIds.put(R.id.tv_course_total_num, 11);
        sViewsWithIds.put(R.id.tv_docotor_levle, 12);
        sViewsWithIds.put(R.id.tv_docotor_name, 13);
        sViewsWithIds.put(R.id.tv_doctor_info, 14);
        sViewsWithIds.put(R.id.tv_go_buy, 15);
        sViewsWithIds.put(R.id.tv_go_health, 16);
        sViewsWithIds.put(R.id.tv_kefu, 17);
        sViewsWithIds.put(R.id.tv_study_num, 18);
        sViewsWithIds.put(R.id.view_head, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShareCourseNoBuyNoHealthFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus the nineteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ShareCourseNoBuyNoHealthFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in ascending order, 1 through 19, each cast to the type the superclass
        // constructor expects; divider, divider_head and view_head stay plain Views.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[15]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, then setRootTag attaches this
        // binding to the view so a later lookup on it finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the scheduled rebind starts from a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 is used, and it marks a full rebind as pending.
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
        // Accepts every id and value and keeps none of them.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock invalidateAll takes; the pass then ends without touching
        // any view.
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
