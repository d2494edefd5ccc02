/*
 * Shows an upload grid for medical record images, one square cell per BaseFileUploadBean. A bean
 * with an empty url is shown as the upload button without a delete badge. Other beans show a
 * rounded preview from getAllUrl together with a delete badge. Clicks go to one ClickItemListener
 * with an action id: 0 for the delete badge and 1 for the image.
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

public class MedicalRecordPicAdapter extends BaseCommonAdapter<BaseFileUploadBean> {

    public MedicalRecordPicAdapter(List<BaseFileUploadBean> datas) {
        super(datas, R.layout.item_complete_pic);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, BaseFileUploadBean bean, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.content_img);
        ImageView deleteView = (ImageView) holder.getView(R.id.delete_img);
        FrameLayout containerView = (FrameLayout) holder.getView(R.id.contaienr);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) containerView.getLayoutParams();
        // Four cells fit per row using (screen width − 63dp) / 4 in integer math, and the height
        // is set equal to it. For example, a 1080px screen where 63dp is 189px gives 891 / 4 =
        // 222px.
        layoutParams.width = (ScreenUtils.getScreenWidth(containerView.getContext()) - DimenUtil.dp2px(63)) / 4;
        layoutParams.height = layoutParams.width;
        layoutParams.setMargins(0, 0, 0, 0);
        containerView.setLayoutParams(layoutParams);
        if (TextUtils.isEmpty(bean.url)) {
            imageView.setImageResource(R.mipmap.btn_image_upload);
            // Clearing the tag makes the cell load again when a URL is later bound to it, because
            // the check below compares the URL with this tag.
            imageView.setTag(R.id.content_img, null);
            deleteView.setVisibility(View.GONE);
        } else {
            // Comparing with the stored URL avoids restarting the load when a recycled cell is
            // bound to the same image again.
            if (!bean.getAllUrl().equals(imageView.getTag(R.id.content_img))) {
                GlideUtil.loadRoundPic(imageView, bean.getAllUrl(), R.mipmap.default_photo, R.mipmap.default_photo, 6);
                imageView.setTag(R.id.content_img, bean.getAllUrl());
            }
            deleteView.setVisibility(View.VISIBLE);
        }
        // Both listeners are set again on every bind so they capture the current bean. The image
        // tap also fires for the upload-button cell, with action id 1.
        deleteView.setOnClickListener(new ClickProxy(v -> {
            if (itemListener != null) {
                itemListener.onClickItem(bean, 0);
            }
        }));
        imageView.setOnClickListener(new ClickProxy(v -> {
            if (itemListener != null) {
                itemListener.onClickItem(bean, 1);
            }
        }));
    }

    public ClickItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ClickItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private ClickItemListener itemListener;

    public interface ClickItemListener {
        void onClickItem(BaseFileUploadBean bean, int actionId);
    }
}
