/*
 * Fills the question screen from QuestionViewModel.questionInfoData, a MutableLiveData holding a
 * QuestionBean: patient name, sex and age, the two avatars, and the doctor's name, office and
 * post, which show only once the question is received. The LiveData is registered in observable
 * slot 0, so a new value sets bit 0x1 through onChangeViewModelQuestionInfoData and schedules a
 * rebind. Setting the view model sets 0x8, setting the proxy sets 0x4, and invalidateAll sets
 * 0x10. executeBindings reads the bean only when a bit in 0x19 is set, works out visibilities and
 * formatted strings, and writes them to the views. Only the 0x10 pass installs the cancel button's
 * listener, which forwards taps to ask on the current proxy.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.allaria.transplant.R;
import com.allaria.transplant.data.response.QuestionBean;
import com.allaria.transplant.generated.callback.OnClickListener;

public class ActivityQuestion1BindingImpl extends ActivityQuestion1Binding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have ids but no expressions, so they sit at indices 10 to 12, after
        // the root at 0 and the nine bound views at 1 to 9.
        sViewsWithIds.put(R.id.tv_question_stauts, 10);
        sViewsWithIds.put(R.id.rv_question_info, 11);
        sViewsWithIds.put(R.id.rv_question_image, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityQuestion1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, nine bound views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityQuestion1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable local field: slot 0 holds the questionInfoData LiveData.
        super(bindingComponent, root, 1
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[9]
            , (com.allaria.library.widget.image.NiceImageView) bindings[3]
            , (com.allaria.library.widget.image.NiceImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Binding tags are reset on every view that mapBindings found through them; the id-only
        // views are left as they are.
        this.btnQuestionCancle.setTag(null);
        this.ivQuestionDoctorAvatar.setTag(null);
        this.ivQuestionPatientAvatar.setTag(null);
        this.llQuestionDoctor.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvQuestionDcotor.setTag(null);
        this.tvQuestionDoctorName.setTag(null);
        this.tvQuestionDoctorSubject.setTag(null);
        this.tvQuestionPatientGender.setTag(null);
        this.tvQuestionPatientName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside the 0x19 mask, so the first pass both reads questionInfoData
                // and installs the cancel listener.
                mDirtyFlags = 0x10L;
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
        // Ids 3, 1 and 4 select view, click and viewModel; any other id returns false.
        if (3 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.QuestionInfoChatActivity.ClickProxy) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.QuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // Sets no dirty bit and requests no rebind, because no binding reads mView.
        this.mView = View;
    }
    public void setClick(@Nullable com.allaria.transplant.ui.activity.QuestionInfoChatActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 lies outside both masks that executeBindings tests, so a new proxy alone redraws
            // nothing; the listener already reads mClick on each tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.QuestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies inside the 0x19 mask, so the next pass reads questionInfoData from the new
            // view model and moves the LiveData observation to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuestionInfoData((MutableLiveData<QuestionBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuestionInfoData(MutableLiveData<QuestionBean> ViewModelQuestionInfoData, int fieldId) {
        // fieldId 0 is what a LiveData registration reports when its value changes; returning true
        // tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during this pass
            // sets new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelQuestionInfoDataSex = null;
        java.lang.String viewModelQuestionInfoDataAgeStr = null;
        com.allaria.transplant.ui.activity.QuestionInfoChatActivity.ClickProxy Click = mClick;
        java.lang.String viewModelQuestionInfoDataIcon = null;
        java.lang.String viewModelQuestionInfoDataRespondentOffice = null;
        java.lang.String viewModelQuestionInfoDataRespondentIcon = null;
        java.lang.String viewModelQuestionInfoDataRespondentPost = null;
        java.lang.String stringFormatViewModelQuestionInfoDataRespondentOfficeViewModelQuestionInfoDataRespondentPost = null;
        java.lang.String viewModelQuestionInfoDataRespondentName = null;
        java.lang.String viewModelQuestionInfoDataRealName = null;
        com.allaria.transplant.ui.viewmodel.QuestionViewModel viewModel = mViewModel;
        int viewModelQuestionInfoDataIsReceiveViewGONEViewVISIBLE = 0;
        boolean viewModelQuestionInfoDataRespondentIconNull = false;
        boolean viewModelQuestionInfoDataIsReceive = false;
        java.lang.String stringFormatViewModelQuestionInfoDataSexViewModelQuestionInfoDataAgeStr = null;
        boolean viewModelQuestionInfoDataIconNull = false;
        int viewModelQuestionInfoDataIsReceiveViewVISIBLEViewGONE = 0;
        MutableLiveData<QuestionBean> viewModelQuestionInfoData = null;
        QuestionBean viewModelQuestionInfoDataValue = null;

        // 0x19 is 0x1 (data changed), 0x8 (view model replaced) and 0x10 (full invalidation); any
        // of them recomputes every data-driven view.
        if ((dirtyFlags & 0x19L) != 0) {


            // With no view model, every value below stays null or false, and the screen falls back
            // to the not-received layout.
            if (viewModel != null) {
                // read viewModel.questionInfoData
                viewModelQuestionInfoData = viewModel.getQuestionInfoData();
            }
            // Registering slot 0 moves the observer to the current LiveData; passing null removes
            // the old observer.
            updateLiveDataRegistration(0, viewModelQuestionInfoData);


            if (viewModelQuestionInfoData != null) {
                // read viewModel.questionInfoData.getValue()
                viewModelQuestionInfoDataValue = viewModelQuestionInfoData.getValue();
            }


            // A null bean leaves every string null and isReceive false.
            if (viewModelQuestionInfoDataValue != null) {
                // read viewModel.questionInfoData.icon
                viewModelQuestionInfoDataIcon = viewModelQuestionInfoDataValue.getIcon();
                // read viewModel.questionInfoData.isReceive
                viewModelQuestionInfoDataIsReceive = viewModelQuestionInfoDataValue.isReceive();
                // read viewModel.questionInfoData.respondentOffice
                viewModelQuestionInfoDataRespondentOffice = viewModelQuestionInfoDataValue.getRespondent_officed();
                // read viewModel.questionInfoData.ageStr()
                viewModelQuestionInfoDataAgeStr = viewModelQuestionInfoDataValue.ageStr();
                // read viewModel.questionInfoData.sex
                viewModelQuestionInfoDataSex = viewModelQuestionInfoDataValue.getSex();
                // read viewModel.questionInfoData.respondentPost
                viewModelQuestionInfoDataRespondentPost = viewModelQuestionInfoDataValue.getRespondent_position();
                // read viewModel.questionInfoData.realName
                viewModelQuestionInfoDataRealName = viewModelQuestionInfoDataValue.getReal_name();
                // read viewModel.questionInfoData.respondentName
                viewModelQuestionInfoDataRespondentName = viewModelQuestionInfoDataValue.getRespondent_name();
                // read viewModel.questionInfoData.respondentIcon
                viewModelQuestionInfoDataRespondentIcon = viewModelQuestionInfoDataValue.getRespondent_icon();
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelQuestionInfoDataIsReceive) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read viewModel.questionInfoData.icon == null
            viewModelQuestionInfoDataIconNull = viewModelQuestionInfoDataIcon == null;
            // read viewModel.questionInfoData.isReceive ? View.VISIBLE : View.GONE
            viewModelQuestionInfoDataIsReceiveViewVISIBLEViewGONE = ((viewModelQuestionInfoDataIsReceive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.questionInfoData.isReceive ? View.GONE : View.VISIBLE
            viewModelQuestionInfoDataIsReceiveViewGONEViewVISIBLE = ((viewModelQuestionInfoDataIsReceive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read String.format("%s\t\t%s",viewModel.questionInfoData.sex,viewModel.questionInfoData.ageStr())
            stringFormatViewModelQuestionInfoDataSexViewModelQuestionInfoDataAgeStr = java.lang.String.format("%s\t\t%s",viewModelQuestionInfoDataSex,viewModelQuestionInfoDataAgeStr);
            // read String.format("%s\t\t%s",viewModel.questionInfoData.respondentOffice,viewModel.questionInfoData.respondentPost)
            stringFormatViewModelQuestionInfoDataRespondentOfficeViewModelQuestionInfoDataRespondentPost = java.lang.String.format("%s\t\t%s",viewModelQuestionInfoDataRespondentOffice,viewModelQuestionInfoDataRespondentPost);
            // read viewModel.questionInfoData.respondentIcon == null
            viewModelQuestionInfoDataRespondentIconNull = viewModelQuestionInfoDataRespondentIcon == null;
            if((dirtyFlags & 0x19L) != 0) {
                if (viewModelQuestionInfoDataIconNull) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if (viewModelQuestionInfoDataIsReceive) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if (viewModelQuestionInfoDataRespondentIconNull) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }


        // Views are written only under the same mask, so a change to Click or View alone leaves
        // them untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            this.btnQuestionCancle.setVisibility(viewModelQuestionInfoDataIsReceiveViewGONEViewVISIBLE);
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.imageUrl(this.ivQuestionDoctorAvatar, ((viewModelQuestionInfoDataRespondentIconNull) ? ("") : (viewModelQuestionInfoDataRespondentIcon)));
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.imageUrl(this.ivQuestionPatientAvatar, ((viewModelQuestionInfoDataIconNull) ? ("") : (viewModelQuestionInfoDataIcon)));
            this.llQuestionDoctor.setVisibility(viewModelQuestionInfoDataIsReceiveViewVISIBLEViewGONE);
            this.tvQuestionDcotor.setVisibility(viewModelQuestionInfoDataIsReceiveViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText leaves the TextView alone when the new text equals
            // the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionDoctorName, viewModelQuestionInfoDataRespondentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionDoctorSubject, stringFormatViewModelQuestionInfoDataRespondentOfficeViewModelQuestionInfoDataRespondentPost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionPatientGender, stringFormatViewModelQuestionInfoDataSexViewModelQuestionInfoDataAgeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionPatientName, viewModelQuestionInfoDataRealName);
        }
        // Installed only on the full-invalidation bit; later proxy changes are picked up by the
        // tap handler instead.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnQuestionCancle.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Click != null
        boolean ClickJavaLangObjectNull = false;
        // Click
        com.allaria.transplant.ui.activity.QuestionInfoChatActivity.ClickProxy Click = mClick;



        // A tap with no proxy bound is ignored.
        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {




            Click.ask();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.questionInfoData
        flag 1 (0x2L): view
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.questionInfoData.isReceive ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.questionInfoData.isReceive ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.questionInfoData.isReceive ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.questionInfoData.isReceive ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.questionInfoData.icon == null
        flag 10 (0x400L): viewModel.questionInfoData.icon == null
        flag 11 (0x800L): viewModel.questionInfoData.respondentIcon == null
        flag 12 (0x1000L): viewModel.questionInfoData.respondentIcon == null
    flag mapping end*/
}
