/*
 * Shows file groups by date, each row holding a nested four-column grid of pictures. Every bind of
 * an outer row builds a new PicFileAdapter over a new list of that group's picture beans and hands
 * it the listener stored at that moment. Picture taps go to PicItemClickListener with the tapped
 * bean and the inner adapter that showed it. Edit and selection flags live on each
 * InspectionFileUploadBean and are only read here.
 */
package com.valroza.doctorv3.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ProfileFileBean;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfileFileAdapter extends BaseCommonAdapter<ProfileFileBean> {

    private PicItemClickListener listener;

    public ProfileFileAdapter(List<ProfileFileBean> list) {
        super(list, R.layout.item_profile_file_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, ProfileFileBean bean, int position) {
        TextView titleDate = (TextView) holder.getView(R.id.item_title_date);
        RecyclerView listView = (RecyclerView) holder.getView(R.id.item_file_list);

        // A null date is shown as an empty title.
        titleDate.setText(bean.getDate() == null ? "" : bean.getDate());

        // A new four-span grid manager is set on every bind, matching the cell width in
        // PicFileAdapter, which divides the screen width by 4.
        listView.setLayoutManager(new CrashGridLayoutManager(listView.getContext(), 4));
        List<InspectionFileUploadBean> picList = new ArrayList<>();
        // A null picture list gives an empty grid instead of failing on addAll.
        if (bean.getPicBeanList() != null) {
            picList.addAll(bean.getPicBeanList());
        }
        PicFileAdapter picFileAdapter = new PicFileAdapter(picList);
        listView.setAdapter(picFileAdapter);
        // The listener is read at bind time, so calling setListener on the outer adapter later
        // reaches only rows bound after that call.
        picFileAdapter.setListener(listener);

    }

    public void setListener(PicItemClickListener listener) {
        this.listener = listener;
    }

    public interface PicItemClickListener {
        void onItemClick(InspectionFileUploadBean inspectionFileUploadBean, PicFileAdapter adapter);
    }


    public static class PicFileAdapter extends BaseCommonAdapter<InspectionFileUploadBean> {

        private PicItemClickListener listener;

        protected PicFileAdapter(List<InspectionFileUploadBean> list) {
            super(list, R.layout.item_profile_file_pic);
        }

        @Override
        protected void onNext(RecyclerHolder holder, InspectionFileUploadBean bean, int position) {
            FrameLayout container = (FrameLayout) holder.getView(R.id.item_container);
            ImageView pic = (ImageView) holder.getView(R.id.item_pic);
            View base = holder.getView(R.id.item_tran_view);
            ImageView selectIcon = (ImageView) holder.getView(R.id.item_select_icon);
            RecyclerView.LayoutParams layParams = (RecyclerView.LayoutParams) container.getLayoutParams();
            // Each cell's side is a quarter of the screen width minus 3dp, which covers the three
            // 1dp gaps between four cells, truncated to int. On a 1080px screen at 3px per dp,
            // (1080 - 9) / 4.0 = 267.75, so each cell is 267px.
            layParams.width = (int) ((ScreenUtils.getScreenWidth(container.getContext()) - DimenUtil.dp2px(3)) / 4.0);
            layParams.height = layParams.width;
            // Column 0 gets only the 1dp top margin. Columns 1 to 3 also get a 1dp left gap, which
            // together with the width above fills the row.
            switch (position % 4) {
                case 0:
                    layParams.setMargins(0, DimenUtil.dp2px(1), 0, 0);
                    break;
                case 1: {
                    layParams.setMargins(DimenUtil.dp2px(1), DimenUtil.dp2px(1), 0, 0);
                    break;
                }
                case 2: {
                    layParams.setMargins(DimenUtil.dp2px(1), DimenUtil.dp2px(1), 0, 0);
                    break;
                }
                case 3: {
                    layParams.setMargins(DimenUtil.dp2px(1), DimenUtil.dp2px(1), 0, 0);
                    break;
                }
            }
            container.setLayoutParams(layParams);
            // Outside edit mode, both the overlay and the check icon are hidden whatever the
            // select flag says. In edit mode the icon is shown, and its selected state and the
            // overlay follow select.
            if (bean.editStatus) {
                selectIcon.setVisibility(View.VISIBLE);
                if (bean.select) {
                    base.setVisibility(View.VISIBLE);
                    selectIcon.setSelected(true);
                } else {
                    base.setVisibility(View.GONE);
                    selectIcon.setSelected(false);
                }
            } else {
                base.setVisibility(View.GONE);
                selectIcon.setVisibility(View.GONE);
            }

            // The loaded URL is kept in the view's tag, so rebinding with the same URL skips a new
            // Glide request. Each request is sized to the cell and shows the default photo while
            // loading and on error.
            if (!bean.getAllUrl().equals(pic.getTag(R.id.item_pic))) {
                Glide.with(pic)
                        .load(bean.getAllUrl())
                        .error(R.mipmap.default_photo)
                        .override(layParams.width, layParams.width)
                        .centerCrop()
                        .placeholder(R.mipmap.default_photo)
                        .into(pic);
                pic.setTag(R.id.item_pic, bean.getAllUrl());
            }
            // The handler captures this bind's bean and passes this inner adapter with it, so the
            // host receives both the picture and the grid that showed it.
            container.setOnClickListener((View view) -> {
                if (listener != null) {
                    listener.onItemClick(bean, PicFileAdapter.this);
                }
            });
        }

        public void setListener(PicItemClickListener listener) {
            this.listener = listener;
        }


    }
}
