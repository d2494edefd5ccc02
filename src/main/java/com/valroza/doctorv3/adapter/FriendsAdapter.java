/*
 * Binds a list of contacts to recycler rows grouped under letter headers. Each row shows a check
 * box, name, age, gender icon, a hospital or signature line and an avatar loaded with Glide.
 * onNext compares each row's getFirstLetter and getAllLetter keys with its neighbours in
 * getData(), so the list must already be ordered by those keys. A tap reaches
 * FriendsPresenter.clickMessageItem only while select mode is on and a presenter is set. onRoll
 * keeps an attached ContactBar's highlighted letter in step with the first visible row.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ForwardRelayResponse;
import com.valroza.doctorv3.presenter.FriendsPresenter;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import java.util.ArrayList;

public class FriendsAdapter extends BaseCommonAdapter<ForwardRelayResponse.ForwardRelayBean> {
    

    private UserInfo userInfo = DBManager.getInstance().getUserInfo();

    private FriendsPresenter presenter;


    /**
     * Starts true, so check boxes show and taps are forwarded until setSelectMode(false) hides the
     * boxes and makes taps do nothing.
     */
    private boolean isSelectMode = true;

    


    public FriendsAdapter() {
        super(new ArrayList<>(), R.layout.item_friend_chat);
        // Tells RecyclerView that ids are stable, so it expects getItemId to return the same id
        // for the same contact across data changes.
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

        CheckBox patient_status = holder.getView(R.id.cb);
        View line = holder.getView(R.id.line);

        // The first row always shows its header letter. Any later row shows it only when its first
        // character differs from the previous row's. For example, keys "An", "Al", "Bo" give
        // headers on rows 0 and 2. getFirstLetter must be non-empty or substring(0,1) throws.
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
        // A single-item list gets no divider. Otherwise the divider shows only when the next row
        // has the same getAllLetter value. The last row of a longer list matches neither branch,
        // so its divider keeps the visibility the recycled view already had.
        if (getData().size() == 1){
            line.setVisibility(View.GONE);
        }else if (getData().size() > pos+1){
            if (entiMap.getAllLetter().equals(getData().get(pos+1).getAllLetter())){
                line.setVisibility(View.VISIBLE);
            }else {
                line.setVisibility(View.GONE);
            }
        }
       //设置是否选中状态
        patient_status.setChecked(entiMap.isChecked());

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
            if (gender.getTag(R.id.patient_gender) == null) {
                gender.setTag(R.id.patient_gender, gender.getCompoundDrawables());
            }
            gender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }else {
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
            // Type "1" uses the doctor placeholder and error image, and everything else uses the
            // patient one. Both load at a 64dp square with centre crop.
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
        // pos is captured when the row is bound, while isSelectMode is read when the tap happens.
        // Switching mode off therefore blocks taps on rows that are already on screen.
        container.setOnClickListener(new ClickProxy(v -> {
            if (null != presenter && isSelectMode) {
                presenter.clickMessageItem(entiMap, pos);
            }
        }));
    }

    public FriendsPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(FriendsPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    /**
     * Looks up the contact at the first visible position and asks the contact bar to scroll to its
     * first letter. It returns early when the bar already shows that letter, so repeated scroll
     * callbacks do not call scrollLetter again. The size and bounds checks skip callbacks for
     * positions outside the current data.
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
     * Optional. While it is null, onRoll does nothing.
     */
    private ContactBar contactBar;

    public void setContactBar(ContactBar contactBar) {
        this.contactBar = contactBar;
    }

    public ContactBar getContactBar() {
        return contactBar;
    }
}
