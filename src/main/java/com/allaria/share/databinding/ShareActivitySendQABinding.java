/*
 * Typed handle on the share_activity_send_q_a layout, exposing thirteen views: five TextViews, an
 * EditText, two ImageViews, two PersonCardView instances, two RecyclerViews and a
 * RoundFrameLayout. Instances come from the static inflate or bind methods, which go through the
 * data binding library. The library builds the concrete subclass, which looks up each view and
 * passes it into the protected constructor in the order the parameters are declared. Callers then
 * read the public fields directly, because nothing in this class binds data into them.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.roundview.RoundFrameLayout;
import com.allaria.share.R;
import com.allaria.share.business.send.PersonCardView;

public abstract class ShareActivitySendQABinding extends ViewDataBinding {
  @NonNull
  public final RoundFrameLayout desContainer;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivAddPic;

  @NonNull
  public final PersonCardView personCard1;

  @NonNull
  public final PersonCardView personCard2;

  @NonNull
  public final RecyclerView rvPics;

  @NonNull
  public final RecyclerView rvTags;

  /**
   * This field is typed as an ImageView, so TextView methods are not available on it.
   */
  @NonNull
  public final ImageView tvAddCard;

  @NonNull
  public final TextView tvDesTitle;

  @NonNull
  public final TextView tvHintNum;

  @NonNull
  public final TextView tvSelectTag;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvTip;

  /**
   * The view parameters after _localFieldCount follow alphabetical field-name order, not layout
   * order. The subclass supplies them from its bindings array by slot index, and several share a
   * type, so a swapped argument would still compile.
   */
  protected ShareActivitySendQABinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundFrameLayout desContainer, EditText etContent, ImageView ivAddPic,
      PersonCardView personCard1, PersonCardView personCard2, RecyclerView rvPics,
      RecyclerView rvTags, ImageView tvAddCard, TextView tvDesTitle, TextView tvHintNum,
      TextView tvSelectTag, TextView tvSelectTitle, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desContainer = desContainer;
    this.etContent = etContent;
    this.ivAddPic = ivAddPic;
    this.personCard1 = personCard1;
    this.personCard2 = personCard2;
    this.rvPics = rvPics;
    this.rvTags = rvTags;
    this.tvAddCard = tvAddCard;
    this.tvDesTitle = tvDesTitle;
    this.tvHintNum = tvHintNum;
    this.tvSelectTag = tvSelectTag;
    this.tvSelectTitle = tvSelectTitle;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ShareActivitySendQABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivitySendQABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.share_activity_send_q_a and returns the binding that the library creates
    // for that layout's root.
    return ViewDataBinding.<ShareActivitySendQABinding>inflateInternal(inflater, R.layout.share_activity_send_q_a, root, attachToRoot, component);
  }

  @NonNull
  public static ShareActivitySendQABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivitySendQABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareActivitySendQABinding>inflateInternal(inflater, R.layout.share_activity_send_q_a, null, false, component);
  }

  public static ShareActivitySendQABinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareActivitySendQABinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a share_activity_send_q_a layout, otherwise the cast to this
    // type cannot hold.
    return (ShareActivitySendQABinding)bind(component, view, R.layout.share_activity_send_q_a);
  }
}
