/*
 * Lists PDF files with name, formatted size and time, using BaseQuickAdapter rather than the
 * project's base adapter. Registering img_select as a child-click view sends taps on it to the
 * adapter's child-click listener.
 */
package com.valroza.doctorv3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PDFFileInfo;
import com.valroza.doctorv3.cos.PDFUtil;

/**
 * 视频问诊上传数据
 */
public class VideoPDFAdapter extends BaseQuickAdapter<PDFFileInfo, BaseViewHolder> {

    public VideoPDFAdapter() {
        super(R.layout.item_pdf_video);
        addChildClickViewIds(R.id.img_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, PDFFileInfo item) {

        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_name, item.getFileName());
        helper.setText(R.id.tv_size, PDFUtil.FormetFileSize(item.getFileSize()));
        helper.setText(R.id.tv_time, item.getTime());

    }
}
