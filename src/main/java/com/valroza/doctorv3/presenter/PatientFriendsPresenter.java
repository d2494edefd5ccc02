/*
 * Drives a patient-friend list screen. initList must run first, because every other method uses
 * the adapter, recyclerView and forward target that it stores. requestMinePatient fetches the
 * friend list into allInfoBeans and sorts it by pinyin. It then rebuilds the side-bar letters and
 * the displayed infoBeans list, which the adapter reads by reference. searchKeyPatient reruns the
 * same two filters for a search term without a network call, and barScroll jumps to the first row
 * under a tapped letter. Item clicks open a chat screen, change the friend relation on the server
 * (which triggers a refetch), or offer to forward a name card to forwardId.
 */
package com.valroza.doctorv3.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.InstantMessenger;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ExitActivity;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.adapter.PatientFriendsAdapter;
import com.valroza.doctorv3.bean.ForwardAvatarBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.callback.UserImgAsyncTask;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ClickPatientItemListener;
import com.valroza.doctorv3.view.PatientMineView;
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
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.db.table.UserImg;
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

public class PatientFriendsPresenter extends BasePresenter<PatientMineView> {

    /**
     * Bound to infoBeans in initList; setFooterData adds and removes its footer row.
     */
    private PatientFriendsAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Full, sorted result of the last successful fetch; both filter methods read from it, and it
     * is never handed to the adapter directly.
     */
    private List<PatientInfoBean> allInfoBeans = new ArrayList<>();
    /**
     * The list the adapter displays; after initList replaces it, code only clears and refills it
     * in place, so the adapter keeps seeing the same object.
     */
    private List<PatientInfoBean> infoBeans = new ArrayList<>();
    private List<PatientInfoBean> topInfoBeans = new ArrayList<>();
    private View footView;
    private UserInfo userInfo = DBManager.getInstance().getUserInfo();
    private Activity activity;
    private PatientFriendsAdapter topAdapter;
    /**
     * Id of the user a forwarded name card is sent to; forwardType is passed as the avatar type in
     * the confirm dialog header.
     */
    private String forwardId;
    private String forwardType;

    /**
     * Handed to the adapter in initList. Type 2 opens ExitActivity with the patient's id and name
     * and intentType "2", type 3 sets relation "2", type 4 sets relation "1", and any other type
     * opens the forward confirm dialog; long clicks do nothing.
     */
    private ClickPatientItemListener itemListener = new ClickPatientItemListener() {
        @Override
        public void onItemLongClick(PatientInfoBean bean) {
        }

        @Override
        public void onItemClick(PatientInfoBean bean, int type) {
            switch (type) {
                case 2:
                    Intent intent = new Intent(getView().getContext(), ExitActivity.class);
                    intent.putExtra("MESSAGE_ID", bean.getPatient_id());
                    intent.putExtra("MESSAGE_NAME", bean.getPatient_name());
                    intent.putExtra("intentType", "2");
                    getView().goNext(intent);
                    break;
                case 3:
                    changeRelationType("2", bean.getPatient_id());
                    break;
                case 4:
                    changeRelationType("1", bean.getPatient_id());
                    break;
                default:
                    ForwardDialog forwardDialog = new ForwardDialog(getView().getContext());
                    forwardDialog.setText(bean.getPatient_name());
                    forwardDialog.addHeaderItem(new ForwardAvatarBean(forwardType, bean.getAllIcon()));
                    forwardDialog.setClickListener(new ForwardDialog.DialogClickListener() {
                        @Override
                        public void onClick(int buttonIndex) {
                            // Button index 0 only closes the dialog; any other index sends the
                            // card first and then closes it.
                            if (buttonIndex == 0) {
                                forwardDialog.cancel();
                            } else {
                                sendForwardCard(bean);
                                forwardDialog.cancel();
                            }
                        }
                    });
                    forwardDialog.show();
                    break;
            }

        }
    };

