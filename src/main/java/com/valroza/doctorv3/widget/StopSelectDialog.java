/*
 * Presents a centred dialog listing follow-up plans in a RecyclerView, plus a date row and three
 * buttons. Each tap is forwarded as a numeric code to one DialogClickListener, and the dialog does
 * not close itself. The adapter shows the same ArrayList instance the dialog keeps, so
 * setFollowUpBeans refills it in place and the selection getter reads the entries' current state.
 * onCreate must have run (the dialog shown) before the setters are used, because the views and the
 * adapter are created there.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.adapter.StopSelectListAdapter;
import com.valroza.utils.R;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.db.table.FollowUpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 停止管理的时候患者选择随访计划的对话框
 */
public class StopSelectDialog extends Dialog {

    private TextView dialogContent;
    private TextView sureBtn;
    private TextView cancelBtn;
    private TextView dateContent;
    private TextView btnWidget;
    private RecyclerView recyclerView;
    private LinearLayout dateContainer;
    private List<FollowUpBean> followUpBeans = new ArrayList<>();
    private StopSelectListAdapter listAdapter;
    protected Activity activity;
    private DialogClickListener clickListener;

    public StopSelectDialog(Activity context) {
        // The style comes from the utils module's R, while layouts and ids come from the app's R.
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valroza.doctorv3.R.layout.layout_stop_patient_select_dialog);
        initData();
    }

    protected void initData() {
        sureBtn = (TextView) findViewById(com.valroza.doctorv3.R.id.btn_sure);
        cancelBtn = (TextView) findViewById(com.valroza.doctorv3.R.id.btn_cancel);
        btnWidget = (TextView) findViewById(com.valroza.doctorv3.R.id.btn_widget);
        recyclerView = (RecyclerView) findViewById(com.valroza.doctorv3.R.id.stop_patient_list);
        dateContainer = (LinearLayout) findViewById(com.valroza.doctorv3.R.id.date_container);
        dateContent = (TextView) findViewById(com.valroza.doctorv3.R.id.item_date);
        dialogContent = (TextView) findViewById(com.valroza.doctorv3.R.id.dialog_content);
        // Touching outside cancels the dialog, but button taps do not, so the listener has to
        // dismiss when it is done.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Codes: date row 0, cancel 1, btn_widget 2, sure 3.
        dateContainer.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(0);
            }
        });

        cancelBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(1);
            }
        });
        btnWidget.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(2);
            }
        });
        sureBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(3);
            }
        });
        // A fresh list is created here and handed to the adapter. From then on this exact instance
        // must be kept, because replacing the field would leave the adapter showing the old list.
        followUpBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(getContext()));
        listAdapter = new StopSelectListAdapter(followUpBeans);
        recyclerView.setAdapter(listAdapter);
    }

    public String getSelectDate() {
        return dateContent.getText().toString();
    }

    /**
     * Null and empty both clear the date text, so getSelectDate then returns an empty string
     * rather than null.
     */
    public void setSelectDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            dateContent.setText(date);
        } else {
            dateContent.setText("");
        }
    }

    public List<FollowUpBean> getFollowUpBeans() {
        // Returns the live list backing the adapter; changes made through it show only after the
        // adapter is notified.
        return followUpBeans;
    }

    public List<FollowUpBean> getSelectFllowBeans() {
        // Builds a new list of the entries whose isSelected() is true, in display order; it is
        // empty when nothing is selected.
        List<FollowUpBean> followUpBeans = new ArrayList<>();
        for (FollowUpBean followBean : this.followUpBeans) {
            if (followBean.isSelected())
                followUpBeans.add(followBean);
        }
        return followUpBeans;
    }

    public void setFollowUpBeans(List<FollowUpBean> followUpBeans) {
        // Copies the given items into the existing list instead of swapping references, which
        // keeps the adapter bound. A null argument throws from addAll after the list has already
        // been cleared.
        this.followUpBeans.clear();
        this.followUpBeans.addAll(followUpBeans);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 设置对话框各项的点击事件
     */
    public void setClickListener(DialogClickListener listener) {
        this.clickListener = listener;
    }

    public interface DialogClickListener {

        /**
         * Receives one of the four codes assigned in initData.
         */
        void onClick(int position);
    }
}
