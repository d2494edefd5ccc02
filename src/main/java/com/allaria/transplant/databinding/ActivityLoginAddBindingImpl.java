/*
 * Binds the views of a login layout to a LoginViewModel and an AddLoginActivity.LoginClickProxy,
 * pushing values out to the views and pulling edited text back into the model. The constructor
 * takes the views found by mapBindings, creates eight click callbacks and calls invalidateAll.
 * After that, the setters and changes in the view model's four observable fields set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * updates only the views tied to them, and re-registers observers whenever the model may have
 * changed; edited text returns to the model through three inverse listeners, and clicks reach the
 * proxy through _internalCallbackOnClick, keyed by source id.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

public class ActivityLoginAddBindingImpl extends ActivityLoginAddBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    /**
     * sIncludes is null because the layout has no included bindings; sViewsWithIds lists views
     * that carry no expression but must still be looked up by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 15 and 16 are the slots mapBindings fills for these two views, and the private
        // constructor passes bindings[15] and bindings[16] on to the superclass.
        sViewsWithIds.put(R.id.tool_bar_back, 15);
        sViewsWithIds.put(R.id.ll_login_check, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final com.allaria.library.widget.roundview.RoundTextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView6;
    @NonNull
    private final android.widget.CheckBox mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edtNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when edtName's text changes and copies the current text into viewModel.phoneCode.
        // mViewModel is read once into a local so a concurrent setViewModel cannot swap it between
        // the null check and the call. A null view model or null phoneCode field drops the edit
        // silently. Setting phoneCode marks flag 0x1, and the next pass writes the same text back
        // through TextViewBindingAdapter.setText, which leaves the view alone when the text has
        // not changed.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneCode.get()
            //         is viewModel.phoneCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtName);
            // localize variables for thread safety
            // viewModel
            com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.phoneCode != null
                boolean viewModelPhoneCodeJavaLangObjectNull = false;
                // viewModel.phoneCode
                com.allaria.library.common.core.databinding.StringObservableField viewModelPhoneCode = null;
                // viewModel.phoneCode
                viewModelPhoneCode = viewModel.getPhoneCode();

                viewModelPhoneCodeJavaLangObjectNull = (viewModelPhoneCode) != (null);
                if (viewModelPhoneCodeJavaLangObjectNull) {




                    viewModelPhoneCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same pattern for mboundView1: its text is written into viewModel.phoneOneKey,
     * and nothing is written when the view model or that field is null.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneOneKey.get()
            //         is viewModel.phoneOneKey.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel.phoneOneKey != null
            boolean viewModelPhoneOneKeyJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneOneKey
            com.allaria.library.common.core.databinding.StringObservableField viewModelPhoneOneKey = null;
            // viewModel
            com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhoneOneKey = viewModel.getPhoneOneKey();

                viewModelPhoneOneKeyJavaLangObjectNull = (viewModelPhoneOneKey) != (null);
                if (viewModelPhoneOneKeyJavaLangObjectNull) {

                    viewModelPhoneOneKey.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same pattern for the edit field mboundView6, feeding viewModel.password. Because
     * password emptiness drives mboundView7's visibility, typing the first character makes that
     * checkbox appear on the next pass.
     */
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel
            com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            com.allaria.library.common.core.databinding.StringObservableField viewModelPassword = null;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each callback field wraps this binding with a fixed source id. The field number and the id
     * differ (mCallback39 carries id 1, mCallback46 id 8), so follow the pairing in the
     * constructor, not the name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    /**
     * mapBindings walks root and fills a 17-slot array (indexes 0 to 16) with the views the layout
     * marks, using sViewsWithIds to find the two id-only views.
     */
    public ActivityLoginAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLoginAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the local field ids 0 to 3 used by
        // updateRegistration and onFieldChange; bindings[12] and bindings[2] become
        // cbxLotteryDaleto and edtName.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[12]
            , (com.allaria.library.widget.lineview.PowerfulEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            );
        // Clearing each view's tag removes the marker that was used to locate it in the bindings
        // array.
        this.cbxLotteryDaleto.setTag(null);
        this.edtName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.allaria.library.widget.roundview.RoundTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.CheckBox) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag stores this binding on root so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // listeners
        mCallback39 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        // Source ids map to proxy calls in _internalCallbackOnClick: 1 clear, 2 login, 3 one_key,
        // 4 qq, 5 wb, 6 wx, 7 yhxy, 8 ysxy.
        mCallback45 = new com.allaria.transplant.generated.callback.OnClickListener(this, 7);
        mCallback43 = new com.allaria.transplant.generated.callback.OnClickListener(this, 5);
        mCallback42 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
        mCallback40 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback46 = new com.allaria.transplant.generated.callback.OnClickListener(this, 8);
        mCallback44 = new com.allaria.transplant.generated.callback.OnClickListener(this, 6);
        mCallback41 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        // invalidateAll runs last so the first binding pass, which attaches these callbacks to
        // views, sees every callback field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because every update mask in
                // executeBindings includes 0x80. This single bit therefore refreshes every view
                // and also attaches the listeners, which happens only under this bit. On the first
                // call, from the constructor, it also replaces the initial -1 held in mDirtyFlags.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; the field is read under the same lock the
            // setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type fails the cast with ClassCastException.
        if (3 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.login.AddLoginActivity.LoginClickProxy) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the value: no dirty bit, notification or rebind follows, so setting it alone
        // changes no view.
        this.mView = View;
    }
    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.login.AddLoginActivity.LoginClickProxy Click) {
        // Flag 0x20 feeds only the 0xa0 mask, so a new proxy has its OnCheckedChangeListener
        // re-read and reapplied to both checkboxes. Click callbacks need no rebinding because
        // _internalCallbackOnClick reads mClick at click time.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.LoginViewModel ViewModel) {
        // Flag 0x40 is part of every view-model mask (0xc1, 0xc2, 0xc4, 0xc8). The next pass
        // therefore re-reads all four observable fields from the new model and moves the observers
        // onto them. A null model binds every value as null, empty or false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration (0 phoneCode, 1 phoneOneKey, 2
        // password, 3 isShowOneKey). Returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneCode((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneOneKey((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((com.allaria.library.common.core.databinding.StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelIsShowOneKey((com.allaria.library.common.core.databinding.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneCode(com.allaria.library.common.core.databinding.StringObservableField ViewModelPhoneCode, int fieldId) {
        // fieldId 0 means the whole observable changed; any other property id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneOneKey(com.allaria.library.common.core.databinding.StringObservableField ViewModelPhoneOneKey, int fieldId) {
        // Flag 0x2 refreshes only mboundView1's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(com.allaria.library.common.core.databinding.StringObservableField ViewModelPassword, int fieldId) {
        // Flag 0x4 refreshes mboundView6's text and mboundView7's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowOneKey(com.allaria.library.common.core.databinding.BooleanObservableField ViewModelIsShowOneKey, int fieldId) {
        // Flag 0x8 refreshes mboundView8's visibility and mboundView4's label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits inside the lock means a change that arrives during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All results start as null, 0 or false, which is what the views receive when the model or
        // one of its fields is null.
        android.widget.CompoundButton.OnCheckedChangeListener clickGetOnCheckedChangeListener = null;
        com.allaria.transplant.ui.activity.login.AddLoginActivity.LoginClickProxy click = mClick;
        int viewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLength = 0;
        boolean viewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt0ViewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt0 = false;
        int viewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt0ViewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt00 = 0;
        java.lang.String viewModelPhoneCodeGet = null;
        java.lang.String viewModelIsShowOneKeyJavaLangObjectNullViewModelIsShowOneKeyGetJavaLangStringLoginSubmitOneViewModelIsShowOneKeyJavaLangObjectNullViewModelIsShowOneKeyGetJavaLangStringLoginSubmitOneJavaLangStringLoginNext = null;
        java.lang.String viewModelPhoneOneKeyGet = null;
        com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel = mViewModel;
        com.allaria.library.common.core.databinding.BooleanObservableField viewModelIsShowOneKey = null;
        java.lang.String viewModelPasswordGet = null;
        java.lang.Boolean viewModelIsShowOneKeyJavaLangObjectNullViewModelIsShowOneKeyGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowOneKeyGet = false;
        int viewModelPasswordJavaLangObjectNullViewModelPasswordGetJavaLangStringLength = 0;
        boolean viewModelPasswordJavaLangObjectNullViewModelPasswordGetJavaLangStringLengthInt0 = false;
        com.allaria.library.common.core.databinding.StringObservableField viewModelPhoneCode = null;
        com.allaria.library.common.core.databinding.StringObservableField viewModelPhoneOneKey = null;
        com.allaria.library.common.core.databinding.StringObservableField viewModelPassword = null;
        int viewModelIsShowOneKeyJavaLangObjectNullViewModelIsShowOneKeyGetViewGONEViewVISIBLE = 0;
        int viewModelPasswordJavaLangObjectNullViewModelPasswordGetJavaLangStringLengthInt0ViewModelPasswordJavaLangObjectNullViewModelPasswordGetJavaLangStringLengthInt00 = 0;

        // Runs on a click change or a full invalidation. With a null click the listener stays
        // null, and null is what gets applied to the checkboxes below.
        if ((dirtyFlags & 0xa0L) != 0) {



            if (click != null) {
                // read click.OnCheckedChangeListener
                clickGetOnCheckedChangeListener = click.getOnCheckedChangeListener();
            }
        }
        // 0xcf joins every bit that depends on the view model; each block inside tests its own
        // narrower mask.
        if ((dirtyFlags & 0xcfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel.phoneCode
                    viewModelPhoneCode = null;
                if (viewModel != null) {
                    // read viewModel.phoneCode
                    viewModelPhoneCode = viewModel.getPhoneCode();
                }
                // updateRegistration moves the slot-0 observer from the previous phoneCode object
                // to this one, so replacing the model stops events from the old field; passing
                // null only unregisters.
                updateRegistration(0, viewModelPhoneCode);


                // A null field or null text counts as length 0. For example, "" gives 0 and GONE,
                // while "12" gives 2 and VISIBLE for mboundView3.
                if (viewModelPhoneCode != null) {
                    // read viewModel.phoneCode.get()
                    viewModelPhoneCodeGet = viewModelPhoneCode.get();
                }

                    // read viewModel.phoneCode.get().length()
                    viewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLength = (viewModelPhoneCodeGet) != (null) ? viewModelPhoneCodeGet.length() : 0;

                    // read viewModel.phoneCode.get().length() > 0
                    viewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt0ViewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt0 = (viewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLength) > (0);

                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt0ViewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read  viewModel.phoneCode.get().length() > 0 ? View.VISIBLE : View.GONE
                    viewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt0ViewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt00 = ((viewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt0ViewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel.phoneOneKey
                    viewModelPhoneOneKey = null;
                if (viewModel != null) {
                    // read viewModel.phoneOneKey
                    viewModelPhoneOneKey = viewModel.getPhoneOneKey();
                }
                // The slot-1 observer follows the current phoneOneKey, whose text goes straight to
                // mboundView1 with no derived values.
                updateRegistration(1, viewModelPhoneOneKey);


                if (viewModelPhoneOneKey != null) {
                    // read viewModel.phoneOneKey.get()
                    viewModelPhoneOneKeyGet = viewModelPhoneOneKey.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel.password
                    viewModelPassword = null;
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                // The slot-2 observer follows password; the length test below works like the one
                // for phoneCode but drives mboundView7.
                updateRegistration(2, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }

                    // read viewModel.password.get().length()
                    viewModelPasswordJavaLangObjectNullViewModelPasswordGetJavaLangStringLength = (viewModelPasswordGet) != (null) ? viewModelPasswordGet.length() : 0;

                    // read viewModel.password.get().length() > 0
                    viewModelPasswordJavaLangObjectNullViewModelPasswordGetJavaLangStringLengthInt0 = (viewModelPasswordJavaLangObjectNullViewModelPasswordGetJavaLangStringLength) > (0);

                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelPasswordJavaLangObjectNullViewModelPasswordGetJavaLangStringLengthInt0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read  viewModel.password.get().length() > 0 ? View.VISIBLE : View.GONE
                    viewModelPasswordJavaLangObjectNullViewModelPasswordGetJavaLangStringLengthInt0ViewModelPasswordJavaLangObjectNullViewModelPasswordGetJavaLangStringLengthInt00 = ((viewModelPasswordJavaLangObjectNullViewModelPasswordGetJavaLangStringLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel.isShowOneKey
                    viewModelIsShowOneKey = null;
                if (viewModel != null) {
                    // read viewModel.isShowOneKey
                    viewModelIsShowOneKey = viewModel.isShowOneKey();
                }
                // The slot-3 observer follows isShowOneKey, and safeUnbox turns a null field or
                // null Boolean into false.
                updateRegistration(3, viewModelIsShowOneKey);


                if (viewModelIsShowOneKey != null) {
                    // read viewModel.isShowOneKey.get()
                    viewModelIsShowOneKeyJavaLangObjectNullViewModelIsShowOneKeyGet = viewModelIsShowOneKey.get();
                }


                // read safeUnbox(viewModel.isShowOneKey.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowOneKeyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowOneKeyJavaLangObjectNullViewModelIsShowOneKeyGet);
                // When the value is true, mboundView8 is hidden and mboundView4 reads login_next;
                // when it is false or null, mboundView8 shows and the label is login_submit_one.
                // The strings come from mboundView4's resources, so they follow its current
                // configuration.
                if((dirtyFlags & 0xc8L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowOneKeyGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read  safeUnbox(viewModel.isShowOneKey.get()) ? View.GONE : View.VISIBLE
                    viewModelIsShowOneKeyJavaLangObjectNullViewModelIsShowOneKeyGetViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowOneKeyGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read safeUnbox(viewModel.isShowOneKey.get()) ? @string/login_next : @string/login_submit_one
                    viewModelIsShowOneKeyJavaLangObjectNullViewModelIsShowOneKeyGetJavaLangStringLoginSubmitOneViewModelIsShowOneKeyJavaLangObjectNullViewModelIsShowOneKeyGetJavaLangStringLoginSubmitOneJavaLangStringLoginNext = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowOneKeyGet) ? (mboundView4.getResources().getString(R.string.login_next)) : (mboundView4.getResources().getString(R.string.login_submit_one)));
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Both checkboxes get the same listener from the proxy, so one handler serves
            // cbxLotteryDaleto and mboundView7.
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.checkChange(this.cbxLotteryDaleto, clickGetOnCheckedChangeListener);
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.checkChange(this.mboundView7, clickGetOnCheckedChangeListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtName, viewModelPhoneCodeGet);
            // mboundView3 is shown only while edtName's bound text is non-empty, and clicking it
            // calls click.clear() via id 1.
            this.mboundView3.setVisibility(viewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt0ViewModelPhoneCodeJavaLangObjectNullViewModelPhoneCodeGetJavaLangStringLengthInt00);
        }
        // Listeners are attached only on a full invalidation, because the click callbacks are
        // final and the inverse listeners are set once, so ordinary passes skip this block.
        if ((dirtyFlags & 0x80L) != 0) {

            // Null is passed for the before, on and after hooks, so each watcher only reports
            // changes to its inverse listener, completing two-way binding for edtName, mboundView1
            // and mboundView6.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            // Pairs with the constructor's ids: mboundView3 1, mboundView4 2, mboundView5 3,
            // mboundView9 4, mboundView10 5, mboundView11 6, mboundView13 7, mboundView14 8.
            this.mboundView10.setOnClickListener(mCallback43);
            this.mboundView11.setOnClickListener(mCallback44);
            this.mboundView13.setOnClickListener(mCallback45);
            this.mboundView14.setOnClickListener(mCallback46);
            this.mboundView3.setOnClickListener(mCallback39);
            this.mboundView4.setOnClickListener(mCallback40);
            this.mboundView5.setOnClickListener(mCallback41);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            this.mboundView9.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneOneKeyGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelIsShowOneKeyJavaLangObjectNullViewModelIsShowOneKeyGetJavaLangStringLoginSubmitOneViewModelIsShowOneKeyJavaLangObjectNullViewModelIsShowOneKeyGetJavaLangStringLoginSubmitOneJavaLangStringLoginNext);
            this.mboundView8.setVisibility(viewModelIsShowOneKeyJavaLangObjectNullViewModelIsShowOneKeyGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPasswordGet);
            // mboundView7 is visible only while password is non-empty, for example "a" gives
            // VISIBLE and "" or null gives GONE.
            this.mboundView7.setVisibility(viewModelPasswordJavaLangObjectNullViewModelPasswordGetJavaLangStringLengthInt0ViewModelPasswordJavaLangObjectNullViewModelPasswordGetJavaLangStringLengthInt00);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.allaria.transplant.ui.activity.login.AddLoginActivity.LoginClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // mClick is read once before the switch, so a concurrent setClick cannot change it
        // mid-call. A null proxy, or an id outside 1 to 8, does nothing.
        switch(sourceId) {
            case 1: {
                // click
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clear();
                }
                break;
            }
            case 7: {
                // click
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.yhxy();
                }
                break;
            }
            case 5: {
                // click
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.wb();
                }
                break;
            }
            case 4: {
                // click
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.qq();
                }
                break;
            }
            case 2: {
                // click
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.login();
                }
                break;
            }
            case 8: {
                // click
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.ysxy();
                }
                break;
            }
            case 6: {
                // click
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.wx();
                }
                break;
            }
            case 3: {
                // click
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.one_key();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneCode
        flag 1 (0x2L): viewModel.phoneOneKey
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.isShowOneKey
        flag 5 (0x20L): click
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
        flag 10 (0x400L): viewModel.password.get().length() > 0 ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.password.get().length() > 0 ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.phoneCode.get().length() > 0 ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.phoneCode.get().length() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
