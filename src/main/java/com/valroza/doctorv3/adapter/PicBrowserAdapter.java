/*
 * Serves a ViewPager of full-size images built from RoutPicBean entries. Each page inflates a
 * RoutePhotoView, which shows either the entry's URL resolved through the presenter's view or a
 * placeholder when the URL is empty. A second Glide request delivers the same image as a Bitmap
 * and stores it in the view. Long press and tap go to the presenter, so setPresenter must come
 * before pages are created. setPrimaryItem tracks the page on screen for getCurrentImageView.
 */
package com.valroza.doctorv3.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.RoutPicBean;
import com.valroza.doctorv3.presenter.PicBrowserPresenter;
import com.valroza.doctorv3.widget.RoutePhotoView;

import java.util.List;

public class PicBrowserAdapter extends PagerAdapter {
    private List<RoutPicBean> imgDatas;
    private PicBrowserPresenter presenter;
    private Context context;
    private RoutePhotoView currentImageView;

    public PicBrowserAdapter(Context context, List<RoutPicBean> imgDatas) {
        this.context = context;
        this.imgDatas = imgDatas;
    }

    @Override
    public int getCount() {
        return imgDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_photo_img, container, false);
        final RoutePhotoView imageView = view.findViewById(R.id.photo_view);
        container.addView(view);
        // When the view already holds a bitmap, it is redrawn from that instead of loading again.
        if (imageView.getBitmap() == null) {
            if (TextUtils.isEmpty(imgDatas.get(position).url)) {
                // An empty-holder value of 0 means none was set, so the app's default_photo
                // resource is used.
                int empty = imgDatas.get(position).getEmptyHolder() == 0 ? R.mipmap.default_photo : imgDatas.get(position).getEmptyHolder();
                Glide.with(context).load(empty).into(imageView);
                // Besides the first load into the view, this second request fetches the same
                // source as a Bitmap and keeps it in the view through setBitmap.
                Glide.with(context)
                        .asBitmap()
                        .load(empty)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageView.setBitmap(resource);
                            }
                        });
            } else {
                // The path passed to Glide is whatever the presenter's view builds from the
                // entry's url.
                Glide.with(context).load(presenter.getView().getImagePath(imgDatas.get(position).url)).into(imageView);
                Glide.with(context)
                        .asBitmap()
                        .load(presenter.getView().getImagePath(imgDatas.get(position).url))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageView.setBitmap(resource);
                            }
                        });
            }
        } else {
            imageView.showImgFromBitmap(imageView.getBitmap());
        }
        view.setOnLongClickListener(v -> {
            presenter.showPicMenuDialog(position);
            // Returning true consumes the long press, so no click follows on release.
            return true;
        });
        view.setOnClickListener(v -> {
            presenter.clickImgs();

        });
        // The returned object is what isViewFromObject compares against the pager's child views
        // and what destroyItem removes.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated on every primary-page change, so it always points to the page the user is
        // viewing.
        currentImageView = (RoutePhotoView) object;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setPresenter(PicBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    public List<RoutPicBean> getImgDatas() {
        return imgDatas;
    }

    public RoutePhotoView getCurrentImageView() {
        return currentImageView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as POSITION_NONE makes notifyDataSetChanged destroy and rebuild all
        // pages, so edits to imgDatas take effect.
        return POSITION_NONE;
    }
}
