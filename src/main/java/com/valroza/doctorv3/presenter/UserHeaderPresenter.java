/*
 * Updates the doctor's avatar. Files are uploaded through CosFileManager, each uploaded URL is
 * submitted to the server, and once the server accepts it the URL is written to the local user
 * record. There are two listeners: loadListener is registered with the base upload presenter and
 * passes the first URL to the view, while newLoadListener handles uploads started by uploadFiles
 * and submits each URL.
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.callback.FileLoadListener;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.UserHeaderView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import java.util.HashMap;
import java.util.List;

public class UserHeaderPresenter extends BaseUploadFilePresenter<UserHeaderView> {

    /**
     * Field initializers run before the constructor body, so loadListener is already assigned when
     * it is registered here.
     */
    public UserHeaderPresenter() {
        setLoadListener(loadListener);
    }

    private FileLoadListener loadListener = new FileLoadListener() {
        @Override
        public void onMoreFileLoadSuccess(List<String> urlList, Object bean) {
            // Only the first URL reaches the view; an empty list does nothing.
            if (urlList.size() > 0) {
                getView().fileLoadSuccess(urlList.get(0));
            }
        }
    };

    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> beans) {
            // The upload's loading dialog is cancelled first. Then each uploaded bean gets its own
            // submit request, so uploading three files sends three updates, and the stored icon
            // ends as whichever accepted response is handled last.
            LoadingManager.calcelLoading();
            for (int i = 0; i < beans.size(); i++) {
                BaseFileUploadBean bean = beans.get(i);
                submitHeaderData(bean.url);
            }
        }
    };

    public void uploadFiles(List<BaseFileUploadBean> beans) {
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(beans, newLoadListener);
    }

    /**
     * 修改头像
     */
    public void submitHeaderData(String url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("icon", url);
        HttpModel.requestDataNew("https://app.example/user/upDoctorInfo", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onNext(JsonElement result, String code) {
                // The local record is updated only when the server accepts the change.
                if (!"0".equals(code)) return;
                // Reads the current local record, changes only the icon, and saves it back.
                UserInfo info = DBManager.getInstance().getUserInfo();
                info.setIcon(url);
                info.save();
                getView().showHintView(32);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
