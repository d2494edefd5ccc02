/*
 * Wires the outpatient layout: it maps eight views from the root, passes seven to the base class
 * and keeps the root LinearLayout, then makes a tap on tvDelete call delete on the bound
 * ClickProxy. The radio group, the four radio buttons and the RecyclerView are found only by id
 * and receive no bound values. All state sits in one dirty-flag word guarded by the instance lock:
 * invalidateAll and setClick set bits and request a rebind, and executeBindings takes and clears
 * them. Only the full-invalidation bit installs the listener.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;

public class ActivityPublishOutpatientBindingImpl extends ActivityPublishOutpatientBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here have ids but no binding expressions; mapBindings stores each one at
        // its paired index, 2 to 7, after the root at 0 and tvDelete at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radiogroup_reason, 2);
        sViewsWithIds.put(R.id.rbtn_reason_goaway, 3);
        sViewsWithIds.put(R.id.rbtn_reason_holiday, 4);
        sViewsWithIds.put(R.id.rbtn_reason_temporary, 5);
        sViewsWithIds.put(R.id.rbtn_reason_other, 6);
        sViewsWithIds.put(R.id.listRecyclerView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ActivityPublishOutpatientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, tvDelete and the six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPublishOutpatientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameter order decides the indices read here, not their numbers:
        // the RecyclerView at 7 comes first, and the "other" button at 6 comes before "temporary"
        // at 5.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and tvDelete are reset here, because they are the views found through the
        // layout's binding tags.
        this.tvDelete.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 names Click; other ids return false.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.PublishCloseWorkTimeActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.PublishCloseWorkTimeActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 notes the proxy change; the tap handler reads mClick directly, so the new
            // proxy takes effect on the next tap whether or not a rebind has run.
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a concurrent setter set new bits
            // for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.PublishCloseWorkTimeActivity.ClickProxy click = mClick;
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs on the first pass after construction and after every later invalidateAll; the
            // single listener serves any proxy bound later.
            this.tvDelete.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Click != null
        boolean ClickJavaLangObjectNull = false;
        // Click
        com.allaria.transplant.ui.activity.PublishCloseWorkTimeActivity.ClickProxy Click = mClick;



        // A tap before any proxy is bound, or after null is bound, is ignored.
        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {




            Click.delete();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
}
