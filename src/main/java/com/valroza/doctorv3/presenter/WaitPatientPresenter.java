/*
 * Loads waiting patients for a blood type, keeps the full result in allInfoBeans sorted by pinyin,
 * and shows a name-filtered copy in infoBeans through the adapter together with a matching letter
 * index bar. initList must run first, because requestPatient's callback, the search and barScroll
 * all use the adapter and recycler view it stores. A successful request clears both lists, parses
 * and sorts the patients, then rebuilds the index letters and the visible list. searchKeyPatient
 * repeats those last two steps with a search string, and item clicks open either the patient
 * detail or the exit screen.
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

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ExitActivity;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.adapter.WaitTransplantAdapter;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ClickPatientItemListener;
import com.valroza.doctorv3.view.WaitPatientView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.table.PatientInfoBean;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitPatientPresenter extends BasePresenter<WaitPatientView> {

    private RecyclerView recyclerView;
    private WaitTransplantAdapter adapter;
    /**
     * Holds every patient from the last successful request, in sort order; the visible list and
     * the index letters are both derived from it.
     */
    private List<PatientInfoBean> allInfoBeans= new ArrayList<>();
    /**
     * Refilled in place by showSuccessPatient with the patients whose real name contains the
     * current search string.
     */
    private List<PatientInfoBean> infoBeans = new ArrayList<>();

    public void initList(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        infoBeans = new ArrayList<>();
        adapter = new WaitTransplantAdapter(infoBeans);
        recyclerView.setAdapter(adapter);
        adapter.setContactBar(getView().getContactBar());
        adapter.setClickListener(itemListener);
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_empty_health,recyclerView,false);
        ImageView imageView = emptyView.findViewById(R.id.empty_icon);
        TextView emptyText = emptyView.findViewById(R.id.empty_content);
        imageView.setImageResource(R.mipmap.patient_avatar_circle);
        emptyText.setText("暂无患者");
        emptyView.setBackgroundColor(Color.WHITE);
        adapter.setNullView(emptyView);
        List<String> mlist = new ArrayList<>();
        // The index bar starts with no letters until the first request succeeds.
        getView().getContactBar().setLetter(mlist);
    }

    private ClickPatientItemListener itemListener = new ClickPatientItemListener() {
        @Override
        public void onItemClick(PatientInfoBean bean, int position) {
            // A position of 2 opens the exit screen with intentType "2" and message extras; every
            // other value opens the patient detail with the id and name.
            if (position!=2){
                Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                intent.putExtra("patient_id", bean.getPatient_id());
                intent.putExtra("patient_name", bean.getPatient_name());
                getView().goNext(intent);
            }else {
                Intent intent = new Intent(getView().getContext(), ExitActivity.class);
                intent.putExtra("MESSAGE_ID", bean.getPatient_id());
                intent.putExtra("MESSAGE_NAME", bean.getPatient_name());
                intent.putExtra("intentType","2");
                getView().goNext(intent);
            }
        }

        @Override
        public void onItemLongClick(PatientInfoBean bean) {

        }
    };

    public void barScroll(String letter){
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)){
            return;
        }
        int ite = 0;
        // The target is the first patient with the given letter; if none matches, ite stays 0 and
        // the list jumps near the top.
        for (PatientInfoBean bean: infoBeans) {
            if (bean.getLetter().equals(letter)){
                ite = infoBeans.indexOf(bean);
                break;
            }
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        if (manager.findFirstVisibleItemPosition() == ite){
            return;
        }

        // A fling or drag still in progress would keep moving the list after the jump, so a
        // synthetic ACTION_CANCEL stops it first.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
            MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
            recyclerView.dispatchTouchEvent(motionEvent);
        }
        manager.scrollToPositionWithOffset(ite + 1,0);
    }


    public void requestPatient(String bloodClass){//"O型","A型","B型","AB型"
        Map<String, Object> param = new HashMap<>();
        param.put("str_search","");
        // Blood class codes map as "4" to O, "1" to A, "2" to B and "3" to AB; for example "3"
        // sends type "AB型", and any other code sends a null type.
        String shouBloodType = null;
        if (bloodClass.equals("4")){
            shouBloodType = "O型";
        }else if (bloodClass.equals("1")){
            shouBloodType = "A型";
        }else if (bloodClass.equals("2")){
            shouBloodType = "B型";
        }else if (bloodClass.equals("3")){
            shouBloodType = "AB型";
        }
        param.put("type",shouBloodType);
        HttpModel.requestDataNew("https://service.example/user/getWaitFriends", param, (result, code) -> {
            // Only code "0" updates the lists; any other code leaves the previous patients on
            // screen. A null result still clears everything and shows the empty view.
            if ("0".equals(code)){//请求成功
                infoBeans.clear();
                allInfoBeans.clear();
                if (result!=null){
                    List<PatientInfoBean> allInfoBeans2 = GsonConvertUtil.getInstance().jsonConvertArray(PatientInfoBean.class, result);
                    allInfoBeans.addAll(allInfoBeans2);
                    sortPatientData(allInfoBeans);
                }
                showCheckData("");
                showSuccessPatient("");
            }
        });
    }

    private void showCheckData(String searchStr) {
        List<String> letters = new ArrayList<>();
        for (PatientInfoBean bean:allInfoBeans) {
            if (TextUtils.isEmpty(searchStr) || bean.getReal_name().contains(searchStr)){
                // Letters are kept once each, in order of first appearance; since allInfoBeans is
                // already sorted, the bar follows the list order.
                if (letters.indexOf(bean.getLetter())<0){
                    letters.add(bean.getLetter());
                }
            }
        }
        getView().getContactBar().setLetter(letters);
    }

    public void showSuccessPatient(String searchStr) {
        List<PatientInfoBean> mlist = new ArrayList<>();
        for (PatientInfoBean bean: allInfoBeans) {
            // Every patient gets transplant sign "1", including those the search filters out.
            bean.setTransplant_sign("1");
            if (TextUtils.isEmpty(searchStr) || bean.getReal_name().contains(searchStr)){
                mlist.add(bean);
            }
        }
        infoBeans.clear();
        infoBeans.addAll(mlist);
        adapter.notifyDataSetChanged();
    }

    public void sortPatientData(List<PatientInfoBean> mlist) {
        for (PatientInfoBean bean:mlist) {
            // allLetter is the pinyin of the real name and drives both the sort key and the index
            // letter.
            bean.setAllLetter(PinYinUtil.getPingYin(bean.getReal_name()));
            // The index letter is the first char of the pinyin; an empty real name gets "#".
            bean.setLetter(TextUtils.isEmpty(bean.getAllLetter()) ? "#" : ""+bean.getAllLetter().charAt(0));
        }
        //对data排序
        Collections.sort(mlist,(lhs,rhs)->
                Collator.getInstance(java.util.Locale.ENGLISH).compare(lhs.getAllLetter(), rhs.getAllLetter()));
    }


    public void searchKeyPatient(String str) {
        showCheckData(str);
        showSuccessPatient(str);
    }
}
