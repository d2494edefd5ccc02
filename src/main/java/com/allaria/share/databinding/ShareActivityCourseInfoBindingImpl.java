/*
 * Maps the share_activity_course_info layout onto its binding fields. One mapBindings pass finds
 * the root ConstraintLayout and sixteen views by id, and the private constructor casts them and
 * hands them to the parent. No variables or observable fields take part, so a dirty flag guarded
 * by the instance lock is all the state. invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it.
 */
package com.allaria.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.share.R;

public class ShareActivityCourseInfoBindingImpl extends ShareActivityCourseInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 1 to 16, with slot 0 being the root, so 17 slots are requested
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_conver, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_forward, 3);
        sViewsWithIds.put(R.id.iv_collect, 4);
        sViewsWithIds.put(R.id.tv_course_name_nobuy, 5);
        sViewsWithIds.put(R.id.tv_course_title_nobuy, 6);
        sViewsWithIds.put(R.id.group_nobuy, 7);
        sViewsWithIds.put(R.id.tv_course_name_buy, 8);
        sViewsWithIds.put(R.id.tv_course_doctor_buy, 9);
        sViewsWithIds.put(R.id.tv_study_num_buy, 10);
        sViewsWithIds.put(R.id.rl_study_progress, 11);
        sViewsWithIds.put(R.id.tv_study, 12);
        sViewsWithIds.put(R.id.tv_study_progress, 13);
        sViewsWithIds.put(R.id.pb_study_progress, 14);
        sViewsWithIds.put(R.id.group_buy, 15);
        sViewsWithIds.put(R.id.fl_container, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShareActivityCourseInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ShareActivityCourseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: flContainer takes bindings[16], groupBuy
        // takes bindings[15] and groupNobuy takes bindings[7]. A wrong index throws
        // ClassCastException only when the types differ.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Keeps this binding on the root view's tag so the library can find it from the view.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It leaves the flag at
        // 0x1 and requests the first rebind.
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
            // Any set bit counts as pending. The result is true right after construction (0x1) and
            // false once executeBindings has stored 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist here, so every call is a no-op that reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag under the lock, as there are no expressions to evaluate.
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
