/*
 * Declares the typed view handles and bindable variables of the second course-publishing screen,
 * where modules are named and items added, plus the static entry points for its layout. Subclasses
 * get the resolved views through the constructor and implement both setters, whose fields the
 * getters return. The plain inflate and bind overloads add the default component and delegate to
 * deprecated twins that go through ViewDataBinding with the activity_publish_course_second layout.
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
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.PublishCourseSecondActivity;
import com.allaria.transplant.ui.viewmodel.AdvisoryViewModel;

public abstract class ActivityPublishCourseSecondBinding extends ViewDataBinding {

  public final ItemDataView itemModuleName;

  public final ItemDataView itemModuleSubName;

  public final ImageView ivAddItem;

  public final RecyclerView rvCourse;

  public final TextView tvCreateArticle;

  /**
   * Filled by setClick; ActivityPublishCourseSecondBindingImpl reads it on each tap, and while it
   * is null taps are ignored.
   */
  @Bindable
  protected PublishCourseSecondActivity.ClickProxy mClick;

  /**
   * Filled by setViewModel and returned by getViewModel.
   */
  @Bindable
  protected AdvisoryViewModel mViewModel;

  /**
   * Argument order must match the casts in the subclass's super call; the subclass passes 0 as
   * _localFieldCount because it observes no fields.
   */
  protected ActivityPublishCourseSecondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemDataView itemModuleName, ItemDataView itemModuleSubName,
      ImageView ivAddItem, RecyclerView rvCourse, TextView tvCreateArticle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemModuleName = itemModuleName;
    this.itemModuleSubName = itemModuleSubName;
    this.ivAddItem = ivAddItem;
    this.rvCourse = rvCourse;
    this.tvCreateArticle = tvCreateArticle;
  }

  /**
   * Implementations store the proxy in mClick so getClick returns it.
   */
  public abstract void setClick(@Nullable PublishCourseSecondActivity.ClickProxy click);

  @Nullable
  public PublishCourseSecondActivity.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable AdvisoryViewModel viewModel);

  @Nullable
  public AdvisoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPublishCourseSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_publish_course_second, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPublishCourseSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishCourseSecondBinding>inflateInternal(inflater, R.layout.activity_publish_course_second, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishCourseSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToRoot false, so the inflated root stays detached for the
    // caller to add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_publish_course_second, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPublishCourseSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishCourseSecondBinding>inflateInternal(inflater, R.layout.activity_publish_course_second, null, false, component);
  }

  public static ActivityPublishCourseSecondBinding bind(@NonNull View view) {
    // The view must be the root of the activity_publish_course_second layout; the result is cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPublishCourseSecondBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPublishCourseSecondBinding)bind(component, view, R.layout.activity_publish_course_second);
  }
}
