/*
 * Displays a doctor's friend contacts grouped by initial letter. Each row shows avatar, name, age
 * and hospital, a letter header above the first item of each letter group, and a divider that is
 * hidden at group ends. Beans without a friend id collapse to zero height instead of being
 * removed. During scrolling, the ContactBar is moved to the letter of the item at positionStart.
 * Taps forward the bean, its position and "1".
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FriendInfoBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * 医生好友适配器
 */
public class DoctorFriendAdapter extends BaseCommonAdapter<FriendInfoBean> {

    private ListItemClickListener itemListener;
    private ContactBar contactBar;

    public DoctorFriendAdapter(List<FriendInfoBean> list) {
        super(list, R.layout.item_doctor_friend);
        setHasStableIds(true);
    }


    @Override
    protected void onNext(RecyclerHolder holder, FriendInfoBean bean, int position) {
        View allContainer = holder.getView(R.id.item_all_container);
        TextView titleKey = (TextView) holder.getView(R.id.item_title_key);
        View itemContainer = holder.getView(R.id.item_container);
        ImageView patientHead = (ImageView) holder.getView(R.id.patient_head);
        TextView patientName = (TextView) holder.getView(R.id.patient_name);
        TextView patientGender = (TextView) holder.getView(R.id.patient_gender);
        TextView submitTime = (TextView) holder.getView(R.id.submit_time);
        View line = holder.getView(R.id.line);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) allContainer.getLayoutParams();
        // Collapsing the row instead of dropping the bean keeps adapter positions aligned with the
        // data list used by the letter checks.
        if (TextUtils.isEmpty(bean.getFriend_id())) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        }
        allContainer.setLayoutParams(layoutParams);


        // getAllIcon must not be null. The avatar is requested at 40dp square, center-cropped,
        // with the doctor_public image shown while loading or on failure.
        if (!bean.getAllIcon().equals(patientHead.getTag(R.id.patient_head))) {
            Glide.with(patientHead)
                    .load(bean.getIcon())
                    .override(DimenUtil.dp2px(40), DimenUtil.dp2px(40))
                    .placeholder(R.mipmap.doctor_public)
                    .centerCrop()
                    .error(R.mipmap.doctor_public)
                    .into(patientHead);
            patientHead.setTag(R.id.patient_head, bean.getIcon());
        }


        if (TextUtils.isEmpty(bean.getReal_name())) {
            patientName.setText("");
        } else {
            patientName.setText(bean.getReal_name());
        }

        if (TextUtils.isEmpty(bean.getAge())) {
            patientGender.setText("");
        } else {
            patientGender.setText(bean.getAge() + "岁");
        }
        // The gender view's selected state is taken from otherIsWoman.
        patientGender.setSelected(bean.otherIsWoman());
        submitTime.setText(bean.getHospital() == null ? "" : bean.getHospital());
        // A header appears at position 0 and wherever the letter differs from the previous item;
        // for example, letters A, A, B put headers at 0 and 2. This groups correctly only if the
        // list is sorted by letter, and letters must be non-null.
        if (position == 0) {
            titleKey.setVisibility(View.VISIBLE);
            titleKey.setText(bean.getLetter());
        } else {
            if (bean.getLetter().equals(getData().get(position - 1).getLetter())) {
                titleKey.setVisibility(View.GONE);
                titleKey.setText("");
            } else {
                titleKey.setVisibility(View.VISIBLE);
                titleKey.setText(bean.getLetter());
            }
        }
        // The divider is hidden when there is a single item, or when the next item starts a new
        // letter. With A, A, B, item 0 shows a divider and item 1 hides it.
        if (getData().size() == 1) {
            line.setVisibility(View.GONE);
        } else if (getData().size() > position + 1) {
            if (!bean.getLetter().equals(getData().get(position + 1).getLetter())) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }

        itemContainer.setOnClickListener(new ClickProxy(v -> {
            // The extra "1" argument is passed to the listener along with the bean and position.
            if (itemListener != null)
                itemListener.onItemClick(bean, position, "1");
        }));
    }

    /**
     * Looks up the bean at positionStart and scrolls the contact bar to its letter. It returns
     * early when the bar already shows that letter, which avoids repeated scrolls. The size check
     * guards against an empty list or an out-of-range start.
     */
    @Override
    protected void onRoll(RecyclerView recyclerView, int dx, int dy, int newState, int positionStart, int itemCount) {
        super.onRoll(recyclerView, dx, dy, newState, positionStart, itemCount);
        if (getData().size() != 0 && positionStart < getData().size()) {
            FriendInfoBean bean = getData().get(positionStart);
            if (contactBar != null){
                if (bean.getLetter().equals(contactBar.getSelectLetter())){
                    return;
                }
                contactBar.scrollLetter(bean.getLetter());
            }
        }
    }

    /**
     * Until a bar is set, scrolling does not sync any index.
     */
    public void setContactBar(ContactBar contactBar) {
        this.contactBar = contactBar;
    }

    public void setItemListener(ListItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
