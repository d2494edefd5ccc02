/*
 * Shows uploaded inspection images as thumbnails loaded through Glide, with a default photo if a
 * load fails. Each tap is reported to an optional listener together with the adapter's whole data
 * list and the tapped position.
 */
package com.valroza.doctorv3.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class InspectionPicAdapter extends BaseCommonAdapter<InspectionFileUploadBean> {

    public interface ItemClickListener {
        /**
         * Receives the full data list and the index of the tapped item, not just the single bean.
         */
        void onItemClick(List<InspectionFileUploadBean> mDatas, int position);
    }

    private ItemClickListener itemClickListener;

    public InspectionPicAdapter(List<InspectionFileUploadBean> mDatas) {
        super(mDatas, R.layout.layout_pic);
    }


    @Override
    protected void onNext(RecyclerHolder recyclerHolder, InspectionFileUploadBean inspectionFileUploadBean, int position) {
        ImageView imageView = recyclerHolder.getView(R.id.item_pic);
        // Each thumbnail is decoded at 100dp square, converted to pixels. The suffix is appended
        // to the full URL unconditionally, and a failed load shows default_photo.
        Glide.with(imageView).load(inspectionFileUploadBean.getAllUrl() + "?imageView2/rq/50").error(R.mipmap.default_photo).override(DimenUtil.dp2px(100), DimenUtil.dp2px(100)).into(imageView);
        // The listener is read at tap time, so it can be set after binding; while none is set,
        // taps are ignored.
        imageView.setOnClickListener(new ClickProxy(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getData(), position);
            }
        }));
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