    /**
     * Builds a "nameCard" message: the patient's name, type, icon, friend id and hospital are
     * serialized into a JSON string stored as json_message_content, with "[个人名片]" as the
     * plain-text message.
     */
    public void sendForwardCard(PatientInfoBean bean) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        List<String> userIds = new ArrayList<>();
        // The only recipient is forwardId; listToString joins with commas, so a one-element list
        // yields just that id.
        userIds.add(forwardId);
        MsgContent.MessagesBean.MsgItemBean messageContent = new MsgContent.MessagesBean.MsgItemBean();
        HashMap<String, Object> jsonMsg = new HashMap<>();
        //json_message_content
        jsonMsg.put("user_name", bean.getReal_name());//用户名称
        jsonMsg.put("user_type", bean.getUser_type());//用户类型
        jsonMsg.put("user_icon", bean.getIcon());//用户头像
        jsonMsg.put("user_id", bean.getFriend_id());//用户id
        jsonMsg.put("user_sub", bean.getHospital());//用户医院/科室/地区名称
        String messageItem = GsonConvertUtil.getInstance().beanConvertJson(jsonMsg);
        messageContent.setJson_message_content(messageItem);
        messageContent.setMessage_type("nameCard");// String  数据类型  nameCard
        messageContent.setMessage("[个人名片]");
        String msgCon = GsonConvertUtil.getInstance().beanConvertJson(messageContent);
        // Serializing the message bean and parsing it back as a raw Map turns its fields into
        // top-level request parameters, placed beside client_id and user_array.
        Map hashMap00 = new Gson().fromJson(msgCon, Map.class);
        paramsMap.putAll(hashMap00);
        paramsMap.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        paramsMap.put("user_array", StringUtils.INSTANCE.listToString(userIds, ','));
        RequestBody requestBody = HttpModel.createParams(paramsMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().postManyMassage(requestBody), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String s, String msg) {
                // On success, posts a notice on the "ChatActivity--->" channel, hides loading and
                // finishes the activity stored by initList, so initList must have run before a
                // card is sent.
                InstantMessenger.get().with("ChatActivity--->").postValue("DoctorFriendPresenter名片已发送");
                LoadingManager.calcelLoading();
                getActivity().finish();
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
                LoadingManager.calcelLoading();
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }

