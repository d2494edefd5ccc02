/*
 * Lays out PatientPageItemBean entries as square cells a quarter of the screen wide, showing the
 * bean's content with its icon resource drawn above the text. A ClickItemListener can be stored
 * through setItemListener.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PatientPageItemBean;
import com.valroza.utils.ScreenUtils;

/**
 * 高级分组项目适配器
 */
public class PatientDetailAdapter extends BaseQuickAdapter<PatientPageItemBean, BaseViewHolder> {

    public interface ClickItemListener {

        void onClickItem(PatientPageItemBean info);

    }

    private ClickItemListener itemListener;

    public PatientDetailAdapter() {
        super(R.layout.item_patient_detail);
    }

    public void setItemListener(ClickItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientPageItemBean model) {
        TextView tvContent = helper.getView(R.id.item_patient);

        RelativeLayout itemContainer = helper.getView(R.id.item_container);
        // The cast requires the cell root to be a direct RecyclerView child; e.g. a 1080 px wide
        // screen gives 270 by 270 px cells.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemContainer.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(tvContent.getContext()) / 4;
        layoutParams.height = layoutParams.width;
        itemContainer.setLayoutParams(layoutParams);
        tvContent.setText(model.getContent());

        // Any exception while resolving or applying the icon is swallowed, leaving the text
        // already set.
        try {
            // An icon resource of 0 hides the whole text view, content included.
            if (model.getIconRes() == 0) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(tvContent.getContext(), model.getIconRes());
                // setCompoundDrawables draws nothing without bounds, so the drawable's minimum
                // size is used as its bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvContent.setCompoundDrawables(null, drawable, null, null);
            }

        } catch (Exception e) {

        }


    }
}
