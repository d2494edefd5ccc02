/*
 * Builds request bodies and starts HttpService calls, passing replies to listener interfaces. The
 * requestData and requestDataNew methods add the logged-in user's IDs to Map parameters, encode
 * them, and post them: one as a multipart "datas" part, the other as a raw body. Each goes through
 * BaseClient.subscribe. The request overloads adapt an OnHttpChangeListener into the model
 * listener callbacks. The two nested interfaces turn onNext into one named result method.
 */
package com.valroza.doctorv3.http;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.callback.OnModelChangeListener;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BaseModel;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.BaseClient;
import com.valroza.utils.http.HttpResult;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class HttpModel extends BaseModel {

    /**
     * 网络请求
     */
    public static <T> void requestData(String url, T params, final OnHttpChangeListener<JsonElement> changeListener) {
        // Only Map parameters get the user fields, and only when a user is stored; other types are
        // sent unchanged.
        if (params instanceof Map) {
            UserInfo userInfo = DBManager.getInstance().getUserInfo();
            if (userInfo != null) {
                Map hashMap = (Map) params;
                // put overwrites any caller-supplied user_type, user_id or doctor_id; user_id and
                // doctor_id both receive the same user ID.
                hashMap.put("user_type", "1");
                hashMap.put("user_id", userInfo.getUserId());
                hashMap.put("doctor_id", userInfo.getUserId());
            }
        }
        // Encoded by BaseModel.createParams and sent as the multipart "datas" part of postUrlData.
        RequestBody body = BaseModel.createParams(params);
        Observable<HttpResult<JsonElement>> observable = HttpClient.getInstance().getHttpService()
                .postUrlData(url, body);
        BaseClient.subscribe(observable, changeListener);
    }

    public static <T> void requestDataNew(String url, T params, final OnHttpChangeListener<JsonElement> changeListener) {
        if (params instanceof Map) {
            UserInfo userInfo = DBManager.getInstance().getUserInfo();
            if (userInfo != null) {
                Map hashMap = (Map) params;
                hashMap.put("user_type", "1");
                hashMap.put("user_id", userInfo.getUserId());
                hashMap.put("doctor_id", userInfo.getUserId());

            }
        }
        // Unlike requestData, this is encoded by createParamsNew and sent as the whole body of
        // postUrlDataNew.
        RequestBody body = createParamsNew(params);
        Observable<HttpResult<JsonElement>> observable = HttpClient.getInstance().getHttpService()
                .postUrlDataNew(url, body);
        BaseClient.subscribe(observable, changeListener);
    }

    public static RequestBody createParams(Map paramsMap) {
        // This is false only when paramsMap is null, and then the null map goes straight to
        // createParamsNew.
        if (paramsMap instanceof Map) {
            UserInfo userInfo = DBManager.getInstance().getUserInfo();
            if (userInfo != null) {
                // Adds user_type and user_id but, unlike the request methods, not doctor_id.
                paramsMap.put("user_type", "1");
                paramsMap.put("user_id", userInfo.getUserId());
            }
        }
        return createParamsNew(paramsMap);
    }

    /**
     * 上传文件
     */
    public static void uploadFile(String url, List<File> files, final OnHttpChangeListener<JsonElement> changeListener) {
        // The body is built by creatUploadParams from the file list and posted through
        // uploadFileData.
        RequestBody body = creatUploadParams(files);
        Observable<HttpResult<JsonElement>> observable = HttpClient.getInstance().getHttpService()
                .uploadFileData(url, body);
        BaseClient.subscribe(observable, changeListener);
    }

    /**
     * 请求数据
     */
    @SuppressWarnings("unchecked")
    public static <T> void request(Observable observable, final OnModelAcceptChangeListener<T> listener) {
        // With a null observable, no listener method is ever called.
        if (observable == null) return;
        BaseClient.subscribe(observable, new OnHttpChangeListener<T>() {
            @Override
            public void onStart(Disposable disposable) {
                // The Disposable is dropped, so this listener cannot cancel the request.
                listener.modelStart();
            }

            @Override
            public void onNext(T data, String msg) {
                listener.modelSucc(data, msg);
            }

            @Override
            public void onError(Throwable e) {
                // modelComplete is called here as well, so the listener gets it after a failure
                // too, not only after onComplete.
                listener.modelFail();
                listener.modelComplete();
            }

            @Override
            public void onComplete() {
                listener.modelComplete();
            }
        });
    }

    /**
     * 请求数据，网络返回数据为空
     */
    @SuppressWarnings("unchecked")
    public static <T> void request(Observable observable, final OnModelChangeListener listener) {
        if (observable == null) return;
        BaseClient.subscribe(observable, new OnHttpChangeListener<T>() {
            @Override
            public void onStart(Disposable disposable) {
                listener.modelStart();
            }

            @Override
            public void onNext(T data, String msg) {
                // The reply data is discarded; the listener only learns that a reply arrived.
                listener.modelSucc();
            }

            @Override
            public void onError(Throwable e) {
                // Logs the error under the "BaseModel" tag before telling the listener.
                LogUtil.e("BaseModel", e.getMessage(), e);
                listener.modelFail();
                listener.modelComplete();
            }

            @Override
            public void onComplete() {
                listener.modelComplete();
            }
        });
    }

    /**
     * A reply listener that takes the result and the reply code ("0" for success) in one call.
     */
    public interface newHttpListener extends OnHttpChangeListener<JsonElement> {
        void result(JsonElement jsonElement, String msg);

        @Override
        default void onNext(JsonElement jsonElement, String code) {
            result(jsonElement, code);
        }
    }

    /**
     * A reply listener that takes the result and the reply code ("0" for success) as onSuccess.
     */
    public interface HttpModelCallBack2 extends OnHttpChangeListener<JsonElement> {
        void onSuccess(JsonElement data, String resultCode);

        @Override
        default void onNext(JsonElement data, String code) {
            onSuccess(data, code);
        }
    }
}
