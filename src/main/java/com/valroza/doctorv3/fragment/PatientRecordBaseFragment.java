/*
 * Base class for the patient record fragments: every hook has an empty default, so any hook can be
 * called on any subclass, and each subclass overrides only the hooks it uses.
 */
package com.valroza.doctorv3.fragment;

import androidx.fragment.app.Fragment;

import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.utils.base.BaseFragment;

import java.util.List;

public class PatientRecordBaseFragment extends BaseFragment {
    public void optionDiagnose(int currentIndex) {

    }

    public void refreshData() {

    }

    public void changeCalendarStatus(boolean isActive) {

    }

    public <T extends BaseFileUploadBean>  void showSelectFile(List<T> list) {

    }

    public void changeCanEdit(boolean canEdit) {

    }

    public void getAfterData() {

    }

    public void getNextData() {

    }

    public void saveInspectionData() {

    }
}
