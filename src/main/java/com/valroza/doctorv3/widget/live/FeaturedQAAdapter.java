/*
 * Fills each item_featured_qa row from one FeaturedQABean: the asker's nickname followed by the
 * word for patient, the question text, and a label for how far it is answered.
 */
package com.valroza.doctorv3.widget.live;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FeaturedQABean;

/**
 * The questions of a live room: who asked, what, and how far it is answered (status "0" waiting,
 * "1" being answered, "2" answered).
 */
public class FeaturedQAAdapter extends BaseQuickAdapter<FeaturedQABean, BaseViewHolder> {

    public FeaturedQAAdapter(boolean isAnchor) {
        super(R.layout.item_featured_qa);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeaturedQABean item) {
        holder.setText(R.id.tv_name, item.getNick() + "患者");
        holder.setText(R.id.tv_content, item.getContent());
        String status;
        // The status is turned into text before matching, so only "1" and "2" get their own labels
        // and every other value shows as waiting.
        switch (String.valueOf(item.getStatus())) {
            case "1":
                status = "解答中";
                break;
            case "2":
                status = "已解答";
                break;
            default:
                status = "待解答";
                break;
        }
        holder.setText(R.id.tv_status, status);
    }
}
