/*
 * Drives a doctor-side chat screen. It binds a ChatAdapter to a RecyclerView, pages message
 * history from the server in blocks of PAGE_SIZE, and sends text, article, picture, voice and
 * video messages. Taps on message cards become dialogs, network calls or new screens. A send does
 * not insert into the list directly; a confirmed send, recall, consult decision or call booking
 * reloads the newest page through loadMsgData. Paging state lives in mPageInfo and the jump target
 * in messageid, both shared by loadMsgData, loadMore, goChat and scrollToMsg. initChatList must
 * run before any method that touches chatAdapter, recyclerView or loadingDialog, and
 * registerMsgBroadcast is balanced by unrigisterReceiver.
 */
package com.valroza.doctorv3.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseUpFetchModule;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.InstantMessenger;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.BrowseChatPicActivity;
import com.valroza.doctorv3.activity.BuyDiagnoseSetTimeActivity;
import com.valroza.doctorv3.activity.EventEditActivity1;
import com.valroza.doctorv3.activity.FollowUpRecordsActivity;
import com.valroza.doctorv3.activity.HlaActivity;
import com.valroza.doctorv3.activity.MedicineRecordsActivity;
import com.valroza.doctorv3.activity.PDFViewActivity;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.activity.PeritonealDialysisActivity;
import com.valroza.doctorv3.activity.ReviewHintActivity;
import com.valroza.doctorv3.activity.SendStopVisitActivity;
import com.valroza.doctorv3.adapter.ChatAdapter;
import com.valroza.doctorv3.adapter.PageInfo;
import com.valroza.doctorv3.bean.ArticleBean;
import com.valroza.doctorv3.bean.AskCallTimeBean;
import com.valroza.doctorv3.bean.ChatTempMsgBean;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.ForwardCardBean;
import com.valroza.doctorv3.bean.OrderBean;
import com.valroza.doctorv3.bean.PatientInfoBean;
import com.valroza.doctorv3.bean.QaBean;
import com.valroza.doctorv3.bean.QuestionnaireBean;
import com.valroza.doctorv3.bean.SelectTimeBean;
import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.doctorv3.bean.VideoDiagnoseBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.ChatFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.http.DownloadListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ChatView;
import com.valroza.doctorv3.widget.ConfirmTimeDialog;
import com.valroza.quasarpatientproject.bean.BFRFileInfo;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClipbordUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.PhoneBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.InputTitleDialog;
import com.valroza.utils.dialog.LoadingDialog;
import com.valroza.utils.dialog.SelectPhotoDialog;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.net.entity.base.ApiPagerResponse;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

/**
 * Presenter bound to a ChatView; every view call goes through getView(), so the network callbacks
 * below assume the view is still attached when they arrive.
 */
public class ChatPresenter extends BaseUploadFilePresenter<ChatView>{

    /**
     * Created in initChatList; any method that reads it before then throws a NullPointerException.
     */
    private ChatAdapter chatAdapter;
    /**
     * Read once when the presenter is constructed; outgoing messages and several requests take the
     * sender id and real name from this copy.
     */
    private UserInfo userInfo = DBManager.getInstance().getUserInfo();
    /**
     * Kept from initChatList so that scrollToItem and scrollToMsg can move the list.
     */
    private RecyclerView recyclerView;

    /**
     * Page size for both paging directions; a reply with fewer than 20 items is treated as the
     * last page in that direction.
     */
    private static final int PAGE_SIZE = 20;
    private static final int PAGE_NUM = 1;
    /**
     * Holds two page cursors: pageUpFetchNumber, used by loadMsgData to walk toward older
     * messages, and pageLoadMoreNumber, used by loadMore; goChat sets both when jumping into the
     * middle of the history.
     */
    private PageInfo mPageInfo = new PageInfo();
    /**
     * Shown by uploadFiles and dismissed by newLoadListener when the upload reports its results.
     */
    private LoadingDialog loadingDialog = null;

    /**
     * Must be called once before the rest of the presenter is used; it creates the adapter, wires
     * this presenter and the long-click listener into it, and turns on pull-at-top fetching.
     */
    public void initChatList(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        getView().getReceiveId();
        chatAdapter = new ChatAdapter();
        chatAdapter.setPresenter(this);
        chatAdapter.setLongClickListener(longClickListener);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(chatAdapter);
        // Reaching the top of the list calls loadMsgData(false,false), which prepends the next
        // older page without clearing the list or scrolling.
        chatAdapter.getUpFetchModule().setOnUpFetchListener(() -> loadMsgData(false,false));
        chatAdapter.getUpFetchModule().setUpFetchEnable(true);

        // Built with the view's context and made non-cancelable so the user cannot dismiss it
        // while an upload is running.
        loadingDialog = new LoadingDialog(getView().getContext());
        loadingDialog.setCancelable(false);
    }

    //发送聊天请求
    private void sendChat(MsgContent.MessagesBean.MsgItemBean sendMsgItem){
        // Changes the passed item in place: it stamps a fresh send time, the receiver and the
        // sender, then posts the item. Params begin with user_id and message_type and then take
        // every serialized field of the item, so an item field with the same key overrides them. A
        // confirmed send reloads the newest page with the list cleared and scrolled to the bottom.
        // The item reaches the list only through that reload, which also holds for retries and
        // uploads.
        Map<String, Object> stringMap = new HashMap<>();
        // The time from getSecond() replaces whatever send time the caller set, so a resent item
        // carries the time of the retry.
        sendMsgItem.setSend_datetime(getSecond());
        stringMap.put("user_id", userInfo.getUserId());
        stringMap.put("message_type", sendMsgItem.getMessage_type());
        sendMsgItem.setReceive_id(getView().getReceiveId());
        sendMsgItem.setSend_name(userInfo.getReal_name());
        sendMsgItem.setSend_id(userInfo.getUserId());
        // Receiver id "100" is handled apart: it goes to the sendMany endpoint and keeps the
        // send_type the caller set. Every other receiver gets send_type "2" when the view's intent
        // type is "1", and "0" otherwise.
        boolean isYGYQ = "100".equals(getView().getReceiveId());
        if (!isYGYQ){
            if ("1".equals(getView().getIntentType())){
                sendMsgItem.setSend_type("2");
            }else{
                sendMsgItem.setSend_type("0");
            }
        }
        String string = GsonConvertUtil.getInstance().beanConvertJson(sendMsgItem);
        // Round-tripping through JSON turns the bean into a plain map; Gson reads JSON numbers in
        // an untyped Map as Double, so any numeric field reaches the request as a value such as
        // 3.0.
        Map hashMap = new Gson().fromJson(string, Map.class);
        stringMap.putAll(hashMap);
        String url = "https://api.clinic-chat.example/im/send";
        if (isYGYQ){
            url = "https://api.clinic-chat.example:8181/im/sendMany";
        }
        HttpModel.requestDataNew(url, stringMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onError(Throwable e) {
                // A transport error only shows a hint; the item is not marked here, and resending
                // is left to clickRetryMsg.
                getView().showTextHint("发送失败");
            }
            @Override
            public void onNext(JsonElement t, String status) {
                // Status "1005010" answers with a hint that friend verification is needed; any
                // other non-success status gets no feedback.
                if ("0".endsWith(status)) {
                    loadMsgData(true,true);
                } else if(status.equals("1005010")) {
                    getView().showTextHint("您不是对方的好友，通过好友验证后即可开始聊天");
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart(Disposable disposable) {
            }
        });
    }

    /**
     * 同意拒绝问诊请求
     * @param model
     * @param type 1为同意，其他为拒绝
     */
    public void showConsultDialog(MsgContent.MessagesBean.MsgItemBean model,int type,int position){
        // Type 1 asks for confirmation and, on the confirm button (pos 0), sends "doctorAccept"
        // with an empty reason. Any other type collects a free-text reason and sends "doctorDeny"
        // when the input dialog reports position 2. Both dialogs attach to the application's
        // current activity, and nothing is sent if the user backs out.
        if(type == 1) {
            DeleteDialog deleteDialog = new DeleteDialog(BaseApplication.instance.getActivity());
            deleteDialog.show();
            deleteDialog.setTitleContent("您确定同意吗？");
            deleteDialog.setDeleteBtnText("确定");
            deleteDialog.setClickSureListener(pos -> {
                if(pos == 0) {
                    // The consult card's message id is the key for postConsultOrder; its success
                    // reloads the list and refreshes the ask state through getAskTime.
                    postConsultOrder(model.getId(),"doctorAccept","");
                }
            });
        } else {
            InputTitleDialog inputTitleDialog = new InputTitleDialog(BaseApplication.instance.getActivity());
            inputTitleDialog.show();
            inputTitleDialog.setDialogTitle("请填写拒绝原因");
            inputTitleDialog.setInputHint("请填写拒绝原因");
            inputTitleDialog.setClickListener(new InputTitleDialog.DialogClickListener() {
                @Override
                public void onClick(int position) {
                    if(position == 2) {
                        // The reason is read at the moment the button fires, so the text typed by
                        // then is sent; an empty reason is not blocked here.
                        postConsultOrder(model.getId(),"doctorDeny",inputTitleDialog.getInputContent());
                    }
                }
            });
        }
    }

    //发送聊天文本
    public void sendTextChat(String msg){
        // Builds a plain text item with no JSON payload and status "0". sendChat later overwrites
        // the send time, the sender and the receiver id, so the values chosen here that survive
        // unchanged are the receiver name, message type, text and status, plus the send type for
        // receiver "100".
        MsgContent.MessagesBean.MsgItemBean sendMsgItem = new MsgContent.MessagesBean.MsgItemBean();
        sendMsgItem.setSend_id(userInfo.getUserId());
        sendMsgItem.setSend_name(userInfo.getReal_name());
        sendMsgItem.setReceive_id(getView().getReceiveId());
        sendMsgItem.setReceive_name(getView().getReceiveName());
        sendMsgItem.setMessage_type("message");
        sendMsgItem.setJson_message_content(null);
        sendMsgItem.setMessage(msg);
        sendMsgItem.setSend_datetime(CalendarUtil.getTime());
        if ("1".equals(getView().getIntentType())){
            sendMsgItem.setSend_type("2");
        }else{
            sendMsgItem.setSend_type("0");
        }
        sendMsgItem.setStatus("0");

        sendChat(sendMsgItem);
    }

    //重新发送消息
    public void clickRetryMsg(MsgContent.MessagesBean.MsgItemBean clickItem,int position){
        // Resends the same item object; the list changes only through the reload that follows a
        // successful send.
        sendChat(clickItem);
    }

    //发送文章
    public void sendArticleChat(ArticleBean bean){
        // Builds an article card: a fresh ArticleBean copies the id, title, cover, author id and
        // content from the chosen article, with article_id set to the same id, and becomes the
        // item's JSON payload.
        MsgContent.MessagesBean.MsgItemBean sendMsgItem = new MsgContent.MessagesBean.MsgItemBean();
        sendMsgItem.setSend_id(userInfo.getUserId());
        sendMsgItem.setSend_name(userInfo.getReal_name());
        sendMsgItem.setReceive_id(getView().getReceiveId());
        sendMsgItem.setReceive_name(getView().getReceiveName());
        sendMsgItem.setSend_datetime(CalendarUtil.getTime());
        if ("1".equals(getView().getIntentType())){
            sendMsgItem.setSend_type("2");
        }else{
            sendMsgItem.setSend_type("0");
        }
        sendMsgItem.setStatus("0");
        ArticleBean messageBean = new ArticleBean();
        messageBean.setId(bean.getId());
        messageBean.setArticle_id(bean.getId());
        messageBean.setCover_url(bean.getCover_url());
        messageBean.setTitle(bean.getTitle());
        messageBean.setUser_id(bean.getUser_id());
        messageBean.setContent(bean.getContent());
        sendMsgItem.setMessage_type("article");
        sendMsgItem.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(messageBean));
        // The bracketed text is the plain message string; the article data travels in the JSON
        // payload set above.
        sendMsgItem.setMessage("[文章]");

        sendChat(sendMsgItem);
    }

