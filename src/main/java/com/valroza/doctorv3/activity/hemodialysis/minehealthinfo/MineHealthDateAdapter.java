/*
 * Binds surgery records into the same row layout as the data adapter, showing the operation name
 * with its length in full-width parentheses, and the remark, or 备注：暂无 when the remark is empty.
 */
package com.valroza.doctorv3.activity.hemodialysis.minehealthinfo;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.HealthDetailBean;

public class MineHealthDateAdapter extends BaseQuickAdapter<HealthDetailBean, BaseViewHolder> {

    protected MineHealthDateAdapter() {
        super(R.layout.layout_health_data_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthDetailBean item) {

        helper.setText(R.id.pt_tv_content,String.format("%s（%s）",item.getOperation_name(),item.getOperation_length()))
                .setText(R.id.pt_tv_remark, TextUtils.isEmpty(item.getRemark()) ? "备注：暂无":item.getRemark());

    }
}
