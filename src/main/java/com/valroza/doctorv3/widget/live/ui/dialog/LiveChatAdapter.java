/*
 * Shows image chat messages (`LiveInfoBean`) in a list, using a left-side row layout for type 1
 * and a right-side one for type 2. `convert` hands each row to `onNext`, which loads the avatar,
 * hides the time label and send-status icon, and shows the bottom spacer only on the last row. It
 * then binds the picture with tap and long-press handlers. A tap collects the content URL of every
 * item into a JSON list and opens the picture browser at the tapped index. A long press goes to
 * the listener given to `setLongClickListener`, if one is set.
 */
package com.valroza.doctorv3.widget.live.ui.dialog;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.PicBrowserActivity;
import com.valroza.doctorv3.bean.ArticleBean;
import com.valroza.doctorv3.bean.LiveInfoBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.presenter.ChatPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.UserInfo;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播or回放——聊天适配器
 */
public class LiveChatAdapter extends BaseMultiItemQuickAdapter<LiveInfoBean, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    private ChatPresenter presenter;
    private ChatItemLongClickListener longClickListener;
    private UserInfo userInfo;

    public LiveChatAdapter() {
        super();
        // The user record is read once here, so every own-message avatar this adapter draws uses
        // the icon stored at construction time.
        this.userInfo = DBManager.getInstance().getUserInfo();
        addItemsType();
    }


    private void addItemsType() {
        // 1: 对方发送的图片, 2: 自己发送的图片
        addItemType(1, R.layout.item_chat_img_left);
        addItemType(2, R.layout.item_chat_img_right);
    }


    /**
     * Each view lookup and binding step has its own try, so an exception in one step does not skip
     * the steps after it.
     */
    protected void onNext(BaseViewHolder helper, LiveInfoBean item, int position) {
        try {
            ImageView imageHeader = helper.getView(R.id.user_header);
            showUserHeader(item, imageHeader);
        } catch (Exception ignore) {
        }
        try {
            TextView tvTimeView = helper.getView(R.id.chat_time_view);
            showTimeData(item, tvTimeView, position);
        } catch (Exception ignore) {
        }
        try {
            View bottomEmptyView = helper.getView(R.id.bottom_empty_view);
            showBottomEmptyView(bottomEmptyView, item, position);
        } catch (Exception ignore) {
        }
        try {
            ImageView imgSendStatus = helper.getView(R.id.send_status_view);
            // Rows are recycled, so the status icon is hidden and its click listener cleared on
            // every bind; otherwise a reused row could keep a previous row's listener.
            if (imgSendStatus != null) {
                imgSendStatus.setVisibility(View.INVISIBLE);
                imgSendStatus.setOnClickListener(null);
            }
        } catch (Exception ignore) {
        }
        // Item types other than 1 and 2 get the shared steps above but no picture binding.
        switch (item.getItemType()) {
            case 1:
                bindOtherPicData(helper, item, position);
                break;
            case 2:
                bindMinePicData(helper, item, position);
                break;
        }
    }

    private void showBottomEmptyView(View bottomEmptyView, LiveInfoBean messagesBean, int position) {
        // Only the final position shows the spacer; with 5 items, position 4 gets VISIBLE and
        // positions 0 to 3 get GONE.
        if (position == getData().size() - 1) {
            bottomEmptyView.setVisibility(View.VISIBLE);
        } else {
            bottomEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The time label is hidden for every row, and the item and position are not read.
     */
    private void showTimeData(LiveInfoBean item, TextView textTime, int position) {
        textTime.setVisibility(View.GONE);
    }

    private void bindMinePicData(BaseViewHolder helper, LiveInfoBean item, int position) {
        ImageView myImageContainer = helper.getView(R.id.image_container);
        showPicData(item, myImageContainer);
        // Returning true consumes the long press, so the click does not also fire on release.
        myImageContainer.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, myImageContainer);
            }
            return true;
        });
        // The lambda keeps the position from bind time, and that value becomes the browser's
        // starting index.
        myImageContainer.setOnClickListener(new ClickProxy(view -> clickPicOrVideo(position)));
    }

    private void bindOtherPicData(BaseViewHolder helper, LiveInfoBean item, int position) {
        ImageView otherImageContainer = helper.getView(R.id.image_container);
        showPicData(item, otherImageContainer);
        otherImageContainer.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, otherImageContainer);
            }
            return true;
        });
        otherImageContainer.setOnClickListener(new ClickProxy(view -> clickPicOrVideo(position)));
    }

    /**
     * 用户图标
     */
    private void showUserHeader(LiveInfoBean item, ImageView imageHeader) {
        if (imageHeader == null){
            return;
        }
        Log.d("showUserHeader", item.toString());
        // Own messages use the stored user's icon, and others use the sender icon carried by the
        // item; both fall back to the same placeholder. The click listener set on other users'
        // avatars does nothing.
        if (item.isMineSend()) {
            GlideUtil.loadRoundPic(imageHeader, userInfo.getIcon(), R.mipmap.patient_avatar_circle, R.mipmap.patient_avatar_circle,360);
        } else {
            GlideUtil.loadRoundPic(imageHeader, item.getSendIcon(), R.mipmap.patient_avatar_circle, R.mipmap.patient_avatar_circle,360);
            imageHeader.setOnClickListener(new ClickProxy(v -> {
            }));
        }
    }

    /**
     * 加载图片或者是小视频封面
     */
    private void showPicData(LiveInfoBean item, ImageView imageContainer) {
        // Every picture is forced to 130×170 dp whatever its real aspect ratio. The cast requires
        // the container's layout params to be LinearLayout params, or a ClassCastException is
        // thrown.
        String imgUrl = item.getContent() + "?imageView2/rq/50";
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
        int width = DimenUtil.dp2px(130);
        int height = DimenUtil.dp2px(170);
        layoutParams.width = width;
        layoutParams.height = height;
        imageContainer.setLayoutParams(layoutParams);
        Glide.with(imageContainer.getContext())
                .load(imgUrl)
                .placeholder(R.mipmap.bg_image)
                .error(R.mipmap.bg_image)
                .into(imageContainer);
    }

    /**
     * Forwards to the presenter only when `setPresenter` has supplied one; otherwise the call does
     * nothing.
     */
    private void clickArticle(MsgContent.MessagesBean.MsgItemBean item, ArticleBean articleBean, int position) {
        if (presenter != null) {
            presenter.clickArticle(item, articleBean, position);
        }
    }

    public void setPresenter(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    public void setLongClickListener(ChatItemLongClickListener itemLongClickListener) {
        this.longClickListener = itemLongClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveInfoBean messagesBean) {
        // The position comes from the holder at bind time and is passed to `onNext` for the spacer
        // check and the click handlers.
        onNext(baseViewHolder, messagesBean, baseViewHolder.getAdapterPosition());
    }

    public interface ChatItemLongClickListener {
        void longClickItem(LiveInfoBean item, int position, View view);
    }


    /**
     * The list is built from every item in adapter order, each marked with `file_type` "1", so a
     * data position maps to the same browser index. For example, tapping the third of five items
     * sends `PIC_DEFAULT_POSITION` 2 with five URLs.
     */
    public void clickPicOrVideo(int position) {
        List<BaseFileUploadBean> data = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            BaseFileUploadBean fileUploadBean = new BaseFileUploadBean();
            fileUploadBean.file_type = "1";
            fileUploadBean.url = getData().get(i).getContent();
            data.add(fileUploadBean);
        }
        Intent intent = new Intent(getContext(), PicBrowserActivity.class);
        intent.putExtra("fromType", 5);
        intent.putExtra("PIC_DEFAULT_POSITION", position);
        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(data));
        BaseApplication.instance.getActivity().startActivity(intent);
    }

}
