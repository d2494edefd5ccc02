/*
 * Shows a grid or row of uploaded inspection images from InspectionFileUploadBean items, each
 * loaded through Glide into a 100dp square. Taps on the picture and on its delete icon are passed
 * to one ItemClickListener together with the whole data list and the row position.
 */
package com.valroza.doctorv3.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class FollowPicAdapter extends BaseCommonAdapter<InspectionFileUploadBean> {

    private ItemClickListener itemClickListener;

    public FollowPicAdapter(List<InspectionFileUploadBean> data) {
        super(data, R.layout.layout_pic_follow);
    }

    @Override
    protected void onNext(RecyclerHolder helper, InspectionFileUploadBean item, int position) {
        ImageView image = helper.getView(R.id.item_pic);
        ImageView image_delete = helper.getView(R.id.item_pic_delete);

        // Appends a fixed query string to the bean's full URL and falls back to
        // R.mipmap.default_photo when loading fails.
        Glide.with(image)
                .load(item.getAllUrl() + "?imageView2/rq/50")
                .error(R.mipmap.default_photo)
                .override(DimenUtil.dp2px(100), DimenUtil.dp2px(100))
                .into(image);

        // The position is the one captured when this row was bound; with no listener set, the tap
        // does nothing.
        image.setOnClickListener(new ClickProxy(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getData(), position);
            }
        }));

        // The delete tap hands the listener the full list and position; removing the item is left
        // to the listener.
        image_delete.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemDeleteClick(getData(), position);
                }
            }
        }));
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Both callbacks receive the adapter's current data list rather than a single item, so the
     * receiver can index or modify it.
     */
    public interface ItemClickListener {
        void onItemClick(List<InspectionFileUploadBean> data, int currentPosition);

        void onItemDeleteClick(List<InspectionFileUploadBean> data, int currentPosition);
    }
}
