/*
 * Shows a list of event types as chips in a FlowLayout. It keeps the first half of the list when
 * type is "1" and the second half otherwise. Tapping a chip that has no children toggles it.
 * Tapping a chip that has children opens a selection dialog; the chosen children replace the old
 * ones, and the parent becomes selected if any child is selected. getInstance both sets the fields
 * and stores them as JSON in the arguments, so a recreated fragment can rebuild them in onCreate.
 * getTypeBeans returns the adapter's list with the user's choices and needs onCreateView to have
 * run initData.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.EventTypeSelectDialog;
import com.valroza.flowlayout.FlowLayout;
import com.valroza.flowlayout.FlowLayoutAdapter;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.table.EventChildBean;
import com.valroza.utils.db.table.EventTypeBean;
import com.valroza.utils.dialog.OneMenuDialog;

import java.util.ArrayList;
import java.util.List;

public class EventTypeFragment extends BaseFragment {

    private FlowLayout flowLayout;
    private View view;
    private String type;
    private List<EventTypeBean> typeBeans;
    private FlowLayoutAdapter<EventTypeBean> flowLayoutAdapter;
    private boolean canEdit;


    /**
     * The directly set fields serve normal use, and the JSON copy in the arguments serves
     * recreation by the system.
     */
    public static EventTypeFragment getInstance(List<EventTypeBean> typeBeans, String type) {
        EventTypeFragment eventTypeFragment = new EventTypeFragment();
        eventTypeFragment.setTypeBeans(typeBeans);
        eventTypeFragment.setType(type);
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("type_beans", GsonConvertUtil.getInstance().beanConvertJson(typeBeans));
        eventTypeFragment.setArguments(args);
        return eventTypeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system recreated has only its arguments.
        if (null == typeBeans && null != getArguments()) {
            type = getArguments().getString("type");
            typeBeans = GsonConvertUtil.getInstance().strConvertArray(EventTypeBean.class, getArguments().getString("type_beans"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once. Later calls return the same view, so the adapter and its selections are
        // not rebuilt.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_event_type, container, false);
            initView();
            initData();
        }
        return view;
    }

    /**
     * 设置数据
     */
    private void initData() {
        // The adapter starts empty and is filled after it is attached to the layout.
        flowLayoutAdapter = new FlowLayoutAdapter<EventTypeBean>(new ArrayList<>()) {
            @Override
            public int getItemLayoutID(int position, EventTypeBean t) {
                return R.layout.flow_test_item;
            }

            @Override
            public void bindDataToView(ViewHolder holder, int position, EventTypeBean bean) {
                // Example label: a bean "A" whose children X and Z are selected and Y is not gives
                // "A（X，Z）". The substring drops the trailing full-width comma. With no selected
                // children, the chip shows just the bean name.
                StringBuilder content = new StringBuilder();
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (bean.getData().get(i).isSelected()) {
                        content.append(bean.getData().get(i).getName());
                        content.append("，");
                    }
                }
                if (TextUtils.isEmpty(content)) {
                    holder.setText(R.id.tv, bean.getName());
                } else {
                    holder.setText(R.id.tv, String.format("%s（%s）", bean.getName(), content.substring(0, content.length() - 1)));
                }
                LinearLayout llType = (LinearLayout) holder.getView(R.id.ll_type);
                TextView tvType = (TextView) holder.getView(R.id.tv);
                // The background and text color follow the bean's selected flag, and the label is
                // rebuilt on each bind.
                if (bean.isSelected()) {
                    llType.setBackgroundResource(R.drawable.bg_event_type_checked);
                    tvType.setTextColor(getResources().getColor(R.color.white));
                } else {
                    llType.setBackgroundResource(R.drawable.bg_event_type_normal);
                    tvType.setTextColor(getResources().getColor(R.color.text_send_888888));
                }
                // A leaf bean toggles its own flag and recolors the chip in place without
                // notifying the adapter. A bean with children goes through the dialog instead.
                holder.setOnClickListener(R.id.ll_type, view -> {
                    if (bean.getData().size() > 0) {
                        showEventTypeSelectDialog(bean, position);
                    } else {
                        bean.setSelected(!bean.isSelected());
                        if (bean.isSelected()) {
                            llType.setBackgroundResource(R.drawable.bg_event_type_checked);
                            tvType.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            llType.setBackgroundResource(R.drawable.bg_event_type_normal);
                            tvType.setTextColor(getResources().getColor(R.color.text_send_888888));
                        }
                    }
                });
            }

            @Override
            public void onItemClick(View view, int position, EventTypeBean bean) {
            }

            @Override
            public void onItemLongClick(View view, int position, EventTypeBean bean) {
            }
        };
        flowLayout.setAdapter(flowLayoutAdapter);
        // Example with 7 beans: type "1" shows indices 0–2, and any other type shows 3–6, so an
        // odd middle item goes to the second half.
        if (type.equals("1")) {//类型为"1"时取前一半的内容
            flowLayoutAdapter.addAll(typeBeans.subList(0, typeBeans.size()/2));
        } else {
            flowLayoutAdapter.addAll(typeBeans.subList(typeBeans.size()/2, typeBeans.size()));
        }
        flowLayoutAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化view
     */
    private void initView() {
        flowLayout = (FlowLayout) view.findViewById(R.id.flsv);
    }

    private void showEventTypeSelectDialog(EventTypeBean bean, int position) {
        // The second argument is true only when the bean is not named "死亡" and its single flag
        // equals "0".
        EventTypeSelectDialog eventTypeSelectDialog = new EventTypeSelectDialog(
                getActivity(), !bean.getName().equals("死亡") && bean.getSingle().equals("0"));
        eventTypeSelectDialog.show();
        eventTypeSelectDialog.setTitle(bean.getName());
        eventTypeSelectDialog.setTypeBeans(bean.getData());
        eventTypeSelectDialog.setClickListener(new EventTypeSelectDialog.ClickListener() {
            @Override
            public void onClickCancel() {
                eventTypeSelectDialog.cancel();
            }

            // Tapping the widget closes the dialog the same way cancel does and leaves the bean
            // unchanged.
            @Override
            public void onClickWidget() {
                eventTypeSelectDialog.cancel();
            }

            @Override
            public void onClickSure() {
                // Looks up the bean by the position captured at bind time. It replaces the bean's
                // children with the dialog's list and then redraws, which also rebuilds the chip
                // label.
                List<EventChildBean> childBeans = eventTypeSelectDialog.getSelectTypeBean();
                flowLayoutAdapter.getList_bean().get(position).setData(childBeans);
                boolean isSelected = false;
                for (int i = 0; i < childBeans.size(); i++) {
                    if (childBeans.get(i).isSelected()) {
                        isSelected = true;
                    }
                }
                flowLayoutAdapter.getList_bean().get(position).setSelected(isSelected);
                flowLayoutAdapter.notifyDataSetChanged();
                eventTypeSelectDialog.cancel();
            }
        });
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setTypeBeans(List<EventTypeBean> typeBeans) {
        this.typeBeans = typeBeans;
    }

    /**
     * Returns the adapter's list instead of the typeBeans field, so it reflects the children
     * replaced by the dialog. It depends on initData having created the adapter.
     */
    public List<EventTypeBean> getTypeBeans() {
        return flowLayoutAdapter.getList_bean();
    }

    /**
     * Shows a one-button dialog with a fixed button text and a message that starts with the given
     * name.
     */
    private void showNoDiagnoseDialog(String name) {
        OneMenuDialog oneMenuDialog = new OneMenuDialog(getActivity());
        oneMenuDialog.show();
        oneMenuDialog.setSurelText("知道了");
        oneMenuDialog.setDialogContent(name + "医生暂未开通视频诊疗服务!");


    }
}
