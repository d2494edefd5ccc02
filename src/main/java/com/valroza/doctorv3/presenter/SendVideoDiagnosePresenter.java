/*
 * Checks the video consultation room form and posts it to the server. The fields are checked in
 * order, and the first empty one stops the call with a hint. Times arrive as yyyy.MM.dd HH:mm and
 * are sent as yyyy-MM-dd HH:mm:ss, nested under videoDiagnoseRoom with type 0 and status "1".
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.SendVideoDiagnoseView;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SendVideoDiagnosePresenter extends BasePresenter<SendVideoDiagnoseView> {

    public void saveData(String startTime, String endTime, String totalPeople, String price, String coverBuffer) {
        if (TextUtils.isEmpty(startTime)) {
            getView().showTextHint("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            getView().showTextHint("请选择结束时间");
            return;
        }
        if (TextUtils.isEmpty(totalPeople)) {
            getView().showTextHint("请输入诊疗人数");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            getView().showTextHint("请输入诊疗费用");
            return;
        }
        if (TextUtils.isEmpty(coverBuffer)) {
            getView().showTextHint("请选择诊疗室封面");
            return;
        }
        // The room fields go into mapVideo, which is the only entry in the outer request map.
        Map<String,Object> hashMap = new HashMap<>();
        Map<String,Object> mapVideo = new HashMap<>();
        mapVideo.put("dcotor_id",DBManager.getInstance().getUserInfo().getUserId());
        mapVideo.put("type",0);
        //开始时间
        mapVideo.put("start_time", DateUtil.changeDateFormat(startTime,"yyyy.MM.dd HH:mm","yyyy-MM-dd HH:mm:ss"));
        String endTimeC = DateUtil.changeDateFormat(endTime,"yyyy.MM.dd HH:mm","yyyy-MM-dd HH:mm:ss");
        //结束时间
        if(DateUtil.compareIsBig(DateUtil.changeDateFormat(startTime,"yyyy.MM.dd HH:mm","yyyy-MM-dd HH:mm:ss"),
                "yyyy-MM-dd HH:mm:ss",endTimeC,"yyyy-MM-dd HH:mm:ss")){
            getView().showTextHint("结束时间必须大于开始时间");
            return;
        }
        mapVideo.put("end_time",endTimeC);

        //诊室人数
        mapVideo.put("people_number",totalPeople);
        mapVideo.put("price",price);
        mapVideo.put("pic",coverBuffer);
        mapVideo.put("status","1");
        hashMap.put("videoDiagnoseRoom",mapVideo);
        // The loading dialog stays up for the whole request, and sendSuccess runs only when the
        // tip is "0".
        HttpModel.requestData("https://server-b.example/videodiagnoseroom/add", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String tip) {
                if ("0".equals(tip)) {
                    getView().sendSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
