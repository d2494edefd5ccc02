package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.RewardMessageBean;
import com.valroza.doctorv3.bean.patientlist.MsgDatasBean.ContactPersonBean;
import com.valroza.doctorv3.presenter.MessageListPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Message;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.LineLinearLayout;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

/**
 * Binds each conversation row: unread badge, VIP mark, last-message preview, any saved draft,
 * avatar, click handlers and pinned background.
 */
public class MessageListAdapter extends BaseCommonAdapter<ContactPersonBean> {
 /**
  * Read once when the adapter is built; byType compares message prefixes against this name, so a
  * later change of the user's name is not seen here.
  */
 UserInfo userInfo = DBManager.getInstance().getUserInfo();

    private MessageListPresenter presenter;
    public MessageListAdapter(List<ContactPersonBean> data) {
        super(data, R.layout.item_message);
        // Stable ids let RecyclerView keep row views across updates, which is what makes the
        // avatar tag check below worth doing.
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, final ContactPersonBean bean, final int position) {
        final LineLinearLayout container = holder.getView(R.id.item_container);
        final ImageView header = holder.getView(R.id.message_header);
        TextView name = holder.getView(R.id.message_name);
        ImageView sign = holder.getView(R.id.iv_sign);
        TextView hint = holder.getView(R.id.msg_hint);

        TextView time = holder.getView(R.id.message_time);
        TextView content = holder.getView(R.id.message_content);

        // Zero or a negative count hides the badge; any positive count is shown as its plain
        // number.
        if (bean.getUnread_num() <= 0) {//小于1
            hint.setText("");
            hint.setVisibility(View.GONE);
        } else {
            hint.setText(bean.getUnread_num()+"");
            hint.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(bean.getIsVIP()) && bean.getIsVIP().equals("1")) {
            sign.setVisibility(View.VISIBLE);
        } else {
            sign.setVisibility(View.GONE);
        }

        // SpannableUtil gathers appended pieces until build() is called, so every append run here
        // must end in a build() or the text spills into the next caller's result.
        if (bean.getMessage_type().equals("critical")) {
            SpannableUtil.append(bean.getMessage(),
                    ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
            content.setText(SpannableUtil.build());
        }else if (bean.getMessage_type().equals("imageTextInquiries")) {
            SpannableUtil.append(bean.getMessage(),
                    ContextCompat.getColor(BaseApplication.instance, R.color.colorPrimary));
            content.setText(SpannableUtil.build());
        }else {
            // Every other type gets a text preview from byType, which may add a bracketed label.
            content.setText(byType(bean));
        }
        if (!TextUtils.isEmpty(bean.getSend_datetime())) {
            time.setText(DateUtil.getChatTime(bean.getSend_datetime()));
        }

        // A draft stored for this conversation's receiver replaces the preview set above; this
        // step has to come after the type-based text or it would be overwritten.
        Message message = DBManager.getInstance().getMessageById(bean.getReceive());
        if (message != null && message.isTempMsg() && !TextUtils.isEmpty(message.getLast_msg())) {
            SpannableUtil.append("[草稿]", ContextCompat.getColor(BaseApplication.instance,
                            R.color.color_unusual));
            SpannableUtil.append(message.getLast_msg(),
                    ContextCompat.getColor(BaseApplication.instance, R.color.line_color_gray));
            content.setText(SpannableUtil.build());
            if (!TextUtils.isEmpty(bean.getSend_datetime())) {
                time.setText(DateUtil.getChatTime(bean.getSend_datetime()));
            }
        }

        if (!TextUtils.isEmpty(bean.getIsVIP()) && bean.getIsVIP().equals("1")) {
            name.setText(bean.getReal_name()+"(会员)");
        } else {
            name.setText(bean.getReal_name());
        }

        if (TextUtils.isEmpty(bean.getIcon())) {
            header.setImageResource(R.mipmap.doctor_public_circle);
        } else {
            // The icon URL is stored as a tag on the view, so a reused row that already shows this
            // URL skips a second Glide load and the flicker that comes with it.
            if (!bean.getIcon().equals(header.getTag(R.id.message_header))) {
                // The placeholder follows the sender type: "1" gets the doctor image, every other
                // value gets the patient image.
                if (bean.getUser_type().equals("1")){
                    GlideUtil.loadRoundPic(header, bean.getIcon(),R.mipmap.doctor_public_circle,
                            R.mipmap.doctor_public_circle,180);
                }else {
                    GlideUtil.loadRoundPic(header, bean.getIcon(),R.mipmap.patient_avatar_circle,
                            R.mipmap.patient_avatar_circle,180);
                }
                header.setTag(R.id.message_header, bean.getIcon());
            }
        }

        container.setOnClickListener(new ClickProxy(new ClickProxy.View() {
            @Override
            public void onClicked(android.view.View v) {
                if (presenter != null)
                    presenter.clickMessageItem(bean,position);
            }
        }));

        // Returning false leaves the long press unconsumed, so other handlers on the row still
        // receive it.
        container.setOnLongClickListener(new android.view.View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (presenter != null)
                    presenter.onLongClickItem(bean, position, holder.itemView);
                return false;
            }
        });

