/*
 * Turns search results of six kinds into rows of one mixed list, giving each kind a row layout and
 * its own branch in convert that fills that row. Kinds 1, 2 and 5 share a layout with name, age,
 * gender and a side button, and kinds 3, 4 and 6 share a layout with name, title text and time.
 * The query text is stored by setSearchKey, then read by convert to highlight matches, and read
 * again by the kind-2 click to pass on to the next screen. Set it before the list is bound or
 * refreshed. Each row keeps the avatar URL it last requested in a view tag, so binding the same
 * URL again starts no new Glide load.
 */
package com.valroza.doctorv3.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChatSearchActivity;
import com.valroza.doctorv3.activity.EventEditActivity1;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.SearchBean;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.SpannableUtil;

/**
 * The base adapter reads getItemType from each DataBean and inflates the layout registered for
 * that type in the constructor.
 */
public class SearchAllContentAdapter extends BaseMultiItemQuickAdapter<SearchBean.ListBean.DataBean, BaseViewHolder> {
    /**
     * Read when rows are bound and, for kind 2, again when the button is clicked, so a new value
     * reaches only rows bound or clicked after it is set.
     */
    String searchKey;

    /**
     * Two layouts serve six types: types 1, 2 and 5 use the type-1 layout, and types 3, 4 and 6
     * use the type-3 layout.
     */
    public SearchAllContentAdapter() {
        addItemType(1, R.layout.item_searh_type_1);
        addItemType(2, R.layout.item_searh_type_1);
        addItemType(3, R.layout.item_searh_type_3);
        addItemType(4, R.layout.item_searh_type_3);
        addItemType(5, R.layout.item_searh_type_1);
        addItemType(6, R.layout.item_searh_type_3);
    }

