/*
 * Shows a centred dialog that lists Organ items as toggleable rows, with cancel and confirm
 * buttons reported to a DialogClickListener as codes. initData, run from onCreate, binds the
 * adapter to organsBeans. setOrganBeans refills that same list and refreshes the adapter, and
 * getSelectOrgan returns the items whose select flag is set. Tapping a row flips the flag on the
 * Organ object itself, so selection lives in the caller's objects. Neither button dismisses the
 * dialog.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.utils.ClickProxy;
import com.valroza.utils.R;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.Organ;

import java.util.ArrayList;
import java.util.List;

public class OrganTypeDialog extends Dialog {

    private TextView sureBtn;
    private TextView cancelBtn;
    private DialogClickListener clickListener;
    private RecyclerView recyclerView;
    private StopSelectListAdapter listAdapter;
    /**
     * The adapter keeps this list reference, so after initData the list is refilled in place,
     * never replaced.
     */
    private List<Organ> organsBeans = new ArrayList<>();
    protected Activity activity;

    public OrganTypeDialog(Activity activity) {
        // The window style comes from the utils R, while layouts and ids use the fully qualified
        // doctorv3 R.
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valroza.doctorv3.R.layout.layout_organ_type_dialog);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(com.valroza.doctorv3.R.id.btn_sure);
        cancelBtn = findViewById(com.valroza.doctorv3.R.id.btn_cancel);
        recyclerView = findViewById(com.valroza.doctorv3.R.id.stop_patient_list);

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Cancel reports 1 and confirm reports 3; the listener decides whether to dismiss.
        cancelBtn.setOnClickListener(v -> {
            if (null != this.clickListener)
                clickListener.onClick(1);
        });
        sureBtn.setOnClickListener(v -> {
            if (null != this.clickListener)
                clickListener.onClick(3);
        });

        // listAdapter exists only after this runs, so setOrganBeans must be called after the
        // dialog is created.
        organsBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(getContext()));
        listAdapter = new StopSelectListAdapter(organsBeans);
        recyclerView.setAdapter(listAdapter);

    }

    public void setOrganBeans(List<Organ> organsBeans) {
        // The items are copied into the dialog's own list, but the Organ objects are shared, so
        // toggling a row changes the caller's objects.
        this.organsBeans.clear();
        this.organsBeans.addAll(organsBeans);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps list order and returns an empty list when nothing is selected.
     */
    public List<Organ> getSelectOrgan() {
        List<Organ> select = new ArrayList<>();
        for (Organ organsBean : organsBeans) {
            if (organsBean.isSelect()) {
                select.add(organsBean);
            }
        }
        return select;
    }

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private class StopSelectListAdapter extends BaseCommonAdapter<Organ> {

        public StopSelectListAdapter(List<Organ> data) {
            super(data, com.valroza.doctorv3.R.layout.item_single_select);
        }

        @Override
        protected void onNext(RecyclerHolder holder, Organ bean, int pos) {
            TextView stopItem = (TextView) holder.getView(com.valroza.doctorv3.R.id.stop_item);
            stopItem.setSelected(bean.isSelect());
            stopItem.setText(bean.getContent());
            stopItem.setOnClickListener(new ClickProxy(v -> {
                // Flips the flag in place and rebinds only this row, using the position captured
                // when the row was bound.
                bean.setSelect(!bean.isSelect());
                notifyItemChanged(pos);
            }));
        }
    }

    public interface DialogClickListener {
        void onClick(int button);
    }
}
