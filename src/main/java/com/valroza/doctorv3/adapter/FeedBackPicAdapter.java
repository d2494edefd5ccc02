/*
 * Shows a grid of square attachment slots for feedback. A slot with an empty URL shows the upload
 * placeholder; a filled slot shows a rounded thumbnail, a delete button and, for type "2", a video
 * badge. Taps are reported through ClickItemListener with type 0 for delete and 1 for the image.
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

public class FeedBackPicAdapter  extends BaseCommonAdapter<BaseFileUploadBean> {

    public FeedBackPicAdapter(List<BaseFileUploadBean> objects) {
        super(objects, R.layout.item_complete_pic);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder recyclerHolder, BaseFileUploadBean baseFileUploadBean, int i) {
        ImageView content_img  = (ImageView) recyclerHolder.getView(R.id.content_img);
        ImageView delete_img  = (ImageView) recyclerHolder.getView(R.id.delete_img);
        FrameLayout container  = (FrameLayout) recyclerHolder.getView(R.id.contaienr);
        ImageView iv_video  = (ImageView) recyclerHolder.getView(R.id.iv_video);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();
        // Three cells fit across the screen after 77dp of horizontal space is taken out; on a
        // 1080px screen at density 3, 77dp is 231px, so each cell is (1080 - 231) / 3 = 283px, and
        // the height matches the width to keep cells square.
        layoutParams.width = (ScreenUtils.getScreenWidth(container.getContext())- DimenUtil.dp2px(77))/3;
        layoutParams.height = layoutParams.width;
        layoutParams.setMargins(0,0,0,0);
        container.setLayoutParams(layoutParams);
        // The tag is cleared for the placeholder so that a real URL bound to this view later is
        // not mistaken for one already loaded.
        if(TextUtils.isEmpty(baseFileUploadBean.getAllUrl()))
        {
            content_img.setImageResource(R.mipmap.suggest_icon_upload);
            content_img.setTag(R.id.content_img, null);
            delete_img.setVisibility(View.GONE);

        }else {
            // The URL tag lets a rebind with the same URL skip reloading the image.
            if(!baseFileUploadBean.getAllUrl().equals(content_img.getTag(R.id.content_img))){
                GlideUtil.loadRoundPic(content_img, baseFileUploadBean.getAllUrl(), R.mipmap.default_photo, R.mipmap.default_photo, 6);
                content_img.setTag(R.id.content_img,baseFileUploadBean.getAllUrl());
            }
            delete_img.setVisibility(View.VISIBLE);
            if(baseFileUploadBean.file_type.equals("2"))
                iv_video.setVisibility(View.VISIBLE);
            else
                iv_video.setVisibility(View.GONE);
        }
        // The listener is read at tap time, so it can be set after binding; type 0 means the
        // delete button was pressed.
        delete_img.setOnClickListener(new ClickProxy(v -> {
            if(itemListener!=null)
                itemListener.onClickItem(baseFileUploadBean,0);
        }));
        // Type 1 means the image itself was tapped, including the upload placeholder.
        content_img.setOnClickListener(new ClickProxy(v -> {
            if(itemListener!=null)
                itemListener.onClickItem(baseFileUploadBean,1);
        }));
    }
    private ClickItemListener itemListener;

    public ClickItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ClickItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The type argument tells the receiver which view was tapped: 0 for delete, 1 for the image.
     */
    public interface ClickItemListener
    {
        void onClickItem(BaseFileUploadBean baseFileUploadBean, int type);
    }
}
