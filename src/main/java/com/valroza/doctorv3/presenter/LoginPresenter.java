/*
 * Handles the login screen: it checks input, builds request parameters for password,
 * verification-code and third-party login, sends them to the login endpoint and maps the server
 * code to view actions. Verification-code login takes two steps: vercodeLogin asks the parent
 * BaseVercodePresenter to check the code, and the overridden vercodeSuccess logs in with type "2"
 * using the phone read back from the view. A successful login saves the user before choosing a
 * page, and one-click phone login handles success the same way on its own endpoint. The class also
 * compares the server's latest app version with the installed one and downloads an update APK,
 * reporting progress to the view.
 */
package com.valroza.doctorv3.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.UpdateVersionBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.LoginView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BaseVercodePresenter<LoginView> {
    private static final String TAG = "VERCODE";

    /**
     * 进行登陆验证
     *
     * @param phone    手机号
     * @param password 密码
     */
    public void loginUser(String phone, String password) {
        // Checks run in order (empty phone, phone format, empty password); the first failure shows
        // its hint and returns, so no request is sent.
        if (TextUtils.isEmpty(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_phone));
            return;
        }
        if (!PatternUtil.isPhoneNum(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.phone_format_err));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_psd));
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        // Type "1" is password login; login copies only phone and password from this map for that
        // type.
        login("1", map);
    }

    /**
     * One-click login sends the token pair with user_type "1" to its own endpoint; the loading
     * dialog opens in onStart and closes in onComplete.
     */
    public void loginByPhone(String token, String accessToken) {
        HashMap<String, Object> pragams = new HashMap<>();
        pragams.put("clicklogin_token", token);
        pragams.put("clicklogin_accessToken", accessToken);
        pragams.put("user_type", "1");
        HttpModel.requestData("https://app-server.example:8800/user/clicklogin", pragams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement obj, String code) {
                switch (code) {
                    case "0":
                        getView().showHintView(15);
                        // The user is read from the "user_info" field. Both the raw JSON and the
                        // parsed UserInfo are saved before any navigation, so the user is stored
                        // whichever branch follows.
                        JsonObject userObj = obj.getAsJsonObject().getAsJsonObject("user_info");
                        UserInfo userInfo = GsonConvertUtil.getInstance().jsonConvertObj(UserInfo.class, userObj);
                        saveLoginUser(userObj, userInfo);
                        // Four status checks each open the main page; only when none of them holds
                        // is hint 12 shown instead.
                        if (userInfo.isSuccess()) {
                            getView().goMainPage();
                        } else if (userInfo.isNeedComplete()) {
                            getView().goMainPage();
                        } else if (userInfo.isCompeting()) {
                            getView().goMainPage();
                        } else if (userInfo.isCompleteFail()) {
                            getView().goMainPage();
                        } else {
                            getView().showHintView(12);
                        }
                        break;
                    // Code "505" shows hint 13; every other code falls to default and shows
                    // nothing here.
                    case "505":
                        getView().showHintView(13);
                        break;
                    default:

                        break;

                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 进行验证码登录
     *
     * @param phone
     * @param vercode
     */
    public void vercodeLogin(String phone, String vercode) {
        // Same check order as loginUser, ending with an empty code; the check itself is done by
        // the parent with viewVercodeListener.
        if (TextUtils.isEmpty(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_phone));
            return;
        }
        if (!PatternUtil.isPhoneNum(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.phone_format_err));
            return;
        }
        if (TextUtils.isEmpty(vercode)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_vercode));
            return;
        }
        checkVercode(viewVercodeListener, phone, vercode);
    }

    /**
     * 验证码通过，以手机号登录
     */
    @Override
    public void vercodeSuccess() {
        // The phone is read again from the view, not taken from vercodeLogin's argument, so login
        // uses what the input field holds at this moment.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", getView().getInputPhone());
        login("2", map);
    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    public boolean sendVercode(String phone) {
        // Returns false when the phone is empty or malformed, so the caller can tell whether a
        // code request went out; true means it was passed to the parent's sendVercode.
        if (TextUtils.isEmpty(phone)) {
            getView().showTextHint("请输入手机号");
            return false;
        }
        if (!PatternUtil.isPhoneNum(phone)) {
            getView().showTextHint("手机号格式不正确");
            return false;
        }
        sendVercode(viewVercodeListener, phone);
        return true;
    }

    /**
     * 进行三方登录
     *
     * @param type
     * @param map
     */
    public void thirdLogin(String type, Map<String, String> map) {
        // The whole map is put in as platform_info, but login builds a new map and copies only
        // third_type, open_id and u_id for type "3", so platform_info is not part of the request.
        HashMap<String, Object> pragams = new HashMap<>();
        pragams.put("third_type", type);
        pragams.put("open_id", map.get("open_id"));
        pragams.put("platform_info", map);
        pragams.put("u_id", map.get("u_id"));
        login("3", pragams);
    }

    /**
     * 登录验证
     *
     * @param type type 账号登录：“ 1” ，临时登录：“ 2” ，三方登录：“ 3”
     * @param map
     */
    public void login(final String type, Map<String, Object> map) {
        // Builds a fresh map: login_type and user_type "1" every time, phone for types "1" and
        // "2", password only for "1", and the third-party ids only for "3". Any other type sends
        // just login_type and user_type.
        HashMap<String, Object> pragams = new HashMap<>();
        pragams.put("login_type", type);
        pragams.put("user_type", "1");
        if ("1".equals(type) || "2".equals(type)) {
            pragams.put("phone", map.get("phone"));
        }
        if ("1".equals(type)) {
            pragams.put("password", map.get("password"));
        } else if ("3".equals(type)) {
            pragams.put("third_type", map.get("third_type"));
            pragams.put("open_id", map.get("open_id"));
            pragams.put("u_id", map.get("u_id"));
        }
        HttpModel.requestData("https://app-server.example:8800/user/login", pragams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement obj, String code) {
                switch (code) {
                    case "0":
                        getView().showHintView(15);
                        JsonObject userObj = obj.getAsJsonObject().getAsJsonObject("user_info");
                        UserInfo userInfo = GsonConvertUtil.getInstance().jsonConvertObj(UserInfo.class, userObj);
                        saveLoginUser(userObj, userInfo);
                        if (userInfo.isSuccess()) {
                            getView().goMainPage();
                        } else if (userInfo.isNeedComplete()) {
                            getView().goMainPage();
                        } else if (userInfo.isCompeting()) {
                            getView().goMainPage();
                        } else if (userInfo.isCompleteFail()) {
                            getView().goMainPage();
                        } else {
                            getView().showHintView(12);
                        }

                        break;
                    // The caller's original map is handed back to the view, so its third-party
                    // data can be reused.
                    case "7"://第三方用户没有登录马甲账号
                        getView().thirdLoginUnUser(map);
                        break;
                    case "504":
                        // Code "504" is ignored for third-party login; for types "1" and "2" the
                        // view's loginUserNoPsd is called.
                        if (!"3".equals(type)) {
                            getView().loginUserNoPsd();
                        }
                        break;
                    case "505":
                        getView().showHintView(13);
                        break;
                    case "506":
                        // The login type is passed on, so the dialog knows which kind of login was
                        // not registered.
                        getView().showUnRegisterDialog(type);
                        break;
                    default:

                        break;

                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }


    /**
     * Only the downloading callback does anything, passing progress and max to the view; the other
     * callbacks are empty. The APK is named after the app name and saved under AppUpdate in
     * external storage.
     */
    public void downApkFile(String apkUrl) {
        DownloadManager manager = DownloadManager.getInstance(getView().getContext());
        UpdateConfiguration configuration = new UpdateConfiguration();
        configuration.setOnDownloadListener(new OnDownloadListener() {
            @Override
            public void start() {
            }

            @Override
            public void downloading(int progress, int max) {
                getView().refreshDownProgress(progress, max);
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
        manager.setApkName(getView().getString(R.string.app_name) + ".apk")
                .setApkUrl(apkUrl)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setConfiguration(configuration)
                .download();
    }

    public void requestLastVersionApk() {
        HashMap<String, Object> pragams = new HashMap<>();
        pragams.put("type", "1");

        HttpModel.requestData("https://app-server.example/version/appVersion", pragams, (obj, code) -> {
            if ("0".equals(code)) {
                UpdateVersionBean bean = GsonConvertUtil.getInstance().jsonConvertObj(UpdateVersionBean.class, obj);
                // version_number is parsed as a float and compared with the installed versionCode;
                // the dialog shows only when the difference is at least 1. For example, server
                // "12" against installed 11 gives 1 and shows it, while "11.5" against 11 gives
                // 0.5 and does not.
                float newVersionCode = Float.parseFloat(bean.getVersion_number());
                try {
                    PackageInfo packageInfo = BaseApplication.instance.getPackageManager().getPackageInfo(BaseApplication.instance.getPackageName(), 0);
                    float oldVersionCode = packageInfo.versionCode;
                    if (newVersionCode - oldVersionCode >= 1) {
                        getView().showUpdateDialog(bean);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
