/*
 * Drives a live-room screen: each request method posts a parameter map to a room or user endpoint
 * through HttpModel and, when the response code is "0", converts the JSON and hands the result to
 * the attached LiveView. Room detail and viewer count query the same getRoom endpoint but send the
 * parsed LiveRoomBean to different view methods. Following a user triggers a fresh follow-status
 * query, so the view shows the server's answer. Image uploads go through CosFileManager with one
 * shared listener that shows a loading dialog on start and passes each uploaded URL to the view
 * when the upload finishes.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.bean.ListNumsBean;
import com.valroza.doctorv3.bean.LiveRoomBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.LiveView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LivePresenter extends BaseUploadFilePresenter<LiveView> {
    private boolean mIsFrontCamere = false;

    private List<BaseFileUploadBean> picBeans=new ArrayList<>();

    /**
     * Values meant for the "status" parameter of setRoom.
     */
    public static final String LIVE_STATUS_START="1";
    public static final String LIVE_STATUS_END="2";

    public LivePresenter() {
    }


    /**
     * A null or empty roomId returns at once and sends no request; a response is handed to
     * psdRegisterResult, which parses it and shows it.
     */
    public void getLiveRoomDetail(String roomId) {

        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        HashMap<String, Object> pragams = new HashMap<>();
        pragams.put("roomId", roomId);


        HttpModel.requestDataNew("https://app-server.example/room/getRoom", pragams, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onNext(JsonElement jObj, String code) {
                psdRegisterResult(jObj, code);
            }

            @Override
            public void onComplete() {
            }
        });

    }


    /**
     * Uses the same getRoom endpoint as getLiveRoomDetail, but passes only the looked_num of the
     * parsed bean to the view; any code other than "0" is ignored.
     */
    public void getLiveRoomLookNum(String roomId){
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        HashMap<String, Object> pragams = new HashMap<>();
        pragams.put("roomId", roomId);


        HttpModel.requestDataNew("https://app-server.example/room/getRoom", pragams, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onNext(JsonElement jObj, String code) {
                switch (code) {
                    case "0":
                        LiveRoomBean bean= GsonConvertUtil.getInstance().jsonConvertObj(LiveRoomBean.class,jObj);
                        getView().showLookedNum(bean.getLooked_num());

                        break;
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }



    /**
     * Shows the room only for code "0"; any other code leaves the view unchanged, because the
     * switch has no other case.
     */
    public void psdRegisterResult(JsonElement jObj, String code) {
        switch (code) {
            case "0":
                LiveRoomBean bean= GsonConvertUtil.getInstance().jsonConvertObj(LiveRoomBean.class,jObj);
                getView().showLiveRoomInfo(bean);
                break;
        }
    }

    /**
     * Unlike the query methods, roomId and status are sent without an empty check, and the
     * response reaches the view for no code.
     */
    public void setRoom(String roomId,String status) {

        HashMap<String, Object> pragams = new HashMap<>();
        pragams.put("roomId", roomId);
        pragams.put("status", status);

        HttpModel.requestDataNew("https://app-server.example/room/setRoom", pragams, (jObj, code) -> {

            switch (code) {

                case "0":
                    break;
            }
        });
    }

    /**
     * The endpoint takes a "users" list, so the single user is wrapped in a one-element list;
     * appId is sent as 0. Only code "0" shows the fixed hint text.
     */
    public void setUserOffline(String roomId,String user){
        List<String> users=new ArrayList<>();
        users.add(user);
        HashMap<String, Object> pragams = new HashMap<>();
        pragams.put("roomId", roomId);
        pragams.put("users", users);
        pragams.put("appId", 0);

        HttpModel.requestDataNew("https://app-server.example/room/removeUsers", pragams, (jObj, code) -> {
            switch (code) {
                case "0":
                    getView().showTextHint("连麦已断开");
                    break;
            }
        });
    }

    /**
     * The response body is read directly as a boolean, with no bean conversion, and passed to
     * showIsFollow only for code "0".
     */
    public void getIsFollow(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HashMap<String, Object> pragams = new HashMap<>();
        pragams.put("ask_user", userId);
        HttpModel.requestDataNew("https://app-server.example/user/isFollow", pragams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
            }

            @Override
            public void onNext(JsonElement obj, String code) {
                if (code.equals("0")) {
                        getView().showIsFollow(obj.getAsBoolean());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * On success this calls getIsFollow for the same user, so the view gets the follow state from
     * the server rather than assuming it changed.
     */
    public void userFollow(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        HashMap<String, Object> pragams = new HashMap<>();
        pragams.put("follow_id", userId);

        HttpModel.requestDataNew("https://app-server.example/article/follow", pragams, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable disposable) {
            }

            @Override
            public void onNext(JsonElement obj, String code) {
                if (code.equals("0")) {
                        getIsFollow(userId);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same guard as the room queries; the parsed ListNumsBean goes to showgetListNums only for
     * code "0".
     */
    public void getListNums(String roomId){
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        HashMap<String, Object> pragams = new HashMap<>();
        pragams.put("roomId", roomId);


        HttpModel.requestDataNew("https://app-server.example/room/getListNums", pragams, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onNext(JsonElement jObj, String code) {
                switch (code) {
                    case "0":
                        ListNumsBean bean= GsonConvertUtil.getInstance().jsonConvertObj(ListNumsBean.class,jObj);
                        getView().showgetListNums(bean);

                        break;
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Starts the upload with the application context; results come back later through
     * newLoadListener, not through this method.
     */
    public void uploadFiles(List<BaseFileUploadBean> files){
        CosFileManager.getInstance(BaseApplication.instance)
                .uploadFile(files,newLoadListener);
    }


    /**
     * Created with the presenter, so every uploadFiles call shares this one listener and its
     * dialog handling.
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> uploadFileBeans) {
            LoadingManager.calcelLoading();
            // An empty result list closes the dialog and shows nothing.
            if (uploadFileBeans.size()==0){
                return;
            }

            // The file_type of the first bean decides the branch for the whole list. Only type "1"
            // is handled: each URL is passed to showUploadImg in list order, so three uploaded
            // images give three calls. Other types show nothing.
            switch (uploadFileBeans.get(0).file_type) {
                case "1"://图片
                    for (int i = 0; i < uploadFileBeans.size(); i++) {
                        BaseFileUploadBean fileUploadBean = uploadFileBeans.get(i);

                        getView().showUploadImg(fileUploadBean.url);
                    }
                    break;
            }
        }

    };
}
