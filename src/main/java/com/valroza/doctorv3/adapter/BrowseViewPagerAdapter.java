/*
 * Pages through photos by path, loading one PhotoView per page with Glide. A tap on a photo is
 * sent to the presenter with that photo's bean and position, so the presenter must be set before
 * the user taps.
 */
package com.valroza.doctorv3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BrowsePhotoBean;
import com.valroza.doctorv3.presenter.BrowsePhotoPresenter;

import java.util.List;

public class BrowseViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<BrowsePhotoBean> imgDatas;

    private BrowsePhotoPresenter presenter;

    public BrowseViewPagerAdapter(Context context, List<BrowsePhotoBean> imgDatas) {
        this.context = context;
        this.imgDatas = imgDatas;
    }

    @Override
    public int getCount() {
        return imgDatas.size();
    }

    /**
     * Without a getItemPosition override, the default keeps existing pages on
     * notifyDataSetChanged, so pages already built are not redrawn for changed items.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_photo_img, container, false);
        PhotoView imageView = rootView.findViewById(R.id.photo_view);

        // The PhotoView itself is added and returned, so the page object, the container child and
        // the view removed in destroyItem are all the same view.
        container.addView(imageView);

        Glide.with(context).load(imgDatas.get(position).getPath()).into(imageView);
        // position is captured at creation, so a tap reports the bean and index the page was built
        // for.
        imageView.setOnClickListener(v1 -> presenter.clickImg(imgDatas.get(position), position));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setPresenter(BrowsePhotoPresenter presenter) {
        this.presenter = presenter;
    }
}
