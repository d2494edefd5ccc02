/*
 * Drives a pager of chat records, using the same long-press, tap and save flow as the chat-message
 * browser. The differences are in the inspection copy and the local image save. An image copy is
 * filed under the stored user's own id, and the picture list is sent as a JSON string. A local
 * image save loads through the view's path resolver and writes a .png. Video downloads go through
 * the Handler: message 0 shows the loading dialog, and message 1 starts a media scan, closes the
 * dialog and shows a hint.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valroza.doctorv3.adapter.BrowseEventPicAdapter;
import com.valroza.doctorv3.cos.ChatFileUploadBean;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.http.DownloadListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.BrowseEventPicView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.dialog.LoadingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseEventPicPresenter extends BaseUploadFilePresenter<BrowseEventPicView> {

    private BrowseEventPicAdapter picAdapter;

    /**
     * The Handler uses the looper of the thread that creates the presenter. The download callback
     * reaches the view only through it.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what){
            case 0:
                LoadingManager.showAutoDismissDialog(getView().getContext());
                break;
            case 1:
                String savedImgPath = String.valueOf(msg.obj);
                getView().getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(savedImgPath))));
                LoadingManager.calcelLoading();
                getView().showTextHint("保存成功");
                break;
        }
        return false;
    });



    /**
     * The adapter keeps a reference back to this presenter to report long presses and taps.
     */
    public void initPager(ViewPager viewPager, List<Chat> listImgDatas) {
        picAdapter = new BrowseEventPicAdapter(getView().getContext(), listImgDatas);
        picAdapter.setPresenter(this);
        viewPager.setAdapter(picAdapter);
    }

    public void onLongClickPic(Chat chat){
        getView().showLongPressPicDialog(chat);
    }

    public void onLongClickVideo(Chat chat){
        getView().showLongPressVideoDialog(chat);
    }

    public void savePicToInspection(Chat chat,String inspectionDate){
        Map<String, Object> params = new HashMap<>();
        // An empty date becomes today's date. substring(0, 10) then needs at least ten characters.
        if (TextUtils.isEmpty(inspectionDate))inspectionDate = CalendarUtil.getDate();
        // The patient id is always the stored user's id, not either party of the chat. This needs
        // a user to be saved in DBManager.
        String patientId = DBManager.getInstance().getUserInfo().getUserId();
        params.put("inspection_date", inspectionDate.substring(0, 10));
        params.put("patient_id", patientId);
        List<InspectionFileUploadBean> params_json_pic = new ArrayList<>();
        // The chat's JSON content is reparsed as an inspection record. Its id and group are then
        // cleared, the fixed codes are applied, and both timestamps are set to now.
        InspectionFileUploadBean inspectionFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(InspectionFileUploadBean.class, chat.getJson_message_content());
        inspectionFileUploadBean.file_id = null;
        inspectionFileUploadBean.belongto_model = "4";
        inspectionFileUploadBean.inspection_date = inspectionDate.substring(0, 10);
        inspectionFileUploadBean.patient_id = patientId;
        inspectionFileUploadBean.group_name = null;
        inspectionFileUploadBean.type = "2";
        inspectionFileUploadBean.status = "1";
        inspectionFileUploadBean.create_datetime = CalendarUtil.getTime();
        inspectionFileUploadBean.update_datetime = CalendarUtil.getTime();
        params_json_pic.add(inspectionFileUploadBean);
        // The one-item list is turned into a JSON string by Gson before it is put in the map, and
        // it is sent with requestData.
        params.put("json_pic", GsonConvertUtil.getInstance().beanConvertJson(params_json_pic));
        HttpModel.requestData("https://api.clinic.example/files/modifyPic", params, ((response, status) -> {
            if ("0".equals(status)){
                getView().showTextHint("保存成功");
            }
        }));
    }

    public void savePicToLocal(Chat chat){
        ChatFileUploadBean chatFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, chat.getJson_message_content());
        // The image URL is resolved through the view's getImagePath rather than read from a full
        // URL on the bean. The file is written as a millisecond-named .png.
        Glide.with(getView().getContext()).asBitmap().load(getView().getImagePath(chatFileUploadBean.url)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                //保存图像到本地
                saveBitmapToLocal(resource, Environment.getExternalStorageDirectory() + "/ark/chat/", System.currentTimeMillis() + ".png", null,true);
                getView().showTextHint("保存成功");
            }
        });
    }


    public void saveVideoToLocal(Chat chat){
        ChatFileUploadBean chatFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, chat.getJson_message_content());
        // The text after the last dot becomes the file extension. For "a/b.mov" that is "mov", and
        // a URL with no dot is used whole.
        String[] splitArr = chatFileUploadBean.url.split("\\.");
        String suffix = splitArr[splitArr.length - 1];
        // The loading dialog is raised through the handler before the download starts.
        handler.sendEmptyMessage(0);
        saveNetFileToLocal(getView().getImagePath(chatFileUploadBean.url), Environment.getExternalStorageDirectory() + "/ark/chat/" + (System.currentTimeMillis() + "." + suffix), new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish(String path) {
                // The saved path is sent as message 1, so the scan, dialog close and hint run on
                // the handler's thread.
                Message msg = Message.obtain();
                msg.obj = path;
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(String errorInfo) {
            }
        });
    }

    /**
     * Pager taps are passed straight to the view.
     */
    public void clickImgs(){
        getView().clickImgs();
    }
}
