/*
 * Shows a grid of local videos, four to a row, from which the user picks one or several. The
 * selection is an ordered list whose order numbers the badges. A tap on the status area toggles
 * membership, asks the BaseView to refresh the RecyclerView given through setRecyclerView, and
 * reports the new count to the ClickPhotoItemListener. A tap elsewhere on the cell passes the full
 * data and current selection to the listener for preview. The refresh runs only after setBaseView
 * has been called.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.RecordVideoBean;
import com.valroza.doctorv3.presenter.VideoSelectPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectAdapter extends BaseCommonAdapter<RecordVideoBean> {

    private BaseView baseView;
    private RecyclerView recyclerView;
    /**
     * Held in tap order. getSelectVideoBeans returns this same list object, so callers see and can
     * change the live selection.
     */
    private ArrayList<RecordVideoBean> selectVideoBeans = new ArrayList<>();
    private ClickPhotoItemListener itemListener;
    /**
     * A value of 1 means single-choice mode, with one check icon and each new pick replacing the
     * old one; any other value shows numbered badges.
     */
    private int selectcountNum = 2 ;
    private VideoSelectPresenter presenter;

    public VideoSelectAdapter(List<RecordVideoBean> data,int selectcountNum) {
        super(data, R.layout.layout_video_select_item);
        setHasStableIds(true);
        this.selectcountNum = selectcountNum;
    }

    @Override
    protected void onNext(RecyclerHolder holder, RecordVideoBean item, int position) {
        FrameLayout itemContainer = holder.itemView.findViewById(R.id.item_container);
        ImageView itemPhoto = holder.itemView.findViewById(R.id.item_photo);
        TextView itemSelectCount = holder.itemView.findViewById(R.id.item_select_count);
        ImageView itemSingle = holder.itemView.findViewById(R.id.item_single);
        TextView videoLength = holder.itemView.findViewById(R.id.video_length);
        RelativeLayout selectStatusContainer = holder.itemView.findViewById(R.id.select_status_container);
        if(selectcountNum == 1){
            itemSingle.setVisibility(View.VISIBLE);
            itemSelectCount.setVisibility(View.GONE);
        } else {
            itemSingle.setVisibility(View.GONE);
            itemSelectCount.setVisibility(View.VISIBLE);
        }
        // The tag on item_photo keeps the last loaded path, so rebinding the same video skips a
        // reload. A null path always takes this branch and shows the default photo.
        if(item.picPath == null || !item.picPath.equals(itemPhoto.getTag(R.id.item_photo))) {
            if(TextUtils.isEmpty(item.picPath)){
                itemPhoto.setImageResource(R.mipmap.default_photo);
            } else {
                Glide.with(itemPhoto).load(item.picPath).override(DimenUtil.dp2px(100), DimenUtil.dp2px(100)).into(itemPhoto);
            }
            itemPhoto.setTag(R.id.item_photo,item.picPath);
        }
        videoLength.setText(item.getDuration());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemPhoto.getLayoutParams();
        // Four squares share the screen width minus 3 dp, e.g. 1080 px with 3 dp as 9 px gives
        // (1080 - 9) / 4 = 267 px.
        layoutParams.width = (ScreenUtils.getScreenWidth(holder.itemView.getContext()) - DimenUtil.dp2px(3)) / 4;
        layoutParams.height = layoutParams.width;
        itemPhoto.setLayoutParams(layoutParams);

        if(selectVideoBeans.contains(item)){
            // The badge shows the 1-based pick order, e.g. the second video chosen shows "2".
            // Membership and order use RecordVideoBean's equals.
            itemSelectCount.setText(selectVideoBeans.indexOf(item) + 1 + "");
            itemSelectCount.setSelected(true);
            itemSingle.setSelected(true);
        } else {
            itemSelectCount.setText("");
            itemSelectCount.setSelected(false);
            itemSingle.setSelected(false);
        }
        // A selected item is removed. Otherwise single mode first clears the list, and the item is
        // added only while fewer than nine are held, so a tenth pick changes nothing but still
        // triggers the refresh and the callback.
        selectStatusContainer.setOnClickListener(view -> {
            if(selectVideoBeans.contains(item)){
                selectVideoBeans.remove(item);
            } else {
                if(selectcountNum == 1){
                    selectVideoBeans.clear();
                }
                if(selectVideoBeans.size() < 9){
                    selectVideoBeans.add(item);
                }
            }
            if(baseView != null){
                // Removing one pick renumbers other cells' badges, so the whole list is refreshed
                // rather than this cell alone.
                baseView.refreshRecycler(recyclerView);
            }
            if (itemListener != null) {
                itemListener.onClickPhotoItem(item, position,selectVideoBeans.size());
            }
        });

        // Both selection modes open the same preview with the full data and the current picks.
        itemContainer.setOnClickListener(new ClickProxy((v) -> {
            if(selectcountNum == 1) {
                if(itemListener != null){
                    itemListener.onLookPhotoItem(item,position, getData(), selectVideoBeans);
                }
            } else {
                if(itemListener != null){
                    itemListener.onLookPhotoItem(item,position, getData(), selectVideoBeans);
                }
            }
        }));
    }

    public ArrayList<RecordVideoBean> getSelectVideoBeans() {
        return selectVideoBeans;
    }

    public void setBaseView(BaseView baseView) {
        this.baseView = baseView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void clearSelecVideo(){
        selectVideoBeans.clear();
    }

    public void setItemListener(ClickPhotoItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setPresenter(VideoSelectPresenter presenter) {
        this.presenter = presenter;
    }

    public interface ClickPhotoItemListener {
        void onClickPhotoItem(RecordVideoBean item, int position, int selectNum);
        void onLookPhotoItem(RecordVideoBean videoBean,int position,List<RecordVideoBean> videoBeans,List<RecordVideoBean> selectList);
    }
}
