/*
 * Loads donor-linked patients over HTTP, gives each a pinyin spelling and an index letter, sorts
 * them, and shows them in a RecyclerView alongside a letter index bar from the view. initList must
 * run first, because it creates the adapter and stores the RecyclerView that barScroll,
 * requestPatient and the search methods rely on. allInfoBeans holds the full sorted result, and
 * infoBeans holds the filtered subset shown on screen. A search rebuilds both the letter bar and
 * the visible list from allInfoBeans, so each search filters the full set rather than the previous
 * result.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.adapter.DonorClanAdapter;
import com.valroza.doctorv3.bean.DonorClanBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DonorClanView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DonorClanPresenter extends BasePresenter<DonorClanView> {
    private DonorClanAdapter adapter;
    private List<DonorClanBean> allInfoBeans = new ArrayList<>();
    private List<DonorClanBean> infoBeans = new ArrayList<>();
    private RecyclerView recyclerView;

    public void initList(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        // After this line infoBeans is never reassigned; later updates clear and refill this same
        // list object, which is the one handed to the adapter's constructor.
        infoBeans = new ArrayList<>();
        adapter = new DonorClanAdapter(infoBeans);
        recyclerView.setAdapter(adapter);

        adapter.setContactBar(getView().getContactBar());
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_empty_health, recyclerView, false);
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_icon);
        TextView emptyContent = (TextView) emptyView.findViewById(R.id.empty_content);
        emptyImage.setImageResource(R.mipmap.patient_avatar_circle);
        emptyContent.setText("暂无患者");
        emptyView.setBackgroundColor(Color.WHITE);
        adapter.setNullView(emptyView);
        // Starts the index bar with no letters until the first response fills it.
        List<String> mLetter = new ArrayList<>();
        getView().getContactBar().setLetter(mLetter);
        adapter.setClickListener(((data, position, viewType) -> {
            DonorClanBean bean = ((DonorClanBean) data);
            // An empty id, or the literal text "null", counts as an unregistered patient, so a
            // hint is shown instead of opening the detail screen.
            if (!TextUtils.isEmpty(bean.getD_id()) && !bean.getD_id().equals("null")) {
                Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                intent.putExtra("patient_id", bean.getD_id());
                intent.putExtra("patient_name", bean.getD_name());
                intent.putExtra("fromType", 1);
                getView().goNext(intent);
            }else {
                getView().showTextHint("该患者暂未注册");
            }
        }));
    }

    public void barScroll(String letter) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        // Stays 0 when no bean has the letter, so an unknown letter scrolls to the start.
        int newPos = 0;
        for (DonorClanBean groupBean : infoBeans) {
            if (groupBean.getLetter().equals(letter)) {
                newPos = infoBeans.indexOf(groupBean);
                break;
            }
        }
        LinearLayoutManager tempLayoutManager = (LinearLayoutManager) layoutManager;
        if (tempLayoutManager.findFirstVisibleItemPosition() == newPos) {
            return;
        }

        // stop any ongoing fling before jumping
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0, 0, 0));
        }
        // Worked example: with letters [A, A, B] and the letter "B", newPos is 2 and the call
        // scrolls to position 3 with a top offset of 0.
        tempLayoutManager.scrollToPositionWithOffset(newPos + 1, 0);

    }

    public void requestPatient() {
        Map<String, String> map = new HashMap<>();
        map.put("donor_type", "1");
        HttpModel.requestData("https://server.example/dd/donorPatient", map, (data, code) -> {
            // Any other code leaves both lists and the bar as they were.
            if ("0".equals(code)) {
                LogUtil.e("requestPatient", ("-----" + data.toString() + "------"));
                JsonArray array = data.getAsJsonObject().getAsJsonArray("kindShip");
                // Both lists are cleared before parsing, so a response without "kindShip" ends
                // with an empty list and an empty letter bar.
                infoBeans.clear();
                allInfoBeans.clear();
                if (array != null) {
                    List<DonorClanBean> group = GsonConvertUtil.getInstance().jsonConvertArray(DonorClanBean.class, array);
                    allInfoBeans.addAll(group);
                    sortPatientData(allInfoBeans);
                }
                // An empty name matches everyone, so these two calls show every patient and every
                // letter.
                showCheckData("");
                showSuccessPatient("");
            }
        });
    }

    /**
     * Builds the bar from distinct letters in the order they first appear in the sorted
     * allInfoBeans. For example, letters [#, A, A, C] give the bar [#, A, C].
     */
    private void showCheckData(String name) {
        List<String> mLetter = new ArrayList<>();
        for (DonorClanBean groupBean : allInfoBeans) {
            if ((TextUtils.isEmpty(name) || groupBean.getD_name().contains(name)) && mLetter.indexOf(groupBean.getLetter()) < 0)
                mLetter.add(groupBean.getLetter());
        }
        getView().getContactBar().setLetter(mLetter);
    }

    public void showSuccessPatient(String name) {
        List<DonorClanBean> groupBeans = new ArrayList<>();
        for (DonorClanBean groupBean : allInfoBeans) {
            // Matching uses String.contains, so it is a case-sensitive substring test on the name.
            if (TextUtils.isEmpty(name) || groupBean.getD_name().contains(name))
                groupBeans.add(groupBean);
        }
        infoBeans.clear();
        infoBeans.addAll(groupBeans);
        adapter.notifyDataSetChanged();
    }

    public void sortPatientData(List<DonorClanBean> groupBeans) {
        for (DonorClanBean groupBean : groupBeans) {
            groupBean.setAllLetter(PinYinUtil.getPingYin(groupBean.getD_name()));
            // The index letter is the first character of the pinyin, so it follows whatever case
            // PinYinUtil returns. An empty pinyin gets "#" instead.
            groupBean.setLetter(TextUtils.isEmpty(groupBean.getAllLetter()) ? "#" : groupBean.getAllLetter().charAt(0) + "");
        }
        // Sorts the caller's list in place by the full pinyin. An empty pinyin collates before any
        // non-empty string, so the "#" entries come first.
        Collections.sort(groupBeans, (o1, o2) -> Collator.getInstance(Locale.ENGLISH).compare(o1.getAllLetter(), o2.getAllLetter()));
    }

    public void searchKeyPatient(String keyPatient){
        // The letter bar is computed before the list, and both use the same key, so they stay
        // consistent.
        showCheckData(keyPatient);
        showSuccessPatient(keyPatient);
    }
}
