/*
 * Sends a video-call signal of the given type to the other party shown in the view. All four
 * callbacks are empty, so this class takes no action on the reply, on errors or on loading state.
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.VideoCallView;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class VideoCallPresenter extends BasePresenter<VideoCallView> {

    public void sendVideo(String status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", status);
        // The recipient is read from the view each time a signal is sent.
        params.put("send_to", getView().getOtherId());
        HttpModel.requestDataNew("https://app.example/im/sendVideo", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onNext(JsonElement result, String code) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
