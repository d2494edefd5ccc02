/*
 * Backs a pager of patient pictures that can be viewed, edited, saved to device storage,
 * re-uploaded or deleted. uploadPic writes the current image's bitmap to a PNG and hands it to
 * CosFileManager with fileLoadListener; when the upload finishes, loadFileSuccess copies the
 * returned file details into the bean at uploadPosition and calls saveCurrentImg, which posts that
 * picture to the modifyPic endpoint. Deletion goes through saveCurrentImg with isDelete set and
 * removes the page locally once the server answers "0". savePicToLocal shares the listener, whose
 * saveLocalFinish branch ends that path, while the menu and delete actions only ask the view to
 * show dialogs.
 */
package com.valroza.doctorv3.presenter;

import android.os.Environment;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.activity.PicBrowserActivity;
import com.valroza.doctorv3.adapter.PicBrowserAdapter;
import com.valroza.doctorv3.bean.RoutPicBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PicBrowserView;
import com.valroza.doctorv3.widget.RoutePhotoView;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PicBrowserPresenter extends BaseUploadFilePresenter<PicBrowserView> {

    private PicBrowserAdapter picAdapter;

    /**
     * Set by uploadPic before the upload starts; only one upload is tracked, since a second call
     * overwrites it.
     */
    private int uploadPosition;

    public PicBrowserPresenter() {
    }


    /**
     * 初始化
     */
    public void intiViewPager(ViewPager pager, List<RoutPicBean> list, int current) {
        // A null list becomes empty so the adapter always has data; current is applied only when
        // it indexes an existing page, otherwise the pager stays on its first page.
        if(list == null) {
            list = new ArrayList<>();
        }

        picAdapter = new PicBrowserAdapter(getView().getContext(), list);
        pager.setAdapter(picAdapter);
        picAdapter.setPresenter(this);

        if(current < list.size()) {
            pager.setCurrentItem(current);
        }

    }


    public PicBrowserAdapter getPicAdapter() {
        return this.picAdapter;
    }

    /**
     * 展示图片菜单
     */
    public void showPicMenuDialog(int position) {
        getView().showMenuDialog(position);
    }


    /**
     * 删除当前展示不为空的图片
     */
    public void deletePic(int position) {
        getView().showDeleteDialog(position);
    }


    public void uploadPic(int position) {
        // The bitmap comes from the adapter's current image view while position picks the bean, so
        // both are expected to refer to the same page.
        RoutePhotoView showImgView = getPicAdapter().getCurrentImageView();
        uploadPosition = position;

        // Uploads the edited bitmap as a timestamp-named PNG; fileLoadFinish then writes the
        // returned file data into the bean the upload started from.
        CosFileManager.getInstance(BaseApplication.instance).
                createFileFromBitmap(showImgView.getBitmap(),
                        Environment.getExternalStorageDirectory()+"/ark/compress/",
                        System.currentTimeMillis()+".png",
                        picAdapter.getImgDatas().get(position),
                        fileLoadListener);
    }


    private CosFileLoadListener fileLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> result) {
            // The dialog is dismissed before the result is applied, because saveCurrentImg then
            // sends its own request.
            LoadingManager.calcelLoading();
            loadFileSuccess(result);
        }

        @Override
        public <T extends BaseFileUploadBean> void saveLocalFinish(BaseFileUploadBean result) {
            // Reports a local save with the same hint as a successful server save and turns off
            // the drawing cache that savePicToLocal enabled.
            getView().showHintView(32);
            getPicAdapter().getCurrentImageView().setDrawingCacheEnabled(false);
        }
    };


    public void saveCurrentImg(boolean isDelete, int position) {
        int type = getView().getIntentType();
        RoutPicBean routPicBean = getPicAdapter().getImgDatas().get(position);

        // Only view intent types 0, 1 and 2 continue; any other type returns without a request.
        if( type != 0 && type != 1 && type != 2) {
            return;
        }

        if(!TextUtils.isEmpty(routPicBean.belongto_module)) {
            // belongto_module may arrive as a decimal string; it is parsed and truncated, so "3.0"
            // becomes "3".
            routPicBean.belongto_module = String.valueOf((int)Double.parseDouble(routPicBean.belongto_module));
        }
        // Fixed width and height strings are sent with every save.
        routPicBean.width = "130";
        routPicBean.height = "170";

        HashMap<String, Object> params = new HashMap<>();
        params.put("patient_id", ((PicBrowserActivity)getView()).getPatientId());

        String date = getDate();
        List<RoutPicBean> list = new ArrayList<>();
        // When deleting, only the bean at position is sent, with belongto_module set to "4";
        // otherwise the bean at position is sent as prepared above.
        if(isDelete) {
            for(int i=0;i<getPicAdapter().getImgDatas().size();i++){
                if(i == position) {
                    RoutPicBean bean = getPicAdapter().getImgDatas().get(i);
                    bean.belongto_module = "4";
                    list.add(bean);
                    break;
                }
            }
        } else {
            list.add(routPicBean);
        }
        // getDate comes from the base class; only its first ten characters are sent as
        // inspection_date.
        params.put("inspection_date", date.substring(0, 10));
        params.put("patient_id", ((PicBrowserActivity)getView()).getPatientId());
        params.put("json_pic", list);

        HttpModel.requestDataNew("https://api.clinic.example/files/modifyPic", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement result, String code) {
                // A code other than "0" leaves the adapter and hints untouched.
                if("0".equals(code)) {
                    if(!isDelete){
                        //only save without delete
                        getView().showHintView(32);
                    } else {
                        getView().showHintView(33);
                        getPicAdapter().getImgDatas().remove(position);
                        // Once the last picture is removed the view's no-data state replaces the
                        // pager refresh.
                        if(getPicAdapter().getImgDatas().size() == 0) {
                            getView().picNoData();
                        } else {
                            getPicAdapter().notifyDataSetChanged();
                            getView().deletePicResult();
                        }
                    }
                }
            }
            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }



    private <T extends BaseFileUploadBean> void loadFileSuccess(List<T> result) {
        // An empty upload result leaves the bean unchanged and sends nothing to the server.
        if(result.size() <= 0) {
            return;
        }
        // Uses the position the upload started from, not the pager's page at callback time.
        int position = uploadPosition;
        RoutPicBean currentBean = picAdapter.getImgDatas().get(position);

        // Only the first uploaded file's details are copied into the bean.
        currentBean.url = result.get(0).url;
        currentBean.file_id = result.get(0).file_id;
        currentBean.belongto_module = result.get(0).belongto_module;
        currentBean.belongto_model = result.get(0).belongto_model;
        // Clearing the edit flag and hiding the save button stops the page from offering a save
        // for changes already uploaded.
        currentBean.setEditStatus(false);
        getView().hideSaveBtn();

        saveCurrentImg(false, position);
    }


    public void savePicToLocal(int position) {
        PhotoView showImgView = getPicAdapter().getCurrentImageView();
        // The drawing cache is enabled so getDrawingCache returns a bitmap; saveLocalFinish turns
        // it off again.
        showImgView.setDrawingCacheEnabled(true);

        CosFileManager.getInstance(BaseApplication.instance).
                saveBitmapToLocal(showImgView.getDrawingCache(),
                        Environment.getExternalStorageDirectory()+"/ark/inspection/", System.currentTimeMillis()+".jpg",
                        null, true,
                        fileLoadListener);
    }

    public void clickImgs(){
        getView().clickImgs();
    }


}
