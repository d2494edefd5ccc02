/*
 * Shows a patient's daily records for a date chosen by the host, which is assumed to be a
 * PatientRecordActivity (every host access casts to it). The fragment creates
 * PatientDailyPresenter on its first view inflation and forwards the host's date, calendar mode
 * and patient id to it. The host drives the fragment through refreshData, changeCalendarStatus,
 * getAfterData and getNextData, and the presenter calls back to move the host's date or calendar.
 * showWarning opens a single dialog for a critical daily value.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.presenter.PatientDailyPresenter;
import com.valroza.doctorv3.view.PatientDailyView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.dialog.InspectionTipDialog;

public class PatientDailyFragment extends PatientRecordBaseFragment implements PatientDailyView {

    private View view;
    private PatientDailyPresenter presenter;
    private RecyclerView recyclerView;

    private String daily_critical; // 日常危急值

    private InspectionTipDialog crisisDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_inspection, container, false);
            // The presenter is created here rather than in onCreate, so it stays null until the
            // first view inflation; changeCalendarStatus checks for that.
            presenter = new PatientDailyPresenter();
            presenter.setView(this);
            initView();
        }
        return view;
    }

    private void initView() {
        view.findViewById(R.id.view_top).setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.patient_inspection_data);
        presenter.initAdapter(recyclerView);
        // The list starts in whatever calendar mode the host is already in.
        presenter.setListStatus(((PatientRecordActivity) getActivity()).isCalendarStatus());
    }

    @Override
    public void refreshData() {
        // The first argument selects the request: 1 here, 2 from getAfterData and 3 from
        // getNextData, each sent with the host's current date.
        presenter.getDailyRecords(1, ((PatientRecordActivity) getActivity()).getCurrentDate());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void setCurrentDate(String currentDate, boolean init) {
        ((PatientRecordActivity) getActivity()).setSelectDate(currentDate, init);
    }

    @Override
    public String getPatientId() {
        return ((PatientRecordActivity) getActivity()).getPatientId();
    }

    @Override
    public String getCurrentDate() {
        return ((PatientRecordActivity) getActivity()).getCurrentDate();
    }

    @Override
    public void changeParentCalendarStatus(boolean isShow) {
        ((PatientRecordActivity) getActivity()).changeCalendarStatus(isShow);
    }

    @Override
    public void showWarning(String warning) {
        // The dialog shows only when the host is out of calendar mode and its pager is on item 1;
        // in any other state the warning is dropped.
        if (((PatientRecordActivity) getActivity()).isCalendarStatus() ||
                ((PatientRecordActivity) getActivity()).viewPager.getCurrentItem() != 1)
            return;
        // At most one dialog exists at a time, so repeated warnings while it is open do not stack.
        if (crisisDialog != null && crisisDialog.isShowing())
            return;
        crisisDialog = new InspectionTipDialog(getActivity());
        crisisDialog.show();
        // SpannableUtil collects these pieces until build(), which produces "the patient's
        // <warning, bold red> daily result is a <critical value, bold red>, please treat it soon",
        // with the rest in black.
        SpannableUtil.append("患者的", ContextCompat.getColor(getContext(), R.color.medicine_dose_black));
        SpannableUtil.appendBlod(warning, ContextCompat.getColor(getActivity(), R.color.color_unusual));
        SpannableUtil.append("的日常结果为", ContextCompat.getColor(getContext(), R.color.medicine_dose_black));
        SpannableUtil.appendBlod("危急值", ContextCompat.getColor(getContext(), R.color.color_unusual));
        SpannableUtil.append("，请尽快做出诊疗", ContextCompat.getColor(getContext(), R.color.medicine_dose_black));
        crisisDialog.setDialogContent(SpannableUtil.build());
        crisisDialog.setSurelText("我知道了");
        crisisDialog.setClickAgreeListener(new ClickProxy(v -> {
            crisisDialog.cancel();
        }));
    }

    @Override
    public void changeCalendarStatus(boolean isShow) {
        // The host may call this before onCreateView has created the presenter.
        if (presenter == null) {
            return;
        }
        presenter.setListStatus(isShow);
        // Leaving calendar mode reloads the records for the host's current date.
        if (!isShow) {
            refreshData();
        }
    }

    @Override
    public void getAfterData() {
        presenter.getDailyRecords(2, getCurrentDate());
    }

    @Override
    public void getNextData() {
        presenter.getDailyRecords(3, getCurrentDate());
    }
}
