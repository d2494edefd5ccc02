/*
 * Shows a patient's medicines inside the patient record screen and offers two buttons: one opens
 * the medicine records screen and the other opens the medicine edit screen. The inflated view and
 * its presenter are built once and reused when the view is requested again. The presenter binds
 * the RecyclerView and reloads the list on every resume. The patient id and prescription date come
 * from the host activity, so this fragment only works inside a PatientRecordActivity.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.MedicineEditActivity;
import com.valroza.doctorv3.activity.MedicineRecordsActivity;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.presenter.PatientMedicinePresenter;
import com.valroza.doctorv3.view.PatientMedicineView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;

public class PatientMedicineFragment extends PatientRecordBaseFragment implements PatientMedicineView {
    private View view;
    private PatientMedicinePresenter presenter;
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the view is kept in a field, a later onCreateView returns the same tree without
        // making a new presenter or binding the clicks again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_inspection, container, false);
            presenter = new PatientMedicinePresenter();
            // setView must run before initView, since initView hands the RecyclerView to the
            // presenter, which calls back through this view.
            presenter.setView(this);
            initView();
        }
        return view;
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.patient_inspection_data);
        view.findViewById(R.id.go_medicine_record).setOnClickListener(new ClickProxy(view -> {
            Intent intent2 = new Intent(getView().getContext(), MedicineRecordsActivity.class);
            intent2.putExtra("patient_id", getPatientId());
            goNext(intent2);
        }));
        view.findViewById(R.id.add_new_medicine).setOnClickListener(new ClickProxy(view -> {
            Intent intent = new Intent(getView().getContext(), MedicineEditActivity.class);
            intent.putExtra("patient_id", getPatientId());
            // The presenter's current list is turned into JSON with Gson, so the edit screen
            // receives the list as it stands when the button is tapped.
            intent.putExtra("MEDICINE_LIST", GsonConvertUtil.getInstance().beanConvertJson(presenter.getMedLists()));
            intent.putExtra("PRESCRIPTION_DATE", getPrescriptionDate());
            goNext(intent);
        }));
        presenter.initList(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested on each resume, including when returning from the screens these
        // buttons start.
        presenter.requestMedicineList();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public String getPatientId() {
        // The cast throws ClassCastException if the host activity is any other type;
        // getPrescriptionDate has the same requirement.
        return ((PatientRecordActivity)getActivity()).getPatientId();
    }

    @Override
    public String getPrescriptionDate() {
        return ((PatientRecordActivity)getActivity()).getPrescriptionDate();
    }
}
