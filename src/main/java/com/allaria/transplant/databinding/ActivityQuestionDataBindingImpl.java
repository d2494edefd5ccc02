/*
 * Binds activity_question_data to a QuestionViewModel. It maps the inflated views into the
 * parent's fields and watches the model's questionInfoData LiveData. On each rebind it copies
 * respondent and patient fields from the current QuestionBean into two avatar images and four text
 * views. Setters and LiveData changes OR bits into mDirtyFlags under a lock and ask for a rebind;
 * executeBindings then snapshots and clears those bits and refreshes only when a relevant bit is
 * set. The cancel button's listener is attached once and forwards each click to whichever
 * ClickProxy is current at that moment.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;

public class ActivityQuestionDataBindingImpl extends ActivityQuestionDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no expression are looked up by id and stored at indices 8 to 12 of the
        // bindings array, after indices 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_question_stauts, 8);
        sViewsWithIds.put(R.id.tv_question_dcotor, 9);
        sViewsWithIds.put(R.id.ll_question_doctor, 10);
        sViewsWithIds.put(R.id.rv_question_info, 11);
        sViewsWithIds.put(R.id.rv_question_image, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback55;
    // dirty flags: 0x1 questionInfoData, 0x4 click, 0x8 viewModel, 0x10 initial bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityQuestionDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array: the root at index 0, then indices 1 to 12 read
        // in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, and slot 0 is the questionInfoData LiveData. Each
        // bindings index is cast to the type the parent expects; for example, index 7 becomes the
        // cancel button and index 8 the status text.
        super(bindingComponent, root, 1
            , (com.allaria.library.widget.roundview.RoundTextView) bindings[7]
            , (com.allaria.library.widget.image.NiceImageView) bindings[1]
            , (com.allaria.library.widget.image.NiceImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags on the views at indices 0 to 7 once they are held in fields.
        this.btnQuestionCancle.setTag(null);
        this.ivQuestionDoctorAvatar.setTag(null);
        this.ivQuestionPatientAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvQuestionDoctorName.setTag(null);
        this.tvQuestionDoctorSubject.setTag(null);
        this.tvQuestionPatientGender.setTag(null);
        this.tvQuestionPatientName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new OnClickListener(this, 1);
        // Schedules the first pass, which attaches the click listener and fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone forces a full refresh, because every view-updating branch in
                // executeBindings tests a mask that contains 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter call or a LiveData change until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 1 = click, 3 = view, 4 = viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the value was
        // ignored. A value of the wrong type for a known id fails the cast.
        boolean variableSet = true;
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
        // Only stored: no dirty bit and no rebind, and executeBindings never reads it.
        this.mView = View;
    }
    public void setClick(@Nullable com.allaria.transplant.ui.activity.QuestionInfoChatActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 is in no mask that executeBindings tests, so this rebind redraws nothing; the
            // new proxy takes effect because the click callback reads mClick at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.QuestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 re-runs the data block in executeBindings, which fetches questionInfoData from
            // the new model and moves the LiveData observer onto it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the questionInfoData LiveData, is observed. Returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuestionInfoData((androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.QuestionBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuestionInfoData(androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.QuestionBean> ViewModelQuestionInfoData, int fieldId) {
        // fieldId 0 means the whole value changed; any other id is ignored and returns false.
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
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelQuestionInfoDataIconEmpty = false;
        boolean viewModelRespondentIconEmpty = false;
        java.lang.String viewModelQuestionInfoDataSexStringFormatSSSStr = null;
        com.allaria.transplant.data.response.QuestionBean viewModelQuestionInfoDataValue = null;
        java.lang.String viewModelQuestionInfoDataRespondentPosition = null;
        java.lang.String viewModelQuestionInfoDataGetRespondentOfficed = null;
        java.lang.String viewModelQuestionInfoDataGetIcon = null;
        com.allaria.transplant.ui.activity.QuestionInfoChatActivity.ClickProxy click = mClick;
        androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.QuestionBean> viewModelQuestionInfoData = null;
        com.allaria.transplant.ui.viewmodel.QuestionViewModel viewModel = mViewModel;
        java.lang.String viewModelRespondentIcon = null;
        java.lang.String viewModelQuestionInfoDataAgeStrAgeStr = null;
        java.lang.String viewModelQuestionInfoDataSex = null;
        java.lang.String viewModelQuestionInfoDataRealName = null;
        java.lang.String viewModelRespondentName = null;
        java.lang.String EMPTY_STRING_VALUE1 = "";
        java.lang.String viewModelQuestionInfoDataRespondentOfficed = null;
        java.lang.String EMPTY_STRING_VALUE2 = "";

        // 0x19 combines the initial bind (0x10), a newly set view model (0x8) and a changed
        // LiveData value (0x1); any one of them re-reads every bean field.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.questionInfoData
                    viewModelQuestionInfoData = viewModel.getQuestionInfoData();
                }
                // Observes the LiveData in slot 0 and replaces any earlier registration. A null
                // value, as after setViewModel(null), drops the observer.
                updateLiveDataRegistration(0, viewModelQuestionInfoData);


                if (viewModelQuestionInfoData != null) {
                    // read viewModel.questionInfoData.getValue()
                    viewModelQuestionInfoDataValue = viewModelQuestionInfoData.getValue();
                }


                // With no view model, no LiveData or no value, every field below stays null.
                if (viewModelQuestionInfoDataValue != null) {
                    // read viewModel.questionInfoData.getValue().getIcon()
                    viewModelQuestionInfoDataGetIcon = viewModelQuestionInfoDataValue.getIcon();
                    // read viewModel.questionInfoData.getValue().getRespondent_officed()
                    viewModelQuestionInfoDataGetRespondentOfficed = viewModelQuestionInfoDataValue.getRespondent_officed();
                    // read viewModel.questionInfoData.getValue().ageStr()
                    viewModelQuestionInfoDataAgeStrAgeStr = viewModelQuestionInfoDataValue.ageStr();
                    // read viewModel.questionInfoData.getValue().getSex()
                    viewModelQuestionInfoDataSex = viewModelQuestionInfoDataValue.getSex();
                    // read viewModel.questionInfoData.getValue().getRespondent_position()
                    viewModelQuestionInfoDataRespondentPosition = viewModelQuestionInfoDataValue.getRespondent_position();
                    // read viewModel.questionInfoData.getValue().getReal_name()
                    viewModelQuestionInfoDataRealName = viewModelQuestionInfoDataValue.getReal_name();
                    // read viewModel.questionInfoData.getValue().getRespondent_name()
                    viewModelRespondentName = viewModelQuestionInfoDataValue.getRespondent_name();
                    // read viewModel.questionInfoData.getValue().getRespondent_icon()
                    viewModelRespondentIcon = viewModelQuestionInfoDataValue.getRespondent_icon();
                }


                // read viewModel.questionInfoData.getValue().getIcon() == null
                viewModelQuestionInfoDataIconEmpty = (viewModelQuestionInfoDataGetIcon) == (null);


            // String.format prints a null argument as "null". Sex "F" and age "30" become F, two
            // tabs, 30, while a missing bean gives null, two tabs, null.
            viewModelQuestionInfoDataSexStringFormatSSSStr = java.lang.String.format("%s\t\t%s", viewModelQuestionInfoDataSex, viewModelQuestionInfoDataAgeStrAgeStr);
            // The subject line joins respondent_officed and respondent_position with two tabs,
            // with the same null printing as the gender line.
            viewModelQuestionInfoDataRespondentOfficed = java.lang.String.format("%s\t\t%s", viewModelQuestionInfoDataGetRespondentOfficed, viewModelQuestionInfoDataRespondentPosition);

                // read viewModel.questionInfoData.getValue().getRespondent_icon() == null
                viewModelRespondentIconEmpty = (viewModelRespondentIcon) == (null);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelQuestionInfoDataIconEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelRespondentIconEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.questionInfoData.getValue().getIcon() == null ? "" : viewModel.questionInfoData.getValue().getIcon()
                viewModelQuestionInfoDataGetIcon = ((viewModelQuestionInfoDataIconEmpty) ? (EMPTY_STRING_VALUE1) : (viewModelQuestionInfoDataGetIcon));

                // read viewModel.questionInfoData.getValue().getRespondent_icon() == null ? "" : viewModel.questionInfoData.getValue().getRespondent_icon()
                viewModelRespondentIcon = ((viewModelRespondentIconEmpty) ? (EMPTY_STRING_VALUE2) : (viewModelRespondentIcon));
        }

        // Attached only on the first pass: mCallback55 is final and looks up the proxy on every
        // click, so it never needs to be attached again.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnQuestionCancle.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both icon URLs arrive here as the empty string when null. The respondent's icon and
            // name go to the doctor views, and the bean's own icon and real_name go to the patient
            // views.
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.imageUrl(this.ivQuestionDoctorAvatar, viewModelRespondentIcon);
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.imageUrl(this.ivQuestionPatientAvatar, viewModelQuestionInfoDataGetIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionDoctorName, viewModelRespondentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionDoctorSubject, viewModelQuestionInfoDataRespondentOfficed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionPatientGender, viewModelQuestionInfoDataSexStringFormatSSSStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionPatientName, viewModelQuestionInfoDataRealName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.allaria.transplant.ui.activity.QuestionInfoChatActivity.ClickProxy click = mClick;


        // sourceId is not checked because 1 is the only callback id created. A null proxy turns
        // the click into a no-op; otherwise the click calls ask().
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.ask();
        }
    }
}
