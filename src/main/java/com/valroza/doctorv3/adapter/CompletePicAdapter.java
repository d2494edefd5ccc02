/*
 * Shows uploaded pictures with delete buttons. An item without a URL is an empty slot that shows
 * the add picture and hides delete. Taps go to CompletePicItemListener with type 0 for delete and
 * type 1 for the picture.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class CompletePicAdapter extends BaseCommonAdapter<BaseFileUploadBean> {

    private CompletePicItemListener itemListener;

    public CompletePicAdapter(List<BaseFileUploadBean> uploadList) {
        super(uploadList, R.layout.item_complete_pic);
    }

    @Override
    protected void onNext(RecyclerHolder holder, BaseFileUploadBean uploadBean, int position) {
        ImageView imageView = holder.getView(R.id.content_img);
        ImageView imageView1 = holder.getView(R.id.delete_img);
        // An empty or null URL means nothing is uploaded yet, so a delete button would have
        // nothing to remove.
        if (TextUtils.isEmpty(uploadBean.url)) {
            imageView.setImageResource(R.mipmap.login_icon_sfzyzs);
            imageView1.setVisibility(View.GONE);
        } else {
            // Loading uses the application context, so requests follow the app's lifecycle rather
            // than the screen's. The full URL comes from getAllUrl().
            Glide.with(BaseApplication.instance.getApplicationContext())
                    .load(uploadBean.getAllUrl())
                    .placeholder(R.mipmap.default_photo)
                    .error(R.mipmap.default_photo)
                    .into(imageView);
            imageView1.setVisibility(View.VISIBLE);
        }

        imageView1.setOnClickListener(new ClickProxy((e) -> {
            if (itemListener != null) {
                itemListener.onItemClickListener(uploadBean, 0);
            }
        }));

        // Type 1 is sent for empty slots as well, so the listener must check the bean's URL to
        // tell "add" from "view".
        imageView.setOnClickListener(new ClickProxy((e) -> {
            if (itemListener != null) {
                itemListener.onItemClickListener(uploadBean, 1);
            }
        }));
    }

    public CompletePicItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(CompletePicItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The type argument is 0 when the delete icon is tapped and 1 when the picture is tapped.
     */
    public interface CompletePicItemListener {

        void onItemClickListener(BaseFileUploadBean bean, int type);
    }
}
