/*
 * Lists local video folders with a cover, a name and a video count, and passes row taps to an
 * optional ClickItemListener with the folder and its position.
 */
package com.valroza.doctorv3.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.LocalVideoFolderBean;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.view.LineLinearLayout;

import java.util.List;

public class VideoSelectFolderAdapter extends BaseCommonAdapter<LocalVideoFolderBean> {

    private ClickItemListener clickItemListener;

    public VideoSelectFolderAdapter(List<LocalVideoFolderBean> data) {
        super(data, R.layout.item_photo_folder);
    }

    @Override
    protected void onNext(RecyclerHolder holder, LocalVideoFolderBean item, int position) {
        LineLinearLayout folderItemContainer = holder.getView(R.id.folder_item_container);
        ImageView folderImg = holder.getView(R.id.folder_img);
        TextView folderName = holder.getView(R.id.folder_name);
        TextView folderCount = holder.getView(R.id.folder_count);
        GlideUtil.loadPic(folderImg,item.getFloderImg());
        folderName.setText(item.getFloderName());
        // The count comes from the folder's video list size, e.g. 12 videos shows "(12)", so
        // getVideoBeans must not be null.
        folderCount.setText("(" + item.getVideoBeans().size() + ")");
        folderItemContainer.setOnClickListener(view -> {
            if(clickItemListener != null){
                clickItemListener.onClickItem(item,position);
            }
        });
    }

    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    public interface ClickItemListener {
        void onClickItem(LocalVideoFolderBean folderBean, int pos);
    }
}
