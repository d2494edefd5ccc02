/*
 * Gives typed access to eight views of the activity_select_chat layout: an EditText, two
 * RecyclerViews, a ContactBar, a RelativeLayout, two LinearLayouts and a TextView. Each static
 * inflate overload passes R.layout.activity_select_chat to inflateInternal, and each bind overload
 * passes it to ViewDataBinding.bind. The concrete subclass found for that layout fills every field
 * through the protected constructor. The fields are final, so they keep pointing at the same view
 * objects for the life of the binding.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;
import com.valroza.doctorv3.widget.ContactBar;

/**
 * Binding for R.layout.activity_select_chat: the views with ids the screen reaches.
 */
public abstract class ActivitySelectChatBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView minePatient;

  @NonNull
  public final ContactBar patientMineBar;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final RelativeLayout selectFriendsRelative;

  @NonNull
  public final LinearLayout selectLinearTop;

  @NonNull
  public final LinearLayout selectNearLinear;

  @NonNull
  public final TextView tvChatFriend;

  /**
   * Takes the views in the order of this parameter list, which a subclass must follow closely
   * because two parameters share the RecyclerView type and two share LinearLayout.
   */
  protected ActivitySelectChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch,
      RecyclerView minePatient,
      ContactBar patientMineBar,
      RecyclerView rvReply,
      RelativeLayout selectFriendsRelative,
      LinearLayout selectLinearTop,
      LinearLayout selectNearLinear,
      TextView tvChatFriend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.minePatient = minePatient;
    this.patientMineBar = patientMineBar;
    this.rvReply = rvReply;
    this.selectFriendsRelative = selectFriendsRelative;
    this.selectLinearTop = selectLinearTop;
    this.selectNearLinear = selectNearLinear;
    this.tvChatFriend = tvChatFriend;
  }

  @NonNull
  public static ActivitySelectChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps any default component set with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the new tree even when attachToRoot is false.
    return ViewDataBinding.<ActivitySelectChatBinding>inflateInternal(inflater, R.layout.activity_select_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the top view's layout_width and layout_height are not turned into
    // layout params until the caller adds it somewhere.
    return ViewDataBinding.<ActivitySelectChatBinding>inflateInternal(inflater, R.layout.activity_select_chat, null, false, component);
  }

  public static ActivitySelectChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_select_chat layout.
    return (ActivitySelectChatBinding)bind(component, view, R.layout.activity_select_chat);
  }
}
