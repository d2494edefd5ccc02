/*
 * Splash screen that, on its first resume only, waits one second and then either opens the
 * user-agreement web page or moves on. Consent is recorded only when the agreement page returns
 * RESULT_OK, and a cancelled result closes the app's launch flow instead. Moving on sends the user
 * to login or main depending on the stored user record, which is read from the database while the
 * delay runs.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.LauncherPresenter;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */

public class LaunchActivity extends AppCompatActivity implements BaseView {
    /**
     * Request code that ties the agreement page's result back to onActivityResult.
     */
    private final int INTENT_PROTOCOL_CODE = 10001;
    private LauncherPresenter presenter;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 设置全屏，状态栏透明并使用黑色字体
     */
    public void setFullScreenBlackText(FragmentActivity activity) {
        // Below KitKat nothing changes; from Lollipop the content is laid out under a transparent
        // status bar with dark icons and the navigation bar hidden, while KitKat only gets a
        // translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                //让应用内容占用系统状态栏的空间，状态栏使用黑色字体
                int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(option);
                //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏背景颜色
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
                // ORs the flag in so any window flags already set are kept.
                localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
                activity.getWindow().setAttributes(localLayoutParams);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again when the agreement page returns, so this flag keeps the timer and
        // the user lookup to a single run.
        if(firstIn){
            Timer timer;
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {

                    // TimerTask runs on a background thread, so the preference check and activity
                    // start are posted to the UI thread.
                    runOnUiThread(() ->{
                        if(!SharedPerferenceManager.getInstance().getAgreeStatus()){
                            Intent intent = new Intent(LaunchActivity.this, WebActivity.class);
                            intent.putExtra("WEB_URL","https://docs.example/WEB/UserAgreement.html");
                            intent.putExtra("WEB_PAGE_TYPE",1);
                            intent.putExtra("WEB_TITLE",getString(R.string.user_protocol));
                            goNextResult(intent,INTENT_PROTOCOL_CODE);
                        }else {
                            goNextPage();
                        }
                    });
                }
            };
            timer.schedule(task, 1000);
            // Runs on the main thread before the posted runnable can execute, so goNextPage always
            // sees the loaded user, which may be null.
            userInfo = DBManager.getInstance().getUserInfo();
            firstIn = false;
        }

    }

    public void goNextPage(){
        // A missing user, an empty user id or a user flagged as erroneous all lead to login;
        // otherwise the main screen opens.
        if(userInfo==null||TextUtils.isEmpty(userInfo.getUserId())||userInfo.isErrUser()){
            goNext(LoginActivity.class);
            // Closing the splash after starting the next screen keeps Back from returning here.
            onBackPressed();
        }else {
            goNext(MainActivity.class);
            onBackPressed();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == INTENT_PROTOCOL_CODE){
            // RESULT_CANCELED means the agreement was refused, so the app closes without storing
            // consent.
            if(resultCode == RESULT_CANCELED){
                onBackPressed();
            }else if(resultCode == RESULT_OK){
                SharedPerferenceManager.getInstance().saveAgreeStatus();
                goNextPage();
            }
        }
    }

    /**
     * True until the first onResume has scheduled the delayed navigation.
     */
    boolean firstIn = true;
}
