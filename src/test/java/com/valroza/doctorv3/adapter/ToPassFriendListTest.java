/*
 * Hosts a ToPassFriendAdapter in a bare RecyclerView inside a plain Robolectric activity and
 * drives it by hand. open() wires the adapter to a shared list and an inflated empty view, and
 * layout() measures and lays out the list at 720 by 1280 so there are child views to inspect. The
 * empty test checks that the single child is not a request row. The second test adds one request
 * to the shared list, notifies the adapter, lays the list out again and reads the row's texts.
 */
package com.valroza.doctorv3.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.utils.db.table.PatientInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-friends list as ToPassFriendPresenter.initList builds it: the empty view while no
 * request is in, one row per request once the list the adapter holds is filled.
 */
@RunWith(RobolectricTestRunner.class)
public class ToPassFriendListTest {

    private RecyclerView list;
    /**
     * The adapter is given this list, and the second test adds to it afterwards, so the new row
     * appears only if the adapter reads this same list.
     */
    private final List<ToPassFriendBean> friendBeans = new ArrayList<>();
    private ToPassFriendAdapter adapter;

    private void open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        list = new RecyclerView(activity);
        root.addView(list, new FrameLayout.LayoutParams(720, 1280));
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ToPassFriendAdapter(friendBeans);
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_doctor_friends_empty, list, false);
        adapter.setNullView(emptyView);
        list.setAdapter(adapter);
        layout();
    }

    /**
     * RecyclerView creates and binds its child views when it is laid out, so this runs at the end
     * of open() and again after any data change, before the children are read.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    @Test
    public void emptyListShowsTheEmptyView() {
        open();
        // With no requests, the only child is the empty view, which has no patient_name view.
        assertEquals(1, list.getChildCount());
        assertNull(list.getChildAt(0).findViewById(R.id.patient_name));
    }

    @Test
    public void requestsReplaceTheEmptyViewWithRows() {
        open();
        PatientInfoBean patient = new PatientInfoBean();
        patient.setReal_name("张三丰大师兄");
        patient.setContent("请通过");
        ToPassFriendBean request = new ToPassFriendBean();
        request.setType(0);
        request.setOtherData(patient);
        friendBeans.add(request);
        adapter.notifyDataSetChanged();
        layout();

        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        TextView name = row.findViewById(R.id.patient_name);
        assertNotNull(name);
        // The six-character name is expected as its first five characters plus an ellipsis.
        assertEquals("张三丰大师…", name.getText().toString());
        // The message is shown with a 留言： prefix.
        assertEquals("留言：请通过", ((TextView) row.findViewById(R.id.other_msg)).getText().toString());
    }
}
