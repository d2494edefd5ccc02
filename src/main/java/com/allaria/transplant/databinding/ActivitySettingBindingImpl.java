/*
 * Concrete binding for activity_setting that looks up two views with ids, keeps eight tagged views
 * of its own, and routes clicks on seven TextViews to the ClickProxy. The constructor fills a
 * ten-slot array via mapBindings, builds one listener per clickable view, and calls invalidateAll,
 * whose full-pass flag makes the first executeBindings attach those listeners. setViewModel and
 * setClick store their values, flag them and request a rebind, but only the full-pass flag changes
 * any view. At click time _internalCallbackOnClick reads mClick afresh and calls the proxy method
 * for the clicked view's source id.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

/**
 * Binding for activity_setting with no expressions: the views with ids are looked up, and each
 * click view calls its method on the click proxy; the variables are stored for the screen to read
 * back.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views with ids take slots 8 and 9 because slots 0 to 7 hold the root and the seven
        // tagged TextViews.
        sViewsWithIds.put(R.id.idv_setting_cache, 8);
        sViewsWithIds.put(R.id.sb_not, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback7;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, seven TextViews and the two views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[8]
            , (com.allaria.library.widget.SlideButton) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        // Each listener carries this binding as its Listener and a source id from 1 to 7, the ids
        // _internalCallbackOnClick switches on; mCallbackN is later attached to mboundViewN.
        mCallback2 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.allaria.transplant.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.allaria.transplant.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.allaria.transplant.generated.callback.OnClickListener(this, 7);
        // The listeners must exist before this call, since the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass flag; it replaces the all-ones start value, so the
                // viewModel and click bits start clear.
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
        // Id 4 selects the view model and id 1 the click proxy, matching the ids these setters
        // pass to notifyPropertyChanged; any other id returns false.
        if (4 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.UserViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.SettingActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1 only; executeBindings acts on 0x4, so a new model alone changes no
            // view.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers registered with addOnPropertyChangedCallback see the change under id 4.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.SettingActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // For example, setClick after the first pass leaves the flags at 0x2; 0x2 & 0x4 is 0,
            // so the listeners are not attached again, yet they stay in place and the next click
            // reads the new proxy.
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
            // Copying and zeroing under the lock lets setters running meanwhile flag a fresh pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        // the click listeners are attached once, on the first full pass
        if ((dirtyFlags & 0x4L) != 0) {
            // Each TextView gets the listener with its own number, so a tap on mboundView3 reaches
            // case 3.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // a click with no proxy set is ignored
        com.allaria.transplant.ui.activity.SettingActivity.ClickProxy click = mClick;
        // The local copy makes the null check and the call use the same proxy.
        if (click == null) {
            return;
        }
        // Ids 1 to 7 call account, clear, logout, switch_account, aboutUs, autoSend and
        // cancellation in that order; any other id does nothing.
        switch(sourceId) {
            case 1: {
                click.account();
                break;
            }
            case 2: {
                click.clear();
                break;
            }
            case 3: {
                click.logout();
                break;
            }
            case 4: {
                click.switch_account();
                break;
            }
            case 5: {
                click.aboutUs();
                break;
            }
            case 6: {
                click.autoSend();
                break;
            }
            case 7: {
                click.cancellation();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
