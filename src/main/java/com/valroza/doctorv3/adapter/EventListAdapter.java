/*
 * Binds a diary list with two row types. Type 0 is a date header showing its date text, a record
 * count and a grey background when selected. Type 1 is an entry row with a title, description,
 * urgent marker and an optional thumbnail. Entry titles fall back to getEventShowTitle when the
 * event title is empty. The thumbnail and its video badge both come from the map returned by
 * getShowOutImg.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventBean;
import com.valroza.doctorv3.presenter.EventListPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.view.LineLinearLayout;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;
import java.util.Map;

/**
 * 日记
 */
public class EventListAdapter extends BaseCommonMultAdapter<EventBean> {
    private EventListPresenter presenter;

    public EventListAdapter(List<EventBean> data) {
        super(data);
        setHasStableIds(true);
    }

    @Override
    protected void onMult() {
        addMult(0, R.layout.item_event_title);
        addMult(1, R.layout.item_event_default);
    }

    @Override
    protected void onNext(RecyclerHolder holder, EventBean model, int position) {
        if (model.getMultType() == 0) {
            TextView contentTitle = (TextView) holder.getView(R.id.title_content);
            TextView tvCount = (TextView) holder.getView(R.id.tv_count);
            LineLinearLayout itemLayout = (LineLinearLayout) holder.getView(R.id.lll_container);
            contentTitle.setText(model.getEventDateContent());
            // A count of "3" is shown as "3条记录"; an empty or null count leaves the label blank.
            tvCount.setText(TextUtils.isEmpty(model.getEqualDateCount()) ? "" : model.getEqualDateCount() + "条记录");
            // A selected header uses gray_f5 for both its normal and pressed colours, and an
            // unselected one uses white for both. Pressing a header therefore never changes its
            // colour.
            if (model.isSelectTitle()) {
                itemLayout.setmBgColorPress(ContextCompat.getColor(BaseApplication.instance, R.color.gray_f5));
                itemLayout.setmBgColorNormal(ContextCompat.getColor(BaseApplication.instance, R.color.gray_f5));
            } else {
                itemLayout.setmBgColorPress(ContextCompat.getColor(BaseApplication.instance, R.color.white));
                itemLayout.setmBgColorNormal(ContextCompat.getColor(BaseApplication.instance, R.color.white));
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
            // The first row gets no top margin. Any header further down gets 10dp above it to set
            // it apart from the entries before it.
            if (position == 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, DimenUtil.dp2px(10), 0, 0);
            }
            itemLayout.setLayoutParams(layoutParams);
        } else {
            TextView contentTitle = (TextView) holder.getView(R.id.event_title);
            TextView contentDesc = (TextView) holder.getView(R.id.event_desc);
            ImageView contentImg = (ImageView) holder.getView(R.id.event_img);
            ImageView tvVideoTag = (ImageView) holder.getView(R.id.event_video_tag);
            ImageView ivImport = (ImageView) holder.getView(R.id.iv_import);
            RelativeLayout rvImgContainer = (RelativeLayout) holder.getView(R.id.rv_img_container);
            // An empty or null event title falls back to the generated show title.
            if (TextUtils.isEmpty(model.getEvent_title())) {
                contentTitle.setText(model.getEventShowTitle());
            } else {
                contentTitle.setText(model.getEvent_title());
            }
            // INVISIBLE keeps the icon's space, so titles line up the same on urgent and normal
            // rows.
            if (model.isUrgentEvent()) {
                ivImport.setVisibility(View.VISIBLE);
            } else {
                ivImport.setVisibility(View.INVISIBLE);
            }
            contentDesc.setText(model.getDesc());
            Map<String, String> map = model.getShowOutImg();
            // The thumbnail area is shown only when the map exists and has a "type" value; its
            // "img" value is used as the image URL.
            if (map != null && (map.get("type") != null)) {
                rvImgContainer.setVisibility(View.VISIBLE);
                String img_one = map.get("img");
                String img_type = map.get("type");
                // The tag holds the URL already loaded, so rebinding the same entry does not
                // reload the rounded image.
                if (!img_one.equals(contentImg.getTag(R.id.event_img))) {
                    GlideUtil.loadRoundPic(contentImg, img_one, R.mipmap.default_photo, R.mipmap.default_photo, 3);
                    contentImg.setTag(R.id.event_img, img_one);
                }
                // Type "1" hides the video badge; any other type value shows it.
                if ("1".equals(img_type)) {
                    tvVideoTag.setVisibility(View.GONE);
                } else {
                    tvVideoTag.setVisibility(View.VISIBLE);
                }
            } else {
                rvImgContainer.setVisibility(View.GONE);
            }
            // Returning false reports the long press as not consumed.
            holder.getView(R.id.item_container).setOnLongClickListener(v -> {
                return false;
            });
            holder.getView(R.id.item_container).setOnClickListener(new ClickProxy(v -> {
            }));
        }
    }

    public void setPresenter(EventListPresenter presenter) {
        this.presenter = presenter;
    }
}
