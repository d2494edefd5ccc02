/*
 * Runs an HttpResult request on the IO scheduler and hands the outcome to an OnHttpChangeListener
 * on the main thread. A result code of "401" clears the stored login and restarts the app. Any
 * other code goes to onNext, with a toast first unless the code is "0". Errors get a toast and a
 * log line chosen by exception type, then onError and onComplete. With a null listener, every
 * branch returns early except the logging.
 */
package com.valroza.utils.http;

import android.util.Log;

import com.google.gson.stream.MalformedJsonException;
import com.valroza.utils.NetUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.db.DBManager;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.core.user.UserController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class BaseClient {
    /**
     * 基础请求
     */
    public static <T> Disposable subscribe(Observable<HttpResult<T>> result, OnHttpChangeListener<T> oc) {
        return result.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataHttpResult -> {
                    T msgDatas = dataHttpResult.getResult();
                    Log.e("dsadas:--->", "msgDatas:" + msgDatas);
                    // This return comes before the code check, so with a null listener the "401"
                    // logout is skipped too.
                    if (oc == null) return;
                    String flag = dataHttpResult.getResultCode();
                    String msg = dataHttpResult.getResultMsg();
                    if (flag.equals("401")) {
                        DBManager.getInstance().clearUserInfo();//清除用户登录信息
                        UserController.Companion.getInstance().saveLoginResultCache(null);//清空登录用户数据
                        // onNext is not called on this path, so the listener gets no callback for
                        // this response.
                        BaseApplication.instance.restartApplication();//重启app

                    } else {
                        // "0" is the only code that is not toasted; every other code still reaches
                        // onNext together with the code, and the caller decides what it means.
                        if (!flag.equals("0")) {
                            ToastUtils.showTextToast(BaseApplication.instance.getApplicationContext(), msg);
                        }
                        oc.onNext(msgDatas, flag);
                    }
                }, e -> {
                    Log.e("dsadas:--->", e.getMessage(), e);
                    // Retrofit HTTP errors, malformed JSON, no connection and an unreachable host
                    // all show the same widget toast 20; a timeout while connected is only logged.
                    if (e instanceof HttpException) {
                        String message = ((HttpException) e).getMessage();
                        ToastUtils.showWidgetToast(BaseApplication.instance.getApplicationContext(), 20);
                    } else if (e instanceof MalformedJsonException) {
                        ToastUtils.showWidgetToast(BaseApplication.instance.getApplicationContext(), 20);
                        Log.e("dsadas:--->", "数据解析错误");
                    } else {
                        // Connectivity is checked before the exception type, so a timeout while
                        // offline is reported as a network error.
                        if (!NetUtil.isConnected(BaseApplication.instance.getApplicationContext())) {
                            ToastUtils.showWidgetToast(BaseApplication.instance.getApplicationContext(), 20);
                            Log.e("dsadas:--->", "网络异常");
                        } else if (e instanceof SocketTimeoutException) {
                            Log.e("dsadas:--->", "连接超时");
                        } else if (e instanceof NoRouteToHostException) {
                            ToastUtils.showWidgetToast(BaseApplication.instance.getApplicationContext(), 20);
                            Log.e("dsadas:--->", "连接错误");
                        }
                    }
                    if (oc == null) return;
                    // onComplete follows onError, so the listener's onComplete runs after both
                    // success and failure and can serve as a final cleanup hook.
                    oc.onError(e);
                    oc.onComplete();
                }, () -> {
                    if (oc == null) return;
                    oc.onComplete();
                }, disposable -> {
                    if (oc == null) return;
                    // Called on subscription, before any result; the caller can keep the
                    // Disposable to cancel the request.
                    oc.onStart(disposable);
                });
    }
}
