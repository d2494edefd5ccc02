/*
 * Lists photo folders with a cover image, a name and a photo count, and forwards a tap on a row to
 * an optional ClickItemListener together with the folder and its position.
 */
package com.valroza.doctorv3.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.LocalPhotoFolderBean;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.view.LineLinearLayout;

import java.util.List;

public class PhotoSelectFolderAdapter extends BaseCommonAdapter<LocalPhotoFolderBean> {

    public PhotoSelectFolderAdapter(List<LocalPhotoFolderBean> list) {
        super(list, R.layout.item_photo_folder);
    }

    @Override
    protected void onNext(RecyclerHolder holder, LocalPhotoFolderBean folderBean, int position) {
        LineLinearLayout folder_item_container = holder.getView(R.id.folder_item_container);
        ImageView folder_img = holder.getView(R.id.folder_img);
        TextView folder_name = holder.getView(R.id.folder_name);
        TextView folder_count = holder.getView(R.id.folder_count);

        GlideUtil.loadPic(folder_img, folderBean.getFloderImg());
        folder_name.setText(folderBean.getFloderName());
        // The count is the size of the folder's photo list in parentheses, e.g. "(12)" for twelve
        // photos.
        folder_count.setText("(" + folderBean.getPhotoBeans().size() + ")");
        folder_item_container.setOnClickListener(v -> {
            // Without a registered listener, taps are silently ignored.
            if (null != clickItemListener) {
                clickItemListener.onClickItem(folderBean, position);
            }
        });
    }

    private ClickItemListener clickItemListener;

    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    public interface ClickItemListener {
        void onClickItem(LocalPhotoFolderBean folderBean, int position);
    }
}
