/*
 * Loads and saves the video consultation settings: whether the service is on, two fees and the
 * per-person call length. requestSettingData records in havSettingData whether the server already
 * holds a setting. saveSetting reads that flag to decide whether to include user_id, so the load
 * should finish before a save. Both requests show a loading dialog from onStart until onComplete.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.doctorv3.bean.VideoDiagnoseSettingNetBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.VideoDiagnoseSettingView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class VideoDiagnoseSettingPresenter extends BasePresenter<VideoDiagnoseSettingView> {

    /**
     * Stays false until requestSettingData finds a stored setting; while it is false, saveSetting
     * adds user_id to the body.
     */
    private boolean havSettingData = false;
    public  VideoDiagnoseSettingPresenter(){

    }

    /**
     * When isChecked is true, all three fields must be filled, and the first empty one shows its
     * hint and stops the save. When it is false, the inputs are not checked, and empty strings are
     * sent for all three values with sign "0".
     */
    public void saveSetting(boolean isChecked, String normal, String special, String minutes){
        // 1.区分新增设置以及编辑设置，检验选项
        // 2.配置sign标识
        String url = "https://api.clinic.example/videosetting/addsetting";
        if(isChecked){
            if(TextUtils.isEmpty(normal)){
                getView().showTextHint("请输入普通诊疗费用");
                return;
            }
            if(TextUtils.isEmpty(special)){
                getView().showTextHint("请输入特殊诊疗费用");
                return;
            }
            if(TextUtils.isEmpty(minutes)){
                getView().showTextHint("请输入单人通话时长");
                return;
            }
        }

        HashMap<String,Object> params = new HashMap<>();

        HashMap<String,Object> videoSetting = new HashMap<>();
        if(!havSettingData){
            videoSetting.put("user_id",DBManager.getInstance().getUserInfo().getUserId());
        }

        if(isChecked){
            // Fees are sent as whole numbers times 100 and the length as minutes times 60, so "50"
            // becomes 5000 and "15" becomes 900. Integer.parseInt throws on text that is not a
            // whole number.
            videoSetting.put("normal_rmb",Integer.parseInt(normal)*100);
            videoSetting.put("special_rmb",Integer.parseInt(special)*100);
            videoSetting.put("length",Integer.parseInt(minutes)*60);
        }else{
            videoSetting.put("normal_rmb","");
            videoSetting.put("special_rmb","");
            videoSetting.put("length","");
        }
        videoSetting.put("sign",isChecked?"1":"0");

        params.put("videoSetting",videoSetting);
        HttpModel.requestData(url, params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }
            @Override
            public void onNext(JsonElement result,String errorcode) {

                // Only a zero error code reaches the view; other codes leave it without a message.
                if ("0".equals(errorcode)) {
                    getView().showHintView(32);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }


    /**
     * Queries by doctor_id, which is set to the user id held by DBManager.
     */
    public void requestSettingData(){
        String url =  "https://api.clinic.example/videosetting/getsetting";
        HashMap<String,Object> params = new HashMap<>();
        params.put("doctor_id",DBManager.getInstance().getUserInfo().getUserId());
        HttpModel.requestData(url, params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }


            @Override
            public void onNext(JsonElement result, String errorcode) {
                if ("0".equals(errorcode)) {
                    JsonObject asJsonObject = result.getAsJsonObject();
                    JsonElement videoSettingObj = asJsonObject.get("video_setting");
                    // A missing or JSON null video_setting means no setting is stored. This clears
                    // havSettingData, so the next save includes user_id.
                    if(null!=videoSettingObj&&!"null".equals(videoSettingObj.toString())){
                        havSettingData = true;
                        VideoDiagnoseSettingNetBean bean = GsonConvertUtil.getInstance().jsonConvertObj(VideoDiagnoseSettingNetBean.class, videoSettingObj.getAsJsonObject());
                        getView().showSettingData(bean);
                    }else{
                        havSettingData = false;
                    }
                }
            }
            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

}
