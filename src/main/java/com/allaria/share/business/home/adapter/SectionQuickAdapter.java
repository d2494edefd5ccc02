/*
 * Fills a list of live sessions split into sections: header rows show a text title, and normal
 * rows show one LiveInfo with its title, time, presenter, cover and a count and badge for its
 * state. The base adapter calls convertHeader or convert for each item, and rows are reused, so
 * each branch sets the views it needs again. The string live_type picks one of three states, and a
 * separate remind flag picks the button image for upcoming sessions.
 */
package com.allaria.share.business.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.bean.MySection;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.db.DBManager;
import com.allaria.share.R;
import com.allaria.share.bean.LiveInfo;

public class SectionQuickAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    public SectionQuickAdapter() {

        // The header layout goes to the base constructor, and normal rows get their own layout
        // right after.
        super(R.layout.def_section_head);
        setNormalLayout(R.layout.item_live);
        // Clicks on these child views go to the adapter's child-click listener instead of the row
        // click, so the host handles "more" and the badge button.
        addChildClickViewIds(R.id.more, R.id.iv_sign);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MySection item) {
        // A header whose object is not a String keeps whatever text its reused view last had.
        if (item.getObject() instanceof String) {
            helper.setText(R.id.header, (String) item.getObject());
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MySection mySection) {
        // This cast assumes every non-header section holds a LiveInfo; any other object throws
        // ClassCastException.
        LiveInfo liveInfo = (LiveInfo) mySection.getObject();
        baseViewHolder.setText(R.id.tv_title, liveInfo.getTitle())
                .setText(R.id.tv_time, liveInfo.getLive_time())
                .setText(R.id.tv_owner, String.format("主讲人：%s", liveInfo.getOwner_name()));
        GlideUtil.loadPic((ImageView) baseViewHolder.getView(R.id.iv_live_bg), liveInfo.getCover(), R.mipmap.zwt_icon_zfx_share);

        String type = liveInfo.getLive_type();
        // Switching on a String throws NullPointerException when the type is null. Values other
        // than "1", "2" and "3" leave the reused row's count, images and visibility as the last
        // binding set them.
        switch (type) {
            case "1"://直播中
                // Integer.valueOf throws NumberFormatException when the viewer count is not a
                // whole number.
                baseViewHolder.setText(R.id.tv_nums, String.format("%s人观看", formatNumber(Integer.valueOf(liveInfo.getLooked_num()))));
                baseViewHolder.setImageResource(R.id.iv, R.mipmap.share_icon_zb_zbz_bg);
                baseViewHolder.setGone(R.id.iv_sign, true).setVisible(R.id.tv_time, true);
                break;
            case "2"://即将开播
                // Converts a full timestamp to month-day hour:minute and drops the year and
                // seconds.
                baseViewHolder.setText(R.id.tv_nums, String.format("%s", DateUtil.changeDateFormat(liveInfo.getLive_time(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")));
                baseViewHolder.setVisible(R.id.iv_sign, true).setGone(R.id.tv_time, true);
                baseViewHolder.setImageResource(R.id.iv, R.mipmap.share_icon_zb_zbyg_bg);
                // If the current user owns the session, the badge shows the start image and the
                // remind flag is ignored. A null owner throws here.
                if (liveInfo.getOwner().equals(DBManager.getInstance().getUserInfo().getUserId())) {
                    baseViewHolder.setImageResource(R.id.iv_sign, R.mipmap.share_icon_zb_zbyg_ljkb_bg);
                } else {
                    String isRemind = liveInfo.getRemind();//0未提醒 1以提醒
                    // A remind value other than "0" or "1" leaves the badge image unchanged from
                    // earlier use.
                    switch (isRemind) {
                        case "0"://提醒我
                            baseViewHolder.setImageResource(R.id.iv_sign, R.mipmap.share_icon_zb_zbyg_txw_bg);
                            break;
                        case "1"://取消提醒
                            baseViewHolder.setImageResource(R.id.iv_sign, R.mipmap.share_icon_zb_zbyg_qxtx_bg);
                            break;
                    }
                }
                break;
            case "3"://直播回放
                baseViewHolder.setText(R.id.tv_nums, String.format("%s人已看过", formatNumber(Integer.valueOf(liveInfo.getLooked_num()))));
                baseViewHolder.setImageResource(R.id.iv, R.mipmap.share_icon_zb_zbhf_bg);
                baseViewHolder.setGone(R.id.iv_sign, true).setVisible(R.id.tv_time, true);
                break;
        }
    }

    /**
     * Counts below 10000 are shown as they are. Larger counts are divided by 10000 with integer
     * division and get the 万 suffix, so the remainder is cut off: 25800 becomes "2万".
     */
    private String formatNumber(int num) {
        if (num < 10000) return num + "";
        else
            return num / 10_000 + "万";
    }
}
