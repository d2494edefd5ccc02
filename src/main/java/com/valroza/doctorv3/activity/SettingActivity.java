/*
 * Settings screen for the signed-in user. From here the user can open account security, clear the
 * cache, switch message alerts on or off, and log out. Clicks on the three rows share one listener
 * that branches on view id. Logout is refused while the call manager reports a busy call.
 * Otherwise it goes through a confirmation dialog and ends by returning RESULT_OK to the caller.
 * The alert switch reads and writes a per-user flag keyed by the stored user's id.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.SettingPresenter;
import com.valroza.doctorv3.view.SettingView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.SlideButton;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.call.VideoConnectManager;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements SettingView {

    private TextToolBarLayout toolBarLayout;
    private ItemDataView accountSafeItem,dataItem;
    private SlideButton msgListenerBtn;
    private TextView quiteAccount;

    private SettingPresenter presenter;

    /**
     * One listener serves all three clickable rows and dispatches on the view id; ids not listed
     * here do nothing.
     */
    private View.OnClickListener onClickListener = view -> {
        int viewId = view.getId();
        if (viewId == R.id.item_account_safe) {
            goNext(AccountSafeActivity.class);
        } else if (viewId == R.id.quite_account) {
            // 通话中不允许退出登录
            if (VideoConnectManager.getInstance(BaseApplication.instance).isBusy()){
                showTextHint("您有正在进行中的通话…");
            } else {
                showQuiteSureDialog();
            }
        } else if (viewId == R.id.item_data) {
            showClearCatchDialog();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound to this view before the base onCreate runs, so it
        // already exists for anything that call triggers.
        presenter = new SettingPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_setting_acitivty;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        toolBarLayout = findViewById(R.id.toolbar);
        accountSafeItem = findViewById(R.id.item_account_safe);
        dataItem = findViewById(R.id.item_data);
        msgListenerBtn = findViewById(R.id.item_msg_listener);
        quiteAccount = findViewById(R.id.quite_account);

        accountSafeItem.setOnClickListener(onClickListener);
        quiteAccount.setOnClickListener(onClickListener);
        dataItem.setOnClickListener(onClickListener);

        //设置onClick
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                SettingActivity.this.onBackPressed();
            }
        });

        // A stored user record is required here. Its id is read once and captured by the switch
        // listener, so every later toggle writes under that same id.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        msgListenerBtn.setChecked(SharedPerferenceManager.getInstance().getMsgHintStatus(userInfo.getUserId()));
        msgListenerBtn.setOnCheckedChangeListener((buttonView, isChecked) -> SharedPerferenceManager.getInstance().saveMsgHintStatus(userInfo.getUserId(), isChecked));

    }


    private void showQuiteSureDialog() {
        DeleteDialog dialog = new DeleteDialog(this);
        dialog.show();
        dialog.setTitleContent("退出后将不再接收消息，确定要退出登录吗？");
        dialog.setDeleteBtnText("确定");
        // Only a sure state of 0 logs out; any other value takes no action. quiteAccount runs
        // before quiteSuccess, so the presenter's logout work starts before the screen reports
        // RESULT_OK and closes.
        dialog.setClickSureListener(sureState -> {
            if (sureState == 0) {
                presenter.quiteAccount();
                quiteSuccess();
            }
        });
    }

    private void showClearCatchDialog() {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setSurelText(getString(R.string.sure));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setDialogContent("确定清理缓存吗？");

        // The agree handler only dismisses the dialog and then shows the success hint.
        dialog.setClickAgreeListener(v -> {
            dialog.dismiss();
            showTextHint("清理成功");
        });
    }


    @Override
    public void quiteSuccess() {
        // RESULT_OK lets an activity that started this one for a result detect that the user
        // logged out.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
