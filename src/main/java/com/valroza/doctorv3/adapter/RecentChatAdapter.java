/*
 * Binds each forwarded or relayed chat summary into a recent-chat row showing avatar, name, time,
 * message text, a VIP marker, a selection checkbox and a pinned background. BaseQuickAdapter calls
 * convert for every bound row, and convert hands the work to onNext with the holder's position.
 * Two pieces of adapter state shape every row: the select-mode flag and the presenter. Row clicks
 * are passed to the presenter when one has been set. The avatar image view remembers the last icon
 * it loaded, so a recycled view is not reloaded for the same icon.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ForwardRelayResponse;
import com.valroza.doctorv3.presenter.RecentChatPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.LineLinearLayout;
import com.allaria.library.common.base.BaseApplication;

/**
 * Rows are ForwardRelayBean items inflated from item_recent_chat; the checked state of each row is
 * kept on the bean, not in the adapter.
 */
public class RecentChatAdapter extends BaseQuickAdapter<ForwardRelayResponse.ForwardRelayBean, BaseViewHolder> {
    private RecentChatPresenter presenter;
    /**
     * Read only while binding, so changing it affects visible rows only after they are rebound
     * through a notify call.
     */
    private boolean isSelectMode;
    UserInfo userInfo = DBManager.getInstance().getUserInfo();

    public RecentChatAdapter() {
        super(R.layout.item_recent_chat);
        setHasStableIds(true);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardRelayResponse.ForwardRelayBean item) {
        // The position is read once at bind time and is captured by the click listener built in
        // onNext.
        onNext(helper, item, helper.getPosition());
    }

    protected void onNext(BaseViewHolder holder, ForwardRelayResponse.ForwardRelayBean forwardRelayBean, int position) {
        LineLinearLayout mContainer = holder.getView(R.id.item_container);
        ImageView mImg_msg_header = holder.getView(R.id.message_header);
        TextView mName = holder.getView(R.id.message_name);
        ImageView mImg_msg_hint = holder.getView(R.id.msg_hint);
        TextView mTime = holder.getView(R.id.message_time);
        TextView mTv_content = holder.getView(R.id.message_content);
        CheckBox mCbSelect = holder.getView(R.id.cb);

        // The marker shows only for the exact value "1"; null, empty or any other value hides it,
        // so a recycled view never keeps a stale marker.
        if (!TextUtils.isEmpty(forwardRelayBean.getIsVIP()) && forwardRelayBean.getIsVIP().equals("1")) {
            mImg_msg_hint.setVisibility(View.VISIBLE);
        } else {
            mImg_msg_hint.setVisibility(View.GONE);
        }

        String time = forwardRelayBean.getSend_datetime();
        // A null or empty send time clears the field instead of passing it to DateUtil.
        mTime.setText(TextUtils.isEmpty(time) ? "" : DateUtil.getListTime(forwardRelayBean.getSend_datetime()));
        mTv_content.setText(forwardRelayBean.getMessage());

        if (isSelectMode) {
            mCbSelect.setVisibility(View.VISIBLE);
        } else {
            mCbSelect.setVisibility(View.GONE);
        }

        // The bean's flag is applied whether or not the checkbox is visible, so the state is
        // already correct when select mode is switched on.
        mCbSelect.setChecked(
                forwardRelayBean.isChecked()
        );


        // The receive value picks one of three headers: "1" and "100" get a fixed label and a
        // local icon, and anything else gets the sender's name and remote avatar. The fixed
        // branches reset the tag so a recycled view switching back to a user row loads its icon
        // again.
        if ("1".equals(forwardRelayBean.getReceive())) {
            mName.setText("系统通知");
            mImg_msg_header.setImageResource(R.mipmap.im_icon_termination);
            mImg_msg_header.setTag(R.id.message_header, "");
        } else if ("100".equals(forwardRelayBean.getReceive())) {
            mName.setText("所有患者");
            mImg_msg_header.setImageResource(R.mipmap.icon_all_patient);
            mImg_msg_header.setTag(R.id.message_header, "");
        } else {
            mName.setText(forwardRelayBean.getReal_name());
            // The tag caches the icon last loaded into this view; a load is made only when it
            // differs, and user type "1" chooses the doctor placeholder over the patient one.
            if (!forwardRelayBean.getIcon().equals(mImg_msg_header.getTag(R.id.message_header))) {
                if (forwardRelayBean.getUser_type().equals("1")) {
                    GlideUtil.loadRoundPic(mImg_msg_header, forwardRelayBean.getIcon(), R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 180);
                } else {
                    GlideUtil.loadRoundPic(mImg_msg_header, forwardRelayBean.getIcon(), R.mipmap.patient_avatar_circle, R.mipmap.patient_avatar_circle, 180);
                }
                mImg_msg_header.setTag(R.id.message_header, forwardRelayBean.getIcon());
            }
        }
        // The presenter is read when the click happens, not at bind time, so a presenter set after
        // binding still receives clicks; with none set the click is ignored.
        mContainer.setOnClickListener(new ClickProxy(v -> {
            if (presenter != null) {
                presenter.clickMessageItem(forwardRelayBean, position);
            }
        }));

        // Normal and pressed colours are set to the same value so pinned rows keep their highlight
        // while pressed and other rows stay white.
        if (forwardRelayBean.isTopping()) {
            mContainer.setmBgColorNormal(ContextCompat.getColor(BaseApplication.instance, R.color.sele_open_color));
            mContainer.setmBgColorPress(ContextCompat.getColor(BaseApplication.instance, R.color.sele_open_color));
        } else {
            mContainer.setmBgColorNormal(Color.WHITE);
            mContainer.setmBgColorPress(Color.WHITE);
        }
    }

    /**
     * 获取内容
     */
    private String getMsgContent(ForwardRelayResponse.ForwardRelayBean item) {
        // Maps a content type to a bracketed label, for example "voice" to the voice label;
        // unknown types give an empty string, and a null type throws because the switch is on a
        // String.
        String contentType = item.getContentType();
        switch (contentType) {
            case "advice":
                return "[建议]";
            case "article":
                return "[文章]";
            case "diagnose":
                return "[诊断]";
            case "inspection":
                return "[化验单]";
            case "prescription":
                return "[药单]";
            case "video":
                return "[视频]";
            case "voice":
                return "[语音]";
            case "nameCard":
                return "[个人名片]";
            default:
                return "";
        }
    }

    public RecentChatPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(RecentChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only stores the flag; rows pick it up the next time they are bound.
     */
    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }
}
