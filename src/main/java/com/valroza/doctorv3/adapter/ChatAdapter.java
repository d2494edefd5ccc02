/*
 * Renders a chat conversation in a RecyclerView. Each message's integer item type is tied to a row
 * layout in addItemsType, and onNext picks the bind method for that type. convert passes every row
 * to onNext, which first fills the pieces many layouts share (avatar, time stamp, bottom spacer,
 * send-status icon) and then switches on the item type. Most bind methods parse the message's JSON
 * content into a bean, fill the views, and attach handlers that forward taps to the ChatPresenter
 * from setPresenter or to the ChatItemLongClickListener from setLongClickListener. Several
 * handlers and showUserHeader call the presenter without a null check, so setPresenter must run
 * before rows are bound.
 */
package com.valroza.doctorv3.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.BrowseChatPicActivity;
import com.valroza.doctorv3.activity.PicBrowserActivity;
import com.valroza.doctorv3.bean.ArticleBean;
import com.valroza.doctorv3.bean.AskCallTimeBean;
import com.valroza.doctorv3.bean.BfrChatBean;
import com.valroza.doctorv3.bean.CallRecordBean;
import com.valroza.doctorv3.bean.CallTimeBean;
import com.valroza.doctorv3.bean.ConsultBean;
import com.valroza.doctorv3.bean.ForwardCardBean;
import com.valroza.doctorv3.bean.OrderBean;
import com.valroza.doctorv3.bean.OrderJsonRecord;
import com.valroza.doctorv3.bean.QaBean;
import com.valroza.doctorv3.bean.QuestionChatBean;
import com.valroza.doctorv3.bean.RewardMessageBean;
import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.doctorv3.bean.VideoDiagnoseBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.ChatFileUploadBean;
import com.valroza.doctorv3.presenter.ChatPresenter;
import com.valroza.doctorv3.widget.CenterAlignImageSpan;
import com.valroza.doctorv3.widget.chat.BubbleLinearLayout;
import com.valroza.doctorv3.widget.chat.BubbleVoicePlayLeftView;
import com.valroza.doctorv3.widget.chat.BubbleVoicePlayRightView;
import com.valroza.quasarpatientproject.adapter.ChatBFRFileAdapter;
import com.valroza.quasarpatientproject.bean.BFRFileInfo;
import com.valroza.utils.ChatPhoneUtils;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.VisitUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.RecordBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.ChatConvertUtil;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.utils.view.YLCircleImageView;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.ext.CommExtKt;
import com.allaria.library.common.ext.ViewExtKt;
import com.allaria.library.common.util.ValidatorUtil;
import com.allaria.library.common.util.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

