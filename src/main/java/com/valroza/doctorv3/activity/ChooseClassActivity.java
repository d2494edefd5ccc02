/*
 * Lets the user pick a group to move a set of inspection files into, and create a new group. The
 * files arrive as a JSON list in the "moveData" extra, and the patient id arrives as "patient_id".
 * The presenter fills the RecyclerView, reloads the groups on every resume, adds new groups and
 * performs the move. When the move succeeds it calls moveSuccess, which leaves the screen.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.presenter.ChooseClassPresenter;
import com.valroza.doctorv3.view.ChooseClassView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：移动档案到，选择分组
 */
public class ChooseClassActivity extends BaseActivity implements ChooseClassView {

    private ChooseClassPresenter presenter;
    /**
     * toolbar
     */
    private TextToolBarLayout toolBarLayout;
    private RecyclerView recyclerView;
    private List<InspectionFileUploadBean> intentPicData;
    /**
     * 患者id
     */
    private String patientId;
    /**
     * 移动分组按钮
     */
    private TextView moveBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new ChooseClassPresenter();
        presenter.setView(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_choose_class;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        String moveData = getIntent().getStringExtra("moveData");
        patientId = getIntent().getStringExtra("patient_id");
        // A missing or unparsable extra yields null, so the list falls back to empty. The button
        // then reads "移动(0)", and moveData gets an empty list instead of null.
        intentPicData = GsonConvertUtil.getInstance().strConvertArray(InspectionFileUploadBean.class, moveData);
        if (intentPicData == null) {
            intentPicData = new ArrayList<>();
        }

        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.class_list);
        moveBtn = findViewById(R.id.move_btn);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            /**
             * 创建档案袋
             */
            @Override
            public void onMenuTextClick() {
                showNewFolderDialog();
            }
        });
        /**
         * 移动分组
         */
        moveBtn.setOnClickListener(new ClickProxy(v -> {
            presenter.moveData(intentPicData);
        }));

        presenter.initList(recyclerView);
        // The label counts the files being moved; three files give "移动(3)".
        moveBtn.setText("移动(" + intentPicData.size() + ")");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The groups are requested on every resume, so the list also refreshes after returning
        // from another screen.
        presenter.requestGroupData(patientId);
    }

    /**
     * 显示输入新建档案袋名称
     */
    private void showNewFolderDialog() {
        InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setInputHint("请输入档案袋名称");
        dialog.setDialogTitle("新建档案袋");
        dialog.setClickListener((s) -> {
            // A value of 1 only closes the dialog; any other value is treated as confirming.
            if (s == 1) {
                dialog.cancel();
            } else {
                // An empty name keeps the dialog open and shows a hint.
                if (TextUtils.isEmpty(dialog.getInputContent())) {
                    showTextHint("请输入档案袋名称");
                    return;
                }
                dialog.cancel();
                presenter.addNewFolder(dialog.getInputContent(), patientId);
            }
        });
    }

    /**
     * Lets the presenter read the patient id taken from the intent.
     */
    @Override
    public String getPatientId() {
        return patientId;
    }

    /**
     * Called by the presenter once the move is done; it leaves this screen.
     */
    @Override
    public void moveSuccess() {
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
