/*
 * Shows feedback categories as a single-choice list of image, title and description. Tapping a row
 * marks its bean selected, clears every other bean, and redraws the list, and the selected flag
 * drives the views' selected state.
 */
package com.valroza.doctorv3.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FeedbackItem;

public class FeedbackAdapter extends BaseQuickAdapter<FeedbackItem, BaseViewHolder> {

    public FeedbackAdapter() {
        super(R.layout.recycleview_feedback_species_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackItem bean) {
        ImageView iv_image = holder.findView(R.id.iv_image);
        TextView tv_title = holder.findView(R.id.tv_title);
        TextView tv_des = holder.findView(R.id.tv_des);
        ConstraintLayout container= holder.findView(R.id.container);
        tv_title.setText(bean.getTitle());
        tv_des.setText(bean.getDescription());
        // The category image is applied as the background from the bean's drawable id, not as the
        // image content.
        iv_image.setBackground(getContext().getDrawable(bean.getDrawableId()));

        // The selected state is set on the container and each child so their state-dependent
        // drawables and colors switch together.
        boolean selected=bean.isSelect();
        container.setSelected(selected);
        tv_title.setSelected(selected);
        iv_image.setSelected(selected);
        tv_des.setSelected(selected);


        container.setOnClickListener(v -> {

            // Tapping a row that is already selected does nothing.
            if(bean.isSelect())return;
            bean.setSelect(true);
            // Other beans are cleared by identity, and then every row is rebound to show the
            // single selection.
            getData().forEach(dataBean -> {
               if(dataBean!=bean)
                   dataBean.setSelect(false);
            });
            notifyDataSetChanged();

        });

    }
}
