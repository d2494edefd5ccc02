/*
 * Lists dialysis adequacy results, one row per TxcfxBean, showing the calculation time and the
 * peritoneal, residual-kidney and total Kt/V values.
 */
package com.valroza.doctorv3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.TxcfxBean;

public class TxcfxListAdapter extends BaseQuickAdapter<TxcfxBean, BaseViewHolder> {

    public TxcfxListAdapter() {
        super(R.layout.txcfx_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxcfxBean item) {
        // The time keeps its first sixteen characters, "YYYY-MM-DD hh:mm", so update_datetime must
        // be that long; each %s inserts the bean's value as text, and a null value appears as
        // "null".
        helper.setText(R.id.tv_date, "计算时间：" + item.getUpdate_datetime().substring(0, 16))
                .setText(R.id.tv_ktv, String.format("腹膜Kt/V：%s", item.getPeri_ktv()))
                .setText(R.id.tv_urr, String.format("残肾Kt/V：%s", item.getKidney_ktv()))
                .setText(R.id.tv_txcfx, String.format("总Kt/V：%s", item.getKtv()));
    }
}
