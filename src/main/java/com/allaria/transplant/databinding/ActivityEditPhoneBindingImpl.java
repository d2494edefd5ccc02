/*
 * Binds the edit-phone screen to a UserViewModel. The phone code and SMS code fields are two-way
 * bound, a label shows the user's phone from detailData, and three views forward clicks to an
 * EditPhoneActivity.ClickProxy. Setters and observed-field changes only set bits in mDirtyFlags
 * and request a rebind; executeBindings later takes those bits and updates just the views they
 * cover. Text typed into the two edit fields flows back into the view model through the inverse
 * listeners, which in turn raises a field change and a rebind. Clicks read mClick when they
 * happen, so replacing the proxy takes effect without rebinding.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityEditPhoneBindingImpl extends ActivityEditPhoneBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout has no included layouts and no views found by id alone, so
     * mapBindings locates every view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView phoneText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText phoneCodeEdit;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView clearIcon;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText smsCodeEdit;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView commitButton;
    /**
     * The three callbacks are attached once, on a full rebind. They hold no view-model state, so
     * no dirty bit tracks them.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    // listeners
    private InverseBindingListener phoneCodeWatcher = new InverseBindingListener() {
        // Fires when phoneCodeEdit's text changes and copies that text into viewModel.phoneCode.
        // mViewModel is read once into a local so it cannot change between the null check and the
        // write.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneCode.get()
            //         is viewModel.getPhoneCode().set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneCodeEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhoneCode()
            com.allaria.library.common.core.databinding.StringObservableField viewModelPhoneCode = null;
            // viewModel
            com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = mViewModel;
            // viewModel.getPhoneCode() != null
            boolean viewModelPhoneCodeJavaLangObjectNull = false;



            // With no view model, or a view model without a phoneCode field, the typed text is
            // dropped rather than stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhoneCode = viewModel.getPhoneCode();

                viewModelPhoneCodeJavaLangObjectNull = (viewModelPhoneCode) != (null);
                if (viewModelPhoneCodeJavaLangObjectNull) {




                    // Setting the field reports a change for local field 0, which sets bit 0x1 and
                    // schedules a rebind that writes the same text back.
                    // TextViewBindingAdapter.setText leaves the view alone when the text already
                    // matches, so the round trip stops there.
                    viewModelPhoneCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as phoneCodeWatcher, for smsCodeEdit. The text goes into viewModel.smsCode only
     * when both the view model and the field are non-null, and the resulting change sets bit 0x2.
     */
    private InverseBindingListener smsCodeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            //         is viewModel.getSmsCode().set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(smsCodeEdit);
            // localize variables for thread safety
            // viewModel.getSmsCode()
            com.allaria.library.common.core.databinding.StringObservableField viewModelSmsCode = null;
            // viewModel
            com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSmsCode() != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSmsCode = viewModel.getSmsCode();

                viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
                if (viewModelSmsCodeJavaLangObjectNull) {




                    viewModelSmsCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Dirty flag: 0x1 phoneCode, 0x2 smsCode, 0x4 detailData, 0x10 click, 0x20 viewModel, 0x40 full rebind
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 7-slot array from the root. Index 0 is the root LinearLayout, indices 1
     * to 4 and 6 are the bound views kept below, and index 5 is handed to the superclass.
     */
    public ActivityEditPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed up is the number of observed local fields, matching ids 0 (phoneCode), 1
     * (smsCode) and 2 (detailData) in onFieldChange.
     */
    private ActivityEditPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once mapBindings has used it to find the view, leaving the tag free
        // for other use.
        this.rootLayout.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[1];
        this.phoneText.setTag(null);
        this.phoneCodeEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.phoneCodeEdit.setTag(null);
        this.clearIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.clearIcon.setTag(null);
        this.smsCodeEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[4];
        this.smsCodeEdit.setTag(null);
        this.commitButton = (com.allaria.library.widget.roundview.RoundTextView) bindings[6];
        this.commitButton.setTag(null);
        this.tvTimer.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        // The source ids given here are the ones _internalCallbackOnClick switches on: 1 for
        // clear, 2 for sms, 3 for commit.
        mCallback1 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        // Starts with only the full-rebind bit 0x40 set, so the first executeBindings pass fills
        // every view and attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. 0x40 is contained in every
                // mask executeBindings tests, so this single bit makes the next pass redo all of
                // its work.
                mDirtyFlags = 64L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations in a row
        // are handled by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings, which is the only place
        // the flags are cleared.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 3 is view, 1 is click and 4 is viewModel. Any other id is left
     * alone and reported with false. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.login.EditPhoneActivity.ClickProxy) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the view. executeBindings reads nothing from mView, so no dirty bit or rebind is
     * needed.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    /**
     * Sets bit 0x10 and notifies property 1. executeBindings has no step for that bit, because the
     * click callbacks read mClick each time a view is clicked.
     */
    public void setClick(@Nullable com.allaria.transplant.ui.activity.login.EditPhoneActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is part of every data mask (0x61, 0x62, 0x64). A new view model therefore re-reads
     * all three fields and moves the change registrations over to them.
     */
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Called when an observed object reports a change. localFieldId says which of the three
     * registrations fired, matching the ids given to updateRegistration and
     * updateLiveDataRegistration in executeBindings. A true result means the change marked a dirty
     * bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneCode((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSmsCode((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelDetailData((androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change, marks bit 0x1; any other property id is ignored. The
     * smsCode and detailData handlers below follow the same rule with bits 0x2 and 0x4.
     */
    private boolean onChangeViewModelPhoneCode(com.allaria.library.common.core.databinding.StringObservableField ViewModelPhoneCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(com.allaria.library.common.core.databinding.StringObservableField ViewModelSmsCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailData(androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo> ViewModelDetailData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Pushes view-model values into the views for whichever bits are set. Each block runs only
     * when its mask overlaps the snapshot. Every mask includes 0x20 (new view model) and 0x40
     * (full rebind) as well as its own field bit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives during the pass then
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPhoneCodeGetLength = 0;
        com.allaria.transplant.ui.activity.login.EditPhoneActivity.ClickProxy click = mClick;
        java.lang.CharSequence viewModelDetailDataGetPhoneJava0LangStringViewPhoneTextGetResourcesGetStringR2String = null;
        com.allaria.transplant.ui.viewmodel.UserViewModel viewModel = mViewModel;
        com.allaria.library.common.core.databinding.StringObservableField viewModelPhoneCode = null;
        int viewModelPhoneCodeVISIBLEGONE = 0;
        androidx.lifecycle.MutableLiveData<com.allaria.library.common.core.user.UserInfo> viewModelDetailData = null;
        java.lang.String ViewModelPhoneCodeGet = null;
        java.lang.String viewModelDetailDataGetPhoneJava0LangStringPhone = null;
        java.lang.String stringObservableFieldViewModelSmsCodeGet = null;
        com.allaria.library.common.core.databinding.StringObservableField stringObservableFieldViewModelSmsCode = null;
        com.allaria.library.common.core.user.UserInfo viewModelDetailDataGetPhoneJava0LangStringValue = null;


        // 0x67 is the union of the three data masks below, so these reads are skipped when only
        // the click bit 0x10 is set.
        if ((dirtyFlags & 0x67L) != 0) {



                if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneCode
                        viewModelPhoneCode = viewModel.getPhoneCode();
                    }
                    // Moves the change registration for local field 0 onto the current phoneCode
                    // field. Passing null when there is no view model drops the old registration.
                    updateRegistration(0, viewModelPhoneCode);


                    // A null field or null text counts as length 0. For example, text "123" has
                    // length 3, so the clear icon gets 0 (VISIBLE); empty or null text gives 8
                    // (GONE).
                    if (viewModelPhoneCode != null) {
                        // read viewModel.phoneCode.get()
                        ViewModelPhoneCodeGet = viewModelPhoneCode.get();
                    }


                        // read ((viewModel.phoneCode.get()) != (null)) ? (viewModel.phoneCode.get().length()) : (0)
                        viewModelPhoneCodeGetLength = ((ViewModelPhoneCodeGet) != (null)) ? (ViewModelPhoneCodeGet.length()) : (0);
                        // read (viewModel.phoneCode.get().length()) > (0)
                        boolean stringJava0LangStringLength0 = (viewModelPhoneCodeGetLength) > (0);
                    if((dirtyFlags & 0x61L) != 0) {
                        if(stringJava0LangStringLength0) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read (viewModel.phoneCode.get().length()) > (0) ? 0 : 8
                        viewModelPhoneCodeVISIBLEGONE = ((stringJava0LangStringLength0) ? (0) : (8));
                }
                // For smsCode, the field is registered as local field 1 and its current text,
                // possibly null, is kept for smsCodeEdit.
                if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsCode
                        stringObservableFieldViewModelSmsCode = viewModel.getSmsCode();
                    }
                    updateRegistration(1, stringObservableFieldViewModelSmsCode);


                    if (stringObservableFieldViewModelSmsCode != null) {
                        // read viewModel.smsCode.get()
                        stringObservableFieldViewModelSmsCodeGet = stringObservableFieldViewModelSmsCode.get();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailData
                        viewModelDetailData = viewModel.getDetailData();
                    }
                    // detailData is a MutableLiveData, so it is registered through
                    // updateLiveDataRegistration as local field 2; changes it reports are handled
                    // by case 2 of onFieldChange.
                    updateLiveDataRegistration(2, viewModelDetailData);


                    // With no UserInfo value the phone is null. That null is still passed as the
                    // format argument of R.string.bind_user_phone rather than skipping the label.
                    if (viewModelDetailData != null) {
                        // read viewModel.detailData.getValue()
                        viewModelDetailDataGetPhoneJava0LangStringValue = viewModelDetailData.getValue();
                    }


                        // read (viewModel.detailData.getValue()) != (null) ? (viewModel.detailData.getValue().getPhone()) : (null)
                        viewModelDetailDataGetPhoneJava0LangStringPhone = ((viewModelDetailDataGetPhoneJava0LangStringValue) != (null)) ? (viewModelDetailDataGetPhoneJava0LangStringValue.getPhone()) : (null);

                        // read R.string.bind_user_phone formatted with the phone number
                        viewModelDetailDataGetPhoneJava0LangStringViewPhoneTextGetResourcesGetStringR2String = phoneText.getResources().getString(R.string.bind_user_phone, viewModelDetailDataGetPhoneJava0LangStringPhone);
                }
        }
        // Each setter block below uses the same mask as the block that computed its value, so a
        // view is touched only when that value was recomputed in this pass.
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelDetailDataGetPhoneJava0LangStringViewPhoneTextGetResourcesGetStringR2String);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneCodeEdit, ViewModelPhoneCodeGet);
            // The text and the icon visibility come from the same read, so the icon matches what
            // the field shows after this pass.
            this.clearIcon.setVisibility(viewModelPhoneCodeVISIBLEGONE);
        }
        // Listeners are attached only on a full rebind, from invalidateAll or the first pass.
        // Changing click or viewModel needs no re-attachment.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneCodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneCodeWatcher);
            this.clearIcon.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.smsCodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, smsCodeWatcher);
            this.commitButton.setOnClickListener(mCallback3);
            this.tvTimer.setOnClickListener(mCallback2);
        }
        // smsCodeEdit gets the value read under mask 0x62; a null value is handed to setText as it
        // is.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsCodeEdit, stringObservableFieldViewModelSmsCodeGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.allaria.transplant.ui.activity.login.EditPhoneActivity.ClickProxy click = mClick;



        // The source id picks the proxy method: 1 is clear from clearIcon, 2 is sms from tvTimer
        // and 3 is commit from commitButton. A click while no proxy is set does nothing, and an
        // unknown id matches no case.
        switch(sourceId) {
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // click.sms()

                    click.sms();
                }
                break;
            }
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // click.clear()

                    click.clear();
                }
                break;
            }
            case 3: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // click.commit()

                    click.commit();
                }
                break;
            }
        }
    }
}
