/*
 * Binds the login screen's views to a LoginViewModel and a LoginClickProxy. Three text fields show
 * the view model's phoneCode, phoneOneKey and password and write edits back to them, and eight
 * clickable views forward to named proxy methods. Some views' visibility and the submit view's
 * text follow whether phoneCode and password are empty and the isShowOneKey flag. Setters and
 * observable-field changes set bits in mDirtyFlags and request a rebind, and executeBindings later
 * takes those bits and refreshes only the views that depend on them. Text watchers and click
 * listeners are attached only in a pass marked by invalidateAll, which the constructor calls.
 */
package com.allaria.transplant.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allaria.library.common.core.databinding.BooleanObservableField;
import com.allaria.library.common.core.databinding.StringObservableField;
import com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter;
import com.allaria.library.widget.lineview.PowerfulEditText;
import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;
import com.allaria.transplant.ui.viewmodel.LoginViewModel;

/**
 * Implements OnClickListener.Listener so each of the eight click listeners built in the
 * constructor can call back into _internalCallbackOnClick with its own number.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the array built by
     * mapBindings; tool_bar_back lands in slot 15 and ll_login_check in slot 16, and both are
     * handed to the superclass constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_back, 15);
        sViewsWithIds.put(R.id.ll_login_check, 16);
    }

    // views
    private final android.widget.TextView mboundView1;
    /**
     * Views reached through binding expressions; the number in each name is the view's slot in the
     * bindings array.
     */
    private final android.widget.ImageView mboundView10;
    private final android.widget.ImageView mboundView11;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView13;
    private final android.widget.TextView mboundView14;
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    private final com.allaria.library.widget.roundview.RoundTextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final androidx.appcompat.widget.AppCompatEditText mboundView6;
    private final android.widget.CheckBox mboundView7;
    private final android.widget.LinearLayout mboundView8;
    private final android.widget.ImageView mboundView9;

    // listeners
    private final android.view.View.OnClickListener mCallback106;
    /**
     * Click listeners are numbered 1 to 8 at construction, and the number selects the case in
     * _internalCallbackOnClick, so mCallback101 runs case 1 and mCallback108 runs case 8.
     */
    private final android.view.View.OnClickListener mCallback104;
    private final android.view.View.OnClickListener mCallback102;
    private final android.view.View.OnClickListener mCallback108;
    private final android.view.View.OnClickListener mCallback107;
    private final android.view.View.OnClickListener mCallback105;
    private final android.view.View.OnClickListener mCallback103;
    private final android.view.View.OnClickListener mCallback101;

    // two-way binding: writes the edited text back into the view model
    private InverseBindingListener edtNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs whenever edtName's text changes and copies it into the view model's phoneCode
            // field; with a null view model or field the edit is dropped. A rebind this causes
            // calls TextViewBindingAdapter.setText with the same text, which that adapter ignores,
            // so no loop forms.
            String nameRightNow = TextViewBindingAdapter.getTextString(edtName);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                StringObservableField name = viewModel.getPhoneCode();
                if (name != null) {
                    name.set(nameRightNow);
                }
            }
        }
    };
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back for mboundView1, stored into phoneOneKey.
            String tfPhoneRightNow = TextViewBindingAdapter.getTextString(mboundView1);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                StringObservableField name = viewModel.getPhoneOneKey();
                if (name != null) {
                    name.set(tfPhoneRightNow);
                }
            }
        }
    };
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back for mboundView6, stored into password.
            String tfPwdRightNow = TextViewBindingAdapter.getTextString(mboundView6);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                StringObservableField name = viewModel.getPassword();
                if (name != null) {
                    name.set(tfPwdRightNow);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and collects 17 views into an array indexed by binding slot,
     * including the two id-only views listed in sViewsWithIds.
     */
    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can register, matching local ids 0
        // to 3 used by updateRegistration and onFieldChange; slots 12, 2, 16 and 15 become the
        // superclass's view fields.
        super(bindingComponent,
                root,
                4,
                (android.widget.CheckBox) bindings[12],
                (PowerfulEditText) bindings[2],
                (android.widget.LinearLayout) bindings[16],
                (LinearLayout) bindings[15]
        );
        // Clears the tag each bound view carried so mapBindings could find it.
        this.cbxLotteryDaleto.setTag(null);
        this.edtName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 =
                (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 =
                (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 =
                (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 =
                (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 =
                (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 =
                (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 =
                (com.allaria.library.widget.roundview.RoundTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 =
                (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 =
                (androidx.appcompat.widget.AppCompatEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 =
                (android.widget.CheckBox) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 =
                (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 =
                (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.mCallback106 = new OnClickListener(this, 6);
        this.mCallback104 = new OnClickListener(this, 4);
        this.mCallback102 = new OnClickListener(this, 2);
        this.mCallback108 = new OnClickListener(this, 8);
        this.mCallback107 = new OnClickListener(this, 7);
        this.mCallback105 = new OnClickListener(this, 5);
        this.mCallback103 = new OnClickListener(this, 3);
        this.mCallback101 = new OnClickListener(this, 1);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone satisfies every mask tested in executeBindings,
            // so any partial bits already pending are covered.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a field change not yet bound, counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids map as 3 to view, 1 to click and 4 to viewModel; any other id returns false
        // to report it was not applied.
        if (3 == variableId) {
            setView((android.view.View) variable);
        } else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.login.LoginActivity.LoginClickProxy) variable);
        } else if (4 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(android.view.View View) {
        this.mView = View;
    }

    @Override
    public void setClick(com.allaria.transplant.ui.activity.login.LoginActivity.LoginClickProxy Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0x20 makes the next pass fetch the checked-change listener from the new proxy;
            // click handlers need no rebind because they read mClick at click time.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that property 1 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.allaria.transplant.ui.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is in every view-model mask (0xc1, 0xc2, 0xc4, 0xc8), so a new view model
            // refreshes all four fields and moves the field registrations onto its objects.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 phoneCode, 1 phoneOneKey, 2
        // password, 3 isShowOneKey; an unknown id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPhoneCode((StringObservableField) object, fieldId);
            case 1:
                return onChangeViewModelPhoneOneKey((StringObservableField) object, fieldId);
            case 2:
                return onChangeViewModelPassword((StringObservableField) object, fieldId);
            case 3:
                return onChangeViewModelIsShowOneKey((BooleanObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPhoneCode(StringObservableField ViewModelPhoneCode, int fieldId) {
        // Only fieldId 0, a change of the whole field, marks bit 0x1 and returns true so a rebind
        // is requested; other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPhoneOneKey(StringObservableField ViewModelPhoneOneKey, int fieldId) {
        // Same pattern, marking bit 0x2 for phoneOneKey.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPassword(StringObservableField ViewModelPassword, int fieldId) {
        // Same pattern, marking bit 0x4 for password.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsShowOneKey(BooleanObservableField ViewModelIsShowOneKey, int fieldId) {
        // Same pattern, marking bit 0x8 for isShowOneKey.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Dirty bits are 0x1 phoneCode, 0x2 phoneOneKey, 0x4 password and 0x8 isShowOneKey for field
     * changes, 0x20 click, 0x40 viewModel and 0x80 full rebind. Each block tests a mask of the
     * bits its views depend on, for example 0xc2 is full, viewModel or phoneOneKey, so a phoneCode
     * change (0x1) updates only edtName and mboundView3.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving while views are being
        // updated sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.widget.CompoundButton.OnCheckedChangeListener viewModelCbxCheckListener = null;
        com.allaria.transplant.ui.activity.login.LoginActivity.LoginClickProxy click = mClick;

        com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel = mViewModel;
        StringObservableField viewModelPhoneCode = null;
        java.lang.String viewModelPhoneCodeGet = null;
        StringObservableField viewModelPhoneOneKey = null;
        java.lang.String viewModelPhoneOneKeyGet = null;
        StringObservableField viewModelPassword = null;
        java.lang.String viewModelPasswordGet = null;
        BooleanObservableField viewModelIsShowOneKey = null;
        java.lang.String viewModelIsShowOneKeySubmitText = null;
        // These hold View.VISIBLE or View.GONE for mboundView3, mboundView7 and mboundView8
        // respectively.
        int ctrlFlag2VISIBLEGONE = 0;
        int ctrlFlag3VISIBLEGONE1 = 0;
        int ctrlFlag0VISIBLEGONE2 = 0;

        // 0xa0 means full rebind or click change; with a null click the listener stays null and is
        // passed on as null.
        if ((dirtyFlags & 0xa0L) != 0) {
            if (click != null) {
                viewModelCbxCheckListener = click.getOnCheckedChangeListener();
            }
        }
        // 0xcf covers every bit that touches view-model data, so a click-only change skips all the
        // reads below.
        if ((dirtyFlags & 0xcfL) != 0) {
            // read viewModel.phoneCode
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelPhoneCode = viewModel.getPhoneCode();
                }
                // Registers the current phoneCode field under local id 0 so its changes reach
                // onFieldChange; a null field, as with a null view model, clears the registration.
                updateRegistration(0, viewModelPhoneCode);
                if (viewModelPhoneCode != null) {
                    viewModelPhoneCodeGet = viewModelPhoneCode.get();
                }
                // Null and empty both count as empty: "86" has length 2 and gives VISIBLE for
                // mboundView3, while "" or null gives GONE.
                boolean viewModelPhoneCodeNotEmpty =
                        (viewModelPhoneCodeGet != null ? viewModelPhoneCodeGet.length() : 0) > 0;
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModelPhoneCodeNotEmpty) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                ctrlFlag2VISIBLEGONE = viewModelPhoneCodeNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // read viewModel.phoneOneKey
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    viewModelPhoneOneKey = viewModel.getPhoneOneKey();
                }
                updateRegistration(1, viewModelPhoneOneKey);
                if (viewModelPhoneOneKey != null) {
                    viewModelPhoneOneKeyGet = viewModelPhoneOneKey.get();
                }
            }
            // read viewModel.password
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                }
                updateRegistration(2, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
                // A non-empty password shows mboundView7; empty or null hides it.
                boolean viewModelPasswordNotEmpty =
                        (viewModelPasswordGet != null ? viewModelPasswordGet.length() : 0) > 0;
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModelPasswordNotEmpty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                ctrlFlag3VISIBLEGONE1 = viewModelPasswordNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // read viewModel.isShowOneKey
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    viewModelIsShowOneKey = viewModel.isShowOneKey();
                }
                updateRegistration(3, viewModelIsShowOneKey);
                // safeUnbox turns a missing field or a null value into false, which selects GONE
                // for mboundView8 and the login_submit_one text.
                boolean viewModelIsShowOneKeyGet = ViewDataBinding.safeUnbox(
                        viewModelIsShowOneKey != null ? viewModelIsShowOneKey.get() : null);
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModelIsShowOneKeyGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                ctrlFlag0VISIBLEGONE2 = viewModelIsShowOneKeyGet ? android.view.View.VISIBLE : android.view.View.GONE;

                // The submit view's text follows the same flag: true reads login_next and false
                // reads login_submit_one from mboundView4's resources.
                if (viewModelIsShowOneKeyGet) {
                    viewModelIsShowOneKeySubmitText = mboundView4.getResources().getString(R.string.login_next);
                } else {
                    viewModelIsShowOneKeySubmitText = mboundView4.getResources().getString(R.string.login_submit_one);
                }
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Both check boxes receive the same listener from the click proxy.
            CustomBindAdapter.checkChange(this.cbxLotteryDaleto, viewModelCbxCheckListener);
            CustomBindAdapter.checkChange(this.mboundView7, viewModelCbxCheckListener);
        }
        if ((dirtyFlags & 0xcfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                // edtName's text and mboundView3's visibility refresh only on full, viewModel or
                // phoneCode bits.
                TextViewBindingAdapter.setText(this.edtName, viewModelPhoneCodeGet);

                this.mboundView3.setVisibility(ctrlFlag2VISIBLEGONE);
            }
        }
        // Only a full pass attaches the text watchers and click listeners; partial passes leave
        // them in place.
        if ((dirtyFlags & 0x80L) != 0) {

            // Only the inverse listener is passed; the three null watcher slots add no other
            // callbacks.
            TextViewBindingAdapter.setTextWatcher(this.edtName, null, null, null, edtNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, mboundView6androidTextAttrChanged);

            // mboundView3 gets 1 (clear), mboundView4 gets 2 (login), mboundView5 gets 3
            // (one_key), mboundView9 gets 4 (qq), mboundView10 gets 5 (wb), mboundView11 gets 6
            // (wx), mboundView13 gets 7 (yhxy) and mboundView14 gets 8 (ysxy).
            this.mboundView10.setOnClickListener(mCallback105);
            this.mboundView11.setOnClickListener(mCallback106);
            this.mboundView13.setOnClickListener(mCallback107);
            this.mboundView14.setOnClickListener(mCallback108);
            this.mboundView3.setOnClickListener(mCallback101);
            this.mboundView4.setOnClickListener(mCallback102);
            this.mboundView5.setOnClickListener(mCallback103);
            this.mboundView9.setOnClickListener(mCallback104);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneOneKeyGet);
        }
        // Text and visibility for the isShowOneKey flag are applied together from the values
        // computed above.
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelIsShowOneKeySubmitText);
            this.mboundView8.setVisibility(ctrlFlag0VISIBLEGONE2);
        }
        // Password text and mboundView7's visibility refresh only on full, viewModel or password
        // bits.
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelPasswordGet);
            this.mboundView7.setVisibility(ctrlFlag3VISIBLEGONE1);
        }
    }

    // callback impls

    @Override
    public final void _internalCallbackOnClick(int bindingIndex, android.view.View view) {
        // Reads mClick at click time, so a proxy set later takes effect without re-attaching
        // listeners, and with no proxy the click does nothing. An index outside 1 to 8 matches no
        // case.
        switch (bindingIndex) {
            case 1:
                {
                    com.allaria.transplant.ui.activity.login.LoginActivity.LoginClickProxy click = mClick;
                    // click != null
                    boolean clickJavaLangObjectNull = false;
                    clickJavaLangObjectNull = (click) != (null);
                    if (clickJavaLangObjectNull) {
                        click.clear();
                    }
                }
                break;
            case 2:
            {
                com.allaria.transplant.ui.activity.login.LoginActivity.LoginClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.login();
                }
            }
            break;
            case 3:
            {
                com.allaria.transplant.ui.activity.login.LoginActivity.LoginClickProxy  onClick = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (onClick) != (null);
                if (clickJavaLangObjectNull) {
                    onClick.one_key();
                }
            }
            break;
            case 4:
                {
                    com.allaria.transplant.ui.activity.login.LoginActivity.LoginClickProxy onclick = mClick;
                    // click != null
                    boolean clickJavaLangObjectNull = false;
                    clickJavaLangObjectNull = (onclick) != (null);
                    if (clickJavaLangObjectNull) {
                        onclick.qq();
                    }
                }
                break;
            case 5:
                {
                    com.allaria.transplant.ui.activity.login.LoginActivity.LoginClickProxy  clickJavaLang = mClick;
                    // click != null
                    boolean clickJavaLangObjectNull = false;
                    clickJavaLangObjectNull = (clickJavaLang) != (null);
                    if (clickJavaLangObjectNull) {
                        clickJavaLang.wb();
                    }
                }
                break;
            case 6:
            {
                com.allaria.transplant.ui.activity.login.LoginActivity.LoginClickProxy value = mClick;
                boolean clickJavaLangObjectNull = (value) != (null);
                if (clickJavaLangObjectNull) {
                    value.wx();
                }
            }
            break;
            case 7:
                {
                    com.allaria.transplant.ui.activity.login.LoginActivity.LoginClickProxy clickComponent = mClick;

                    // click != null
                    boolean clickJavaLangObjectNull = false;
                    clickJavaLangObjectNull = (clickComponent) != (null);
                    if (clickJavaLangObjectNull) {
                        clickComponent.yhxy();
                    }
                }
                break;
            case 8:
                {
                    com.allaria.transplant.ui.activity.login.LoginActivity.LoginClickProxy click = mClick;

                    // click != null
                    boolean clickJavaLangObjectNull = false;
                    clickJavaLangObjectNull = (click) != (null);
                    if (clickJavaLangObjectNull) {
                        click.ysxy();
                    }
                }
                break;
        }
    }
}
