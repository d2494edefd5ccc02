/*
 * Shows a fixed, non-scrolling list of four reasons for turning down a video consultation, one of
 * which can be selected at a time. initList fills the list and sets the click listener. A click
 * marks only the tapped reason and tells the view whether the last reason is now selected.
 * getSelectData returns the selected reason, or null before any click.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.RefuseVideoBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.view.RefuseVideoDiagnoseReasonView;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class RefuseVideoDiagnoseReasonPresenter extends BasePresenter<RefuseVideoDiagnoseReasonView> {
    private List<RefuseVideoBean> videoBeans = new ArrayList<>();
    private RefuseOrderAdapter adapter;

    public void initList(RecyclerView recyclerView){
        // The layout manager refuses vertical scrolling, so the list itself does not scroll.
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new RefuseOrderAdapter(videoBeans);
        recyclerView.setAdapter(adapter);
        // Order matters: the click listener reads the last entry and passes its selected state to
        // changeOtherReasonStatus.
        videoBeans.add(new RefuseVideoBean("未完善近三天的日常记录"));
        videoBeans.add(new RefuseVideoBean("未完善近期化验记录"));
        videoBeans.add(new RefuseVideoBean("近三天都很忙，没时间接听"));
        videoBeans.add(new RefuseVideoBean("其他原因"));
        adapter.notifyDataSetChanged();
        adapter.setItemClickListener(listItemClickListener);

    }

    /**
     * Each bean's selected flag becomes whether it equals the clicked item.
     */
    private ListItemClickListener listItemClickListener = (o, position, list) -> {
        for(RefuseVideoBean bean:videoBeans) {
            if(bean.equals(o)){
                bean.setSelected(true);
            }else {
                bean.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Reads the last entry, which with the four added in initList is the fourth one; an empty
        // list would throw here.
        getView().changeOtherReasonStatus(videoBeans.get(videoBeans.size()-1).isSelected());
    };

    /**
     * Returns the first selected bean in list order, or null if nothing has been clicked yet.
     */
    public RefuseVideoBean getSelectData() {
        for (RefuseVideoBean bean : videoBeans) {
            if (bean.isSelected()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Binds each reason's text and selected state, and forwards row clicks to the listener.
     */
    private static class RefuseOrderAdapter extends BaseCommonAdapter<RefuseVideoBean> {
        private ListItemClickListener itemClickListener;

        protected RefuseOrderAdapter(List<RefuseVideoBean> list) {
            super(list, R.layout.item_refuse_video);
        }

        @Override
        protected void onNext(RecyclerHolder holder, RefuseVideoBean bean, int position) {
            TextView tvConetnt = (TextView) holder.getView(R.id.tv_content);
            ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_container);

            // Null or empty content is shown as an empty string.
            tvConetnt.setText(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
            ivSelect.setSelected(bean.isSelected());
            // The listener is read at click time, so one set after binding still receives clicks,
            // and with none set a click does nothing; the position passed is the one captured at
            // bind time.
            linearLayout.setOnClickListener(v-> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(bean, position);
                }
            });
        }

        public void setItemClickListener(ListItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }
}
