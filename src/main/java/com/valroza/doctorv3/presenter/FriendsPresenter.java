/*
 * Drives a contact-picker screen: it loads the friend list from the server, sorts it by pinyin
 * initial, shows it in a RecyclerView with a side letter bar, and lets the user search, tick
 * entries and act on the ticked set. initList must run first because it creates the adapter that
 * every other method uses. refreshMsgData fetches and filters the friends, then hands them to
 * filterPyList, which sorts them through sortPatientData and fills allDatas. clickMessageItem
 * maintains checkedList under the MAX_SELECT_NUM limit set in filterPyList. forwardMessage and
 * setPregnancys then send that checked set to the server.
 */
package com.valroza.doctorv3.presenter;

import android.content.BroadcastReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.FriendsAdapter;
import com.valroza.doctorv3.bean.AllUsersBean;
import com.valroza.doctorv3.bean.ForwardRelayResponse;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.FriendsListView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public class FriendsPresenter extends BasePresenter<FriendsListView> {
    /**
     * Every entry loaded so far, sorted by initial; searchKey filters from it and shows it again
     * when the key is empty.
     */
    List<ForwardRelayResponse.ForwardRelayBean> allDatas = new ArrayList<>();
    /**
     * Reused buffer for search results, cleared at the start of each non-empty search.
     */
    List<ForwardRelayResponse.ForwardRelayBean> filterDatas = new ArrayList<>();
    private FriendsAdapter adapter;
    /**
     * Ticked entries in the order they were ticked; getCheckedList hands out this same list
     * object, not a copy.
     */
    private ArrayList<ForwardRelayResponse.ForwardRelayBean> checkedList = new ArrayList<>();

    private BroadcastReceiver msgReceiver;

    public void initList(final RecyclerView recyclerView, ContactBar contactBar) {
        // The adapter is created here, so calling other methods before initList fails on a null
        // adapter.
        adapter = new FriendsAdapter();
        adapter.setPresenter(this);
        adapter.setContactBar(contactBar);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_message_empty, null);

        adapter.setNullView(emptyView);

        // The letter bar starts empty; sortPatientData fills it once data arrives.
        contactBar.setLetter(new ArrayList<String>());

        contactBar.setOnBarChangeListener((String letter) -> barScroll(letter, recyclerView));
    }

    /**
     * Finds the first row whose initial matches the tapped letter and scrolls that row to the top.
     * If no row matches, pos stays 0 and the list jumps to the top. Relies on sortPatientData
     * having given every row a non-empty first letter.
     */
    public void barScroll(String letter, RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int pos = 0;
        for (ForwardRelayResponse.ForwardRelayBean contactPersonBean : adapter.getData()) {
            if (contactPersonBean.getFirstLetter().substring(0, 1).equals(letter)) {
                pos = adapter.getData().indexOf(contactPersonBean);
                break;
            }
        }
        // The cast assumes the layout manager set in initList, which is a LinearLayoutManager
        // subtype.
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        // Skipping when the target row is already first avoids a redundant jump and touch cancel.
        if (layoutManager.findFirstVisibleItemPosition() == pos) {
            return;
        }
        // A fling in progress would override the jump, so a synthetic ACTION_CANCEL stops it
        // before scrolling.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            MotionEvent cancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL,
                    0, 0, 0);
            recyclerView.dispatchTouchEvent(cancelEvent);
        }
        layoutManager.scrollToPositionWithOffset(pos, 0);
    }

    /**
     * A full refresh is needed because every row's look depends on the select mode.
     */
    public void setSelectMode(boolean selectMode) {
        adapter.setSelectMode(selectMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stays 0 until filterPyList runs, so ticks made before then are undone at once by the limit
     * check in clickMessageItem.
     */
    int MAX_SELECT_NUM;//最大可选择患者

    /**
     * Toggles the entry, then checks the limit after the fact. Example: with MAX_SELECT_NUM 6 and
     * six ticked, a seventh tap adds it, size 7 > 6, so a toast shows and that entry is unticked
     * and removed again. The view is told about the list in both cases.
     */
    public void clickMessageItem(ForwardRelayResponse.ForwardRelayBean relayBean, int index) {
        relayBean.setChecked(!relayBean.isChecked());
        if (relayBean.isChecked()) {
            checkedList.add(relayBean);
        } else {
            checkedList.remove(relayBean);
        }

        if (checkedList.size() > MAX_SELECT_NUM) {
            ToastUtils.showTextToast(getView().getContext(), "最多选择" + MAX_SELECT_NUM + "人");
            relayBean.setChecked(false);
            checkedList.remove(relayBean);
        }
        getView().onSelectListChanged(checkedList);
        adapter.notifyDataSetChanged();
    }


    public ArrayList<ForwardRelayResponse.ForwardRelayBean> getCheckedList() {
        return checkedList;
    }

    //转发消息
    public void forwardMessage(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        // Request body: client_id, user_array with one receive/user_type pair per ticked friend,
        // and message_array holding just the one message.
        HashMap<String, Object> paramsMap = new HashMap<>();
        List<Map<String,String>> user_array = new ArrayList<>();
        for (ForwardRelayResponse.ForwardRelayBean friendBean : checkedList) {
            Map<String,String> mapuser = new HashMap<>();
            mapuser.put("receive",friendBean.getReceive());
            mapuser.put("user_type",friendBean.getUser_type());
            user_array.add(mapuser);
        }
        List<MsgContent.MessagesBean.MsgItemBean> message_array =new ArrayList<>();
        message_array.add(msgItemBean);

        paramsMap.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        paramsMap.put("user_array", user_array);
        paramsMap.put("message_array", message_array);



        RequestBody requestBody = HttpModel.createParams(paramsMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().postMassmessage(requestBody), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String result, String msg) {
                LogUtil.e("DEBUG_LOG", "List<MsgDatasBean.ContactPersonBean> result:" + result);
                // The toast shows whatever string the server returned as the result; checkedList
                // is not cleared afterwards.
                ToastUtils.showTextToast(getView().getContext(), "已转发" + result);
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }

    /**
     * The data argument holds entries already chosen elsewhere; they are excluded from the list
     * and reduce how many more can be picked.
     */
    public void refreshMsgData(ArrayList<ForwardRelayResponse.ForwardRelayBean> data) {
        LogUtil.e("DEBUG_LOG", "开始请求");
        // The friend list request is sent with an empty parameter map.
        RequestBody requestBody = HttpModel.createParams(new HashMap<>());
        HttpModel.request(HttpClient.getInstance().getHttpService().getfriends(requestBody), new OnModelAcceptChangeListener<AllUsersBean>() {
            @Override
            public void modelSucc(AllUsersBean result, String msg) {
                LogUtil.e("DEBUG_LOG", "List<MsgDatasBean.ContactPersonBean> result:" + result);
                LogUtil.e("DEBUG_LOG", "List<MsgDatasBean.ContactPersonBean> getList:" + result.getFrinds().size());
                List<ForwardRelayResponse.ForwardRelayBean> friendBeans = new ArrayList<>();
                for (int i = 0; i < result.getFrinds().size(); i++) {
                    // Only entries whose isWoman() returns true are passed on to filterPyList.
                    if(result.getFrinds().get(i).isWoman()){
                        friendBeans.add(result.getFrinds().get(i));
                    }
                }
                filterPyList(friendBeans, data);
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }

    //数据排序
    public void sortPatientData(List<ForwardRelayResponse.ForwardRelayBean> patientBeans) {
        Set<String> firstLetList = new HashSet<>();
        for (ForwardRelayResponse.ForwardRelayBean patientBean : patientBeans) {
            patientBean.setAllLetter(PinYinUtil.getPingYin(patientBean.getReal_name()).toUpperCase());
            patientBean.setFirstLetter(PinYinUtil.getFirstSpell(patientBean.getReal_name()).toUpperCase());
            // An empty first spell gets "#", so substring always has a character to take.
            if (TextUtils.isEmpty(patientBean.getFirstLetter())) {
                patientBean.setFirstLetter("#");
            }
            // A set keeps each initial once for the letter bar.
            firstLetList.add(patientBean.getFirstLetter().substring(0, 1));
        }

        List<String> firstLetterList = new ArrayList<>(firstLetList);
        Collections.sort(firstLetterList, (String o1, String o2) -> Collator.getInstance(Locale.ENGLISH).compare(o1, o2));
        // Collections.sort is stable, so entries sharing an initial keep the order the server
        // returned them in.
        Collections.sort(patientBeans, (ForwardRelayResponse.ForwardRelayBean lhs, ForwardRelayResponse.ForwardRelayBean rhs) -> {
            String s1 = lhs.getFirstLetter().substring(0, 1);
            String s2 = rhs.getFirstLetter().substring(0, 1);
            return Collator.getInstance(Locale.ENGLISH).compare(s1, s2);
        });

        // Pushes the sorted distinct initials to the bar, so it only offers letters that have
        // rows.
        adapter.getContactBar().setLetter(firstLetterList);
    }

    public void filterPyList(List<ForwardRelayResponse.ForwardRelayBean> patientBeans, ArrayList<ForwardRelayResponse.ForwardRelayBean> checkeds) {
        Iterator<ForwardRelayResponse.ForwardRelayBean> friends = patientBeans.iterator();
        // Up to 9 people in total: with 3 already chosen, 6 more may be ticked.
        MAX_SELECT_NUM = 9 - checkeds.size();
        while (friends.hasNext()) {
            ForwardRelayResponse.ForwardRelayBean p = friends.next();
            for (ForwardRelayResponse.ForwardRelayBean checked : checkeds) {
                // Friends are matched to already-chosen entries by friend_id, not by object
                // identity.
                if (p.getFriend_id().equals(checked.getFriend_id())) {
                    friends.remove();
                }
            }
        }
        sortPatientData(patientBeans);
        // Appends rather than replaces, so each completed refresh adds its entries to allDatas.
        this.allDatas.addAll(patientBeans);
        adapter.clearInsertData(this.allDatas);
        adapter.notifyDataSetChanged();
    }

    public void searchKey(String searchKey) {
        // Uppercasing matches the uppercased letters stored by sortPatientData; real names are
        // compared with the uppercased key as well.
        searchKey = searchKey.toUpperCase();
        if (!TextUtils.isEmpty(searchKey) || searchKey.trim().length() != 0) {
            filterDatas.clear();
            // First pass: matches in the initials, so those rows come first in the results.
            for (ForwardRelayResponse.ForwardRelayBean c : allDatas) {
                if (c.getFirstLetter().contains(searchKey)) {
                    filterDatas.add(c);
                }
            }
            // Second pass adds matches in the full pinyin or the real name, skipping rows the
            // first pass already took. Example: key "ZS" first lists rows whose initials contain
            // ZS, then rows whose full pinyin contains it.
            for (ForwardRelayResponse.ForwardRelayBean c : allDatas) {
                if (!filterDatas.contains(c)) {
                    if (c.getAllLetter().contains(searchKey) || c.getReal_name().contains(searchKey)) {
                        filterDatas.add(c);
                    }
                }
            }
            adapter.clearInsertData(filterDatas);
        } else {
            adapter.clearInsertData(allDatas);
        }
    }

    public void onLongClickItem(ForwardRelayResponse.ForwardRelayBean relayBean, int index) {
        if ("1".equals(relayBean.getReceive())) {
        }
    }


 
    public void setPregnancys() {
        // Sends the ticked friends' ids joined by commas, with type "1".
        HashMap<String,String> params = new HashMap<>();

        List<String> ids =new ArrayList<>();
        for(int i=0;i<getCheckedList().size();i++){
            ids.add(getCheckedList().get(i).getFriend_id());
        }
        params.put("ids",StringUtils.INSTANCE.listToString(ids,','));
        params.put("type", "1");


        HttpModel.requestDataNew("https://server.example/pregnancy/setPregnancys", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The loading dialog opened here is closed in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String msg) {
                // Only a msg of "0" counts as success; the view then shows hint 5 and is told the
                // action is complete.
                if ("0".equals(msg)) {
                    getView().showHintView(5);
                    getView().complete();

                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }


}
