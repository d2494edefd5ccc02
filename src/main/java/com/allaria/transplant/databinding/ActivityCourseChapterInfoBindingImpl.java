/*
 * Concrete binding for the course chapter info layout. The constructor locates each view by index,
 * wires the back icon to a click callback, and marks everything dirty so the first rebind pass
 * runs. State lives in mDirtyFlags, a bit set guarded by synchronized(this): bit 0x1 means Click
 * changed and bit 0x2 means a full rebind. executeBindings attaches the listener only on a full
 * rebind. The listener reads mClick at click time, so replacing the handler later needs no new
 * wiring.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;

public class ActivityCourseChapterInfoBindingImpl extends ActivityCourseChapterInfoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the resource ids of views without binding expressions to their slot in the bindings
        // array. Slots 0 and 1, the root and ivCourseBack, are not listed here and are found
        // through their layout tags instead.
        sViewsWithIds.put(R.id.baseToolBar, 2);
        sViewsWithIds.put(R.id.videoplayer, 3);
        sViewsWithIds.put(R.id.iv_play, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.tv_course_chapter_name, 6);
        sViewsWithIds.put(R.id.iv_mine_avatar, 7);
        sViewsWithIds.put(R.id.tv_docrtor_name, 8);
        sViewsWithIds.put(R.id.tv_docrtor_org_job, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.tv_course_chapter_intro, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public ActivityCourseChapterInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 12 slots: index 0 for the root, 1 for ivCourseBack, and 2 through 11 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCourseChapterInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.allaria.library.widget.image.NiceImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) bindings[3]
            );
        // Clears the binding tags used during view lookup from the back icon and the root, so they
        // no longer hold binding markers after setup.
        this.ivCourseBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // binding instead of creating another.
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, replacing the all-ones start value, so that
                // executeBindings sees 0x2 and attaches the listener.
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
        // Id 1 is the Click variable. Any other id returns false, so the caller can tell the
        // variable was not applied.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.CourseChapterInfoActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.CourseChapterInfoActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0x1 even though executeBindings checks only 0x2. The new value takes effect
            // because the click callback reads mClick.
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
        // Copies and clears the flags in one locked step. A flag raised by another thread during
        // the pass is therefore kept for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.CourseChapterInfoActivity.ClickProxy click = mClick;
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivCourseBack.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mClick when the click happens. sourceId and the clicked view are ignored because
        // only this one callback exists. If no ClickProxy has been set, the click does nothing.
        com.allaria.transplant.ui.activity.CourseChapterInfoActivity.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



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
