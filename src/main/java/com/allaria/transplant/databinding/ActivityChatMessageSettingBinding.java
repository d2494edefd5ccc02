/*
 * Exposes the views of the chat message setting layout as public final fields (one image, one
 * switch and five text views) and offers static factories that either inflate that layout or
 * attach to a view already inflated from it. Each short factory adds the default binding component
 * and delegates to a deprecated overload. That overload hands the layout resource id to
 * ViewDataBinding, which builds the concrete binding and passes the looked-up views into the
 * protected constructor. The class is abstract, so callers always receive a subclass instance
 * whose fields are set once during construction and never reassigned.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public abstract class ActivityChatMessageSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Switch switcher;

  @NonNull
  public final TextView tvChatMessageSettingClear;

  @NonNull
  public final TextView tvChatMessageSettingDelete;

  @NonNull
  public final TextView tvChatMessageSettingFound;

  @NonNull
  public final TextView tvChatMessageSettingName;

  @NonNull
  public final TextView tvChatMessageSettingZd;

  protected ActivityChatMessageSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView2, Switch switcher, TextView tvChatMessageSettingClear,
      TextView tvChatMessageSettingDelete, TextView tvChatMessageSettingFound,
      TextView tvChatMessageSettingName, TextView tvChatMessageSettingZd) {
    // The superclass keeps the binding component and root view, and the local field count tells it
    // how many observable fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
    this.switcher = switcher;
    this.tvChatMessageSettingClear = tvChatMessageSettingClear;
    this.tvChatMessageSettingDelete = tvChatMessageSettingDelete;
    this.tvChatMessageSettingFound = tvChatMessageSettingFound;
    this.tvChatMessageSettingName = tvChatMessageSettingName;
    this.tvChatMessageSettingZd = tvChatMessageSettingZd;
  }

  /**
   * Uses the default binding component held by DataBindingUtil, so this is the usual entry point
   * from an activity or adapter.
   */
  @NonNull
  public static ActivityChatMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout parameters, and a null root gives a detached view.
    return ViewDataBinding.<ActivityChatMessageSettingBinding>inflateInternal(inflater, R.layout.activity_chat_message_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root view gets no layout parameters from
    // a parent and is not attached anywhere.
    return ViewDataBinding.<ActivityChatMessageSettingBinding>inflateInternal(inflater, R.layout.activity_chat_message_setting, null, false, component);
  }

  public static ActivityChatMessageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatMessageSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding lookup which layout the view came from, and the cast holds
    // because that lookup builds the binding class for this layout.
    return (ActivityChatMessageSettingBinding)bind(component, view, R.layout.activity_chat_message_setting);
  }
}
