/*
 * Binds LinkFriendBean rows into item_link_friend. Each row shows a nick, a subtitle, a circular
 * avatar and a send button. The button's look depends on the mode set through setmType and on the
 * isLink flag given at construction. Taps on the button reach listeners through the base adapter's
 * child-click registration done in the constructor.
 */
package com.valroza.doctorv3.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.LinkFriendBean;
import com.valroza.doctorv3.util.GetTimeAgo;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;
import com.allaria.library.common.ext.CommExtKt;

public class LinkPatientAdapter extends BaseQuickAdapter<LinkFriendBean, BaseViewHolder> {

    /**
     * Selects the row mode. 1 shows a relative time and the orange button label. 2 shows the
     * invitation state. Any other value leaves the button's text and color as the layout or a
     * previous bind left them.
     */
    private int mType;
    private boolean isLink = false;

    public LinkPatientAdapter(boolean isLink) {
        super(R.layout.item_link_friend);
        this.isLink = isLink;
        addChildClickViewIds(R.id.btn_send);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LinkFriendBean model) {
        if (model == null)
            return;
        helper.setText(R.id.patient_name, model.getNick());
        // In mode 1 the subtitle is the model's time turned into a timestamp and then into a
        // relative time. Otherwise user type "1" shows the hospital and any other type shows
        // getOtherShowMsg.
        helper.setText(R.id.operation_length, mType == 1 ? GetTimeAgo.getTimeAgo(DateUtil.date2TimeStamp(model.getTime())) : (model.getUser_type().equals("1") ? model.getHospital() : model.getOtherShowMsg()));
        ImageView patient_head = (ImageView) helper.getView(R.id.patient_head);
        RoundTextView roundTextView = (RoundTextView) helper.getView(R.id.btn_send);
        if (mType == 1) {
            roundTextView.getDelegate().setBackgroundColor(CommExtKt.getColorExt(R.color.color_FA6400));
            roundTextView.setText("接受");
        } else if (mType == 2 && !isLink) {
            if (model.isLinkMicing()) {
                roundTextView.getDelegate().setBackgroundColor(CommExtKt.getColorExt(R.color.showlive_color_tab_normal));
                roundTextView.setText("连麦中...");
            } else {
                roundTextView.getDelegate().setBackgroundColor(CommExtKt.getColorExt(R.color.colorPrimary));
                roundTextView.setText("邀请连麦");
            }
        }
        // isLink hides the button whatever the mode, so the styling above is only seen when isLink
        // is false.
        roundTextView.setVisibility(isLink ? View.GONE : View.VISIBLE);
        GlideUtil.loadCirclePic(patient_head, model.getIcon(), R.mipmap.patient_avatar);
    }

    public void setmType(int mType) {
        this.mType = mType;
    }
}
