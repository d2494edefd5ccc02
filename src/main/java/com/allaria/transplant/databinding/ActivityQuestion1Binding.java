/*
 * Declares typed handles to the views of the activity_question1 layout: two avatars, doctor and
 * patient labels, a status label, two RecyclerViews and a cancel button. It also declares three
 * bindable variables: a QuestionViewModel, a View and a QuestionInfoChatActivity click proxy. The
 * static inflate and bind factories supply the layout id and the default DataBindingComponent, and
 * ViewDataBinding then builds the concrete subclass, which sets the final fields through the
 * protected constructor. Getters return the stored variables directly, and the setters are
 * abstract so the subclass decides which changes trigger a rebind.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.image.NiceImageView;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.QuestionInfoChatActivity;
import com.allaria.transplant.ui.viewmodel.QuestionViewModel;

public abstract class ActivityQuestion1Binding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnQuestionCancle;

  @NonNull
  public final NiceImageView ivQuestionDoctorAvatar;

  @NonNull
  public final NiceImageView ivQuestionPatientAvatar;

  @NonNull
  public final LinearLayout llQuestionDoctor;

  @NonNull
  public final RecyclerView rvQuestionImage;

  @NonNull
  public final RecyclerView rvQuestionInfo;

  @NonNull
  public final TextView tvQuestionDcotor;

  @NonNull
  public final TextView tvQuestionDoctorName;

  @NonNull
  public final TextView tvQuestionDoctorSubject;

  @NonNull
  public final TextView tvQuestionPatientGender;

  @NonNull
  public final TextView tvQuestionPatientName;

  @NonNull
  public final TextView tvQuestionStauts;

  /**
   * Its questionInfoData LiveData supplies all the text, images and visibilities shown; the
   * subclass observes it in local field slot 0.
   */
  @Bindable
  protected QuestionViewModel mViewModel;

  /**
   * The concrete setter only stores this value, so changing it never schedules a rebind.
   */
  @Bindable
  protected View mView;

  /**
   * Its ask method is what a tap on the cancel button calls, and only while a proxy is bound.
   */
  @Bindable
  protected QuestionInfoChatActivity.ClickProxy mClick;

  /**
   * The subclass passes 1 for _localFieldCount, the single slot it uses to observe
   * questionInfoData.
   */
  protected ActivityQuestion1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnQuestionCancle, NiceImageView ivQuestionDoctorAvatar,
      NiceImageView ivQuestionPatientAvatar, LinearLayout llQuestionDoctor,
      RecyclerView rvQuestionImage, RecyclerView rvQuestionInfo, TextView tvQuestionDcotor,
      TextView tvQuestionDoctorName, TextView tvQuestionDoctorSubject,
      TextView tvQuestionPatientGender, TextView tvQuestionPatientName,
      TextView tvQuestionStauts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuestionCancle = btnQuestionCancle;
    this.ivQuestionDoctorAvatar = ivQuestionDoctorAvatar;
    this.ivQuestionPatientAvatar = ivQuestionPatientAvatar;
    this.llQuestionDoctor = llQuestionDoctor;
    this.rvQuestionImage = rvQuestionImage;
    this.rvQuestionInfo = rvQuestionInfo;
    this.tvQuestionDcotor = tvQuestionDcotor;
    this.tvQuestionDoctorName = tvQuestionDoctorName;
    this.tvQuestionDoctorSubject = tvQuestionDoctorSubject;
    this.tvQuestionPatientGender = tvQuestionPatientGender;
    this.tvQuestionPatientName = tvQuestionPatientName;
    this.tvQuestionStauts = tvQuestionStauts;
  }

  public abstract void setViewModel(@Nullable QuestionViewModel ViewModel);

  @Nullable
  public QuestionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View View);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setClick(@Nullable QuestionInfoChatActivity.ClickProxy Click);

  @Nullable
  public QuestionInfoChatActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityQuestion1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the caller need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestion1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_question1 into root, attaching only when attachToRoot is true, and returns
    // the binding for the new views.
    return ViewDataBinding.<ActivityQuestion1Binding>inflateInternal(inflater, R.layout.activity_question1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestion1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestion1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller must add the binding's root view to a
    // container itself.
    return ViewDataBinding.<ActivityQuestion1Binding>inflateInternal(inflater, R.layout.activity_question1, null, false, component);
  }

  public static ActivityQuestion1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestion1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated activity_question1 layout.
    return (ActivityQuestion1Binding)bind(component, view, R.layout.activity_question1);
  }
}
