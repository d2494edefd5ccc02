/*
 * Binds the activity_moreqa layout. A static table assigns slots to the id-bearing views, and the
 * constructor casts all ten slots into the base fields and creates one click callback, which
 * executeBindings attaches to ivBack. Two dirty flags track state: 0x1 for a new click proxy and
 * 0x2 for the full setup. A tap on ivBack reaches _internalCallbackOnClick, which reads mClick at
 * that moment, so replacing the proxy needs no listener change.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;

public class ActivityMoreqaBindingImpl extends ActivityMoreqaBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout. ivBack is absent from this table and takes slot 1,
        // which the constructor casts to ImageView, and the eight listed views fill slots 2 to 9,
        // for 10 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseToolBar, 2);
        sViewsWithIds.put(R.id.radiogroup, 3);
        sViewsWithIds.put(R.id.rbtn_myqa, 4);
        sViewsWithIds.put(R.id.rbtn_allqa, 5);
        sViewsWithIds.put(R.id.ll_advisory_search, 6);
        sViewsWithIds.put(R.id.et_qa_search, 7);
        sViewsWithIds.put(R.id.tv_all_question, 8);
        sViewsWithIds.put(R.id.vp_my_qa, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    public ActivityMoreqaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMoreqaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.allaria.library.widget.lineview.PowerfulEditText) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.allaria.library.widget.roundview.RoundLinearLayout) bindings[6]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // Clearing the tags on ivBack and the root removes the markers mapBindings used to locate
        // them.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick receives. The listener is created once here
        // and reused on every rebind.
        mCallback61 = new OnClickListener(this, 1);
        // Sets only 0x2, so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-setup flag alone; 0x1 is left clear because no proxy has changed.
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
        // Id 1 is the Click variable, the same id setClick passes to notifyPropertyChanged. Any
        // other id is rejected with false.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.MoreQaActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.MoreQaActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Records the proxy change as 0x1, then notifies observers of property 1 and schedules
            // a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes made during this pass set
            // fresh flags for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.MoreQaActivity.ClickProxy click = mClick;
        // The listener depends only on the full-setup flag. After construction the flags are 0x2
        // and the listener is attached. A later setClick leaves the flags at 0x1, so this step is
        // skipped, because the callback reads mClick itself.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBack.setOnClickListener(mCallback61);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.allaria.transplant.ui.activity.MoreQaActivity.ClickProxy click = mClick;
        boolean clickJavaLangObjectNull = false;

        // A null proxy makes the tap do nothing instead of throwing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.back();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
}
