/*
 * Shows a grid of local photos and keeps an ordered list of the user's selections, capped at
 * selectcountNum. Each bind sizes the cell to a quarter of the screen width and loads the image
 * only when its path changed. It also rebuilds the selection badge from the shared list. Click
 * handlers mutate that list, then ask the BaseView to refresh the RecyclerView and notify the
 * ClickPhotoItemListener. In single mode (limit 1) a tap selects; otherwise tapping the photo
 * opens a preview.
 */
package com.valroza.doctorv3.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.LocalPhotoBean;
import com.valroza.doctorv3.presenter.PhotoSelectPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends BaseCommonAdapter<LocalPhotoBean> {
    /**
     * Order matters: a photo's index in this list plus one is the number drawn on its badge.
     */
    private ArrayList<LocalPhotoBean> selectPhotoBeans;
    private BaseView baseView;
    private RecyclerView recyclerView;
    private PhotoSelectPresenter presenter;
    /**
     * The value 1 switches every branch below to single-select mode.
     */
    private int selectcountNum = 9;

    public PhotoSelectAdapter(List<LocalPhotoBean> list, int selectcountNum) {
        super(list, R.layout.layout_photo_select_item);
        selectPhotoBeans = new ArrayList<LocalPhotoBean>();
        // Stable IDs let RecyclerView keep holders matched to items across refreshes.
        setHasStableIds(true);
        this.selectcountNum = selectcountNum;
    }

    @Override
    protected void onNext(RecyclerHolder holder, LocalPhotoBean bean, int position) {
        FrameLayout item_container = (FrameLayout) holder.itemView.findViewById(R.id.item_container);
        ImageView item_photo = (ImageView) holder.itemView.findViewById(R.id.item_photo);
        TextView item_select_count = holder.itemView.findViewById(R.id.item_select_count);
        ImageView item_single = holder.itemView.findViewById(R.id.item_single);
        RelativeLayout select_status_container = holder.itemView.findViewById(R.id.select_status_container);
        if (selectcountNum == 1) {
            item_single.setVisibility(View.VISIBLE);
            item_select_count.setVisibility(View.GONE);
        } else {
            item_single.setVisibility(View.GONE);
            item_select_count.setVisibility(View.VISIBLE);
        }
        // The path cached in the view tag skips a Glide reload when a recycled holder is rebound
        // to the same photo, which avoids flicker on every refresh.
        if (!bean.getImgPath().equals(item_photo.getTag(R.id.item_photo))) {
            Glide.with(item_photo).load(bean.getImgPath())
                    .override(DimenUtil.dp2px(100), DimenUtil.dp2px(100)).into(item_photo);
            item_photo.setTag(R.id.item_photo, bean.getImgPath());
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) item_photo.getLayoutParams();
        // Four cells share the screen width minus a 3dp gap, with integer division. For example, a
        // 1080px-wide screen at density 3 gives (1080 − 9) / 4 = 267px, and the height copies this
        // for a square cell.
        layoutParams.width = (ScreenUtils.getScreenWidth(holder.itemView.getContext()) - DimenUtil.dp2px(3)) / 4;
        layoutParams.height = layoutParams.width;
        item_photo.setLayoutParams(layoutParams);


        if (selectPhotoBeans.contains(bean)) {
            item_select_count.setText((selectPhotoBeans.indexOf(bean) + 1) + "");
            item_select_count.setSelected(true);
            item_single.setSelected(true);
        } else {
            item_select_count.setText("");
            item_select_count.setSelected(false);
            item_single.setSelected(false);
        }

        select_status_container.setOnClickListener(v -> {
            if (selectPhotoBeans.contains(bean)) {
                selectPhotoBeans.remove(bean);
            } else {
                // Clearing first in single mode means the size check below always passes, so a new
                // tap replaces the old choice instead of hitting the limit.
                if (selectcountNum == 1) {
                    selectPhotoBeans.clear();
                }
                if (selectPhotoBeans.size() < selectcountNum) {
                    selectPhotoBeans.add(bean);
                } else {
                    // This branch dereferences presenter, so setPresenter must be called before
                    // users can reach the limit.
                    presenter.getView().showTextHint("每次最多选择" + selectcountNum + "张图片");
                }
            }
            if (null != baseView) {
                baseView.refreshRecycler(recyclerView);
            }
            if (null != itemListener) {
                // selectCount is the size after the change, so listeners can update a counter
                // directly.
                itemListener.onClickPhotoItem(bean, position, selectPhotoBeans.size());
            }
        });
        item_container.setOnClickListener(new ClickProxy(v -> {
            // In single mode a tap on the photo behaves like the status toggle; in multi mode it
            // leaves the selection untouched and hands the full data and the current selection to
            // onLookPhotoItem.
            if (selectcountNum == 1) {
                if (selectPhotoBeans.contains(bean)) {
                    selectPhotoBeans.remove(bean);
                } else {
                    selectPhotoBeans.clear();
                    selectPhotoBeans.add(bean);
                }
                if (null != baseView) {
                    baseView.refreshRecycler(recyclerView);
                }
                if (null != itemListener) {
                    itemListener.onClickPhotoItem(bean, position, selectPhotoBeans.size());
                }
            } else {
                if (null != itemListener) {
                    itemListener.onLookPhotoItem(bean, position, getData(), selectPhotoBeans);
                }
            }

        }));
    }

    public void setBaseView(BaseView baseView) {
        this.baseView = baseView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The adapter keeps the given list itself, so later clicks mutate the caller's list in place.
     */
    public void setSelectPhotoBeans(ArrayList<LocalPhotoBean> selectPhotoBeans) {
        this.selectPhotoBeans = selectPhotoBeans;
    }

    public ArrayList<LocalPhotoBean> getSelectPhotoBeans() {
        return selectPhotoBeans;
    }

    /**
     * Only empties the list; the grid keeps showing old badges until it is refreshed.
     */
    public void clearSelectPhoto() {
        selectPhotoBeans.clear();
    }

    private ClickPhotoItemListener itemListener;

    public void setItemListener(ClickPhotoItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setPresenter(PhotoSelectPresenter presenter) {
        this.presenter = presenter;
    }

    public interface ClickPhotoItemListener {
        void onClickPhotoItem(LocalPhotoBean bean, int position, int selectCount);

        void onLookPhotoItem(LocalPhotoBean bean, int position, List<LocalPhotoBean> mLocalData, List<LocalPhotoBean> selectPhotoBeans);
    }
}
