/*
 * Finds the twenty-four views with ids in the "mine" layout and hands them to the abstract parent,
 * which holds them as fields. The static table gives each id a slot, and mapBindings fills a
 * 25-slot array from the root view. The private constructor then casts the slots in the parent's
 * parameter order. The layout has no expressions or variables, so the bind cycle only sets and
 * clears a dirty flag.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

/**
 * Binding for fragment_mine with no expressions: the views with ids are looked up.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 24 are for ids and slot 0 is kept for the root LinearLayout, which is why 25
        // is passed to mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customToolbar, 1);
        sViewsWithIds.put(R.id.iv_mine_avatar, 2);
        sViewsWithIds.put(R.id.tv_doctor_name, 3);
        sViewsWithIds.put(R.id.tv_doctor_position, 4);
        sViewsWithIds.put(R.id.tv_amount, 5);
        sViewsWithIds.put(R.id.tv_acount, 6);
        sViewsWithIds.put(R.id.tv_health, 7);
        sViewsWithIds.put(R.id.btn_mine_info, 8);
        sViewsWithIds.put(R.id.btn_mine_setting, 9);
        sViewsWithIds.put(R.id.btn_mine_qrcode, 10);
        sViewsWithIds.put(R.id.btn_mine_complaint, 11);
        sViewsWithIds.put(R.id.btn_mine_money, 12);
        sViewsWithIds.put(R.id.btn_mine_coupon, 13);
        sViewsWithIds.put(R.id.item_pjjl, 14);
        sViewsWithIds.put(R.id.item_bank, 15);
        sViewsWithIds.put(R.id.item_collect, 16);
        sViewsWithIds.put(R.id.item_course, 17);
        sViewsWithIds.put(R.id.item_invited, 18);
        sViewsWithIds.put(R.id.btn_user_account, 19);
        sViewsWithIds.put(R.id.btn_mine_withdraw, 20);
        sViewsWithIds.put(R.id.btn_mine_withdraw_container, 21);
        sViewsWithIds.put(R.id.item_bfr, 22);
        sViewsWithIds.put(R.id.btn_app_download, 23);
        sViewsWithIds.put(R.id.item_about, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled array to the private constructor. A view absent from the
        // inflated tree leaves its slot null, and that null is passed on as the field value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, not slot order. For
        // example, btnAppDownload comes first but is slot 23, and btnMineInfo is slot 8, cast to
        // LinearLayout. Swapping two entries of different types fails with a ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (com.allaria.library.widget.toolbar.CustomToolBar) bindings[1]
            , (com.valroza.doctorv3.widget.ItemDataView) bindings[24]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[15]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[22]
            , (com.valroza.doctorv3.widget.ItemDataView) bindings[16]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[17]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[18]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag once mapping is done; setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag 0x1L. The field starts with every bit set, so a binding
                // already counts as pending before this runs.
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
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock that invalidateAll uses. After this,
        // hasPendingBindings returns false, and no view is written.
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