public class ChatAdapter extends BaseMultiItemQuickAdapter<MsgContent.MessagesBean.MsgItemBean, BaseViewHolder>
        implements LoadMoreModule, UpFetchModule {
    /**
     * Snapshot of the signed-in user, read once when the adapter is constructed and never
     * reassigned in this class. bindBackData compares its user id with the sender to choose the
     * recall wording, and showUserHeader loads the user's own avatar from its icon.
     */
    private UserInfo userInfo = DBManager.getInstance().getUserInfo();
    /**
     * Receives long presses on message bubbles and taps on most card-style messages. Most handlers
     * check it for null before calling it, so rows still bind when it is unset.
     */
    private ChatItemLongClickListener longClickListener;
    /**
     * Handles voice playback, picture or video taps, articles, orders, stop-visit cards, consult
     * dialogs, calls and phone-number taps. It is also used to resolve avatar paths through
     * getView().getImagePath.
     */
    private ChatPresenter presenter;

    /**
     * The types are registered here so the base multi-item adapter can inflate the right layout
     * for each message's getItemType before convert is called.
     */
    public ChatAdapter() {
        addItemsType();
    }

    /**
     * 注册整个聊天消息的多样的type
     */
    private void addItemsType() {
        //type-left
        addItemType(0, R.layout.item_chat_text_left);
        // Left-side types (0 to 4, 11, 13, 17, 20) are the other party's messages. Each has a
        // right-side twin further down that shares the same bind method or a mine/other variant of
        // it.
        addItemType(1, R.layout.item_chat_img_left);
        addItemType(2, R.layout.item_chat_video_left);
        addItemType(3, R.layout.item_chat_voice_left);
        addItemType(4, R.layout.item_chat_other_left);
        addItemType(11, R.layout.item_chat_article_left);
        addItemType(13, R.layout.item_chat_video_diag_left);
        addItemType(17, R.layout.item_chat_order_left);

        // Type 20 goes to bindreceiveCard and type 19 below goes to bindSendCard. The two
        // forward-card layouts differ, and only the outgoing one has a gender view.
        addItemType(20, R.layout.item_chat_forward_business_left);

        //type-right
        addItemType(5, R.layout.item_chat_text_right);
        // Right-side types 5 to 9, 12, 14, 16 and 18 are the current user's messages. The text,
        // picture, video, voice and other types each have their own mine bind method, and the rest
        // share a method with their left twin.
        addItemType(6, R.layout.item_chat_img_right);
        addItemType(7, R.layout.item_chat_video_right);
        addItemType(8, R.layout.item_chat_voice_right);
        addItemType(9, R.layout.item_chat_other_right);
        addItemType(12, R.layout.item_chat_article_right);
        addItemType(14, R.layout.item_chat_video_diag_right);
        addItemType(16, R.layout.item_chat_visit_right);
        addItemType(18, R.layout.item_chat_order_right);

        addItemType(19, R.layout.item_chat_forward_business_right);

        //type-other
        addItemType(10, R.layout.item_chat_reback);

        // Type 21 is the questionnaire card bound by bindQaData. It uses pt_* view ids, which the
        // consult card of type 28 also uses.
        addItemType(21, R.layout.item_chat_question);

        // Types 22 and 23 inflate the same layout. The bind method decides what shows:
        // bindRewardData loads the icon, and bindConsultantData hides it and shows plain text.
        addItemType(22, R.layout.item_chat_reward);
        addItemType(23, R.layout.item_chat_reward);

        // Types 24 and 27 reuse the left "other" layout, and type 25 reuses the right one. Their
        // bind methods therefore hide the detail and tips views those layouts contain.
        addItemType(24, R.layout.item_chat_other_left); //会员通知
        addItemType(25, R.layout.item_chat_other_right); //腹透计划更改

        addItemType(27, R.layout.item_chat_other_left); //事件
        addItemType(28, R.layout.item_chat_consult); //咨询申请
        addItemType(29, R.layout.item_chat_consult_text); //咨询反馈

        // Types 31 and 33 both go to bindConsultPhoneTimeData. That method chooses the mine or
        // other text from isMineSend, not from which of the two layouts was inflated.
        addItemType(31, R.layout.item_chat_phone_wait_right); //通话时间确认
        addItemType(33, R.layout.item_chat_phone_wait_left); //通话时间确认

        addItemType(32, R.layout.item_chat_consult_text); //患者通话时间
        addItemType(34, R.layout.item_chat_set_time); //医生设置通话时间

        // Types 35 and 36 both go to setCallRrcordData. That method switches on the message type
        // string rather than on these numbers.
        addItemType(35, R.layout.item_chat_call_phonet_right); //通话记录
        addItemType(36, R.layout.item_chat_call_phone_left); //通话记录
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean item) {
        // The position passed on is the holder's adapter position. showTimeData uses it to look up
        // the previous message, and showBottomEmptyView uses it to spot the last row.
        onNext(helper, item, helper.getAdapterPosition());
    }

    /**
     * 按消息类型绑定数据
     */
    protected void onNext(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // 部分布局没有这些控件，需要用try处理
        try {
            // Each shared step has its own try block, so a missing view or a parse failure in one
            // step does not skip the others or the per-type switch below.
            showUserHeader(item, baseViewHolder.getView(R.id.user_header));
        } catch (Exception e) {
        }

        try {
            showTimeData(item, baseViewHolder.getView(R.id.chat_time_view), position);
        } catch (Exception e) {
        }

        try {
            showBottomEmptyView(baseViewHolder.getView(R.id.bottom_empty_view), item, position);
        } catch (Exception e) {
        }

        try {
            // Recycled rows may carry a visible status icon and an old click handler. Neither the
            // reset nor the switch below in this class makes it visible again, so after every bind
            // it stays hidden and inert.
            ImageView sendStatusView = baseViewHolder.getView(R.id.send_status_view);
            if (sendStatusView != null) {
                sendStatusView.setVisibility(View.INVISIBLE);
                sendStatusView.setOnClickListener(null);
            }
        } catch (Exception e) {
        }

        // Left and right twins often reach the same method. Inside, item type 13 versus 14 or
        // isMineSend chooses icons and wording, so a new twin type must be added both here and in
        // addItemsType.
        switch (item.getItemType()) {
            case 0:
                //左边文字消息
                bindOtherTextData(baseViewHolder, item, position);
                break;
            case 1:
                //左边图片
                bindOtherPicData(baseViewHolder, item, position);
                break;
            case 2:
                //左边视频
                bindOtherVideoData(baseViewHolder, item, position);
                break;
            case 3:
                //左边语音
                bindOtherVoiceData(baseViewHolder, item, position);
                break;
            case 4:
                //左边附加消息
                bindOtherOtherData(baseViewHolder, item, position);
                break;
            case 5:
                //右边文字
                bindMineTextData(baseViewHolder, item, position);
                break;
            case 6:
                //右边图片
                bindMinePicData(baseViewHolder, item, position);
                break;
            case 7:
                //右边视频
                bindMineVideoData(baseViewHolder, item, position);
                break;
            case 8:
                //右边语音
                bindMineVoiceData(baseViewHolder, item, position);
                break;
            case 9:
                //右边附加消息
                bindMineOtherData(baseViewHolder, item, position);
                break;
            case 10:
                //撤回消息
                bindBackData(baseViewHolder, item, position);
                break;
            case 11:
                //文章
                bindArticleData(baseViewHolder, item, position);
                break;
            case 12:
                //文章
                bindArticleData(baseViewHolder, item, position);
                break;
            case 13:
                //音视频诊疗
                bindVideoDiagData(baseViewHolder, item, position);
                break;
            case 14:
                //音视频诊疗
                bindVideoDiagData(baseViewHolder, item, position);
                break;
            case 16:
                //停诊
                bindVisitData(baseViewHolder, item, position);
                break;
            case 17:
                //订单
                bindOrderData(baseViewHolder, item, position);
                break;
            case 18:
                //订单
                bindOrderData(baseViewHolder, item, position);
                break;
            case 19:
                //业务转发
                bindSendCard(baseViewHolder, item, position);
                break;
            case 20:
                //业务转发
                bindreceiveCard(baseViewHolder, item, position);
                break;
            case 21:
                //问卷数据
                bindQaData(baseViewHolder, item, position);
                break;
            case 22:
                //打赏消息
                bindRewardData(baseViewHolder, item, position);
                break;
            case 23:
                //咨询团队消息
                bindConsultantData(baseViewHolder, item, position);
                break;
            case 24:
                //会员通知
                bindBuyServerData(baseViewHolder, item, position);
                break;
            case 25:
                //腹透计划更改
                bindFMTXPlanModifyData(baseViewHolder, item, position);
                break;
            case 27:
                //事件计划更改
                bindEventPlanModifyData(baseViewHolder, item, position);
                break;
            case 28://收到申请是否同意咨询
                bindConsultData(baseViewHolder, item, position);
                break;
            case 29://反馈信息卡片
                bindConsultTextData(baseViewHolder, item, position);
                break;
            case 31://医生和患者双方是否同意通话时间
                bindConsultPhoneTimeData(baseViewHolder, item, position);
                break;
            case 32://患者发起拨打电话等待医生确认（卡片）
                setCallTimeData(baseViewHolder, item, position);
                break;
            case 33://医生和患者双方是否同意通话时间
                bindConsultPhoneTimeData(baseViewHolder, item, position);
                break;
            case 34://医生端询问患者拨打时间（按钮）
                setCallTimeDoctorData(baseViewHolder, item, position);
                break;
            case 35://通话记录
                setCallRrcordData(baseViewHolder, item, position);
                break;
            case 36://通话记录
                setCallRrcordData(baseViewHolder, item, position);
                break;
            // A type with no case here gets only the shared avatar, time, spacer and status
            // handling above.
            default:
                break;
        }
    }

    /**
     * Binds type 27 onto the generic left card. It hides the detail and tips views and shows a
     * fixed icon and title. The JSON content is read as a plain map, and only its "content" entry
     * is shown after the sender's name.
     */
    private void bindEventPlanModifyData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        TextView titleTv = baseViewHolder.getView(R.id.other_title);
        TextView contentTv = baseViewHolder.getView(R.id.other_msg_content);
        TextView dateTv = baseViewHolder.getView(R.id.other_msg_date);
        TextView viewDetail = baseViewHolder.getView(R.id.other_msg_sjz);
        TextView tvTips = baseViewHolder.getView(R.id.tv_tips);

        viewDetail.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
        titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
        Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_lt_icon_wdsj);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
        titleTv.setText("事件");

        String stringjson = item.getJson_message_content();
        // The map's values are untyped. If the "content" key is missing, map.get returns null and
        // the string concatenation shows the text "null".
        HashMap<String, Object> map = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, stringjson);

        contentTv.setText(item.getSend_name() + "添加了事件：" + map.get("content"));
        // The first ten characters of the send time are kept. For a value shaped like yyyy-MM-dd
        // HH:mm:ss this leaves yyyy-MM-dd. A send time shorter than ten characters makes substring
        // throw.
        dateTv.setText("" + item.getSend_datetime().substring(0, 10));

        // The listener gets the date exactly as displayed, meaning the ten-character prefix and
        // not the full send time.
        baseViewHolder.itemView.setOnClickListener(new ClickProxy(v -> {
            if (longClickListener != null) {
                longClickListener.clickEventHintData(item, dateTv.getText().toString(), position);
            }
        }));
    }

    /**
     * Binds type 25 onto the generic right card with a fixed plan icon and title. The body comes
     * from a string resource with the sender's name formatted in. The date is the same
     * ten-character prefix of the send time used by the other notice cards.
     */
    private void bindFMTXPlanModifyData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        TextView titleTv = baseViewHolder.getView(R.id.other_title);
        TextView contentTv = baseViewHolder.getView(R.id.other_msg_content);
        TextView dateTv = baseViewHolder.getView(R.id.other_msg_date);
        TextView viewDetail = baseViewHolder.getView(R.id.other_msg_sjz);
        TextView tvTips = baseViewHolder.getView(R.id.tv_tips);
        final LinearLayout llContainer = baseViewHolder.getView(R.id.view_container);

        // Returning false leaves the long press unconsumed. Android may then also deliver the tap,
        // so the plan click below can fire after a long press on this card.
        llContainer.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, llContainer);
            }
            return false;
        });

        viewDetail.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
        titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
        Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_xxtz_icon_fmjh);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
        titleTv.setText("腹透计划");

        // The resource string takes one format argument, and the sender's name fills it.
        contentTv.setText(BaseApplication.instance.getString(R.string.message_fmtx_plan_doctor_modify, item.getSend_name()));
        dateTv.setText("" + item.getSend_datetime().substring(0, 10));

        llContainer.setOnClickListener(new ClickProxy(v -> {
            if (longClickListener != null) {
                longClickListener.clickFMTXPlanData(item, dateTv.getText().toString(), position);
            }
        }));
    }

    /**
     * Binds type 24, a membership notice, with a fixed icon and title. The body is the raw message
     * text, and prefixing "" turns a null message into the text "null" instead of clearing the
     * view.
     */
    private void bindBuyServerData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        TextView titleTv = baseViewHolder.getView(R.id.other_title);
        TextView contentTv = baseViewHolder.getView(R.id.other_msg_content);
        TextView dateTv = baseViewHolder.getView(R.id.other_msg_date);
        TextView viewDetail = baseViewHolder.getView(R.id.other_msg_sjz);
        TextView tvTips = baseViewHolder.getView(R.id.tv_tips);

        viewDetail.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
        titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
        Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_xxtz_icon_hygmtz);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
        titleTv.setText("会员通知");

        // Tapping the card passes the item and the displayed date to clickBuyMsg. Unlike the plan
        // card, this one sets no long-press handler.
        contentTv.setText("" + item.getMessage());
        dateTv.setText("" + item.getSend_datetime().substring(0, 10));
        baseViewHolder.itemView.setOnClickListener(new ClickProxy(v -> {
            if (longClickListener != null) {
                longClickListener.clickBuyMsg(item, dateTv.getText().toString(), position);
            }
        }));
    }

    /**
     * Builds the questionnaire card for type 21 from a QaBean. It fills the avatar, a
     * tab-separated name/sex/age line and a description built from the first two questions'
     * answers. Any attached pictures go into a horizontal strip that opens a picture browser.
     * Nothing is filled when the JSON content is empty.
     */
    private void bindQaData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        TextView ptTvTitle = baseViewHolder.getView(R.id.pt_tv_title);
        YLCircleImageView ptIvHeader = baseViewHolder.getView(R.id.pt_iv_header);
        TextView ptTvName = baseViewHolder.getView(R.id.pt_tv_name);
        TextView ptTvQuestion = baseViewHolder.getView(R.id.pt_tv_question);
        TextView ptTvDesc = baseViewHolder.getView(R.id.pt_tv_desc);
        RecyclerView ptRvPic = baseViewHolder.getView(R.id.pt_rv_pic);
        TextView ptTvModify = baseViewHolder.getView(R.id.pt_tv_modify);
        RelativeLayout ptViewQestion = baseViewHolder.getView(R.id.pt_view_question);

        // The header reports the item's index found by getData().indexOf at click time, not the
        // bound position. That index stays correct if rows were inserted above after binding.
        ptIvHeader.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                longClickListener.clickHeader(item, getData().indexOf(item));
            }
        }));

        String jsonStr = item.getJson_message_content();
        if (!TextUtils.isEmpty(jsonStr)) {
            QaBean bean = GsonConvertUtil.getInstance().strConvertObj(QaBean.class, jsonStr);

            ptTvTitle.setText("问诊问卷");

            GlideUtil.loadRoundPic(ptIvHeader, bean.getIcon(), R.mipmap.patient_avatar_circle,
                    R.mipmap.patient_avatar_circle, 360);


            // Each empty field becomes an empty string, so the separators stay in place. For
            // example, a missing sex gives name, two tabs, two more tabs, then age followed by the
            // age suffix.
            ptTvName.setText(String.format("%s\t\t%s\t\t%s岁",
                    TextUtils.isEmpty(bean.getReal_name()) ? "" : bean.getReal_name(),
                    TextUtils.isEmpty(bean.getSex()) ? "" : bean.getSex(),
                    TextUtils.isEmpty(bean.getAge()) ? "" : bean.getAge()));

            // bean.getData() holds a JSON array of questions. Only the first two are read:
            // question 0 decides whether a hospital visit happened, and question 1 gives the
            // illness duration text.
            List<QuestionChatBean> list = GsonConvertUtil.getInstance().
                    strConvertArray(QuestionChatBean.class, bean.getData());
            StringBuilder descStr = new StringBuilder();
            boolean isVisit = false;
            String illDescStr = "";
            if (list != null && list.size() > 0) {
                // A visit counts as happened when any option of the first question has sign 1. The
                // loop stops at the first such option.
                for (QuestionChatBean.OptionsDTO optionsDTO : list.get(0).getOptions()) {
                    if (optionsDTO.getSign() == 1) {
                        isVisit = true;
                        break;
                    }
                }
            }
            // From the second question, the option text of the first option with sign 1 becomes
            // the duration, and later signed options are ignored.
            if (list != null && list.size() > 1) {
                for (QuestionChatBean.OptionsDTO optionsDTO : list.get(1).getOptions()) {
                    if (optionsDTO.getSign() == 1) {
                        illDescStr = optionsDTO.getOption();
                        break;
                    }
                }
            }
            // Three cases follow. Visited with a duration gives the visit label, the duration
            // label and two newlines. Visited without a duration gives only the visit label. Not
            // visited with a duration gives the not-visited label and the duration. Not visited
            // with no duration leaves descStr empty.
            if (isVisit) {
                if (illDescStr != null && !TextUtils.isEmpty(illDescStr)) {
                    descStr.append("已到医院就诊\t\t").append("患病时常").append(illDescStr).append("\n\n");
                } else {
                    descStr.append("已到医院就诊\n\n");
                }

            } else {
                if (illDescStr != null && !TextUtils.isEmpty(illDescStr)) {
                    descStr.append("未到医院就诊\t\t").append("患病时常").append(illDescStr).append("\n\n");
                }

            }


            // The description is the prefix built above followed by the illness text. With an
            // empty prefix it starts directly with the description label.
            ptTvDesc.setText(String.format("%s病情描述：%s",
                    TextUtils.isEmpty(descStr.toString()) ? "" : descStr.toString(), bean.getDisease()));

            //如果有图片
            if (!TextUtils.isEmpty(bean.getUrl())) {
                // bean.getUrl() is itself a JSON array of picture URLs, parsed into strings for
                // both the thumbnail strip and the browser list.
                List<String> pics = GsonConvertUtil.getInstance().strConvertArray(String.class, bean.getUrl());
                LinearLayoutManager layoutManager = new LinearLayoutManager(ptRvPic.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ptRvPic.setLayoutManager(layoutManager);
                ChatQuestionPicAdapter adapter = new ChatQuestionPicAdapter();
                adapter.setList(pics);
                ptRvPic.setAdapter(adapter);

                ptTvModify.setVisibility(View.GONE);
                ptTvQuestion.setVisibility(View.GONE);

                // Each URL is wrapped as an upload bean with file_type "1" so the browser receives
                // the list shape it expects. The list is built once per bind and captured by the
                // click lambda.
                List<BaseFileUploadBean> fileList = new ArrayList<>();
                for (String url : pics) {
                    BaseFileUploadBean uploadBean = new BaseFileUploadBean();
                    uploadBean.url = url;
                    uploadBean.file_type = "1";
                    fileList.add(uploadBean);
                }
                // The browser gets source type 4, the tapped index inside the strip, and the whole
                // picture list as JSON, so it can page to the other pictures.
                adapter.setOnItemClickListener((adapter1, view, position1) -> {
                    Intent intent = new Intent(BaseApplication.instance.getActivity(), PicBrowserActivity.class);

                    intent.putExtra("fromType", 4);
                    intent.putExtra("PIC_DEFAULT_POSITION", position1);
                    intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(fileList));
                    BaseApplication.instance.getActivity().startActivity(intent);
                });

            }
        }
    }

    /**
     * Builds the consult-request card for type 28 from a ConsultBean. It shows the patient, the
     * request wording and pictures. The accept/decline area is shown only while the status is
     * "waitForDoctor", and a translucent mask covers the card once the request is closed.
     */
    private void bindConsultData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        TextView ptTvTitle = baseViewHolder.getView(R.id.pt_tv_title);
        YLCircleImageView ptIvHeader = baseViewHolder.getView(R.id.pt_iv_header);
        TextView ptTvName = baseViewHolder.getView(R.id.pt_tv_name);
        TextView ptTvQuestion = baseViewHolder.getView(R.id.pt_tv_question);
        TextView ptTvDesc = baseViewHolder.getView(R.id.pt_tv_desc);
        RecyclerView ptRvPic = baseViewHolder.getView(R.id.pt_rv_pic);
        TextView ptTvModify = baseViewHolder.getView(R.id.pt_tv_modify);
        RelativeLayout ptViewQestion = baseViewHolder.getView(R.id.pt_view_question);
        RelativeLayout view_shape = baseViewHolder.getView(R.id.view_shape);

        // The whole question area, not just the avatar, reports a header click. The index is
        // looked up at click time with indexOf.
        ptViewQestion.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                longClickListener.clickHeader(item, getData().indexOf(item));
            }
        }));

        LinearLayout viewConsultorder = baseViewHolder.getView(R.id.view_consult_order);

        String jsonStr = item.getJson_message_content();
        if (!TextUtils.isEmpty(jsonStr)) {
            ConsultBean bean = GsonConvertUtil.getInstance().strConvertObj(ConsultBean.class, jsonStr);

            ptTvTitle.setText(bean.getOrderName());
            ptTvModify.setText((TextUtils.isEmpty(bean.getPatientName()) ? "" : bean.getPatientName()) +
                    "申请了您的" + bean.getOrderName() + "，是否同意？");

            GlideUtil.loadRoundPic(ptIvHeader, bean.getPatientPortrait(), R.mipmap.patient_avatar_circle,
                    R.mipmap.patient_avatar_circle, 360);

            // getStatus is compared without a null check, so the bean must carry a status. Any
            // status other than "waitForDoctor" hides the accept and decline buttons.
            if (bean.getStatus().equals("waitForDoctor")) {
                viewConsultorder.setVisibility(View.VISIBLE);
            } else {
                viewConsultorder.setVisibility(View.GONE);
            }

            // Same name/sex/age layout as the questionnaire card, with empty fields shown as
            // blanks between the tab separators.
            ptTvName.setText(String.format("%s\t\t%s\t\t%s岁",
                    TextUtils.isEmpty(bean.getPatientName()) ? "" : bean.getPatientName(),
                    TextUtils.isEmpty(bean.getPatientSex()) ? "" : bean.getPatientSex(),
                    TextUtils.isEmpty(bean.getPatientAge()) ? "" : bean.getPatientAge()));

            StringBuilder descStr = new StringBuilder();

            ptTvDesc.setText(String.format("%s病情描述：%s",
                    TextUtils.isEmpty(descStr.toString()) ? "" : descStr.toString(), bean.getIllnessDesc()));

            // Pictures are turned into a list of synthetic chat messages for
            // BrowseChatPicActivity, rather than the plain upload list the questionnaire card
            // passes to PicBrowserActivity.
            if (!TextUtils.isEmpty(bean.getUrl())) {
                List<String> pics = GsonConvertUtil.getInstance().strConvertArray(String.class, bean.getUrl());
                LinearLayoutManager layoutManager = new LinearLayoutManager(ptRvPic.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ptRvPic.setLayoutManager(layoutManager);
                ChatQuestionPicAdapter adapter = new ChatQuestionPicAdapter();
                adapter.setList(pics);
                ptRvPic.setAdapter(adapter);

                ptTvQuestion.setVisibility(View.GONE);

                // Each synthetic message copies the original's id, text, receiver, type, send
                // type, time, status and sender. Its JSON content is set to a single image upload
                // bean with file_type "1", so the browser treats every picture as its own image
                // message.
                List<MsgContent.MessagesBean.MsgItemBean> msgList = new ArrayList<>();

                XLog.INSTANCE.d("intentChats----111->" + GsonConvertUtil.getInstance().beanConvertJson(pics));
                for (String url : pics) {
                    MsgContent.MessagesBean.MsgItemBean itemBean = new MsgContent.MessagesBean.MsgItemBean();
                    itemBean.setId(item.getId());
                    itemBean.setMessage(item.getMessage());
                    itemBean.setReceive_id(item.getReceive_id());
                    itemBean.setMessage_type(item.getMessage_type());
                    itemBean.setSend_type(item.getSend_type());
                    itemBean.setSend_datetime(item.getSend_datetime());
                    itemBean.setStatus(item.getStatus());
                    itemBean.setSend_id(item.getSend_id());

                    ChatFileUploadBean chatFileUploadBean = new ChatFileUploadBean();
                    chatFileUploadBean.file_type = "1";
                    chatFileUploadBean.url = url;

                    itemBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(chatFileUploadBean));

                    msgList.add(itemBean);
                }


                XLog.INSTANCE.d("intentChats----222->" + GsonConvertUtil.getInstance().beanConvertJson(msgList));

                // The browser receives the synthetic list as JSON, the tapped index and a
                // user_type of "2".
                adapter.setOnItemClickListener((adapter1, view, position1) -> {
                    Intent intent = new Intent(BaseApplication.instance.getActivity(), BrowseChatPicActivity.class);

                    intent.putExtra("PIC_CHAT_DATA", GsonConvertUtil.getInstance().beanConvertJson(msgList));
                    intent.putExtra("SELCT_CHAT_POSITION", position1);
                    intent.putExtra("user_type", "2");

                    BaseApplication.instance.getActivity().startActivity(intent);

                });

            }


            // The statuses "timeoutClose", "finishClose" and "cancelClose" turn the mask on. The
            // colour is ARGB with alpha 0x64, which is 100 of 255, giving a partly transparent
            // white layer over the question area.
            ViewExtKt.showMaskLayer(ptViewQestion, bean.getStatus().equals("timeoutClose") || bean.getStatus().equals("finishClose") || bean.getStatus().equals("cancelClose") ? true : false,
                    "#64FFFFFF");

        }
        // The agree and decline buttons are wired even when the JSON is empty. Both open the
        // presenter's consult dialog, with mode 1 for agree and 2 for decline, but only once a
        // listener has been registered.
        baseViewHolder.getView(R.id.tv_consult_agree).setOnClickListener(new ClickProxy(v -> {

            if (longClickListener != null) {
                presenter.showConsultDialog(item, 1, position);
            }
        }));

        baseViewHolder.getView(R.id.tv_consult_disagree).setOnClickListener(new ClickProxy(v -> {

            if (longClickListener != null) {
                presenter.showConsultDialog(item, 2, position);
            }
        }));
    }

    /**
     * Type 29 shows only the doctor message from the ConsultBean. Empty JSON leaves whatever text
     * the recycled view held.
     */
    private void bindConsultTextData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        TextView tvText = baseViewHolder.getView(R.id.item_back_view);


        String jsonStr = item.getJson_message_content();
        if (!TextUtils.isEmpty(jsonStr)) {
            ConsultBean bean = GsonConvertUtil.getInstance().strConvertObj(ConsultBean.class, jsonStr);
            tvText.setText(bean.getDoctorMsg());
        }

    }

    /**
     * Binds types 35 and 36 by message type. "callRecord" parses a CallRecordBean and shows a
     * talk-duration line. "videoCall" parses an AskCallTimeBean and shows the mine or other
     * message. Any other message type binds nothing.
     */
    private void setCallRrcordData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        TextView messageTv = baseViewHolder.getView(R.id.other_msg_content);


        String jsonStr = item.getJson_message_content();

        if (item.getMessage_type().equals("callRecord")) {
            if (!TextUtils.isEmpty(jsonStr)) {
                CallRecordBean bean = GsonConvertUtil.getInstance().strConvertObj(CallRecordBean.class, jsonStr);

                // The star is a placeholder that the loop below replaces with an icon span. The
                // duration comes from DateUtil.formatTime applied to the integer talk length.
                String str = String.format("★  通话时长：%s", DateUtil.formatTime(bean.getTalkingTimeLenInt()));

                SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
                String imgIconStr = "★";
                // The pattern matches every star in the final string, so a star inside the
                // formatted text would also become an icon. Each span covers exactly one
                // character, from match start to end.
                Pattern pattern = Pattern.compile(imgIconStr);
                Matcher matcher = pattern.matcher(str);

                int icon = R.mipmap.chat_icon_ltxq_dhzx_thsc_black;
                while (matcher.find()) {
                    // 用图标替换占位符
                    int start = matcher.start();
                    int end = matcher.end();
                    CenterAlignImageSpan span = new CenterAlignImageSpan(getContext(), icon);
                    spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                messageTv.setText(spannableString);


                // A call-record tap starts a call through the presenter only when the record's
                // status is exactly "1".
                baseViewHolder.getView(R.id.other_msg_content).setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        if (!TextUtils.isEmpty(bean.getStatus()) && bean.getStatus().equals("1")) {
                            presenter.goCallPhone(item, null);
                        }
                    }
                }));
            }
        } else if (item.getMessage_type().equals("videoCall")) {
            // For video calls the text and icon depend on the sender. The current user's rows show
            // getUserMsg with the white icon, and the other side's rows show getOtherMsg with the
            // black icon.
            if (!TextUtils.isEmpty(jsonStr)) {
                AskCallTimeBean bean = GsonConvertUtil.getInstance().strConvertObj(AskCallTimeBean.class, jsonStr);

                String str = String.format("★  %s", item.isMineSend() ? bean.getUserMsg() : bean.getOtherMsg());

                SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
                String imgIconStr = "★";
                Pattern pattern = Pattern.compile(imgIconStr);
                Matcher matcher = pattern.matcher(str);

                int icon = item.isMineSend() ? R.mipmap.chat_icon_ltxq_spzx_thsc_white : R.mipmap.chat_icon_ltxq_spzx_thsc_black;
                while (matcher.find()) {
                    // 用图标替换占位符
                    int start = matcher.start();
                    int end = matcher.end();
                    CenterAlignImageSpan span = new CenterAlignImageSpan(getContext(), icon);
                    spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                messageTv.setText(spannableString);


                // A video-call tap calls the presenter whenever the status is non-empty, whatever
                // its value.
                baseViewHolder.getView(R.id.other_msg_content).setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        if (!TextUtils.isEmpty(bean.getStatus())) {
                            presenter.goCallPhone(item, null);
                        }
                    }
                }));
            }
        }


    }

    /**
     * Type 32 shows the patient-facing message from a CallTimeBean, and binds nothing when the
     * JSON content is empty.
     */
    private void setCallTimeData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        TextView tvText = baseViewHolder.getView(R.id.item_back_view);


        String jsonStr = item.getJson_message_content();
        if (!TextUtils.isEmpty(jsonStr)) {
            CallTimeBean bean = GsonConvertUtil.getInstance().strConvertObj(CallTimeBean.class, jsonStr);
            tvText.setText(bean.getPatientMsg());
        }

    }

    /**
     * Binds the doctor-side call prompt for type 34. It shows the doctor message, hides the
     * buttons and divider once the request is closed, and relabels the buttons by order type. It
     * then wires an immediate call and a schedule action.
     */
    private void setCallTimeDoctorData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        TextView tvText = baseViewHolder.getView(R.id.item_back_view);
        TextView btCall = baseViewHolder.getView(R.id.btn_call);
        TextView btnSet = baseViewHolder.getView(R.id.btn_set);
        LineLinearLayout lineLinearLayout = baseViewHolder.getView(R.id.line_view);
        RoundLinearLayout controlView = baseViewHolder.getView(R.id.control_view);

        String jsonStr = item.getJson_message_content();

        // Both icons are loaded on every bind, although at most one is attached to the call
        // button.
        Drawable drawableCall = CommExtKt.getDrawableExt(R.mipmap.chat_icon_ltxq_dhzx_fqsp);
        Drawable drawableVideo = CommExtKt.getDrawableExt(R.mipmap.chat_icon_ltxq_dhzx_fqvd);

        if (!TextUtils.isEmpty(jsonStr)) {
            CallTimeBean bean = GsonConvertUtil.getInstance().strConvertObj(CallTimeBean.class, jsonStr);
            tvText.setText(bean.getDoctorMsg());

            if (!TextUtils.isEmpty(bean.getStatus())) {

                // The same three closed statuses used by the consult card hide both the divider
                // and the button row. An empty status leaves their visibility as the recycled view
                // had it.
                lineLinearLayout.setVisibility(bean.getStatus().equals("timeoutClose") || bean.getStatus().equals("finishClose") || bean.getStatus().equals("cancelClose") ? View.GONE : View.VISIBLE);
                controlView.setVisibility(bean.getStatus().equals("timeoutClose") || bean.getStatus().equals("finishClose") || bean.getStatus().equals("cancelClose") ? View.GONE : View.VISIBLE);
            }

            // Order type "5" sets the phone wording and icon, and "6" sets the video wording and
            // icon. Any other type keeps the layout's default labels.
            if (!TextUtils.isEmpty(bean.getOrderType())) {
                if (bean.getOrderType().equals("5")) {
                    //电话
                    btCall.setText("立即拨打电话");
                    btnSet.setText("预约电话时间");
                    // setCompoundDrawables draws nothing without bounds, so each icon first gets
                    // its intrinsic size.
                    drawableCall.setBounds(0, 0, drawableCall.getIntrinsicWidth(), drawableCall.getIntrinsicHeight());
                    btCall.setCompoundDrawables(drawableCall, null, null, null);
                }

                if (bean.getOrderType().equals("6")) {
                    //视频
                    btCall.setText("立即发起视频");
                    btnSet.setText("预约视频时间");
                    drawableVideo.setBounds(0, 0, drawableVideo.getIntrinsicWidth(), drawableVideo.getIntrinsicHeight());
                    btCall.setCompoundDrawables(drawableVideo, null, null, null);
                }
            }

            // Both buttons act only when a listener is registered, although the action itself goes
            // to the presenter.
            baseViewHolder.getView(R.id.btn_call).setOnClickListener(new ClickProxy(v -> {
                if (longClickListener != null) {
                    //立即拨打电话
                    presenter.goCallPhone(item, null);
                }
            }));

            // Mode 1 with a null bean asks the presenter to set a time for this order type.
            baseViewHolder.getView(R.id.btn_set).setOnClickListener(new ClickProxy(v -> {
                if (longClickListener != null) {
                    //设置时间
                    presenter.goConfirmTheTime(item, null, 1, bean.getOrderType());
                }
            }));
        }
    }

    /**
     * Binds the call-time confirmation for types 31 and 33. The current user's messages show the
     * user title and text, and the other party's show the other title and text. The set-time view
     * appears only for the other party's messages whose status is "1".
     */
    private void bindConsultPhoneTimeData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        TextView tvTitle = baseViewHolder.getView(R.id.other_title);
        TextView tvContent = baseViewHolder.getView(R.id.other_msg_content);
        TextView tvSjz = baseViewHolder.getView(R.id.other_msg_sjz);

        AskCallTimeBean bean = null;
        String jsonStr = item.getJson_message_content();
        if (!TextUtils.isEmpty(jsonStr)) {
            bean = GsonConvertUtil.getInstance().strConvertObj(AskCallTimeBean.class, jsonStr);


            // This choice uses isMineSend rather than the item type, so either layout shows the
            // right side's text.
            if (item.isMineSend()) {
                tvTitle.setText(bean.getUserMsgTitle());
                tvContent.setText(bean.getUserMsg());
            } else {
                tvTitle.setText(bean.getOtherMsgTitle());
                tvContent.setText(bean.getOtherMsg());
            }

            // getStatus must be non-null here. Example: status "1" from the other party shows the
            // button, while status "1" from the current user or any other status hides it.
            if (bean.getStatus().equals("1")) {
                if (item.isMineSend()) {
                    tvSjz.setVisibility(View.GONE);
                } else {
                    tvSjz.setVisibility(View.VISIBLE);
                }

            } else {
                tvSjz.setVisibility(View.GONE);
            }
        }

        // The lambda needs an effectively final copy of the bean. When the JSON was empty the copy
        // is null and taps do nothing.
        AskCallTimeBean finalBean = bean;
        baseViewHolder.getView(R.id.other_msg_sjz).setOnClickListener(new ClickProxy(v -> {
            //设置时间
            if (finalBean != null) {
                presenter.goConfirmTheTime(item, finalBean, 2, finalBean.getOrderType());
            }
        }));
    }

    /**
     * Type 22 shows the reward and reward name in the reward sentence and loads the reward icon.
     * The JSON content must parse, because the bean is used without a null check.
     */
    private void bindRewardData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        RewardMessageBean bean = GsonConvertUtil.getInstance().
                strConvertObj(RewardMessageBean.class, item.getJson_message_content());
        TextView itemBackView = baseViewHolder.getView(R.id.item_back_view);
        ImageView itemIconView = baseViewHolder.getView(R.id.item_back_image);
        itemBackView.setText(String.format("%s打赏给您%s", bean.getReward(), bean.getReward_name()));
        GlideUtil.loadPic(itemIconView, bean.getReward_icon());
    }

    /**
     * Type 23 shares the reward layout and bean but hides the icon and shows only the bean's
     * receive text.
     */
    private void bindConsultantData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        RewardMessageBean bean = GsonConvertUtil.getInstance().
                strConvertObj(RewardMessageBean.class, item.getJson_message_content());

        TextView itemBackView = baseViewHolder.getView(R.id.item_back_view);
        ImageView itemIconView = baseViewHolder.getView(R.id.item_back_image);
        itemIconView.setVisibility(View.GONE);
        itemBackView.setText(bean.getReceive());
    }

    /**
     * 业务转发卡片-转入
     */
    private void bindreceiveCard(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Type 20 shows the forwarded patient's name, subtitle and avatar, and a tap opens that
        // user's details through the presenter. Unlike the outgoing card, it has no long-press
        // handler and no age or gender.
        String stringjson = item.getJson_message_content();
        ForwardCardBean forwardCardBean = GsonConvertUtil.getInstance().strConvertObj(ForwardCardBean.class, stringjson);
        ImageView patientHead = baseViewHolder.getView(R.id.patient_head);
        TextView patientName = baseViewHolder.getView(R.id.patient_name);
        TextView operationLength = baseViewHolder.getView(R.id.operation_length);
        patientName.setText(forwardCardBean.getUser_name());
        operationLength.setText(forwardCardBean.getUser_sub());
        // Prefixing "" passes the text "null" instead of null when there is no icon. The image is
        // resized to 45dp square and centre-cropped, with default_photo as both placeholder and
        // error image.
        Glide.with(patientHead)
                .load("" + forwardCardBean.getUser_icon())
                .override(DimenUtil.dp2px(45), DimenUtil.dp2px(45))
                .placeholder(R.mipmap.default_photo)
                .centerCrop()
                .error(R.mipmap.default_photo)
                .into(patientHead);

        // The presenter is called without a null check, so setPresenter must already have run
        // before the card is tapped.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openUserDetails(forwardCardBean);
            }
        });
    }

    /**
     * 业务转发卡片-转出
     */
    private void bindSendCard(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Binds the outgoing forward card for type 19. It shows name, subtitle, age and a gender
        // icon restored from a tag, the avatar, a tap to open details, and a long press for the
        // menu.
        String stringjson = item.getJson_message_content();
        ForwardCardBean forwardCardBean = GsonConvertUtil.getInstance().strConvertObj(ForwardCardBean.class, stringjson);
        ImageView patientHead = baseViewHolder.getView(R.id.patient_head);
        TextView patientName = baseViewHolder.getView(R.id.patient_name);
        TextView operationLength = baseViewHolder.getView(R.id.operation_length);
        TextView patient_gender = baseViewHolder.getView(R.id.patient_gender);
        patientName.setText(forwardCardBean.getUser_name());
        operationLength.setText(forwardCardBean.getUser_sub());

        // An age of "-1" is treated like a missing age, so the view shows an empty string. For
        // example, "35" shows 35 with the age suffix.
        if (!TextUtils.isEmpty(forwardCardBean.getAge()) && !forwardCardBean.getAge().equals("-1")) {
            patient_gender.setText(forwardCardBean.getAge() + "岁");
        } else {
            patient_gender.setText("");
        }

        // The layout's own gender drawables are saved in a view tag the first time a row has no
        // sex, and then removed. Without the tag, a recycled view whose icons were cleared could
        // not get them back for a later row that has a sex.
        if (TextUtils.isEmpty(forwardCardBean.getSex())) {
            if (patient_gender.getTag(R.id.patient_gender) == null) {
                patient_gender.setTag(R.id.patient_gender, patient_gender.getCompoundDrawables());
            }
            patient_gender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // The saved drawables keep the bounds they had in the layout, so setCompoundDrawables
            // can reuse them directly. When nothing was ever saved, the icons were never cleared
            // and are left as they are.
            Drawable[] saved = (Drawable[]) patient_gender.getTag(R.id.patient_gender);
            if (saved != null) {
                patient_gender.setCompoundDrawables(saved[0], saved[1], saved[2], saved[3]);
            }
            //设置男女选中与不选中，改变图片
            if (forwardCardBean.isWoman()) {
                patient_gender.setSelected(true);
            } else {
                patient_gender.setSelected(false);
            }
        }

        // Same avatar load as the incoming card: 45dp square, centre-cropped, default_photo as
        // placeholder and error.
        Glide.with(patientHead)
                .load("" + forwardCardBean.getUser_icon())
                .override(DimenUtil.dp2px(45), DimenUtil.dp2px(45))
                .placeholder(R.mipmap.default_photo)
                .centerCrop()
                .error(R.mipmap.default_photo)
                .into(patientHead);

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openUserDetails(forwardCardBean);
            }
        });
        // Returning false leaves the long press unconsumed, so the tap handler above may also run
        // after the menu opens.
        baseViewHolder.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, baseViewHolder.itemView);
            }
            return false;
        });
    }

    /**
     * 处理视频诊疗订单
     */
    private void bindOrderData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Binds types 17 and 18 from an OrderBean. A null bean returns early and leaves the
        // recycled row's views unchanged.
        OrderBean orderBean = GsonConvertUtil.getInstance().strConvertObj(OrderBean.class, item.getJson_message_content());
        if (orderBean == null) {
            return;
        }

        TextView tvOrderTitle = baseViewHolder.getView(R.id.tv_order_title);
        TextView tvOrderStatus = baseViewHolder.getView(R.id.tv_order_status);
        TextView tvOrderType = baseViewHolder.getView(R.id.tv_order_type);
        TextView tvDefaultTime = baseViewHolder.getView(R.id.tv_default_time);
        LinearLayout llReasonLayout = baseViewHolder.getView(R.id.ll_order_reason);
        TextView tvReasonTitle = baseViewHolder.getView(R.id.tv_reason_title);
        TextView tvReason = baseViewHolder.getView(R.id.tv_reason);

        tvOrderTitle.setText("视频诊疗订单");
        // Order type "0" is the normal kind and hides the expected-time and reason rows. Any other
        // value is the special kind, and the sign switch below decides what else shows.
        if ("0".equals(orderBean.getType())) {
            tvOrderType.setText("诊疗类型：普通视频诊疗");
            tvDefaultTime.setText("");
            tvDefaultTime.setVisibility(View.GONE);
            llReasonLayout.setVisibility(View.GONE);
        } else {
            tvOrderType.setText("诊疗类型：特殊视频诊疗");
        }

        // Switching on a String throws NullPointerException for a null sign, so the order bean
        // must carry one. Sign "0" is paid, "3" rejected and "4" cancelled, and any other sign
        // clears the status text.
        switch (orderBean.getSign()) {
            case "0":
                tvOrderStatus.setText("已付款");
                if ("0".equals(orderBean.getType())) {
                    tvDefaultTime.setVisibility(View.GONE);
                    llReasonLayout.setVisibility(View.GONE);
                } else {
                    tvDefaultTime.setVisibility(View.VISIBLE);
                    llReasonLayout.setVisibility(View.GONE);
                    // Only the first entry of the order's JSON record array is used, both for the
                    // expected time and for the reason.
                    List<OrderJsonRecord> jsonRecords =
                            GsonConvertUtil.getInstance().strConvertArray(OrderJsonRecord.class, orderBean.getJson_record());
                    if (jsonRecords != null && jsonRecords.size() != 0) {
                        OrderJsonRecord jsonRecord = jsonRecords.get(0);
                        // Every dash is replaced with a dot, so a setting time shaped yyyy-MM-dd
                        // HH:mm shows as yyyy.MM.dd HH:mm.
                        tvDefaultTime.setText("期望时间：" + jsonRecord.getSetting_datetime().replace("-", "."));
                        if (TextUtils.isEmpty(jsonRecord.getReason())) {
                            llReasonLayout.setVisibility(View.GONE);
                        } else {
                            llReasonLayout.setVisibility(View.VISIBLE);
                            tvReasonTitle.setText("诊疗原因：");
                            tvReason.setText(jsonRecord.getReason());
                        }
                    }

                }
                break;
            // For rejected and cancelled orders the expected time is always hidden. The first
            // record's reason shows under the matching title only when it is non-empty.
            case "3":
                tvOrderStatus.setText("已拒绝");
                tvDefaultTime.setVisibility(View.GONE);
                List<OrderJsonRecord> jsonRecords =
                        GsonConvertUtil.getInstance().strConvertArray(OrderJsonRecord.class, orderBean.getJson_record());
                if (jsonRecords != null && jsonRecords.size() != 0) {
                    OrderJsonRecord jsonRecord = jsonRecords.get(0);
                    if (TextUtils.isEmpty(jsonRecord.getReason())) {
                        llReasonLayout.setVisibility(View.GONE);
                    } else {
                        llReasonLayout.setVisibility(View.VISIBLE);
                        tvReasonTitle.setText("拒绝理由：");
                        tvReason.setText(jsonRecord.getReason());
                    }
                }
                break;
            case "4":
                tvOrderStatus.setText("已取消");
                tvDefaultTime.setVisibility(View.GONE);
                List<OrderJsonRecord> jsonRecords2 =
                        GsonConvertUtil.getInstance().strConvertArray(OrderJsonRecord.class, orderBean.getJson_record());
                if (jsonRecords2 != null && jsonRecords2.size() != 0) {
                    OrderJsonRecord jsonRecord = jsonRecords2.get(0);
                    if (TextUtils.isEmpty(jsonRecord.getReason())) {
                        llReasonLayout.setVisibility(View.GONE);
                    } else {
                        llReasonLayout.setVisibility(View.VISIBLE);
                        tvReasonTitle.setText("取消理由：");
                        tvReason.setText(jsonRecord.getReason());
                    }
                }
                break;
            // For an unrecognised sign only the status text is cleared. Row visibility stays as
            // the type check above left it, or as the recycled view had it for special orders.
            default:
                tvOrderStatus.setText("");
                break;
        }


        // A tap on the card container opens the order detail through the presenter with the bound
        // position.
        baseViewHolder.getView(R.id.bll_container).setOnClickListener(new ClickProxy(v -> {
            presenter.goOrderDetail(item, position);
        }));
    }


    /**
     * 处理停诊类型
     */
    private void bindVisitData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Type 16 needs a parsed StopVisitBean with a begin time. If either is missing the method
        // returns before touching any view, so the recycled row's text stays.
        String stringjson = item.getJson_message_content();
        StopVisitBean stopVisitBean = GsonConvertUtil.getInstance().strConvertObj(StopVisitBean.class, stringjson);
        if (stopVisitBean == null) {
            return;
        }
        if (TextUtils.isEmpty(stopVisitBean.getBegin_datetime())) {
            return;
        }


        View containerLayout = baseViewHolder.getView(R.id.bll_container);
        TextView stopTimeView = baseViewHolder.getView(R.id.other_msg_time);
        TextView stopReasonView = baseViewHolder.getView(R.id.other_msg_reason);

        // VisitUtil builds the period text from the begin and end types and the begin and end
        // times. This line only prepends the stop-time label.
        stopTimeView.setText("停诊时间：" + VisitUtil.getChatStopVisitStr(stopVisitBean.getBegin_type(),
                stopVisitBean.getEnd_type(), stopVisitBean.getBegin_datetime(), stopVisitBean.getEnd_datetime()));

        // An empty label shows a fixed "no reason" text instead of leaving the reason blank.
        stopReasonView.setText((TextUtils.isEmpty(stopVisitBean.getVisit_label())) ? "停诊原因：无停诊原因" : (
                "停诊原因：" + stopVisitBean.getVisit_label()));

        containerLayout.setOnClickListener(new ClickProxy(v -> {
            presenter.clickStopVisit(item, position);
        }));
    }

    /**
     * 音视频聊天
     */
    private void bindVideoDiagData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Binds the audio/video call result for types 13 and 14. The icon comes from the bean type
        // ("1" video, "2" phone) and is black on the left row and white on the right one. The text
        // comes from the operation type, with different wording for each side.
        VideoDiagnoseBean videoDiagnoseBean = GsonConvertUtil.getInstance().strConvertObj(VideoDiagnoseBean.class, item.getJson_message_content());
        ImageView ivIconType = baseViewHolder.getView(R.id.iv_icon_type);
        TextView tvVideoContent = baseViewHolder.getView(R.id.tv_video_content);
        // A type other than "1" or "2" sets no icon, so the recycled image stays.
        if ("1".equals(videoDiagnoseBean.getType())) {
            if (item.getItemType() == 13) {
                ivIconType.setImageResource(R.mipmap.im_icon_video_black);
            } else {
                ivIconType.setImageResource(R.mipmap.im_icon_video_white);
            }
        } else if ("2".equals(videoDiagnoseBean.getType())) {
            if (item.getItemType() == 13) {
                ivIconType.setImageResource(R.mipmap.im_icon_iphone_black);
            } else {
                ivIconType.setImageResource(R.mipmap.im_icon_iphone_white);
            }
        }

        String contentStr = "";
        // Right-side (14) cases: "3" busy, "4" refused, "5" duration followed by end_time, "6" no
        // answer, anything else cancelled. A null operation type throws on the String switch.
        switch (item.getItemType()) {
            case 14:
                switch (videoDiagnoseBean.getOperation_type()) {
                    case "3":
                        contentStr = "对方忙线中";
                        break;
                    case "4":
                        contentStr = "对方已拒绝";
                        break;
                    case "5":
                        contentStr = "通话时长" + videoDiagnoseBean.getEnd_time();
                        break;
                    case "6":
                        contentStr = "对方无应答";
                        break;
                    default:
                        contentStr = "已取消";
                        break;
                }
                break;
            case 13:
                // Left-side (13) cases cover "3", "4" and "5" only. For example, operation type
                // "6" falls to the default and shows the other-party-cancelled text on this side.
                switch (videoDiagnoseBean.getOperation_type()) {
                    case "3":
                        contentStr = "忙线未接听";
                        break;
                    case "4":
                        contentStr = "已拒绝";
                        break;
                    case "5":
                        contentStr = "通话时长" + videoDiagnoseBean.getEnd_time();
                        break;
                    default:
                        contentStr = "对方已取消";
                        break;
                }
                break;
            default:
                break;
        }
        tvVideoContent.setText(contentStr);

        // The whole call bubble reports taps through the listener with only the item, no position.
        baseViewHolder.getView(R.id.video_diag_container).setOnClickListener(new ClickProxy(v -> {
            if (longClickListener != null) {
                longClickListener.clickVoiceVideo(item);
            }
        }));
    }

    /**
     * 文章消息处理
     */
    private void bindArticleData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Binds article messages for types 11 and 12. It shows the title, the article content with
        // HTML tags stripped, and a cover image loaded only when its URL changed. A tap goes to
        // clickArticle and a long press to the listener.
        BubbleLinearLayout bubbleLayout = baseViewHolder.getView(R.id.article_container);
        TextView articleTitle = baseViewHolder.getView(R.id.article_title);
        TextView articleContent = baseViewHolder.getView(R.id.article_content);
        ImageView articlePicture = baseViewHolder.getView(R.id.article_pic);
        ArticleBean bean = GsonConvertUtil.getInstance().strConvertObj(ArticleBean.class, item.getJson_message_content());
        if (bean == null) {
            return;
        }

        articleTitle.setText((bean.getTitle() == null) ? "" : bean.getTitle());
        // Jsoup parses the stored HTML and text() returns only its visible text. For example,
        // "<p>Hi <b>there</b></p>" becomes "Hi there".
        articleContent.setText((bean.getContent() == null) ? "" : Jsoup.parse(bean.getContent()).text());
        // A null cover URL shows the default picture directly without a Glide request.
        if (bean.getCover_url() == null) {
            articlePicture.setImageResource(R.mipmap.default_photo);
        } else if (!bean.getCover_url().equals(articlePicture.getTag(R.id.article_pic))) {
            // The URL is kept in a view tag. Rebinding the same article to the same view skips the
            // request and avoids a visible reload, while a different URL triggers a new 45dp
            // centre-cropped load.
            Glide.with(articlePicture)
                    .load(bean.getCover_url())
                    .override(DimenUtil.dp2px(45), DimenUtil.dp2px(45))
                    .placeholder(R.mipmap.default_photo)
                    .centerCrop()
                    .error(R.mipmap.default_photo)
                    .into(articlePicture);

            articlePicture.setTag(R.id.article_pic, bean.getCover_url());
        }

        // The long press is left unconsumed by returning false, so a tap may also register.
        bubbleLayout.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, bubbleLayout);
            }
            return false;
        });

        bubbleLayout.setOnClickListener(new ClickProxy(v -> {
            clickArticle(item, bean, position);
        }));
    }

    /**
     * Only the last row shows the bottom spacer. With ten messages, position 9 shows it and 0 to 8
     * hide it. The check uses the list size at bind time, so after an append the former last row
     * keeps its spacer until it is rebound.
     */
    private void showBottomEmptyView(View bottomEmptyView, MsgContent.MessagesBean.MsgItemBean item, int position) {
        if (position == (getData().size() - 1)) {
            bottomEmptyView.setVisibility(View.VISIBLE);
        } else {
            bottomEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 处理撤消消息
     */
    private void bindBackData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        TextView backTextView = baseViewHolder.getView(R.id.item_back_view);
        // Wording depends on whether the sender id equals the stored user's id. The sender id must
        // be non-null, because equals is called on it.
        if (item.getSend_id().equals(userInfo.getUserId())) {
            backTextView.setText("您撤回了一条消息");
        } else {
            backTextView.setText("对方撤回了一条消息");
        }
    }

    /**
     * 显示时间信息
     * <p>
     * 1、当信息时间距离上一条大于五分钟的情况，显示，否则隐藏
     * 2、第一条信息，显示
     */
    private void showTimeData(MsgContent.MessagesBean.MsgItemBean item, TextView timeTextView, int position) {
        // Rows whose layout has no time view return at once. The caller also wraps this call in a
        // try block.
        if (timeTextView == null) {
            return;
        }
        String timeStr = item.getSend_datetime();
        if (TextUtils.isEmpty(timeStr)) {
            timeTextView.setVisibility(View.GONE);
            timeTextView.setText("");
            return;
        }
        // A timestamp of 0 is treated as an unusable time, and the view is hidden exactly as for
        // an empty string.
        long time = DateUtil.date2TimeStamp(timeStr);
        if (0 == time) {
            timeTextView.setVisibility(View.GONE);
            timeTextView.setText("");
            return;
        }

        // The first row always shows its time when the time is valid. It has no previous message
        // to compare with.
        if (position == 0) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(DateUtil.getChatTime(timeStr));
            timeTextView.setVisibility(View.VISIBLE);
        } else {
            // The gap is measured in the same units as date2TimeStamp returns, against the message
            // directly above. 5 * 60 * 1000 is 300000, five minutes in milliseconds.
            long lastTime = DateUtil.date2TimeStamp(getData().get(position - 1).getSend_datetime());
            // Example: previous 10:00:00 and this 10:06:00 gives 360000, so the time shows. A gap
            // of exactly 300000 is not greater, so it stays hidden.
            if ((time - lastTime) > 5 * 60 * 1000) {
                timeTextView.setVisibility(View.VISIBLE);
                timeTextView.setText(DateUtil.getChatTime(timeStr));
            } else {
                // The text is set even while hidden, so the view already holds the right value if
                // it is later made visible.
                timeTextView.setVisibility(View.GONE);
                timeTextView.setText(DateUtil.getChatTime(timeStr));
            }
        }
    }

    /**
     * 显示自己的文字消息
     */
    private void bindMineTextData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        TextView textView = baseViewHolder.getView(R.id.chat_content);
        // Type argument 1 marks the current user's bubble and 2 the other party's. ChatPhoneUtils
        // receives it when the message is a phone number.
        showTextData(item, textView, 1);

        textView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, textView);
            }
            return false;
        });
    }

    /**
     * 显示自己的图片消息
     */
    private void bindMinePicData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Sizing and loading happen in showPicData, and a tap goes to clickPicOrVideo, which does
        // nothing when no presenter is set.
        ImageView imageView = baseViewHolder.getView(R.id.image_container);
        showPicData(item, imageView);

        // Returning true consumes the long press, so releasing the finger does not also open the
        // picture. The video handler below returns false instead.
        imageView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, imageView);
            }
            return true;
        });

        imageView.setOnClickListener(new ClickProxy(v -> {
            clickPicOrVideo(item, position);
        }));
    }


    /**
     * 显示自己的视频消息
     */
    private void bindMineVideoData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Video rows size the thumbnail in showVideoData. A tap goes through the same presenter
        // route as pictures.
        ImageView videoView = baseViewHolder.getView(R.id.video_view);
        showVideoData(item, videoView);

        videoView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, videoView);
            }
            return false;
        });

        videoView.setOnClickListener(new ClickProxy(v -> {
            clickPicOrVideo(item, position);
        }));
    }

    /**
     * 显示自己的语音消息
     * 语音需要动画显示
     */
    private void bindMineVoiceData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // The voice length is read from the upload bean's length string, and the play animation
        // follows the item's playing flag so a recycled view shows the correct state.
        BubbleVoicePlayRightView voicePlayView = baseViewHolder.getView(R.id.voice_view);

        ChatFileUploadBean chatFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, item.getJson_message_content());

        // The length is parsed as a double and truncated. For example, "3.7" becomes 3. A null or
        // non-numeric length throws here.
        voicePlayView.setCurrentLength(Double.valueOf(chatFileUploadBean.length).longValue());

        voicePlayView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, voicePlayView);
            }
            return false;
        });

        // The playing flag lives on the item, not the view, so scrolling a playing message out and
        // back in restarts its animation instead of losing it.
        if (item.isVoiceIsPlaying()) //播放状态
            voicePlayView.playStart();
        else
            voicePlayView.playStop();

        // The voice view takes its own click listener setter. The presenter decides what playing
        // this item means.
        voicePlayView.setClickListener(new ClickProxy(v -> {
            presenter.playVoice(item, position);
        }));
    }

    /**
     * 处理其他类型信息(自己)
     */
    private void bindMineOtherData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Binds the current user's structured cards (type 9) by message type string. Each case
        // sets an icon with bounds, a title, date and content from ChatConvertUtil, and the
        // listener method that its tap reports to. An unknown message type leaves the recycled
        // card untouched.
        TextView titleTv = baseViewHolder.getView(R.id.other_title);
        TextView contentTv = baseViewHolder.getView(R.id.other_msg_content);
        TextView dateTv = baseViewHolder.getView(R.id.other_msg_date);
        TextView viewDetail = baseViewHolder.getView(R.id.other_msg_sjz);
        TextView tvTips = baseViewHolder.getView(R.id.tv_tips);
        TextView tvViewDetail = baseViewHolder.getView(R.id.tv_view_detail);
        final LinearLayout llContainer = baseViewHolder.getView(R.id.view_container);


        // The long press is registered before the switch, so every message type on this card gets
        // the menu, even ones the switch does not handle.
        llContainer.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, llContainer);
            }
            return false;
        });

        // Every case except "critical" resets the title colour to black. That matters because a
        // recycled view may still carry the red colour from a "critical" card.
        switch (item.getMessage_type()) {
            case "advice": {
                //建议结果
                viewDetail.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                // Without setBounds, setCompoundDrawables would draw nothing. The icon's minimum
                // width and height are used as its size.
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_suggest);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                // "advice" reuses the diagnose converter. In each converter result, index 0 is the
                // date text and index 1 the body.
                String[] adviceResult = ChatConvertUtil.getDiagnoseChatStr(item);
                contentTv.setText(adviceResult[1]);
                dateTv.setText("" + adviceResult[0]);
                titleTv.setText("建议结果");
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            // Reexamine reminders take the date from the first ten characters of the send time
            // rather than from a converter, and report taps to clickFxtc.
            case "reexamine": {
                //复查提醒
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                viewDetail.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.txl_icon_qb_hzzy_xq_fctx1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                // This needs a send time of at least ten characters, or substring throws.
                dateTv.setText(item.getSend_datetime().substring(0, 10));
                contentTv.setText(ChatConvertUtil.getRemindChatStr(item)[1]);
                titleTv.setText("复查提醒");
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickFxtc(item, dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            // Taps on advice, criticalAdvice, diagnose and inspection cards all go to
            // clickInspection with the displayed date.
            case "criticalAdvice": {
                //化验单危急值
                viewDetail.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.lt_xxt_wjztx_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                titleTv.setText("危急值处理结果");
                String[] crisisReset = ChatConvertUtil.getCrisisTipChatStr(item);
                contentTv.setText(crisisReset[1]);
                dateTv.setText("" + crisisReset[0]);
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            case "diagnose": {
                //诊断结果
                viewDetail.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_diagnosis);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                String[] diagnoseResult = ChatConvertUtil.getDiagnoseChatStr(item);
                dateTv.setText("" + diagnoseResult[0]);
                contentTv.setText(diagnoseResult[1]);
                titleTv.setText("诊断结果");
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            case "dialysis": {
                //随访记录
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                viewDetail.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.txl_icon_qb_hzzy_xq_sfjl_small);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                String[] dialysisResult = ChatConvertUtil.getDialysisChatStr(item);
                dateTv.setText("" + dialysisResult[0]);
                contentTv.setText(dialysisResult[1]);
                titleTv.setText("随访记录");
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickFollow(item, dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            // Index 2 of this converter's result is passed to clickBFRInfo as the order number,
            // instead of the item itself.
            case "bfrtest": {
                //博富瑞检验
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                viewDetail.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_ltxq_xxt_bfrjy);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);
                String[] bfrResult = ChatConvertUtil.getBFReportChatStr(item);
                dateTv.setText(bfrResult[0]);
                contentTv.setText(bfrResult[1]);
                titleTv.setText("博富瑞检验");
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickBFRInfo(bfrResult[2], dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            // Taps on prescription and criticalDrug cards both go to clickMedicine, which receives
            // no date.
            case "prescription": {
                //调药信息
                viewDetail.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_medicine);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);
                titleTv.setText("调药信息");
                String[] medicineResult = ChatConvertUtil.getPrescriptionChatStr(item);
                contentTv.setText(medicineResult[1]);
                dateTv.setText("" + medicineResult[0]);
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickMedicine(item, position);
                    }
                }));
                break;
            }
            // Taps on matcher cards go to clickMatcher with the displayed date.
            case "matcher": {
                //配型信息
                viewDetail.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                viewDetail.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_lt_icon_pxxx);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                String[] resultChat = ChatConvertUtil.getMatcherChatStr(item);
                dateTv.setText("" + resultChat[0]);
                contentTv.setText(resultChat[1]);
                titleTv.setText("配型信息");
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickMatcher(item, dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            case "criticalDrug": {
                //调药单危急值
                viewDetail.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.lt_xxt_wjztx_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                titleTv.setText("危急值处理结果");
                String[] crisisMedResult = ChatConvertUtil.getCrisisMedChatStr(item);
                contentTv.setText(crisisMedResult[1]);
                dateTv.setText("" + crisisMedResult[0]);
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickMedicine(item, position);
                    }
                }));
                break;
            }
            case "inspection": {
                //化验单结果
                viewDetail.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_assay);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                titleTv.setText("化验单结果");
                String[] inspectionResult = ChatConvertUtil.getInspectionChatStr(item);
                dateTv.setText("" + inspectionResult[0]);
                contentTv.setText(inspectionResult[1]);
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            // This case shows the detail view with one line per record entry and colours the title
            // red. It is the one case on this card that sets a colour other than black.
            case "critical": {
                //危急值提醒
                viewDetail.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.GONE);
                Drawable drawable2 = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.lt_xxt_wjztx_icon);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable2, null, null, null);// 设置左图标
                titleTv.setText("危急值提醒");
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.color_FF3000));

                // The record's type must be non-null, because contains is called on it both here
                // and again in the tap handler.
                RecordBean recordBean = GsonConvertUtil.getInstance().strConvertObj(RecordBean.class, item.getJson_message_content());

                String arrvHintStr = "";
                // A type containing the daily marker picks the daily-record sentence. Any other
                // type picks the lab-record sentence. The sender's name appears twice in either
                // one.
                if (recordBean.getType().contains("日常")) {
                    arrvHintStr = "【日常记录】系统检测到" + item.getSend_name() + "的值显示异常，请您尽快为" + item.getSend_name() + "处理";
                } else {
                    arrvHintStr = "【化验记录】系统检测到" + item.getSend_name() + "的值显示异常，请您尽快为" + item.getSend_name() + "处理";
                }
                // SpannableUtil receives the primary colour, the sentence and the record type as
                // the text to match in it.
                contentTv.setText(SpannableUtil.matcherSearchText(CommExtKt.getColorExt(R.color.colorPrimary), arrvHintStr, recordBean.getType()));

                // Each text entry is followed by a newline. For example, ["A","B"] gives "A\nB\n",
                // and a null list gives an empty detail.
                StringBuilder arrvHintSb = new StringBuilder();

                if (recordBean.getText() != null) {
                    for (int i = 0; i < recordBean.getText().size(); i++) {
                        arrvHintSb.append(recordBean.getText().get(i)).append("\n");
                    }
                }
                viewDetail.setText(arrvHintSb.toString());

                // The date is the record date, plus a space and the time when a time is present.
                dateTv.setText(recordBean.getRecord_date() + (TextUtils.isEmpty(recordBean.getTime()) ?
                        "" : (" " + recordBean.getTime())));

                // The same type check routes the tap: daily records go to clickDaily and all
                // others to clickInspection.
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        if (recordBean.getType().contains("日常")) {
                            //日常
                            longClickListener.clickDaily(item, dateTv.getText().toString(), position);
                        } else {
                            //化验
                            longClickListener.clickInspection(item, dateTv.getText().toString(), position);
                        }
                    }
                }));
                break;
            }
            default:
                break;
        }

    }

    /**
     * Type 2 marks the other party's bubble for ChatPhoneUtils. The long press is left unconsumed
     * like the current user's text.
     */
    private void bindOtherTextData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        TextView textView = baseViewHolder.getView(R.id.chat_content);
        showTextData(item, textView, 2);

        textView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, textView);
            }
            return false;
        });
    }

    /**
     * 显示其他人的图片消息
     */
    private void bindOtherPicData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Same sizing, loading and tap route as the current user's picture. The long press is
        // consumed here too.
        ImageView imageView = baseViewHolder.getView(R.id.image_container);
        showPicData(item, imageView);

        imageView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, imageView);
            }
            return true;
        });

        imageView.setOnClickListener(new ClickProxy(v -> {
            clickPicOrVideo(item, position);
        }));
    }

    /**
     * 显示其他人的视频消息
     */
    private void bindOtherVideoData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Same as the current user's video. The long press returns false, so a tap may follow it.
        ImageView videoView = baseViewHolder.getView(R.id.video_view);
        showVideoData(item, videoView);

        videoView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, videoView);
            }
            return false;
        });

        videoView.setOnClickListener(new ClickProxy(v -> {
            clickPicOrVideo(item, position);
        }));
    }

    /**
     * 显示其他人语音消息
     */
    private void bindOtherVoiceData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Mirrors the current user's voice binding with the left-hand bubble view. The same length
        // parsing and truncation rule applies.
        BubbleVoicePlayLeftView voicePlayView = baseViewHolder.getView(R.id.voice_view);

        ChatFileUploadBean chatFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, item.getJson_message_content());

        voicePlayView.setCurrentLength(Double.valueOf(chatFileUploadBean.length).longValue());

        voicePlayView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, voicePlayView);
            }
            return false;
        });

        if (item.isVoiceIsPlaying()) //播放状态
            voicePlayView.playStart();
        else
            voicePlayView.playStop();

        voicePlayView.setClickListener(new ClickProxy(v -> {
            presenter.playVoice(item, position);
        }));

    }

    /**
     * 处理其他类型的消息（对方）
     */
    private void bindOtherOtherData(BaseViewHolder baseViewHolder, MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Binds the other party's structured cards (type 4). Unlike the current user's side, it
        // handles "bfrReprot", which can show a grid of report files, and has no "reexamine" or
        // "bfrtest" case. Every case except bfrReprot hides that grid.
        TextView titleTv = baseViewHolder.getView(R.id.other_title);
        TextView contentTv = baseViewHolder.getView(R.id.other_msg_content);
        TextView dateTv = baseViewHolder.getView(R.id.other_msg_date);
        TextView viewDetail = baseViewHolder.getView(R.id.other_msg_sjz);
        TextView tvTips = baseViewHolder.getView(R.id.tv_tips);
        TextView tvViewDetail = baseViewHolder.getView(R.id.tv_view_detail);
        // This grid exists only on this layout. It has to be hidden in every other case because
        // recycled rows may have shown files.
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler);
        final LinearLayout llContainer = baseViewHolder.getView(R.id.view_container);


        // As on the current user's side, the long press is set before the switch, so it applies to
        // every message type.
        llContainer.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, llContainer);
            }
            return false;
        });

        // Tap routing matches the current user's side for the shared keys: inspection-style cards
        // go to clickInspection, dialysis to clickFollow, prescription and criticalDrug to
        // clickMedicine, and matcher to clickMatcher.
        switch (item.getMessage_type()) {
            case "advice": {
                //建议结果
                viewDetail.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_suggest);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                String[] adviceResult = ChatConvertUtil.getDiagnoseChatStr(item);
                contentTv.setText(adviceResult[1]);
                dateTv.setText("" + adviceResult[0]);
                titleTv.setText("建议结果");
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            case "criticalAdvice": {
                //化验单危急值
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                viewDetail.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.lt_xxt_wjztx_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                titleTv.setText("危急值处理结果");
                String[] crisisReset = ChatConvertUtil.getCrisisTipChatStr(item);
                contentTv.setText(crisisReset[1]);
                dateTv.setText("" + crisisReset[0]);
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            case "diagnose": {
                //诊断结果
                viewDetail.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_diagnosis);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                String diagnoseResult[] = ChatConvertUtil.getDiagnoseChatStr(item);
                dateTv.setText("" + diagnoseResult[0]);
                contentTv.setText(diagnoseResult[1]);
                titleTv.setText("诊断结果");
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            case "dialysis": {
                //随访记录
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                viewDetail.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.txl_icon_qb_hzzy_xq_sfjl_small);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                String[] dialysisResult = ChatConvertUtil.getDialysisChatStr(item);
                dateTv.setText("" + dialysisResult[0]);
                contentTv.setText(dialysisResult[1]);
                titleTv.setText("随访记录");
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickFollow(item, dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            case "prescription": {
                //调药信息
                viewDetail.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_medicine);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);
                titleTv.setText("调药信息");
                String[] medicineResult = ChatConvertUtil.getPrescriptionChatStr(item);
                contentTv.setText(medicineResult[1]);
                dateTv.setText("" + medicineResult[0]);
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickMedicine(item, position);
                    }
                }));
                break;
            }
            case "matcher": {
                //配型信息
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                viewDetail.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_lt_icon_pxxx);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                String[] resultChat = ChatConvertUtil.getMatcherChatStr(item);
                dateTv.setText("" + resultChat[0]);
                contentTv.setText(resultChat[1]);
                titleTv.setText("配型信息");
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickMatcher(item, dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            // This case also hides the view-detail text, something no other case on this card
            // does.
            case "bfrReprot": {
                //博富瑞化验单
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                viewDetail.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                tvViewDetail.setVisibility(View.GONE);
                Drawable drawable3 = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_ltxq_xxt_bfrhyd);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable3, null, null, null);
                String bfrResult[] = ChatConvertUtil.getBFRChatStr(item);
                dateTv.setText("" + bfrResult[0]);
                contentTv.setText(bfrResult[1]);
                titleTv.setText("博富瑞化验单");


                // The bean must parse, since getReport and getOrder_id are called on it without a
                // null check.
                BfrChatBean bfrChatBean = GsonConvertUtil.getInstance().strConvertObj(BfrChatBean.class, item.getJson_message_content());

                // With at least one report file the grid shows. An empty or null list hides it
                // again.
                if (bfrChatBean.getReport() != null && bfrChatBean.getReport().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);


                    // A new adapter and a three-column grid are created on every bind, so the grid
                    // always shows exactly the current message's files.
                    ChatBFRFileAdapter bfrFileAdapter = new ChatBFRFileAdapter();
                    recyclerView.setAdapter(bfrFileAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    bfrFileAdapter.setList(bfrChatBean.getReport());

                    bfrFileAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // This position is the file's index in the grid, since the parameter
                            // hides the row position. The listener is called without a null check.
                            longClickListener.clickBFRFile(bfrFileAdapter.getItem(position), dateTv.getText().toString(), position);
                        }
                    });
                } else {
                    recyclerView.setVisibility(View.GONE);
                }

                // Tapping the card outside the grid reports the bean's order id, not the item.
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickBFRInfo(bfrChatBean.getOrder_id(), dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            case "criticalDrug": {
                //调药单危急值
                viewDetail.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.lt_xxt_wjztx_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                titleTv.setText("危急值处理结果");
                String[] crisisMedResult = ChatConvertUtil.getCrisisMedChatStr(item);
                contentTv.setText(crisisMedResult[1]);
                dateTv.setText("" + crisisMedResult[0]);
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickMedicine(item, position);
                    }
                }));
                break;
            }
            case "inspection": {
                //化验单结果
                viewDetail.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_assay);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
                titleTv.setText("化验单结果");
                String[] inspectionResult = ChatConvertUtil.getInspectionChatStr(item);
                contentTv.setText(inspectionResult[1]);
                dateTv.setText("" + inspectionResult[0]);
                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, dateTv.getText().toString(), position);
                    }
                }));
                break;
            }
            // Same critical-record logic as the current user's side: the type picks the sentence
            // and the tap target, and the text entries fill the detail view one per line.
            case "critical": {
                //危急值提醒
                tvTips.setVisibility(View.GONE);
                viewDetail.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                Drawable drawable2 = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.lt_xxt_wjztx_icon);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable2, null, null, null);// 设置左图标
                titleTv.setText("危急值提醒");
                titleTv.setTextColor(CommExtKt.getColorExt(R.color.color_FF3000));

                RecordBean recordBean = GsonConvertUtil.getInstance().strConvertObj(RecordBean.class, item.getJson_message_content());

                String arrvHintStr = "";
                if (recordBean.getType().contains("日常")) {
                    arrvHintStr = "【日常记录】系统检测到" + item.getSend_name() + "的值显示异常，请您尽快为" + item.getSend_name() + "处理";
                } else {
                    arrvHintStr = "【化验记录】系统检测到" + item.getSend_name() + "的值显示异常，请您尽快为" + item.getSend_name() + "处理";
                }
                // The record type passed as the text to match must be non-null, as on the current
                // user's side.
                contentTv.setText(SpannableUtil.matcherSearchText(CommExtKt.getColorExt(R.color.colorPrimary), arrvHintStr, recordBean.getType()));

                StringBuilder arrvHintSb = new StringBuilder();

                if (recordBean.getText() != null) {
                    for (int i = 0; i < recordBean.getText().size(); i++) {
                        arrvHintSb.append(recordBean.getText().get(i)).append("\n");
                    }
                }
                viewDetail.setText(arrvHintSb.toString());

                dateTv.setText(recordBean.getRecord_date() + (TextUtils.isEmpty(recordBean.getTime()) ?
                        "" : (" " + recordBean.getTime())));

                llContainer.setOnClickListener(new ClickProxy(v -> {
                    if (longClickListener != null) {
                        if (recordBean.getType().contains("日常")) {
                            //日常
                            longClickListener.clickDaily(item, dateTv.getText().toString(), position);
                        } else {
                            //化验
                            longClickListener.clickInspection(item, dateTv.getText().toString(), position);
                        }
                    }
                }));
                break;
            }
            // Unhandled message types leave every view of the recycled card as it was, including
            // the grid.
            default:
                break;
        }

    }

    /**
     * 显示普通文本消息
     *
     * @param item listItem
     * @param view 视图
     */
    private void showTextData(MsgContent.MessagesBean.MsgItemBean item, TextView view, int type) {
        // An empty or null message clears the view. Otherwise the recycled bubble would keep an
        // earlier message's text.
        if (TextUtils.isEmpty(item.getMessage())) {
            view.setText("");
            return;
        }

        //如果是手机号
        if (ValidatorUtil.INSTANCE.isMobile(item.getMessage())) {
            // ChatPhoneUtils renders the number using the bubble side from type and reports a tap
            // on it to the presenter's clickPhone.
            ChatPhoneUtils.setNote(item.getMessage(), view, type, new ChatPhoneUtils.OnPhoneClickListener() {
                @Override
                public void onPhoneClick(String phone) {
                    presenter.clickPhone(phone);
                }
            });
        } else {
            view.setText(item.getMessage());
        }
    }


    /**
     * 显示用户头像
     *
     * @param item     Listitem
     * @param userView imageView
     */
    private void showUserHeader(MsgContent.MessagesBean.MsgItemBean item, ImageView userView) {
        // Layouts without an avatar return here, and the caller's try block handles a missing
        // view.
        if (userView == null) {
            return;
        }

        // A sender id of "1" always gets the fixed icon and returns before any click handler or
        // tag is set.
        if ("1".equals(item.getSend_id())) {
            userView.setImageResource(R.mipmap.im_icon_termination);
            return;
        }


        // For the current user's messages the path is resolved through the presenter from the
        // stored user's icon. The view tag holds the last loaded path, so an unchanged avatar is
        // not reloaded on every bind.
        if (item.isMineSend()) {
            //自己的头像需要显示当前最新的
            if (!presenter.getView().getImagePath(userInfo.getIcon())
                    .equals(userView.getTag(R.id.user_header))) {

                GlideUtil.loadRoundPic(userView, presenter.getView()
                                .getImagePath(userInfo.getIcon()), R.mipmap.doctor_public_circle,
                        R.mipmap.doctor_public_circle, 360);

                userView.setTag(R.id.user_header, presenter.getView().getImagePath(userInfo.getIcon()));
            }
        } else {
            // For other senders the default avatar depends on whether the message is
            // doctor-to-doctor.
            String iconUrl = item.getSend_icon();
            if (iconUrl == null) {
                if (item.isDoctorToDoctor()) {
                    userView.setImageResource(R.mipmap.doctor_public_circle);
                } else {
                    userView.setImageResource(R.mipmap.patient_avatar_circle);
                }

                // Clearing the tag to "" makes sure a later bind with a real URL is not skipped by
                // the equality check below.
                userView.setTag(R.id.user_header, "");
            } else if (!presenter.getView().getImagePath(iconUrl)
                    .equals(userView.getTag(R.id.user_header))) {
                if (item.isDoctorToDoctor()) {
                    GlideUtil.loadRoundPic(userView,
                            presenter.getView().getImagePath(iconUrl),
                            R.mipmap.doctor_public_circle,
                            R.mipmap.doctor_public_circle, 360);
                } else {
                    GlideUtil.loadRoundPic(userView,
                            presenter.getView().getImagePath(iconUrl),
                            R.mipmap.patient_avatar_circle,
                            R.mipmap.patient_avatar_circle, 360);
                }
                userView.setTag(R.id.user_header, presenter.getView().getImagePath(iconUrl));
            }

            // Only other senders' avatars report header taps, with the index looked up at click
            // time.
            userView.setOnClickListener(new ClickProxy(v -> {
                if (longClickListener != null) {
                    longClickListener.clickHeader(item, getData().indexOf(item));
                }
            }));
        }
    }

    /**
     * 显示图片数据
     *
     * @param item                listItem
     * @param imageRightContainer imageView
     */
    private void showPicData(MsgContent.MessagesBean.MsgItemBean item, ImageView imageRightContainer) {
        // The width follows the image's aspect ratio at a fixed 170dp height, kept between 130dp
        // and the screen width minus 155dp. Missing, zero or unparseable dimensions fall back to a
        // 170dp square.
        ChatFileUploadBean chatFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, item.getJson_message_content());

        // The image view's layout params must be LinearLayout params, so both picture layouts need
        // a LinearLayout parent or this cast throws.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) imageRightContainer.getLayoutParams();
        int minW = (int) DimenUtil.dp2px(130.0F);
        int maxHeight = (int) DimenUtil.dp2px(170.0F);

        // Example: 1080x1920 gives 0.5625 x 170dp, about 96dp, raised to 130dp. 1920x1080 gives
        // about 302dp, which on a 360dp-wide screen is cut to 205dp.
        try {
            int w = Integer.parseInt(chatFileUploadBean.width);
            int h = Integer.parseInt(chatFileUploadBean.height);

            // A zero width or height would make the ratio zero or divide by zero, so either one
            // gives the square fallback.
            if (w != 0 && h != 0) {
                layoutParams1.width =
                        (int) ((w * 1.0 / h) * maxHeight);

                // The maximum is checked first, so the minimum applies only when the width is not
                // already too wide.
                if (layoutParams1.width > ScreenUtils.getScreenWidth(imageRightContainer.getContext()) - DimenUtil.dp2px(155)) {
                    layoutParams1.width = ScreenUtils.getScreenWidth(imageRightContainer.getContext()) - DimenUtil.dp2px(155);
                } else if (layoutParams1.width < minW) {
                    layoutParams1.width = minW;
                }

            } else {
                layoutParams1.width = maxHeight;
            }

            layoutParams1.height = maxHeight;
        } catch (Exception e) {
            // A null or non-numeric width or height from the bean lands here and gets the same
            // square size.
            layoutParams1.width = maxHeight;
            layoutParams1.height = maxHeight;
        }

        imageRightContainer.setLayoutParams(layoutParams1);

        // A fixed query string is appended to the full URL. Unlike the video thumbnail, the
        // picture is requested again on every bind, with no tag check.
        String path = chatFileUploadBean.getAllUrl() + "?imageView2/rq/50";

        Glide.with(imageRightContainer.getContext())
                .load(path)
                .placeholder(R.mipmap.bg_image)
                .error(R.mipmap.bg_image)
                .into(imageRightContainer);

    }

    /**
     * 显示视频数据
     * 1、视频缩略图
     *
     * @param item      listItem
     * @param videoView imageView
     */
    private void showVideoData(MsgContent.MessagesBean.MsgItemBean item, ImageView videoView) {
        // Same aspect-ratio sizing as pictures, but the thumbnail load is skipped when the view's
        // tag already holds the same path.
        ChatFileUploadBean chatFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, item.getJson_message_content());

        // Video layouts must give this view a FrameLayout parent, because the params are cast to
        // FrameLayout params.
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        int minW = (int) DimenUtil.dp2px(130.0F);
        int maxHeight = (int) DimenUtil.dp2px(170.0F);

        try {
            int w = Integer.parseInt(chatFileUploadBean.width);
            int h = Integer.parseInt(chatFileUploadBean.height);

            if (w != 0 && h != 0) {
                layoutParams2.width =
                        (int) ((w * 1.0 / h) * maxHeight);

                if (layoutParams2.width > ScreenUtils.getScreenWidth(videoView.getContext()) - DimenUtil.dp2px(155)) {
                    layoutParams2.width = ScreenUtils.getScreenWidth(videoView.getContext()) - DimenUtil.dp2px(155);
                } else if (layoutParams2.width < minW) {
                    layoutParams2.width = minW;
                }

            } else {
                layoutParams2.width = maxHeight;
            }

            layoutParams2.height = maxHeight;
        } catch (Exception e) {
            layoutParams2.width = maxHeight;
            layoutParams2.height = maxHeight;
        }

        videoView.setLayoutParams(layoutParams2);

        // getAllUrl must not return null, because equals is called on the path before comparing it
        // with the tag.
        String path = chatFileUploadBean.getAllUrl();

        if (!path.equals(videoView.getTag(R.id.video_view))) {
            Glide.with(videoView.getContext())
                    .load(path)
                    .placeholder(R.mipmap.bg_image)
                    .error(R.mipmap.bg_image)
                    .into(videoView);
            videoView.setTag(R.id.video_view, path);
        }
    }

    /**
     * Public so other callers can route a picture or video tap the same way. It does nothing until
     * a presenter has been set.
     */
    public void clickPicOrVideo(MsgContent.MessagesBean.MsgItemBean item, int position) {

        if (presenter != null)
            presenter.clickPicOrVideo(item, position);
    }

    /**
     * Article taps go through here so the parsed ArticleBean reaches the presenter without being
     * parsed again.
     */
    private void clickArticle(MsgContent.MessagesBean.MsgItemBean item, ArticleBean bean, int position) {
        if (presenter != null) {
            presenter.clickArticle(item, bean, position);
        }
    }

    /**
     * The presenter should be set before the first bind. showUserHeader and many click handlers
     * call it directly.
     */
    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * May be left unset. Handlers that check it simply do nothing, though some actions are also
     * gated on it being present.
     */
    public void setLongClickListener(ChatItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Callback for long presses and card taps. The date parameters receive the text shown in the
     * card's date view at click time, not the raw send time.
     */
    public interface ChatItemLongClickListener {
        void longClickItem(MsgContent.MessagesBean.MsgItemBean item, int position, View childView);

        void clickHeader(MsgContent.MessagesBean.MsgItemBean item, int position);

        void clickInspection(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        void clickFollow(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        void clickBuyMsg(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        /**
         * Receives an order identifier: index 2 of the converter result on the current user's
         * side, or the bean's order id on the other party's side.
         */
        void clickBFRInfo(String orderNo, String date, int position);

        void clickMedicine(MsgContent.MessagesBean.MsgItemBean item, int position);

        void clickFMTXPlanData(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        void clickDaily(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        void clickFxtc(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        void clickVoiceVideo(MsgContent.MessagesBean.MsgItemBean item);

        /**
         * The position here is the tapped file's index within the report grid, not the chat row's
         * position.
         */
        void clickBFRFile(BFRFileInfo item, String date, int position);

        void clickMatcher(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        void clickEventHintData(MsgContent.MessagesBean.MsgItemBean item, String date, int position);
    }
}
