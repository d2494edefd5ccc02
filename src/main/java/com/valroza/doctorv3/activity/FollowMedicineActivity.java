/*
 * Lists the patient's current medicines and serves two uses: browsing and editing them, or, when
 * launched with is_choose, ticking some and returning them to the caller. The presenter fills the
 * list and calls back through the view methods. The data is reloaded on every onResume, so edits
 * made in MedicineEditActivity show up on return. Confirming from the toolbar sends the checked
 * beans back as JSON along with the launch type.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.CurrentMedicineVerAdapter;
import com.valroza.doctorv3.bean.CurrentMedicineBean;
import com.valroza.doctorv3.bean.FollowMedBean;
import com.valroza.doctorv3.presenter.CurrentMedicinePresenter;
import com.valroza.doctorv3.view.CurrentMedicineView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

public class FollowMedicineActivity extends BaseActivity implements CurrentMedicineView {

    private CurrentMedicinePresenter presenter;
    /**
     * Passed to the presenter on the first onResume only, so it can tell the first load from later
     * refreshes.
     */
    private boolean firstIn = true;
    private TextToolBarLayout toolBarLayout;
    /**
     * Selection mode flag read from the intent and handed to the presenter, which decides how the
     * list behaves.
     */
    private boolean isChoose = false ;
    private int intentType = -1;
    private LineLinearLayout addContainer;
    private int data_size = -1;
    private FollowMedBean medicalRecordBean;
    private String patientId = "";
    private LinearLayout viewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bound before super.onCreate because initDataLocal uses the presenter.
        presenter = new CurrentMedicinePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_medicine;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        viewContainer = findViewById(R.id.view_container);
        addContainer = findViewById(R.id.add_medicine_container);
        patientId = getIntent().getStringExtra("patient_id");
        isChoose = getIntent().getBooleanExtra("is_choose",false);
        intentType = getIntent().getIntExtra("type",-1);
        // Beans already chosen by the caller, handed to the presenter with the list; null when the
        // extra is absent.
        medicalRecordBean = (FollowMedBean) getIntent().getSerializableExtra("data");

        data_size = getIntent().getIntExtra("data_size",-1);

        RecyclerView recyclerView = findViewById(R.id.medicine_list);
        presenter.initMedicineList(recyclerView,isChoose,medicalRecordBean);

        findViewById(R.id.btn_add_medicine).setOnClickListener(clickProxy);
        findViewById(R.id.btn_medicine_record).setOnClickListener(clickProxy);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                FollowMedicineActivity.this.onBackPressed();
            }

            @Override
            public void onMenuTextClick() {

                // Collects the checked medicines from the presenter's current list. If none is
                // checked it shows a hint and stays open.
                List<CurrentMedicineBean> data = new ArrayList<>();
                for (CurrentMedicineBean bean: presenter.getMedicineBans()){
                    if (bean.isCheck()){
                        data.add(bean);
                    }
                }
                if (data.isEmpty()){
                    FollowMedicineActivity.this.showTextHint("请选择药品");
                    return;
                }
                Intent intent = new Intent();
                // The result carries the checked beans as one JSON string, plus the type given at
                // launch (-1 if it was missing), so the caller can tell which request this
                // answers.
                intent.putExtra("result", GsonConvertUtil.getInstance().beanConvertJson(data));
                intent.putExtra("type", FollowMedicineActivity.this.intentType);
                FollowMedicineActivity.this.setResult(Activity.RESULT_OK, intent);
                FollowMedicineActivity.this.finish();
            }
        });
        toolBarLayout.setMenuContent("确定");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first right after creation, then clears firstIn
        // for later ones.
        presenter.requestMedicineList(firstIn);
        firstIn = false;
    }

    @Override
    public void goEditMedicine(List<CurrentMedicineBean> data, CurrentMedicineBean bean) {
        // The editor gets the whole list and the tapped bean, both as JSON, plus the patient id.
        Intent intent = new Intent(this, MedicineEditActivity.class);
        intent.putExtra("MEDICINE_LIST", GsonConvertUtil.getInstance().beanConvertJson(data));
        intent.putExtra("MEDICINE_DATA", GsonConvertUtil.getInstance().beanConvertJson(bean));
        intent.putExtra("patient_id",getPatientId());
        startActivity(intent);
    }

    @Override
    public void goEditMedicine(CurrentMedicineVerAdapter adapter, CurrentMedicineBean bean, int position) {
        // In selection mode a tap only toggles the bean's check flag and refreshes that row,
        // without leaving the screen.
        bean.setCheck(!bean.isCheck());
        adapter.setData(position,bean);
    }

    @Override
    public void changeAddBtnStyle(boolean isChange) {
        // The presenter decides when the add-medicine container is visible.
        addContainer.setVisibility(isChange ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * One handler for both buttons, dispatched by view id. Adding passes the current list as JSON
     * so the editor can see the existing medicines.
     */
    private ClickProxy clickProxy = new ClickProxy(v -> {
        if (v.getId() == R.id.btn_medicine_record){
            goNext(MedicineRecordsActivity.class);
        } else if (v.getId() == R.id.btn_add_medicine){
            Intent intent = new Intent(this, MedicineEditActivity.class);
            intent.putExtra("patient_id",getPatientId());
            intent.putExtra("MEDICINE_LIST", GsonConvertUtil.getInstance().beanConvertJson(presenter.getMedicineBans()));
            startActivity(intent);
        }
    });


}
