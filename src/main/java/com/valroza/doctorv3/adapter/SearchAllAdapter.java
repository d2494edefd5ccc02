/*
 * Shows global search results grouped by category, with one outer row per ListBean and a nested
 * list of that category's matches. Each bind builds a new SearchAllContentAdapter, passes it the
 * current search key, and gives it at most three of the category's entries. Each entry is tagged
 * with the category key before it is shown. The integer key also sets the header icon and label,
 * and the "more" button reports the key to selectIndexListener. The search key is stored on the
 * adapter through setSearchKey or setList and is read again on every bind.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.SearchBean;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

public class SearchAllAdapter extends BaseQuickAdapter<SearchBean.ListBean, BaseViewHolder> {

    /**
     * Receives the category key when a row's "more" button is tapped; it may be null, in which
     * case the tap is ignored.
     */
    public Consumer<Integer> selectIndexListener;
    /**
     * Read during convert, so it must be set before rows bind for the header text and the nested
     * highlighting to match.
     */
    public String searchKey;

    public SearchAllAdapter() {
        super(R.layout.item_search_all_item);
    }

    public void setSelectIndexListener(Consumer<Integer> selectIndexListener) {
        this.selectIndexListener = selectIndexListener;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SearchBean.ListBean searchBean) {
        ImageView ivIcon = holder.findView(R.id.iv_icon);
        TextView tvKey = holder.findView(R.id.tv_key);
        TextView tvType = holder.findView(R.id.tv_type);
        TextView tvMore = holder.findView(R.id.tv_more);
        RecyclerView rvContainer = holder.findView(R.id.rv_container);

        SearchAllContentAdapter adapter = new SearchAllContentAdapter();
        adapter.setSearchKey(searchKey);
        List<SearchBean.ListBean.DataBean> data = searchBean.getData();
        // show at most the first three results
        if (data.size() >= 3) {
            // subList returns a view over the same beans, so the item-type tagging below changes
            // the original entries in the category's list.
            data = data.subList(0, 3);
        }
        data.forEach(new Consumer<SearchBean.ListBean.DataBean>() {
            @Override
            public void accept(SearchBean.ListBean.DataBean dataBean) {
                // Tags every shown entry with its category key, for example key 2 for every entry
                // in the second category.
                dataBean.setItemType(searchBean.getKey());
            }
        });
        adapter.setList(data);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectIndexListener != null) {
                    selectIndexListener.accept(searchBean.getKey());
                }
            }
        });

        rvContainer.setAdapter(adapter);
        rvContainer.setLayoutManager(new CrashLinearLayoutManager(getContext()));

        // A new empty view is inflated on every bind and shows only when the nested adapter has no
        // entries.
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_profile_class_empty, rvContainer, false);
        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_no_data);
        TextView textView = empty.findViewById(R.id.tv_empty);
        // setCompoundDrawables draws using the drawable's bounds, so bounds are set to its minimum
        // size first or the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("暂无记录数据");
        adapter.setEmptyView(empty);

        int key = searchBean.getKey();
        tvKey.setText(searchKey);
        // Keys 1 to 6 each choose an icon and a type label; any other key sets neither, so a
        // recycled row keeps its earlier icon and label.
        switch (key) {
            case 1:
                ivIcon.setImageDrawable(getContext().getDrawable(R.mipmap.qjss_icon_huzh));
                tvType.setText("患者");
                break;
            case 2:
                ivIcon.setImageDrawable(getContext().getDrawable(R.mipmap.qjss_icon_xixi));
                tvType.setText("消息");
                break;
            case 3:
                ivIcon.setImageDrawable(getContext().getDrawable(R.mipmap.qjss_icon_jiyi));
                tvType.setText("建议");
                break;
            case 4:
                ivIcon.setImageDrawable(getContext().getDrawable(R.mipmap.qjss_icon_zhdu));
                tvType.setText("诊断");
                break;
            case 5:
                ivIcon.setImageDrawable(getContext().getDrawable(R.mipmap.qjss_icon_yish));
                tvType.setText("医生");
                break;
            case 6:
                ivIcon.setImageDrawable(getContext().getDrawable(R.mipmap.qjss_icon_shji));
                tvType.setText("事件");
                break;
        }
    }

    /**
     * Replaces the rows and then stores the key that later binds will use for the header and the
     * nested adapters.
     */
    public void setList(Collection<? extends SearchBean.ListBean> list, String key) {
        super.setList(list);
        searchKey = key;
    }
}
