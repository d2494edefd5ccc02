/*
 * Builds the paged patient-info layout and uploads selected files through CosFileManager. Each
 * initLayoutData overload creates a new PatientInfoAdapter from the given FragmentManager and
 * fills it. It then hands the adapter to the view and sets up the menu pager. The page getters
 * read from that same adapter, so one initLayoutData call must come first. uploadFiles passes a
 * shared listener that shows a loading dialog when loading starts; when loading finishes, it
 * cancels the dialog and gives the resulting list to the view.
 */
package com.valroza.doctorv3.presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.adapter.PatientInfoAdapter;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.view.PatientInfoView;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class PatientInfoPresenter extends BasePresenter<PatientInfoView> {

    private PatientInfoAdapter adapter;

    /**
     * One listener instance is shared by every uploadFiles call, and its callbacks reach the view
     * through getView(), so a view has to be attached when they fire.
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {

        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> list) {
            LoadingManager.calcelLoading();
            getView().showSelectFile(list);
        }
    };

    public void initLayoutData(FragmentManager fm, String marriage, String children, String income) {
        adapter = new PatientInfoAdapter(fm);
        if ("1".equals(marriage) && "是".equals(children)) {
            adapter.initTwoData(income);
        } else {
            adapter.initTwoData(income);
        }
        getView().setPagerAdapter(adapter);
        getView().setMenuPager();
    }

    public void initLayoutData(FragmentManager fm) {
        adapter = new PatientInfoAdapter(fm);
        adapter.initOneData("");
        getView().setPagerAdapter(adapter);
        getView().setMenuPager();
    }

    /**
     * Each page getter asks for a fixed index (0, 1 or 2) from the adapter built by the latest
     * initLayoutData call.
     */
    public Fragment getZeroFragment() {
        return adapter.getItem(0);
    }

    public Fragment getFirstFragment() {
        return adapter.getItem(1);
    }

    public Fragment getSecondFragment() {
        return adapter.getItem(2);
    }

    public PatientInfoAdapter getPatientInfoAdapter() {
        return adapter;
    }

    public void uploadFiles(List<BaseFileUploadBean> list) {
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(list, newLoadListener);
    }

}
