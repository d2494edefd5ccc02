/*
 * Drives the doctor's friend list screen: it loads friends from the server, gives each one a
 * pinyin sort key and an index letter, and fills both the adapter's list and the side index bar.
 * initList must run first, because it stores the RecyclerView, the forward target and the
 * activity, and it creates the adapter that later refreshes are sent to. allInfoBeans holds the
 * full sorted list, and infoBeans is the list the adapter shows, refilled in place by a name
 * filter. Tapping an entry either changes or deletes a relation, or opens a dialog that sends the
 * friend as a name card to the forward target and then closes the activity.
 */
package com.valroza.doctorv3.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.InstantMessenger;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ExitActivity;
import com.valroza.doctorv3.adapter.DoctorFriendAdapter;
import com.valroza.doctorv3.bean.ForwardAvatarBean;
import com.valroza.doctorv3.bean.FriendInfoBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.MineFriendView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.doctorv3.widget.ForwardDialog;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

public class DoctorFriendPresenter extends BasePresenter<MineFriendView> {
    private DoctorFriendAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Full friend list from the last successful load, sorted by pinyin. The filters only read from
     * it, and it is replaced only by requestMinePatient.
     */
    private final List<FriendInfoBean> allInfoBeans = new ArrayList<>();
    /**
     * The list instance handed to the adapter in initList. showSuccessPatient clears and refills
     * it in place, and barScroll scans it to find positions.
     */
    private List<FriendInfoBean> infoBeans = new ArrayList<>();
    /**
     * Receiver id for name cards, set in initList. sendForwardCard sends each card to this single
     * id.
     */
    private String forwardId;
    private String forwardType;
    private UserInfo userInfo = DBManager.getInstance().getUserInfo();
    /**
     * Stored by initList. The name card request finishes this activity on success.
     */
    private Activity activity;
    /**
     * Builds a name card message from the chosen friend and posts it to forwardId. The card fields
     * are serialised to a JSON string inside the message item. The whole item is then serialised
     * and parsed back into a Map, so its fields become top-level request parameters next to
     * client_id and user_array.
     */
    public void sendForwardCard(FriendInfoBean data){
        HashMap<String,Object> map = new HashMap<>();
        List<String> userList = new ArrayList<>();
        userList.add(forwardId);
        MsgContent.MessagesBean.MsgItemBean itemBean = new MsgContent.MessagesBean.MsgItemBean();
        HashMap<String,Object> jsonMap = new HashMap<>();
        jsonMap.put("user_name",data.getReal_name());
        jsonMap.put("user_type",data.getUser_type());
        jsonMap.put("user_icon",data.getIcon());
        jsonMap.put("user_id",data.getFriend_id());
        jsonMap.put("user_sub",data.getHospital());
        itemBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(jsonMap));
        itemBean.setMessage_type("nameCard");
        itemBean.setMessage("[个人名片]");
        // Parsing into a raw Map through Gson turns any numeric field of the item into a Double.
        String beanStr = GsonConvertUtil.getInstance().beanConvertJson(itemBean);
        // 转换结构
        map.putAll(new Gson().fromJson(beanStr, Map.class));
        String clientId = SharedPerferenceManager.getInstance().getClientId();
        map.put("client_id", clientId);
        // The receiver list holds only forwardId here, joined with the ',' separator.
        map.put("user_array",StringUtils.INSTANCE.listToString(userList,','));
        RequestBody requestBody = HttpModel.createParams(map);
        HttpModel.request(HttpClient.getInstance().getHttpService().postManyMassage(requestBody), new OnModelAcceptChangeListener<String>() {

            @Override
            public void modelSucc(String s, String dataTag) {
                // On success a notice is posted through InstantMessenger on the "ChatActivity--->"
                // key, the loading dialog is closed and the stored activity is finished. For this
                // reason initList must have run before a card is sent.
                InstantMessenger.get().with("ChatActivity--->").postValue("DoctorFriendPresenter名片已发送");
                LoadingManager.calcelLoading();
                getActivity().finish();
            }
            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG","modelStart");
                LoadingManager.showLoading(getView().getContext());
            }
            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG","modelComplete");
                LoadingManager.calcelLoading();
            }
            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG","modelFail");
            }
        });
    }
    /**
     * Stores the arguments later read by sendForwardCard, barScroll and getActivity. It creates a
     * fresh infoBeans and a new adapter around it, and ends by clearing the index bar.
     */
    public void initList(RecyclerView view, ContactBar contactBar,String forwardId,String forwardType,Activity activity) {
        this.activity = activity;
        this.recyclerView = view;
        this.forwardId = forwardId;
        this.forwardType = forwardType;
        view.setLayoutManager(new CrashLinearLayoutManager(view.getContext()));
        infoBeans = new ArrayList<>();
        view.setAdapter(adapter = new DoctorFriendAdapter(infoBeans));
        //设置快速索引
        adapter.setContactBar(getView().getContactBar());
        // Row actions reach itemListener, which picks the action from the first param.
        adapter.setItemListener(itemListener);
        // Inflated with attachToRoot false, so the view reaches the RecyclerView only through the
        // adapter.
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_doctor_friends_empty, view, false);
        adapter.setNullView(emptyView);
        // An empty letter list leaves the index bar blank until requestMinePatient fills it.
        List<String> letter = new ArrayList<>();
        getView().getContactBar().setLetter(letter);
    }

    /**
     * Picks a row action by params[0]. "3" and "4" post relation changes through
     * changeRelationType. "5" opens ExitActivity with the other party's id and name. Any other
     * value opens the name card dialog. params must hold at least one element, and data must be a
     * FriendInfoBean, or the cast throws.
     */
    private final ListItemClickListener itemListener = (data, position, params) -> {
        switch (params[0]) {
            case "3":
                //拒绝
                changeRelationType("22", (FriendInfoBean) data);
                break;
            case "4":
                //接受
                changeRelationType("2", (FriendInfoBean) data);
                break;
            case "5":
                //删除
                FriendInfoBean deleteData = (FriendInfoBean) data;
                Intent intent = new Intent(getView().getContext(), ExitActivity.class);
                intent.putExtra("MESSAGE_ID", deleteData.getOtherId());
                intent.putExtra("MESSAGE_NAME", deleteData.getOtherName());
                intent.putExtra("intentType","1");
                getView().goNext(intent);
                break;
            default:
                // 名片
                ForwardDialog forwardDialog = new ForwardDialog(getView().getContext());
                forwardDialog.setText(((FriendInfoBean) data).getReal_name());
                forwardDialog.addHeaderItem(new ForwardAvatarBean("1",((FriendInfoBean) data).getIcon()));
                // Index 0 only closes the dialog. Any other index sends the card first and then
                // closes the dialog.
                forwardDialog.setClickListener(new ForwardDialog.DialogClickListener() {
                    @Override
                    public void onClick(int index) {
                        if (index == 0){
                            forwardDialog.cancel();
                        }else {
                            sendForwardCard((FriendInfoBean) data);
                            forwardDialog.cancel();
                        }
                    }
                });
                forwardDialog.show();
                break;
        }
    };


    /**
     * Scrolls the list so that the first entry whose index letter equals scrollToChar comes to the
     * top. It returns early when the layout manager is not linear, or when the first visible
     * position already equals the found index. If no entry matches, itemCount stays 0. Example:
     * entries with letters A, A, B and scrollToChar "B" give itemCount 2, so
     * scrollToPositionWithOffset receives 3.
     */
    public void barScroll(String scrollToChar) {
        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        if (!(mLayoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int itemCount = 0;

        //第一步：计算需要定位的项目在整个列表中的项目位置
        for (int i = 0; i < infoBeans.size(); i++) {
            FriendInfoBean entity = infoBeans.get(i);
            String letter = entity.getLetter();
            if (letter.equals(scrollToChar)) {
                itemCount = infoBeans.indexOf(entity);
                break;
            }
        }
        LinearLayoutManager iLayoutManager = (LinearLayoutManager) mLayoutManager;
        //第二步：获取当前第一个可见项的位置
        int position = iLayoutManager.findFirstVisibleItemPosition();
        //已在目标位置则不滚动
        if (position == itemCount) {
            return;
        }
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0, 0, 0);
            //为了使列表能够滑动，需要发送一个取消事件
            recyclerView.dispatchTouchEvent(event);
        }
        ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(itemCount + 1, 0);
    }
    /**
     * Loads the friend list. When the tag is "0", it replaces allInfoBeans with the parsed beans
     * and sorts them. The index bar and the visible list are then rebuilt with an empty key
     * whatever the tag, so after a failed load they show the previous data unfiltered.
     */
    public void requestMinePatient() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "1");
        HttpModel.requestDataNew("https://api.example/user/getFriends", params, (obj, tag) -> {
            if ("0".equals(tag)) {
                List<FriendInfoBean> beans = GsonConvertUtil.getInstance().jsonConvertArray(FriendInfoBean.class, obj);
                allInfoBeans.clear();
                allInfoBeans.addAll(beans);
                sortPatientData(allInfoBeans);
            }
            String searchKey = "";
            showCheckData(searchKey);
            showSuccessPatient(searchKey);
        });
    }

    /**
     * Collects the index letters of friends whose real name contains key, or of all friends when
     * key is empty. The letters keep the order of allInfoBeans and have no duplicates. Example:
     * three friends with letters A, B, B and an empty key give the letters A, B.
     */
    private void showCheckData(String key) {
        List<String> letters = new ArrayList<>();
        //判断是否搜索字段为空，不为空则显示带索引的
        for (FriendInfoBean bean : allInfoBeans) {
            if (TextUtils.isEmpty(key) || bean.getReal_name().contains(key)) {
                if (letters.indexOf(bean.getLetter()) < 0) {
                    letters.add(bean.getLetter());
                }
            }
        }
        getView().getContactBar().setLetter(letters);
    }

    public void showAuditPatient() {
        List<FriendInfoBean> resultList = new ArrayList<>();
        for (FriendInfoBean bean : allInfoBeans) {
            if (bean.isAuditing()) {
                resultList.add(bean);
            }
        }
    }

    /**
     * Refills infoBeans with the friends whose real name contains key, using a case-sensitive
     * substring match and keeping the sorted order. It then tells the adapter that the whole data
     * set changed.
     */
    public void showSuccessPatient(String key) {
        List<FriendInfoBean> resultList = new ArrayList<>();
        for (FriendInfoBean bean : allInfoBeans) {
            if (TextUtils.isEmpty(key) || bean.getReal_name().contains(key)) {
                resultList.add(bean);
            }
        }
        infoBeans.clear();
        infoBeans.addAll(resultList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets each bean's full pinyin and uses its first character as the index letter. It then sorts
     * the list in place by that pinyin with an English Collator. This must run before
     * showCheckData and barScroll, because both read getLetter. Example: a pinyin of "zhangsan"
     * gives the letter "z".
     */
    public void sortPatientData(List<FriendInfoBean> data) {
        for (FriendInfoBean bean : data) {
            // An empty pinyin gets "#" as its letter.
            bean.setAllLetter(PinYinUtil.getPingYin(bean.getReal_name()));
            bean.setLetter(TextUtils.isEmpty(bean.getAllLetter()) ? "#" : bean.getAllLetter().charAt(0) + "");
        }

        Collections.sort(data, (entity, lhs) -> {
            // 按拼音字母排序
            return Collator.getInstance(Locale.ENGLISH).compare(entity.getAllLetter(), lhs.getAllLetter());
        });
    }

    /**
     * Applies a search key to both the index bar and the visible list, in that order.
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

    private void hideAuditView() {
    }

    /**
     * Posts the new relation between ask_id and answer_id, wrapped under userRelative. A rejection
     * ("22") carries a message built from the refuse_msg string and the current user's real name,
     * and other types carry an empty message. When the tag is "0", the friend list is reloaded,
     * which sorts and redraws it again.
     */
    public void changeRelationType(String relationType, FriendInfoBean data) {
        Map<String, Object> params = new HashMap<>();
        params.put("ask_id", data.getAsk_id());
        params.put("answer_id", data.getAnswer_id());
        params.put("relation_type", relationType);
        if ("22".equals(relationType)) {
            // 关系不为2 拒绝时取驳回信息内容
            params.put("relation_message", BaseApplication.instance.getString(R.string.refuse_msg, DBManager.getInstance().getUserInfo().getReal_name()));
        } else {
            params.put("relation_message", "");
        }
        params.put("status", 1);
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("userRelative", params);

        HttpModel.requestData("https://api.example/user/relation", requestParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement t, String tag) {
                if ("0".equals(tag)) {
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
     * Returns the activity stored by initList, or null if initList has not run.
     */
    public Activity getActivity() {
        return activity;
    }
}
