/*
 * Shows selectable tabs, each with a name and a check mark visible only when its bean reports
 * isTabSelect. A tap hands this adapter, its whole data list and the row position to
 * HealthHistoryPresenter.changeTabStatus, so selection changes are made by the presenter, not
 * here.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.HealthTabBean;
import com.valroza.doctorv3.presenter.HealthHistoryPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class HealthTabAdapter extends BaseCommonAdapter<HealthTabBean> {

    private HealthHistoryPresenter presenter;


    public HealthTabAdapter(List<HealthTabBean> data) {
        super(data, R.layout.item_select_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, HealthTabBean data, int pos) {
        // A null item returns before anything is bound, so the row keeps the content of the view
        // it was recycled from.
        if (null == data) return;
        TextView content = holder.getView(R.id.item_content);
        ImageView selectImg = holder.getView(R.id.select_img);
        if (data.isTabSelect()){
            selectImg.setVisibility(View.VISIBLE);
            content.setSelected(true);
        }else {
            // INVISIBLE rather than GONE keeps the mark's space, so the tab text does not shift
            // when selection changes.
            selectImg.setVisibility(View.INVISIBLE);
            content.setSelected(false);
        }
        if (TextUtils.isEmpty(data.getTabName())){
            content.setText("");
        }else {
            content.setText(data.getTabName());
        }

        holder.itemView.setOnClickListener(new ClickProxy(v -> {
            if (null != presenter){
                presenter.changeTabStatus(this, getData(), pos);
            }
        }));

    }

    public void setPresenter(HealthHistoryPresenter presenter) {
        this.presenter = presenter;
    }
}
