/*
 * Shows a centred dialog with a list of DeathCauses that can be toggled, plus three buttons that
 * send codes 1, 2 and 3 to one listener. The list and its adapter are built in onCreate and filled
 * later through setReasonBeans. Each row tap flips that bean's select flag in place and redraws
 * the row. getSelectReason then reads the flags back from the same list, so the selection lives in
 * the bean objects the caller passed in.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.utils.ClickProxy;
import com.valroza.utils.R;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.DeathCauses;

import java.util.ArrayList;
import java.util.List;

public class DeathReasonDialog extends Dialog {

    protected Activity activity;
    private TextView cancelBtn;
    private TextView sureBtn;
    private TextView widgetBtn;
    private RecyclerView recyclerView;
    private StopSelectListAdapter listAdapter;
    /**
     * initData replaces this with a fresh list and hands that same instance to the adapter, so
     * later updates clear and refill it rather than assigning a new list.
     */
    private List<DeathCauses> causeBeans = new ArrayList<>();
    private DialogClickListener clickListener;

    public DeathReasonDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valroza.doctorv3.R.layout.layout_death_cause_dialog);
        // The views can only be looked up after setContentView, so initData has to run here and
        // not in the constructor.
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(com.valroza.doctorv3.R.id.btn_sure);
        cancelBtn = findViewById(com.valroza.doctorv3.R.id.btn_cancel);
        recyclerView = findViewById(com.valroza.doctorv3.R.id.stop_patient_list);
        widgetBtn = findViewById(com.valroza.doctorv3.R.id.btn_widget);

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);

        // No button dismisses the dialog itself; closing is left to the listener, and a tap with
        // no listener set does nothing.
        cancelBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(1);
            }
        });
        sureBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(3);
            }
        });
        widgetBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(2);
            }
        });

        causeBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(getContext()));
        listAdapter = new StopSelectListAdapter(causeBeans);
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Needs onCreate to have run, that is, the dialog shown at least once, because listAdapter is
     * created there. The incoming beans keep their own select flags, so causes that are already
     * selected show as selected.
     */
    public void setReasonBeans(List<DeathCauses> list) {
        causeBeans.clear();
        causeBeans.addAll(list);

        listAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made to it appear in the dialog only after the
     * adapter is notified.
     */
    public List<DeathCauses> getCauseBeans() {
        return causeBeans;
    }

    /**
     * Collects beans whose select flag is true, in list order. For example, with three causes
     * where the first and third were each tapped once, it returns those two. The result is empty
     * when nothing is selected or no list was set.
     */
    public List<DeathCauses> getSelectReason() {
        List<DeathCauses> list = new ArrayList<>();
        for (DeathCauses death : causeBeans) {
            if (death.isSelect()) {
                list.add(death);
            }
        }

        return list;
    }

    private class StopSelectListAdapter extends BaseCommonAdapter<DeathCauses> {

        public StopSelectListAdapter(List<DeathCauses> list) {
            super(list, com.valroza.doctorv3.R.layout.item_single_select);
        }

        @Override
        protected void onNext(RecyclerHolder holder, DeathCauses data, int position) {
            TextView textView = holder.getView(com.valroza.doctorv3.R.id.stop_item);
            textView.setSelected(data.isSelect());
            textView.setText(data.getName());

            // Tapping a row a second time flips select back to false. notifyItemChanged rebinds
            // only that row, so its selected state is redrawn.
            textView.setOnClickListener(new ClickProxy(v -> {
                data.setSelect(!data.isSelect());
                notifyItemChanged(position);
            }));
        }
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
