/*
 * Displays a centred dialog that lists DiagnoseDataBean items through DiagnoseAllListAdapter, with
 * cancel, widget and confirm buttons that send codes 1, 2 and 3 to a single listener. The list
 * instance is created in onCreate and shared with the adapter. setBeanList refills it, and
 * getSelectList reads each bean's selected flag back, so whatever sets that flag on the beans
 * decides the result.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.DiagnoseAllListAdapter;
import com.valroza.doctorv3.bean.DiagnoseDataBean;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseAllDialog extends Dialog {

    private TextView cancelBtn;
    private TextView btnWidget;
    private TextView sureBtn;
    private TextView dialogContent;
    private RecyclerView recyclerView;

    private List<DiagnoseDataBean> beanList = new ArrayList<>();
    private DiagnoseAllListAdapter listAdapter;
    private DialogClickListener clickListener;

    protected Activity activity;

    public DiagnoseAllDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_diagnose_all);
        // The views exist only after setContentView, so the lookups in initData must follow it.
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.btn_sure);
        cancelBtn = findViewById(R.id.btn_cancel);
        btnWidget = findViewById(R.id.btn_widget);
        recyclerView = findViewById(R.id.stop_patient_list);
        dialogContent = findViewById(R.id.dialog_content);

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);

        // None of these buttons dismisses the dialog; the listener decides, and without one a tap
        // is ignored.
        cancelBtn.setOnClickListener(view -> {
            if (null != clickListener) {
                clickListener.onClick(1);
            }
        });
        btnWidget.setOnClickListener(view -> {
            if (null != clickListener) {
                clickListener.onClick(2);
            }
        });
        sureBtn.setOnClickListener(view -> {
            if (null != clickListener) {
                clickListener.onClick(3);
            }
        });

        // This is the instance passed to the adapter, so setBeanList must keep changing it in
        // place instead of assigning a new list.
        beanList = new ArrayList<>();
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(getContext()));
        listAdapter = new DiagnoseAllListAdapter(beanList);
        recyclerView.setAdapter(listAdapter);
    }

    public List<DiagnoseDataBean> getBeanList() {
        return beanList;
    }

    /**
     * Filters by isSelected in list order and returns a new list, which is empty when nothing is
     * selected.
     */
    public List<DiagnoseDataBean> getSelectList() {
        List<DiagnoseDataBean> list = new ArrayList<>();
        for (DiagnoseDataBean bean : beanList) {
            if (bean.isSelected()) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Requires onCreate to have run, since listAdapter is created there. Passing the very list
     * returned by getBeanList would clear it before copying and leave it empty.
     */
    public void setBeanList(List<DiagnoseDataBean> beanList) {
        this.beanList.clear();
        this.beanList.addAll(beanList);

        listAdapter.notifyDataSetChanged();
    }

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DialogClickListener {
        /**
         * 1、取消 2、不再弹窗 3、确定
         */
        void onClick(int type);
    }

}
