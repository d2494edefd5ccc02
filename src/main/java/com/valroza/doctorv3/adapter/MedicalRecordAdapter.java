/*
 * Lists medical records. Each MedicalRecordBean row shows a hospital, an optional title, a date,
 * content and a horizontal strip of images fed by a nested PicAdapter. Taps on the row container
 * or the image strip pass the bean to the single ClickItemListener given to setListener. That
 * listener is read at click time, so setting it after binding still takes effect. PicAdapter makes
 * each thumbnail a square one fifth of the reduced screen width and skips reloading when the view
 * already holds the same URL.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.MedicalRecordBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.view.LineLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordAdapter extends BaseCommonAdapter<MedicalRecordBean> {

    public MedicalRecordAdapter(List<MedicalRecordBean> datas) {
        super(datas, R.layout.item_medical_record);
    }

    @Override
    protected void onNext(RecyclerHolder holder, final MedicalRecordBean bean, int position) {
        LinearLayout containerView = (LinearLayout) holder.getView(R.id.item_container);
        LineLinearLayout horImgContainer = (LineLinearLayout) holder.getView(R.id.record_img_container);
        TextView nameView = (TextView) holder.getView(R.id.hospital_name);
        TextView typeView = (TextView) holder.getView(R.id.record_class);
        TextView timeView = (TextView) holder.getView(R.id.record_date);
        TextView descView = (TextView) holder.getView(R.id.record_desc);
        RecyclerView horList = (RecyclerView) holder.getView(R.id.record_img_list);
        nameView.setText(TextUtils.isEmpty(bean.getHospital_name()) ? "" : bean.getHospital_name());
        if (TextUtils.isEmpty(bean.getMedical_title())) {
            typeView.setText("");
            typeView.setVisibility(View.GONE);
        } else {
            typeView.setText(bean.getMedical_title());
            typeView.setVisibility(View.VISIBLE);
        }
        // Only the first ten characters of the stored date are shown, so for a value that starts
        // with the date, any time part is dropped. A non-empty value shorter than ten characters
        // makes substring throw StringIndexOutOfBoundsException.
        timeView.setText(TextUtils.isEmpty(bean.getMedical_history_date()) ? "" : bean.getMedical_history_date().substring(0, 10));
        descView.setText(!TextUtils.isEmpty(bean.getContent()) ? bean.getContent() : "");
        // A new layout manager and a new PicAdapter are made on every bind, so the strip holds
        // only this bean's images. The bean's picture list is added into picDatas rather than
        // handed over directly.
        CrashLinearLayoutManager horLinearManager = new CrashLinearLayoutManager(horList.getContext());
        horLinearManager.setOrientation(RecyclerView.HORIZONTAL);
        horList.setLayoutManager(horLinearManager);
        List<String> picDatas = new ArrayList<>();
        PicAdapter constitutionAdapter = new PicAdapter(picDatas);
        // Null and empty picture lists both hide the container. An adapter is still set in both
        // branches, so the strip does not keep a previous row's adapter.
        if (bean.getJson_pic() == null) {
            horImgContainer.setVisibility(View.GONE);
            horList.setAdapter(constitutionAdapter);
        } else {
            List<String> tmp = bean.getJson_pic();
            picDatas.addAll(tmp);
            horList.setAdapter(constitutionAdapter);
            if (tmp.size() == 0) {
                horImgContainer.setVisibility(View.GONE);
            } else {
                horImgContainer.setVisibility(View.VISIBLE);
            }
        }
        // The container and the image strip call the same callback with the same bean, so the
        // listener cannot tell which one was tapped.
        containerView.setOnClickListener(new ClickProxy(v -> {
            if (listener != null) {
                listener.onClick(bean);
            }
        }));
        horList.setOnClickListener(new ClickProxy(v -> {
            if (listener != null) {
                listener.onClick(bean);
            }
        }));
    }

    private ClickItemListener listener;

    public void setListener(ClickItemListener listener) {
        this.listener = listener;
    }

    public interface ClickItemListener {
        void onClick(MedicalRecordBean bean);
    }

    static class PicAdapter extends BaseCommonAdapter<String> {

        public PicAdapter(List<String> datas) {
            super(datas, R.layout.item_img);
            setHasStableIds(true);
        }

        @Override
        protected void onNext(RecyclerHolder holder, String t, int position) {
            ImageView itemImg = (ImageView) holder.getView(R.id.item_img);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemImg.getLayoutParams();
            // Width is (screen width − 70dp) / 5 computed as a double and then truncated, and the
            // height copies it so cells are square. For example, a 1080px screen where 70dp is
            // 210px gives 870 / 5 = 174px.
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth(itemImg.getContext()) - DimenUtil.dp2px(70)) / 5.0);
            layoutParams.height = layoutParams.width;
            // Only items after the first get a 2dp left gap. The first item's margins are reset
            // explicitly because holders are recycled.
            if (position > 0) {
                layoutParams.setMargins(DimenUtil.dip2px(2), 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            itemImg.setLayoutParams(layoutParams);
            if (TextUtils.isEmpty(t)) {
                itemImg.setImageResource(R.mipmap.default_photo);
            } else {
                // A URL stored in the view's tag under item_img skips the Glide request when the
                // recycled view already shows that image. An empty URL shows the default photo
                // instead.
                if (!t.equals(itemImg.getTag(R.id.item_img))) {
                    Glide.with(itemImg).load(t)
                            .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                            .placeholder(R.mipmap.default_photo)
                            .centerCrop()
                            .error(R.mipmap.default_photo)
                            .into(itemImg);
                    itemImg.setTag(R.id.item_img, t);
                }
            }
        }
    }
}
