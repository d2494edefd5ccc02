/*
 * Binds a sectioned event list in which header rows show a date and a record count from an
 * EventMutBean, and normal rows render one EventListNewBean with its title, its text or an
 * attachment tally, a thumbnail, and urgent and hidden markers. The base adapter routes header
 * sections to convertHeader and all other sections to convert, and both read their payload from
 * MySection.getObject(). Row taps and long presses are forwarded to the two callbacks, which are
 * read only when a gesture happens, so they can be set or replaced after rows are bound.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.google.gson.Gson;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.EventMutBean;
import com.valroza.doctorv3.bean.MySection;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.glide.GlideRoundTransform;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class EventQuickListAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> implements LoadMoreModule {

    private Function2<EventListNewBean, Integer, Void> clickCallBack;
    private Function2<EventListNewBean, Integer, Void> longClickCallBack;
    String key;

    /**
     * The header layout goes to the superclass and the layout for normal rows is set separately,
     * matching the two bind methods below.
     */
    public EventQuickListAdapter() {
        super(R.layout.item_event_header);
        setNormalLayout(R.layout.evnet_activity_list_item);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MySection item) {
        // A header whose payload is not an EventMutBean is left untouched and keeps whatever text
        // its recycled view last showed.
        if (item.getObject() instanceof EventMutBean) {
            EventMutBean mutBean = (EventMutBean) item.getObject();
            helper.setText(R.id.tv_date, mutBean.getEvent_date());
            helper.setText(R.id.tv_count, mutBean.getCount() + "条记录");
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MySection item) {
        // Normal rows must carry an EventListNewBean; any other payload fails this cast.
        EventListNewBean eventListBean = (EventListNewBean) item.getObject();
        holder.setText(R.id.tv_date, eventListBean.getEvent_date());

        View import_icon = holder.findView(R.id.iv_import);
        PorterShapeImageView porterShapeImageView = holder.findView(R.id.event_img);
        TextView tv_date = holder.findView(R.id.tv_date);

        ImageView event_video_tag = holder.findView(R.id.event_video_tag);
        ImageView iv_private = holder.findView(R.id.iv_eye);
        TextView tv_count = holder.findView(R.id.tv_count);
        tv_count.setText("" + eventListBean.getCount());
        porterShapeImageView.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        List<BaseFileUploadBean> fileBeanList = eventListBean.getFile_content();
        // Urgent events get the marker icon and a prefix on the title; the else branch hides the
        // icon again because the view may be recycled from an urgent row.
        if (eventListBean.isUrgentEvent()) {
            import_icon.setVisibility(View.VISIBLE);
            holder.setText(R.id.event_title, "特殊事件:" + eventListBean.getTitle());
        } else {
            holder.setText(R.id.event_title, eventListBean.getTitle());
            import_icon.setVisibility(View.GONE);
        }
        // Attachments with an empty type are skipped; type "2" counts as video and "1" as image,
        // but only when a URL is present. smallBean ends as the last typed attachment whether or
        // not it has a URL. For example, [image with URL, video with URL, type "1" without URL]
        // gives 1 image and 1 video, and no thumbnail because the last entry has no URL.
        int videoCount = 0;
        int imgCount = 0;
        BaseFileUploadBean smallBean = null;
        if (fileBeanList != null) {
            for (BaseFileUploadBean bean : fileBeanList) {
                if (TextUtils.isEmpty(bean.file_type)) {
                    continue;
                }
                if (bean.file_type.equals("2") && !TextUtils.isEmpty(bean.getUrl())) {
                    videoCount++;
                }
                if (bean.file_type.equals("1") && !TextUtils.isEmpty(bean.getUrl())) {
                    imgCount++;
                }
                smallBean = bean;
            }
        }
        // The description is first set to the content or a placeholder; the tally below overwrites
        // it whenever any image or video was counted.
        if (!TextUtils.isEmpty(eventListBean.getContent())) {
            holder.setText(R.id.event_desc, eventListBean.getContent());
        } else {
            holder.setText(R.id.event_desc, "无附件文本");
        }
        // With 2 images and 1 video this shows "2个图片 1个视频"; with only one kind, only that count is
        // shown.
        if (imgCount != 0 && videoCount != 0) {
            holder.setText(R.id.event_desc, imgCount + "个图片 " + videoCount + "个视频");
        } else if (imgCount != 0) {
            holder.setText(R.id.event_desc, imgCount + "个图片 ");
        } else if (videoCount != 0) {
            holder.setText(R.id.event_desc, videoCount + "个视频");
        }
        // The thumbnail appears only when the chosen attachment has a URL, and the play badge
        // shows for any type other than "1".
        if (smallBean != null && !TextUtils.isEmpty(smallBean.getUrl())) {

            RequestOptions options = new RequestOptions()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            options.transform(new GlideRoundTransform(getContext(), 3));

            RoundedCorners roundedCorner = new RoundedCorners(20);


            if ("1".equals(smallBean.file_type)) {
                event_video_tag.setVisibility(View.GONE);
            } else {
                event_video_tag.setVisibility(View.VISIBLE);
            }

            // The full URL is loaded with 20-pixel rounded corners, and the default photo is shown
            // if loading fails.
            Glide.with(porterShapeImageView)
                    .load(smallBean.getAllUrl())
                    .error(R.mipmap.default_photo)
                    .apply(RequestOptions.bitmapTransform(roundedCorner))
                    .into(porterShapeImageView);

            // The loaded URL is stored on the view under its own id so other code can read which
            // image the view holds.
            porterShapeImageView.setTag(R.id.event_img, smallBean.getAllUrl());
        } else {
            porterShapeImageView.setVisibility(View.GONE);
        }
        // A hide value of 0 makes the eye icon INVISIBLE rather than GONE, so the row layout keeps
        // its space.
        if (eventListBean.getHide() == 0) {
            iv_private.setVisibility(View.INVISIBLE);
        } else {
            iv_private.setVisibility(View.VISIBLE);
        }
        // The position is captured when the row is bound and is passed unchanged to both
        // callbacks.
        final int finalPosition = holder.getPosition();
        holder.getView(R.id.item_container).setOnClickListener(new ClickProxy(v -> {
            if (clickCallBack != null) {
                clickCallBack.invoke(eventListBean, finalPosition);
            }
        }));
        holder.getView(R.id.item_container).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickCallBack != null) {
                    longClickCallBack.invoke(eventListBean, finalPosition);
                }
                // Returning false leaves the long press unconsumed, so the platform may also
                // deliver the normal click when the finger lifts.
                return false;
            }
        });

    }

    public void setCallBack(Function2<EventListNewBean, Integer, Void> clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public void setLongClickCallBack(Function2<EventListNewBean, Integer, Void> longClickCallBack) {
        this.longClickCallBack = longClickCallBack;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
