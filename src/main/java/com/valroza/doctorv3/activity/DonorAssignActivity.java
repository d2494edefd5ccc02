package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.OrganTempBean;
import com.valroza.doctorv3.presenter.DonorAssignPresenter;
import com.valroza.doctorv3.view.DonorAssignView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Organ assignment of one donor: the assigned organs (a tap edits one, a long press deletes it)
 * and the add button, enabled while an organ is still unassigned.
 */
public class DonorAssignActivity extends BaseActivity implements DonorAssignView {
    private DonorAssignPresenter presenter;
    private String patientId;
    private String patientName;
    private TextView addBtn;
    private List<OrganTempBean> allOrgans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new DonorAssignPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_donor_assign;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("器官分配");
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
            }
        });
        addBtn = findViewById(R.id.add_btn);
        // Disabled until refreshAddBtnStyle reports an organ that is still unassigned.
        addBtn.setEnabled(false);
        // A null item opens the edit screen in add mode, without OTHER_DATA.
        addBtn.setOnClickListener(new ClickProxy(v -> goNext(getEditIntent(null))));
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        presenter.initList(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from the edit screen shows its changes and
        // re-evaluates the add button.
        presenter.getDDInfo(patientId);
    }

    private Intent getEditIntent(OrganTempBean item) {
        Intent intent = new Intent(this, EditDonorAssignActivity.class);
        intent.putExtra("patient_id", patientId);
        intent.putExtra("patient_name", patientName);
        // The whole assigned list is sent so the edit screen can tell which organs are taken.
        // Before the first refresh this is an empty list.
        intent.putExtra("DATA", GsonConvertUtil.getInstance().beanConvertJson(allOrgans));
        if (item != null) {
            // Only an existing assignment being edited is passed as OTHER_DATA.
            intent.putExtra("OTHER_DATA", GsonConvertUtil.getInstance().beanConvertJson(item));
        }
        return intent;
    }

    @Override
    public void refreshAddBtnStyle(boolean isEnableClick, List<OrganTempBean> list) {
        // Kept for the next edit screen. The button state follows the presenter's verdict, not
        // this list.
        allOrgans = list;
        addBtn.setEnabled(isEnableClick);
    }

    @Override
    public void showDeleteDialog(Object item) {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText("取消");
        dialog.setSurelText("确定");
        dialog.setDialogContent("确定删除该分配吗?");
        dialog.setClickAgreeListener(v -> {
            // The dialog closes before the delete request is sent.
            dialog.cancel();
            presenter.deleteData(patientId, item);
        });
    }

    @Override
    public void editOrange(Object item) {
        // Items reaching here come from the presenter's list and are assumed to be OrganTempBean.
        goNext(getEditIntent((OrganTempBean) item));
    }

    @Override
    public Context getContext() {
        return this;
    }
}
