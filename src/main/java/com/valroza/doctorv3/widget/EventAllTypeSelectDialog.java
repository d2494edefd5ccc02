/*
 * Shows a centered dialog that lists event-type items. Top-level items, those with an empty parent
 * id, are headers that cannot be toggled; any other item flips its selected flag when tapped. The
 * dialog keeps one list instance and hands it to the row adapter, so setTypeBeans refills that
 * list in place and then asks for a redraw. The three buttons call a ClickListener when one is set
 * and otherwise dismiss the dialog. getSelectTypeBean gathers the selected items and leaves out
 * those whose enabled value is "0".
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.EventTypeBean;
import com.valroza.utils.view.LineLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class EventAllTypeSelectDialog extends Dialog {

    private TextView tvSure;
    private RecyclerView rvEventType;
    private TextView tvCancel;
    private EventTypeAdapter typeAdapter;
    private ClickListener clickListener;
    /**
     * Assigned only here; initData gives the adapter this same reference, so contents set before
     * or after onCreate both end up in the shown list.
     */
    private List<EventTypeBean> typeBeans = new ArrayList<>();
    private TextView tvWidget;
    protected Activity activity;

    public EventAllTypeSelectDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_event_all_type_select);
        initData();
    }

    protected void initData() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvWidget = (TextView) findViewById(R.id.tv_widget);
        rvEventType = (RecyclerView) findViewById(R.id.rv_event_type);
        setCanceledOnTouchOutside(true);
        rvEventType.setLayoutManager(new CrashLinearLayoutManager(rvEventType.getContext()));
        getWindow().setGravity(Gravity.CENTER);

        // Once a ClickListener is set, these buttons no longer dismiss the dialog themselves; the
        // listener must call dismiss to close it.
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
        });
        typeAdapter = new EventTypeAdapter(typeBeans);
        rvEventType.setAdapter(typeAdapter);
        typeAdapter.setClickListener((item, position, objects) -> {
            EventTypeBean bean = (EventTypeBean) item;
            // 一级分类不可选
            if (TextUtils.isEmpty(bean.getParent_id()))
                return;
            // Only the bean's flag changes; the full redraw after it updates every row's
            // indicator. This handler does not look at the enabled value, which getSelectTypeBean
            // filters on.
            bean.setSelected(!bean.isSelected());
            typeAdapter.notifyDataSetChanged();
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Null is ignored. An equal list only triggers a redraw; any other list replaces the contents
     * of the internal list. Before onCreate the adapter is still null, so the list is only filled,
     * and initData passes it on later.
     */
    public void setTypeBeans(List<EventTypeBean> typeBeans) {
        if (typeBeans == null) {
            return;
        }
        if (typeBeans.equals(this.typeBeans)) {
            if (typeAdapter != null)
                typeAdapter.notifyDataSetChanged();
        } else {
            this.typeBeans.clear();
            this.typeBeans.addAll(typeBeans);
            if (typeAdapter != null)
                typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live internal list, not a copy, so edits made through it show after the next
     * redraw.
     */
    public List<EventTypeBean> getTypeBeans() {
        return typeBeans;
    }

    public List<EventTypeBean> getSelectTypeBean() {
        List<EventTypeBean> typeBeans = new ArrayList<>();
        for (EventTypeBean eventChild : this.typeBeans) {
            if (eventChild.isSelected()){
                // A result item must be selected and must not have "0" as its enabled value; e.g.
                // selected items with enabled "1", "0" and null yield the first and the third.
                if (!"0".equals(eventChild.getEnabled()))
                    typeBeans.add(eventChild);
            }
        }
        return typeBeans;
    }

    private class EventTypeAdapter extends BaseCommonAdapter<EventTypeBean> {
        private ListItemClickListener clickListener;

        public EventTypeAdapter(List<EventTypeBean> eventTypeBeans) {
            super(eventTypeBeans, R.layout.item_event_type_new);
        }

        @Override
        protected void onNext(RecyclerHolder holder, final EventTypeBean eventChild, final int position) {
            LineLinearLayout layoutContainer = (LineLinearLayout) holder.getView(R.id.ll_container);
            TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
            View vFlag = holder.getView(R.id.v_flag);
            if (eventChild == null)
                return;
            // Every branch sets the visibility because rows are recycled and would otherwise keep
            // an earlier item's state; items with enabled "0", and the item with that fixed name,
            // show no indicator.
            if ("0".equals(eventChild.getEnabled())) {
                ivSelect.setVisibility(View.GONE);
            } else if ("一般事件/普通事件".equals(eventChild.getName())) {
                ivSelect.setVisibility(View.GONE);
            } else {
                ivSelect.setVisibility(View.VISIBLE);
            }
            ivSelect.setSelected(eventChild.isSelected());
            tvContent.setText(eventChild.getName() == null ? "" : eventChild.getName());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vFlag.getLayoutParams();
            // Top-level rows get no indent and no flag. Child rows get a 15 dp indent, and the
            // flag is drawn only under the two listed parent ids; for other children it is
            // INVISIBLE, so it still takes its space.
            if (TextUtils.isEmpty(eventChild.getParent_id())) {
                layoutParams.leftMargin = 0;
                vFlag.setVisibility(View.GONE);
            } else {
                if ("2000000".equals(eventChild.getParent_id()) || "1000000".equals(eventChild.getParent_id())) {
                    layoutParams.leftMargin = DimenUtil.dp2px(15);
                    vFlag.setVisibility(View.VISIBLE);
                } else {
                    layoutParams.leftMargin = DimenUtil.dp2px(15);
                    vFlag.setVisibility(View.INVISIBLE);
                }
            }
            vFlag.setLayoutParams(layoutParams);
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) layoutContainer.getLayoutParams();
            // 隐藏"自定义"条目
            if ("自定义".equals(eventChild.getName())) {
                // A zero height hides the row while keeping the item in the list, so positions and
                // getSelectTypeBean still count it.
                layoutParams1.height = 0;
            } else {
                layoutParams1.height = DimenUtil.dp2px(44);
            }
            layoutContainer.setLayoutParams(layoutParams1);
            // The listener is read when the tap happens, so one set after binding still gets the
            // bound bean and its position.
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

    public interface ClickListener {
        void onClickSure();

        void onClickCancel();

        void onClickWidget();
    }
}
