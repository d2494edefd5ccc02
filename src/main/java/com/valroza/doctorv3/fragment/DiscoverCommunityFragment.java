/*
 * Shows the community web page in a WebView that the presenter configures, with the address built
 * from the stored user's id. onActivityResult hands a file-chooser result back to the presenter's
 * pending callback, and two other request and result code pairs set canReload. onResume then
 * reloads the WebView half a second later on the UI thread and clears the flag. DiscoverFragment
 * forwards its activity results here.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.DiscoverCommunityPresenter;
import com.valroza.doctorv3.view.DiscoverCommunityView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

public class DiscoverCommunityFragment extends Fragment implements DiscoverCommunityView {

    private View view;
    private DiscoverCommunityPresenter presenter;
    /**
     * Set by onActivityResult and cleared only once a reload has actually run.
     */
    private boolean canReload = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is made before super.onCreate so it exists by the time the view is
        // created.
        presenter = new DiscoverCommunityPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and the web page loaded only once per fragment instance.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_discover_community, container, false);
            initData();
        }
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The page address carries the stored user's id and a user type of 1 as query parameters.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        String url = "https://community.example:9520/v1/community/shequ.html?userid="+userInfo.getUserId()+"&user_type=1";
        presenter.initWebSetting(this, view.findViewById(R.id.discover_community_web), url);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canReload) {
            // The Timer runs its task off the main thread, so the reload is posted to the UI
            // thread, and both null checks stop it when the fragment has lost its activity or
            // view; in that case canReload stays true.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //通知系统在UI线程运行
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        if (getView() == null) {
                            return;
                        }
                        WebView discoverCommunityWeb = getView().findViewById(R.id.discover_community_web);
                        discoverCommunityWeb.reload();
                        canReload = false;
                    });
                }
            }, 500);//0.5秒后执行
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Code 999 answers a file chooser: parseResult turns the result into URIs, or null when it
        // was not RESULT_OK, and the pending callback is cleared so the next chooser can set its
        // own.
        if (requestCode == 999) {
            presenter.getUploadMessage().onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            presenter.setUploadMessage(null);
        } else if (requestCode == 1001 && resultCode == 1002) {
            canReload = true;
        } else if (requestCode == 1003 && resultCode == 1004) {
            canReload = true;
        }
    }
}
