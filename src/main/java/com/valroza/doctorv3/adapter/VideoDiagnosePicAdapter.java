/*
 * Shows a grid of video-consultation pictures in which position 0 is drawn as an upload cover and
 * later positions show a picture with a selection overlay. Each cell is sized from the screen
 * width on every bind. Taps and long presses on the picture are passed, with the item and
 * position, to listeners set through the two setters. Selection state lives in the beans and is
 * only read here.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.VideoDiagnosePicBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.callback.ListItemLongClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * 视频问诊上传数据
 */
public class VideoDiagnosePicAdapter extends BaseCommonAdapter<VideoDiagnosePicBean> {

    /**
     * Both listeners are optional; while null, taps and long presses do nothing.
     */
    private ListItemClickListener clickListener;
    private ListItemLongClickListener longClickListener;

    public VideoDiagnosePicAdapter(List<VideoDiagnosePicBean> data) {
        super(data, R.layout.item_video_select_pic_data);
    }

    @Override
    protected void onNext(RecyclerHolder holder, VideoDiagnosePicBean item, int position) {
        ImageView ivPicture = holder.getView(R.id.iv_content);
        View vSelectTran = holder.getView(R.id.v_select_tran);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPicture.getLayoutParams();
        // Width is 300/750 of the screen and height keeps a 150:92 ratio, e.g. a 1080 px screen
        // gives 432 px wide and 264 px tall after truncation.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(ivPicture.getContext()) * 300.0 / 750.0);
        layoutParams.height = (int) (layoutParams.width * 92 / 150.0);
        ivPicture.setLayoutParams(layoutParams);
        // The bean at index 0 never has its picture or selection drawn, so the data list holds an
        // entry in that slot for the upload cover.
        if (position == 0) {
            ivPicture.setImageResource(R.mipmap.tab_diagnosis_upload_cover);
            vSelectTran.setVisibility(View.GONE);
            ivSelect.setVisibility(View.GONE);
        } else {
            vSelectTran.setVisibility(View.VISIBLE);
            ivSelect.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getPicUrl())) {
                ivPicture.setImageResource(R.mipmap.doctor_public);
            } else {
                // Glide decodes at the cell's computed size and falls back to the default image
                // while loading or on failure.
                Glide.with(ivPicture)
                        .load("" + item.getPicUrl())
                        .override(layoutParams.width, layoutParams.height)
                        .placeholder(R.mipmap.doctor_public)
                        .centerCrop()
                        .error(R.mipmap.doctor_public)
                        .into(ivPicture);
            }
            // Overlay visibility and the check state are set on every bind so a recycled cell does
            // not keep another item's selection.
            if(item.isSelected()){
                vSelectTran.setVisibility(View.VISIBLE);
                ivSelect.setSelected(true);
            } else {
                vSelectTran.setVisibility(View.GONE);
                ivSelect.setSelected(false);
            }
        }
        // Position 0 also reaches the click listener, so callers tell the upload cover apart by
        // its position.
        ivPicture.setOnClickListener(new ClickProxy((view) -> {
            if (clickListener != null) {
                clickListener.onItemClick(item, position);
            }
        }));

        ivPicture.setOnLongClickListener(view -> {
            if (longClickListener != null) {
                longClickListener.onItemLongClick(item, position);
            }
            // Returning false leaves the long press unconsumed, so Android may still deliver a
            // normal click when the finger lifts.
            return false;
        });
    }

    public void setClickListener(ListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(ListItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