    //滑到底部
    public void scrollToItem(int position) {
        // Clamps the target: a negative position, or one at or past the item count, scrolls to the
        // last item, which makes scrollToItem(-1) the "go to bottom" call used by loadMsgData.
        // Example: with 20 items, positions 25 and -1 both scroll to 19, and 7 scrolls to 7.
        LogUtil.e("开始滑到底部 ","滑到底部");
        if (position<0){
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount()-1);
        }else if (position>= recyclerView.getAdapter().getItemCount()){
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount()-1);
        }else{
            recyclerView.scrollToPosition(position);
        }
    }

    //播放语音/停止播放
    public void playVoice(MsgContent.MessagesBean.MsgItemBean clickVoice,int position){
        // Looks for the first voice item already flagged as playing and handles three cases.
        // Tapping that same item stops it. Tapping another item moves the playing flag to the
        // tapped one and starts it. When none is playing, the tapped item starts. Only the flags
        // on the beans change here; the audio itself is driven by the view.
        List<MsgContent.MessagesBean.MsgItemBean> items = chatAdapter.getData();
        boolean isFind = false;
        for(MsgContent.MessagesBean.MsgItemBean item:items){
            if (item.isVoice() && item.isVoiceIsPlaying()){
                if (clickVoice.equals(item)){
                    //语音播放中  点击当前语音框则 停止播放
                    clickVoice.setVoiceIsPlaying(false);
                    getView().stopPlayVoice(clickVoice,position);
                }else{
                    //语音播放中  点击其他语音框则 停止播放上一个 播放点击语音
                    item.setVoiceIsPlaying(false);
                    clickVoice.setVoiceIsPlaying(true);
                    chatAdapter.notifyDataSetChanged();
                    int clickIndex = chatAdapter.getData().indexOf(item);
                    getView().playVoice(clickVoice,clickIndex);
                }
                // Only the first playing item is considered; the loop stops after handling it, and
                // isFind keeps the fallback below from starting playback a second time.
                isFind = true;
                break;
            }
        }
        //全部语音未播放
        if (!isFind){
            clickVoice.setVoiceIsPlaying(true);
            chatAdapter.notifyDataSetChanged();
            getView().playVoice(clickVoice,position);
        }
    }

    /**
     * Called when playback ends; clears the playing flag on the first voice item that has it and
     * redraws the list.
     */
    public void playFinish(){
        List<MsgContent.MessagesBean.MsgItemBean> items = chatAdapter.getData();
        for(MsgContent.MessagesBean.MsgItemBean item:items){
            if (item.isVoice() && item.isVoiceIsPlaying()){
                item.setVoiceIsPlaying(false);
                chatAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Listens on the application context for chat broadcasts. When a broadcast carries a message
     * the signed-in user sent or received, it reloads the newest page, clearing the list without
     * scrolling. Call it once per screen and pair it with unrigisterReceiver, which removes the
     * receiver held in msgReceiver.
     */
    public void registerMsgBroadcast(){
        msgReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String chatjson = intent.getStringExtra("new_chat_data");
                // Broadcasts that lack the new_chat_data extra, or carry an empty one, are
                // ignored.
                if (TextUtils.isEmpty(chatjson)){
                    return;
                }
                Chat chat = GsonConvertUtil.getInstance().strConvertObj(Chat.class, chatjson);
                // The filter checks only the current user's id, not the conversation partner, so a
                // message from another conversation of the same user also triggers the reload.
                if (userInfo.getUserId().equals(chat.getSend_id()) || userInfo.getUserId().equals(chat.getReceive_id())){
                    loadMsgData(false,true);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with exactly this action reach the receiver.
        intentFilter.addAction("com.shenmou.doctorv3.service.ChatService");
        BaseApplication.instance.registerReceiver(msgReceiver,intentFilter);
    }

    private BroadcastReceiver msgReceiver;
    /**
     * Unregisters the receiver from the application context. The exception Android throws for a
     * receiver that is not registered, for example on a second call, is swallowed, and msgReceiver
     * stays set.
     */
    public void unrigisterReceiver(){
        if (msgReceiver!=null){
            try {
                BaseApplication.instance.unregisterReceiver(msgReceiver);
            }catch (Exception e){

            }
        }
    }


    //加载更多聊天记录
    private void loadMore(boolean isScrollToBottom) {
        // Pages in the other direction from loadMsgData and appends to the end of the list; it
        // runs only after goChat has installed it through initLoadMoreConfig. A cursor of 0 means
        // nothing is left, so the footer ends and auto loading stops. Example: goChat with page 3
        // leaves this cursor at 2, so the first load-more asks for page 2.
        LogUtil.e("DEBUG_LOG","message  loadMore:"+mPageInfo.getPageLoadMoreNumber());
        if (mPageInfo.getPageLoadMoreNumber()==0){
            chatAdapter.getLoadMoreModule().loadMoreEnd();
            chatAdapter.getLoadMoreModule().setAutoLoadMore(false);
            return;
        }

        LogUtil.e("DEBUG_LOG","开始请求 mPageInfo.loadMore "+mPageInfo.pageLoadMoreNumber);

        HashMap<String, Object> stringMap = new HashMap<>();
        stringMap.put("page_num", mPageInfo.pageLoadMoreNumber);
        stringMap.put("page_size", PAGE_SIZE);
        stringMap.put("send_to", getView().getReceiveId());
        RequestBody body = HttpModel.createParams(stringMap);

        // Auto loading is off while the request is in flight so the footer cannot fire a second
        // request for the same page; success and failure both turn it back on.
        chatAdapter.getLoadMoreModule().setAutoLoadMore(false);


        HttpModel.request(HttpClient.getInstance().getHttpService().getMsgContent(body), new OnModelAcceptChangeListener<ApiPagerResponse<MsgContent.MessagesBean.MsgItemBean>>() {
            @Override
            public void modelSucc(ApiPagerResponse<MsgContent.MessagesBean.MsgItemBean> response,String status) {
                List<MsgContent.MessagesBean.MsgItemBean> responseList = response.getList();
                // Re-enabled before the result is handled so the next scroll to the end can fire
                // again, unless an end state below stops it.
                chatAdapter.getLoadMoreModule().setAutoLoadMore(true);

                if (responseList == null || responseList.isEmpty()) {
                    // An empty reply ends load-more with the gone flag, and the cursor is not
                    // advanced.
                    chatAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    chatAdapter.getLoadMoreModule().setEnableLoadMore(true);

                    chatAdapter.addData(response.getList());
                    // A short page (fewer than 20 items) is the last one. A full page marks this
                    // round complete, so the next scroll requests the page that nextLoadMore moves
                    // the cursor to.
                    if (response.getList().size() < PAGE_SIZE) {
                        chatAdapter.getLoadMoreModule().loadMoreEnd();

                    } else {
                        chatAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mPageInfo.nextLoadMore();
                }

            }

            @Override
            public void modelStart() {
                super.modelStart();
                LogUtil.e("DEBUG_LOG","modelStart");
            }

            @Override
            public void modelComplete() {
                super.modelComplete();
                LogUtil.e("DEBUG_LOG","modelComplete");
            }

            @Override
            public void modelFail() {
                super.modelFail();
                LogUtil.e("DEBUG_LOG","modelFail");
                // On failure the footer shows its failed state and the cursor stays put, so a
                // retry asks for the same page.
                chatAdapter.getLoadMoreModule().loadMoreFail();
                chatAdapter.getLoadMoreModule().setAutoLoadMore(true);
            }
        });
    }

    /**
     * Lets the first successful non-empty load post "modelSucc" on the "MessagePresent" channel of
     * InstantMessenger, once per presenter instance.
     */
    boolean isFirst = true;
    //加载消息列表（加载最新）
    public void loadMsgData(boolean isScrollToBottom, boolean isClearAdapter) {
        // Loads page pageUpFetchNumber and then either replaces the list (isClearAdapter) or
        // prepends the page above the current items. It then scrolls to messageid if one is set,
        // or to the bottom when isScrollToBottom is true. The cursor resets only when clearing
        // without a jump target, because goChat sets its own cursor just before calling this.
        // Example with 45 messages: the first call gets the 20 newest, the first pull at the top
        // gets 20 older ones, and the second gets 5, which is under 20 and turns pulling off.
        if (isClearAdapter && TextUtils.isEmpty(messageid)){
            mPageInfo.reset();
        }

        LogUtil.e("DEBUG_LOG","开始请求 mPageInfo.loadMsgData "+mPageInfo.pageUpFetchNumber+"messageid:"+messageid);

        HashMap<String, Object> stringMap = new HashMap<>();
        // The page number comes from the up-fetch cursor, so after a reset this asks for the
        // newest page.
        stringMap.put("page_num", mPageInfo.pageUpFetchNumber);
        stringMap.put("page_size", PAGE_SIZE);
        stringMap.put("send_to", getView().getReceiveId());
        RequestBody body = HttpModel.createParams(stringMap);

        final BaseUpFetchModule upFetchModule = chatAdapter.getUpFetchModule();
        // Marks the module busy so that a second pull at the top does not start while this request
        // runs; success and failure both clear the flag.
        upFetchModule.setUpFetching(true);
        HttpModel.request(HttpClient.getInstance().getHttpService().getMsgContent(body), new OnModelAcceptChangeListener<ApiPagerResponse<MsgContent.MessagesBean.MsgItemBean>>() {
            @Override
            public void modelSucc(ApiPagerResponse<MsgContent.MessagesBean.MsgItemBean> response,String status) {
                List<MsgContent.MessagesBean.MsgItemBean> responseList = response.getList();
                upFetchModule.setUpFetching(false);
                // An empty first page means an empty conversation.
                if (mPageInfo.isFirstPage() && (responseList == null || responseList.isEmpty())) {
                    //第一页并且没有数据时直接清空Adapter
                    chatAdapter.setList(null);
                    return;
                }

                // An empty reply on a later page means the history is exhausted; no further pulls
                // are offered and the list stays as it is.
                if (responseList == null || responseList.isEmpty()) {
                    // In this branch older-page fetching is turned off.
                    upFetchModule.setUpFetchEnable(false);
                } else {
                    if (response.getList().size() < PAGE_SIZE) {
                        //不足一页，没有更早的消息了
                        upFetchModule.setUpFetchEnable(false);
                    }

                    // The cursor advances before the list is touched, so the next pull at the top
                    // requests the following older page.
                    mPageInfo.nextPage();
                    //后台返回降序，翻转为升序
                    Collections.reverse(response.getList());
                    // Clearing replaces everything, including older pages already loaded.
                    // Otherwise the page is inserted at index 0, which keeps the newer items below
                    // it.
                    if (isClearAdapter){
                        chatAdapter.setList(response.getList());
                        LogUtil.e("开始 setList","设置数据");

                    }else {
                        chatAdapter.addData(0, response.getList());
                        LogUtil.e("开始 addData ","设置数据");
                    }

                    // A pending jump target takes precedence over isScrollToBottom, and
                    // scrollToMsg clears it, so only the first load after goChat scrolls to the
                    // message.
                    if (messageid!=null){
                        scrollToMsg();
                    } else if (isScrollToBottom){
                        scrollToItem(-1);
                    }
                    upFetchModule.setUpFetching(false);

                    if(isFirst) {
                        isFirst = false;
                        Log.d("MessageReceiver","isFirst：false");
                        InstantMessenger.get().with("MessagePresent").postValue("modelSucc");
                    }
                }
            }

            @Override
            public void modelStart() {
                super.modelStart();
                LogUtil.e("DEBUG_LOG","modelStart");
            }

            @Override
            public void modelComplete() {
                super.modelComplete();
                LogUtil.e("DEBUG_LOG","modelComplete");
            }

            @Override
            public void modelFail() {
                super.modelFail();
                LogUtil.e("DEBUG_LOG","modelFail");
                // Failure only clears the busy flag; the list and the cursor stay, so the next
                // pull retries the same page.
                upFetchModule.setUpFetching(false);
            }
        });
    }

    //点击问题
    public void clickQuestion(MsgContent.MessagesBean.MsgItemBean msgitem, QaBean clickQa, int position) {
        // Opens the question detail screen by class name in the app's own package, passing the
        // question id with isHide true. Because the target is named by string, a missing activity
        // shows up only at run time.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //问题id
        bundle.putString("question_id",clickQa.getId());
        bundle.putBoolean("isHide",true);
        intent.putExtras(bundle);
        //跳转问题详情页
        intent.setClassName(getView().getContext().getPackageName(), "com.allaria.transplant.ui.activity.QuestionInfoChatActivity");
        getView().goNext(intent);
    }

    //删除消息
    public void deleteChat(MsgContent.MessagesBean.MsgItemBean chatItem){
        // Asks the server to delete one message, sending type 2 for receiver ids "1" and "100" and
        // type 1 for all others. On success the item is looked up again in the list, because
        // reloads may have moved it since the tap.
        LogUtil.e("DEBUG_LOG","开始请求");

        HashMap<String, Object> stringMap = new HashMap<>();
        stringMap.put("message_id", chatItem.getId());
        if (getView().getReceiveId().equals("1") || getView().getReceiveId().equals("100")) {
            stringMap.put("type", 2);
        } else {
            stringMap.put("type", 1);
        }
        RequestBody body = HttpModel.createParams(stringMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().deleteMessage(body), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String json,String status) {
                LogUtil.e("DEBUG_LOG","清空消息:"+json);

                // Nothing is removed when the item is no longer in the list.
                int index = chatAdapter.getData().indexOf(chatItem);
                if (index >= 0) {
                    chatAdapter.remove(index);
                }
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG","modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG","modelComplete");

            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG","modelFail");
            }
        });
    }

    //保存到诊疗记录
    public void savePicToInspection(MsgContent.MessagesBean.MsgItemBean clickItem,String mysqlDate){
        // Saves a picture message as an inspection file for the chat partner. A missing date falls
        // back to CalendarUtil.getDate(), and the date string must have at least ten characters
        // for the substring below. The picture's URL is read from the message's JSON payload as a
        // ChatFileUploadBean.
        Map<String, Object> stringMap = new HashMap<>();
        if (TextUtils.isEmpty(mysqlDate)){
            mysqlDate = CalendarUtil.getDate();
        }
        // Only the first ten characters are sent as inspection_date, while the full string goes
        // into the file bean; a value shaped like yyyy-MM-dd HH:mm:ss keeps only its date part
        // here.
        stringMap.put("inspection_date", mysqlDate.substring(0,10));
        stringMap.put("patient_id",getView().getReceiveId());

        List<InspectionFileUploadBean> list = new ArrayList<>();
        InspectionFileUploadBean inspectionFileUploadBean = new InspectionFileUploadBean();
        inspectionFileUploadBean.inspection_date = mysqlDate;
        inspectionFileUploadBean.type = "2";
        inspectionFileUploadBean.status =  "1";
        inspectionFileUploadBean.patient_id = getView().getReceiveId();
        String url = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, clickItem.getJson_message_content()).url;

        inspectionFileUploadBean.url = url;

        list.add(inspectionFileUploadBean);
        stringMap.put("json_pic",list);
        String tempUrl = "https://api.clinic-chat.example/files/modifyPic";
        // Only status "0" gives feedback; failures and other statuses are silent.
        HttpModel.requestDataNew(tempUrl, stringMap, (jsonElement, status) -> {
            if ("0".equals(status)) {
                getView().showTextHint("保存成功");
            }
        });
    }

    //保存图片到本地相册
    public void savePicToLocal(MsgContent.MessagesBean.MsgItemBean clickItem){
        // Reads the picture's URL from the JSON payload and lets Glide download it as a Bitmap
        // through the view's getImagePath. The Bitmap is then written as a timestamp-named JPEG
        // under ark/chat on external storage, and newLoadListener.saveLocalFinish shows the
        // success hint.
        ChatFileUploadBean bean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, clickItem.getJson_message_content());

        Glide.with(getView().getContext()).asBitmap().load(getView().getImagePath(bean.url)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                CosFileManager.getInstance(BaseApplication.instance).saveBitmapToLocal(
                        resource, Environment.getExternalStorageDirectory()+"/ark/chat/",System.currentTimeMillis()+ ".jpg", null
                ,true,newLoadListener);
            }
        });
    }

    //保存视频到本地
    public void saveVideoToLocal(MsgContent.MessagesBean.MsgItemBean clickItem){
        // Downloads a video to ark/chat on external storage under a timestamp name that keeps the
        // URL's extension. The start and finish callbacks are forwarded as handler messages 0 and
        // 1, the second carrying the saved path; progress and failure are ignored.
        ChatFileUploadBean bean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, clickItem.getJson_message_content());
        // The extension is the text after the last dot: "clips/a.b.mp4" splits into "clips/a", "b"
        // and "mp4", which gives "mp4".
        String[] split = bean.url.split("\\.");
        CosFileManager.getInstance(BaseApplication.instance).saveNetFileToLocal(getView().getImagePath(bean.url), Environment.getExternalStorageDirectory() + "/ark/chat/" + System.currentTimeMillis() + "." + split[split.length - 1], new DownloadListener() {
            @Override
            public void onStart() {
                handler.sendEmptyMessage(0);
            }
            @Override
            public void onProgress(int progress) {
            }
            @Override
            public void onFail(String errmsg) {
            }
            @Override
            public void onFinish(String path) {
                // Forwarded through the handler so that the scan broadcast and the hint run on the
                // handler's looper thread rather than on the download callback's thread.
                Message msg = Message.obtain();
                msg.obj = path;
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Delegates to DBManager to clear the unread count stored for the given deal id.
     */
    public void clearMsgUnRead(String deal_id){
        DBManager.getInstance().clearMsgUnRead(deal_id);
    }

    //输入缓存
    public void inputTempChatData(String content){
        // Stores the input text as a draft, keyed by the current receiver's id and name.
        String ConversationId = "按住说话";
        if (!TextUtils.isEmpty(ConversationId)){
            DBManager.getInstance().saveTempMsg(content,getView().getReceiveId(),getView().getReceiveName());
        }
    }

    /**
     * 消息撤回
     * @param bean
     */
    public void backChatRequest(MsgContent.MessagesBean.MsgItemBean bean) {
        // Recalls a sent message by its id and original send time. On a success status the newest
        // page is reloaded, with the list cleared and no scroll, so the recalled message is
        // redrawn as the server now reports it.
        Map<String, Object> params = new HashMap<>();
        params.put("userToken",userInfo.getUserId());
        params.put("user_id",userInfo.getUserId());
        params.put("message_id",bean.getId());          // 消息Id
        params.put("send_datetime",bean.getSend_datetime());//发送时间
        HttpModel.requestDataNew("https://api.clinic-chat.example/im/back", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement t, String status) {
                if ("0".endsWith(status)) {
                    ChatTempMsgBean chatTempMsgBean = GsonConvertUtil.getInstance().jsonConvertObj(ChatTempMsgBean.class,t);
                    LogUtil.e("DEBUG_LOG","开始请求 backChatRequest loadMsgData  ");
                    loadMsgData(false,true);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart(Disposable disposable) {
            }
        });
    }

    /**
     * Builds the viewer list from the pictures and videos currently loaded in the adapter,
     * skipping items with status "2", then opens BrowseChatPicActivity at the tapped item's index
     * in that filtered list. Media in pages not yet loaded is left out. If the tapped item itself
     * has status "2", indexOf gives -1.
     */
    public void clickPicOrVideo(MsgContent.MessagesBean.MsgItemBean clickPic,int position){
        //全部的图片视频数据
        List<MsgContent.MessagesBean.MsgItemBean> picList = new ArrayList<>();
        List<MsgContent.MessagesBean.MsgItemBean> data = chatAdapter.getData();
        for (MsgContent.MessagesBean.MsgItemBean chat_:data){
            if (chat_.isPic() || chat_.isVideo()){
                if ("2".equals(chat_.getStatus())){
                    continue;
                }
                picList.add(chat_);
            }
        }
        int nowClickPosition = picList.indexOf(clickPic);
        Intent intent = new Intent(getView().getContext(), BrowseChatPicActivity.class);
        // The whole filtered list is passed as a single JSON string extra.
        intent.putExtra("PIC_CHAT_DATA",GsonConvertUtil.getInstance().beanConvertJson(picList));
        intent.putExtra("SELCT_CHAT_POSITION",nowClickPosition);
        intent.putExtra("user_type",getView().getIntentType());
        getView().goNext(intent);
    }

    //点击电话弹窗
    public void clickPhone(String phone){
        // The first option copies the number and shows a hint. Any other option opens the dialer
        // through ACTION_DIAL with a tel: URI, which needs no call permission and leaves the user
        // to place the call. The dialog closes after either choice.
        SelectPhotoDialog dialog = new SelectPhotoDialog(BaseApplication.instance.getActivity());
        dialog.show();
        dialog.setFirstStr("复制");
        dialog.setSecondStr("呼叫:"+phone);
        dialog.setClickSureListener(position -> {
            if (position == 0) {
                ClipbordUtil.copyToBord(phone);
                getView().showTextHint("复制成功");
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                getView().goNext(intent);
            }
            dialog.dismiss();
        });
    }

    /**
     * Opens the article detail screen by class name from the application's current activity
     * instead of the view's goNext, passing only the article id.
     */
    public void clickArticle(MsgContent.MessagesBean.MsgItemBean msgitem, ArticleBean articleBean, int position){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //文章id传递
        bundle.putString("ext_article", (articleBean).getId());
        intent.putExtras(bundle);
        //跳转资讯文章详情页
        intent.setClassName(BaseApplication.instance.getActivity().getPackageName(), "com.allaria.share.business.home.ui.ShareArticleInfoActivity");
        BaseApplication.instance.getActivity().startActivity(intent);
    }
    /**
     * Id of a message to jump to. goChat sets it and scrollToMsg clears it; while it is set,
     * loadMsgData does not reset the page cursors.
     */
    private String messageid = null;
    /**
     * Opens the history around a given message. For a pageNum other than -1, the up-fetch cursor
     * is set to pageNum, the load-more cursor to pageNum-1, and load-more is switched on. A
     * pageNum of -1 keeps the current cursors and installs no load-more. An empty chatId does
     * nothing. Example: pageNum 4 loads page 4 as the visible block, and load-more starts at page
     * 3.
     */
    public void goChat(String chatId,int pageNum){
        LogUtil.e("DEBUG_LOG","开始 goChat  goChat chatId:"+chatId);
        LogUtil.e("DEBUG_LOG","开始 goChat  goChat pageNum:"+pageNum);
        if (TextUtils.isEmpty(chatId)){
            return;
        }
        LogUtil.e("DEBUG_LOG","开始请求 goChat loadMsgData  ");
        if (pageNum != -1) {
            mPageInfo.setPageUpFetchNumber(pageNum);
            mPageInfo.setPageLoadMoreNumber(pageNum-1);
            Log.e("DEBUG_LOG","开始 设置 pageNum1:"+mPageInfo.getPageLoadMoreNumber());
            Log.e("DEBUG_LOG","开始 设置 pageNum2:"+mPageInfo.pageLoadMoreNumber);
            Log.e("DEBUG_LOG","开始 设置 pageNum3:"+mPageInfo.getPageUpFetchNumber());
            Log.e("DEBUG_LOG","开始 设置 pageNum:4"+mPageInfo.pageUpFetchNumber);
            initLoadMoreConfig();
        }
        // messageid is set before the load so that loadMsgData skips its cursor reset and scrolls
        // to the message when the page arrives.
        messageid=chatId;
        loadMsgData(false,true);
    }

    /**
     * Installs the load-more listener and enables auto loading; goChat is its only caller, so an
     * ordinary chat pages only upward.
     */
    private void initLoadMoreConfig(){
        chatAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore(false);
            }
        });
        chatAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    public void scrollToMsg(){
        // Searches the loaded items for messageid and scrolls to the adapter position of the first
        // match. The target is cleared whether or not it was found, so a message outside the
        // loaded page gets one attempt and is not retried on later loads.
        if (TextUtils.isEmpty(messageid)) {
            return;
        }
        LogUtil.e("开始 ","scrollToMsg "+messageid);
        List<MsgContent.MessagesBean.MsgItemBean> data = chatAdapter.getData();
        for (MsgContent.MessagesBean.MsgItemBean chat : data) {
            LogUtil.e("开始","所有 messageid:"+chat.getId());
            // The comparison starts from the item's id, so an item whose id is null would throw
            // here.
            if (chat.getId().equals(messageid)) {
                recyclerView.scrollToPosition(chatAdapter.getItemPosition(chat));
                LogUtil.e("开始","查询到 messageid:"+messageid);
                messageid = null;
                break;
            }
        }
        messageid = null;
        LogUtil.e("开始","没有查询到 messageid:"+messageid);
    }

    /**
     * Receives CosFileManager results both for uploads started in uploadFiles and for local saves
     * made by savePicToLocal; the start callback does nothing.
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {

        }

        @Override
        public <T extends BaseFileUploadBean> void saveLocalFinish(BaseFileUploadBean result) {
            // Shown for every successful local save made with this listener.
            getView().showTextHint("保存成功");
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> result) {
            // An empty result list is ignored, and this return comes before the dialog dismissal
            // below.
            if (result.size()<=0){
                return;
            }

            if (loadingDialog!=null){
                loadingDialog.dismiss();
            }

            // The first result's file_type decides how the whole batch is sent, so a batch is
            // expected to hold one kind of file; an unknown type sends nothing.
            String file_type = ((ChatFileUploadBean) result.get(0)).file_type;
            //1图片 2视频 3语音
            switch (file_type){
                case "2":
                    // A video needs exactly two results, the video first and its cover second. The
                    // cover's remote URL and local path are copied into the video bean, which
                    // becomes the payload of one message; any other size sends nothing.
                    if (result.size()==2){
                        MsgContent.MessagesBean.MsgItemBean sendMsgItem = new MsgContent.MessagesBean.MsgItemBean();
                        ChatFileUploadBean videoFileUploadBean = ((ChatFileUploadBean) result.get(0));
                        ChatFileUploadBean videoPicFileUploadBean = ((ChatFileUploadBean) result.get(1));

                        videoFileUploadBean.video_pic = videoPicFileUploadBean.url;
                        videoFileUploadBean.videoPicLocalPath = videoPicFileUploadBean.localPath;

                        sendMsgItem.setMessage_type("video");
                        sendMsgItem.setMessage("[视频]");
                        sendMsgItem.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(videoFileUploadBean));

                        sendChat(sendMsgItem);
                    }
                    break;
                case "3":
                    // Each file becomes its own message and its own sendChat request, and each
                    // success reloads the list.
                    for (int i=0;i<result.size();i++){
                        MsgContent.MessagesBean.MsgItemBean sendMsgItem = new MsgContent.MessagesBean.MsgItemBean();
                        ChatFileUploadBean fileUploadBean = ((ChatFileUploadBean) result.get(i));

                        sendMsgItem.setMessage_type("voice");
                        sendMsgItem.setMessage("[语音]");
                        sendMsgItem.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(fileUploadBean));

                        sendChat(sendMsgItem);
                    }
                    break;
                case "1":
                    for (int i=0;i<result.size();i++){
                        MsgContent.MessagesBean.MsgItemBean sendMsgItem = new MsgContent.MessagesBean.MsgItemBean();
                        ChatFileUploadBean fileUploadBean = ((ChatFileUploadBean) result.get(i));

                        sendMsgItem.setMessage_type("picture");
                        sendMsgItem.setMessage("[图片]");
                        sendMsgItem.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(fileUploadBean));

                        sendChat(sendMsgItem);
                    }
                    break;
            }
        }
    };


    /**
     * Built without an explicit Looper, so the Handler runs on the looper of the thread that
     * created the presenter. Message 0 (download started) does nothing, 1 asks the media scanner
     * to index the saved file and shows the hint, and 2 reloads the newest page. Returning false
     * lets Handler.handleMessage run as well.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 0:break;
            case 1:
                String path = String.valueOf(msg.obj);
                // The scan broadcast makes the saved file visible to gallery apps without waiting
                // for a full media scan.
                getView().getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                getView().showTextHint("保存成功");
                break;
            case 2:
                LogUtil.e("DEBUG_LOG","开始请求 Handler loadMsgData  ");

                loadMsgData(false,true);
                break;
        }
        return false;
    });

    /**
     * Parses the stop-visit card; a card that fails to parse or lacks a begin time does nothing.
     * Otherwise the bean is wrapped in a one-element list, so SendStopVisitActivity receives the
     * list form with position 0 selected.
     */
    public void clickStopVisit(MsgContent.MessagesBean.MsgItemBean qaMsgItem,int position) {
        StopVisitBean bean = GsonConvertUtil.getInstance().strConvertObj(StopVisitBean.class, qaMsgItem.getJson_message_content());
        if (bean==null || TextUtils.isEmpty(bean.getBegin_datetime())){
            return;
        }

        Intent intent = new Intent(getView().getContext(), SendStopVisitActivity.class);
        String visitStr = GsonConvertUtil.getInstance().beanConvertJson(Arrays.asList(bean));
        intent.putExtra("VISIT_STR", visitStr);
        intent.putExtra("SELECT_POSITION",0);

        getView().goNext(intent);
    }

    /**
     * Opens a forwarded user card. User type "1" goes to the personal home page by class name, and
     * any other type goes to PatientDetailActivity with the user's id and name. A card whose user
     * type is null throws at the comparison.
     */
    public void openUserDetails(ForwardCardBean forwardCardBean) {
        String user_id = forwardCardBean.getUser_id();
        String user_type = forwardCardBean.getUser_type();
        String user_name = forwardCardBean.getUser_name();
        // User type "1" opens the personal home page with the doctor user type, the same as in
        // clickHeader.
        if (user_type.equals("1")) {
            Intent intent = new Intent();
            intent.setClassName(BaseApplication.instance.getActivity().getPackageName(), "com.allaria.share.business.personal.ui.PersenalHomeActivity");
            intent.putExtra("ext_user_id", user_id);
            intent.putExtra("ext_user_type", 1);
            getView().goNext(intent);
        }else {
            Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
            intent.putExtra("patient_id", user_id);
            intent.putExtra("MESSAGE_NAME", user_name);
            getView().goNext(intent);
        }
    }

    /**
     * Ignores both arguments and just asks the view to show its call-phone UI.
     */
    public void goCallPhone(MsgContent.MessagesBean.MsgItemBean msgItemBean,AskCallTimeBean askCallTimeBean) {
        getView().showCallPhone();
    }

    //确认预约时间弹窗，type为2时显示已有的预约时间
    public void goConfirmTheTime(MsgContent.MessagesBean.MsgItemBean msgItemBean,AskCallTimeBean askCallTimeBean,int type,String templateId){

        // The dialog is attached to the application's current activity. With type 2 it is filled
        // from askCallTimeBean's saved time; otherwise showSelectTime fills it with the earliest
        // slot. Edit closes it and opens the picker, which reopens it with the chosen slot. Agree
        // closes it and books through setPhoneTime with type "0" when type is 1 or the slot was
        // edited, and "1" otherwise.
        ConfirmTimeDialog dialog = new ConfirmTimeDialog(BaseApplication.instance.getActivity());
        dialog.show();
        dialog.setType(type,templateId);

        if(type == 2) {
            if (askCallTimeBean != null && !TextUtils.isEmpty(askCallTimeBean.getDay_str())) {
                SelectTimeBean bean = new SelectTimeBean();
                // The first ten characters of call_time become the date id, and day_str is cut at
                // fixed offsets: 0–2 for the label, 3–5 for the hour and 6–8 for the minute. This
                // matches the "label HH:mm" form that setPhoneTime writes; for example, "明天 09:40"
                // gives "明天", "09" and "40". A shorter day_str throws.
                bean.setId(askCallTimeBean.getCall_time().substring(0, 10));
                bean.setName(askCallTimeBean.getDay_str().substring(0, 2));
                dialog.setDialogContent(bean,askCallTimeBean.getDay_str().substring(3, 5),
                        askCallTimeBean.getDay_str().substring(6, 8),false);
            }
        } else {
            showSelectTime(dialog,false,templateId);
        }

        dialog.setClickEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                showSelectTime(dialog, true,templateId);
            }
        });

        dialog.setClickAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // The slot is read from the dialog when Agree is pressed, so it is either the
                // prefilled slot or the last choice made in the picker.
                setPhoneTime(msgItemBean, dialog.getmSelectTimeBean(), dialog.getmHH(), dialog.getmMM(), (type == 1 || dialog.isEdit())?"0":"1");
            }
        });

    }

    /**
     * 预约时间
     * @param edit
     */
    private void showSelectTime(ConfirmTimeDialog dialog, boolean edit,String templateId) {
        // Builds a three-level picker of day, hour and minute slots covering the next 24 hours in
        // 10-minute steps. In edit mode the picker is shown; otherwise it is built, but only its
        // first slot is written into the dialog.
        ArrayList<SelectTimeBean> options1Items = new ArrayList<>();
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
        //时间选择器 ☆☆☆
        ArrayList<Date> dates = new ArrayList<>();
        // A single Calendar is reset to startDate after each step, so each slot derives from the
        // real clock advanced by a multiple of 10 minutes.
        Calendar calendar= Calendar.getInstance();
        //时间段 ☆
        ArrayList<String> dayStrList = new ArrayList<>();

        // 当前时间
        Date startDate = new Date();
        // 定义日期时间格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 计算一天后的日期
        Date endDate = new Date(startDate.getTime() + (24 * 60 * 60 * 1000L) *1);
        // 循环生成日期时间
        while (startDate.before(endDate)){
            // Rounds the minute up to the next multiple of ten and drops the seconds. For example,
            // 14:23:45 becomes 14:30:00, and 14:57 becomes 60 minutes, which the lenient Calendar
            // rolls over to 15:00. A time of 14:20:30 stays at 14:20:00.
            int minutes = calendar.get(Calendar.MINUTE);

            //分钟向上取整到10的倍数
            calendar.set(Calendar.MINUTE, ((minutes + 9) / 10) * 10);
            calendar.set(Calendar.SECOND, 0);

            // The loop runs 144 times (24 hours of 10-minute steps). Consecutive starts are
            // exactly 10 minutes apart, so rounding never produces the same slot twice.
            Date date = calendar.getTime();
            dates.add(date);

            // 年-月-日
            String dayStrYMD = new SimpleDateFormat("yyyy-MM-dd").format(date);
            // Collects the distinct dates in order. A 24-hour window touches at most two calendar
            // dates; a start at 22:05, for example, gives today 22:10 to 23:50 and tomorrow 00:00
            // to 22:00.
            if (!dayStrList.contains(dayStrYMD)) {
                dayStrList.add(dayStrYMD);
            }
            // 将当前时间推后10分钟
            startDate.setTime(startDate.getTime() + (10 * 60 * 1000L));
            calendar.setTime(startDate);
        }

        //时间段s
        ArrayList<SelectTimeBean> list = new ArrayList<>();
        // Labels are picked by each date's index in dayStrList, so a 24-hour window uses only the
        // first two.
        String[] dataArr = {"今天","明天","后天"};
        // For each date, the hours are gathered in order without repeats, and each hour then gets
        // its minute strings, forming the tree SelectTimeBean → ChildsDTO (hour) → ChildsDTO2
        // (minute).
        for (String dayStrYMD:dayStrList){
            ArrayList<Date> dayDates = new ArrayList<>();
            ArrayList<String> dayStrHH = new ArrayList<>();
            for (Date date_:dates) {
                String date_str = new SimpleDateFormat("yyyy-MM-dd").format(date_);
                if (date_str.equals(dayStrYMD)) {
                    dayDates.add(date_);

                    // 小时
                    String dayStrHH_ = new SimpleDateFormat("HH").format(date_);
                    if (!dayStrHH.contains(dayStrHH_)) {
                        dayStrHH.add(dayStrHH_);
                    }
                }
            }

            ArrayList<SelectTimeBean.ChildsDTO> childsList = new ArrayList<>();
            for (String strHH:dayStrHH) {
                ArrayList<SelectTimeBean.ChildsDTO.ChildsDTO2> childsList2 = new ArrayList<>(); // 分钟
                for (Date date_ : dayDates) {
                    String date_str = new SimpleDateFormat("HH").format(date_);
                    if (date_str.equals(strHH)) {
                        String strMM = new SimpleDateFormat("mm").format(date_);
                        childsList2.add(new SelectTimeBean.ChildsDTO.ChildsDTO2(strMM));
                    }
                }
                SelectTimeBean.ChildsDTO childs = new SelectTimeBean.ChildsDTO(strHH, childsList2);
                childsList.add(childs);
            }

            int dataArrIndex = dayStrList.indexOf(dayStrYMD);
            SelectTimeBean bean = new SelectTimeBean(dataArr[dataArrIndex],dayStrYMD,childsList);
            list.add(bean);
        }

        // Flattens the tree into the three parallel lists the picker needs: options2Items.get(d)
        // holds the hours of day d, and options3Items.get(d).get(h) holds the minutes of hour h on
        // that day.
        for (SelectTimeBean bean : list) {
            //一级
            options1Items.add(bean);
            //二级小时
            ArrayList<String> options2Items_ = new ArrayList<>();
            //三级分钟
            ArrayList<ArrayList<String>> options3Items_ = new ArrayList<>();
            for (SelectTimeBean.ChildsDTO _bean : bean.getChilds()) {
                //二级小时
                options2Items_.add(_bean.getName());
                //三级
                ArrayList<String> options3Items_1 = new ArrayList<>();
                for (SelectTimeBean.ChildsDTO.ChildsDTO2 item_ : _bean.getChilds()) {
                    options3Items_1.add(item_.getName());
                }
                options3Items_.add(options3Items_1);
            }
            options2Items.add(options2Items_);
            options3Items.add(options3Items_);
        }
        // On confirm, the three selected indexes are mapped back through those lists, and the
        // dialog receives the chosen day bean, hour and minute, flagged as edited.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getView().getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText()
                        : "";

                String tx2 = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";
                String tx3 = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";

                // Reopening is needed because the edit path cancelled the dialog before showing
                // the picker; cancel reopens it too, with the earlier slot unchanged.
                dialog.show();
                dialog.setDialogContent(options1Items.get(options1),tx2,tx3,true);
            }
        })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.show();

                    }
                })
                .setTitleText(!TextUtils.isEmpty(templateId) && templateId.equals("5") ? "预约电话时间" :"预约视频时间")
                .setTextColorOut(Color.parseColor("#999999"))

                .setItemVisibleCount(5)//可见条目数
                .setOutSideCancelable(false)//点击外部dismiss default true
                .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))//设置字体样式
                .setDividerColor(Color.parseColor("#E6E6E6"))
                .setTextColorCenter(Color.parseColor("#171717"))
                .setContentTextSize(21)
                .setTitleColor(Color.parseColor("#28354C"))
                .setTitleSize(18)
                .setLineSpacingMultiplier(3)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        if (edit) {
            pvOptions.show();
        } else {
            // Without edit, the dialog receives the first day, hour and minute, which is the
            // earliest rounded slot, with the edited flag false; empty lists fall back to null and
            // empty strings.
            dialog.setDialogContent(options1Items.size() > 0 ?
                    options1Items.get(0): null,
                    options2Items.size() > 0
                            && options2Items.get(0).size() > 0 ?
                            options2Items.get(0).get(0) : "",
                    options2Items.size() > 0
                            && options3Items.get(0).size() > 0
                            && options3Items.get(0).get(0).size() > 0 ?
                            options3Items.get(0).get(0).get(0) : "",false);
        }

        //修改topbar
        pvOptions.findViewById(R.id.rv_topbar).setBackgroundResource(R.drawable.bg_btn_time);

        //修改取消确定按钮
        Button btnCancel = (Button) pvOptions.findViewById(R.id.btnCancel);
        // The buttons and top bar are restyled after build, so the changes apply to this picker
        // instance only.
        Button btnSubmit = (Button) pvOptions.findViewById(R.id.btnSubmit);
        btnCancel.setTextColor(Color.parseColor("#7B7D7D"));
        btnSubmit.setTextColor(Color.parseColor("#3E83F9"));
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
    }

    public void goOrderDetail(MsgContent.MessagesBean.MsgItemBean qaMsgItem,int position) {
        // Opens BuyDiagnoseSetTimeActivity for the order named in the card's JSON payload, passing
        // only the order id.
        OrderBean bean = GsonConvertUtil.getInstance().strConvertObj(OrderBean.class, qaMsgItem.getJson_message_content());
        Intent intent = new Intent();
        intent.setClass(getView().getContext(), BuyDiagnoseSetTimeActivity.class);
        intent.putExtra("orderId",bean.getId());
        getView().goNext(intent);
    }

    /**
     *
     * @param list
     * @param noCover true表示逐个上传文件
     *                false表示一次上传全部文件
     */
    public void uploadFiles(List<ChatFileUploadBean> list,boolean noCover){
        // Shows the loading dialog, then hands the files to CosFileManager with newLoadListener,
        // which sends the chat messages once the uploads report back. The list must not be empty,
        // since its first element decides the file type.
        if (loadingDialog!=null){
            loadingDialog.show();
            loadingDialog.setHintMsg("发送中");
        }

        String file_type = list.get(0).file_type;
        //1图片 2视频 3语音
        switch (file_type){
            case "2":
                if (list.size()==2){
                    MsgContent.MessagesBean.MsgItemBean sendMsgItem = new MsgContent.MessagesBean.MsgItemBean();
                    sendMsgItem.setSend_id(userInfo.getUserId());
                    sendMsgItem.setSend_name(userInfo.getReal_name());
                    sendMsgItem.setReceive_id(getView().getReceiveId());
                    sendMsgItem.setReceive_name(getView().getReceiveName());
                    sendMsgItem.setSend_datetime(CalendarUtil.getTime());
                    if ("1".equals(getView().getIntentType())){
                        sendMsgItem.setSend_type("2");
                    }else{
                        sendMsgItem.setSend_type("0");
                    }
                    sendMsgItem.setStatus("0");

                    // The video pair gets a shared localId made from the current time in
                    // milliseconds followed by a random number from 0 to 999, joined as text; for
                    // example, 1234 and 56 give "123456". Setting it on both beans ties the video
                    // to its cover.
                    long id = System.currentTimeMillis();
                    String localId = "" + id + (int) (Math.random()*1000);

                    ChatFileUploadBean fileUploadBean = list.get(0);
                    ChatFileUploadBean viedoPicFileUploadBean = list.get(1);

                    fileUploadBean.video_pic = viedoPicFileUploadBean.url;
                    fileUploadBean.videoPicLocalPath = viedoPicFileUploadBean.localPath;

                    sendMsgItem.setMessage_type("video");
                    sendMsgItem.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(fileUploadBean));
                    sendMsgItem.setMessage("[视频]");

                    fileUploadBean.localId = localId;
                    viedoPicFileUploadBean.localId = localId;
                }
                break;
            case "1":
                for (int i=0;i<list.size();i++){
                    MsgContent.MessagesBean.MsgItemBean sendMsgItem = new MsgContent.MessagesBean.MsgItemBean();
                    sendMsgItem.setSend_id(userInfo.getUserId());
                    sendMsgItem.setSend_name(userInfo.getReal_name());
                    sendMsgItem.setReceive_id(getView().getReceiveId());
                    sendMsgItem.setReceive_name(getView().getReceiveName());
                    sendMsgItem.setSend_datetime(CalendarUtil.getTime());
                    if ("1".equals(getView().getIntentType())){
                        sendMsgItem.setSend_type("2");
                    }else{
                        sendMsgItem.setSend_type("0");
                    }
                    sendMsgItem.setStatus("0");

                    ChatFileUploadBean fileUploadBean = list.get(i);

                    sendMsgItem.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(fileUploadBean));
                    sendMsgItem.setMessage_type("picture");
                    sendMsgItem.setMessage("[图片]");
                }
                break;
            case "3":
                for (ChatFileUploadBean fileUploadBean:list){
                    MsgContent.MessagesBean.MsgItemBean sendMsgItem = new MsgContent.MessagesBean.MsgItemBean();
                    sendMsgItem.setSend_id(userInfo.getUserId());
                    sendMsgItem.setSend_name(userInfo.getReal_name());
                    sendMsgItem.setReceive_id(getView().getReceiveId());
                    sendMsgItem.setReceive_name(getView().getReceiveName());
                    sendMsgItem.setSend_datetime(CalendarUtil.getTime());
                    if ("1".equals(getView().getIntentType())){
                        sendMsgItem.setSend_type("2");
                    }else{
                        sendMsgItem.setSend_type("0");
                    }
                    sendMsgItem.setStatus("0");

                    sendMsgItem.setMessage_type("voice");
                    sendMsgItem.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(fileUploadBean));

                    sendMsgItem.setMessage("[语音]");
                }
                break;
        }

        // With noCover, each file is uploaded in its own call and newLoadListener receives one
        // result per call. The two-result video case there therefore matches only when the pair
        // goes through a single call.
        if (noCover){
            for (ChatFileUploadBean fileUploadBean:list){
                CosFileManager.getInstance(BaseApplication.instance).uploadFile(Arrays.asList(fileUploadBean),newLoadListener);
            }
        }else{
            CosFileManager.getInstance(BaseApplication.instance).uploadFile(list,newLoadListener);

        }
    }

    /**
     * 获取医生出诊信息
     */
    public void getDoctorInfo() {
        // Fetches the signed-in doctor's visit info. The view receives the out_patient_info
        // entries joined by commas after a fixed prefix, or null when the status is not a success
        // or the array is missing or cannot be converted. For example, ["a","b"] gives the prefix
        // followed by "a,b". Transport errors are silent.
        Map<String, Object> stringMap = new HashMap<>();
        // The user id is read from DBManager again here rather than taken from the cached userInfo
        // field.
        stringMap.put("visitor_id", DBManager.getInstance().getUserInfo().getUserId());

        HttpModel.requestDataNew("https://api.clinic-chat.example/fontpage/userInfo", stringMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(JsonElement jsonElement,String status) {
                if ("0".endsWith(status)) {
                    JsonArray asJsonArray = jsonElement.getAsJsonObject().getAsJsonArray("out_patient_info");
                    if (asJsonArray != null) {
                        List<String> out_patient_info = GsonConvertUtil.getInstance().jsonConvertArray(String.class,asJsonArray);
                        if (out_patient_info!=null) {
                            String str= out_patient_info.stream().collect(Collectors.joining(","));
                            getView().showOutMsg("出诊："+str);
                        } else {
                            getView().showOutMsg(null);
                        }
                    } else {
                        getView().showOutMsg(null);
                    }
                } else {
                    getView().showOutMsg(null);
                }
            }

            @Override
            public void onStart(Disposable d) {

            }
        });
    }

    /**
     * Asks for the chat partner's profile with ask_user_type "2" and hands a parsed
     * PatientInfoBean to the view; failures and non-success statuses are silent.
     */
    public void getPatientInfo() {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("ask_user", getView().getReceiveId());
        stringMap.put("ask_user_type", "2");

        HttpModel.requestDataNew("https://api.clinic-chat.example/user/user", stringMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onComplete() {

            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(JsonElement jsonElement,String status) {
                if ("0".endsWith(status)) {
                    PatientInfoBean patientInfoBean = GsonConvertUtil.getInstance().jsonConvertObj(PatientInfoBean.class, jsonElement);
                    if (patientInfoBean!=null) {
                        getView().showPatientInfo(patientInfoBean);
                    }
                }
            }

            @Override
            public void onStart(Disposable d) {

            }
        });
    }

    /**
     * Fetches the phone binding for the chat partner. A success hands the parsed PhoneBean to the
     * view, status 1004013 hands it an empty PhoneBean, and 1004018 shows a hint that both users
     * share the same number. Other statuses and errors are silent.
     */
    public void getFictitPhone() {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("other_id", getView().getReceiveId());

        HttpModel.requestDataNew("https://api.clinic-chat.example/pnstel/getBind", stringMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onComplete() {

            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(JsonElement jsonElement,String status) {
                if ("0".endsWith(status)) {
                    if (jsonElement != null) {
                        PhoneBean phoneBean = GsonConvertUtil.getInstance().jsonConvertObj(PhoneBean.class, jsonElement);
                        getView().showPhoneData(phoneBean);
                    }
                } else if ("1004013".endsWith(status)) {
                    getView().showPhoneData(new PhoneBean(""));
                } else if ("1004018".endsWith(status)) {
                    getView().showTextHint("您与对方电话相同，无法绑定呼叫！");
                }
            }

            @Override
            public void onStart(Disposable d) {

            }
        });
    }

    /**
     * 修改订单状态
     * @param messageId
     * @param auditStatus
     * @param reason
     */
    public void postConsultOrder(String messageId, String auditStatus, String reason) {
        // Sends the accept or deny decision for a consult message together with the reason. A
        // status of exactly "0" reloads the newest page, scrolled to the bottom, and refreshes the
        // ask state through getAskTime; other outcomes are silent.
        HashMap<String, String> params = new HashMap<>();
        params.put("messageId", messageId);
        params.put("auditStatus", auditStatus);
        params.put("reason", reason);

        HttpModel.requestDataNew("https://api.clinic-chat.example/singleInquiriesChat/updateAuditStatus", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement t, String status) {
                if ("0".equals(status)) {
                    loadMsgData(true,true);
                    getAskTime();
                }
            }
            @Override
            public void onComplete() {
            }
            @Override
            public void onStart(Disposable d) {
            }
        });
    }

    /**
     * 24小时内结束订单
     * @param orderNum
     */
    public void post24Order(String orderNum) {
        // On status "0" it reloads the newest page and refreshes the ask state, the same follow-up
        // as postConsultOrder.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNum", orderNum);

        HttpModel.requestDataNew("https://api.clinic-chat.example/singleInquiriesChat/giftHour", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement t, String status) {
                if ("0".equals(status)) {
                    loadMsgData(true,true);
                    getAskTime();
                }
            }
            @Override
            public void onComplete() {
            }
            @Override
            public void onStart(Disposable d) {
            }
        });
    }

    /**
     * Fetches the questionnaire state for the chat partner. Whenever a body arrives, success or
     * not, the view receives the status together with the parsed QuestionnaireBean and decides
     * what to show for each status.
     */
    public void getAskTime() {
        HashMap<String, String> params = new HashMap<>();
        params.put("send_to", getView().getReceiveId());

        HttpModel.requestDataNew("https://api.clinic-chat.example/im/getQuestionnaire", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement t, String status) {
                QuestionnaireBean result = GsonConvertUtil.getInstance().jsonConvertObj(QuestionnaireBean.class,t);
                if (t!=null){
                    getView().showAskMsg(status,result);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ChatPresenter"+"支付异常",e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart(Disposable d) {

            }
        });
    }

    /**
     * Books a call time. call_time is the day bean's id, a space and HH:mm, and day_str is its
     * name, a space and HH:mm, the form that goConfirmTheTime later cuts by offsets. Status "0"
     * reloads the newest page and scrolls to the bottom.
     */
    public void setPhoneTime(MsgContent.MessagesBean.MsgItemBean bean, SelectTimeBean time,String hh,String mm,String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", bean.getId());
        params.put("other_id", getView().getReceiveId());
        params.put("call_time",String.format("%s %s:%s",time.getId(),hh,mm));
        params.put("day_str",String.format("%s %s:%s",time.getName(),hh,mm));
        HttpModel.requestDataNew("https://api.clinic-chat.example/order/setPhoneTime", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement t, String status) {
                if ("0".equals(status)) {
                    loadMsgData(true,true);
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.e("ChatPresenter"+"支付异常",e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart(Disposable d) {

            }
        });
    }

    /**
     * On status "0" it reloads the newest page, refreshes the ask state and then calls showMsg on
     * the view.
     */
    public void postEndOrder(String orderNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNum", orderNum);

        HttpModel.requestDataNew("https://api.clinic-chat.example/singleInquiriesChat/endSingleOrder", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement t, String status) {
                if ("0".equals(status)) {
                    loadMsgData(true,true);
                    getAskTime();
                    getView().showMsg();
                }
            }
            @Override
            public void onComplete() {
            }
            @Override
            public void onStart(Disposable d) {
            }
        });
    }

    /**
     * Requests the report for the given id, reads the body as a plain string URL and opens it in
     * PDFViewActivity from the application's current activity. A body that is a JSON object would
     * throw in getAsString.
     */
    public void getBFRFileInfo(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);

        HttpModel.requestDataNew("https://api.clinic-chat.example/bfrtest/downloadReport", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement t, String status) {
                if (t!=null){
                   String url = t.getAsString();
                   Intent intent = new Intent(BaseApplication.instance.getActivity(),PDFViewActivity.class);
                   intent.putExtra("url",url);
                   intent.putExtra("title","博富瑞检查报告");
                   BaseApplication.instance.getActivity().startActivity(intent);
                }
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }
            @Override
            public void onStart(Disposable d) {
            }
        });
    }

    /**
     * Routes taps on chat items to menus and screens. Several handlers open a record screen for
     * the chat partner, taking the patient id from the view's receiver id rather than from the
     * tapped message.
     */
    private ChatAdapter.ChatItemLongClickListener longClickListener = new ChatAdapter.ChatItemLongClickListener() {
        @Override
        public void longClickItem(MsgContent.MessagesBean.MsgItemBean msgItemBean, int position, View view) {
            getView().showLongClickMenuPop(msgItemBean,position,view);
        }

        @Override
        public void clickHeader(MsgContent.MessagesBean.MsgItemBean msgItemBean, int position) {
            // Taps on the avatar of senders "82" and "8282" are ignored.
            if (msgItemBean.getSend_id().equals("82") || msgItemBean.getSend_id().equals("8282")){
                return;
            }

            // A doctor-to-doctor message opens the partner's personal home page by class name, and
            // any other message opens PatientDetailActivity. Both use the conversation's receiver
            // id, not the sender of the tapped item.
            if (msgItemBean.isDoctorToDoctor()){
                Intent intent = new Intent();
                intent.setClassName(BaseApplication.instance.getActivity().getPackageName(),
                        "com.allaria.share.business.personal.ui.PersenalHomeActivity");
                intent.putExtra("ext_user_id",getView().getReceiveId());
                intent.putExtra("ext_user_type",1);
                getView().goNext(intent);
            } else {
                Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                intent.putExtra("patient_id",getView().getReceiveId());
                intent.putExtra("patient_name",getView().getReceiveName());
                getView().goNext(intent);
            }
        }

        @Override
        public void clickInspection(MsgContent.MessagesBean.MsgItemBean msgItemBean, String mysqlDate, int position) {
            //检验
            Intent intent = new Intent(getView().getContext(), PatientRecordActivity.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            // DEFAULT_POSITION 0 selects the inspection position in PatientRecordActivity;
            // clickDaily opens the same activity with 1.
            intent.putExtra("DEFAULT_POSITION", 0);
            intent.putExtra("INSPECTION_DATE", mysqlDate);
            getView().goNext(intent);
        }

        @Override
        public void clickFollow(MsgContent.MessagesBean.MsgItemBean msgItemBean, String mysqlDate, int position) {
            //随访
            Intent intent = new Intent(getView().getContext(), FollowUpRecordsActivity.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            intent.putExtra("INTENT_DATE", mysqlDate);
            getView().goNext(intent);
        }

        @Override
        public void clickMedicine(MsgContent.MessagesBean.MsgItemBean msgItemBean, int position) {
            Intent intent = new Intent(getView().getContext(), MedicineRecordsActivity.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            getView().goNext(intent);
        }

        @Override
        public void clickVoiceVideo(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
            // Type "1" asks the view for call mode 0, and any other type asks for mode 1.
            VideoDiagnoseBean bean = GsonConvertUtil.getInstance().strConvertObj(VideoDiagnoseBean.class, msgItemBean.getJson_message_content());
            if ("1".equals(bean.getType())){
                getView().goVoiceVideoCall(0);
            }else{
                getView().goVoiceVideoCall(1);
            }
        }

        @Override
        public void clickDaily(MsgContent.MessagesBean.MsgItemBean msgItemBean, String mysqlDate, int position) {
            //每日记录
            Intent intent = new Intent(getView().getContext(), PatientRecordActivity.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            intent.putExtra("DEFAULT_POSITION", 1);
            intent.putExtra("INSPECTION_DATE", mysqlDate);
            getView().goNext(intent);
        }

        @Override
        public void clickMatcher(MsgContent.MessagesBean.MsgItemBean msgItemBean, String mysqlDate, int position) {
            //Hla
            Intent intent = new Intent(getView().getContext(), HlaActivity.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            intent.putExtra("INTENT_DATE", mysqlDate);
            getView().goNext(intent);
        }

        @Override
        public void clickBuyMsg(MsgContent.MessagesBean.MsgItemBean msgItemBean, String mysqlDate, int position) {
            //购买成功
            HashMap<String,String> hashMap = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, msgItemBean.getJson_message_content());
            // The patient id comes from the message's JSON payload, parsed as a plain map, and the
            // name is left empty.
            Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
            intent.putExtra("patient_id", hashMap.get("patient_id"));
            intent.putExtra("patient_name", "");
            getView().goNext(intent);
        }

        @Override
        public void clickFMTXPlanData(MsgContent.MessagesBean.MsgItemBean msgItemBean, String mysqlDate, int position) {
            Intent intent1 = new Intent(getView().getContext(), PeritonealDialysisActivity.class);
            intent1.putExtra("patient_id", getView().getReceiveId());
            intent1.putExtra("intentType", "1");
            getView().goNext(intent1);
        }

        @Override
        public void clickEventHintData(MsgContent.MessagesBean.MsgItemBean msgItemBean, String mysqlDate, int position) {
            //事件提醒
            EventListNewBean eventBean = new EventListNewBean();
            // The event fields are copied from the payload's keys into a new EventListNewBean,
            // which is passed as the model; patient_id is also sent as its own extra.
            HashMap<String,String> hashMap = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, msgItemBean.getJson_message_content());
            eventBean.setEvent_id(hashMap.get("event_id"));
            eventBean.setEvent_date(hashMap.get("event_date"));
            eventBean.setContent(hashMap.get("content"));
            eventBean.setPatient_id(hashMap.get("patient_id"));

            Intent intent = new Intent(getView().getContext(), EventEditActivity1.class);
            intent.putExtra("model",eventBean);
            intent.putExtra("selectPosition",0);
            intent.putExtra("patient_id", hashMap.get("patient_id"));
            getView().goNext(intent);
        }

        @Override
        public void clickBFRFile(BFRFileInfo bfrFileBean, String mysqlDate, int position) {
            // Report files go through getBFRFileInfo, which fetches the report URL and opens the
            // PDF viewer.
            getBFRFileInfo(bfrFileBean.getId());
        }

        @Override
        public void clickBFRInfo(String orderId, String mysqlDate, int position) {
            // Opens the order info screen by class name, passing only the order id.
            Intent intent = new Intent();
            intent.setClassName(BaseApplication.instance.getActivity().getPackageName(),
                    "com.allaria.transplant.ui.activity.BFROrderInfoActivity");
            intent.putExtra("orderId",orderId);
            getView().goNext(intent);
        }

        @Override
        public void clickFxtc(MsgContent.MessagesBean.MsgItemBean msgItemBean, String mysqlDate, int position) {
            //复查提醒
            Intent intent = new Intent(getView().getContext(), ReviewHintActivity.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            intent.putExtra("INTENT_DATE", mysqlDate);
            getView().goNext(intent);
        }

    };
}
