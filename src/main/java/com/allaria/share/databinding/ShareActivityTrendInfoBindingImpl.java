/*
 * Binds the views of a RelativeLayout-rooted screen to the fields of its binding superclass.
 * mapBindings walks the view tree and uses the id table to fill an 18-slot array. The private
 * constructor then hands slots 1 to 17 to the superclass and keeps slot 0 as the root. No
 * variables or observed fields exist, so a rebind only clears the dirty flag that construction
 * sets.
 */
package com.allaria.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.share.R;

public class ShareActivityTrendInfoBindingImpl extends ShareActivityTrendInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // For example, R.id.refresh goes to slot 1, and the constructor casts bindings[1] to
        // SmartRefreshLayout.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.iv_trend_avanta, 2);
        sViewsWithIds.put(R.id.tv_trend_attention, 3);
        sViewsWithIds.put(R.id.tv_trend_author, 4);
        sViewsWithIds.put(R.id.tv_trend_time, 5);
        sViewsWithIds.put(R.id.tv_trend_content, 6);
        sViewsWithIds.put(R.id.iv_trend_pic, 7);
        sViewsWithIds.put(R.id.rv_trend_pic, 8);
        sViewsWithIds.put(R.id.iv_ic_support, 9);
        sViewsWithIds.put(R.id.rv_support, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.rv_comment, 12);
        sViewsWithIds.put(R.id.rl_bottom, 13);
        sViewsWithIds.put(R.id.tv_comment, 14);
        sViewsWithIds.put(R.id.iv_bottom_emoj, 15);
        sViewsWithIds.put(R.id.iv_bottom_support, 16);
        sViewsWithIds.put(R.id.tv_supprot_num, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ShareActivityTrendInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 is the 17 mapped ids plus slot 0 for the root, so adding an id also needs a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ShareActivityTrendInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which matches onFieldChange. The casts
        // follow the superclass parameter order, so bindings[11] comes first rather than
        // bindings[1].
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag the root carried during mapping; setRootTag then links this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            // This is the whole pass: with no expressions to evaluate, clearing the flag ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
