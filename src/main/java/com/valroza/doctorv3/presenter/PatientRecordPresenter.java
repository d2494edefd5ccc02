/*
 * Runs a patient record screen. It sets up a tab bar bound to a ViewPager of record pages, fetches
 * the patient's inspection info for one date, and uploads picked files. File uploads go through
 * `CosFileManager` with the single `newLoadListener`, which shows a loading dialog at start and
 * hands the finished file list to the view. The pager adapter exists only after `initTabAndPager`,
 * and its getter returns null before that.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.adapter.PatientRecordAdapter;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientRecordView;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * 一个tablayout 一个viewpager管理一个病例事件列表
 */
public class PatientRecordPresenter extends BaseUploadFilePresenter<PatientRecordView> {

    private PatientRecordAdapter patientRecordAdapter;


    public void initTabAndPager(ViewPager viewpager, TextTabLayout textTabLayout, FragmentManager supportFragmentManager) {
        patientRecordAdapter = new PatientRecordAdapter(supportFragmentManager);
        viewpager.setAdapter(patientRecordAdapter);
        // `ViewPager` keeps up to 4 pages on each side of the current one alive, so switching tabs
        // does not rebuild those pages.
        viewpager.setOffscreenPageLimit(4);
        // The tab layout is bound after the adapter is set, so the pager already has its pages
        // when the tab layout is connected to it.
        textTabLayout.setViewPager(viewpager);
    }

    public PatientRecordAdapter getPatientRecordAdapter() {
        return patientRecordAdapter;
    }

    public void requestPatientInfo(String id, String date) {
        // An empty or null id returns before any request, so no loading dialog appears.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        final UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_type", "1");
        params.put("user_id", userInfo.getUserId());
        // The date is sent unchanged as `inspection_date`; the server picks the inspection record
        // for that day.
        params.put("inspection_date", date);
        params.put("patient_id", id);
        HttpModel.requestDataNew("https://api.example/inspection/getInfo", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                LogUtil.e("JsonElement", "-----" + data.toString());
                if ("0".equals(code)) {
                    // The parsed detail is passed to the view only for code "0"; for other codes
                    // the view is not updated, though the loading dialog is still cancelled.
                    PatientDetailBean detailBean = GsonConvertUtil.getInstance().jsonConvertObj(PatientDetailBean.class, data);
                    getView().refreshPatientInfo(detailBean);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

        });
    }

    public void getEventList(String patientId, String date) {
    }

    /**
     * Passes either the bean or null to the view; both branches end in the same `refreshEventData`
     * call.
     */
    private void handListData(EventListNewBean bean) {
        if (bean == null) {
            getView().refreshEventData(null);
            return;
        } else {
            getView().refreshEventData(bean);
        }
    }


    public void uploadFiles(List<BaseFileUploadBean> file) {
        // All uploads share `newLoadListener`, so each batch shows the loading dialog and then
        // reports its own finished list to the view.
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(file, newLoadListener);
    }

    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> files) {
            // The dialog is cancelled before the view receives the uploaded files.
            LoadingManager.calcelLoading();
            getView().showSelectFile(files);
        }
    };

}
