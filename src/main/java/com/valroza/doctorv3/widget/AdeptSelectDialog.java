/*
 * A dialog that shows a list of text entries with a check mark each, lets the user toggle several
 * of them, and reports the sure and widget buttons to an owner-supplied ClickListener. An item tap
 * goes from EventTypeAdapter's row click to the listener set in initData, which toggles the entry
 * through changeSelectData and then applies the exclusive-entry rule. The caller fills the list
 * with setDatas and reads the result with getSelectTypeBean. Views, the adapter and every handler
 * are set up in onCreate, so the setters that touch them need the dialog to have been created
 * first.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.view.LineLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AdeptSelectDialog extends Dialog {
    protected Activity activity;
    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvSure;
    private RecyclerView rvEventType;
    private TextView tvWidget;
    private EventTypeAdapter typeAdapter;
    /**
     * Backing list for the rows; setDatas refills it in place and getTypeBeans hands out this same
     * instance.
     */
    private List<AdeptBean> typeBeans = new ArrayList<>();
    private ClickListener clickListener;

    public static class AdeptBean {
        public AdeptBean(String content) {
            this.content = content;
        }

        private boolean selected;
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public AdeptSelectDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_refund_reason_select);
        initData();
    }

    protected void initData() {
        tvSure = findViewById(R.id.tv_sure);
        tvTitle = findViewById(R.id.dialog_title);
        tvCancel = findViewById(R.id.tv_cancel);
        rvEventType = findViewById(R.id.rv_event_type);
        tvWidget = findViewById(R.id.tv_widget);
        this.setCanceledOnTouchOutside(true);
        rvEventType.setLayoutManager(new CrashLinearLayoutManager(rvEventType.getContext()));
        getWindow().setGravity(Gravity.CENTER);
        // With a listener set, the dialog stays open after a sure or widget tap, so closing it is
        // left to the listener.
        tvSure.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClickSure();
            else dismiss();
        });
        tvWidget.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClickWidget();
            else dismiss();
        });
        // cancel() rather than dismiss(), so any cancel listener on the dialog also fires.
        tvCancel.setOnClickListener(v -> cancel());
        typeAdapter = new EventTypeAdapter(typeBeans);
        rvEventType.setAdapter(typeAdapter);
        // "无" (none) is exclusive: selecting it clears the others, selecting another clears it
        typeAdapter.setClickListener((data, position, args) -> {
            AdeptBean bean = (AdeptBean) data;
            // The tapped entry is toggled first and the loops below then clear the others. Example
            // with [A, none, B] and A selected: tapping none selects it and clears A. Tapping A
            // while none is selected clears none.
            changeSelectData(position);
            if (bean.content.equals("无")) {
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    AdeptBean dataBean = typeAdapter.getData().get(i);
                    if (!dataBean.content.equals("无")) {
                        dataBean.setSelected(false);
                        typeAdapter.setData(i, dataBean);
                    }
                }
            } else {
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    AdeptBean dataBean = typeAdapter.getData().get(i);
                    if (dataBean.content.equals("无") && dataBean.selected) {
                        dataBean.setSelected(false);
                        typeAdapter.setData(i, dataBean);
                    }
                }
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Toggles the entry whose first index in typeBeans equals position and refreshes only that
     * row. Positions at or past the end are ignored.
     */
    public void changeSelectData(int position) {
        if (position >= typeBeans.size()) return;
        for (AdeptBean bean : typeBeans) {
            if (typeBeans.indexOf(bean) == position) {
                bean.setSelected(!bean.isSelected());
            }
        }
        typeAdapter.notifyItemChanged(position);
    }

    public void setTitleStr(String title) {
        tvTitle.setText(title);
    }

    /**
     * When the caller passes back the list from getTypeBeans, the first branch runs, so the list
     * is not cleared before being copied from itself.
     */
    public void setDatas(List<AdeptBean> beans) {
        if (beans.equals(this.typeBeans)) {
            typeAdapter.notifyDataSetChanged();
        } else {
            this.typeBeans.clear();
            this.typeBeans.addAll(beans);
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new list of the selected entries in display order. It is empty when nothing is
     * selected.
     */
    public List<AdeptBean> getSelectTypeBean() {
        List<AdeptBean> beans = new ArrayList<>();
        for (AdeptBean bean : typeBeans) {
            if (bean.isSelected()) {
                beans.add(bean);
            }
        }
        return beans;
    }

    public List<AdeptBean> getTypeBeans() {
        return typeBeans;
    }

    private static class EventTypeAdapter extends BaseCommonAdapter<AdeptBean> {

        private ListItemClickListener clickListener;

        public EventTypeAdapter(List<AdeptBean> mDatas) {
            super(mDatas, R.layout.item_event_type);
        }

        @Override
        protected void onNext(RecyclerHolder holder, AdeptBean data, int position) {
            LineLinearLayout root = (LineLinearLayout) holder.getView(R.id.ll_container);
            TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
            // The views are looked up before this check, so a null entry leaves the row showing
            // whatever was bound to it before.
            if (data == null) return;
            ivSelect.setSelected(data.isSelected());
            tvContent.setText(data.getContent() == null ? "" : data.getContent());
            // The position captured here is the one at bind time, and it is what the dialog's
            // handler passes to changeSelectData.
            root.setOnClickListener(new ClickProxy(v -> {
                if (clickListener != null) clickListener.onItemClick(data, position);
            }));
        }

        public void setClickListener(ListItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    public interface ClickListener {
        void onClickSure();

        void onClickWidget();
    }
}
