/*
 * Shows a patient's medicine use for a single day inside the patient record screen. The day, the
 * patient id and the calendar state are read from, and written back to, the host
 * PatientRecordActivity, so the fragment only works inside that activity. The day's data is
 * requested for the activity's current date on every resume, on refreshData, and whenever the
 * calendar becomes inactive.
 */
package com.valroza.doctorv3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.presenter.PatientUseMedicinePresenter;
import com.valroza.doctorv3.view.PatientUseMedicineView;

public class PatientUseMedicineFragment extends PatientRecordBaseFragment implements PatientUseMedicineView{
    private View view;
    private PatientUseMedicinePresenter presenter;
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_inspection, container, false);
            presenter = new PatientUseMedicinePresenter();
            presenter.setView(this);
            initView();
        }
        return view;
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.patient_inspection_data);
        // The shared fragment_inspection layout is reused here with its view_top section hidden.
        view.findViewById(R.id.view_top).setVisibility(View.GONE);
        presenter.initAdapter(recyclerView);
        // The list starts in whatever calendar state the activity already has.
        presenter.setListStatus(((PatientRecordActivity)getActivity()).isCalendarStatus());
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Always uses the activity's current date, so the fragment keeps no date of its own.
        presenter.requestDayMedicine(getCurrentDate());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void getAfterData() {
        super.getAfterData();
    }

    @Override
    public void changeParentCalendarStatus(boolean status) {
        ((PatientRecordActivity)getActivity()).changeCalendarStatus(status);
    }

    @Override
    public void setCurrentDate(String date, boolean status) {
        ((PatientRecordActivity)getActivity()).setSelectDate(date, status);
    }

    @Override
    public String getPatientId() {
        return ((PatientRecordActivity)getActivity()).getPatientId();
    }

    @Override
    public String getCurrentDate() {
        return ((PatientRecordActivity)getActivity()).getCurrentDate();
    }

    @Override
    public void changeCalendarStatus(boolean isActive) {
        // A call that arrives before onCreateView has made the presenter is ignored.
        if (presenter == null) {
            return;
        }
        presenter.setListStatus(isActive);
        // Turning the calendar off triggers a reload for the activity's current date; turning it
        // on only changes the list status.
        if (!isActive) {
            refreshData();
        }
    }
}
