/*
 * Loads a contact list from the server, removes contacts already chosen elsewhere, sorts the rest
 * by pinyin initial and lets the user select some to forward a message to or to set a pregnancy
 * status on. initList must run first, because it creates the adapter that every other method uses.
 * refreshMsgData feeds filterPyList, which sets the selection limit, drops duplicates and calls
 * sortPatientData to fill the ContactBar letters and allDatas. clickMessageItem keeps checkedList,
 * which forwardMessage and setPregnancys then read, while searchKey and barScroll only change what
 * the adapter shows or where it scrolls.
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
import com.valroza.doctorv3.adapter.FriendsAdapter2;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

public class FriendsPrenaancyPresenter extends BasePresenter<FriendsListView> {

    /**
     * allDatas holds every loaded contact, and filterDatas is rebuilt on each non-empty search.
     */
    List<ForwardRelayResponse.ForwardRelayBean> allDatas = new ArrayList<>();
    List<ForwardRelayResponse.ForwardRelayBean> filterDatas = new ArrayList<>();

    private FriendsAdapter2 adapter;
    private BroadcastReceiver msgReceiver;

    /**
     * Selected contacts in the order they were picked; only clickMessageItem changes it.
     */
    private ArrayList<ForwardRelayResponse.ForwardRelayBean> checkedList = new ArrayList<>();
    /**
     * Stays 0 until filterPyList runs, so any earlier selection is undone at once.
     */
    int MAX_SELECT_NUM;


    /**
     * Creates the adapter used everywhere else; the letter bar starts empty until sortPatientData
     * supplies letters.
     */
    public void initList(RecyclerView recyclerView, ContactBar contactBar) {
        adapter = new FriendsAdapter2();
        adapter.setPresenter(this);
        adapter.setContactBar(contactBar);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        View nullView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_trant_empty, null);
        adapter.setNullView(nullView);
        contactBar.setLetter(new ArrayList<>());
        contactBar.setOnBarChangeListener(s -> barScroll(s, recyclerView));
    }

    public void barScroll(String s, RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int pos = 0;
        // Finds the first row whose initial matches the tapped letter; if none matches, pos stays
        // 0 and the list jumps to the top.
        for (ForwardRelayResponse.ForwardRelayBean bean : adapter.getData()) {
            if (bean.getFirstLetter().substring(0, 1).equals(s)) {
                pos = adapter.getData().indexOf(bean);
                break;
            }
        }

        // Already showing that group at the top, so no scroll is needed.
        if (((LinearLayoutManager) manager).findFirstVisibleItemPosition() == pos) return;
        // A synthetic ACTION_CANCEL ends a scroll that is still moving before the jump, so the
        // jump is not undone by it.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(
                    SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        }
        ((LinearLayoutManager) manager).scrollToPositionWithOffset(pos, 0);
    }

    /**
     * 设置选择模式
     */
    public void setSelectMode(boolean isSelectMode) {
        // Every row is redrawn so each one picks up the new mode.
        adapter.setSelectMode(isSelectMode);
        adapter.notifyDataSetChanged();
    }

    public void clickMessageItem(ForwardRelayResponse.ForwardRelayBean po, int position) {
        // Toggles the row and mirrors the change in checkedList.
        Boolean ischeck = !po.isChecked();
        po.setChecked(ischeck);
        if (ischeck) {
            checkedList.add(po);
        } else {
            checkedList.remove(po);
        }
        // Over the limit, the pick is undone: with MAX_SELECT_NUM 3, a fourth pick is added, then
        // removed, and a toast is shown, while the view still gets the unchanged list.
        if (checkedList.size() > MAX_SELECT_NUM) {
            ToastUtils.showTextToast(getView().getContext(), "最多选择" + MAX_SELECT_NUM + "人");
            po.setChecked(false);
            checkedList.remove(po);
        }
        getView().onSelectListChanged(checkedList);
        adapter.notifyDataSetChanged();
    }

    /**
     * @return 被选中的list
     */
    public ArrayList<ForwardRelayResponse.ForwardRelayBean> getCheckedList() {
        return checkedList;
    }

    /**
     * @param messageBean 转发消息
     */
    public void forwardMessage(MsgContent.MessagesBean.MsgItemBean messageBean) {
        HashMap paramMap = new HashMap();
        List<HashMap<String, String>> user_array_list = new ArrayList<>();
        // Each selected contact becomes one map of receive and user_type, and message_array
        // carries just the one message.
        for (ForwardRelayResponse.ForwardRelayBean po : checkedList) {
            HashMap<String, String> map = new HashMap<>();
            map.put("receive", po.getReceive());
            map.put("user_type", po.getUser_type());
            user_array_list.add(map);
        }
        List<MsgContent.MessagesBean.MsgItemBean> message_array = new ArrayList<>();
        message_array.add(messageBean);
        paramMap.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        paramMap.put("user_array", user_array_list);
        paramMap.put("message_array", message_array);
        RequestBody params = HttpModel.createParams(paramMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().postMassmessage(params), new OnModelAcceptChangeListener<String>() {

            @Override
            public void modelSucc(String result, String code) {
                LogUtil.e("DEBUG_LOG", "List<MsgDatasBean.ContactPersonBean> result:" + result);
                // The server's result string is appended to the success toast.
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
     * list holds contacts already chosen elsewhere; type is sent as the "sex" field, and the reply
     * goes through filterPyList.
     */
    public void refreshMsgData(ArrayList<ForwardRelayResponse.ForwardRelayBean> list, String type) {
        LogUtil.e("DEBUG_LOG", "开始请求");
        HashMap paramMap = new HashMap();
        paramMap.put("sex", type);
        RequestBody params = HttpModel.createParams(paramMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().getUnPregnancys(params), new OnModelAcceptChangeListener<List<ForwardRelayResponse.ForwardRelayBean>>() {

            @Override
            public void modelSucc(List<ForwardRelayResponse.ForwardRelayBean> result, String code) {
                LogUtil.e("DEBUG_LOG", "List<MsgDatasBean.ContactPersonBean> result:" + result);
                LogUtil.e("DEBUG_LOG", "List<MsgDatasBean.ContactPersonBean> getList:" + result.size());
                // The copy is an ArrayList, so filterPyList's iterator can remove entries from it.
                List<ForwardRelayResponse.ForwardRelayBean> patients = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    patients.add(result.get(i));
                }
                filterPyList(patients, list);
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
     * Computes the uppercase full pinyin and initials for each contact and collects each distinct
     * first initial for the letter bar.
     */
    public void sortPatientData(List<ForwardRelayResponse.ForwardRelayBean> patients) {
        HashSet<String> set = new HashSet<>();
        for (ForwardRelayResponse.ForwardRelayBean po : patients) {
            po.setAllLetter(PinYinUtil.getPingYin(po.getReal_name()).toUpperCase());
            po.setFirstLetter(PinYinUtil.getFirstSpell(po.getReal_name()).toUpperCase());
            // An empty name gets "#", so substring(0, 1) has a character here and in barScroll.
            if (TextUtils.isEmpty(po.getFirstLetter())) {
                po.setFirstLetter("#");
            }
            set.add(po.getFirstLetter().substring(0, 1));
        }
        List<String> list = new ArrayList<>(set);
        // Letters are sorted with an English Collator, and contacts are sorted by first initial
        // only; Collections.sort is stable, so contacts sharing an initial keep the server's
        // order.
        Collections.sort(list, (o1, o2) -> {
            Comparator<Object> com = Collator.getInstance(Locale.ENGLISH);
            return com.compare(o1, o2);
        });
        Collections.sort(patients, (o1, o2) -> {
            Comparator<Object> com = Collator.getInstance(Locale.ENGLISH);
            return com.compare(o1.getFirstLetter().substring(0, 1), o2.getFirstLetter().substring(0, 1));
        });

        adapter.getContactBar().setLetter(list);

    }


    public void filterPyList(List<ForwardRelayResponse.ForwardRelayBean> patients, ArrayList<ForwardRelayResponse.ForwardRelayBean> list) {
        Iterator it = patients.iterator();
        // With 2 contacts already chosen, up to 7 more may be picked here.
        MAX_SELECT_NUM = (9 - list.size());
        while (it.hasNext()) {
            ForwardRelayResponse.ForwardRelayBean value = (ForwardRelayResponse.ForwardRelayBean) it.next();
            // Drops each loaded contact whose friend_id matches one already chosen.
            for (ForwardRelayResponse.ForwardRelayBean po : list) {
                if (value.getFriend_id().equals(po.getFriend_id()))
                    it.remove();
            }
        }
        sortPatientData(patients);
        // Results are appended to allDatas, which nothing in this class clears, and the adapter is
        // then refilled from it.
        allDatas.addAll(patients);
        adapter.clearInsertData(allDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * Initial matches come first: key "ZS" first picks contacts whose initials contain "ZS", then
     * adds others whose full pinyin or real name contains it.
     */
    public void searchKey(String key) {
        key = key.toUpperCase();
        // The condition is true for any non-empty key, even one of only spaces; an empty key
        // restores the full list.
        if (!(TextUtils.isEmpty(key) && key.trim().length() == 0)) {
            filterDatas.clear();
            for (ForwardRelayResponse.ForwardRelayBean po : allDatas) {
                if (po.getFirstLetter().contains(key)) {
                    filterDatas.add(po);
                }
            }

            for (ForwardRelayResponse.ForwardRelayBean po : allDatas) {
                if (!filterDatas.contains(po)) {
                    // The real name is compared with the uppercased key, so lowercase Latin
                    // letters in a name do not match.
                    if (po.getAllLetter().contains(key) || po.getReal_name().contains(key)) {
                        filterDatas.add(po);
                    }
                }
            }

            adapter.clearInsertData(filterDatas);

        } else {
            adapter.clearInsertData(allDatas);
        }
    }

    public void onLongClickItem(ForwardRelayResponse.ForwardRelayBean po, int position) {
        "1".equals(po.getReceive());
    }

    //设置孕产期
    public void setPregnancys(String type) {
        HashMap paramMap = new HashMap();
        List<String> data = new ArrayList();
        // The selected contacts' friend_ids are joined with commas into the ids field.
        for (int i = 0; i < getCheckedList().size(); i++) {
            data.add(getCheckedList().get(i).getFriend_id());
        }
        paramMap.put("ids", StringUtils.INSTANCE.listToString(data, ','));
        paramMap.put("type", "1");
        paramMap.put("pregnancy_status", type);
        HttpModel.requestDataNew("https://api.example/pregnancy/setPregnancys", paramMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onNext(JsonElement result, String code) {
                // Only code "0" makes the view show its hint and complete; other codes change
                // nothing.
                if ("0".equals(code)) {
                    getView().showHintView(5);
                    getView().complete();
                }
            }
        });
    }

}
