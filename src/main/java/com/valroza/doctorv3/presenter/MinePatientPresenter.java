/*
 * Drives the doctor's "my patients" screen: it builds a list with a header, a footer and an A–Z
 * contact bar, loads the patient list, and loads pending friend requests. initList must run first,
 * because it creates the adapter, the header views and topRecycler that every later method uses.
 * requestMinePatient fills allInfoBeans, sorts it by pinyin, then derives the contact-bar letters
 * and the visible list infoBeans from it; searchKeyPatient and deleteFriends rerun those same
 * steps. Row and header clicks either open detail or chat screens, or post a relation status
 * through changeRelationType, whose response reloads the list.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChatActivity;
import com.valroza.doctorv3.activity.DoctorFriendsActivity;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.activity.ToPassFriendActivity;
import com.valroza.doctorv3.activity.WaitTransplantActivity;
import com.valroza.doctorv3.adapter.PatientMineAdapter;
import com.valroza.doctorv3.adapter.PatientMineTopAdapter;
import com.valroza.doctorv3.bean.PatientBaseBean;
import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.callback.UserImgAsyncTask;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ClickPatientItemListener;
import com.valroza.doctorv3.view.PatientMineView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.db.table.UserImg;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.valroza.utils.view.LineLinearLayout;

import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MinePatientPresenter extends BasePresenter<PatientMineView> {

    private RecyclerView recyclerView;
    /**
     * Full patient list from the last successful getFriends response, sorted by pinyin; the search
     * and letter-bar views are always rebuilt from it.
     */
    private List<PatientInfoBean> allInfoBeans = new ArrayList<>();
    /**
     * Visible rows. initList hands this list to the adapter, and later code only clears and
     * refills it in place before calling notifyDataSetChanged.
     */
    private List<PatientInfoBean> infoBeans = new ArrayList<>();
    private PatientMineAdapter adapter;
    /**
     * The current footer view; setFooterData replaces it on every call with a positive count.
     */
    private View footView;
    private RecyclerView topRecycler;
    /**
     * Patients taken from pending friend requests, shown by topAdapter in the header's nested
     * list.
     */
    private List<PatientInfoBean> topInfoBeans = new ArrayList<>();
    private PatientMineTopAdapter topAdapter;

    /**
     * Wires the inflated header: the nested pending-patient list and the entry rows. Any exception
     * is printed and the header is left partly wired.
     */
    private void initListHeader(View headView) {
        try{
            LineLinearLayout lll_new_friends = headView.findViewById(R.id.lll_new_friends);//新朋友
            LineLinearLayout lll_wait_patient = headView.findViewById(R.id.lll_wait_patient);//待移植
            LineLinearLayout lll_doctor_friends = headView.findViewById(R.id.lll_doctor_friends);//医生朋友
            LineLinearLayout lll_doctor_group = headView.findViewById(R.id.lll_doctor_group);//医生群组
            topRecycler = headView.findViewById(R.id.rv_top_patient);
            topAdapter = new PatientMineTopAdapter(topInfoBeans);
            topRecycler.setLayoutManager(new LinearLayoutManager(topRecycler.getContext()));
            topRecycler.setAdapter(topAdapter);
            topAdapter.setItemListener(topItemClickListener);
            // One click proxy is shared by the header rows and branches on the clicked view's id;
            // an id without a branch does nothing.
            ClickProxy clickProxy = new ClickProxy(v->{
                int id = v.getId();
                if (id == R.id.lll_new_friends) {//新朋友
                    getView().goNext(ToPassFriendActivity.class);
                } else if (id == R.id.lll_wait_patient) {//待移植
                    getView().goNext(WaitTransplantActivity.class);
                } else if (id == R.id.lll_doctor_friends) {//医生朋友
                    getView().goNext(DoctorFriendsActivity.class);
                }
            });
            lll_new_friends.setOnClickListener(clickProxy);
            lll_wait_patient.setOnClickListener(clickProxy);
            lll_doctor_friends.setOnClickListener(clickProxy);
            lll_doctor_group.setOnClickListener(clickProxy);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 修改底部显示信息
     * @param count
     */
    private void setFooterData(int count) {
        try{
            // A count of zero or less only removes the footer, so an empty list or a search result
            // shows no count line.
            if(count<=0){
                adapter.removeAllFoot();
            }else{
                // Existing footers are removed first so that repeated refreshes never stack more
                // than one footer.
                adapter.removeAllFoot();
                footView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_mine_patient_bottom, recyclerView, false);
                adapter.addFoot(footView);
                TextView tv_count_patient = footView.findViewById(R.id.tv_count_patient);
                // For example, a count of 5 shows "5位患者".
                tv_count_patient.setText(count + "位患者");
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 刷新新的朋友请求
     * @param list
     */
    public void setNewFriendHint(List<ToPassFriendBean> list) {
        try{
            // The badge lives in the adapter's header, so this only works after initList has added
            // that header.
            View head = adapter.getHead();
            TextView tv_new_hint = head.findViewById(R.id.tv_new_hint);
            if(tv_new_hint==null||topRecycler==null){
                return;
            }
            // Cleared before refilling, so each call replaces the pending list instead of
            // appending to it.
            topInfoBeans.clear();
            // An empty request list hides the badge; otherwise the badge shows the number of
            // requests, e.g. "3" for three.
            if (list.size() <= 0) {
                tv_new_hint.setVisibility(View.GONE);
                tv_new_hint.setText("0");
            } else {
                tv_new_hint.setVisibility(View.VISIBLE);
                tv_new_hint.setText(list.size()+"");
                for(ToPassFriendBean bean:list){
                    // Only entries whose payload is a PatientInfoBean reach the header list;
                    // requestNewFriend always stores one there.
                    if(bean.getOtherData() instanceof PatientInfoBean){
                        topInfoBeans.add((PatientInfoBean) bean.getOtherData());
                    }
                }
            }
            topAdapter.notifyDataSetChanged();
        }catch(Exception e){
            // Failures, such as a missing header, show as a toast with the exception message
            // instead of crashing.
            ToastUtils.showTextToast(getView().getContext(),e.getLocalizedMessage());
        }
    }

    /**
     * The row adapter passes an action code in the position argument: 2 opens chat, 3 sets status
     * "22", 4 sets status "2", and any other value opens the patient detail page.
     */
    private ClickPatientItemListener itemListener = new ClickPatientItemListener() {
        @Override
        public void onItemClick(PatientInfoBean patientInfoBean, int position) {
            switch(position){
                default://患者简介
                    Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                    intent.putExtra("patient_id",patientInfoBean.getPatient_id());
                    intent.putExtra("patient_name",patientInfoBean.getPatient_name());
                    getView().goNext(intent);
                    break;
                case 2://聊天
                    Intent intent2 = new Intent(getView().getContext(), ChatActivity.class);
                    intent2.putExtra("otherId", patientInfoBean.getFriend_id());
                    // The logged-in user's id is read from the local database, and the chat screen
                    // uses it as the sender id.
                    intent2.putExtra("MY_ID", DBManager.getInstance().getUserInfo().getUserId());
                    intent2.putExtra("MESSAGE_ID", patientInfoBean.getFriend_id());
                    intent2.putExtra("MESSAGE_NAME", patientInfoBean.getReal_name());
                    intent2.putExtra("intentType","2");
                    getView().goNext(intent2);
                    break;
                case 3://待移植
                    changeRelationType("22",patientInfoBean.getPatient_id());
                    break;
                case 4://移除
                    changeRelationType("2",patientInfoBean.getPatient_id());
                    break;
            }
        }

        @Override
        public void onItemLongClick(PatientInfoBean patientInfoBean) {

        }
    };

    /**
     * The header list reports its action in str[0]: "0" opens detail, "1" sets status "22" and "2"
     * sets status "2". Other codes do nothing. The cast assumes the header adapter always passes a
     * PatientInfoBean.
     */
    private ListItemClickListener topItemClickListener = (o, position, str) -> {
        PatientInfoBean bean = (PatientInfoBean) o;
        switch(str[0]){
            case "0"://患者简介
                Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                intent.putExtra("patient_id",bean.getPatient_id());
                intent.putExtra("patient_name",bean.getPatient_name());
                getView().goNext(intent);
                break;
            case "1"://待移植
                changeRelationType("22",bean.getPatient_id());
                break;
            case "2":
                changeRelationType("2",bean.getPatient_id());
                break;
        }
    };

    /**
     * 初始化列表 当页面加载完成再初始化
     */
    public void initList(RecyclerView recyclerView, ContactBar contactBar) {
        try{
            this.recyclerView = recyclerView;
            recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
            // A fresh list is created here and shared with the new adapter; methods that run later
            // mutate this same instance.
            infoBeans = new ArrayList<>();
            adapter = new PatientMineAdapter(infoBeans);
            recyclerView.setAdapter(adapter);
            View headView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_patient_mine_top_new, recyclerView, false);
            initListHeader(headView);
            adapter.addHead(headView);
            // The footer starts hidden until real data arrives.
            setFooterData(0);
            adapter.setContactBar(getView().getContactBar());
            adapter.setItemListener(itemListener);
            List<String> list = new ArrayList<>();
            // The contact bar starts with no letters; showCheckData fills it once data loads.
            getView().getContactBar().setLetter(list);
            // A blank bean acts as a placeholder row until the first response replaces infoBeans.
            adapter.addData(new PatientInfoBean());
        }catch(Exception e){
            e.printStackTrace();

        }
    }

    /**
     * 字母栏滑动
     *
     * @param str
     */
    public void barScroll(String str) {
        try{
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            // Finds the first row whose index letter matches. If none matches, position stays 0
            // and the list jumps to the first data row.
            int position = 0;
            for (PatientInfoBean bean : infoBeans) {
                if (bean.getLetter().equals(str)) {
                    position = infoBeans.indexOf(bean);
                    break;
                }
            }
            if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == position) {
                return;
            }
            // A cancel event stops any fling in progress so it does not override the jump. The
            // scroll then targets position+1 because the header takes adapter position 0; for
            // example, a letter first found at index 3 puts adapter position 4 at the top.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
            }
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position+1, 0);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 请求我的患者
     */
    public void requestMinePatient(){
        // Fetches the friends of the logged-in user, with the fixed filters user_type "1" and type
        // "2".
        Map<String,String> map = new HashMap<>();
        map.put("user_id",DBManager.getInstance().getUserInfo().getUserId());
        map.put("user_type","1");
        map.put("type","2");
        HttpModel.requestDataNew("https://api.example/user/getFriends",map,(element,classNo)->{
            // Only result code "0" updates the screen; any other code leaves the current list as
            // it is.
            if("0".equals(classNo)){
                try{
                    // Both lists are cleared before parsing, so a response that fails to parse
                    // leaves the screen empty.
                    infoBeans.clear();
                    allInfoBeans.clear();
                    PatientBaseBean baseBean = GsonConvertUtil.getInstance().jsonConvertObj(PatientBaseBean.class,element);
                    allInfoBeans.addAll(baseBean.getDatas());
                    // Sorting must come before showCheckData, because the letter bar lists letters
                    // in the order they first appear in allInfoBeans.
                    sortPatientData(allInfoBeans);
                    showCheckData("");
                    showSuccessPatient("");
                    getView().setFriendCount(allInfoBeans.size());

                    // The avatar cache entries are built from infoBeans, so this must run after
                    // showSuccessPatient has refilled it.
                    List<UserImg> userImgList = new ArrayList<>();
                    for(PatientInfoBean bean:infoBeans){
                        UserImg userImg = new UserImg();
                        userImg.setSex(bean.getSex());
                        userImg.setReal_name(bean.getReal_name());
                        userImg.setIcon(bean.getIcon());
                        userImg.setDoctor_id(bean.getDoctor_id());
                        userImgList.add(userImg);
                    }
                    UserImgAsyncTask userImgAsyncTask = new UserImgAsyncTask();
                    userImgAsyncTask.execute(userImgList);
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 请求新的朋友请求
     */
    public void requestNewFriend(){
        // Fetches pending friend requests with no parameters, then hands them to the view sorted
        // newest first.
        HttpModel.requestDataNew("https://api.example/user/getNewFriends", new HashMap<String, String>(), new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {

            }
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(JsonElement jsonElement, String classNo) {
                if("0".equals(classNo)){
                    List<PatientInfoBean> patientInfoBeans = GsonConvertUtil.getInstance().jsonConvertArray(PatientInfoBean.class,jsonElement);
                    List<ToPassFriendBean> toPassFriendBeans = new ArrayList<>();
                    for(PatientInfoBean bean:patientInfoBeans){
                        // user_type "1" maps to type 1 and "2" maps to type 0; entries of any
                        // other user type are dropped.
                        if(bean.getUser_type().equals("1")){
                            ToPassFriendBean toBean = new ToPassFriendBean();
                            toBean.setOtherData(bean);
                            toBean.setUpdate_datetime(bean.getUpdate_datetime());
                            toBean.setType(1);
                            toPassFriendBeans.add(toBean);
                        }else if(bean.getUser_type().equals("2")){
                            ToPassFriendBean toBean = new ToPassFriendBean();
                            toBean.setOtherData(bean);
                            toBean.setUpdate_datetime(bean.getUpdate_datetime());
                            toBean.setType(0);
                            toPassFriendBeans.add(toBean);
                        }
                    }

                    // 按更新时间倒序
                    Collections.sort(toPassFriendBeans, (o1, o2) -> {
                        // Sorts by parsed update time, newest first. For example, a request
                        // updated at 10:05 comes before one updated at 09:30, and equal times keep
                        // their relative order.
                        long lo1 = DateUtil.str2TimeStemp(o1.getUpdate_datetime(),"yyyy-MM-dd HH:mm:ss");
                        long lo2 = DateUtil.str2TimeStemp(o2.getUpdate_datetime(),"yyyy-MM-dd HH:mm:ss");
                        if(lo1==lo2){
                            return 0;
                        }else if(lo1<lo2){
                            return 1;
                        }else if(lo1>lo2){
                            return -1;
                        }
                        return 0;
                    });
                    // The view receives the list; setNewFriendHint above fills the header badge
                    // and pending list from such a list.
                    getView().setNewFriendHint(toPassFriendBeans);
                }
            }
        });
    }

    /**
     * 显示校验过的患者
     *
     * @param str
     */
    private void showCheckData(String str) {
        try{
            // Collects one letter for each friend whose patient name contains str. Duplicates are
            // skipped, so a sorted allInfoBeans yields letters in sorted order.
            List<String> list = new ArrayList<>();
            for (PatientInfoBean bean : allInfoBeans) {
                if (bean.isFriends() && (TextUtils.isEmpty(str) || bean.getPatient_name().contains(str))) {
                    if (list.indexOf(bean.getLetter()) < 0) {
                        list.add(bean.getLetter());
                    }
                }
            }

            // Exceptions here are swallowed, leaving the previous letters on the bar.
            getView().getContactBar().setLetter(list);

        }catch(Exception e){

        }
    }

    /**
     * 显示待审核的患者
     */
    public void showAuditPatient() {
        // Uses topRecycler, which exists only after initList.
        topRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏待审核的患者
     */
    private void hideAuditView() {
        topRecycler.setVisibility(View.GONE);
    }


    /**
     * 显示确认的患者
     * @param key
     */
    public void showSuccessPatient(String key) {
        try{
            // An empty key matches every patient, since every string contains the empty string.
            List<PatientInfoBean> list = new ArrayList<>();
            for (PatientInfoBean bean : allInfoBeans) {
                if (bean.getReal_name().contains(key)) {
                    // Remembers where the key was found in the name, so search results can be
                    // ranked by that position.
                    bean.position = bean.getReal_name().indexOf(key);
                    list.add(bean);
                }
            }
            infoBeans.clear();
            if (list.size() == 0) {
                // When nothing matches, a single blank bean is shown in place of rows, and the
                // footer is hidden.
                infoBeans.add(new PatientInfoBean());
                if (TextUtils.isEmpty(key)) {
                    setFooterData(0);
                } else {
                    setFooterData(0);
                }
            } else {
                if (!TextUtils.isEmpty(key)) {
                    // Ranks results by match position, compared as strings through a Collator; for
                    // example, a match at index 0 ranks before one at index 2.
                    Collections.sort(list, (o1, o2) -> Collator.getInstance(Locale.ENGLISH).compare(o1.position + "", o2.position + ""));
                }
                infoBeans.addAll(list);
                if (TextUtils.isEmpty(key)) {
                    // The patient count is shown only for the unfiltered list, not for search
                    // results.
                    setFooterData(infoBeans.size());
                } else {
                    setFooterData(0);
                }
            }
            adapter.notifyDataSetChanged();
        }catch(Exception e){
            Log.e("MinePatientPresenter",e.getLocalizedMessage());
        }

    }

    /**
     * 按拼音排序
     * @param list
     */
    public void sortPatientData(List<PatientInfoBean> list){
        // Computes each patient's full pinyin and index letter, then sorts the list in place by
        // that pinyin. For example, a pinyin of "lisi" gives the letter "l".
        for(PatientInfoBean info:list){
            // An empty pinyin gets "#" as its letter.
            info.setAllLetter(PinYinUtil.getPingYin(info.getPatient_name()));
            info.setLetter(TextUtils.isEmpty(info.getAllLetter()) ? "#" : info.getAllLetter().charAt(0)+"");
        }
        // A new English Collator is fetched for each comparison, and the sort order follows the
        // full pinyin string.
        Collections.sort(list, (o1, o2) -> Collator.getInstance(Locale.ENGLISH).compare(o1.getAllLetter(), o2.getAllLetter()));
    }

    /**
     * 搜索关键词
     *
     * @param key 关键字
     */
    public void searchKeyPatient(String key) {
        // The adapter receives the key, and the contact bar and visible rows are rebuilt from
        // allInfoBeans.
        adapter.setSearchKey(key);
        if (TextUtils.isEmpty(key)) {
            showCheckData("");
        } else {
            // A non-empty key filters the letter bar with a fixed string, not with the key itself.
            showCheckData("quasaryizhi");
        }
        showSuccessPatient(key);
        // The header's pending list is shown only when the search is cleared.
        if(TextUtils.isEmpty(key)){
            showAuditPatient();
        }else{
            hideAuditView();
        }
    }

    /**
     * 移除我的朋友关系
     * @param id
     */
    public void deleteFriends(String id){
        // Removes the local entries for this patient id without a server call.
        for(int i=0;i<allInfoBeans.size();i++){
            if(allInfoBeans.get(i).getPatient_id().equals(id)){
                allInfoBeans.remove(i);
            }
        }
        // The list is re-sorted and the bar and rows are rebuilt, as after a fresh load.
        sortPatientData(allInfoBeans);
        showCheckData("");
        showSuccessPatient("");
    }

    /**
     * 修改朋友关系
     * @param className  关系状态
     * @param patient_id 患者id
     */
    public void changeRelationType(String className,String patient_id){
        // Posts the new relation status for the logged-in user and patient_id. Callers in this
        // class pass "22" or "2".
        UserInfo info = DBManager.getInstance().getUserInfo();
        Map<String,String> map = new HashMap<>();
        map.put("user_id",info.getUserId());
        map.put("friend_id",patient_id);
        map.put("status",className);
        HttpModel.requestDataNew("https://api.example/user/relation",map,new  OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // A loading dialog covers the request and is dismissed in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String classNo) {
                // Any response, whatever its result code, reloads the patient list.
                requestMinePatient();
                // Statuses "1" and "2" also make the view refresh its new-friend requests.
                if("1".equals(className)||"2".equals(className)){
                    getView().refreshNewFriend();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
