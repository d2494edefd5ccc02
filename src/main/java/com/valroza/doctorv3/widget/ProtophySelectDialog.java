/*
 * Shows a centred multi-select list of ProtopathyDataBean entries, with top-level entries in bold
 * and child entries indented. The dialog owns one list, typeBeans, which is passed to
 * EventTypeAdapter when the dialog is created. setTypeBeans, setSelect and changeSelectData change
 * the flags or contents of that same list, and item taps toggle a bean's selected flag and redraw
 * the list. Callers read the result back through getTypeBeans or getSelectTypeBean. Methods that
 * notify the adapter need onCreate to have run first.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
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
import com.valroza.utils.db.table.ProtopathyDataBean;
import com.valroza.utils.view.LineLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 原发病多选弹窗
 */
public class ProtophySelectDialog extends Dialog {
    protected Activity activity;
    private TextView tvSure, tvCancel, tvWidget;
    private RecyclerView rvEventType;
    private EventTypeAdapter typeAdapter;
    /**
     * Created once and never reassigned, so the list given to the adapter stays the dialog's list.
     */
    private List<ProtopathyDataBean> typeBeans = new ArrayList<>();
    private ClickListener clickListener;

    public interface ClickListener {
        void onClickSure();

        void onClickCancel();

        void onClickWidget();
    }


    public ProtophySelectDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protopathy);
        initData();
    }

    protected void initData() {
        tvSure = findViewById(R.id.btn_sure);
        tvCancel = findViewById(R.id.btn_cancel);
        tvWidget = findViewById(R.id.btn_widget);
        rvEventType = findViewById(R.id.stop_patient_list);
        setCanceledOnTouchOutside(true);
        rvEventType.setLayoutManager(new CrashLinearLayoutManager(rvEventType.getContext()));
        getWindow().setGravity(Gravity.CENTER);

        // When a listener is set, the buttons only report the tap; closing the dialog is left to
        // the listener.
        tvSure.setOnClickListener(v -> {
            if (clickListener == null) {
                dismiss();
            } else {
                clickListener.onClickSure();
            }
        });
        tvWidget.setOnClickListener(v -> {
            if (clickListener == null) {
                dismiss();
            } else {
                clickListener.onClickWidget();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (clickListener == null) {
                dismiss();
            } else {
                clickListener.onClickCancel();
            }
        });

        typeAdapter = new EventTypeAdapter(typeBeans);
        rvEventType.setAdapter(typeAdapter);

        typeAdapter.setClickListener((data, position, s) -> {
            ProtopathyDataBean bean = (ProtopathyDataBean) data;
            // Taps toggle rather than set, so tapping a selected entry clears it; the whole list
            // is rebound afterwards.
            bean.setSelected(!bean.isSelected());

            typeAdapter.notifyDataSetChanged();
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Selects the entry at pos and clears the others; for example, with three beans and pos 1,
     * only the second is selected. A negative pos clears every entry, and a pos at or past the
     * size changes nothing. This method does not notify the adapter, so the caller must refresh
     * the view.
     */
    public void changeSelectData(int pos) {
        if (pos >= typeBeans.size()) {
            return;
        }
        Iterator<ProtopathyDataBean> iterator = typeBeans.iterator();
        while (iterator.hasNext()) {
            ProtopathyDataBean bean = iterator.next();
            if (typeBeans.indexOf(bean) == pos) {
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
        }
    }


    /**
     * 设置选中
     */
    public void setSelect(String selectStr) {
        if (TextUtils.isEmpty(selectStr)) {
            return;
        }
        // Each name is matched exactly against the comma-separated parts. For example, "A,B" marks
        // beans named A and B, while "A, B" marks only A because " B" keeps its leading space.
        // Existing selections are never cleared here, so this only adds to them.
        List<String> strings = Arrays.asList(selectStr.split(","));
        for (int i = 0; i < typeBeans.size(); i++) {
            for (int j = 0; j < strings.size(); j++) {
                if (typeBeans.get(i).getName().equals(strings.get(j))) {
                    typeBeans.get(i).setSelected(true);

                }
            }
        }
        typeAdapter.notifyDataSetChanged();
    }


    public void setTypeBeans(List<ProtopathyDataBean> typeBeans) {
        if (typeBeans == null) {
            return;
        }
        // The incoming list is copied into typeBeans rather than replacing the field, which keeps
        // the list that was handed to the adapter. A null argument is ignored.
        if (typeBeans.equals(this.typeBeans)) {
            typeAdapter.notifyDataSetChanged();
        } else {
            this.typeBeans.clear();
            this.typeBeans.addAll(typeBeans);
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取事件类型列表
     */
    public List<ProtopathyDataBean> getTypeBeans() {
        // Returns the live list, so changes made through it affect what the dialog shows after the
        // next refresh.
        return typeBeans;
    }

    public ProtopathyDataBean getSelectTypeBean() {
        // Returns only the first selected entry in list order, or null when nothing is selected.
        for (ProtopathyDataBean bean : typeBeans) {
            if (bean.isSelected()) {
                return bean;
            }
        }
        return null;
    }


    private class EventTypeAdapter extends BaseCommonAdapter<ProtopathyDataBean> {

        private ListItemClickListener clickListener;

        public EventTypeAdapter(List<ProtopathyDataBean> sourceList) {
            super(sourceList, R.layout.item_event_type);
        }

        @Override
        protected void onNext(RecyclerHolder holder, ProtopathyDataBean dataBean, int pos) {
            LineLinearLayout view = (LineLinearLayout) holder.getView(R.id.ll_container);
            TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
            if (dataBean == null) {
                return;
            }
            ivSelect.setVisibility(View.VISIBLE);
            ivSelect.setSelected(dataBean.isSelected());

            tvContent.setText(dataBean.getName() == null ? "" : dataBean.getName());

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            // Both branches set the margin and typeface because rows are recycled and would
            // otherwise keep the previous bean's style. A parent_id of "0" draws the entry bold
            // with no indent; any other value gets a 10dp indent.
            if ("0".equals(dataBean.getParent_id())) {
                params.leftMargin = 0;
                tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                params.leftMargin = DimenUtil.dp2px(10);
                tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            tvContent.setLayoutParams(params);

            RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) view.getLayoutParams();

            // 隐藏“自定义”条目
            if ("23".equals(dataBean.getProId()) && "自定义".equals(dataBean.getName())) {
                // A zero height hides the row while keeping it in the list, so positions still
                // match typeBeans. Other rows are reset to 44dp.
                params1.height = 0;
            } else {
                params1.height = DimenUtil.dp2px(44);
            }
            view.setLayoutParams(params1);

            // Reports the bean and its bound position to the listener that the dialog sets in
            // initData.
            view.setOnClickListener(new ClickProxy(v -> {
                if (this.clickListener != null) {
                    this.clickListener.onItemClick(dataBean, pos);
                }
            }));
        }

        public void setClickListener(ListItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }
}
