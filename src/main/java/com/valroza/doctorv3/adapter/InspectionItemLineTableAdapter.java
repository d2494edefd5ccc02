/*
 * Renders the rows of an inspection-value table, each with a date and a value. The value's colour
 * and arrow icon follow the entity's status: 0 is gray with no icon, -1 uses the theme colour with
 * a down arrow, and 1 uses the unusual colour with an up arrow. The title passed to the
 * constructor only decides whether high values get a "+" suffix.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.InsepctionTableBean;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.view.LineTextView;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class InspectionItemLineTableAdapter extends BaseCommonMultAdapter<InsepctionTableBean> {

    /**
     * Fixed at construction and read only when the value status is 1.
     */
    private String nTitle;

    public InspectionItemLineTableAdapter(List<InsepctionTableBean> mDatas, String nTitle) {
        super(mDatas);
        this.nTitle = nTitle;
    }

    @Override
    protected void onMult() {
        // Only view type 1 is registered here, and it maps to the line layout.
        addMult(1, R.layout.item_inspection_line);
    }

    @Override
    protected void onNext(RecyclerHolder recyclerHolder, InsepctionTableBean entity, int position) {
        LineTextView date_item = recyclerHolder.getView(R.id.date_item);
        LineTextView value_item = recyclerHolder.getView(R.id.value_item);
        // Title rows show the date unchanged. Other rows keep only its first 10 characters, so a
        // shorter date throws StringIndexOutOfBoundsException and a null date throws
        // NullPointerException.
        if (entity.isTitle()) {
            date_item.setText(entity.getDate());
        } else {
            //日期没有显示时分秒
            date_item.setText(entity.getDate().substring(0, 10));
        }
        //0 正常  1 高 -1 低
        if (entity.getValueStatus() == 0) {
            value_item.setText(entity.getValue());
            //正常显示灰色 文本正常
            value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.text_color_gray));
            // Holders are recycled, so this clears any arrow left by a row that was previously
            // bound as low or high.
            value_item.setCompoundDrawables(null, null, null, null);
        } else if (entity.getValueStatus() == -1) {
            value_item.setText(entity.getValue());
            //小于正常值，箭头向下
            //以不同颜色区分处理异常值：正常-文本、灰色；低--蓝色、向下↓；高-橘色、向上↑
            value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.theme_color));
            final Drawable arrowDown = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
            value_item.setCompoundDrawables(null, null, arrowDown, null);
        } else if (entity.getValueStatus() == 1) {
            // For example, a title containing "定性" with the value "3" shows "3+". A null or empty
            // title, or a status other than 1, never gets the suffix.
            if (!TextUtils.isEmpty(nTitle) && nTitle.contains("定性")) {
                value_item.setText(entity.getValue() + "+");
            } else {
                value_item.setText(entity.getValue());
            }
            //异常值箭头向上
            //以不同颜色区分处理异常值：正常-文本、灰色；低--蓝色、向下↓；高-橘色、向上↑
            value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
            final Drawable arrowDown = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
            arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
            value_item.setCompoundDrawables(null, null, arrowDown, null);
        }
    }
}