    /**
     * Only stores the key and does not refresh rows. The caller must refresh the list for rows
     * already shown to pick up the new highlight.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.ListBean.DataBean item) {
        // findView returns null when the inflated layout has no view with that id. Each case below
        // therefore touches only views that belong to its own layout.
        ImageView ivIcon = helper.findView(R.id.iv_icon);
        TextView tvKey = helper.findView(R.id.tv_key);
        TextView tvType = helper.findView(R.id.tv_type);
        TextView tvMore = helper.findView(R.id.tv_more);
        ImageView patientHead = helper.findView(R.id.patient_head);
        TextView patientName = helper.findView(R.id.patient_name);
        TextView patientGender = helper.findView(R.id.patient_gender);
        TextView tvDesc = helper.findView(R.id.tv_desc);
        TextView patientChatBtn = helper.findView(R.id.patient_chat_btn);
        LinearLayout llIcons = helper.findView(R.id.ll_icons);
        TextView tvName = helper.findView(R.id.tv_name);
        TextView descView = helper.findView(R.id.desc);
        TextView title = helper.findView(R.id.title);
        ImageView ivImport = helper.findView(R.id.iv_import);
        ImageView ivEye = helper.findView(R.id.iv_eye);
        TextView tvTime = helper.findView(R.id.tv_time);
        // Both layouts pass through here, hence the null check. Icons start INVISIBLE, which keeps
        // their space, and types 3 and 4 then set them to GONE so they take none.
        if (llIcons != null)
            llIcons.setVisibility(View.INVISIBLE);

        switch (item.getItemType()) {
            case 1:
                // An age of "-1" is shown as blank text, the same as an empty age. For example,
                // "-1" gives "" and "35" gives "35".
                if (TextUtils.isEmpty(item.getAge()) || "-1".equals(item.getAge())) {
                    patientGender.setText("");
                } else
                    patientGender.setText(item.getAge());
                // When sex is empty the gender drawable is cleared. Otherwise the selected state
                // picks the drawable, which assumes the view uses a selector. A drawable cleared
                // here is kept on the view and put back when a later bind has a sex.
                if (TextUtils.isEmpty(item.getSex())) {
                    // Drawables are saved only while the tag is empty, so a second clear on this
                    // recycled view cannot overwrite the saved set with the nulls it just applied.
                    if (patientGender.getTag(R.id.patient_gender) == null) {
                        patientGender.setTag(R.id.patient_gender, patientGender.getCompoundDrawables());
                    }
                    patientGender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    Drawable[] saved = (Drawable[]) patientGender.getTag(R.id.patient_gender);
                    if (saved != null) {
                        // setCompoundDrawables keeps the bounds the saved drawables already carry
                        // from their first display, rather than resetting them to intrinsic size.
                        patientGender.setCompoundDrawables(saved[0], saved[1], saved[2], saved[3]);
                    }
                    patientGender.setSelected(item.isWoman());
                }
                // The icon URL is compared with the row's tag so that a recycled row showing the
                // same avatar is not reloaded and does not flicker. getAllIcon must not be null
                // here because equals is called on it.
                if (!item.getAllIcon().equals(patientHead.getTag(R.id.patient_head))) {
                    // The avatar is fetched at 49dp square and center-cropped. The default avatar
                    // shows while loading and again if the load fails.
                    Glide.with(getContext())
                            .load(item.getAllIcon())
                            .override(DimenUtil.dp2px(49), DimenUtil.dp2px(49))
                            .placeholder(R.mipmap.patient_avatar)
                            .centerCrop()
                            .error(R.mipmap.patient_avatar)
                            .into(patientHead);
                    patientHead.setTag(R.id.patient_head, item.getAllIcon());
                }

                // Parts of the patient name that match searchKey are drawn in bt_color.
                patientName.setText(SpannableUtil.matcherSearchText(ContextCompat.getColor(getContext(), R.color.bt_color), item.getPatient_name(), searchKey));
                // Dialysis way is shown when it is non-empty. Otherwise operation length is shown,
                // even if that is empty too.
                String dialysis_way = item.getDialysis_way();
                if (TextUtils.isEmpty(dialysis_way)) {
                    tvDesc.setText(item.getOperation_length());
                } else {
                    tvDesc.setText(dialysis_way);
                }
                // The listener is replaced on every bind, so a recycled button always opens the
                // detail screen for the patient bound last.
                patientChatBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PatientDetailActivity.class);
                        intent.putExtra("patient_id", item.getPatient_id());
                        intent.putExtra("MESSAGE_NAME", item.getPatient_name());
                        getContext().startActivity(intent);
                    }
                });
                break;
            // Chat match: the name is shown without highlight, and the description counts the
            // matching messages.
            case 2:
                if (TextUtils.isEmpty(item.getAge()) || "-1".equals(item.getAge())) {
                    patientGender.setText("");
                } else
                    patientGender.setText(item.getAge());
                if (TextUtils.isEmpty(item.getSex())) {
                    if (patientGender.getTag(R.id.patient_gender) == null) {
                        patientGender.setTag(R.id.patient_gender, patientGender.getCompoundDrawables());
                    }
                    patientGender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    Drawable[] saved = (Drawable[]) patientGender.getTag(R.id.patient_gender);
                    if (saved != null) {
                        patientGender.setCompoundDrawables(saved[0], saved[1], saved[2], saved[3]);
                    }
                    patientGender.setSelected(item.isWoman());
                }
                if (!item.getAllIcon().equals(patientHead.getTag(R.id.patient_head))) {
                    Glide.with(getContext())
                            .load(item.getAllIcon())
                            .override(DimenUtil.dp2px(49), DimenUtil.dp2px(49))
                            .placeholder(R.mipmap.patient_avatar)
                            .centerCrop()
                            .error(R.mipmap.patient_avatar)
                            .into(patientHead);
                    patientHead.setTag(R.id.patient_head, item.getAllIcon());
                }

                // Kind 2 shows real_name, while kinds 1, 3, 4 and 6 show patient_name.
                patientName.setText(item.getReal_name());
                // Count is joined to a fixed suffix, for example a count of 3 gives "3条相关消息".
                tvDesc.setText(item.getCount() + "条相关消息");
                patientChatBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the chat search for the conversation id from getReceive. searchKey
                        // is read at the moment of the click, not at bind time.
                        Intent intent = new Intent(getContext(), ChatSearchActivity.class);
                        intent.putExtra("MESSAGE_ID", item.getReceive());
                        intent.putExtra("search_key", searchKey);
                        getContext().startActivity(intent);
                    }
                });
                break;
            // Record match: the content is highlighted, and the whole row opens the patient record
            // at the item's inspection date.
            case 3:
                // Unlike the guarded call before the switch, this call needs ll_icons to exist in
                // the type-3 layout.
                llIcons.setVisibility(View.GONE);
                tvName.setText(item.getPatient_name());
                // The doctor name is wrapped in a fixed label. For example, a doctor name "A"
                // gives "(A医生建议)".
                descView.setText(String.format("(%s医生建议)", item.getDoctor_name()));
                if (!item.getAllIcon().equals(patientHead.getTag(R.id.patient_head))) {
                    Glide.with(getContext())
                            .load(item.getAllIcon())
                            .override(DimenUtil.dp2px(49), DimenUtil.dp2px(49))
                            .placeholder(R.mipmap.patient_avatar)
                            .centerCrop()
                            .error(R.mipmap.patient_avatar)
                            .into(patientHead);
                    patientHead.setTag(R.id.patient_head, item.getAllIcon());
                }
                // Highlighting is applied to the content text, not to the patient name.
                title.setText(SpannableUtil.matcherSearchText(ContextCompat.getColor(getContext(), R.color.bt_color), item.getContent(), searchKey));
                tvTime.setText(item.getUpdate_datetime());
                // The listener is attached to the whole row, so a tap anywhere on it opens the
                // record screen with the inspection date and patient id.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PatientRecordActivity.class);
                        intent.putExtra("INSPECTION_DATE", item.getInspection_date());
                        intent.putExtra("patient_id", item.getPatient_id());
                        getContext().startActivity(intent);
                    }
                });
                break;
            // Binds the same fields as type 3, but sets no row click listener.
            case 4:
                llIcons.setVisibility(View.GONE);
                tvName.setText(item.getPatient_name());
                descView.setText(String.format("(%s医生建议)", item.getDoctor_name()));
                if (!item.getAllIcon().equals(patientHead.getTag(R.id.patient_head))) {
                    Glide.with(getContext())
                            .load(item.getAllIcon())
                            .override(DimenUtil.dp2px(49), DimenUtil.dp2px(49))
                            .placeholder(R.mipmap.patient_avatar)
                            .centerCrop()
                            .error(R.mipmap.patient_avatar)
                            .into(patientHead);
                    patientHead.setTag(R.id.patient_head, item.getAllIcon());
                }
                title.setText(SpannableUtil.matcherSearchText(ContextCompat.getColor(getContext(), R.color.bt_color), item.getContent(), searchKey));
                tvTime.setText(item.getUpdate_datetime());
                break;
            // Same layout as kinds 1 and 2, but the name is real_name with the search key
            // highlighted, and the description is left blank.
            case 5:
                if (TextUtils.isEmpty(item.getAge()) || "-1".equals(item.getAge())) {
                    patientGender.setText("");
                } else
                    patientGender.setText(item.getAge());
                if (TextUtils.isEmpty(item.getSex())) {
                    if (patientGender.getTag(R.id.patient_gender) == null) {
                        patientGender.setTag(R.id.patient_gender, patientGender.getCompoundDrawables());
                    }
                    patientGender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    Drawable[] saved = (Drawable[]) patientGender.getTag(R.id.patient_gender);
                    if (saved != null) {
                        patientGender.setCompoundDrawables(saved[0], saved[1], saved[2], saved[3]);
                    }
                    patientGender.setSelected(item.isWoman());
                }
                // Here real_name, not patient_name, is matched against searchKey.
                patientName.setText(SpannableUtil.matcherSearchText(ContextCompat.getColor(getContext(), R.color.bt_color), item.getReal_name(), searchKey));
                if (!item.getAllIcon().equals(patientHead.getTag(R.id.patient_head))) {
                    Glide.with(getContext())
                            .load(item.getAllIcon())
                            .override(DimenUtil.dp2px(49), DimenUtil.dp2px(49))
                            .placeholder(R.mipmap.patient_avatar)
                            .centerCrop()
                            .error(R.mipmap.patient_avatar)
                            .into(patientHead);
                    patientHead.setTag(R.id.patient_head, item.getAllIcon());
                }

                // Cleared so that text from an earlier bind of this recycled row does not stay
                // visible.
                tvDesc.setText("");
                if (TextUtils.isEmpty(item.getSex())) {
                    if (patientGender.getTag(R.id.patient_gender) == null) {
                        patientGender.setTag(R.id.patient_gender, patientGender.getCompoundDrawables());
                    }
                    patientGender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    Drawable[] saved = (Drawable[]) patientGender.getTag(R.id.patient_gender);
                    if (saved != null) {
                        patientGender.setCompoundDrawables(saved[0], saved[1], saved[2], saved[3]);
                    }
                    patientGender.setSelected(item.isWoman());
                }
                // Assigning a listener, even one that does nothing, replaces the listener an
                // earlier kind-1 or kind-2 bind left on this recycled button.
                patientChatBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            // Event match: the title gets a prefix for the event kind, and the eye and import
            // icons reflect hide and type.
            case 6:
                tvName.setText(item.getPatient_name());
                tvTime.setText(item.getEvent_date());
                if (!item.getAllIcon().equals(patientHead.getTag(R.id.patient_head))) {
                    Glide.with(getContext())
                            .load(item.getAllIcon())
                            .override(DimenUtil.dp2px(49), DimenUtil.dp2px(49))
                            .placeholder(R.mipmap.patient_avatar)
                            .centerCrop()
                            .error(R.mipmap.patient_avatar)
                            .into(patientHead);
                    patientHead.setTag(R.id.patient_head, item.getAllIcon());
                }

                // A hide value of exactly "0" hides the eye icon, and any other value shows it.
                // getHide must not be null because equals is called on it.
                if (item.getHide().equals("0")) {
                    ivEye.setVisibility(View.INVISIBLE);
                } else {
                    ivEye.setVisibility(View.VISIBLE);
                }

                // A type of "1" marks a special event, which shows the import icon and the prefix
                // "特殊事件:". Every other type counts as a general event.
                if (item.getType().equals("1")) {
                    ivImport.setVisibility(View.VISIBLE);
                    // The prefix is joined before highlighting, so a search key that matches the
                    // prefix is colored as well.
                    title.setText(SpannableUtil.matcherSearchText(ContextCompat.getColor(getContext(), R.color.bt_color), "特殊事件:" + item.getTitle(), searchKey));
                } else {
                    ivImport.setVisibility(View.INVISIBLE);
                    title.setText(SpannableUtil.matcherSearchText(ContextCompat.getColor(getContext(), R.color.bt_color), "一般事件:" + item.getTitle(), searchKey));
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), EventEditActivity1.class);
                        // Builds the edit screen's model from the search item. The date, id,
                        // patient and title are copied as they are.
                        EventListNewBean bean = new EventListNewBean();
                        bean.setEvent_date(item.getEvent_date());
                        bean.setEvent_id(item.getId());
                        // Integer.valueOf throws NumberFormatException on a non-numeric type or
                        // hide, so the click fails unless both are digit strings such as "1" or
                        // "0".
                        bean.setType(Integer.valueOf(item.getType()));
                        bean.setHide(Integer.valueOf(item.getHide()));
                        bean.setPatient_id(item.getPatient_id());
                        bean.setTitle(item.getTitle());
                        intent.putExtra("model", bean);
                        intent.putExtra("INTENT_DATE", bean.getEvent_date());
                        intent.putExtra("INTENT_EVENT_TYPE", true);
                        intent.putExtra("patient_id", item.getPatient_id());
                        getContext().startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }
}
