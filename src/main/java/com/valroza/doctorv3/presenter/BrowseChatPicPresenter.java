/*
 * Drives a pager of chat images and videos. The adapter gets a reference to this presenter, so
 * long presses and taps come back here and are passed to the view's dialogs. An image can be
 * copied into a patient's inspection records on the server, or written to external storage through
 * Glide. A video is downloaded to external storage. For videos, the Handler shows the loading
 * dialog (what 0) and, once the download finishes (what 1), asks the media scanner to index the
 * file, closes the dialog and shows a hint.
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
import com.valroza.doctorv3.adapter.BrowseChatPicAdapter;
import com.valroza.doctorv3.cos.ChatFileUploadBean;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.http.DownloadListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.BrowseChatPicView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.table.MsgContent.MessagesBean.MsgItemBean;
import com.valroza.utils.dialog.LoadingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseChatPicPresenter extends BaseUploadFilePresenter<BrowseChatPicView> {

    private BrowseChatPicAdapter picAdapter;

    /**
     * A Handler made with only a callback uses the looper of the thread that builds the presenter.
     * Posting to it moves the download result onto that thread, whichever thread calls onFinish.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what){
            case 0:
                LoadingManager.showAutoDismissDialog(getView().getContext());
                break;
            case 1:
                String savedImgPath = String.valueOf(msg.obj);
                // The scan broadcast carries the saved file's URI so the file can appear in
                // gallery apps.
                getView().getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(savedImgPath))));
                LoadingManager.calcelLoading();
                getView().showTextHint("保存成功");
                break;
        }
        return false;
    });



    public void initPager(ViewPager viewPager, List<MsgItemBean> listImgDatas) {
        picAdapter = new BrowseChatPicAdapter(getView().getContext(), listImgDatas);
        picAdapter.setPresenter(this);
        viewPager.setAdapter(picAdapter);
    }

    public void onLongClickPic(MsgItemBean bean){
        getView().showLongPressPicDialog(bean);
    }

    public void onLongClickVideo(MsgItemBean bean){
        getView().showLongPressVideoDialog(bean);
    }

    public void savePicToInspection(MsgItemBean bean,String inspectionDate){
        Map<String, Object> params = new HashMap<>();
        // An empty date falls back to today's date. Only the first ten characters are kept, so the
        // value must have at least ten.
        if (TextUtils.isEmpty(inspectionDate))inspectionDate = CalendarUtil.getDate();
        // The patient is the other party in the chat: the receiver if this user sent the message,
        // otherwise the sender.
        String patientId = bean.isMineSend() ? bean.getReceive_id() : bean.getSend_id();
        params.put("inspection_date", inspectionDate.substring(0, 10));
        params.put("patient_id", patientId);
        List<InspectionFileUploadBean> params_json_pic = new ArrayList<>();
        // The message's JSON content is parsed as an inspection record, and its fields are then
        // replaced. file_id and group_name are cleared, the fixed codes are set, and both
        // timestamps are set to now.
        InspectionFileUploadBean inspectionFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(InspectionFileUploadBean.class, bean.getJson_message_content());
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

        // The list is put into the map as an object and sent through requestDataNew, so the
        // request layer serialises it.
        params.put("json_pic", params_json_pic);
        HttpModel.requestDataNew("https://api.clinic.example/files/modifyPic", params, ((response, status) -> {
            if ("0".equals(status)){
                getView().showTextHint("保存成功");
            }
        }));
    }

    public void savePicToLocal(MsgItemBean bean){
        ChatFileUploadBean chatFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, bean.getJson_message_content());
        // The bitmap is loaded from the bean's full URL. The hint is shown as soon as
        // saveBitmapToLocal returns, under a millisecond-based .jpg name.
        Glide.with(getView().getContext()).asBitmap().load(chatFileUploadBean.getAllUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                //保存图像到本地
                saveBitmapToLocal(resource, Environment.getExternalStorageDirectory() + "/ark/chat/", System.currentTimeMillis() + ".jpg", null,true);
                getView().showTextHint("保存成功");
            }
        });
    }

    public void saveVideoToLocal(MsgItemBean bean){
        ChatFileUploadBean chatFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, bean.getJson_message_content());
        // The suffix is whatever follows the last dot. For "v/clip.mp4" the split gives ["v/clip",
        // "mp4"], so the suffix is "mp4". A URL with no dot gives the whole URL as the suffix.
        String[] splitArr = chatFileUploadBean.url.split("\\.");
        String suffix = splitArr[splitArr.length - 1];
        handler.sendEmptyMessage(0);
        // The source comes from the view's getImagePath for the stored url. The destination name
        // is the current milliseconds plus the suffix.
        saveNetFileToLocal(getView().getImagePath(chatFileUploadBean.url), Environment.getExternalStorageDirectory() + "/ark/chat/" + (System.currentTimeMillis() + "." + suffix), new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish(String path) {
                // Message.obtain takes a message from the system pool. The saved path goes in obj
                // for case 1 of the handler.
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
     * Taps on the pager are passed to the view.
     */
    public void clickImgs(){
        getView().clickImgs();
    }
}
