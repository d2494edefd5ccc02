/*
 * Concrete binding for the article review layout. A static table gives each of the eighteen view
 * ids a slot from 1 to 18, mapBindings fills a nineteen-slot array from the root view, and the
 * constructor passes the slots to the parent fields in the parent's parameter order. Slot 0 is the
 * root FrameLayout. There are no variables or observed fields, so a rebind only clears the dirty
 * flag.
 */
package com.allaria.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.share.R;

public class ReviewActivityArticleInfoBindingImpl extends ReviewActivityArticleInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order in which the views appear in the layout, while the parent fields
        // are ordered by name; the constructor below converts between the two.
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.ll_dashang, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.tv_1, 4);
        sViewsWithIds.put(R.id.tv_dashang, 5);
        sViewsWithIds.put(R.id.tv_dashang_num, 6);
        sViewsWithIds.put(R.id.divider1, 7);
        sViewsWithIds.put(R.id.refresh, 8);
        sViewsWithIds.put(R.id.rv_comment, 9);
        sViewsWithIds.put(R.id.tv_reject, 10);
        sViewsWithIds.put(R.id.tv_pass, 11);
        sViewsWithIds.put(R.id.bottom, 12);
        sViewsWithIds.put(R.id.tv_comment, 13);
        sViewsWithIds.put(R.id.iv_bottom_zf, 14);
        sViewsWithIds.put(R.id.tv_zf_num, 15);
        sViewsWithIds.put(R.id.iv_bottom_support, 16);
        sViewsWithIds.put(R.id.tv_supprot_num, 17);
        sViewsWithIds.put(R.id.iv_bottom_share, 18);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ReviewActivityArticleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: the root in slot 0 plus eighteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ReviewActivityArticleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot its id was given above. For example, R.id.tv_pass is slot
        // 11, and bindings[11] goes to the tvPass parameter while bindings[10] goes to tvReject.
        // Moving an id's slot means changing the index here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[11]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[10]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[17]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[15]
            , (android.webkit.WebView) bindings[1]
            );
        // Clearing the root's tag leaves it free for setRootTag, which lets bind find this binding
        // from the view later.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll sets a single dirty bit and asks for a rebind, so
                // hasPendingBindings reports true until executeBindings runs.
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
        // Returns true for every variable id but stores nothing, since nothing here reads a
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only binding work is clearing the flags, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
