/*
 * Base type for the live-recording layout, with a single JCVideoPlayerStandard view and static
 * inflate and bind entry points for R.layout.activity_live_recording. Calls without a component
 * use DataBindingUtil's default one. The deprecated forms that take a component call
 * ViewDataBinding.inflateInternal or bind directly. The subclass sets the player reference once
 * through the protected constructor.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Binding for R.layout.activity_live_recording: the views with ids the screen reaches.
 */
public abstract class ActivityLiveRecordingBinding extends ViewDataBinding {
  @NonNull
  public final JCVideoPlayerStandard video;

  /**
   * The subclass passes how many observable fields it will register and the player view it found.
   */
  protected ActivityLiveRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JCVideoPlayerStandard video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.video = video;
  }

  @NonNull
  public static ActivityLiveRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and goes through the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveRecordingBinding>inflateInternal(inflater, R.layout.activity_live_recording, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and with attachToRoot false, so the caller adds the root view
    // itself.
    return ViewDataBinding.<ActivityLiveRecordingBinding>inflateInternal(inflater, R.layout.activity_live_recording, null, false, component);
  }

  public static ActivityLiveRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from activity_live_recording and casts it to this
    // type.
    return (ActivityLiveRecordingBinding)bind(component, view, R.layout.activity_live_recording);
  }
}
