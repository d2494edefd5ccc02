package com.valroza.doctorv3.presenter;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.doctorv3.bean.UpdateVersionBean;
import com.valroza.doctorv3.bean.patientlist.UnreadNumBean;
import com.valroza.doctorv3.callback.OldChatAsyncListener;
import com.valroza.doctorv3.callback.OldChatAsyncTask;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.service.ChatService;
import com.valroza.doctorv3.view.MainView;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MainPresenter extends BaseUserInfoPresenter<MainView> {
    private int unReadNumber = 0;

    private int loadingOrderNumber = 0;

    public void requestLastVersionApk() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");

        HttpModel.requestData("https://api.example/version/appVersion", params, (obj, code) -> {
            if ("0".equals(code)) {
                UpdateVersionBean versionNumBean = GsonConvertUtil.getInstance().jsonConvertObj(UpdateVersionBean.class, obj);
                try {
                    String now = BaseApplication.instance.getPackageManager().getPackageInfo(BaseApplication.instance.getPackageName(), 0).versionCode + ".0";
                    String server = versionNumBean.getVersion_number();
                    if (Float.parseFloat(server) - Float.parseFloat(now) >= 1.0f) {
                        getView().showUpdateDialog(versionNumBean);
                    }
                } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                }
            }
        });
    }

    public void downApkFile(String downUrl) {
        DownloadManager manager = DownloadManager.getInstance(getView().getContext());
        UpdateConfiguration configuration = new UpdateConfiguration();

        configuration.setOnDownloadListener(new OnDownloadListener() {
            @Override
            public void start() {

            }

            @Override
            public void downloading(int max, int progress) {
                getView().refreshDownProgress(max, progress);
            }

            @Override
            public void done(File apk) {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void error(Exception e) {

            }
        });

        //设置apk下载路径
        manager.setApkName(getView().getString(R.string.app_name) + ".apk")
                .setApkUrl(downUrl)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setConfiguration(configuration)
                .download();
    }

    private BroadcastReceiver msgReceiver;

    public void registerMsgBroadcast() {
        msgReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshMsgHint();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.shenmou.doctorv3.service.ChatService");
        BaseApplication.instance.registerReceiver(msgReceiver, filter);
    }

    public void refreshMsgHint() {
        if (getView() == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        RequestBody requestBody = HttpModel.createParams(map);
        HttpModel.request(HttpClient.getInstance().getHttpService().getMsgUnreadNum(requestBody), new OnModelAcceptChangeListener<UnreadNumBean>() {
            @Override
            public void modelSucc(UnreadNumBean obj, String code) {
                LogUtil.e("DEBUG_LOG", "refreshMsgHint:" + obj);
                unReadNumber = obj.getCount();
                getView().refreshUnreadHint(unReadNumber, loadingOrderNumber);
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }

    public void unRegisterReceiver() {
        if (msgReceiver != null) {
            BaseApplication.instance.unregisterReceiver(msgReceiver);
        }
    }

    private ServiceConnection chatServiceConnection;
    private Messenger messenger;

    public void startChatService() {
        Intent chatIntent = new Intent(BaseApplication.instance, ChatService.class);

        chatServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                messenger = new Messenger(service);
                try {
                    Message message = Message.obtain();
                    message.what = 900;
                    messenger.send(message);
                } catch (Exception e) {
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        BaseApplication.instance.bindService(chatIntent, chatServiceConnection, Context.BIND_AUTO_CREATE);
        BaseApplication.instance.startService(chatIntent);
    }

    public void closeChatService() {
        try {
            Message message = Message.obtain();
            message.what = 904;
            if (messenger != null) {
                messenger.send(message);
            }

        } catch (RemoteException e) {
        } finally {
            Intent chatIntent = new Intent(BaseApplication.instance, ChatService.class);
            BaseApplication.instance.stopService(chatIntent);
            if (chatServiceConnection != null) {
                BaseApplication.instance.unbindService(chatServiceConnection);
            }
        }
    }

    //获取离线数据
    private OldChatAsyncListener listener = () -> {
        refreshMsgHint();
    };

    public void getOldMsgFormNet() {
        //离线数据
        Map<String, Object> offLineMap = new HashMap<>();
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        offLineMap.put("user_id", userInfo.getUserId());
        offLineMap.put("num", 100);
        offLineMap.put("group_num", 10);

        HttpModel.requestData("https://api.example:8181/recent", offLineMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".endsWith(code)) {
                    List<Chat> chatArray = GsonConvertUtil.getInstance().jsonConvertArray(Chat.class, jsonElement.getAsJsonObject().getAsJsonArray("recent_message"));
                    Collections.sort(chatArray, (chat, t1) -> {
                        long time1 = DateUtil.date2TimeStamp(chat.getSend_datetime());
                        long time2 = DateUtil.date2TimeStamp(t1.getSend_datetime());
                        return time1 > time2 ? 1 : time1 < time2 ? -1 : 0;
                    });
                    //给数据
                    new OldChatAsyncTask().execute(chatArray, listener);

                    List<Chat> groupArray = GsonConvertUtil.getInstance().jsonConvertArray(Chat.class, jsonElement.getAsJsonObject().getAsJsonArray("group_message"));
                    Collections.sort(groupArray, (chat, t1) -> {
                        long time1 = DateUtil.date2TimeStamp(chat.getSend_datetime());
                        long time2 = DateUtil.date2TimeStamp(t1.getSend_datetime());
                        return time1 > time2 ? 1 : time1 < time2 ? -1 : 0;
                    });
                    for (Chat chat : groupArray) {
                        if ("1".equals(chat.getSend_id())) {
                            chat.setReceive_id(userInfo.getUserId());
                            chat.setReceive_name(userInfo.getReal_name());
                            chat.setSend_name("系统通知");
                        } else {
                            chat.setReceive_id("100");
                            chat.setReceive_name("所有患者");
                        }
                    }
                    //给数据
                    new OldChatAsyncTask().execute(groupArray, listener);
                }
            }

            @Override
            public void onComplete() {

            }


        });
    }

    public void requestNewFriend() {
        HttpModel.requestDataNew("https://api.example/user/getNewFriends", new HashMap<>(), new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onNext(JsonElement response, String code) {
                if ("0".equals(code)) {
                    List<ToPassFriendBean> allData = new ArrayList<>();
                    List<PatientInfoBean> pateintData = GsonConvertUtil.getInstance().jsonConvertArray(PatientInfoBean.class, response);
                    for (PatientInfoBean patientBean : pateintData) {
                        if (patientBean.getUser_type().equals("1")) {
                            ToPassFriendBean bean = new ToPassFriendBean();
                            bean.setOtherData(patientBean);
                            bean.setUpdate_datetime(patientBean.getOperation_datetime());
                            bean.setType(1);
                            allData.add(bean);
                        } else if (patientBean.getUser_type().equals("2")) {
                            ToPassFriendBean bean = new ToPassFriendBean();
                            bean.setOtherData(patientBean);
                            bean.setUpdate_datetime(patientBean.getOperation_datetime());
                            bean.setType(0);
                            allData.add(bean);
                        }
                    }

                    Collections.sort(allData, (o1, o2) ->{
                        long l = DateUtil.str2TimeStemp(o1.getUpdate_datetime(), "yyyy-MM-dd HH:mm:ss");
                        long l2 = DateUtil.str2TimeStemp(o2.getUpdate_datetime(), "yyyy-MM-dd HH:mm:ss");
                        if (l == l2) {
                            return 0;
                        } else if (l < l2) {
                            return 1;
                        } else if (l > l2) {
                            return -1;
                        }
                        return 0;
                    });

                    getView().refreshNewFriendHint(allData);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void requestLoadingOrderNum() {
        HttpModel.requestData("https://video.example/videodiagnoseorder/getusernum", new HashMap<>(), new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onNext(JsonElement response, String code) {
                if ("0".equals(code)) {
                    JsonElement jsonElement = response.getAsJsonObject().get("num");
                    String numStr = jsonElement.getAsString();
                    loadingOrderNumber = Integer.parseInt(numStr);
                    getView().refreshUnreadHint(unReadNumber, loadingOrderNumber);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
