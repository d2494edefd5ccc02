package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.OperatingBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders one card per operation record: a numbered title built from the patient name, dates and
 * text fields, a vessel summary derived from two vessel strings, and a horizontal strip of up to
 * five attachment thumbnails. A nested PicAdapter draws that strip. The only outward event is a
 * tap on the card, passed to ClickItemListener. setPatientName must be called before binding,
 * because the title reads the field as it is.
 */
public class OperatingListAdapter extends BaseCommonAdapter<OperatingBean> {

    private OperatingListAdapter.ClickItemListener itemListener;

    /**
     * When this is still null at bind time, Java string concatenation writes the text "null" into
     * each title.
     */
    private String patientName;

    public OperatingListAdapter(List<OperatingBean> list) {
        super(list, R.layout.item_operting_info);
    }

    @Override
    protected void onNext(final RecyclerHolder holder, final OperatingBean data, int position) {
        LinearLayout itemContainer = holder.getView(R.id.item_container);
        TextView title_view = holder.getView(R.id.title_view);
        TextView option_date = holder.getView(R.id.option_date);
        TextView main_doctor = holder.getView(R.id.main_doctor);
        TextView one_doctor = holder.getView(R.id.one_doctor);
        TextView two_doctor = holder.getView(R.id.two_doctor);
        TextView three_doctor = holder.getView(R.id.three_doctor);
        TextView other_content = holder.getView(R.id.other_content);
        RecyclerView pic_list_view = holder.getView(R.id.pic_list_view);

        // Records are numbered from their list position, so the first row is titled as operation
        // 1.
        title_view.setText(patientName + "的第" + (position + 1) + "次手术信息");

        option_date.setText(TextUtils.isEmpty(data.getOperateDate()) ? "" : data.getOperateDate());

        // The main_doctor view shows the organ name and one_doctor shows the location; the view
        // ids do not match the fields they display.
        main_doctor.setText(TextUtils.isEmpty(data.getOrganName()) ? "" : data.getOrganName());

        one_doctor.setText(TextUtils.isEmpty(data.getLocation()) ? "" : data.getLocation());

        // Reduces two vessel descriptions to one label. If the arterial text contains "单" or "三",
        // the label depends only on whether the venous text contains "单". Otherwise a single
        // venous branch and "both double" are the two remaining outcomes. Example: arterial "双支",
        // venous "单支" fails the first test and hits the else-if, giving "静脉单支".
        String doubleSupport = "";
        if (data.getArterialVessel().contains("单") || data.getArterialVessel().contains("三")) {
            if (data.getVenousVessel().contains("单")) {
                doubleSupport = "无异常";
            } else {
                doubleSupport = "静脉双支";
            }
        } else if (data.getVenousVessel().contains("单")) {
            doubleSupport = "静脉单支";
        } else {
            doubleSupport = "都是双支";
        }

        two_doctor.setText(TextUtils.isEmpty(doubleSupport) ? "" : doubleSupport);

        three_doctor.setText(TextUtils.isEmpty(data.getMainKnifeDoctor()) ? "" : data.getMainKnifeDoctor());

        other_content.setText(TextUtils.isEmpty(data.getExceptionalCase()) ? "" : data.getExceptionalCase());

        // A new non-scrolling horizontal layout manager is installed on every bind, so a recycled
        // row never keeps a previous manager's scroll state.
        CrashLinearLayoutManager crashManager = new CrashLinearLayoutManager(pic_list_view.getContext());
        crashManager.setScrollEnabled(false);
        crashManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pic_list_view.setLayoutManager(crashManager);

        // Videos are added before pictures, so when there are more than five attachments, videos
        // fill the first slots.
        List<BaseFileUploadBean> adapterList = new ArrayList<>();

        if (data.getVideoUrl() != null) {
            List<BaseFileUploadBean> videUrl = data.getVideoUrl();
            if (videUrl != null) {
                adapterList.addAll(videUrl);
            }
        }

        if (data.getPicUrl() != null) {
            List<BaseFileUploadBean> picUrl = data.getPicUrl(); //图片附件
            if (picUrl != null) {
                adapterList.addAll(picUrl);
            }
        }

        if (adapterList.size() == 0) {
            pic_list_view.setVisibility(View.GONE);
        } else {
            pic_list_view.setVisibility(View.VISIBLE);

            if (adapterList.size() > 5) {
                // Caps the strip at five thumbnails, matching the five-column width PicAdapter
                // computes; subList keeps the first five in order.
                adapterList = adapterList.subList(0, 5);
            }
        }

        // Set even when the list is empty and the strip is hidden, so the recycled RecyclerView
        // never shows the previous row's thumbnails.
        PicAdapter adapter = new PicAdapter(adapterList);
        pic_list_view.setAdapter(adapter);

        itemContainer.setOnClickListener(new ClickProxy(v -> {
            if (itemListener != null) {
                itemListener.onClick(data);
            }
        }));
    }


    /**
     * Draws one thumbnail per attachment, sized so five fit side by side. A video icon overlays
     * every item that is not a picture.
     */
    static class PicAdapter extends BaseCommonAdapter<BaseFileUploadBean> {

        public PicAdapter(List<BaseFileUploadBean> list) {
            super(list, R.layout.item_operating_pic);
            setHasStableIds(true);
        }

        @Override
        protected void onNext(RecyclerHolder holder, BaseFileUploadBean data, int position) {
            ImageView picView = holder.getView(R.id.pic_view);
            ImageView iconVideo = holder.getView(R.id.icon_video);
            RelativeLayout container = holder.getView(R.id.container);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();
            // Five cells share the screen width minus 72dp. For example, a 1080px screen at
            // density 3 gives (1080 - 216) / 5.0 = 172.8, truncated to 172px.
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth(container.getContext()) - DimenUtil.dp2px(72)) / 5.0);
            layoutParams.height = layoutParams.width;
            // Only cells after the first get a 2dp left gap, so the strip starts flush with its
            // container.
            if (position > 0) {
                layoutParams.setMargins(DimenUtil.dip2px(2), 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            container.setLayoutParams(layoutParams);

            if (TextUtils.isEmpty(data.url)) {
                picView.setImageResource(R.mipmap.default_photo);
            } else {
                String picUrl = "";

                //如果图片
                if (data.isPic()) {
                    picUrl = data.getAllUrl();
                } else if (data.isVideo()) { //如果视频
                    picUrl = data.getAllVideoPicUrl();
                }

                // Skips reloading when this view already shows the same URL; the URL is stored in
                // the view tag after each load.
                if (!picUrl.equals(picView.getTag(R.id.pic_view))) {
                    GlideUtil.loadRoundPic(picView, picUrl, R.mipmap.default_photo,
                            R.mipmap.default_photo, 3);
                    picView.setTag(R.id.pic_view, picUrl);
                }
            }

            // Tests isPic rather than isVideo, so any non-picture attachment, including an
            // empty-URL one, shows the video badge.
            if (data.isPic()) {
                iconVideo.setVisibility(View.GONE);
            } else {
                iconVideo.setVisibility(View.VISIBLE);
            }

        }

    }

    public void setItemListener(ClickItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ClickItemListener {
        void onClick(OperatingBean operatingBean);
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}
