/*
 * Wires a tap on tvIllMoreQa to the activity's click proxy. The constructor builds one
 * OnClickListener with source id 1 that calls back into this binding. executeBindings installs it
 * on the text view during a full invalidate. At tap time, _internalCallbackOnClick reads the
 * current mClick and calls askQuestion when it is set. Dirty bit 0x1 tracks changes to the click
 * variable, and bit 0x2 tracks a full invalidate.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityIllAskMoreQaBindingImpl extends ActivityIllAskMoreQaBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only two ids are mapped. The root takes slot 0 and tvIllMoreQa takes slot 1; both are
        // matched through their binding tags, and both tags are cleared in the constructor.
        sViewsWithIds.put(R.id.slide_tablayout, 2);
        sViewsWithIds.put(R.id.vp_ill_ask_more, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback48;

    public ActivityIllAskMoreQaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, tvIllMoreQa, and the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityIllAskMoreQaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvIllMoreQa.setTag(null);
        setRootTag(root);
        // listeners
        mCallback48 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit 0x2, so the first executeBindings sees it and
                // attaches the click listener.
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
        // Id 1 is routed to setClick. Any other id leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.IllAskMoreQuestionActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.IllAskMoreQuestionActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records that the click variable changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules a rebind. The listener stays in place, since the callback reads mClick at tap
        // time rather than at bind time.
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
            // Copies and clears the flags under the lock, so a setClick that arrives during this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.IllAskMoreQuestionActivity.ClickProxy click = mClick;

        // The listener is attached only when bit 0x2 is set. For example, after setClick alone,
        // dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvIllMoreQa.setOnClickListener(mCallback48);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.allaria.transplant.ui.activity.IllAskMoreQuestionActivity.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        // When no ClickProxy has been set, a tap on tvIllMoreQa does nothing.
        if (clickJavaLangObjectNull) {




            click.askQuestion();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
