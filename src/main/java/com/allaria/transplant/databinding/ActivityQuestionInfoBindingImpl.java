/*
 * Fills the question detail screen from a view model: the record held in its questionInfoData
 * LiveData supplies two avatar URLs and four texts, and a cancel button forwards taps to a click
 * proxy. setClick, setViewModel and the LiveData change handler each OR a bit into mDirtyFlags
 * under the object lock, and a rebind follows. executeBindings takes and clears those bits,
 * rereads the view model, registers the LiveData again under local id 0 and writes every derived
 * value to the views. The cancel listener is attached only on a full invalidation, and the proxy
 * is looked up at each tap.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;

/**
 * Implementing the listener interface lets the single OnClickListener built in the constructor
 * call back into _internalCallbackOnClick with its source id.
 */
public class ActivityQuestionInfoBindingImpl extends ActivityQuestionInfoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag land at indices 8 to 12 of the
        // bindings array; indices 1 to 7 are the tagged views handed to the base constructor
        // below, and 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_question_stauts, 8);
        sViewsWithIds.put(R.id.tv_question_dcotor, 9);
        sViewsWithIds.put(R.id.ll_question_doctor, 10);
        sViewsWithIds.put(R.id.rv_question_info, 11);
        sViewsWithIds.put(R.id.rv_question_image, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback89;

    public ActivityQuestionInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 sizes the bindings array: the root at index 0, the tagged views 1 to 7 and the five
        // id-mapped views 8 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the questionInfoData LiveData,
        // registered under local id 0, is ever watched.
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
        // Each tagged view has its binding tag cleared once mapBindings has placed it in the
        // array.
        this.btnQuestionCancle.setTag(null);
        this.ivQuestionDoctorAvatar.setTag(null);
        this.ivQuestionPatientAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvQuestionDoctorName.setTag(null);
        this.tvQuestionDoctorSubject.setTag(null);
        this.tvQuestionPatientGender.setTag(null);
        this.tvQuestionPatientName.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that root
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback89 = new OnClickListener(this, 1);
        // Runs after mCallback89 exists, because the first pass under flag 0x10 hands that
        // listener to the cancel button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x10 alone makes executeBindings refresh every
                // view and reattach the listener, since each of its blocks tests a mask that
                // contains 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, so a pending 0x4 from setClick reports true until the next pass
        // clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 3 stores the view, 1 the click proxy and 4 the view model; any
     * other id leaves state unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.QuestionInfoActivity.ClickProxy) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.QuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, so nothing in
     * this layout refreshes when it changes.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    /**
     * Sets bit 0x4 and requests a rebind, but no view depends on that bit; the proxy is read again
     * in _internalCallbackOnClick at every tap, so a new proxy takes effect without a view update.
     */
    public void setClick(@Nullable com.allaria.transplant.ui.activity.QuestionInfoActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls inside mask 0x19, so the next pass rereads questionInfoData from the new model
     * and moves the LiveData registration to it.
     */
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.QuestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot used by updateLiveDataRegistration in executeBindings; no
                // other slot exists, so every other id yields false.
                return onChangeViewModelQuestionInfoData((androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.QuestionBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuestionInfoData(androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.QuestionBean> ViewModelQuestionInfoData, int fieldId) {
        // Only fieldId 0 marks the record stale: it sets bit 0x1, and the true result tells the
        // base class the bindings need a new pass.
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
        // Copy and zero the flags under the lock, so a change arriving during this pass sets fresh
        // bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String patientAvatar = null;
        com.allaria.transplant.ui.activity.QuestionInfoActivity.ClickProxy click = mClick;
        java.lang.String patientAvatarUrl = null;
        java.lang.String doctorName = null;
        com.allaria.transplant.data.response.QuestionBean questionInfoDataValue = null;
        java.lang.String genderStr = null;
        java.lang.String patientAge = null;
        com.allaria.transplant.ui.viewmodel.QuestionViewModel viewModel = mViewModel;
        java.lang.String doctorAvatar = null;
        boolean viewModelQuestionInfoDataPatientAvatarEmpty = false;
        java.lang.String doctorPositionStr = null;
        java.lang.String doctorOfficedStr = null;
        java.lang.String patientName = null;
        androidx.lifecycle.MutableLiveData<com.allaria.transplant.data.response.QuestionBean> viewModelQuestionInfoData = null;
        java.lang.String doctorAvatarUrl = null;
        java.lang.String genderAgeStr = null;
        java.lang.String doctorPosition = null;
        boolean viewModelQuestionInfoDataDoctorAvatarEmpty = false;

        // Mask 0x19 joins the LiveData bit 0x1, the view model bit 0x8 and the full-invalidation
        // bit 0x10; the click bit 0x4 lies outside it.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.questionInfoData
                    viewModelQuestionInfoData = viewModel.getQuestionInfoData();
                }
                // Registers the current LiveData, which may be null, under local id 0, so that its
                // updates come back through onFieldChange with that id.
                updateLiveDataRegistration(0, viewModelQuestionInfoData);


                if (viewModelQuestionInfoData != null) {
                    // read viewModel.questionInfoData.getValue()
                    questionInfoDataValue = viewModelQuestionInfoData.getValue();
                }

                if ((dirtyFlags & 0x19L) != 0) {
                    // With no view model, no LiveData or no value yet, every field stays null, and
                    // the null checks below turn both avatar URLs into empty strings.
                    if (questionInfoDataValue != null) {
                        // read viewModel.questionInfoData.getValue().getIcon()
                        patientAvatarUrl = questionInfoDataValue.getIcon();
                        // read viewModel.questionInfoData.getValue().getRespondent_officed()
                        doctorOfficedStr = questionInfoDataValue.getRespondent_officed();
                        // read viewModel.questionInfoData.getValue().ageStr()
                        patientAge = questionInfoDataValue.ageStr();
                        // read viewModel.questionInfoData.getValue().getSex()
                        genderStr = questionInfoDataValue.getSex();
                        // read viewModel.questionInfoData.getValue().getRespondent_position()
                        doctorPositionStr = questionInfoDataValue.getRespondent_position();
                        // read viewModel.questionInfoData.getValue().getReal_name()
                        patientName = questionInfoDataValue.getReal_name();
                        // read viewModel.questionInfoData.getValue().getRespondent_name()
                        doctorName = questionInfoDataValue.getRespondent_name();
                        // read viewModel.questionInfoData.getValue().getRespondent_icon()
                        doctorAvatarUrl = questionInfoDataValue.getRespondent_icon();
                    }


                    // read viewModel.questionInfoData.getValue().getIcon() == null
                    viewModelQuestionInfoDataPatientAvatarEmpty = (patientAvatarUrl) == (null);
                    // Bits 0x20 and 0x40, like 0x80 and 0x100 below, are set only on the local
                    // copy and record which side of each null check was taken.
                    if(viewModelQuestionInfoDataPatientAvatarEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }


                    // read String.format("%s\t\t%s", viewModel.questionInfoData.getValue().getSex(), viewModel.questionInfoData.getValue().ageStr())
                    genderAgeStr = java.lang.String.format("%s\t\t%s", genderStr, patientAge);


                    // read String.format("%s\t\t%s", viewModel.questionInfoData.getValue().getRespondent_officed(), viewModel.questionInfoData.getValue().getRespondent_position())
                    doctorPosition = java.lang.String.format("%s\t\t%s", doctorOfficedStr, doctorPositionStr);


                    // read viewModel.questionInfoData.getValue().getRespondent_icon() == null
                    viewModelQuestionInfoDataDoctorAvatarEmpty = (doctorAvatarUrl) == (null);
                    // The two String.format calls above join each pair with two tab characters,
                    // and a null part prints as the word null, so a missing record shows
                    // "null\t\tnull" in both texts.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelQuestionInfoDataDoctorAvatarEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }

                // A null avatar URL becomes "" so that imageUrl always receives a non-null string;
                // any other URL passes through unchanged.
                if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.questionInfoData.getValue().getIcon() == null ? "" : viewModel.questionInfoData.getValue().getIcon()
                    patientAvatar = ((viewModelQuestionInfoDataPatientAvatarEmpty) ? ("") : (patientAvatarUrl));


                    // read viewModel.questionInfoData.getValue().getRespondent_icon() == null ? "" : viewModel.questionInfoData.getValue().getRespondent_icon()
                    doctorAvatar = ((viewModelQuestionInfoDataDoctorAvatarEmpty) ? ("") : (doctorAvatarUrl));
                }
        }

        // Only invalidateAll sets bit 0x10, so the cancel listener is attached on the first pass
        // and on each full invalidation, never on data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnQuestionCancle.setOnClickListener(mCallback89);
        }

        if ((dirtyFlags & 0x19L) != 0) {

            // Both avatars and all four texts are rewritten together whenever any bit in 0x19 is
            // set, even if only one field changed.
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.imageUrl(this.ivQuestionDoctorAvatar, doctorAvatar);
            com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter.imageUrl(this.ivQuestionPatientAvatar, patientAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionDoctorName, doctorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionDoctorSubject, doctorPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionPatientGender, genderAgeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionPatientName, patientName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click
        com.allaria.transplant.ui.activity.QuestionInfoActivity.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // sourceId is not checked because mCallback89 is the only listener; a tap while no click
        // proxy is set does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.ask();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
