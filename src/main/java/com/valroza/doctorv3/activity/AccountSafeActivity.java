/*
 * Shows the account security screen: password and phone rows, plus three lists of linked
 * third-party accounts for SHARE_MEDIA.WEIXIN, QQ and SINA. initDataLocal wires the clicks, sets
 * up the UMShareAPI config and hands the three RecyclerViews to AccountSafePresenter. onResume
 * then asks the presenter for current bindings, which come back through refreshThirdData and are
 * split into the three lists. An add button authorises through UMShareAPI, and authListener turns
 * the result into a bind request. The presenter can call showUntyingDialog, whose confirm sends an
 * unbind request. Activity results are forwarded to UMShareAPI so the auth flow can finish.
 */
package com.valroza.doctorv3.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.AccountSafePresenter;
import com.valroza.doctorv3.view.AccountSafeView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号安全
 */
public class AccountSafeActivity extends BaseActivity implements AccountSafeView {
    private TextToolBarLayout toolBarLayout;
    private ItemDataView itemPsd,itemPhone;
    private ItemDataView itemSetPsd;
    /**
     * Built lazily and reused by every unbind prompt.
     */
    private DoubleMenuDialog dialog;

    private AccountSafePresenter presenter;

    /**
     * Set in initShareConf and used by addNewAccount, so initShareConf must run before any add
     * button is clicked.
     */
    private UMShareAPI shareAPI;

    private TextView addNewWx;
    private TextView addNewQQ;
    private TextView addNewWb;

    private RecyclerView wxList;
    private RecyclerView qqList;
    private RecyclerView wbList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new AccountSafePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        itemPsd = findViewById(R.id.item_bind_passwd);
        itemPhone = findViewById(R.id.item_bind_phone);
        itemSetPsd = findViewById(R.id.item_set_psd);

        addNewWx = findViewById(R.id.add_wx_btn);
        addNewQQ = findViewById(R.id.add_qq_btn);
        addNewWb = findViewById(R.id.add_wb_btn);

        wxList = findViewById(R.id.wx_account_list);
        qqList = findViewById(R.id.qq_account_list);
        wbList = findViewById(R.id.sina_account_list);

        itemPsd.setOnClickListener(onClickListener);
        itemPhone.setOnClickListener(onClickListener);
        itemSetPsd.setOnClickListener(onClickListener);

        addNewWx.setOnClickListener(onClickListener);
        addNewQQ.setOnClickListener(onClickListener);
        addNewWb.setOnClickListener(onClickListener);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        initShareConf();

