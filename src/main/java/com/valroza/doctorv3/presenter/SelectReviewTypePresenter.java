/*
 * Shows review entries from the local database as a multi-select list filtered by sex, and
 * collects the ticked ones. initList loads every entry into reviewDBBeans but gives the adapter a
 * filtered copy of the list. The entry objects themselves are shared between the two lists, so a
 * selection flag set through one list shows in the other. setSelectData ticks entries that match
 * by content, addData appends an already-ticked entry to the adapter alone, and
 * getSelectReviewList reads the ticks from the adapter's data.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.view.SelectReviewTypeView;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.ReviewDBBean;
import com.valroza.utils.view.LineLinearLayout;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SelectReviewTypePresenter extends BasePresenter<SelectReviewTypeView> {


    /**
     * This is null until initList has run.
     */
    private ItemAdapter itemAdapter;

    public ItemAdapter getItemAdapter() {
        return itemAdapter;
    }

    private List<ReviewDBBean> reviewDBBeans;

    /**
     * With sex "男", types "0" and "1" are kept. With "女", types "0" and "2" are kept. With any
     * other or empty sex, all three types are kept, and entries of any other type are dropped in
     * every case. For example, entries of types 0, 1 and 2 with "女" leave the type 0 and type 2
     * entries.
     */
    public void initList(RecyclerView rcv, String sex) {
        reviewDBBeans = DBManager.getInstance().getReviewData();
        List<ReviewDBBean> tempList = new ArrayList<>();
        for (ReviewDBBean bean : reviewDBBeans) {
            Log.d("ReviewDBBean",bean.getContent()+"--"+bean.getType());
            if (!TextUtils.isEmpty(sex) && sex.equals("男")) {
                // getType must not be null here, since equals is called on it.
                if (bean.getType().equals("0") || bean.getType().equals("1")) {
                    tempList.add(bean);
                }
            } else if (!TextUtils.isEmpty(sex) && sex.equals("女")) {
                if (bean.getType().equals("0") || bean.getType().equals("2")) {
                    tempList.add(bean);
                }
            } else {
                if (bean.getType().equals("0") || bean.getType().equals("1") || bean.getType().equals("2")) {
                    tempList.add(bean);
                }
            }
        }

        itemAdapter = new ItemAdapter();
        RecyclerView.LayoutManager mLayoutManager = new CrashLinearLayoutManager(rcv.getContext());
        rcv.setLayoutManager(mLayoutManager);
        rcv.setAdapter(itemAdapter);
        itemAdapter.setList(tempList);

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap flips the selection, and setData writes the same item back at its position
                // so that row is rebound.
                ReviewDBBean temp = itemAdapter.getItem(position);
                temp.setSelected(!temp.isSelected());
                itemAdapter.setData(position, temp);
            }
        });
    }

    /**
     * Must run after initList. Null or empty input changes nothing. Otherwise each loaded entry
     * whose content equals that of any given entry becomes selected, and flags are never cleared
     * here.
     */
    public void setSelectData(List<ReviewDBBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // This walks the full loaded list, not the adapter's filtered list. Since both hold the
        // same objects, matches that passed the filter appear ticked once the adapter redraws.
        for (ReviewDBBean bean : reviewDBBeans) {
            for (ReviewDBBean bean1 : list) {
                if (bean.getContent().equals(bean1.getContent())) {
                    bean.setSelected(true);
                    break;
                }
            }
        }
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * A null entry is ignored. The entry goes into the adapter's data but not into reviewDBBeans,
     * so setSelectData never matches it.
     */
    public void addData(ReviewDBBean dbBean) {
        if (dbBean != null) {
            dbBean.setSelected(true);
            itemAdapter.addData(dbBean);
        }
    }


    /**
     * Selections are read from the adapter's data, so entries from addData are included, in
     * display order.
     */
    public List<ReviewDBBean> getSelectReviewList() {
        List<ReviewDBBean> result = new ArrayList<>();
        for (ReviewDBBean temp : itemAdapter.getData()) {
            if (temp.isSelected()) {
                result.add(temp);
            }
        }
        return result;
    }

    public List<ReviewDBBean> getReviewDBBeans() {
        return reviewDBBeans;
    }

    /**
     * This replaces the list that setSelectData searches, without changing what the adapter shows.
     */
    public void setReviewDBBeans(List<ReviewDBBean> reviewDBBeans) {
        this.reviewDBBeans = reviewDBBeans;
    }

    /**
     * Binds each entry to an item_long row, showing its content and reflecting its selected flag
     * on the check image.
     */
    private static class ItemAdapter extends BaseQuickAdapter<ReviewDBBean, BaseViewHolder> {

        private ListItemClickListener clickListener;

        protected ItemAdapter() {
            super(R.layout.item_long);
        }

        public void setClickListener(ListItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        protected void convert(@NonNull @NotNull BaseViewHolder holder, ReviewDBBean bean) {
            LineLinearLayout ll_container = holder.getView(R.id.ll_container);
            TextView tv_content = holder.getView(R.id.tv_content);
            ImageView iv_select = holder.getView(R.id.iv_select);
            iv_select.setSelected(bean.isSelected());
            // A null content is shown as an empty string.
            tv_content.setText(bean.getContent()==null?"":bean.getContent());
        }
    }

}
