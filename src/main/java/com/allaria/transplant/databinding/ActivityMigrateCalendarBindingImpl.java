/*
 * Binds the migrate-calendar layout. The constructor maps the view tree into an eight-slot array,
 * casts each slot to the view type the superclass expects, and keeps the top LinearLayout.
 * setVariable routes variable ids to the click or view-model setter. Those setters only store the
 * values, and executeBindings clears the dirty flags without touching any view, so the stored
 * values change nothing in the views here.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

public class ActivityMigrateCalendarBindingImpl extends ActivityMigrateCalendarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here decide the indices used in the constructor casts. For example,
        // et_search_keys at slot 2 becomes etSearchKeys. Slot 0 is the root.
        sViewsWithIds.put(R.id.search_container, 1);
        sViewsWithIds.put(R.id.et_search_keys, 2);
        sViewsWithIds.put(R.id.search_top, 3);
        sViewsWithIds.put(R.id.listSmartRefresh, 4);
        sViewsWithIds.put(R.id.tv_all_data, 5);
        sViewsWithIds.put(R.id.rv_calendar, 6);
        sViewsWithIds.put(R.id.search_black_tran, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityMigrateCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMigrateCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order, so each cast pairs a
        // slot with the field for the same id.
        super(bindingComponent, root, 0
            , (com.allaria.library.widget.lineview.PowerfulEditText) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit set on invalidation. executeBindings clears the whole word
                // whichever bits are set.
                mDirtyFlags = 0x4L;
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
        // Ids other than 1 and 4 return false, so the caller can tell the variable does not belong
        // to this layout.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.MigrateCalendarActivity.ClickProxy) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.AdvisoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.MigrateCalendarActivity.ClickProxy Click) {
        // Stores the value only. No dirty bit is set and no rebind is requested.
        this.mClick = Click;
    }

    @Override
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.AdvisoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
