/*
 * Drives the friend list screen with its letter index bar. requestMinePatient fetches the friends
 * into allInfoBeans, gives each entry a pinyin string and a first letter through sortPatientData
 * and sorts by them, then builds the bar letters and copies the matching entries into infoBeans,
 * the list the adapter shows. searchKeyPatient repeats the same filtering with a keyword, and
 * barScroll jumps to the first entry with a chosen letter. Item actions arrive through
 * itemListener: accept and refuse post a relation change and reload the list, while the chat and
 * profile actions open other screens. initList must run first, since it creates infoBeans and the
 * adapter that the later steps update.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.MineFriendAdapter;
import com.valroza.doctorv3.bean.FriendInfoBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.MineFriendView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class MineFriendPresenter extends BasePresenter<MineFriendView> {

    private MineFriendAdapter adapter;

    /**
     * Holds every friend returned by the server; infoBeans is the filtered copy that the adapter
     * displays.
     */
    private List<FriendInfoBean> allInfoBeans = new ArrayList<>();
    private List<FriendInfoBean> infoBeans = new ArrayList<>();

    //列表回调适配器
    private ListItemClickListener itemListener = (item, index, parm) -> {

        // The action tag comes from the first extra argument: "3" accepts with relation type "2",
        // "4" refuses with relation type "1", "5" opens the chat, and any other tag opens the
        // personal home screen.
        String tag = parm[0];
        FriendInfoBean info = (FriendInfoBean) item;
        switch (tag) {
            case "3":
                //通过验证好友
                changeRelationType("2", info);
                break;
            case "4":
                //拒绝验证好友
                changeRelationType("1", info);
                break;
            case "5":
                //去聊天页面   聊天好友
                //聊天
                Intent intent = new Intent(getView().getContext(), com.valroza.doctorv3.activity.ChatActivity.class);
                intent.putExtra("otherId", info.getFriend_id());
                // The chat screen gets both the stored user id and the friend id, and intentType
                // "1".
                intent.putExtra("MY_ID", DBManager.getInstance().getUserInfo().getUserId());
                intent.putExtra("MESSAGE_ID", info.getFriend_id());
                intent.putExtra("MESSAGE_NAME", info.getReal_name());
                intent.putExtra("intentType", "1");
                getView().goNext(intent);
                break;
            default:

                Intent intent1 = new Intent();
                // The target is opened by class name within the current activity's package;
                // requireNonNull throws if the application has no current activity.
                intent1.setClassName(Objects.requireNonNull(BaseApplication.instance.getActivity()).getPackageName(), "com.allaria.share.business.personal.ui.PersenalHomeActivity");
                intent1.putExtra("ext_user_id", info.getFriend_id());
                intent1.putExtra("ext_user_type", 1);
                getView().goNext(intent1);
                break;
        }


    };


    private RecyclerView recyclerView;

    /**
     * 初始化好友列表
     *
     * @param lv
     */
    public void initList(RecyclerView lv, ContactBar contactBar) {

        recyclerView = lv;

        recyclerView.setLayoutManager(new CrashLinearLayoutManager(lv.getContext()));
        // The adapter keeps this exact list object, so later updates must change it in place, as
        // showSuccessPatient does, and never replace it.
        infoBeans = new ArrayList<>();
        adapter = new MineFriendAdapter(infoBeans);
        lv.setAdapter(adapter);

        adapter.setContactBar(getView().getContactBar());
        adapter.setItemListener(itemListener);
        View nullView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_doctor_friends_empty, lv, false);
        adapter.setNullView(nullView);
        //加载字母头部
        List<String> datas = new ArrayList<>();

        // The bar starts with no letters; showCheckData fills it once the friends have loaded.
        getView().getContactBar().setLetter(datas);

    }

    /**
     * section stays 0 when no entry has the chosen letter, so the list then jumps toward the top.
     * If the letter first appears at index 3, the target is index 3 and the call below scrolls to
     * position 4.
     */
    public void barScroll(String data) {

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int section = 0;
            for (FriendInfoBean str : infoBeans) {
                if (str.getLetter().equals(data)) {
                    section = infoBeans.indexOf(str);
                    break;
                }
            }
            int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == section) {
                return;
            } else {
                // A running scroll or fling is cancelled with a synthetic ACTION_CANCEL touch so
                // that it does not carry on past the jump that follows.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    MotionEvent transformEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                    recyclerView.dispatchTouchEvent(transformEvent);
                }

                llm.scrollToPositionWithOffset(section+1, 0);
            }
        }


    }

    //获取好友信息列表
    public void requestMinePatient() {

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("type", "1");

        // Asks for relation type "1". On code "0" both lists are cleared first, so a null element
        // leaves the screen empty rather than showing stale entries.
        HttpModel.requestDataNew("https://api.example/user/getFriends", mapParams, (element, code) -> {

            if ("0".equals(code)) {
                //请求成功

                allInfoBeans.clear();
                infoBeans.clear();

                if (element != null) {
                    List<FriendInfoBean> list = GsonConvertUtil.getInstance().jsonConvertArray(FriendInfoBean.class, element);

                    allInfoBeans.addAll(list);

                    // The letters must be set here before showCheckData reads them, and the sort
                    // order decides the order of the bar letters.
                    sortPatientData(allInfoBeans);

                }

                showCheckData("");
                showSuccessPatient("");
                showAuditPatient();
            }
        });

    }


    /**
     * 加载字母数据
     *
     * @param keyWord
     */
    private void showCheckData(String keyWord) {

        //数据 --》 头部数据

        List<String> headData = new ArrayList<>();
        // Only entries marked as friends, whose name contains the keyword, add a letter, and each
        // letter is added once in list order: sorted letters A, A, C give the bar A, C. An empty
        // keyword matches every name.
        for (FriendInfoBean info : allInfoBeans) {

            if (info.isFriends() && (TextUtils.isEmpty(keyWord) || info.getReal_name().contains(keyWord))) {

                if (headData.indexOf(info.getLetter()) < 0)
                    headData.add(info.getLetter());
            }

        }

        getView().getContactBar().setLetter(headData);

    }

    public void showSuccessPatient(String keyWord) {

        //按关键字过滤
        List<FriendInfoBean> checkDatas = new ArrayList<>();
        // Unlike showCheckData, this filter does not check isFriends, so pending requests stay in
        // the list. The keyword is matched as a case-sensitive substring of the real name.
        for (FriendInfoBean info : allInfoBeans) {

            if (TextUtils.isEmpty(keyWord) || info.getReal_name().contains(keyWord)) {
                checkDatas.add(info);
            }

        }

        // The list is refilled in place because the adapter holds this same object.
        infoBeans.clear();
        infoBeans.addAll(checkDatas);

        adapter.notifyDataSetChanged();

    }

    private void hideAuditView() {


    }

    /**
     * 搜索好友，通过关键字搜索
     */
    public void searchKeyPatient(String key) {

        showCheckData(key);
        showSuccessPatient(key);
        if (TextUtils.isEmpty(key)) {
            showAuditPatient();
        } else {

            hideAuditView();

        }
    }

    public void showAuditPatient() {

    }

    //修改好友状态
    public void changeRelationType(String type, FriendInfoBean bean) {

        // Sends both ids from the request and the new relation type; a refusal ("1") also carries
        // a message built from a string resource and the current user's real name, and any other
        // type sends an empty message.
        Map<String, Object> param = new HashMap<>();
        param.put("ask_id", bean.getAsk_id());
        param.put("answer_id", bean.getAnswer_id());
        param.put("relation_type", type);
        if ("1".equals(type)) {

            param.put("relation_message", BaseApplication.instance.getString(R.string.refuse_msg, DBManager.getInstance().getUserInfo().getReal_name()));
        } else {
            param.put("relation_message", "");
        }

        param.put("status", 1);

        Map<String, Object> mapParams = new HashMap<>();
        // The server expects the relation fields nested under the "userRelative" key, not at the
        // top level.
        mapParams.put("userRelative", param);

        HttpModel.requestDataNew("https://api.example/user/relation", mapParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {


                // The loading dialog opened here is closed in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {

                if ("0".equals(code)) {

                    // On success the whole friend list is fetched again, so the changed entry
                    // shows its new state and letter.
                    requestMinePatient();
                }

            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();

            }
        });


    }


    /**
     * Must run before showCheckData, because the letter bar and barScroll both read the letter
     * values set here. An empty name gets the letter "#".
     */
    public void sortPatientData(List<FriendInfoBean> infoBeanList) {


        //生成拼音和首字母
        for (FriendInfoBean data : infoBeanList) {
            String name = data.getReal_name();
            String pinYinName = PinYinUtil.getPingYin(name);
            data.setAllLetter(pinYinName);
            // The letter is the first character of the pinyin string, so a pinyin of "zhangsan"
            // gives "z".
            data.setLetter(TextUtils.isEmpty(pinYinName) ? "#" : pinYinName.charAt(0) + "");
        }

        //需要，自已排序
        Collections.sort(infoBeanList, (o1, o2) -> {

            // Entries are compared by their full pinyin string with an English collator, so names
            // are ordered past their first letter as well.
            Collator instance = Collator.getInstance(Locale.ENGLISH);
            return instance.compare(o1.getAllLetter(), o2.getAllLetter());

        });

    }

}
