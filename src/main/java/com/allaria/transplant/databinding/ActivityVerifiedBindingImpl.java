/*
 * Connects the clickable views of the verification form layout to a VerifiedActivity.ClickProxy.
 * The constructor locates the layout's views through mapBindings and passes them to
 * ActivityVerifiedBinding. It then builds ten click listeners numbered 1 to 10 and calls
 * invalidateAll, so the first executeBindings pass attaches each listener to its view. Every
 * listener calls back into _internalCallbackOnClick, which reads the current mClick when the click
 * happens and calls the proxy method for that listener's number. mDirtyFlags is the state shared
 * between the setters and executeBindings, and it is read or written only while holding this
 * object's lock.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

/**
 * Implements the callback Listener interface so that each numbered OnClickListener built in the
 * constructor can route its click back into this instance.
 */
public class ActivityVerifiedBindingImpl extends ActivityVerifiedBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist in this layout, so mapBindings has none to resolve.
        sIncludes = null;
        // Maps a view id to its slot in the bindings array, for views found only by id. For
        // example, R.id.rg goes to slot 16, which the constructor later casts to RadioGroup. Slots
        // 0 to 10 are not listed here and are filled by mapBindings from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_question_step, 11);
        sViewsWithIds.put(R.id.ll_question_step2, 12);
        sViewsWithIds.put(R.id.item_verified_name, 13);
        sViewsWithIds.put(R.id.item_verified_card, 14);
        sViewsWithIds.put(R.id.item_verified_sex, 15);
        sViewsWithIds.put(R.id.rg, 16);
        sViewsWithIds.put(R.id.radioButton_xiaoxi1, 17);
        sViewsWithIds.put(R.id.radioButton_xiaoxi, 18);
        sViewsWithIds.put(R.id.item_verified_email, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback8;
    /**
     * Each listener is created with the number in its name. That number becomes the sourceId that
     * picks the branch in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public ActivityVerifiedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, so slots 0 to 19 are valid. It must stay above the
        // highest slot used, which is 19 for item_verified_email.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityVerifiedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. A wrong index either
        // throws ClassCastException or binds a field to the wrong view. The 0 is the count of
        // observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[10]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[14]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[19]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[5]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[6]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[13]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[8]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[15]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[9]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (com.allaria.library.widget.roundview.RoundLinearLayout) bindings[12]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[16]
            );
        // Clears the tags the mapping step read from the bound views, so none of them keeps a
        // leftover tag value.
        this.btnNext.setTag(null);
        this.itemVerifiedGoodat.setTag(null);
        this.itemVerifiedHosptial.setTag(null);
        this.itemVerifiedPosition.setTag(null);
        this.itemVerifiedStudy.setTag(null);
        this.itemVerifiedSubject.setTag(null);
        this.ivDelBack.setTag(null);
        this.ivDelFront.setTag(null);
        this.ivUploadBack.setTag(null);
        this.ivUploadFront.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup or bind on the same root can
        // find it.
        setRootTag(root);
        // listeners
        mCallback8 = new com.allaria.transplant.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.allaria.transplant.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.allaria.transplant.generated.callback.OnClickListener(this, 10);
        mCallback9 = new com.allaria.transplant.generated.callback.OnClickListener(this, 9);
        mCallback7 = new com.allaria.transplant.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.allaria.transplant.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        // Without this call no view would ever receive a listener. The field's all-ones initial
        // value is replaced here by the single 0x2 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Any pending 0x1 bit is dropped, which loses
                // nothing because 0x2 is the only bit executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from a setter or invalidateAll until the next executeBindings clears the
        // flags.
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
        // Id 1 is the only variable this layout accepts. Any other id changes nothing and returns
        // false, so the caller can tell the variable does not belong here.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.login.VerifiedActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.login.VerifiedActivity.ClickProxy Click) {
        // The listeners read mClick at click time, so a new proxy applies to the next click even
        // before the rebind runs. Passing null makes every click do nothing.
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks Click. On its own it makes executeBindings do no work, because
            // listeners are attached only under 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers using id 1, the same id that setVariable routes to setClick.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observed field exists whose change
        // could require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter that runs during this
        // pass sets bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.login.VerifiedActivity.ClickProxy click = mClick;
        // For example, after setClick alone dirtyFlags is 0x1, so 0x1 & 0x2 is 0 and nothing is
        // reattached. That is enough, since the attached listeners already look up mClick on each
        // click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnNext.setOnClickListener(mCallback10);
            this.itemVerifiedGoodat.setOnClickListener(mCallback5);
            this.itemVerifiedHosptial.setOnClickListener(mCallback6);
            this.itemVerifiedPosition.setOnClickListener(mCallback8);
            this.itemVerifiedStudy.setOnClickListener(mCallback9);
            this.itemVerifiedSubject.setOnClickListener(mCallback7);
            this.ivDelBack.setOnClickListener(mCallback4);
            this.ivDelFront.setOnClickListener(mCallback2);
            this.ivUploadBack.setOnClickListener(mCallback3);
            this.ivUploadFront.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The sourceId values map to views and methods as follows: 1 ivUploadFront to front, 2
        // ivDelFront to del_front, 3 ivUploadBack to back, 4 ivDelBack to del_back, 5
        // itemVerifiedGoodat to good_at, 6 itemVerifiedHosptial to hosptial, 7 itemVerifiedSubject
        // to subject, 8 itemVerifiedPosition to position, 9 itemVerifiedStudy to tech, and 10
        // btnNext to next.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Click
                com.allaria.transplant.ui.activity.login.VerifiedActivity.ClickProxy Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;

                // The null test and the call use the same local reference, so a later
                // setClick(null) cannot turn the call into a NullPointerException. If no proxy is
                // set, the click is ignored. Every branch below follows this pattern.
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.front();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Click
                com.allaria.transplant.ui.activity.login.VerifiedActivity.ClickProxy Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.del_front();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Click
                com.allaria.transplant.ui.activity.login.VerifiedActivity.ClickProxy Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.back();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // Click
                com.allaria.transplant.ui.activity.login.VerifiedActivity.ClickProxy Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.del_back();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // Click
                com.allaria.transplant.ui.activity.login.VerifiedActivity.ClickProxy Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.good_at();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // Click
                com.allaria.transplant.ui.activity.login.VerifiedActivity.ClickProxy Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.hosptial();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // Click
                com.allaria.transplant.ui.activity.login.VerifiedActivity.ClickProxy Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.subject();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // Click
                com.allaria.transplant.ui.activity.login.VerifiedActivity.ClickProxy Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.position();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // Click
                com.allaria.transplant.ui.activity.login.VerifiedActivity.ClickProxy Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.tech();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // Click
                com.allaria.transplant.ui.activity.login.VerifiedActivity.ClickProxy Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.next();
                }
                break;
            }
            // Only numbers 1 to 10 are ever created in the constructor, so any other id simply
            // does nothing.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
}
