/*
 * Pages through inspection images, decoding each into a bitmap that the RoutePhotoView stores and
 * shows. The presenter must be set before pages are built, because it supplies each image path and
 * receives taps. setPrimaryItem records the shown page's photo view for getCurrentImageView, and
 * getImgDatas exposes the list behind the pages.
 */
package com.valroza.doctorv3.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.presenter.InspectionPicBrowserPresenter;
import com.valroza.doctorv3.widget.RoutePhotoView;

import java.util.List;

public class BrowseInspectionPicAdapter extends PagerAdapter {
    private Context context;
    private List<InspectionFileUploadBean> imgDatas;
    private RoutePhotoView currentImageView;
    private InspectionPicBrowserPresenter presenter;

    public BrowseInspectionPicAdapter(Context context, List<InspectionFileUploadBean> imgDatas) {
        this.context = context;
        this.imgDatas = imgDatas;
    }

    @Override
    public int getCount() {
        return imgDatas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page rebuild on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_photo_img, container, false);
        RoutePhotoView imageView = rootView.findViewById(R.id.photo_view);

        container.addView(rootView);

        // A view already holding a bitmap shows it directly. Otherwise Glide decodes the image,
        // and the target both stores the bitmap with setBitmap and displays it.
        if (imageView.getBitmap() == null)
            Glide.with(context)
                    .asBitmap()
                    .load(presenter.getView().getImagePath(imgDatas.get(position).url))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imageView.setBitmap(resource);
                            imageView.setImageBitmap(resource);
                        }
                    });
        else {
            imageView.showImgFromBitmap(imageView.getBitmap());
        }
        rootView.setOnClickListener(v -> {
            presenter.clickImgs();
        });
        // The photo view, not the root, is returned, which is why setPrimaryItem can cast the page
        // object to RoutePhotoView.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentImageView = (RoutePhotoView) object;
    }


    public void setPresenter(InspectionPicBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    public List<InspectionFileUploadBean> getImgDatas() {
        return imgDatas;
    }

    public RoutePhotoView getCurrentImageView() {
        return currentImageView;
    }

}
