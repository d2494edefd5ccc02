/*
 * Declares the typed handle for the activity_question_data layout. It keeps one final field for
 * each view the code reaches, plus three bindable variables held in protected fields: a
 * QuestionViewModel, a View and a QuestionInfoChatActivity click proxy. Callers get an instance
 * only through the static inflate and bind methods, which pass this layout's resource id to
 * ViewDataBinding. The subclass returned implements the three abstract setters, and the getters
 * here return whatever the last setter stored, or null before any call.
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

public abstract class ActivityQuestionDataBinding extends ViewDataBinding {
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
   * Written by the subclass setter; a null view model leaves every patient and respondent view
   * filled with null or empty values on the next rebind.
   */
  @Bindable
  protected QuestionViewModel mViewModel;

  @Bindable
  protected View mView;

  @Bindable
  protected QuestionInfoChatActivity.ClickProxy mClick;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable sources the
   * binding can watch. The views are stored as passed, so the caller must supply them from the
   * inflated layout in this exact parameter order.
   */
  protected ActivityQuestionDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * The subclass stores the model, marks the binding dirty and requests a rebind, so the views
   * pick up its data on the next pass.
   */
  public abstract void setViewModel(@Nullable QuestionViewModel viewModel);

  @Nullable
  public QuestionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass only stores this value; setting it does not refresh any view.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setClick(@Nullable QuestionInfoChatActivity.ClickProxy click);

  @Nullable
  public QuestionInfoChatActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params,
   * and the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityQuestionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionDataBinding>inflateInternal(inflater, R.layout.activity_question_data, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is detached and gets no parent layout params.
   */
  @NonNull
  public static ActivityQuestionDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionDataBinding>inflateInternal(inflater, R.layout.activity_question_data, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ActivityQuestionDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this class.
    return (ActivityQuestionDataBinding)bind(component, view, R.layout.activity_question_data);
  }
}
