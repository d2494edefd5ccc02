/*
 * Keeps a doctor's patient list in step with the server and a RecyclerView. requestMinePatient
 * loads every patient into allInfoBeans. sortPatientData then adds pinyin and a first letter to
 * each patient and orders them. showCheckData and showSuccessPatient derive the side letter bar
 * and the shown list, infoBeans, from friends only, and searching and deleting rerun these same
 * two filters over allInfoBeans. Item clicks open a detail or chat screen, or post a relation
 * status through changeRelationType, whose response reloads the whole list. initList must run
 * first, since it creates the adapter and stores the RecyclerView that the later methods use.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.AppConstants;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChatActivity;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.adapter.PatientMineAdapter;
import com.valroza.doctorv3.adapter.PatientMineTopAdapter;
import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.doctorv3.callback.IAddListener;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ClickPatientItemListener;
import com.valroza.doctorv3.view.PatientMineView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HealthPatientPresenter extends BasePresenter<PatientMineView> {
    /**
     * Stored by initList; setFooterData inflates into it, and barScroll reads its layout manager
     * and scroll state.
     */
    private RecyclerView recyclerView;
    private PatientMineAdapter adapter;
    private PatientMineTopAdapter topAdapter;
    /**
     * Every patient from the last response, sorted by pinyin; both filters read from here, so it
     * is the source for the list and the letter bar.
     */
    private List<PatientInfoBean> allInfoBeans = new ArrayList<>();
    /**
     * The rows currently shown: friends matching the search key, or a single blank bean when none
     * match. After initList hands it to the adapter, it is only cleared and refilled in place,
     * never replaced.
     */
    private List<PatientInfoBean> infoBeans = new ArrayList<>();
    private List<PatientInfoBean> topInfoBeans = new ArrayList<>();
    private IAddListener listener;
    /**
     * The latest footer inflated by setFooterData, which shows the patient count.
     */
    private View footView;





    /**
     * Row actions by type: 3 posts status "22" and 4 posts status "2" for the patient id, 2 opens
     * a chat, and any other type opens the patient detail screen.
     */
    private ClickPatientItemListener itemListener = new ClickPatientItemListener() {
        @Override
        public void onItemClick(PatientInfoBean bean, int type) {
            switch (type) {
                case 3:
                    changeRelationType("22", bean.getPatient_id());
                    break;
                case 2:
                    // 跳转聊天页面
                    Intent intent = new Intent(getView().getContext(), ChatActivity.class);
                    // The chat screen gets the friend id both as the other party and as the
                    // message id, plus the signed-in user's id read from the local database.
                    intent.putExtra("otherId", bean.getFriend_id());
                    intent.putExtra("MY_ID", DBManager.getInstance().getUserInfo().getUserId());
                    intent.putExtra("MESSAGE_ID", bean.getFriend_id());
                    intent.putExtra("MESSAGE_NAME", bean.getReal_name());
                    intent.putExtra("intentType", "2");
                    getView().goNext(intent);
                    break;
                case 4:
                    changeRelationType("2", bean.getPatient_id());
                    break;
                default:
                    Intent intent1 = new Intent(getView().getContext(), PatientDetailActivity.class);
                    intent1.putExtra("patient_id", bean.getPatient_id());
                    intent1.putExtra("patient_name", bean.getPatient_name());
                    getView().goNext(intent1);
                    break;
            }
        }

        @Override
        public void onItemLongClick(PatientInfoBean bean) {

        }
    };

    /**
     * 顶部列表点击："0" 查看详情，"1" 和 "2" 修改好友关系
     */
    private ListItemClickListener topItemClickListener = (o, position, params) -> {
        // The item is cast to PatientInfoBean and only params[0] is read, so callers must pass at
        // least one parameter.
        PatientInfoBean bean = (PatientInfoBean) o;
        switch (params[0]) {
            case "0":
                Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                intent.putExtra("patient_id", bean.getPatient_id());
                intent.putExtra("patient_name", bean.getPatient_name());
                getView().goNext(intent);
                break;
            case "1":
                changeRelationType("22", bean.getPatient_id());
                break;
            case "2":
                changeRelationType("2", bean.getPatient_id());
                break;
            default:
                break;
        }
    };

    /**
     * 初始化已成功的好友列表
     */
    public void initList(RecyclerView recyclerView, ContactBar contactBar) {
        try {
            this.recyclerView = recyclerView;
            recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
            // A new list is bound to a new adapter, so any earlier rows are dropped when this runs
            // again.
            infoBeans = new ArrayList<>();
            adapter = new PatientMineAdapter(infoBeans);
            recyclerView.setAdapter(adapter);
            // Clears any footer before data arrives.
            setFooterData(0);
            adapter.setContactBar(getView().getContactBar());


            adapter.setItemListener(itemListener);
            ArrayList<String> list = new ArrayList<>();
            // Starts the letter bar empty; showCheckData fills it once the response arrives.
            getView().getContactBar().setLetter(list);
            // One blank bean makes the list start with a single placeholder row, the same shape
            // showSuccessPatient uses when nothing matches.
            adapter.addData(new PatientInfoBean());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setFooterData(int size){
        try {
            // A size of zero or less only removes footers. Otherwise the old footer is removed
            // before one new footer is added, so repeated calls do not stack them; a size of 12
            // gives the text "12位患者".
            if (size<=0){
                adapter.removeAllFoot();
            }else {
                adapter.removeAllFoot();
                footView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_mine_patient_bottom, recyclerView, false);
                adapter.addFoot(footView);
                ((TextView)footView.findViewById(R.id.tv_count_patient)).setText(size+"位患者");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 右侧导航滚动
     */
    public void barScroll(String keyWord) {
        try{
            RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
            if (layoutManager1 instanceof LinearLayoutManager) {
                // If no bean has the letter, index stays 0, so the scroll targets the start of the
                // list.
                int index = 0;
                for (PatientInfoBean bean : infoBeans) {
                    if (bean.getLetter().equals(keyWord)) {
                        index = infoBeans.indexOf(bean);
                        break;
                    }
                }
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager1;
                int first = manager.findFirstVisibleItemPosition();
                // Returns without scrolling when the first visible position already equals the
                // index.
                if (first == index) {
                    return;
                }
                // A cancel event ends a fling or drag in progress, so the ongoing scroll does not
                // override the jump.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止当前正在进行的滚动
                    recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                }
                // Puts the target at the top with zero offset; the position used is one past the
                // bean's index in infoBeans.
                manager.scrollToPositionWithOffset(index + 1, 0);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void hideAuditView() {


    }

    /**
     * 请求我的患者列表
     */
    public void requestMinePatient(){
        // Starts from the base presenter's shared parameters and adds type "2", the signed-in
        // user's id as myId, and userType 1.
        HashMap<String, Object> requestParams = getRequestParams();
        requestParams.put("type", "2");
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        requestParams.put("myId", userId);
        requestParams.put("userType", 1);
        HttpModel.requestDataNew(AppConstants.RequestUrl.GET_NEWPATIENT_SELECTPATIENTS, requestParams, (jsonElement, s) -> {
            // Only code "0" updates the lists; any other code leaves the previous data on screen.
            if ("0".equals(s)) {
                try {
                    // Both lists are cleared before the new data is added, so a parse failure
                    // leaves them empty.
                    infoBeans.clear();
                    allInfoBeans.clear();
                    List<PatientInfoBean> outBeans = GsonConvertUtil.getInstance().jsonConvertArray(PatientInfoBean.class, jsonElement);
                    allInfoBeans.addAll(outBeans);
                    sortPatientData(allInfoBeans);
                    // The count is the full response size, which includes patients that are not
                    // friends and so are not listed.
                    getView().setFriendCount(outBeans.size());
                    // Letters are rebuilt before the list, both with an empty key, so nothing is
                    // filtered by name.
                    showCheckData("");
                    showSuccessPatient("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Collects the distinct first letters of friends whose patient name contains the key, in
     * allInfoBeans order, which is pinyin order. An empty key keeps every friend. An exception
     * skips the update silently.
     */
    private void showCheckData(String searchKey) {
        try {
            List<String> list = new ArrayList<>();
            for (PatientInfoBean bean : allInfoBeans) {
                if (bean.isFriends() && (TextUtils.isEmpty(searchKey) || bean.getPatient_name().contains(searchKey))) {
                    // The indexOf check keeps each letter once; two friends under "Z" add "Z" a
                    // single time.
                    if (list.indexOf(bean.getLetter())<0){
                        list.add(bean.getLetter());
                    }

                }

            }
            getView().getContactBar().setLetter(list);
        } catch (Exception e) {

        }
    }

    /**
     * 展示成功的好友列表
     */
    public void showSuccessPatient(String searchKey) {
        try {
            // Filters friends by real name; an empty key matches all of them.
            List<PatientInfoBean> temp = new ArrayList<>();
            for (PatientInfoBean bean : allInfoBeans) {
                if (bean.isFriends() && (TextUtils.isEmpty(searchKey) || bean.getReal_name().contains(searchKey))) {
                    // Records where the key first occurs in the real name; with an empty key,
                    // indexOf returns 0 for every bean.
                    bean.position = bean.getReal_name().indexOf(searchKey);
                    temp.add(bean);

                }

            }
            infoBeans.clear();
            // With no matches, one blank bean is shown and the footer is removed, whether or not a
            // key was given.
            if (temp.size() == 0) {
                infoBeans.add(new PatientInfoBean());
                if (TextUtils.isEmpty(searchKey)){
                    setFooterData(0);
                }else {
                    setFooterData(0);
                }
            } else {
                if (!TextUtils.isEmpty(searchKey)) {
                    // Orders matches by the recorded position, compared as text with an English
                    // collator, so a name matching at index 0 comes before one matching at index
                    // 3. Collections.sort is stable, so equal positions keep their pinyin order.
                    Collections.sort(temp, (o1, o2) -> {

                        return java.text.Collator.getInstance(java.util.Locale.ENGLISH).compare(o1.position + "", o2.position + "");
                    });
                }
                infoBeans.addAll(temp);
                // The count footer appears only for the unfiltered list; search results have none.
                if (TextUtils.isEmpty(searchKey)){
                    setFooterData(infoBeans.size());
                }else {
                    setFooterData(0);
                }
            }
            // Refreshes the adapter after infoBeans changed in place; exceptions in this method
            // are swallowed without a stack trace.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    public void showAuditPatient() {

    }

    public void setNewFriendHint(List<ToPassFriendBean> outBeans) {

    }

    /**
     * Fills in the full pinyin and first letter for each bean, then sorts by full pinyin. An empty
     * pinyin string gets "#" as its first letter.
     */
    public void sortPatientData(List<PatientInfoBean> outBeans) {
        // Pinyin must be set on every bean before sorting, because the comparator reads allLetter.
        for (PatientInfoBean bean : outBeans) {
            String str = PinYinUtil.getPingYin(bean.getPatient_name());
            bean.setAllLetter(str);
            bean.setLetter(TextUtils.isEmpty(bean.getAllLetter()) ? "#" : bean.getAllLetter().charAt(0) + "");
        }
        Collections.sort(outBeans, (o1, o2) -> {
            return java.text.Collator.getInstance(java.util.Locale.ENGLISH).compare(o1.getAllLetter(), o2.getAllLetter());
        });
    }

    public void searchKeyPatient(String searchKey) {
        // The adapter gets the key before the list is rebuilt. This call is outside any try block,
        // so it throws if initList has not run.
        adapter.setSearchKey(searchKey);
        if (TextUtils.isEmpty(searchKey)) {
            showCheckData("");

        } else {
            // A non-empty search passes a fixed non-empty key instead of the typed one, so the
            // letter bar keeps only friends whose patient name contains that fixed text.
            showCheckData("quasaryizhi");
        }
        showSuccessPatient(searchKey);
        if (TextUtils.isEmpty(searchKey)) {
            showAuditPatient();
        } else {
            hideAuditView();
        }
    }


    public void deleteFriends(String assessID) {
        // Removes entries whose patient id equals assessID, then re-sorts and rebuilds both views
        // with an empty key, which drops any active search filter from the list.
        for (int i = 0; i < allInfoBeans.size(); i++) {
            if (allInfoBeans.get(i).getPatient_id().equals(assessID)) {
                allInfoBeans.remove(i);
            }
        }
        sortPatientData(allInfoBeans);
        showCheckData("");
        showSuccessPatient("");

    }

    /**
     * 修改好友关系状态
     */
    public void changeRelationType(String status,String friendId) {
        // Posts the signed-in user id, the friend id and the new status; the callers in this class
        // pass "22" or "2".
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String,Object> map = new HashMap<String, Object>();
        map.put("user_id",userInfo.getUserId());
        map.put("friend_id",friendId);
        map.put("status",status);
        HttpModel.requestDataNew("https://api.health-app.example/user/relation",
                map, new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Shows the loading dialog when the request starts; onComplete closes it.
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement jsonElement, String code) {
                        // Reloads the list after any response, whatever its code.
                        requestMinePatient();
                        //refreshNewFriend
                        if("1".equals(status)||"2".equals(status)){
                            // Only statuses "1" and "2" also refresh the new-friend view; of the
                            // values this class passes, only "2" does.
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
