/*
 * Keeps one EditText in two-way sync with the view model's SMS code field and sends taps on three
 * TextViews to the click proxy. Setters and field-change callbacks only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views the bits cover. The SMS code field is watched through local field slot 0,
 * so a change to its value sets flag 0x8 and refreshes the text, while typing writes back through
 * the inverse listener. The listeners and the text watcher are attached only on a full pass, flag
 * 0x4.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

/**
 * Binding for activity_cancellation with no expressions: the views with ids are looked up, and
 * each click view calls its method on the click proxy; the variables are stored for the screen to
 * read back.
 */
public class ActivityCancellationBindingImpl extends ActivityCancellationBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_timer goes into slot 4 of the bindings array, which the constructor casts and passes
        // up as tvTimer.
        sViewsWithIds.put(R.id.tv_timer, 4);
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
    private final androidx.appcompat.widget.AppCompatEditText mboundView5;
    // two-way: the typed text goes back into viewModel.getSmsCode()
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // The field is read once into a local, so the null check and the write below see the
            // same view model.
            com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = mViewModel;
            // If either the view model or its SMS code field is null, the typed text is dropped
            // rather than stored.
            if (viewModel != null && viewModel.getSmsCode() != null) {
                viewModel.getSmsCode().set(text);
            }
        }
    };
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public ActivityCancellationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: indices 0 to 3 and 5 hold the tagged views read below, and index
        // 4 is filled from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCancellationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single registration slot 0 that executeBindings
        // uses for the SMS code field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatEditText) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        // Each listener carries a source id that _internalCallbackOnClick switches on: 1 calls
        // clear, 2 calls commit and 3 calls sms.
        mCallback2 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones start value of mDirtyFlags with only the full-pass flag and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment, not OR: flag 0x4 alone passes both masks in
                // executeBindings, so any other pending bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-pass flag right after construction, means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 selects viewModel and id 1 selects click, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false so the caller knows nothing was
        // stored.
        if (4 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.UserViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.CancellationActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 is inside the 0xd mask, so a new view model re-registers the SMS code field
            // and resets the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.CancellationActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 0x2 is in no mask of executeBindings, so a new proxy changes no view and is
            // read at click time instead; for example, dirty bits of 0x2 give 0x2 & 0xd = 0 and
            // 0x2 & 0x4 = 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0: viewModel.getSmsCode(); a change of its value rebinds the text
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                // Flag 0x8 lets only the text branch run on the next pass.
                mDirtyFlags |= 0x8L;
            }
            // Returning true tells the base class the change needs a rebind.
            return true;
        }
        // Any other slot or field id is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a bit that a setter raises after
            // this point stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xd is 0x1 | 0x4 | 0x8, so a new view model, a full pass or a changed SMS code each
        // refresh the text.
        if ((dirtyFlags & 0xdL) != 0) {
            com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = mViewModel;
            // For example, with no view model the field is null, updateRegistration(0, null) drops
            // any earlier watch, and the EditText is given null text.
            com.allaria.library.common.core.databinding.StringObservableField field = viewModel != null ? viewModel.getSmsCode() : null;
            updateRegistration(0, field);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The inverse listener is hooked up only on the full pass; the three nulls mean no
            // before, on or after text-change callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, mboundView5androidTextAttrChanged);
        }
        // the click listeners are attached once, on the first full pass
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // a click with no proxy set is ignored
        com.allaria.transplant.ui.activity.CancellationActivity.ClickProxy click = mClick;
        if (click == null) {
            return;
        }
        // An id outside 1 to 3 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                click.clear();
                break;
            }
            case 2: {
                click.commit();
                break;
            }
            case 3: {
                click.sms();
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
        flag 3 (0x8L): viewModel.getSmsCode
    flag mapping end*/
}
