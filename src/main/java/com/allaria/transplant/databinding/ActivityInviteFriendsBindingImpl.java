/*
 * Implements the invite-friends binding with four click listeners and a two-bit dirty mask. The
 * listeners route through one dispatcher to back, copy, share and share1 on the current
 * ClickProxy. The listeners are attached once, on the full invalidate from the constructor.
 * setClick only stores the handler and marks bit 0x1; each tap reads mClick again, so a handler
 * set later takes effect at once.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityInviteFriendsBindingImpl extends ActivityInviteFriendsBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an ID but no binding expression take array slots 5 to 12, after the tagged
        // views at 0 to 4.
        sViewsWithIds.put(R.id.tv_title2, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_fee, 8);
        sViewsWithIds.put(R.id.tv_1, 9);
        sViewsWithIds.put(R.id.tv_title_3, 10);
        sViewsWithIds.put(R.id.tv_num, 11);
        sViewsWithIds.put(R.id.tv_money, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView2;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback69;
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback70;

    public ActivityInviteFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest index used, 12, so every index read in the private
        // constructor exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityInviteFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes must match the order of the superclass constructor's parameters; a
        // mismatch causes a wrong cast or the wrong view in a field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the binding placeholder tags left on the tagged views, so the root tag can mark
        // this binding.
        this.btnBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.allaria.library.widget.roundview.RoundTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.allaria.library.widget.roundview.RoundTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        mCallback67 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        mCallback68 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback70 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, the only bit executeBindings acts on.
                mDirtyFlags = 0x2L;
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
        // ID 1 is the generated ID for the click variable. Any other ID returns false and leaves
        // the state unchanged.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.InviteFriendsActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.InviteFriendsActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks bit 0x1 and requests a rebind, although executeBindings updates nothing for
            // this bit alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no registration slots, so no field notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared under the lock, so a change made during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.InviteFriendsActivity.ClickProxy click = mClick;

        // The listener instances never change, so they need to be set only on a full invalidate.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(mCallback67);
            this.mboundView3.setOnClickListener(mCallback69);
            this.mboundView2.setOnClickListener(mCallback68);
            this.mboundView4.setOnClickListener(mCallback70);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Mapping: 1 is back (btnBack), 2 is copy (mboundView2), 3 is share (mboundView3), 4 is
        // share1 (mboundView4).
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.activity.InviteFriendsActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // With no handler set, a tap on the button does nothing.
                if (clickJavaLangObjectNull) {
                        // click.back()
                        click.back();

                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.activity.InviteFriendsActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                        // click.copy()
                        click.copy();

                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.activity.InviteFriendsActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                        // click.share()
                        click.share();

                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.activity.InviteFriendsActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                        // click.share1()
                        click.share1();

                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
