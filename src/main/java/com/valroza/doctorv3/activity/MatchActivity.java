/*
 * Hosts a patient-matching screen. It reads the patient id, name and type plus optional match JSON
 * from the intent, and passes everything except the type to a new PatientMatchingFragment placed
 * in the container. The toolbar's back button returns, and its menu text tells the fragment to
 * save.
 */
package com.valroza.doctorv3.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.MatchBean;
import com.valroza.doctorv3.fragment.PatientMatchingFragment;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

public class MatchActivity extends BaseActivity {


    /**
     * Null when the "matchData" extra is missing or empty; the fragment then receives null.
     */
    private MatchBean intentMatchBean;
    private String patientId;
    private String patientName;
    private String patientType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_match;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        String matchJson = getIntent().getStringExtra("matchData");
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        patientType = getIntent().getStringExtra("patient_type");

        if(!TextUtils.isEmpty(matchJson)){
            intentMatchBean = GsonConvertUtil.getInstance().strConvertObj(MatchBean.class,matchJson);
        }

        TextToolBarLayout toolbarLayout = findViewById(R.id.toolbar);
        FragmentTransaction fragmentTransaction =getSupportFragmentManager().beginTransaction();
        PatientMatchingFragment fragment  = new PatientMatchingFragment();
        fragment.setIntentMatchBean(intentMatchBean);
        fragment.setPatientId(patientId);
        fragment.setPatientName(patientName);
        // replace leaves this fragment as the only one in the container.
        fragmentTransaction.replace(R.id.fragment_container,fragment);
        fragmentTransaction.commit();

        toolbarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                clickReturn();
            }

            @Override
            public void onMenuTextClick() {
                // The menu click uses the local fragment reference captured when the listener was
                // created.
                fragment.saveCurrentData();
            }
        });
    }

    /**
     * The type is not passed to the fragment; it is only available through this getter.
     */
    public String getPatientType() {
        return patientType;
    }
}
