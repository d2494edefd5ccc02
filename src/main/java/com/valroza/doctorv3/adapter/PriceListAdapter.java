/*
 * Lists price entries, each with a title and a price column whose text and visible views depend on
 * the entry's belongto and open flags.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PriceBean;

public class PriceListAdapter extends BaseQuickAdapter<PriceBean, BaseViewHolder> {

    private boolean isCanEdit = false;

    public PriceListAdapter() {
        super(R.layout.item_price_data);
        // Taps on the row base and the three price views reach the host through the base adapter's
        // child-click callback.
        addChildClickViewIds(R.id.view_base, R.id.tv_price, R.id.et_price, R.id.et_price_tj);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PriceBean item) {
        TextView priceName = (TextView) holder.getView(R.id.item_name);
        TextView priceText = (TextView) holder.getView(R.id.tv_price);
        TextView priceEditText = (TextView) holder.getView(R.id.et_price);
        TextView etPriceTj = (TextView) holder.getView(R.id.et_price_tj);
        View lineView = holder.getView(R.id.view_line);
        priceName.setText(item.getTitle());
        // Empty content clears the price text. Otherwise belongto "1" shows the fee with a ¥
        // prefix (a fee of 30 shows ¥30), and any other belongto shows the content unchanged.
        if (!TextUtils.isEmpty(item.getContent())) {
            if (item.getBelongto().equals("1"))
                priceText.setText("¥" + item.getFee());
            else priceText.setText(item.getContent());
        } else priceText.setText("");
        // When open is "1", et_price is hidden. When open is "0", et_price_tj and tv_price are
        // hidden. With any other value, all three stay visible.
        holder.setGone(R.id.et_price, item.getOpen().equals("1"))
                .setGone(R.id.et_price_tj, item.getOpen().equals("0"))
                .setGone(R.id.tv_price, item.getOpen().equals("0"));
        // The divider is hidden when the list holds exactly one entry.
        if(getData().size()==1){
            lineView.setVisibility(View.GONE);
        }
    }
}
