/*
 * Declares the typed handle to the single text view of the course-publish success screen, a
 * bindable click proxy and the static entry points that inflate or attach the
 * activity_publish_course_success layout. Subclasses receive the resolved view through the
 * constructor and implement setClick, whose field getClick returns. The plain inflate and bind
 * overloads add the default component and delegate to deprecated twins that call ViewDataBinding.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.PublishCourseSuccessActivity;

public abstract class ActivityPublishCourseSuccessBinding extends ViewDataBinding {

  public final TextView roudTv;

  /**
   * Filled by setClick and returned by getClick; there is no view model variable on this screen.
   */
  @Bindable
  protected PublishCourseSuccessActivity.ClickProxy mClick;

  /**
   * The subclass supplies the view already cast from its mapped array, together with the number of
   * fields it observes.
   */
  protected ActivityPublishCourseSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView roudTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roudTv = roudTv;
  }

  /**
   * Implementations store the proxy in mClick so getClick returns it.
   */
  public abstract void setClick(@Nullable PublishCourseSuccessActivity.ClickProxy click);

  @Nullable
  public PublishCourseSuccessActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPublishCourseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_publish_course_success, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPublishCourseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishCourseSuccessBinding>inflateInternal(inflater, R.layout.activity_publish_course_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishCourseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToRoot false, so the inflated root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_publish_course_success, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPublishCourseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishCourseSuccessBinding>inflateInternal(inflater, R.layout.activity_publish_course_success, null, false, component);
  }

  public static ActivityPublishCourseSuccessBinding bind(@NonNull View view) {
    // The view must be the root of the activity_publish_course_success layout; the result is cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPublishCourseSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPublishCourseSuccessBinding)bind(component, view, R.layout.activity_publish_course_success);
  }
}
