/*
 * Pages through chat media messages, building each page from the message's JSON content. Video
 * items get a player page with a thumbnail, and all other items get a zoomable photo page. Long
 * presses and image taps go to the presenter, which must be set through setPresenter before any
 * video page is built, since the thumbnail path comes from it. setPrimaryItem records the shown
 * page's root view for getmCurrentView.
 */
package com.valroza.doctorv3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.cos.ChatFileUploadBean;
import com.valroza.doctorv3.presenter.BrowseChatPicPresenter;
import com.valroza.doctorv3.widget.RoutePhotoView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.table.MsgContent;

import java.util.List;

public class BrowseChatPicAdapter extends PagerAdapter {
    private Context context;
    private List<MsgContent.MessagesBean.MsgItemBean> imgDatas;
    private View mCurrentView;
    private BrowseChatPicPresenter presenter;

    public BrowseChatPicAdapter(Context context, List<MsgContent.MessagesBean.MsgItemBean> imgDatas) {
        this.context = context;
        this.imgDatas = imgDatas;
    }

    @Override
    public int getCount() {
        return imgDatas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so the pages
        // follow list changes at the cost of inflating them again.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (imgDatas.get(position).isVideo()) {
            //视频
            View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_video_play, container, false);
            JzvdStd videoView = rootView.findViewById(R.id.video_play);
            container.addView(rootView);
            ChatFileUploadBean videoBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, imgDatas.get(position).getJson_message_content());
            videoView.setUp(videoBean.getAllUrl(), "");
            // The video plays from getAllUrl, while its thumbnail is resolved from video_pic
            // through the presenter's view.
            Glide.with(context).load(presenter.getView().getImagePath(videoBean.video_pic)).into(videoView.thumbImageView);
            videoView.fullscreenButton.setVisibility(View.GONE);
            // The video listener returns true and consumes the long press. The photo page's
            // listener returns false and leaves the event unconsumed.
            videoView.setLongClickListener(v -> {
                //处理长按自定义事件
                presenter.onLongClickVideo(imgDatas.get(position));
                return true;
            });
            return rootView;
        } else {
            //图片
            View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_photo_img, container, false);
            RoutePhotoView imageView = rootView.findViewById(R.id.photo_view);
            container.addView(rootView);
            ChatFileUploadBean uploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, imgDatas.get(position).getJson_message_content());
            Glide.with(context).load(uploadBean.getAllUrl()).into(imageView);
            rootView.setOnLongClickListener(v -> {
                //处理长按自定义事件
                presenter.onLongClickPic(imgDatas.get(position));
                return false;
            });
            rootView.setOnClickListener(v -> {
                presenter.clickImgs();
            });
            return rootView;
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // object is the root view returned by instantiateItem, so this cast holds.
        mCurrentView = (View) object;
    }

    public View getmCurrentView() {
        return mCurrentView;
    }


    public void setPresenter(BrowseChatPicPresenter presenter) {
        this.presenter = presenter;
    }
}
