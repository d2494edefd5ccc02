/*
 * Opens the full-screen browser with the extras the picker sends, each list serialized to JSON by
 * GsonConvertUtil. One test selects the tapped photo and confirms, then reads back the result
 * intent. The other starts at the limit and checks that one more tap does not raise the count.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BrowsePhotoBean;
import com.valroza.utils.GsonConvertUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Browsing the picked folder full screen as the photo picker opens it (all photos, the selection,
 * the tapped position and the limit).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsePhotoActivityTest {

    /**
     * position is the pager index to open on, and limit is how many photos may be selected.
     */
    private static BrowsePhotoActivity open(List<BrowsePhotoBean> all, List<BrowsePhotoBean> selected, int position, int limit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowsePhotoActivity.class);
        intent.putExtra("ALL_PHOTO_INTENT", GsonConvertUtil.getInstance().beanConvertJson(all));
        intent.putExtra("SELECT_PHOTO_INTENT", GsonConvertUtil.getInstance().beanConvertJson(selected));
        intent.putExtra("SELECT_INIT_POSITION", position);
        intent.putExtra("SELECT_COUNT_TYPE", limit);
        return Robolectric.buildActivity(BrowsePhotoActivity.class, intent).setup().get();
    }

    /**
     * The three photos start unselected: a, b and c at indexes 0, 1 and 2.
     */
    private static List<BrowsePhotoBean> photos() {
        return Arrays.asList(new BrowsePhotoBean("/sdcard/DCIM/a.jpg", false),
                new BrowsePhotoBean("/sdcard/DCIM/b.jpg", false), new BrowsePhotoBean("/sdcard/DCIM/c.jpg", false));
    }

    @Test
    public void opensOnTheTappedPhotoAndReturnsThePickOnConfirm() {
        // The browser opens on index 1, b.jpg, with room for up to 9 selections.
        BrowsePhotoActivity activity = open(photos(), Collections.emptyList(), 1, 9);
        ViewPager pager = activity.findViewById(R.id.browse_view);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager has to start on the tapped photo, not on the first one.
        assertEquals(1, pager.getCurrentItem());

        // The toolbar image selects the shown photo, so the counter goes from nothing to 1.
        activity.findViewById(R.id.toolbar_menu_img).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.img_select_count)).getText().toString());
        activity.findViewById(R.id.img_sure_select).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The default of true makes a missing extra fail the check; confirming must return false.
        assertFalse(result.getBooleanExtra("SELECT_PHOTO_RETURN_STATUS", true));
        List<BrowsePhotoBean> picked = GsonConvertUtil.getInstance().strConvertArray(BrowsePhotoBean.class,
                result.getStringExtra("SELECT_PHOTO_INTENT_RETURN"));
        assertEquals(1, picked.size());
        // Index 1 traces to b.jpg, the only selected photo.
        assertEquals("/sdcard/DCIM/b.jpg", picked.get(0).getPath());
    }

    @Test
    public void theLimitStopsAnotherPick() {
        List<BrowsePhotoBean> all = photos();
        // a.jpg is already selected and the limit is 1, so the selection is full. The browser
        // opens on c.jpg at index 2.
        BrowsePhotoActivity activity = open(all, Collections.singletonList(new BrowsePhotoBean("/sdcard/DCIM/a.jpg", true)), 2, 1);

        activity.findViewById(R.id.toolbar_menu_img).performClick();

        // Tapping to select c.jpg is refused at the limit, so the count stays 1 instead of
        // becoming 2.
        assertEquals("1", ((TextView) activity.findViewById(R.id.img_select_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_select_count).getVisibility());
    }
}
