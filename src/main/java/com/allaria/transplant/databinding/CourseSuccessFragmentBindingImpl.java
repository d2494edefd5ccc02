/*
 * Concrete course result binding. Its constructor finds nine views by id, plus the root, and hands
 * them to the parent in the parent's field order, then schedules one pass. With no variables and
 * no expressions, executeBindings only clears the dirty flags. After that pass, hasPendingBindings
 * reports false until invalidateAll runs again.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

/**
 * Binding for course_success_fragment with no expressions: the views with ids are looked up.
 */
public class CourseSuccessFragmentBindingImpl extends CourseSuccessFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 hold the id views and slot 0 holds the root, which is why mapBindings
        // allocates ten.
        sViewsWithIds.put(R.id.tv_course_total_num, 1);
        sViewsWithIds.put(R.id.tv_study_num, 2);
        sViewsWithIds.put(R.id.iv_docotor_avanta, 3);
        sViewsWithIds.put(R.id.tv_docotor_name, 4);
        sViewsWithIds.put(R.id.tv_docotor_levle, 5);
        sViewsWithIds.put(R.id.tv_attention, 6);
        sViewsWithIds.put(R.id.tv_doctor_info, 7);
        sViewsWithIds.put(R.id.tv_course_highlight_content, 8);
        sViewsWithIds.put(R.id.rv_course, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CourseSuccessFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array once per construction; the private constructor only casts
        // and reorders its slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CourseSuccessFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters: slot 3, the image view, goes
        // first, slot 9, the list, second, and slot 2 last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root LinearLayout is kept here but not exposed to the screen.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the single pass it schedules sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, so this marks the single, empty pass as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables: any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no field change can apply.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // There is nothing to bind; clearing the flags is what ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
