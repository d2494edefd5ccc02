/*
 * Binds contacts to recycler rows using layout item_friend_chat1. In place of a check box, an
 * image switches between selected and unselected icons, and a VIP badge is added. Rows are grouped
 * by the first character of getFirstLetter, compared with the previous and next rows in getData(),
 * so the data must arrive sorted by that key. Taps go to
 * FriendsPrenaancyPresenter.clickMessageItem only while select mode is on and a presenter is set.
 * onRoll moves an attached ContactBar to the letter of the first visible row.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ForwardRelayResponse;
import com.valroza.doctorv3.presenter.FriendsPrenaancyPresenter;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import java.util.ArrayList;

public class FriendsAdapter2 extends BaseCommonAdapter<ForwardRelayResponse.ForwardRelayBean> {


    private UserInfo userInfo = DBManager.getInstance().getUserInfo();

    private FriendsPrenaancyPresenter presenter;


    /**
     * True by default, so the selection icon shows and taps are forwarded until
     * setSelectMode(false) turns both off.
     */
    private boolean isSelectMode = true;


    public FriendsAdapter2() {
        super(new ArrayList<>(), R.layout.item_friend_chat1);
        // Declares stable ids, so RecyclerView relies on each contact keeping the same id across
        // updates.
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, ForwardRelayResponse.ForwardRelayBean entiMap, int pos) {
        LinearLayout container = holder.getView(R.id.item_container);
        ImageView head = holder.getView(R.id.patient_head);
        TextView name = holder.getView(R.id.patient_name);
        TextView letter = holder.getView(R.id.item_title_key);
        TextView gender = holder.getView(R.id.patient_gender);

        TextView operation_length = holder.getView(R.id.operation_length);

        ImageView patient_status = holder.getView(R.id.cb);
        View line = holder.getView(R.id.line);
        ImageView iv_sign = holder.getView(R.id.iv_sign);
        // Row 0 always shows a header letter. Other rows show one only when their first character
        // differs from the row above. For example, keys "Li", "Lu", "Ma" put headers on rows 0 and
        // 2. An empty getFirstLetter makes substring throw.
        if (pos == 0){
            letter.setVisibility(View.VISIBLE);
            letter.setText(entiMap.getFirstLetter().substring(0,1));
        }else {
            if (entiMap.getFirstLetter().substring(0, 1).equals(getData().get(pos - 1).getFirstLetter().substring(0, 1))){
                letter.setVisibility(View.GONE);
                letter.setText("");

            }else {
                letter.setVisibility(View.VISIBLE);
                letter.setText(entiMap.getFirstLetter().substring(0,1));
            }
        }
        // No divider for a one-item list. Otherwise the divider shows only when the next row
        // shares this row's getAllLetter value. The last row of a longer list is left with
        // whatever divider visibility the recycled view had.
        if (getData().size() == 1){
            line.setVisibility(View.GONE);
        }else if (getData().size() > pos+1){
            if (entiMap.getAllLetter().equals(getData().get(pos+1).getAllLetter())){
                line.setVisibility(View.VISIBLE);
            }else {
                line.setVisibility(View.GONE);
            }
        }
        //设置VIP会员图标显示
        if(!TextUtils.isEmpty(entiMap.getIsVIP()) && entiMap.getIsVIP().equals("1")){
            iv_sign.setVisibility(View.VISIBLE);
        }else {
            iv_sign.setVisibility(View.GONE);
        }
        //设置是否选中状态
        if(entiMap.isChecked()){
            patient_status.setImageResource(R.mipmap.icon_select);
        }else {
            patient_status.setImageResource(R.mipmap.icon_unselect);
        }

        // The selection icon is hidden when select mode is off, and taps are ignored in that mode
        // too.
        if (isSelectMode){
            patient_status.setVisibility(View.VISIBLE);
        }else {
            patient_status.setVisibility(View.GONE);
        }


        //设置名字
        if (TextUtils.isEmpty(entiMap.getReal_name())){
            name.setText("");
        }else {
            String realName =  entiMap.getReal_name();
            name.setText(realName);
        }
        //设置系年龄
        gender.setText(TextUtils.isEmpty(entiMap.getAge()) ? "" : entiMap.getAge()+"岁");
        //设置性别
        if(TextUtils.isEmpty(entiMap.getSex())){
            // An empty sex clears the drawable; a non-empty one puts it back and toggles the
            // selected state.
            if (gender.getTag(R.id.patient_gender) == null) {
                // Saves the original drawables only once, under a tag keyed by the view's own id,
                // before anything is cleared. This gives later rows a copy to restore.
                gender.setTag(R.id.patient_gender, gender.getCompoundDrawables());
            }
            gender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }else {
            // The tag is null when this view has never shown a blank-sex row. In that case its
            // drawables were never removed, and only the selected state changes.
            Drawable[] saved = (Drawable[]) gender.getTag(R.id.patient_gender);
            if (saved != null) {
                gender.setCompoundDrawables(saved[0], saved[1], saved[2], saved[3]);
            }
            gender.setSelected(entiMap.isWoman());
        }
        //设置医院
        if (entiMap.getUser_type().equals("1")){
            operation_length.setText(entiMap.getHospital());
        }else {
            operation_length.setText(entiMap.getSignature());
        }
        //设置头像
        if ((!entiMap.getIcon().equals(head.getTag(R.id.message_header)))){
            if (entiMap.getUser_type().equals("1")){
                Glide.with(head)
                        .load(entiMap.getIcon())
                        .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                        .placeholder(R.mipmap.doctor_public_circle)
                        .centerCrop()
                        .error(R.mipmap.doctor_public_circle)
                        .into(head);
            }else {
                Glide.with(head)
                        .load(entiMap.getIcon())
                        .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                        .placeholder(R.mipmap.patient_avatar_circle)
                        .centerCrop()
                        .error(R.mipmap.patient_avatar_circle)
                        .into(head);
            }

            head.setTag(R.id.message_header, entiMap.getIcon() );
        }
        // The position is fixed at bind time, and select mode is checked at tap time. Turning the
        // mode off immediately stops forwarding taps from visible rows.
        container.setOnClickListener(new ClickProxy(v -> {
            if (null != presenter && isSelectMode) {
                presenter.clickMessageItem(entiMap, pos);
            }
        }));
    }

    public FriendsPrenaancyPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(FriendsPrenaancyPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    /**
     * Reads the first visible contact and calls scrollLetter with its first letter, unless the bar
     * already shows that letter. The empty and bounds checks ignore callbacks for positions the
     * data no longer has.
     */
    @Override
    protected void onRoll(RecyclerView recyclerView, int newState, int total, int firstItem, int firstItemPosition, int lastItemPosition) {
        if (getData().size() != 0){
            if (firstItemPosition < getData().size()) {
                ForwardRelayResponse.ForwardRelayBean patients = getData().get(firstItemPosition);
                if (contactBar != null) {
                    if (patients.getFirstLetter().substring(0, 1).equals(contactBar.getSelectLetter())) {
                        return;
                    }
                    contactBar.scrollLetter(patients.getFirstLetter().substring(0, 1));
                }
            }
        }
    }

    /**
     * May stay null, and then scrolling never updates any letter bar.
     */
    private ContactBar contactBar;

    public void setContactBar(ContactBar contactBar) {
        this.contactBar = contactBar;
    }

    public ContactBar getContactBar() {
        return contactBar;
    }
}
