package com.valroza.quasarpatientproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.quasarpatientproject.bean.BFRFileInfo;

/**
 * Report files of a BFR lab-order chat card, one tile per file; a tap is handled by the card.
 */
public class ChatBFRFileAdapter extends BaseQuickAdapter<BFRFileInfo, BaseViewHolder> {

    public ChatBFRFileAdapter() {
        super(R.layout.item_chat_bfr_file);
    }

    @Override
    protected void convert(BaseViewHolder holder, BFRFileInfo item) {
        // The label is the tile's 1-based place in the list, so the first file reads 报告1 and the
        // third 报告3.
        holder.setText(R.id.tv_bfr_file_name, "报告" + (getItemPosition(item) + 1));
    }
}
