/*
 * Attaches click listeners to the add-item image and the create-article text of the second
 * course-publishing screen and forwards taps to the current click proxy. The constructor maps the
 * tree, clears the binding tags, creates listeners with source ids 1 and 2 and calls
 * invalidateAll, whose bit 0x4 makes the first executeBindings attach them. setClick swaps the
 * proxy and sets bit 0x1 only, and listeners read mClick per tap, so the swap needs no re-attach.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;

public class ActivityPublishCourseSecondBindingImpl extends ActivityPublishCourseSecondBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slots 1 and 2 hold the tagged ivAddItem and tvCreateArticle, so
        // these ids take slots 3 to 5 and the array size is 6.
        sViewsWithIds.put(R.id.item_module_name, 3);
        sViewsWithIds.put(R.id.item_module_sub_name, 4);
        sViewsWithIds.put(R.id.rv_course, 5);
    }
    /**
     * Bit 0x1 marks a new click proxy and bit 0x4 a full invalidation; the all-ones start keeps
     * the binding pending until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    public ActivityPublishCourseSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPublishCourseSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[3]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The binding tags were needed only while mapBindings found these views, so they are
        // cleared.
        this.ivAddItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCreateArticle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new OnClickListener(this, 1);
        mCallback51 = new OnClickListener(this, 2);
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
        // Id 1 is the click proxy and id 4 the view model; other ids return false so the caller
        // knows this layout lacks them.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.PublishCourseSecondActivity.ClickProxy) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.AdvisoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.PublishCourseSecondActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings ignores this bit, so listeners are not re-attached; they pick up the
            // new mClick on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.AdvisoryViewModel ViewModel) {
        // No dirty bit or rebind follows, as executeBindings does not use the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask in one locked step lets a concurrent setter's bits
            // survive to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.PublishCourseSecondActivity.ClickProxy click = mClick;
        // True only after invalidateAll, e.g. mask 0x4 on the first pass; a mask of 0x1 from
        // setClick alone skips it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivAddItem.setOnClickListener(mCallback50);
            this.tvCreateArticle.setOnClickListener(mCallback51);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case re-reads mClick and skips the call when it is null, so taps before setClick or
        // after setClick(null) do nothing.
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // click
            com.allaria.transplant.ui.activity.PublishCourseSecondActivity.ClickProxy click = mClick;
            // click != null
            boolean clickJavaLangObjectNull = false;



            clickJavaLangObjectNull = (click) != (null);
            if (clickJavaLangObjectNull) {




                click.addItem();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // click
            com.allaria.transplant.ui.activity.PublishCourseSecondActivity.ClickProxy click = mClick;
            // click != null
            boolean clickJavaLangObjectNull = false;



            clickJavaLangObjectNull = (click) != (null);
            if (clickJavaLangObjectNull) {




                click.save();
            }
            break;
        }
        }
    }
}