        if (bean.getTop_status() == 1) {
            container.setmBgColorNormal(ContextCompat.getColor(BaseApplication.instance, R.color.sele_open_color));
            container.setmBgColorPress(ContextCompat.getColor(BaseApplication.instance, R.color.sele_open_color));
        } else {
            // -1 is passed for both states when the row is not pinned, so no pinned colour is left
            // over on a reused view.
            container.setmBgColorNormal(-1);
            container.setmBgColorPress(-1);
        }
    }
    public MessageListPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(MessageListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds the preview text from the message type. A recall notice is returned as it is, before
     * any type rule runs.
     */
    private String byType(ContactPersonBean bean) {

        if(bean.getMessage().contains("撤回一条消息")){
            return bean.getMessage();
        }

        String message;
        switch (bean.getMessage_type()) {
            case "article":
                message = "[文章]";
                break;
            case "dialysis":
                if (bean.getSend_type() == 1)
                message = "[随访记录]" + bean.getReal_name() + "向您提交了随访记录";
                else
                    message = "[随访记录]您处理了" + bean.getReal_name() + "的随访记录";
                break;
            case "advice":
                // When the message starts with the user's own name, that name and the two
                // characters after it are cut off and "您" is put in their place. For a 3-character
                // name, the text from index 5 on is kept.
                if (bean.getMessage().startsWith(userInfo.getReal_name()))
                 message =  "[建议]您" + bean.getMessage().substring(userInfo.getReal_name().length() + 2);
                else
                  message= "[建议]" + bean.getMessage();
                break;
            case "diagnose":
                if (bean.getMessage().startsWith(userInfo.getReal_name()))
                    message = "[诊断]您" + bean.getMessage().substring(userInfo.getReal_name().length() + 2);
                else
                    message = "[诊断]" + bean.getMessage();
                break;
            case "matcher":
                if (bean.getSend_type() == 1)
                    message = "[配型信息]" + bean.getReal_name() + "向您提交了配型信息";
                else
                    message = "[配型信息]您修改了" + bean.getReal_name() + "的配型信息";
                break;
            case "inspection":
                if (bean.getMessage().startsWith(userInfo.getReal_name()))
                    message = "[化验单]您" + bean.getMessage().substring(userInfo.getReal_name().length() + 2);
                else if (bean.getSend_type() == 1)
                    message = "[化验单]" + bean.getReal_name() + "向您提起了化验单申请";
                else
                    message = "[化验单]您修改了" + bean.getReal_name() + "的化验单";
                break;
            case "peritonealPlan":
                message = bean.getMessage() + BaseApplication.instance.getString(R.string.message_fmtx_plan_doctor_modify, bean.getReal_name());
                break;
            case "prescription":
                if (bean.getMessage().startsWith(userInfo.getReal_name()))
                    message = "[服药单]您" + bean.getMessage().substring(userInfo.getReal_name().length() + 2);
                else
                    message = "[服药单]" + bean.getMessage();
                break;
            case "videodiagnoseorder":
                message = "[视频诊疗订单]";
                break;
            case "doctorvisit":
                message = "[停诊公告]";
                break;
            case "picture":
                message = "[图片]";
                break;
            case "voice":
                message = "[语音]";
                break;
            case "video":
                message = "[视频]";
                break;
            case "criticalAdvice":
                message = "[危急值处理]您查看了" + bean.getReal_name() + "的危急值，并给出处理结果";
                break;
            case "reexamine":
                message = "[复查提醒]您已提醒了" + bean.getReal_name() + "进行复查";
                break;
            case "consultant":
                // For this type the message body is JSON; only its receive field is shown.
                message = GsonConvertUtil.getInstance().strConvertObj(RewardMessageBean.class, bean.getMessage()).getReceive();
                break;
            default:
                message = bean.getMessage();
                break;
        }

        return message;
    }
}
