/*
 * Concrete binding for the activity_bind_alipay layout that also wires two click listeners. The
 * constructor maps seven slots from the tree, fills the parent's fields, clears tags and builds
 * two listeners numbered 1 and 2. The first executeBindings attaches them to tvCount and the
 * RoundTextView. Each click comes back through _internalCallbackOnClick, which reads the current
 * click proxy. Dirty bit 0x4 marks a full rebind and 0x2 a new click proxy.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityBindAlipayBindingImpl extends ActivityBindAlipayBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only four views appear in this table. Slots 1 and 2, tvCount and the RoundTextView, are
        // filled by mapBindings without an entry here, and slot 0 is the root.
        sViewsWithIds.put(R.id.edt_account, 3);
        sViewsWithIds.put(R.id.edt_name, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.edt_code, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView2;
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Both listeners are built once per binding and kept, so a later full rebind attaches the same
     * objects again.
     */
    private final android.view.View.OnClickListener mCallback80;

    public ActivityBindAlipayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBindAlipayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.allaria.library.widget.lineview.PowerfulEditText) bindings[3]
            , (com.allaria.library.widget.lineview.PowerfulEditText) bindings[6]
            , (com.allaria.library.widget.lineview.PowerfulEditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.allaria.library.widget.roundview.RoundTextView) bindings[2];
        this.mboundView2.setTag(null);
        // tvCount's tag is cleared just as the root's and the RoundTextView's are, after mapping
        // has read them.
        this.tvCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        mCallback80 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (3 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.BindAlipayActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Stores the view only; unlike setClick, it sets no dirty bit and notifies nothing.
        this.mView = View;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.BindAlipayActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // The OR keeps any pending 0x4. For example, right after construction the flags go
            // from 0x4 to 0x6, so the first pass still attaches the listeners.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.BindAlipayActivity.ClickProxy click = mClick;

        // Only a full invalidation attaches the listeners. A new proxy alone (0x2) needs nothing
        // here, because the listeners read mClick when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback80);
            this.tvCount.setOnClickListener(mCallback79);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickJavaLangObjectNull = false;
        // Read when the click happens, so a proxy swapped after binding takes effect at once, and
        // a null proxy makes the click do nothing.
        com.allaria.transplant.ui.activity.BindAlipayActivity.ClickProxy click = mClick;

        switch(sourceId) {
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.sms();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.showPay();
                }
                break;
            }
        }
    }
}
