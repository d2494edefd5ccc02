/*
 * Shows a centered dialog that lists EventChildBean items; the tap behaviour is fixed when the
 * dialog is built. With canSelectNormal true each tap toggles one item; with it false a tap
 * selects that item and clears all the others. The list instance given to the adapter is kept, and
 * setTypeBeans refills it in place before a full redraw. The confirm and cancel buttons call a
 * ClickListener when one is set and otherwise dismiss; the extra button is hidden in this dialog.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.EventChildBean;
import com.valroza.utils.view.LineLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class EventTypeSelectDialog extends Dialog {

    private TextView tvSure;
    private TextView tvTitle;
    private RecyclerView rvEventType;
    private TextView tvCancel;
    private EventTypeAdapter typeAdapter;
    private ClickListener clickListener;
    private List<EventChildBean> typeBeans = new ArrayList<>();
    private TextView tvWidget;
    protected Activity activity;
    /**
     * Set only by the constructor and read in initData, so a given dialog keeps one select mode.
     */
    private boolean canSelectNormal = true;

    public EventTypeSelectDialog(Activity activity, boolean canSelectNormal) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
        this.canSelectNormal = canSelectNormal;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_event_type_select);
        initData();
    }

    protected void initData() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvWidget = (TextView) findViewById(R.id.tv_widget);
        rvEventType = (RecyclerView) findViewById(R.id.rv_event_type);
        tvTitle = (TextView) findViewById(R.id.dialog_title);
        tvWidget.setVisibility(View.GONE);
        setCanceledOnTouchOutside(true);
        rvEventType.setLayoutManager(new CrashLinearLayoutManager(rvEventType.getContext()));
        getWindow().setGravity(Gravity.CENTER);
        // With a ClickListener set, the buttons do not dismiss the dialog themselves; the listener
        // must close it.
        tvSure.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClickSure();
            } else {
                dismiss();
            }
        });
        tvWidget.setOnClickListener(view -> {
            if (clickListener != null)
                clickListener.onClickWidget();
            else
                dismiss();
        });
        tvCancel.setOnClickListener(view -> {
                    if (clickListener != null) {
                        clickListener.onClickCancel();
                    } else {
                        dismiss();
                    }
                }
        );
        typeAdapter = new EventTypeAdapter(typeBeans, canSelectNormal);
        rvEventType.setAdapter(typeAdapter);
        // Both modes change only flags in typeBeans; the single full redraw afterwards updates
        // every indicator.
        typeAdapter.setClickListener((item, position, objects) -> {
            // 多选或单选
            if (canSelectNormal) {
                changeSelectData(position);
            } else {
                changeSelectData1(position);
            }
            typeAdapter.notifyDataSetChanged();
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClickSure();

        void onClickCancel();

        void onClickWidget();
    }

    /**
     * Flips one flag and leaves the others; e.g. flags [true,false,false] with position 1 become
     * [true,true,false]. A position past the end is ignored.
     */
    public void changeSelectData(int position) {

        if (position >= typeBeans.size()) {
            return;
        }
        typeBeans.get(position).setSelected(!typeBeans.get(position).isSelected());
    }

    /**
     * Radio-style: flags [true,false,false] with position 1 become [false,true,false], and tapping
     * the selected item keeps it selected.
     */
    public void changeSelectData1(int position) {

        if (position >= typeBeans.size()) {
            return;
        }
        for (EventChildBean itemData : typeBeans) {
            if (typeBeans.indexOf(itemData) == position) {
                itemData.setSelected(true);
            } else {
                itemData.setSelected(false);
            }

        }
    }

    /**
     * Null is ignored; an equal list only redraws, and any other list replaces the contents of the
     * internal list, so the adapter keeps the same instance.
     */
    public void setTypeBeans(List<EventChildBean> typeBeans) {
        if (typeBeans == null) {
            return;
        }
        if (typeBeans.equals(this.typeBeans))
            typeAdapter.notifyDataSetChanged();
        else {
            this.typeBeans.clear();
            this.typeBeans.addAll(typeBeans);
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null keeps the current title; an empty string still replaces it.
     */
    public void setTitleName(String titleName) {
        if (titleName == null) {
            return;
        }
        tvTitle.setText(titleName);
    }

    /**
     * Returns the live internal list, so edits made through it change what the dialog holds.
     */
    public List<EventChildBean> getTypeBeans() {
        return typeBeans;
    }

    /**
     * Builds a new list with every item of the internal list, in order and whatever its selected
     * flag; adding to or removing from the result leaves the dialog's list unchanged.
     */
    public List<EventChildBean> getSelectTypeBean() {
        List<EventChildBean> typeBeans = new ArrayList<>();
        for (EventChildBean eventChild : this.typeBeans) {
            typeBeans.add(eventChild);
        }
        return typeBeans;
    }

    private class EventTypeAdapter extends BaseCommonAdapter<EventChildBean> {
        private ListItemClickListener clickListener;
        private boolean canSelectNormal;

        public EventTypeAdapter(List<EventChildBean> eventTypeBeans, boolean canSelectNormal) {
            super(eventTypeBeans, R.layout.item_event_type);
            this.canSelectNormal = canSelectNormal;
        }

        @Override
        protected void onNext(RecyclerHolder holder, final EventChildBean eventChild, final int position) {
            LineLinearLayout layoutContainer = (LineLinearLayout) holder.getView(R.id.ll_container);
            TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
            holder.getView(R.id.v_flag);
            if (eventChild == null)
                return;
            // Rows are recycled, so the indicator and the text are set on every bind; a null name
            // is shown as empty text.
            ivSelect.setSelected(eventChild.isSelected());
            tvContent.setText(eventChild.getName() == null ? "" : eventChild.getName());
            // A tap passes the bound bean and the position captured at bind time to the dialog's
            // handler.
            layoutContainer.setOnClickListener(new ClickProxy(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(eventChild, position);
                }

            }));
        }

        public void setClickListener(ListItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

}
