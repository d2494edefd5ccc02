/*
 * Shows a patient's profile pictures in a selectable list inside ProfileActivity and opens a
 * picture browser when one is tapped. The presenter is created once, but initList runs on every
 * onCreateView, so the list is bound again even when the cached view is returned. Pictures are
 * requested again for the activity's patient on each resume. Selection changes reach the activity
 * as a count, and the selected beans can be read back through getSelectPicBeans.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.InspectionPicBrowserActivity;
import com.valroza.doctorv3.activity.ProfileActivity;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.presenter.ProfileFilePresenter;
import com.valroza.doctorv3.view.ProfileFileView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ProfileFileFragment extends BaseFragment implements ProfileFileView {
    private View view;
    private RecyclerView fileList;
    private ProfileFilePresenter presenter;
    /**
     * The request code given to goNextResult when the browser is opened.
     */
    private static final int REQUEST_CODE = 10001;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            presenter = new ProfileFilePresenter();
            presenter.setView(this);
            view = inflater.inflate(R.layout.fragment_profile_file, container, false);
            fileList = view.findViewById(R.id.profile_file_list);
        }
        // Runs on each onCreateView, including when the cached view is returned.
        presenter.initList(fileList);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.requestAllPic(((ProfileActivity)getActivity()).getPatientId());
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Passes the activity the size of the presenter's current selection list.
     */
    @Override
    public void refreshSelectStatus() {
        ((ProfileActivity)getActivity()).changeFileSelectCount(presenter.getCurrentSelectDatas().size());
    }

    @Override
    public void showBrowserPicData(InspectionFileUploadBean inspectionFileUploadBean) {
        List<InspectionFileUploadBean> allPics = presenter.getAllPicData();
        Intent intent = new Intent(getActivity(), InspectionPicBrowserActivity.class);
        intent.putExtra("fromType", 2);
        intent.putExtra("patient_id", ((ProfileActivity)getActivity()).getPatientId());
        // The data sent below drops items with an empty url, and the position is the clicked
        // item's index in that list.
        List<InspectionFileUploadBean> fileUploadBeans = new ArrayList<>();
        for (InspectionFileUploadBean uploadBean : allPics) {
            if (!TextUtils.isEmpty(uploadBean.url)) {
                fileUploadBeans.add(uploadBean);
            }
        }
        // indexOf relies on the bean's equals. If the tapped item has an empty url, it was
        // filtered out and the position sent is -1.
        intent.putExtra("BROWSER_INSPECTION_PIC_DEFAULT_POSITION", fileUploadBeans.indexOf(inspectionFileUploadBean));
        intent.putExtra("BROWSER_INSPECTION_PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(fileUploadBeans));
        goNextResult(getActivity(), intent, REQUEST_CODE);
    }

    /**
     * Does nothing if the presenter has not been created yet.
     */
    public void changeDataEditStatus(boolean isEdit) {
        if (presenter != null) {
            presenter.changeAllDataEditStatus(isEdit);
        }
    }

    /**
     * Before onCreateView has run, this returns a new empty list rather than null.
     */
    public List<InspectionFileUploadBean> getSelectPicBeans() {
        if (presenter != null) {
            return presenter.getCurrentSelectDatas();
        }
        return new ArrayList<>();
    }
}
