/*
 * Binds review-reminder entries as rows showing the doctor's avatar, name and hospital, the
 * reminder date, the items to be checked, and an optional remark. Each bind clears or fills every
 * field, so recycled rows keep nothing from an earlier entry. A long press forwards the bean and
 * its bound position to a ListItemClickListener, if one is set. The avatar view caches the last
 * loaded icon in a tag so rebinding the same entry does not reload the image.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ReviewHintBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.ReviewDBBean;

import java.util.List;

/**
 * Description: 复查提醒列表adapter
 */

public class ReviewHintAdapter extends BaseCommonAdapter<ReviewHintBean> {
    private ListItemClickListener clickListener;

    public ReviewHintAdapter(List<ReviewHintBean> items) {
        super(items, R.layout.item_review_hint_new);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, ReviewHintBean reviewHintBean, int position) {
        ImageView ivHeader = (ImageView) holder.getView(R.id.iv_header);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvDept = (TextView) holder.getView(R.id.tv_hospital);
        TextView tvRemindTime = (TextView) holder.getView(R.id.tv_date);
        TextView tvReviewType = (TextView) holder.getView(R.id.tv_review_type);
        TextView tvOther = (TextView) holder.getView(R.id.tv_other);
        LinearLayout llOtherContainer = (LinearLayout) holder.getView(R.id.ll_other_container);

        // The user_header tag holds the icon last loaded into this view; the image is loaded and
        // the tag updated only when the icon differs.
        if (!reviewHintBean.getAllIcon().equals(ivHeader.getTag(R.id.user_header))) {
            GlideUtil.loadRoundPic(ivHeader, reviewHintBean.getAllIcon(), R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360);
            ivHeader.setTag(R.id.user_header, reviewHintBean.getAllIcon());
        }
        // The suffix is added only when a name exists; a null name gives an empty string rather
        // than a bare suffix.
        tvName.setText(reviewHintBean.getDoctor_name() == null ? "" : reviewHintBean.getDoctor_name() + "医生");
        tvDept.setText(reviewHintBean.getHospital_name() == null ? "" : reviewHintBean.getHospital_name());
        // Keeps only the first ten characters of the reminder date, so the value must be at least
        // ten characters long when present.
        tvRemindTime.setText(reviewHintBean.getRemind_date() == null ? "" : reviewHintBean.getRemind_date().substring(0, 10));

        //解析复查记录
        if (reviewHintBean.getCheck_list() == null) {
            tvReviewType.setText("");
        } else {
            // Each checked item's content is appended with a trailing separator and the final
            // separator is removed afterwards, so items A and B become "A、B".
            for (ReviewDBBean dBean : reviewHintBean.getCheck_list()) {
                SpannableUtil.append(dBean.getContent() + "、");
            }
            String spannableUtil = SpannableUtil.build().toString();
            spannableUtil = spannableUtil.endsWith("、")
                    ? spannableUtil.substring(0, spannableUtil.length() - 1)
                    : spannableUtil;
            tvReviewType.setText(spannableUtil);
        }

        // The remark row is hidden when the remark is null or empty and shown with its text
        // otherwise.
        if (TextUtils.isEmpty(reviewHintBean.getRemind_content())) {
            llOtherContainer.setVisibility(View.GONE);
        } else {
            llOtherContainer.setVisibility(View.VISIBLE);
            tvOther.setText(TextUtils.isEmpty(reviewHintBean.getRemind_content()) ? "" : reviewHintBean.getRemind_content());
        }

        holder.itemView.setOnLongClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(reviewHintBean, position);
            }

            // Returning false leaves the long press unconsumed after the listener has been told.
            return false;
        });
    }

    public void setClickListener(ListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