        // The three lists are passed in index order 0, 1 and 2, the same indices used by
        // setListData and addNewAccount.
        presenter.initList(wxList,qqList,wbList);
    }

    private void initShareConf(){
        UMShareConfig config = new UMShareConfig();
        // Asks the share SDK to run authorisation when getPlatformInfo fetches user info.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        // Runtime permission requests exist only from API 23 upward, so older devices skip this
        // request (request code 123).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS}, 123);
        }
        shareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding state is reloaded every time the screen becomes visible again, including the
        // return from another screen.
        presenter.thirdBindInfo();
    }

    /**
     * 刷新第三方数据
     */
    @Override
    public void refreshThirdData(List<UserInfo.ThirdInfoBean> thirdInfoBeans) {
        final UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // With no phone on the stored user, neither the phone row nor any list is updated.
        if(!TextUtils.isEmpty(userInfo.getPhone())){
            itemPhone.setRightText(userInfo.getPhone());
            List<UserInfo.ThirdInfoBean> listWxDataSource = new ArrayList<>();
            List<UserInfo.ThirdInfoBean> listQQDataSource = new ArrayList<>();
            List<UserInfo.ThirdInfoBean> listWbDataSource = new ArrayList<>();
            if(thirdInfoBeans != null){
                for (UserInfo.ThirdInfoBean third: thirdInfoBeans) {
                    // third_type "1", "2" and "3" map to list indices 0, 1 and 2. Any other value
                    // is dropped, and a null input leaves all three lists empty.
                    switch (third.getThird_type()){
                        case "1":
                            listWxDataSource.add(third);
                            break;
                        case "2":
                            listQQDataSource.add(third);
                            break;
                        case "3":
                            listWbDataSource.add(third);
                            break;
                    }
                }
            }
            presenter.setListData(0,listWxDataSource);
            presenter.setListData(1,listQQDataSource);
            presenter.setListData(2,listWbDataSource);
        }
    }

    private void refreshPsdStatus(){
    }

    @Override
    public void showUntyingDialog(UserInfo.ThirdInfoBean bean) {
        // The dialog is created on first use and then reused.
        if (dialog == null){
            dialog = new DoubleMenuDialog(this);
        }
        dialog.show();
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setCancelText(getResources().getString(R.string.cancel));
        // parseInt throws on a non-numeric third_type. A numeric type outside 1 to 3 leaves the
        // text from the previous prompt in place.
        switch (Integer.parseInt(bean.getThird_type())){
            case 1:
                dialog.setDialogContent("您确定要解除微信的绑定吗？");
                break;
            case 2:
                dialog.setDialogContent("您确定要解除QQ的绑定吗？");
                break;
            case 3:
                dialog.setDialogContent("您确定要解除新浪微博的绑定吗？");
                break;
        }

        // The listener is replaced on every call, so it always uses the bean from the latest
        // prompt. For a type outside 1 to 3, no request is sent and the dialog stays open.
        dialog.setClickAgreeListener(view -> {
            HashMap<String, Object> linstParas = new HashMap<>();
            linstParas.put("open_id", bean.getOpen_id());
            linstParas.put("u_id", bean.getU_id());
            linstParas.put("platform_info", bean.getPlatform_info());
            switch (Integer.parseInt(bean.getThird_type())){
                case 1:
                    presenter.thirdUnBind("1", linstParas);
                    dialog.cancel();
                    break;
                case 2:
                    presenter.thirdUnBind("2", linstParas);
                    dialog.cancel();
                    break;
                case 3:
                    presenter.thirdUnBind("3", linstParas);
                    dialog.cancel();
                    break;
            }
        });
    }

    @Override
    public void addNewAccount(int accountType) {
        // Index 0, 1 and 2 picks the platform in the same order as the three lists. The result
        // arrives asynchronously in authListener.
        switch (accountType){
            case 0: shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener); break;
            case 1: shareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener); break;
            case 2: shareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, authListener); break;
        }
    }

    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // accountType is renumbered to 1, 2 and 3 to match third_type. A platform other than
            // these three keeps 0 and sends an empty parameter map.
            int accountType = 0;
            Map<String, String> linstParas = new HashMap<>();
            // The data keys differ by platform: WEIXIN takes u_id from "unionid", QQ from "uid",
            // and SINA uses "uid" for both open_id and u_id. A missing key puts null into the map.
            switch (platform){
                case WEIXIN:
                    accountType = 1;
                    linstParas.put("open_id", data.get("openid"));
                    linstParas.put("name", data.get("screen_name"));
                    linstParas.put("icon", data.get("iconurl"));
                    linstParas.put("gender", data.get("gender"));
                    linstParas.put("u_id", data.get("unionid"));
                    break;
                case QQ:
                    accountType = 2;
                    linstParas.put("open_id", data.get("openid"));
                    linstParas.put("name", data.get("name"));
                    linstParas.put("icon", data.get("iconurl"));
                    linstParas.put("gender", data.get("gender"));
                    linstParas.put("u_id", data.get("uid"));
                    break;
                case SINA:
                    accountType = 3;
                    linstParas.put("open_id", data.get("uid"));
                    linstParas.put("name", data.get("name"));
                    linstParas.put("icon", data.get("avatar_large"));
                    linstParas.put("gender", data.get("gender"));
                    linstParas.put("u_id", data.get("uid"));
                    break;
            }
            // The bind result is expected to come back through onResume or the presenter's own
            // refresh, since nothing is refreshed here.
            presenter.thirdBindPhone(accountType + "", linstParas);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showTextHint("绑定三方帐号失败，请重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    @Override
    public void refreshUserInfo() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to finish an authorisation and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private View.OnClickListener onClickListener = v -> {
        if (v.getId() == R.id.item_bind_passwd) {
            goNext(ModifyPsdActivity.class);
        } else if (v.getId() == R.id.item_set_psd) {
            // The stored phone is passed along so BindPsdActivity knows which account to set the
            // password for.
            UserInfo userInfo = DBManager.getInstance().getUserInfo();
            Intent intent = new Intent(this, BindPsdActivity.class);
            intent.putExtra("PHONE", userInfo.getPhone());
            intent.putExtra("SET_PSD_TYPE", 1);
            intent.putExtra("fromType", 1);
            startActivity(intent);
        } else if (v.getId() == R.id.item_bind_phone) {
            Intent intent2=new Intent();
            // The target activity is started by its class name inside this app's package, not by a
            // class reference.
            intent2.setClassName(getPackageName(),"com.allaria.transplant.ui.activity.login.EditPhoneActivity");
            startActivity(intent2);
        } else if (v.getId() == R.id.add_wx_btn) {
            addNewAccount(0);
        } else if (v.getId() == R.id.add_qq_btn) {
            addNewAccount(1);
        } else if (v.getId() == R.id.add_wb_btn) {
            addNewAccount(2);
        }
    };

    @Override
    public Context getContext() {
        return this;
    }
}
