/*
 * Shows a list of video diagnoses in a RecyclerView that PatientBuyDiagnoseListPresenter fills for
 * one integer type. The type is passed in through getInstance and stored in the fragment's
 * arguments, and onCreate reads it back. The presenter is created in onCreate, wires the
 * RecyclerView when the view is first built, and requests patients for the current type on every
 * resume or refreshData call. Results come back through refreshLoadingDiagnose, which passes the
 * type and its count to a VideoDiagnoseActivity host so it can update that tab's number.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.VideoDiagnoseActivity;
import com.valroza.doctorv3.presenter.PatientBuyDiagnoseListPresenter;
import com.valroza.doctorv3.view.PatientBuyDiagnoseListView;
import com.valroza.utils.base.BaseFragment;

public class PatientBuyDiagnoseListFragment extends BaseFragment implements PatientBuyDiagnoseListView {

    private View view;
    private PatientBuyDiagnoseListPresenter presenter;

    private RecyclerView rvVideoDiagnose;
    private int type = 0;

    /**
     * The type is kept in a field and mirrored in arguments, so a fragment the system recreates
     * starts again with the same type.
     */
    public static PatientBuyDiagnoseListFragment getInstance(int type) {
        PatientBuyDiagnoseListFragment fragment = new PatientBuyDiagnoseListFragment();
        // Arguments must exist before setType runs; otherwise setType finds null arguments and
        // stores the type only in the field.
        fragment.setArguments(new Bundle());
        fragment.setType(type);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = new PatientBuyDiagnoseListPresenter();
        presenter.setView(this);
        if (getArguments() != null) {
            // The stored field is the default, so a missing "type" key keeps whatever value the
            // field already holds (0 if never set).
            type = getArguments().getInt("type", type);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and cached, so later onCreateView calls reuse it and do not
        // bind the RecyclerView to the presenter a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_buy_video_diagnose_list, container, false);
            initView();
        }
        return view;
    }

    private void initView() {
        rvVideoDiagnose = view.findViewById(R.id.rv_video_diagnose);
        presenter.initRecycler(rvVideoDiagnose);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads each time the page becomes visible.
        presenter.requestPatients(type);
    }

    public void setType(int type) {
        this.type = type;
        if (getArguments() != null) {
            getArguments().putInt("type", type);
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public void refreshData(int type) {
        setType(type);
        // setType runs first so the stored argument matches the type just requested.
        presenter.requestPatients(type);
    }

    @Override
    public void refreshLoadingDiagnose(int type, int size) {
        // Only a VideoDiagnoseActivity host receives the count; under any other host the call does
        // nothing.
        if (getActivity() instanceof VideoDiagnoseActivity) {
            ((VideoDiagnoseActivity) getActivity()).refreshTabContentCount(type, size);
        }
    }
}
