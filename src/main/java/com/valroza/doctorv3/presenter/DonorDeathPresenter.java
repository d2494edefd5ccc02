/*
 * Shows the donor patient list in a RecyclerView with a letter index bar. requestPatient fetches
 * the patients and sortPatientData gives each one a pinyin string and an index letter, then sorts
 * by that string. showCheckData and showSuccessPatient then rebuild the bar letters and the
 * visible rows from the full list. allInfoBeans holds every fetched patient, while infoBeans is
 * the same list object the adapter was built with, so filtering refills it in place. initList must
 * run first, because the request, search and scroll paths use the adapter and recyclerView it
 * sets.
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

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.AddDDPatientActivity;
import com.valroza.doctorv3.activity.SuitabilityActivity;
import com.valroza.doctorv3.adapter.DonorDeathAdapter;
import com.valroza.doctorv3.bean.DonorDeathBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DonorDeathView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DonorDeathPresenter extends BasePresenter<DonorDeathView> {

    /**
     * Full fetched list, kept sorted by pinyin; it is never shown directly, only filtered into
     * infoBeans.
     */
    private List<DonorDeathBean> allInfoBeans = new ArrayList<>();
    /**
     * Rows the adapter shows; after initList this is the adapter's own list, so later code only
     * clears and refills it and never reassigns it.
     */
    private List<DonorDeathBean> infoBeans = new ArrayList<>();
    private DonorDeathAdapter adapter;
    private RecyclerView recyclerView;

    public DonorDeathPresenter() {
    }

    public void initList(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        // A fresh list is handed to the adapter; later methods mutate this exact object so that
        // notifyDataSetChanged sees the change.
        infoBeans = new ArrayList<>();
        adapter = new DonorDeathAdapter(infoBeans);
        recyclerView.setAdapter(adapter);
        adapter.setContactBar(getView().getContactBar());

        // The adapter shows this in place of rows when there is nothing to list; attachToRoot is
        // false so the adapter decides where it goes.
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_empty_health, recyclerView, false);
        ImageView empty_icon = emptyView.findViewById(R.id.empty_icon);
        TextView empty_content = emptyView.findViewById(R.id.empty_content);
        empty_icon.setImageResource(R.mipmap.patient_avatar_circle);
        empty_content.setText("暂无患者");
        emptyView.setBackgroundColor(Color.WHITE);
        adapter.setNullView(emptyView);


        // The bar starts with no letters until the first successful response supplies them.
        List<String> letters = new ArrayList<>();
        getView().getContactBar().setLetter(letters);

        adapter.setClickListener((model, position, type) -> {
            DonorDeathBean bean = (DonorDeathBean) model;
            // Position 999 leads to the suitability screen, which needs a dd_id; an empty id or
            // the literal string "null" only shows a hint. Any other position opens the add
            // patient screen with whatever id the bean has.
            if (position == 999) {
                if (TextUtils.isEmpty(bean.getDd_id()) || bean.getDd_id().equals("null")) {
                    getView().showTextHint("该患者暂未注册");
                    return;
                }
                Intent myIntent = new Intent(getView().getContext(), SuitabilityActivity.class);
                myIntent.putExtra("patient_id", bean.getDd_id());
                myIntent.putExtra("patient_name", bean.getReal_name());
                getView().goNext(myIntent);
            } else {
                Intent myIntent = new Intent(getView().getContext(), AddDDPatientActivity.class);
                myIntent.putExtra("patient_id", bean.getDd_id());
                myIntent.putExtra("patient_name", bean.getReal_name());
                getView().goNext(myIntent);
            }
        });
    }

    /**
     * Jumps the list to the first patient whose index letter equals name. If no patient has that
     * letter, index stays 0. It returns early when the layout manager is not linear or when the
     * found index is already the first visible position.
     */
    public void barScroll(String name) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        int index = 0;
        for (DonorDeathBean bean : infoBeans) {
            if (bean.getLetter().equals(name)) {
                index = infoBeans.indexOf(bean);
                break;
            }
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        if (manager.findFirstVisibleItemPosition() == index) {
            return;
        }

        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            //确保在滚动过程手指点击之后，能够正常停止并移动到定位item；
            MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
            recyclerView.dispatchTouchEvent(motionEvent);
        }
        // Places the target at the top edge with zero offset; the position passed is one past the
        // index found in infoBeans.
        manager.scrollToPositionWithOffset(index + 1, 0);
    }

    public void requestPatient(String name) {
        HttpModel.requestDataNew("https://api.example/dd/donorPatient", getRequestParams(), new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement body, String code) {
                // Any other code leaves both lists and the bar as they were.
                if ("0".equals(code)) {
                    // Both lists are cleared before parsing, so a successful but empty response
                    // leaves nothing listed.
                    infoBeans.clear();
                    allInfoBeans.clear();
                    List<DonorDeathBean> beans = GsonConvertUtil.getInstance().jsonConvertArray(DonorDeathBean.class, body);
                    allInfoBeans.addAll(beans);
                    // Sorting must come before the rebuilds, because showCheckData takes bar
                    // letters in list order.
                    sortPatientData(allInfoBeans);
                    showCheckData("");
                    showSuccessPatient("");
                }
            }
        });
    }

    /**
     * Collects the distinct index letters of patients whose real name contains search, in
     * first-seen order; since allInfoBeans is sorted, the letters come out sorted too. Example:
     * matching letters l, l, w, z give the bar [l, w, z]. An empty or null search matches
     * everyone.
     */
    private void showCheckData(String search) {
        List<String> letters = new ArrayList<>();
        for (DonorDeathBean info : allInfoBeans) {
            if (TextUtils.isEmpty(search) || info.getReal_name().contains(search)) {
                int index = letters.indexOf(info.getLetter());
                if (index < 0) {
                    letters.add(info.getLetter());
                }
            }
        }
        getView().getContactBar().setLetter(letters);
    }

    /**
     * Keeps the patients whose real name contains search as a case-sensitive substring, copies
     * them into infoBeans in sorted order and redraws the whole list.
     */
    public void showSuccessPatient(String search) {
        List<DonorDeathBean> infos = new ArrayList<>();
        for (DonorDeathBean info : allInfoBeans) {
            if (TextUtils.isEmpty(search) || info.getReal_name().contains(search)) {
                infos.add(info);
            }
        }
        infoBeans.clear();
        infoBeans.addAll(infos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Mutates each bean, storing its full pinyin and a one-character index letter, then sorts the
     * given list in place by the full pinyin. Example: if the pinyin returned for a name is
     * "lisi", the letter becomes "l".
     */
    public void sortPatientData(List<DonorDeathBean> listData) {
        for (DonorDeathBean info : listData) {
            String pinYin = PinYinUtil.getPingYin(info.getReal_name());
            info.setAllLetter(pinYin);
            // An empty pinyin string gets "#" instead.
            String letter = TextUtils.isEmpty(pinYin) ? "#" : "" + pinYin.charAt(0);
            info.setLetter(letter);
        }
        //对集合进行排序
        Collections.sort(listData, (bean1, bean2) -> {
            // A Collator is fetched on every comparison and compares the pinyin strings by English
            // collation rules rather than raw char codes.
            Collator cmp = Collator.getInstance(Locale.ENGLISH);
            return cmp.compare(bean1.getAllLetter(), bean2.getAllLetter());
        });
    }

    /**
     * Bar letters and rows are rebuilt from the same search text so the bar only offers letters
     * that have visible rows.
     */
    public void searchKeyPatient(String search) {
        showCheckData(search);
        showSuccessPatient(search);
    }
}
