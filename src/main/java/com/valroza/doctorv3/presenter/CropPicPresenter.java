/*
 * Registers a listener with the upload base class so that a successful local save dismisses the
 * loading dialog and tells the view the crop succeeded.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.callback.FileLoadListener;
import com.valroza.doctorv3.view.CropPicView;
import com.valroza.utils.dialog.LoadingManager;

public class CropPicPresenter extends BaseUploadFilePresenter<CropPicView> {
    private FileLoadListener loadListener = new FileLoadListener() {
        @Override
        public void onSaveLocalSuccess(Object o) {
            LoadingManager.calcelLoading();
            getView().fileCropSuccess();
        }
    };

    public CropPicPresenter() {
        setLoadListener(loadListener);
    }
}
