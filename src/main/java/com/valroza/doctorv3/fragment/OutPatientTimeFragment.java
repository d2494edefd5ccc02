/*
 * Edits the doctor's visit info as 14 toggle images with ids visit_1_1 to visit_7_2. The saved
 * value is read from the stored user's hospital as comma-separated tokens such as 3_2, and the
 * images with matching ids are selected. Tapping an image toggles it. Save rebuilds the same token
 * format from the selected images and hands it to OutPatientTimePresenter, so what is read and
 * what is written share one format.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.OutPatientTimePresenter;
import com.valroza.doctorv3.view.OutPatientTimeView;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class OutPatientTimeFragment extends Fragment implements OutPatientTimeView {
    private View view;
    private OutPatientTimePresenter presenter;
    /**
     * Ordered so that index i matches id visit_(i/2+1)_(i%2+1); getCurrentVisit depends on this
     * order.
     */
    private List<ImageView> imageViews;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.layout_fragment_out_patient_time, container, false);
            presenter = new OutPatientTimePresenter();
            presenter.setView(this);
            initView();
        }
        return view;
    }

    private String visitStr = "";
    private void initView() {
        imageViews = new ArrayList<>();
        imageViews.add(view.findViewById(R.id.visit_1_1));
        imageViews.add(view.findViewById(R.id.visit_1_2));
        imageViews.add(view.findViewById(R.id.visit_2_1));
        imageViews.add(view.findViewById(R.id.visit_2_2));
        imageViews.add(view.findViewById(R.id.visit_3_1));
        imageViews.add(view.findViewById(R.id.visit_3_2));
        imageViews.add(view.findViewById(R.id.visit_4_1));
        imageViews.add(view.findViewById(R.id.visit_4_2));
        imageViews.add(view.findViewById(R.id.visit_5_1));
        imageViews.add(view.findViewById(R.id.visit_5_2));
        imageViews.add(view.findViewById(R.id.visit_6_1));
        imageViews.add(view.findViewById(R.id.visit_6_2));
        imageViews.add(view.findViewById(R.id.visit_7_1));
        imageViews.add(view.findViewById(R.id.visit_7_2));

        view.findViewById(R.id.save_btn).setOnClickListener(onClickListener);

        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setOnClickListener(onClickListener);
        }

        // A missing hospital and an empty visit_info both leave visitStr empty, which selects no
        // image.
        UserInfo.DoctorHospital hospital = DBManager.getInstance().getUserInfo().getHospital();
        if (hospital == null) {
            visitStr = "";
        } else {
            if (TextUtils.isEmpty(hospital.getVisit_info())) {
                visitStr = "";
            } else {
                visitStr = hospital.getVisit_info();
            }
        }
        showVisitData(visitStr);

    }

    /**
     * All images are cleared first, so only the tokens in info end up selected.
     */
    private void showVisitData(String info) {
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setSelected(false);
        }
        // Each token becomes a resource id name, so 3_2 looks up visit_3_2 at runtime; an empty
        // info splits into a single empty token.
        String[] arr = info.split(",");

        StringBuilder builder = new StringBuilder("visit_");
        for (String s : arr) {
            builder.append(s);
            try {
                ImageView imageView = view.findViewById(getResources().getIdentifier(builder.toString(), "id", getActivity().getPackageName()));
                imageView.setSelected(true);
            }catch (Exception e) {

            }
            //清空
            builder = new StringBuilder("visit_");
        }
    }

    private View.OnClickListener onClickListener = (View view) -> {
        if (view.getId() == R.id.save_btn) {
            showHintView(32);
            // This local visitStr shadows the field, so saving does not change the value loaded at
            // startup.
            String visitStr = getCurrentVisit();
            presenter.saveVisitInfo(visitStr);
        } else {
            view.setSelected(!view.isSelected());
        }

    };

    private String getCurrentVisit(){
        // Built through the static SpannableUtil. For example, selected indices 0 and 5 append
        // 1_1, and 3_2, giving "1_1,3_2," before the trailing comma is cut to leave "1_1,3_2".
        for (int i = 0; i < imageViews.size(); i++) {
            if (imageViews.get(i).isSelected()) {
                SpannableUtil.append((i / 2 + 1) + "");
                SpannableUtil.append("_");
                SpannableUtil.append((i % 2 + 1) + "");
                SpannableUtil.append(",");
            }
        }
        String str = SpannableUtil.build().toString();
        // With nothing selected the result is empty and is returned as is, so no character is cut
        // from an empty string.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.substring(0, str.length() - 1);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
