/*
 * Shows upload items as square tiles. An item with an empty URL renders as the add placeholder
 * with no delete button. Items with a URL load a rounded thumbnail, show the delete button only in
 * edit mode, and show a video marker when file_type is "2". Taps on the delete button or the image
 * go to ClickItemListener as type 0 or 1. setCanEdit rebinds every tile so the delete buttons
 * follow the mode.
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

/**
 * 日记图片视频专用
 */

public class EventMediaAdapter extends BaseCommonAdapter<BaseFileUploadBean> {

    /**
     * Null until setItemListener is called; both click handlers check for null.
     */
    private ClickItemListener itemListener;
    // 是否可以编辑
    private boolean isCanEdit = false;

    public EventMediaAdapter(List<BaseFileUploadBean> data) {
        super(data, com.valroza.doctorv3.R.layout.item_complete_pic);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, BaseFileUploadBean model, int position) {
        ImageView imgContent = (ImageView) holder.getView(R.id.content_img);
        ImageView ivDelete = (ImageView) holder.getView(R.id.delete_img);
        FrameLayout container = (FrameLayout) holder.getView(R.id.contaienr);
        ImageView ivVideo = (ImageView) holder.getView(R.id.iv_video);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();
        // For example, on a 1080px screen at 3x density, 77dp is 231px. (1080 − 231) / 4 is 212
        // after integer division, and the height is set to match, so each tile is square.
        layoutParams.width = (ScreenUtils.getScreenWidth(container.getContext()) - DimenUtil.dp2px(77)) / 4;
        layoutParams.height = layoutParams.width;
        layoutParams.setMargins(0, 0, 0, DimenUtil.dp2px(5));
        container.setLayoutParams(layoutParams);

        if (TextUtils.isEmpty(model.getAllUrl())) {
            imgContent.setImageResource(R.mipmap.wdsj_icon_ljsc_sc_1);
            // Clearing the tag means that if this view later binds an item with a real URL, the
            // comparison below will load it.
            imgContent.setTag(R.id.content_img, null);
            ivDelete.setVisibility(View.GONE);
        } else {
            if (!model.getAllUrl().equals(imgContent.getTag(R.id.content_img))) {
                GlideUtil.loadRoundPic(imgContent, model.getAllUrl(), R.mipmap.default_photo, R.mipmap.default_photo, 6);
                imgContent.setTag(R.id.content_img, model.getAllUrl());
            }
            ivDelete.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
            // Any file_type other than "2" hides the marker but keeps its space.
            if (!"2".equals(model.file_type)) {
                ivVideo.setVisibility(View.INVISIBLE);
            }else{
                ivVideo.setVisibility(View.VISIBLE);
            }
        }
        // A null file_type removes the marker entirely, overriding the setting above.
        if (model.file_type == null) {
            ivVideo.setVisibility(View.GONE);
        }
        ivDelete.setOnClickListener(new ClickProxy(v -> {
            if (itemListener != null) {
                itemListener.onClickItem(model, 0);
            }
        }));
        // The image tap also fires for the placeholder tile; the listener can tell it apart by its
        // empty URL.
        imgContent.setOnClickListener(new ClickProxy(v -> {
            if (itemListener != null) {
                itemListener.onClickItem(model, 1);
            }
        }));
    }

    public ClickItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ClickItemListener listener) {
        this.itemListener = listener;
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.isCanEdit = canEdit;
        notifyDataSetChanged();
    }

    public interface ClickItemListener {
        /**
         * @param type 0 为删除图片， 1 为查看图片
         */
        void onClickItem(BaseFileUploadBean model, int type);
    }
}
