/*
 * Attaches click listeners to the four tappable views of the first course-publishing screen and
 * forwards each tap to the current click proxy. The constructor maps the tree, clears the binding
 * tags, creates four listeners with source ids 1 to 4 and calls invalidateAll, which sets bit 0x4
 * so the first executeBindings attaches them. setClick only swaps the proxy and sets bit 0x1; the
 * attached listeners read mClick at tap time, so a new proxy takes effect without re-attaching.
 * The view model is stored, but executeBindings reads nothing from it.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;

public class ActivityPublishCourseFirstBindingImpl extends ActivityPublishCourseFirstBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold the views found by binding tag, so these id-only views take slots 5 to
        // 11 and mapBindings is given a size of 12.
        sViewsWithIds.put(R.id.tv_img_name, 5);
        sViewsWithIds.put(R.id.item_course_name, 6);
        sViewsWithIds.put(R.id.item_course_sub_name, 7);
        sViewsWithIds.put(R.id.et_course_price, 8);
        sViewsWithIds.put(R.id.tv_course_sum_num, 9);
        sViewsWithIds.put(R.id.et_course_desc, 10);
        sViewsWithIds.put(R.id.rv_course, 11);
    }
    /**
     * Bit 0x1 records a changed click proxy and bit 0x4 a full invalidation; the all-ones start
     * keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;

    public ActivityPublishCourseFirstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPublishCourseFirstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.allaria.library.widget.lineview.PowerfulEditText) bindings[10]
            , (com.allaria.library.widget.lineview.PowerfulEditText) bindings[8]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[6]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // The binding tags are only needed while mapBindings locates the views, so they are
        // cleared once the views are held.
        this.ivAddCourseImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new OnClickListener(this, 3);
        mCallback66 = new OnClickListener(this, 4);
        mCallback63 = new OnClickListener(this, 1);
        mCallback64 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this method sets 0x4, the sole bit executeBindings acts on.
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
        // Id 1 is the click proxy and id 4 the view model; any other id returns false so the
        // caller can tell this layout does not hold that variable.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.PublishCourseFirstActivity.ClickProxy) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.AdvisoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.PublishCourseFirstActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings acts only on 0x4, so this bit alone never re-attaches the listeners;
            // they already read mClick on each tap.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 1 that setVariable matches for the click proxy.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.AdvisoryViewModel ViewModel) {
        // No dirty bit or rebind follows, since executeBindings does not depend on the view model.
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
            // Copying and clearing under the lock means a setter running meanwhile sets bits for
            // the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.PublishCourseFirstActivity.ClickProxy click = mClick;
        // Example: after construction the mask is 0x4, so all four listeners are set; after a
        // later setClick alone the mask is 0x1 and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivAddCourseImg.setOnClickListener(mCallback63);
            this.mboundView2.setOnClickListener(mCallback64);
            this.mboundView3.setOnClickListener(mCallback65);
            this.mboundView4.setOnClickListener(mCallback66);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case re-reads mClick and calls the proxy only if it is not null, so a tap before
        // setClick, or after setClick(null), has no effect.
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // click
            com.allaria.transplant.ui.activity.PublishCourseFirstActivity.ClickProxy click = mClick;
            // click != null
            boolean clickJavaLangObjectNull = false;



            clickJavaLangObjectNull = (click) != (null);
            if (clickJavaLangObjectNull) {




                click.addImg();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // click
            com.allaria.transplant.ui.activity.PublishCourseFirstActivity.ClickProxy click = mClick;
            // click != null
            boolean clickJavaLangObjectNull = false;



            clickJavaLangObjectNull = (click) != (null);
            if (clickJavaLangObjectNull) {




                click.addItem();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // click
            com.allaria.transplant.ui.activity.PublishCourseFirstActivity.ClickProxy click = mClick;
            // click != null
            boolean clickJavaLangObjectNull = false;



            clickJavaLangObjectNull = (click) != (null);
            if (clickJavaLangObjectNull) {




                click.saveBox();
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            // click
            com.allaria.transplant.ui.activity.PublishCourseFirstActivity.ClickProxy click = mClick;
            // click != null
            boolean clickJavaLangObjectNull = false;



            clickJavaLangObjectNull = (click) != (null);
            if (clickJavaLangObjectNull) {




                click.submit();
            }
            break;
        }
        }
    }
}
