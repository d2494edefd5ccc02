/*
 * Binds PatientInfoBean contacts into rows grouped under letter headers, keeping a ContactBar
 * letter index in step with scrolling. Rows without a friend_id stay in the data but collapse to
 * zero height, so neighbour-letter comparisons still see them. A header appears on the first row
 * of each run of equal letters and a divider between rows sharing a letter, which assumes
 * same-letter rows are adjacent. Clicks and long clicks on a row go to the
 * ClickPatientItemListener, and onRoll moves the ContactBar to the centre row's letter.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.view.ClickPatientItemListener;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.PatientInfoBean;

import java.util.List;

/**
 * 患者好友列表 -- 好友与非好友
 */
public class PatientFriendsAdapter extends BaseCommonAdapter<PatientInfoBean> {

    /** 右侧字母导航 */
    private ContactBar contactBar;

    private ClickPatientItemListener itemListener;

    public PatientFriendsAdapter(List<PatientInfoBean> list) {
        super(list, R.layout.item_patient_friend);
        // With stable ids, RecyclerView matches rows across updates through getItemId.
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, PatientInfoBean model, int position) {
        View itemAllContainer = holder.getView(R.id.item_all_container);
        View view = holder.getView(R.id.item_container);
        TextView tvLetter = holder.getView(R.id.item_title_key);
        ImageView ivHead = holder.getView(R.id.patient_head);
        TextView tvName = holder.getView(R.id.patient_name);
        TextView tvGender = holder.getView(R.id.patient_gender);
        TextView tvOtherMsg = holder.getView(R.id.operation_length);
        View lineView = holder.getView(R.id.line);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemAllContainer.getLayoutParams();
        if (TextUtils.isEmpty(model.getFriend_id())) {
            // Height 0 hides a non-friend row without removing it from the data or shifting
            // positions.
            layoutParams.height = 0;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemAllContainer.setLayoutParams(layoutParams);

        // The icon URL is cached as a tag on the image view, so rebinding the same patient skips a
        // new Glide load.
        if (!model.getAllIcon().equals(ivHead.getTag(R.id.patient_head))) {
            Glide.with(ivHead)
                    .load(model.getAllIcon())
                    .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                    .placeholder(R.mipmap.patient_avatar)
                    .centerCrop()
                    .error(R.mipmap.patient_avatar)
                    .into(ivHead);
            ivHead.setTag(R.id.patient_head, model.getAllIcon());
        }

        if (TextUtils.isEmpty(model.getReal_name())) {
            tvName.setText("");
        } else {
            tvName.setText(model.getReal_name());
        }

        tvGender.setText(model.getAge() + "岁");
        if (TextUtils.isEmpty(model.getSex())) {
            // The layout's gender drawables are saved once per view before being cleared, so a
            // recycled view can get them back.
            if (tvGender.getTag(R.id.patient_gender) == null) {
                tvGender.setTag(R.id.patient_gender, tvGender.getCompoundDrawables());
            }
            tvGender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // Restores the saved drawables, with the bounds they already carry, after an earlier
            // bind of this view cleared them; nothing is restored if none were ever saved.
            Drawable[] saved = (Drawable[]) tvGender.getTag(R.id.patient_gender);
            if (saved != null) {
                tvGender.setCompoundDrawables(saved[0], saved[1], saved[2], saved[3]);
            }
            tvGender.setSelected(model.isWoman());
        }

        tvOtherMsg.setText(model.getOtherShowMsg());

        // 是否显示头部的字母
        if(position == 0){
            // Headers show where the letter differs from the previous row; e.g. letters A, A, B
            // put headers on rows 0 and 2.
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(model.getLetter());
        }else {
            if(model.getLetter().equals(getData().get(position-1).getLetter())){
                tvLetter.setVisibility(View.GONE);
                tvLetter.setText("");
            }else {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(model.getLetter());
            }

        }
        // 是否显示线
        if(getData().size() == 1){
            // A single row gets no divider; otherwise a row that has a following row shows one
            // only when that row has the same letter.
            lineView.setVisibility(View.GONE);
        }else if(getData().size() > (position + 1)) {
            if(model.getLetter().equals(getData().get(position+1).getLetter())){
                lineView.setVisibility(View.VISIBLE);
            }else {
                lineView.setVisibility(View.GONE);
            }
        }

        view.setOnClickListener(new ClickProxy(v -> {
            if(itemListener != null) {
                // The second argument is always 1 from this adapter.
                itemListener.onItemClick(model,1);
            }
        }));

        view.setOnLongClickListener(v -> {
            if(itemListener != null) {
                itemListener.onItemLongClick(model);
            }
            // Returning false leaves the long press unconsumed.
            return false;
        });

    }

    @Override
    protected void onRoll(RecyclerView recyclerView, int firstItem, int lastItem, int visibleCount, int centerItem, int allCount){
        super.onRoll(recyclerView, firstItem, lastItem, visibleCount, centerItem, allCount);
        // Skips empty data and a centre index beyond the list, then calls scrollLetter only when
        // the centre row's letter differs from the bar's current one.
        if (getData().size() == 0) {
            return;
        }
        if (centerItem >= getData().size()) {
            return;
        }
        PatientInfoBean centerData = getData().get(centerItem);
        if (contactBar != null) {
            if (centerData.getLetter().equals(contactBar.getSelectLetter())) {
                return;
            }
            contactBar.scrollLetter(centerData.getLetter());
        }
    }
    public void setContactBar(ContactBar contactBar) {
        this.contactBar = contactBar;
    }

    public void setItemListener(ClickPatientItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
