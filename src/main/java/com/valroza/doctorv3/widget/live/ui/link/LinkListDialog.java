/*
 * Shows a bottom dialog that lists users for a room's mic-link feature: applicants (type 1) or
 * online users who can be invited (type 2). When created, it picks the starting type from
 * isOnline, requests that list and the tab counts from the server, and builds the adapter. Picking
 * a tab changes type, clears the rows and requests the list again. Pressing Enter filters the rows
 * already loaded, and an empty query requests the list again. Row taps and child clicks go to
 * OnFunctionListener; the host pushes link state in through setUserLinkData and setLinkMicData.
 */
package com.valroza.doctorv3.widget.live.ui.link;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.LinkFriendBean;
import com.valroza.doctorv3.bean.ListNumsBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.util.TabEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LinkListDialog extends Dialog {

    /**
     * 获取数据类型
     * 1是申请列表
     * 2是连麦列表
     */
    private int type = 2;
    /**
     * 用户是否连麦
     */
    private boolean isLINK;
    /**
     * 用户列表Id
     */
    private String userId;
    private com.valroza.doctorv3.adapter.LinkPatientAdapter patientAdapter;

    /**
     * When true, the tabs are hidden, tv_online is shown, the list starts as type 2 and the tab
     * titles never get counts.
     */
    private boolean isOnline = false;
    /**
     * 房间ID
     */
    private String mRoomId = "";
    /**
     * Cleared each time the search text becomes empty.
     */
    private boolean pageChangeClear = false;

    private TextView sureBtn, hintView, tv_bottom;
    private TextView doctorView;
    private TextView dateView;
    private TextView tvphone;
    private CommonTabLayout mSlidingTabLayout;
    private EditText searchInput;
    private RelativeLayout searchTopText;

    private RecyclerView mRecyclerview;

    private InputMethodManager mInputMethodManager;

    private TextView tv_top;
    private View searchBlackTranView;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab positions follow this order: position 0 maps to type 1 and position 1 to type 2, and
     * setRefreshNumData writes counts into these titles by index.
     */
    private String[] mTitles = {"申请消息", "邀请连麦"};


    protected Context context;

    public LinkListDialog(Context context, boolean isOnline, String mRoomId) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.context = context;
        this.isOnline = isOnline;
        this.mRoomId = mRoomId;
        // Kept so dismiss can hide the keyboard opened by the search field.
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_link);
        initData();
    }

    protected void initData() {
        setCanceledOnTouchOutside(false);
        // copyFrom keeps the window's existing attributes, and only the width is widened to full
        // screen.
        getWindow().setGravity(Gravity.BOTTOM);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        // Cleared first so a second call does not add the two tabs again.
        mTabEntities.clear();
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }
        mSlidingTabLayout = findViewById(R.id.patient_tab);
        mRecyclerview = findViewById(R.id.stop_list);
        searchInput = findViewById(R.id.search_input);
        searchTopText = findViewById(R.id.search_top);
        searchBlackTranView = findViewById(R.id.search_black_tran);

        TextView tv_online = findViewById(R.id.tv_online);
        findViewById(R.id.btn_close).setOnClickListener((View v1) -> dismiss());
        mSlidingTabLayout.setTabData(mTabEntities);
        if (isOnline) {
            tv_online.setVisibility(View.VISIBLE);
            mSlidingTabLayout.setVisibility(View.GONE);
        } else {
            tv_online.setVisibility(View.GONE);
            mSlidingTabLayout.setVisibility(View.VISIBLE);
            mSlidingTabLayout.setCurrentTab(0);
        }

        // Example: isOnline true loads the online list (type 2); false loads applicants (type 1)
        // to match the selected tab 0.
        type = isOnline ? 2 : 1;
        requestStopVisitList(mRoomId, type);
        getListNums(mRoomId);
        initLinkPatientAdapter(type);
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0: {
                        type = 1;
                        break;
                    }
                    case 1: {
                        type = 2;
                        break;
                    }
                }
                // The old tab's rows are removed at once so they do not show while the new request
                // is pending.
                patientAdapter.setList(null);
                patientAdapter.setmType(type);
                requestStopVisitList(mRoomId, type);
                getListNums(mRoomId);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        searchTopText.setOnClickListener(onClick);
        searchBlackTranView.setOnClickListener(onClick);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text hides the dim overlay; empty text hides it too and also
                // resets pageChangeClear.
                if (s.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    if (pageChangeClear) {
                        searchBlackTranView.setVisibility(View.GONE);
                    } else {
                        searchBlackTranView.setVisibility(View.GONE);
                    }
                    pageChangeClear = false;
                }
            }
        });

        // Tapping the field shows the overlay only while the query is empty.
        searchInput.setOnClickListener((view) -> {
            if (searchInput.getText().toString().length() > 0) {
                searchBlackTranView.setVisibility(View.GONE);
            } else {
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });
        // Only the ACTION_UP of Enter runs the filter and is consumed, so one key press filters
        // once.
        searchInput.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                getFifterData(searchInput.getText().toString());
                return true;
            }
            return false;
        });

    }

    /**
     * 过滤数据
     */
    private void getFifterData(String key) {
        // Filters the rows the adapter holds now, not a fresh server list, so a second query
        // narrows the previous result. A row matches if its real name contains the key as typed,
        // or its nick contains the key in upper case; for example, key "ab" keeps a row with real
        // name "xaby". An empty key requests the current type's list again.
        List<LinkFriendBean> mlist = new ArrayList<>();

        if (!TextUtils.isEmpty(key)) {
            for (LinkFriendBean bean : patientAdapter.getData()) {
                if (bean.getReal_name().contains(key) || bean.getNick().contains(key.toUpperCase())) {
                    mlist.add(bean);
                }
            }
            patientAdapter.setList(mlist);
        } else {

            requestStopVisitList(mRoomId, type);

        }
    }

    public void setOnFunctionListener(OnFunctionListener onFunctionListener) {
        this.onFunctionListener = onFunctionListener;
    }

    /**
     * Handles two views: the search bar opens search mode and the dim overlay closes it.
     */
    private ClickProxy onClick = new ClickProxy(new ClickProxy.OnViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            if (id == R.id.search_top) {
                // Focus has to be switched back on here because closing search mode turns it off.
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
                searchInput.findFocus();
                InputUtil.openKeybord(searchInput);
                searchBlackTranView.setVisibility(View.VISIBLE);
                searchTopText.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
                // setCompoundDrawables draws nothing unless bounds are set, so the icon gets its
                // minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                searchInput.setCompoundDrawables(drawable, null, null, null);
                searchInput.setHint("搜索");
            } else if (id == R.id.search_black_tran) {
                searchInput.setFocusable(false);
                searchInput.setFocusableInTouchMode(false);
                InputUtil.closeKeybord(searchInput);
                searchBlackTranView.setVisibility(View.GONE);
                searchTopText.setVisibility(View.VISIBLE);
                searchInput.setCompoundDrawables(null, null, null, null);
                searchInput.setHint("");
            }
        }
    });


    private OnFunctionListener onFunctionListener;

    /**
     * onUserDetail fires on a row tap; onAccpet and onInvited fire on a child click for type "1"
     * and type "2" rows, and the dialog dismisses after either.
     */
    public interface OnFunctionListener {
        void onUserDetail(LinkFriendBean bean);

        void onAccpet(LinkFriendBean bean);

        void onInvited(LinkFriendBean bean);
    }


    /**
     * Requests the list again for the current room and type; the tab counts are left as they are.
     */
    public void setRefreshData() {

        requestStopVisitList(mRoomId, type);
    }

    /**
     * Used only when the next type 2 list response is handled; rows already shown are not
     * re-marked.
     */
    public void setUserLinkData(boolean isLINK, String userId) {
        this.isLINK = isLINK;
        this.userId = userId;
    }

    /**
     * A null bean is ignored. Example: online 3 and apply 5 set tab 1 to "邀请连麦(3)" and tab 0 to
     * "申请消息(5)"; in online mode the tabs are hidden, so nothing changes.
     */
    public void setRefreshNumData(ListNumsBean bean) {
        if (bean == null) {
            return;
        }
        if (!isOnline) {
            mSlidingTabLayout.getTitleView(1).setText(String.format("邀请连麦(%s)", bean.getOnline()));
            mSlidingTabLayout.getTitleView(0).setText(String.format("申请消息(%s)", bean.getApply()));
        }

    }

    /**
     * @param islinkData 连麦数据
     * @param id         申请列表id或用户id
     */
    public void setLinkMicData(boolean islinkData, String id) {
        // Applies only to the online list. Example: id "7" with islinkData true marks row "7" and
        // clears every other row, while false clears them all; an empty id changes nothing.
        if (type != 2) {
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < patientAdapter.getData().size(); i++) {
                LinkFriendBean bean = patientAdapter.getItem(i);
                if (bean.getId().equals(id)) {
                    bean.setLinkMicing(islinkData);
                } else {
                    bean.setLinkMicing(false);
                }
            }
            patientAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter的适配器
     */
    public void initLinkPatientAdapter(int type) {
        // Each call builds a new adapter and replaces both the RecyclerView's adapter and the
        // click listeners.
        patientAdapter = new com.valroza.doctorv3.adapter.LinkPatientAdapter(isOnline);
        patientAdapter.setmType(type);

        mRecyclerview.setLayoutManager(new CrashLinearLayoutManager(context));
        mRecyclerview.setAdapter(patientAdapter);
        // The empty layout shows whenever the list is set to null or empty.
        patientAdapter.setEmptyView(R.layout.layout_empty);
        patientAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onFunctionListener != null) {
                onFunctionListener.onUserDetail(patientAdapter.getItem(position));
            }
        });
        patientAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LinkFriendBean bean = patientAdapter.getItem(position);
            if (onFunctionListener != null) {
                // The type string was stamped on each row when the list loaded, so applicant rows
                // go to accept and online rows go to invite.
                if (bean.getType().equals("1")) {
                    // 申请列表
                    // 连麦
                    onFunctionListener.onAccpet(bean);
                    dismiss();

                } else if (bean.getType().equals("2")) {
                    // 邀请连麦
                    // 发起邀请
                    onFunctionListener.onInvited(bean);
                    dismiss();
                }
            }
        });
    }

    /**
     * 获取 申请列表的未读数量与邀请连接的数量
     */

    public void getListNums(String roomId) {
        // No request is sent without a room id.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("roomId", roomId);

        HttpModel.requestDataNew("https://api.example/room/getListNums", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onNext(JsonElement data, String otherData) {
                // Only the code "0" updates the titles; any other code leaves them unchanged.
                if (otherData.equals("0")) {
                    ListNumsBean bean = GsonConvertUtil.getInstance().jsonConvertObj(ListNumsBean.class, data);
                    setRefreshNumData(bean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取申请列表或连麦列表
     */

    public void requestStopVisitList(String roomId, int type) {

        HashMap<String, String> map = new HashMap<>();
        map.put("roomId", roomId);

        // Type 2 uses the online-room endpoint; any other type uses the apply-room endpoint.
        HttpModel.requestDataNew(type == 2 ? "https://api.example/room/getOnlineRoom" : "https://api.example/room/getApplyRoom", map, (data, otherData) -> {
            if ("0".equals(otherData)) {
                if (data != null) {
                    List<LinkFriendBean> beans = GsonConvertUtil.getInstance().jsonConvertArray(LinkFriendBean.class, data);
                    for (int i = 0; i < beans.size(); i++) {
                        // Tags each row with the list it came from, so the child-click handler can
                        // pick accept or invite.
                        beans.get(i).setType(type + "");
                        if (!isOnline) {
                            // Marks the row as linking only when not online, on the type 2 list,
                            // with isLINK set and a non-empty userId equal to the row id.
                            if (type == 2 && isLINK && !TextUtils.isEmpty(userId)) {
                                if (beans.get(i).getId().equals(userId)) {
                                    // 标记正在连麦的用户
                                    beans.get(i).setLinkMicing(true);
                                }
                            }
                        }
                    }
                    patientAdapter.setList(beans);

                } else {
                    // A successful reply with no data clears the list and shows the empty view; a
                    // non-"0" reply leaves the rows untouched.
                    patientAdapter.setList(null);
                }

            }
        });
    }

    @Override
    public void dismiss() {
        // Hides any keyboard opened by the search field before the window goes away.
        mInputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

        super.dismiss();

    }

}
