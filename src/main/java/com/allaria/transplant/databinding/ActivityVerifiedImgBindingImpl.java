/*
 * Connects the next button of the activity_verified_img layout to a
 * VerifiedNextActivity.ClickProxy. The constructor maps ten view slots and passes them to
 * ActivityVerifiedImgBinding. It creates one listener and calls invalidateAll, whose 0x4 bit makes
 * executeBindings attach that listener to btnNext. A click reaches _internalCallbackOnClick, which
 * calls next on the current proxy when one is set. setClick raises a dirty bit and notifies
 * observers, while setView only stores mView.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityVerifiedImgBindingImpl extends ActivityVerifiedImgBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 9 are found by id. Slot 0, the root RelativeLayout, and slot 1, btnNext, come
        // from the layout itself.
        sViewsWithIds.put(R.id.ll_question_step, 2);
        sViewsWithIds.put(R.id.ll_question_step2, 3);
        sViewsWithIds.put(R.id.item_verified_zyzsbh, 4);
        sViewsWithIds.put(R.id.listRecyclerView, 5);
        sViewsWithIds.put(R.id.item_verified_zgzsbh, 6);
        sViewsWithIds.put(R.id.listRecyclerView2, 7);
        sViewsWithIds.put(R.id.item_verified_gpbh, 8);
        sViewsWithIds.put(R.id.listRecyclerView3, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback38;

    public ActivityVerifiedImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVerifiedImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[1]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[8]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[6]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (com.allaria.library.widget.roundview.RoundLinearLayout) bindings[3]
            );
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Per the flag mapping, 0x1 and 0x2 belong to the view
                // and Click variables. Assigning replaces the field's all-ones initial value.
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
        // Id 3 goes to setView and id 1 to setClick. Any other id changes nothing and returns
        // false.
        if (3 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.login.VerifiedNextActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // Only the field is stored. No dirty bit, notification or rebind follows, so
        // hasPendingBindings does not change.
        this.mView = View;
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.login.VerifiedNextActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 marks Click. The listener that is already attached reads the new proxy on
            // the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means bits set by a concurrent setter are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.login.VerifiedNextActivity.ClickProxy click = mClick;
        // For example, after setClick alone dirtyFlags is 0x2, so 0x2 & 0x4 is 0 and btnNext keeps
        // its current listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnNext.setOnClickListener(mCallback38);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Click != null
        boolean ClickJavaLangObjectNull = false;
        // Click
        com.allaria.transplant.ui.activity.login.VerifiedNextActivity.ClickProxy Click = mClick;


        // sourceId is never read. Any click calls next when a proxy is set and does nothing
        // otherwise.
        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {


            Click.next();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): Click
        flag 2 (0x4L): null
    flag mapping end*/
}
