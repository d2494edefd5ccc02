/*
 * Pages through chat records holding media, preferring files already on the device. Each page
 * parses the record's JSON content. For a video it sets up a player and thumbnail, and for
 * anything else it shows a zoomable photo. A local path is used only when it is set and the file
 * exists; otherwise the remote URL is loaded. The presenter must be set before pages are built,
 * because it resolves thumbnail paths and receives long presses and taps.
 */
package com.valroza.doctorv3.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.cos.ChatFileUploadBean;
import com.valroza.doctorv3.presenter.BrowseEventPicPresenter;
import com.valroza.doctorv3.widget.RoutePhotoView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.table.Chat;

import java.io.File;
import java.util.List;

public class BrowseEventPicAdapter extends PagerAdapter {
    private Context context;
    private List<Chat> imgDatas;
    private View mCurrentView;
    private BrowseEventPicPresenter presenter;

    public BrowseEventPicAdapter(Context context, List<Chat> imgDatas) {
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
        if (imgDatas.get(position).isVideo()) {
            //视频
            View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_video_play, container, false);
            JzvdStd videoView = rootView.findViewById(R.id.video_play);
            container.addView(rootView);
            ChatFileUploadBean videoBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, imgDatas.get(position).getJson_message_content());
            // There are three cases. With no local path, the player uses the remote URL. With a
            // local path whose file exists, it uses the local file. With a local path whose file
            // is gone, it falls back to the remote URL.
            if (TextUtils.isEmpty(videoBean.localPath)) {
                videoView.setUp(videoBean.getAllUrl(), "");
            } else {
                if (new File(videoBean.localPath).exists()) {
                    videoView.setUp(videoBean.localPath, "");
                } else {
                    videoView.setUp(videoBean.getAllUrl(), "");
                }
            }
            // The thumbnail follows the same rule. videoPicLocalPath is used when it is set and
            // the file is present. Otherwise the image path is derived from video_pic through the
            // presenter's view.
            if (TextUtils.isEmpty(videoBean.videoPicLocalPath)) {
                Glide.with(context).load(presenter.getView().getImagePath(videoBean.video_pic)).into(videoView.thumbImageView);
            } else {
                if (new File(videoBean.videoPicLocalPath).exists()) {
                    Glide.with(context).load(videoBean.videoPicLocalPath).into(videoView.thumbImageView);
                } else {
                    Glide.with(context).load(presenter.getView().getImagePath(videoBean.video_pic)).into(videoView.thumbImageView);
                }
            }
            videoView.fullscreenButton.setVisibility(View.GONE);
            // The player's long-press listener returns true and consumes the event, unlike the
            // photo page's listener below.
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
            // The photo uses the same choice: the local file when its path is set and the file
            // exists, otherwise getAllUrl.
            if (TextUtils.isEmpty(uploadBean.localPath)) {
                Glide.with(context).load(uploadBean.getAllUrl()).into(imageView);
            } else {
                if (new File(uploadBean.localPath).exists()) {
                    Glide.with(context).load(uploadBean.localPath).into(imageView);
                } else {
                    Glide.with(context).load(uploadBean.getAllUrl()).into(imageView);
                }
            }
            rootView.setOnLongClickListener(v -> {
                //处理长按自定义事件
                presenter.onLongClickPic(imgDatas.get(position));
                return false;
            });
            rootView.setOnClickListener(v -> presenter.clickImgs());
            return rootView;
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // object is the root view returned by instantiateItem.
        mCurrentView = (View) object;
    }

    public View getmCurrentView() {
        return mCurrentView;
    }


    public void setPresenter(BrowseEventPicPresenter presenter) {
        this.presenter = presenter;
    }
}
