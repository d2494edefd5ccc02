/*
 * Checks every layout registered in the two data-binding mappers. Each one is inflated through
 * DataBindingUtil, then the test asserts the generated class name, that the root maps back to the
 * binding, and that the pending bindings execute. Layout keys and ids are read by reflection from
 * each mapper's InnerLayoutIdLookup.sKeys map. Failures are collected rather than thrown, so one
 * run reports every broken layout.
 */
package com.allaria.transplant.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * The layouts of both modules' binding mappers inflate, through DataBindingUtil as the screens do,
 * to their generated bindings. The mappers and view models are reached by name: they compile only
 * together with every screen whose click proxy or view model a binding holds.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

  @SuppressWarnings("unchecked")
  private static Map<String, Integer> layoutsOf(String mapper) throws Exception {
    // The lookup is a nested class of the mapper, hence the dollar sign. sKeys is a static field,
    // hence get(null).
    Class<?> lookup = Class.forName(mapper + "$InnerLayoutIdLookup");
    Field keys = lookup.getDeclaredField("sKeys");
    keys.setAccessible(true);
    return (Map<String, Integer>) keys.get(null);
  }

  private static String bindingName(String tag) {
    // "layout/activity_my_course_0" -> "ActivityMyCourseBindingImpl"
    String name = tag.substring("layout/".length(), tag.length() - 2);
    StringBuilder out = new StringBuilder();
    for (String part : name.split("_")) {
      // Capitalises each underscore-separated part. An empty part from a doubled underscore would
      // throw, and because this runs inside the try, the throw is recorded as a failure for that
      // layout.
      out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return out.append("BindingImpl").toString();
  }

  @Test
  public void everyMapperLayoutInflatesToItsBinding() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LayoutInflater inflater = LayoutInflater.from(activity);
    ArrayList<String> failed = new ArrayList<>();
    int count = 0;
    for (String mapper : new String[] {"com.allaria.transplant.DataBinderMapperImpl", "com.allaria.share.DataBinderMapperImpl"}) {
      for (Map.Entry<String, Integer> e : layoutsOf(mapper).entrySet()) {
        count++;
        try {
          // A null parent with attachToRoot false gives a detached root.
          ViewDataBinding binding = DataBindingUtil.inflate(inflater, e.getValue(), null, false);
          assertEquals(bindingName(e.getKey()), binding.getClass().getSimpleName());
          // getBinding on the root must return this very instance.
          assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
          binding.executePendingBindings();
        } catch (Throwable t) {
          failed.add(e.getKey() + ": " + t);
        }
      }
    }
    // Guards the size of the registry: adding or removing a layout in either mapper changes this
    // total.
    assertEquals(145, count);
    // The message joins all failures, so a failing run lists every broken layout at once.
    assertEquals(String.join("\n", failed), 0, failed.size());
  }

  @Test
  public void setContentViewGivesTheScreensBinding() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // setContentView must place the binding root as the first child of android.R.id.content. The
    // binding's view fields must also be the same objects that findViewById returns.
    ActivityListBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_list);
    assertSame(binding.getRoot(), ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    assertSame(binding.listRecyclerView, activity.findViewById(R.id.listRecyclerView));
  }

}
