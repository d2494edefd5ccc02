/*
 * Binds a grid of upload slots, each showing a picture, a video cover or an add-photo placeholder.
 * Every cell is sized to a square at bind time. Taps are passed to a single ClickItemListener as a
 * delete or an image tap. Image reloads are skipped when the cell already shows the same URL,
 * using a view tag as the cache.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class OperatingDataAdapter extends BaseCommonAdapter<BaseFileUploadBean> {

    /**
     * Read when the click happens, not at bind time, so setting it after the list is shown still
     * takes effect.
     */
    private ClickItemListener itemListener;

    public OperatingDataAdapter(List<BaseFileUploadBean> list) {
        super(list, R.layout.item_complete_pic);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(final RecyclerHolder holder, final BaseFileUploadBean data, int position) {
        ImageView contentImg = holder.getView(R.id.content_img);
        ImageView deleteImg = holder.getView(R.id.delete_img);
        FrameLayout contaienr = holder.getView(R.id.contaienr);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) contaienr.getLayoutParams();
        // Four square cells share the screen width minus 63dp, using integer division. For
        // example, on a 1080px screen at density 3, 63dp is 189px, so (1080 - 189) / 4 = 222px.
        layoutParams.width = (ScreenUtils.getScreenWidth(contaienr.getContext()) - DimenUtil.dp2px(63)) / 4;
        layoutParams.height = layoutParams.width;
        layoutParams.setMargins(0, 0, 0, 0);
        contaienr.setLayoutParams(layoutParams);

        // An empty URL marks the add slot. Clearing the tag here makes a real URL bound later into
        // this recycled view load again instead of matching a stale tag.
        if (TextUtils.isEmpty(data.url)) {
            contentImg.setImageResource(R.mipmap.btn_photo_add);
            contentImg.setTag(R.id.content_img, null);
            deleteImg.setVisibility(View.GONE);
        } else {
            // Stays empty when the bean is neither a picture nor a video, so such a cell is loaded
            // with an empty URL.
            String imgUrl = "";

            //如果图片
            if (data.isPic()) {
                imgUrl = data.getAllUrl();
            } else if (data.isVideo()) { //如果视频
                imgUrl = data.getAllVideoPicUrl();
            }

            // The tag holds the URL last loaded into this ImageView, so rebinding the same item
            // does not restart the Glide load or flash the placeholder.
            if (!imgUrl.equals(contentImg.getTag(R.id.content_img))) {
                GlideUtil.loadRoundPic(contentImg, imgUrl, R.mipmap.default_photo,
                        R.mipmap.default_photo, 6);
                contentImg.setTag(R.id.content_img, imgUrl);
            }
            deleteImg.setVisibility(View.VISIBLE);

        }

        deleteImg.setOnClickListener(new ClickProxy(v -> {
            if (itemListener != null) {
                itemListener.onClickItem(data, 0);
            }
        }));

        contentImg.setOnClickListener(new ClickProxy(v -> {
            if (itemListener != null) {
                itemListener.onClickItem(data, 1);
            }
        }));

    }

    public void setItemListener(ClickItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ClickItemListener getItemListener() {
        return itemListener;
    }

    public interface ClickItemListener {
        /**
         * @param type 操作类型：0 删除，1 点击图片
         */
        void onClickItem(BaseFileUploadBean uploadBean, int type);
    }
}
