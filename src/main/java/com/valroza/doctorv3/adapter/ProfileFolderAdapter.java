/*
 * Lists picture folders with their picture counts and, in edit mode, a selection icon. The folder
 * named 未分类 gets no icon, and taps on it are ignored while editing.
 */
package com.valroza.doctorv3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ProfileFolderBean;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class ProfileFolderAdapter extends BaseCommonAdapter<ProfileFolderBean> {

    private ItemClickListener listener;

    public ProfileFolderAdapter(List<ProfileFolderBean> list) {
        super(list, R.layout.item_profile_folder);
    }

    @Override
    protected void onNext(RecyclerHolder holder, ProfileFolderBean bean, int position) {
        TextView folderName = (TextView) holder.getView(R.id.item_content);
        ImageView selectIcon = (ImageView) holder.getView(R.id.item_select_icon);

        // The count string is parsed as a float and truncated to int, so a count of "12.0" for
        // folder A shows as A(12张).
        folderName.setText(bean.getFolderName() + "(" + (int) Float.parseFloat(bean.getCount()) + "张)");
        // The icon is shown only in edit mode and only for folders other than 未分类, and its
        // selected state mirrors isSelect.
        if (bean.isEditStatus() && !"未分类".equals(bean.getFolderName())) {
            selectIcon.setVisibility(View.VISIBLE);
            selectIcon.setSelected(bean.isSelect());
        } else {
            selectIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener((View v) -> {
            if (listener != null) {
                // Outside edit mode every folder, including 未分类, reports taps. In edit mode, only
                // taps on 未分类 are dropped.
                if (!"未分类".equals(bean.getFolderName()) || !bean.isEditStatus()) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(ProfileFolderBean folder);
    }

}