    /**
     * Always removes the existing footer first, so repeated calls never stack footers. A count of
     * zero or less leaves no footer; for example, 12 inflates a new footer reading "12位患者".
     */
    private void setFooterData(int count) {
        if (count <= 0) {
            adapter.removeAllFoot();
        } else {
            adapter.removeAllFoot();
            footView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_mine_patient_bottom, recyclerView, false);
            adapter.addFoot(footView);
            TextView tv_count = footView.findViewById(R.id.tv_count_patient);
            tv_count.setText(count + "位患者");
        }
    }

    public void initList(RecyclerView recyclerView, ContactBar contactBar, String forwardId, String forwardType, Activity activity) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.forwardId = forwardId;
        this.forwardType = forwardType;
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        // A fresh list is given to the adapter here; later code mutates this same object rather
        // than replacing it.
        infoBeans = new ArrayList<>();
        adapter = new PatientFriendsAdapter(infoBeans);
        recyclerView.setAdapter(adapter);
        // The screen starts with no footer and an empty letter bar until requestMinePatient
        // delivers data.
        setFooterData(0);
        adapter.setContactBar(getView().getContactBar());
        adapter.setItemListener(itemListener);
        ArrayList<String> letters = new ArrayList<>();
        getView().getContactBar().setLetter(letters);
    }

    /**
     * Finds the first row in infoBeans whose letter equals the tapped letter; if none matches, the
     * target stays 0. Example: if letter "c" first appears at index 4, the list scrolls to
     * position 5 with offset 0.
     */
    public void barScroll(String letter) {

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        int findsposition = 0;

        for (PatientInfoBean s : infoBeans) {
            if (s.getLetter().equals(letter)) {
                findsposition = infoBeans.indexOf(s);
                break;
            }
        }

        LinearLayoutManager llm = ((LinearLayoutManager) layoutManager);

        // Skips the jump when the target row is already the first visible one.
        if (llm.findFirstVisibleItemPosition() == findsposition)
            return;

        // A synthetic ACTION_CANCEL stops an ongoing drag or fling, so that motion does not
        // override the programmatic jump.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.dispatchTouchEvent(
                    MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_CANCEL,
                            0,
                            0,
                            0
                    )
            );
        }
        llm.scrollToPositionWithOffset(findsposition + 1, 0);
    }

    /**
     * Posts type "2" to getFriends. The data may arrive as an object holding a "datas" array or as
     * a bare array; both paths clear the two lists, convert the items and sort them. When the code
     * is not "0", nothing changes.
     */
    public void requestMinePatient() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "2");
        HttpModel.requestDataNew("https://api.clinic-service.example/user/getFriends", paramsMap, (dataJson, code) -> {
            if ("0".equals(code)) {
                if (dataJson.isJsonObject()) {
                    JsonArray jsonArray = dataJson.getAsJsonObject().getAsJsonArray("datas");
                    // Lists are cleared only for an object or array payload; any other JSON shape
                    // keeps the previous content, which is then re-filtered below.
                    infoBeans.clear();
                    allInfoBeans.clear();
                    if (jsonArray != null) {
                        List<PatientInfoBean> patientInfoBeans2 = GsonConvertUtil.getInstance().jsonConvertArray(PatientInfoBean.class, jsonArray);
                        allInfoBeans.addAll(patientInfoBeans2);
                        sortPatientData(allInfoBeans);
                    }
                } else if (dataJson.isJsonArray()) {
                    infoBeans.clear();
                    allInfoBeans.clear();
                    if (dataJson != null) {
                        List<PatientInfoBean> patientInfoBeans2 = GsonConvertUtil.getInstance().jsonConvertArray(PatientInfoBean.class, dataJson);
                        allInfoBeans.addAll(patientInfoBeans2);
                        sortPatientData(allInfoBeans);
                    }
                }

                // Must follow sorting, because both filters walk allInfoBeans in order and read
                // the letter fields that sortPatientData assigns. An empty term shows every entry.
                showCheckData("");
                showSuccessPatient("");

                // Copies sex, name, icon and doctor id of each displayed row into UserImg records
                // for UserImgAsyncTask. When no patients match, the single blank placeholder row
                // is copied too.
                List<UserImg> insertImgs = new ArrayList<>();
                for (PatientInfoBean mBean : infoBeans) {
                    UserImg userImg = new UserImg();
                    userImg.setSex(mBean.getSex());
                    userImg.setReal_name(mBean.getReal_name());
                    userImg.setIcon(mBean.getIcon());
                    userImg.setDoctor_id(mBean.getDoctor_id());
                    insertImgs.add(userImg);
                }
                new UserImgAsyncTask().execute(insertImgs);
            }
        });
    }

    /**
     * 根据搜索框更新侧边栏数据
     */
    private void showCheckData(String frientName) {
        // Walks allInfoBeans in sorted order and keeps only entries with isFriends() whose
        // patient_name contains the term (an empty term matches all). Each letter is added once,
        // in order of first appearance, so pinyin "", "anna", "bo" gives the bar [#, a, b].
        List<String> letters = new ArrayList<>();
        for (PatientInfoBean infoBean : allInfoBeans) {
            if (infoBean.isFriends()) {
                //如果有匹配字符串  没有就不处理
                if (TextUtils.isEmpty(frientName) || infoBean.getPatient_name().contains(frientName)) {
                    //判断侧边栏数据重复
                    if (letters.indexOf(infoBean.getLetter()) < 0) {
                        letters.add(infoBean.getLetter());
                    }
                }

            }
        }
        getView().getContactBar().setLetter(letters);
    }

    /**
     * 根据搜索框变化更新
     */
    public void showSuccessPatient(String patientName) {
        // Keeps entries whose real_name contains the term, or all entries when the term is empty;
        // isFriends is not checked here.
        List<PatientInfoBean> tmps = new ArrayList<>();
        for (PatientInfoBean infoBean : allInfoBeans) {
            //如果有匹配字符串  没有就不处理
            if (TextUtils.isEmpty(patientName) || infoBean.getReal_name().contains(patientName)) {
                tmps.add(infoBean);
            }
        }
        // Cleared and refilled in place rather than reassigned, so the adapter's reference stays
        // valid.
        infoBeans.clear();
        if (tmps.size() == 0) {
            // An empty result still leaves one blank PatientInfoBean, so the list is never empty,
            // and no footer is shown.
            infoBeans.add(new PatientInfoBean());
            if (TextUtils.isEmpty(patientName)) {
                setFooterData(0);
            } else {
                setFooterData(0);
            }
        } else {
            infoBeans.addAll(tmps);
            // The patient-count footer appears only when no search term is active. For example, 8
            // unfiltered rows show "8位患者", while any search removes the footer.
            if (TextUtils.isEmpty(patientName)) {
                setFooterData(infoBeans.size());
            } else {
                setFooterData(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the full pinyin of real_name and its first character as the index letter, then sorts by
     * pinyin with an English collator. An empty pinyin gets "#" as its index letter.
     */
    public void sortPatientData(List<PatientInfoBean> patientInfoBeans) {
        for (PatientInfoBean patientInfoBean : patientInfoBeans) {
            patientInfoBean.setAllLetter(PinYinUtil.getPingYin(patientInfoBean.getReal_name()));
            patientInfoBean.setLetter(TextUtils.isEmpty(patientInfoBean.getAllLetter()) ? "#" : "" + patientInfoBean.getAllLetter().charAt(0));
        }
        // Sorts the caller's list in place, so allInfoBeans itself is reordered. An empty pinyin
        // sorts before any other, so names with pinyin "", "li" and "zhang" come out in that order
        // with letters "#", "l" and "z".
        Collections.sort(patientInfoBeans, (lhs, rhs) -> {
            String pinyinA = lhs.getAllLetter();
            String pinyinB = rhs.getAllLetter();
            return Collator.getInstance(Locale.ENGLISH).compare(pinyinA, pinyinB);
        });
    }

    /**
     * 设置数据
     */
    public void searchKeyPatient(String patientName) {
        // Letters are rebuilt before rows; both are filtered from the cached allInfoBeans, with no
        // request.
        showCheckData(patientName);
        showSuccessPatient(patientName);
    }

    /**
     * The first extra string selects the action: "0" opens PatientDetailActivity with the
     * patient's id and name, "1" rejects the friend request with status "22", "2" sets status "2",
     * and anything else is ignored.
     */
    private ListItemClickListener topItemClickListener = (object, position, str) -> {
        PatientInfoBean patientInfoBean = (PatientInfoBean) object;
        switch (str[0]) {
            case "0":
                Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                intent.putExtra("patient_id", patientInfoBean.getPatient_id());
                intent.putExtra("patient_name", patientInfoBean.getPatient_name());
                getView().goNext(intent);
                break;
            case "1":
                changeRelationType("22", patientInfoBean.getPatient_id());
                break;
            case "2":
                changeRelationType("2", patientInfoBean.getPatient_id());
                break;
            default:
                break;
        }
    };

    /**
     * 修改好友关系
     *
     * @param relationType 关系状态，"22" 为拒绝好友
     * @param patienId     好友id
     */
    public void changeRelationType(String relationType, String patienId) {
        // Reads the logged-in user from DBManager on each call; its user id becomes user_id and
        // patienId becomes friend_id.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", userInfo.getUserId());
        paramsMap.put("friend_id", patienId);
        // Only status "22" sends a message: the refuse_msg string formatted with the user's real
        // name. Every other status sends an empty relation_message.
        if ("22".equals(relationType)) {
            String content = BaseApplication.instance.getString(R.string.refuse_msg, DBManager.getInstance().getUserInfo().getReal_name());
            paramsMap.put("relation_message", content);
        } else {
            paramsMap.put("relation_message", "");
        }
        paramsMap.put("status", relationType);
        HttpModel.requestData("https://api.clinic-service.example/user/relation", paramsMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String resultCode) {
                // The list is refetched on any onNext, whatever resultCode holds. For statuses "1"
                // and "2", the view is also asked to refresh its new-friend display.
                requestMinePatient();
                if ("2".equals(relationType) || "1".equals(relationType)) {
                    getView().refreshNewFriend();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }
}
