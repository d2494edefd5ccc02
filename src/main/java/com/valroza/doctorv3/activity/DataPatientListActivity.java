/*
 * Shows a patient list in one of two modes, chosen by the "INTENT_DATA" extra. With a JSON array,
 * such as one sent from a map cluster, the patients are parsed and shown directly and the area
 * menu text is blanked. Without it, the list starts empty and initDataNet fetches patients with an
 * empty area code. In that mode the "选择地区" menu opens DataAddressSelectActivity, and its returned
 * code triggers a new fetch for that area. The image menu always opens DataPatientSearchActivity.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DataPatientBean;
import com.valroza.doctorv3.presenter.DataPatientListPresenter;
import com.valroza.doctorv3.view.DataPatientListView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.List;

public class DataPatientListActivity extends BaseActivity implements DataPatientListView {
    /**
     * Request code for area selection; onActivityResult uses it to recognise the reply from
     * DataAddressSelectActivity.
     */
    public static final int RESULT_CODE = 10101;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView patientListView;
    private DataPatientListPresenter presenter;
    private String intentData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new DataPatientListPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_data_patient_list;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        intentData = getIntent().getStringExtra("INTENT_DATA");
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        patientListView = (RecyclerView) findViewById(R.id.patient_list);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                Intent intent = new Intent(DataPatientListActivity.this, DataAddressSelectActivity.class);
                // The text menu ("选择地区") waits for the area that onActivityResult reads under
                // RESULT_CODE; the image menu opens the search page without waiting for a result.
                goNextResult(intent, RESULT_CODE);
            }

            @Override
            public void onMenuImgClick() {
                goNext(DataPatientSearchActivity.class);
            }
        });
        if (!TextUtils.isEmpty(intentData)) {
            // The JSON string is parsed back into DataPatientBean objects with the same Gson
            // helper the map page used to write it.
            List<DataPatientBean> valueItemList = GsonConvertUtil.getInstance().strConvertArray(DataPatientBean.class, intentData);
            presenter.initList(patientListView, valueItemList);
            // Blanking the menu text hides area selection, because the list is fixed to the
            // patients passed in.
            toolBarLayout.setMenuContent("");
        } else {
            presenter.initList(patientListView, null);
            toolBarLayout.setMenuContent("选择地区");
        }
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        // A network fetch happens only in area mode; patients passed in are never refetched.
        if (TextUtils.isEmpty(intentData)) {
            presenter.requestPatientData("");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this request code, RESULT_OK and a non-null Intent; closing the selection
        // page with back sets no result, so nothing is refetched.
        if (requestCode == RESULT_CODE && resultCode == RESULT_OK && data != null) {
            String areaCode = data.getStringExtra("select_code");
            presenter.requestPatientData(areaCode);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showcCount(int count) {

    }
}
