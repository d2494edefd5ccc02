/*
 * Declares the typed handle for the activity_question_info layout. It exposes the same twelve
 * views under the same field names as the question-data binding, but types its click variable as
 * QuestionInfoActivity.ClickProxy. Instances come only from the static inflate and bind methods,
 * which pass R.layout.activity_question_info to ViewDataBinding. The subclass returned implements
 * the three abstract setters, while the getters here return the protected fields those setters
 * write, or null before any call.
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
import com.allaria.transplant.ui.activity.QuestionInfoActivity;
import com.allaria.transplant.ui.viewmodel.QuestionViewModel;

public abstract class ActivityQuestionInfoBinding extends ViewDataBinding {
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
   * The subclass setter writes this field; read it through getViewModel, which returns null until
   * a model is set.
   */
  @Bindable
  protected QuestionViewModel mViewModel;

  @Bindable
  protected View mView;

  @Bindable
  protected QuestionInfoActivity.ClickProxy mClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observable sources to track. The views are
   * stored as given, so the caller must pass them from the inflated layout in exactly this
   * parameter order.
   */
  protected ActivityQuestionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setViewModel(@Nullable QuestionViewModel viewModel);

  @Nullable
  public QuestionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Typed to the info activity's proxy, so a QuestionInfoChatActivity proxy cannot be passed here.
   */
  public abstract void setClick(@Nullable QuestionInfoActivity.ClickProxy click);

  @Nullable
  public QuestionInfoActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * params and the caller adds the returned root view.
   */
  @NonNull
  public static ActivityQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionInfoBinding>inflateInternal(inflater, R.layout.activity_question_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached and has no parent layout params.
   */
  @NonNull
  public static ActivityQuestionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionInfoBinding>inflateInternal(inflater, R.layout.activity_question_info, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout rather than creating new views.
   */
  @NonNull
  public static ActivityQuestionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is an ActivityQuestionInfoBinding.
    return (ActivityQuestionInfoBinding)bind(component, view, R.layout.activity_question_info);
  }
}
