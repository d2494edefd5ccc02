/*
 * Binds PDFFileInfo rows for BaseQuickAdapter, showing name, formatted size, time and a selected
 * or unselected icon. Selection is only displayed here; the icon follows each item's isSelect flag
 * on every bind.
 */
package com.valroza.doctorv3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PDFFileInfo;
import com.valroza.doctorv3.cos.PDFUtil;

import java.util.List;

public class PDFAdapter extends BaseQuickAdapter<PDFFileInfo, BaseViewHolder> {
    public PDFAdapter(List<PDFFileInfo> pdfFileInfo) {
        super(R.layout.item_pdf, pdfFileInfo);
    }

    @Override
    protected void convert(BaseViewHolder helper, PDFFileInfo item) {
        // A null item returns before any view is set, so a recycled row keeps whatever the
        // previous bind left in it.
        if (item == null) return;

        helper.setText(R.id.tv_name, item.getFileName());
        // The raw size is formatted by PDFUtil before display rather than shown as a number.
        helper.setText(R.id.tv_size, PDFUtil.FormetFileSize(item.getFileSize()));
        helper.setText(R.id.tv_time, item.getTime());
        if (item.isSelect()) {
            helper.getView(R.id.img_select).setBackgroundResource(R.mipmap.assay_pic_icon_selected);
        } else {
            helper.getView(R.id.img_select).setBackgroundResource(R.mipmap.assay_pic_icon_correct);
        }
    }
}
