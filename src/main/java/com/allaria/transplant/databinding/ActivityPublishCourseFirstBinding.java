/*
 * Declares the typed view handles and the two bindable variables of the first course-publishing
 * screen, plus the static entry points that inflate or attach its layout. Subclasses receive
 * already-resolved views through the constructor and must implement both setters, while the
 * getters return the protected fields those setters fill. Each non-deprecated inflate or bind
 * overload adds the default component and delegates to its Object-component twin, which calls
 * ViewDataBinding with the fixed activity_publish_course_first layout.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.library.widget.lineview.PowerfulEditText;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.PublishCourseFirstActivity;
import com.allaria.transplant.ui.viewmodel.AdvisoryViewModel;

public abstract class ActivityPublishCourseFirstBinding extends ViewDataBinding {

  public final PowerfulEditText etCourseDesc;

  public final PowerfulEditText etCoursePrice;

  public final ItemDataView itemCourseName;

  public final ItemDataView itemCourseSubName;

  public final ImageView ivAddCourseImg;

  public final RecyclerView rvCourse;

  public final TextView tvCourseSumNum;

  public final TextView tvImgName;

  /**
   * Filled by setClick; ActivityPublishCourseFirstBindingImpl reads it when a tap arrives, and
   * while it is null taps are ignored.
   */
  @Bindable
  protected PublishCourseFirstActivity.ClickProxy mClick;

  /**
   * Filled by setViewModel and returned by getViewModel.
   */
  @Bindable
  protected AdvisoryViewModel mViewModel;

  /**
   * Views arrive already cast from the mapped array, so their order must match the subclass's
   * super call; the subclass passes 0 as _localFieldCount because it observes no fields.
   */
  protected ActivityPublishCourseFirstBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PowerfulEditText etCourseDesc, PowerfulEditText etCoursePrice,
      ItemDataView itemCourseName, ItemDataView itemCourseSubName, ImageView ivAddCourseImg,
      RecyclerView rvCourse, TextView tvCourseSumNum, TextView tvImgName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCourseDesc = etCourseDesc;
    this.etCoursePrice = etCoursePrice;
    this.itemCourseName = itemCourseName;
    this.itemCourseSubName = itemCourseSubName;
    this.ivAddCourseImg = ivAddCourseImg;
    this.rvCourse = rvCourse;
    this.tvCourseSumNum = tvCourseSumNum;
    this.tvImgName = tvImgName;
  }

  /**
   * Implementations store the proxy in mClick so getClick returns it.
   */
  public abstract void setClick(@Nullable PublishCourseFirstActivity.ClickProxy click);

  @Nullable
  public PublishCourseFirstActivity.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable AdvisoryViewModel viewModel);

  @Nullable
  public AdvisoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPublishCourseFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered with DataBindingUtil.setDefaultComponent, or null if
    // none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_publish_course_first, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPublishCourseFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishCourseFirstBinding>inflateInternal(inflater, R.layout.activity_publish_course_first, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishCourseFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToRoot false, so the inflated root is left detached for the
    // caller to add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_publish_course_first, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPublishCourseFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishCourseFirstBinding>inflateInternal(inflater, R.layout.activity_publish_course_first, null, false, component);
  }

  public static ActivityPublishCourseFirstBinding bind(@NonNull View view) {
    // The view must be the root of the activity_publish_course_first layout; the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPublishCourseFirstBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPublishCourseFirstBinding)bind(component, view, R.layout.activity_publish_course_first);
  }
}
