/*
 * Builds the activity_my_article binding from a view tree and routes clicks on one text view to
 * publishArticle on the screen's click proxy. mapBindings fills a five-slot array: slot 0 holds
 * the root LinearLayout, slot 1 the clickable text view, and slots 2 to 4 a sliding tab layout, a
 * text view and a ViewPager for the parent fields. A full pass, bit 0x2, attaches the click
 * listener. Bit 0x1 only records that the proxy changed, because the listener looks up mClick at
 * click time.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

/**
 * Binding for activity_my_article with no expressions: the views with ids are looked up, and each
 * click view calls its method on the click proxy; the variables are stored for the screen to read
 * back.
 */
public class ActivityMyArticleBindingImpl extends ActivityMyArticleBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each id to its slot; R.id.vp_my_article goes to slot 4, which the constructor casts
        // to ViewPager.
        sViewsWithIds.put(R.id.slide_tablayout, 2);
        sViewsWithIds.put(R.id.tv_create_article, 3);
        sViewsWithIds.put(R.id.vp_my_article, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMyArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root, the clickable view and the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMyArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor order: the tab layout from slot 2, the text
        // view from slot 3 and the ViewPager from slot 4.
        super(bindingComponent, root, 0
            , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, so the next executeBindings attaches the listener
                // whatever else was pending.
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
        // Id 1 matches the notifyPropertyChanged id in setClick; other ids return false and store
        // nothing. The cast throws ClassCastException if the value is not a
        // MyArticleActivity.ClickProxy.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.MyArticleActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted; clicks are then ignored until a proxy is set again.
     */
    public void setClick(@Nullable com.allaria.transplant.ui.activity.MyArticleActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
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
        // The flags are read and cleared under the lock, so a setClick arriving after the clear
        // keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the click listeners are attached once, on the first full pass
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // a click with no proxy set is ignored
        com.allaria.transplant.ui.activity.MyArticleActivity.ClickProxy click = mClick;
        if (click == null) {
            return;
        }
        switch(sourceId) {
            // Only id 1 exists, and any other id does nothing.
            case 1: {
                click.publishArticle();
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
