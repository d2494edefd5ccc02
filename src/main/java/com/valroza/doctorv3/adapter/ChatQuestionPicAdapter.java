/*
 * Shows question pictures as fixed 72dp squares with 4dp between them. Each picture is loaded from
 * its string path with Glide.
 */
package com.valroza.doctorv3.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.utils.DimenUtil;

public class ChatQuestionPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatQuestionPicAdapter() {
        super(R.layout.layout_question_pic);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView imageView = holder.getView(R.id.iv_pic);

        // The cast needs the image view to be the row's root inside a RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) imageView.getLayoutParams();
        params.width = DimenUtil.dp2px(72);
        // The height is copied from the width after the width is set, so each cell is square.
        params.height = params.width;
        params.setMargins(0, 0, DimenUtil.dp2px(4), 0);
        imageView.setLayoutParams(params);
        Glide.with(imageView.getContext()).load(item).into(imageView);
    }
}
