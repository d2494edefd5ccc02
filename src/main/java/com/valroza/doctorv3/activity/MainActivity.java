/*
 * Runs the main four-tab screen: a ViewPager of home, patient, discover and mine fragments, kept
 * in step with a BottomTabView. MainPresenter does the network and broadcast work and calls back
 * through the MainView methods to update badges, user info, and the update and download dialogs.
 * Several methods cast fragments by fixed list index, so the order built in initBottomTab must not
 * change. A layout-change listener is added in onResume and removed in onPause. It hides the tab
 * bar when the root view shrinks by more than a third of the screen height, and restores it when
 * the view grows back.
 */
package com.valroza.doctorv3.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.doctorv3.bean.UpdateVersionBean;
import com.valroza.doctorv3.fragment.DiscoverFragment;
import com.valroza.doctorv3.fragment.HomeFragment;
import com.valroza.doctorv3.fragment.MineFragment;
import com.valroza.doctorv3.fragment.PatientFragment;
import com.valroza.doctorv3.presenter.MainPresenter;
import com.valroza.doctorv3.view.MainView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ResourceUtils;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.SystemUtils;
import com.valroza.utils.adapter.EnduranceFragmentPageAdapter;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.DoubleMenuTitleDialog;
import com.valroza.utils.dialog.ProgressDialog;
import com.valroza.utils.dialog.UpdateVersionHintDialog;
import com.valroza.utils.view.BottomTabView;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MainView, View.OnLayoutChangeListener {
    private ViewPager mViewpager;
    private BottomTabView mBottomTabView;

    private MainPresenter presenter;
    private List<Fragment> fragments;
    /**
     * Raw screen coordinates of the most recent ACTION_DOWN, overwritten in dispatchTouchEvent and
     * returned as the same mutable instance by getPoint.
     */
    private Point point = new Point();
    //首次切换到患者页时显示全部患者
    private boolean firstShowPatientPage = true;
    private ProgressDialog progressDialog;
    private DoubleMenuDialog menuDialog;
    /**
     * One third of the display height in pixels, set in onCreate; a bottom-edge change larger than
     * this counts as the soft keyboard opening or closing.
     */
    private int keyHeight = 0;
    /**
     * True only until the end of the first onResume, so the presenter can tell the first user-info
     * load from later refreshes.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter gets its view before super.onCreate, so it is ready for the setup and
        // lifecycle callbacks that use it.
        presenter = new MainPresenter();
        presenter.setView(this);
        // These window flags let the screen show over the lock screen, turn the display on,
        // dismiss the keyguard and stay on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        setKeyHeight();
        changeStatusBarTextImgColor(true);
        fullScreen(this);

        // All four permissions are requested together; with RxPermissions.request the single
        // boolean is true only if every one was granted. The overlay check below runs whatever
        // that result is.
        RxPermissions perMissions = new RxPermissions(this);
        perMissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA).subscribe(aBoolean -> {
            if (!aBoolean) {
                Toast.makeText(MainActivity.this, "请打开录音权限、相机权限", Toast.LENGTH_LONG).show();
            }
            // The overlay check applies only on API 23 and above. The dialog cannot be dismissed
            // by back or outside taps, so the user must pick one of its buttons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                DoubleMenuTitleDialog menuDialog = new DoubleMenuTitleDialog(this);
                menuDialog.show();
                menuDialog.setTitleContent("悬浮窗权限未获取");
                menuDialog.setDialogContent("请打开方舟悬浮窗权限。");
                menuDialog.setCancelText(getString(R.string.cancel));
                menuDialog.setSurelText("立即打开");
                menuDialog.setCancelable(false);
                menuDialog.setCanceledOnTouchOutside(false);
                menuDialog.setClickAgreeListener(v -> {
                    menuDialog.cancel();
                    // Launch failures are caught and ignored; the dialog is already cancelled by
                    // then.
                    try {
                        // When the SystemUtils vendor check is true, this opens the vendor's own
                        // security app instead of the standard overlay settings screen.
                        if (SystemUtils.isMeizu()) {
                            showTextHint("请打开悬浮窗权限");
                            Intent intent = getPackageManager().getLaunchIntentForPackage("com.meizu.safe");
                            startActivity(intent);
                        } else {
                            // Request code 2 gets no special handling in onActivityResult, which
                            // only forwards it to fragment index 2.
                            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 2);
                        }
                    } catch (Exception e) {
                    }
                });
            }
        });
    }

    private void setKeyHeight() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(outMetrics);
        // Example: a display 1920 px tall gives keyHeight 640.
        keyHeight = outMetrics.heightPixels / 3;
    }

    @Override
    protected int initView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        initPushConfig();
        initBottomTab();
        presenter.registerMsgBroadcast();
    }

    private void initPushConfig() {
        DBManager.getInstance().getUserInfo();
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        //检测是否是需要更新的版本
        presenter.requestLastVersionApk();
    }

    /**
     * Builds the four fragments in fixed order. Index 0 is home, 1 patient, 2 discover and 3 mine,
     * and these indices are used by refreshUserInfo, refreshUnreadHint, refreshNewFriendHint,
     * onActivityResult and goPatientPage.
     */
    private void initBottomTab() {
        mViewpager = findViewById(R.id.viewpager);
        mBottomTabView = findViewById(R.id.bottomTabView);
        mBottomTabView.setVisibility(View.VISIBLE);
        fragments = new ArrayList<>();
        List<BottomTabView.TabItemView> tabs = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        PatientFragment patientFragment = new PatientFragment();
        DiscoverFragment discoverFragment = new DiscoverFragment();
        MineFragment mineFragment = new MineFragment();
        fragments.add(homeFragment);
        fragments.add(patientFragment);
        fragments.add(discoverFragment);
        fragments.add(mineFragment);
        String[] tabNames = getResources().getStringArray(R.array.main_tab_names);
        int[] defaultIcons = ResourceUtils.getDrawableArray(this,R.array.main_tab_icon_normal);
        int[] selectIcons = ResourceUtils.getDrawableArray(this,R.array.main_tab_icon_select);
        // The tab count comes from the normal-icon array, so the name and selected-icon arrays
        // need at least as many entries or indexing throws.
        for (int i = 0; i < defaultIcons.length; i++) {
            tabs.add(new BottomTabView.TabItemView(this, tabNames[i], R.color.line_color_gray, R.color.theme_color, defaultIcons[i],selectIcons[i]));
        }
        mViewpager.setAdapter(new EnduranceFragmentPageAdapter(getSupportFragmentManager(), fragments));
        // A limit of size minus one (3 here) keeps every page alive, so the fragment instances
        // cast elsewhere stay in use rather than being torn down.
        mViewpager.setOffscreenPageLimit(fragments.size() -1);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets white status-bar text; every other page gets black.
                switch (position){
                    case 0:
                        //首页
                        MainActivity.this.setFullScreenWhiteText(MainActivity.this);
                        break;
                    default:
                        MainActivity.this.setFullScreenBlackText(MainActivity.this);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        mBottomTabView.setTabItemViews(tabs);
        mBottomTabView.setUpWithViewPager(mViewpager);


        // Tab taps switch pages without animation. On the first tap of the patient tab only, it
        // also asks that fragment to show all patients.
        mBottomTabView.setOnTabItemSelectListener(position -> {
            mBottomTabView.updatePosition(position);
            mViewpager.setCurrentItem(position,false);
            if (position == 1 && firstShowPatientPage) {
                firstShowPatientPage = false;
                EnduranceFragmentPageAdapter adapter = (EnduranceFragmentPageAdapter) mViewpager.getAdapter();
                PatientFragment fragment = (PatientFragment) adapter.getItem(position);
                fragment.showAllPatientPage();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event is recorded, so getPoint gives where the current gesture started.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) event.getRawX();
            point.y = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册键盘监听
        View rootLayout = findViewById(R.id.root_view);
        rootLayout.addOnLayoutChangeListener(this);
        // getUserInfo reads firstLoad before it is cleared at the end of this method.
        presenter.getUserInfo(firstLoad);
        //刷新消息条数
        presenter.refreshMsgHint();
        requestNewFriend();
        presenter.requestLoadingOrderNum();
        firstLoad = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent whose "type" extra is "0" stops the chat service and restarts at
        // LoginActivity with the task cleared. Any other intent is ignored.
        if (intent != null && "0".equals(intent.getStringExtra("type"))){
            presenter.closeChatService();
            goNextClearTask(LoginActivity.class);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        View rootLayout = findViewById(R.id.root_view);
        rootLayout.removeOnLayoutChangeListener(this);
    }

    public Point getPoint() {
        return point;
    }

    private long currTime = 0;

    @Override
    public void onBackPressed() {
        // The app exits only if the second back press comes within 2000 ms of the last hint.
        // Example: presses at t and t+1500 finish the activity. A press at t+2500 instead shows
        // the hint again and resets the timer.
        long tmp = System.currentTimeMillis();
        if (tmp - currTime > 2000) {
            currTime = tmp;
            showTextHint("再次点击退出应用");
            return;
        }
        finish();
    }

    @Override
    public void refreshUserInfo() {
        //开启聊天服务
        presenter.startChatService();
        //刷新消息条数
        presenter.refreshMsgHint();

        // The casts depend on the tab order set in initBottomTab.
        HomeFragment homeFragment = (HomeFragment) fragments.get(0);
        homeFragment.refreshUserInfo();
        MineFragment mineFragment = (MineFragment) fragments.get(3);
        mineFragment.refreshUserInfo();
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        //隔一个小时弹一次
        long curTime = SharedPerferenceManager.getInstance().getStatusTime();
        if (System.currentTimeMillis() - curTime > 3600 * 1000) {
            if (userInfo.isNeedComplete()) {
                showCompleteDialog(0);
            } else if (userInfo.isCompleteFail()) {
                showCompleteDialog(1);
            }
        }
    }

    /**
     * Reuses one dialog instance and does nothing if it is already showing. Only the cancel button
     * records the time, so choosing to edit does not delay the next prompt.
     */
    private void showCompleteDialog(int status) {
        if (menuDialog == null) {
            menuDialog = new DoubleMenuDialog(this);
        }
        if (menuDialog.isShowing()){
            return;
        }
        menuDialog.show();
        if (status == 0) {
            menuDialog.setSurelText("去完善");
            menuDialog.setDialogContent("完善执业信息后，\n您才能添加新的患者");
        } else if (status == 1) {
            menuDialog.setDialogContent("很抱歉，您上传\n的执业信息未通过审核");
            menuDialog.setSurelText("前往修改");
        }
        menuDialog.setCancelText("再等等");
        menuDialog.setClickDisagreeListener(new ClickProxy(v -> {
            menuDialog.cancel();
            SharedPerferenceManager.getInstance().saveStatusTime(System.currentTimeMillis());
        }));
        menuDialog.setClickAgreeListener(new ClickProxy(v -> {
            menuDialog.cancel();
            goNext(CompleteOneActivity.class);
        }));
    }

    @Override
    public void showUpdateDialog(UpdateVersionBean updateVersionBean) {
        // A null result means there is no update to offer, so no dialog is shown.
        if (updateVersionBean == null) {
            return;
        }
        UpdateVersionHintDialog updateVersionHintDialog = new UpdateVersionHintDialog(this);
        updateVersionHintDialog.show();
        // SpannableUtil is used through static calls, so the text is built from version name, a
        // line break and the description before build is called.
        SpannableUtil.append(updateVersionBean.getVersion_name());
        SpannableUtil.newline();
        SpannableUtil.append(updateVersionBean.getDescription());
        updateVersionHintDialog.setUpdateContent(SpannableUtil.build().toString());
        // The style flag is the inverse of isMustDownload.
        if (updateVersionBean.isMustDownload()) {
            updateVersionHintDialog.setStyle(false);
        } else {
            updateVersionHintDialog.setStyle(true);
        }
        // The download progress dialog opens only for mandatory updates; the hint dialog closes in
        // both cases.
        updateVersionHintDialog.setOnClickCurrentLoadListener(new ClickProxy(v -> {
            if (updateVersionBean.isMustDownload()) {
                showDownloadProgressDialog();
            }
            updateVersionHintDialog.cancel();
        }));
    }

    @Override
    public void refreshDownProgress(int allLength, int loadLength) {
        if (progressDialog == null) {
            return;
        }
        if (allLength <= loadLength) {
            progressDialog.cancel();
        } else {
            double proLength = loadLength * 100.0;
            int percent = (int) (proLength / allLength);
            progressDialog.setUpdateContent(percent);
        }

    }

    @Override
    public void showDownloadProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    @Override
    public void refreshUnreadHint(int count, int loadingOrder) {
        // The home tab badge shows unread messages plus in-progress orders combined; the home
        // fragment receives the two counts separately.
        mBottomTabView.changeHintCount(0, count + loadingOrder);
        ((HomeFragment) fragments.get(0)).setUnReadMsgCount(count);
        ((HomeFragment) fragments.get(0)).setLoadingOrderCount(loadingOrder);
    }

    @Override
    public void refreshNewFriendHint(List<ToPassFriendBean> friendBeans) {
        // The patient tab badge is the number of pending friend requests; the same list goes to
        // the patient fragment.
        mBottomTabView.changeHintCount(1, friendBeans.size());
        ((PatientFragment) fragments.get(1)).setNewFriendHint(friendBeans);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the discover fragment first. Only request 1000 with RESULT_OK
        // then stops the chat service and clears the task to LoginActivity.
        fragments.get(2).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            presenter.closeChatService();
            goNextClearTask(LoginActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        // A showing progress dialog is cancelled and the presenter released before
        // super.onDestroy.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        presenter.recycler();
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This pairs with registerMsgBroadcast in initDataLocal; the receiver is dropped when the
        // window detaches.
        presenter.unRegisterReceiver();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBottomTabView.getLayoutParams();
        // Both old and new bottoms must be nonzero, which skips the first layout pass. Example
        // with keyHeight 640: the bottom moving from 1920 to 1100 (a drop of 820) collapses the
        // bar to 0. Moving back up by more than 640 restores it to 49 dp. Smaller changes keep the
        // current height.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            lp.height = 0;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            lp.height = DimenUtil.dp2px(49);
        }
        mBottomTabView.setLayoutParams(lp);
    }

    /**
     * 切换到患者页并显示全部患者
     */
    public void goPatientPage() {
        // Unlike the tab listener, this leaves firstShowPatientPage set. A later first tap on the
        // patient tab will still call showAllPatientPage once more.
        EnduranceFragmentPageAdapter adapter = (EnduranceFragmentPageAdapter) mViewpager.getAdapter();
        PatientFragment fragment = (PatientFragment) adapter.getItem(1);

        fragment.showAllPatientPage();
        mViewpager.setCurrentItem(1, false);
    }

    public void requestNewFriend() {
        presenter.requestNewFriend();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
