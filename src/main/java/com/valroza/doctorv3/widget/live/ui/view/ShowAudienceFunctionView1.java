/*
 * Drives the control overlay shown over a live player. Its buttons share one click handler, which
 * forwards most taps to an OnFunListener set by the host, opens the hour-rank dialog, or steps the
 * PK button through its states. A member listener on IMRoomManager keeps a deduplicated audience
 * list for the current room and shows it as a count plus up to three avatars. setRoomId must be
 * called before member events are accepted, and setLink decides whether the PK button responds.
 * The host also pushes the broadcast time and the praise count, and starts or stops the blinking
 * record indicator.
 */
package com.valroza.doctorv3.widget.live.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.hjq.toast.ToastUtils;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.live.basic.ImageLoader;
import com.valroza.doctorv3.widget.live.basic.UserModel;
import com.valroza.doctorv3.widget.live.basic.UserModelManager;
import com.valroza.doctorv3.widget.live.model.services.room.bean.AudienceInfo;
import com.valroza.doctorv3.widget.live.model.services.room.bean.RoomInfo;
import com.valroza.doctorv3.widget.live.model.services.room.im.impl.IMRoomManager;
import com.valroza.doctorv3.widget.live.ui.dialog.HourRankDialog;
import com.valroza.doctorv3.widget.live.ui.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 观众直播界面功能View
 */
public class ShowAudienceFunctionView1 extends FrameLayout implements View.OnClickListener {

    /**
     * States of the PK button. PK shows the start icon, and a tap opens the anchor picker. CANCEL
     * and STOP share the stop icon, and a tap on either returns to PK.
     */
    public enum PKState {
        PK,
        CANCEL,
        STOP
    }

    private View mViewRoot;

    private ImageView mImagePK;
    private ImageView mImageClose;
    private ImageView mImageMore;
    private ImageView mImageLink, mImageShare;
    private ImageView mImagesAnchorHead;
    private ImageView mImageRecordBall;
    private ImageView mImageAudience1, mImageAudience2, mImageAudience3;
    private RoundTextView mTextSendComment;
    private TextView mTextAudienceAmount;
    private TextView mTextRoomId;
    private TextView mTextBroadcastTime;
    private TextView mTextHourRank;

    private ImageView mImageAdvert;

    private TextView mTexPriseAmount;

    private LinearLayout mAudienceList;

    /**
     * Current PK state. It starts at PK and is changed by onClick, by the picker callback and by
     * setmButtonPKState.
     */
    private PKState mPKState = PKState.PK;
    private OnFunListener mListener;
    private ObjectAnimator mAnimatorRecordBall;
    /**
     * Room this view belongs to. It stays null until setRoomId is called, and while it is null
     * every member event is ignored because equals against null is false.
     */
    private String mRoomId;

    private AnchorPKSelectView mViewPKAnchorList;
    /**
     * Set by the host through setLink. While it is true, the PK button only shows a busy toast.
     */
    private boolean mIsLink = false;
    /**
     * Audience known for mRoomId, kept in arrival order. The first three entries supply the avatar
     * slots, and membership is decided by AudienceInfo.equals through contains and remove.
     */
    private List<AudienceInfo> mAudienceInfoList = new ArrayList<>();

    public ShowAudienceFunctionView1(Context context) {
        this(context, null);
    }

    public ShowAudienceFunctionView1(Context context, AttributeSet attrs) {
        super(context, attrs);

        mViewRoot = LayoutInflater.from(getContext()).inflate(R.layout.showlive_show_player_function_view, this, true);
        mImagePK = mViewRoot.findViewById(R.id.iv_pk);
        mImageClose = mViewRoot.findViewById(R.id.iv_close);
        mImageMore = mViewRoot.findViewById(R.id.iv_tools);
        mImageLink = (ImageView) mViewRoot.findViewById(R.id.iv_link);
        mImageShare = (ImageView) mViewRoot.findViewById(R.id.iv_share);
        mImagesAnchorHead = mViewRoot.findViewById(R.id.iv_anchor_head);
        mTextRoomId = (TextView) mViewRoot.findViewById(R.id.tv_room_id);
        mImageRecordBall = mViewRoot.findViewById(R.id.iv_anchor_record_ball);
        mTextHourRank = mViewRoot.findViewById(R.id.tv_anchor_hour_rank);

        mImageAdvert = mViewRoot.findViewById(R.id.iv_anchor_ad);
        mAudienceList = mViewRoot.findViewById(R.id.ll_anchor_live_audience_list);

        mTextAudienceAmount = mViewRoot.findViewById(R.id.iv_audience_amount);
        mTexPriseAmount = (TextView) mViewRoot.findViewById(R.id.tv_nums);

        // The fourth avatar slot is hidden here and never shown again by this class. Slots one to
        // three start hidden until audience data arrives.
        mViewRoot.findViewById(R.id.iv_audience_4).setVisibility(View.GONE);
        mImageAudience1 = mViewRoot.findViewById(R.id.iv_audience_1);
        mImageAudience2 = mViewRoot.findViewById(R.id.iv_audience_2);
        mImageAudience3 = mViewRoot.findViewById(R.id.iv_audience_3);
        mTextSendComment = mViewRoot.findViewById(R.id.iv_linkto_send_dialog);

        mImageAudience1.setVisibility(View.GONE);
        mImageAudience2.setVisibility(View.GONE);
        mImageAudience3.setVisibility(View.GONE);

        mTextBroadcastTime = mViewRoot.findViewById(R.id.tv_anchor_broadcasting_time);
        // The timer starts at zero, and later values come from updateBroadcasterTimeUpdate.
        mTextBroadcastTime.setText(String.format(Locale.US, "%s", "00:00:00"));

        // Any exception while reading the user model or loading its avatar is printed and
        // swallowed, so construction still completes.
        try {
            UserModel model = UserModelManager.getInstance().getUserModel();
            ImageLoader.loadImage(
                    getContext(),
                    mImagesAnchorHead,
                    model.userAvatar,
                    R.drawable.showlive_bg_cover);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mViewPKAnchorList = mViewRoot.findViewById(R.id.anchor_pk_select_view);

        // Choosing a room in the picker hides the picker and sets the PK button to CANCEL. The
        // next tap on the button then resets it to PK instead of reopening the picker.
        mViewPKAnchorList.setOnPKSelectedCallback(new AnchorPKSelectView.OnPKSelectedCallback() {
            @Override
            public void onSelected(RoomInfo roomInfo) {
                mViewPKAnchorList.setVisibility(GONE);
                mPKState = PKState.CANCEL;
                setmButtonPKState(mPKState);
            }

            @Override
            public void onCancel() {

            }
        });

        initListener();
    }

    /**
     * The id is passed to the picker, shown after a fixed label, and stored for member-event
     * filtering and for the hour-rank dialog.
     */
    public void setRoomId(String roomId) {
        if (null != mViewPKAnchorList) {
            mViewPKAnchorList.setSelfRoomId(roomId);
        }
        mTextRoomId.setText(getContext().getString(R.string.showlive_room_id) + roomId);
        this.mRoomId = roomId;
    }

    /**
     * Reloads the head image from the current user model and swallows errors the same way the
     * constructor does.
     */
    public void refreshAvatar() {

        try {
            UserModel model = UserModelManager.getInstance().getUserModel();

            ImageLoader.loadImage(
                    getContext(),
                    mImagesAnchorHead,
                    model.userAvatar,
                    R.drawable.showlive_bg_cover);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initListener() {
        mImagePK.setOnClickListener(this);
        mImageClose.setOnClickListener(this);
        mImageLink.setOnClickListener(this);
        mImageShare.setOnClickListener(this);
        mImageMore.setOnClickListener(this);

        mImageAdvert.setOnClickListener(this);
        mTextHourRank.setOnClickListener(this);
        mAudienceList.setOnClickListener(this);

        mTextSendComment.setOnClickListener(this);

        // Member changes arrive here along with a room id. Each callback drops events whose room
        // id is empty or differs from mRoomId.
        IMRoomManager.getInstance().setMemberChangeListener(new IMRoomManager.OnMemberChangeListener() {
            @Override
            public void onMemberEnter(String roomId, List<AudienceInfo> audienceInfoList) {

                if (!TextUtils.isEmpty(roomId) && roomId.equals(mRoomId)) {
                    int previousSize = mAudienceInfoList.size();
                    for (int i = 0; i < audienceInfoList.size(); i++) {
                        // Entries already present by equals are skipped, so a repeated enter event
                        // does not duplicate an audience member.
                        if (!mAudienceInfoList.contains(audienceInfoList.get(i))) {
                            mAudienceInfoList.add(audienceInfoList.get(i));
                        }
                    }
                    // If the three slots were already filled before this event and the list is now
                    // above three, only the count changes. Example: 3 before and 2 new gives 5, so
                    // the text becomes 5 and the avatars stay. With 2 before and 2 new, giving 4,
                    // the slots are redrawn.
                    if (mAudienceInfoList.size() > 3 && previousSize >= 3) {
                        mTextAudienceAmount.setText(String.valueOf(mAudienceInfoList.size()));
                    } else {
                        updateAudienceListInfo(mAudienceInfoList);
                    }
                }
            }

            @Override
            public void onMemberLeave(String roomId, AudienceInfo audienceInfo) {

                if (!TextUtils.isEmpty(roomId) && roomId.equals(mRoomId)) {
                    mAudienceInfoList.remove(audienceInfo);
                    // With more than three members left, only the count text is updated. At three
                    // or fewer, both the count and the slots are rebuilt from the list.
                    if (mAudienceInfoList.size() > 3) {
                        mTextAudienceAmount.setText(String.valueOf(mAudienceInfoList.size()));
                    } else {
                        updateAudienceListInfo(mAudienceInfoList);
                    }
                }
            }
        });
    }


    /**
     * Writes the total count and shows one slot per entry, up to three. Avatars are loaded from
     * the front of the list in order, with a cover placeholder, and an empty list hides all three
     * slots. Example: two entries show slots one and two and hide slot three.
     */
    private void updateAudienceListInfo(List<AudienceInfo> infos) {

        mTextAudienceAmount.setText(String.valueOf(infos.size()));

        if (infos.size() >= 3) {
            mImageAudience1.setVisibility(VISIBLE);
            mImageAudience2.setVisibility(VISIBLE);
            mImageAudience3.setVisibility(VISIBLE);

            ImageLoader.loadImage(
                    getContext(),
                    mImageAudience1,
                    infos.get(0).getAvatar(),
                    R.drawable.showlive_bg_cover);

            ImageLoader.loadImage(
                    getContext(),
                    mImageAudience2,
                    infos.get(1).getAvatar(),
                    R.drawable.showlive_bg_cover);

            ImageLoader.loadImage(
                    getContext(),
                    mImageAudience3,
                    infos.get(2).getAvatar(),
                    R.drawable.showlive_bg_cover);

        } else if (infos.size() == 2) {
            mImageAudience1.setVisibility(VISIBLE);
            mImageAudience2.setVisibility(VISIBLE);
            mImageAudience3.setVisibility(GONE);

            ImageLoader.loadImage(
                    getContext(),
                    mImageAudience1,
                    infos.get(0).getAvatar(),
                    R.drawable.showlive_bg_cover);

            ImageLoader.loadImage(
                    getContext(),
                    mImageAudience2,
                    infos.get(1).getAvatar(),
                    R.drawable.showlive_bg_cover);

        } else if (infos.size() == 1) {
            mImageAudience1.setVisibility(VISIBLE);
            mImageAudience2.setVisibility(GONE);
            mImageAudience3.setVisibility(GONE);

            ImageLoader.loadImage(
                    getContext(),
                    mImageAudience1,
                    infos.get(0).getAvatar(),
                    R.drawable.showlive_bg_cover);
        } else {
            mImageAudience1.setVisibility(GONE);
            mImageAudience2.setVisibility(GONE);
            mImageAudience3.setVisibility(GONE);
        }
    }

    public void setListener(OnFunListener listener) {
        this.mListener = listener;
    }

    /**
     * Callbacks to the host. Close, share, link and send-barrage match their buttons,
     * onSwitchCamera is called from the tools button, and onShowOnline from the audience strip.
     */
    public interface OnFunListener {

        void onClose();

        void onShare();

        void onSwitchCamera();

        void onShowOnline();

        void onSendBarrage();

        void onLink();
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();

        if (viewId == R.id.iv_pk) {
            // An active link blocks PK whatever the current PK state is.
            if (isLink()) {
                ToastUtils.show(R.string.showlive_busy_not_pk);
                return;
            }
            // In PK the picker opens and the state stays the same. CANCEL and STOP both reset to
            // PK and redraw the icon.
            switch (mPKState) {
                case PK:
                    mViewPKAnchorList.setVisibility(VISIBLE);
                    break;
                case CANCEL:
                    mPKState = PKState.PK;
                    setmButtonPKState(mPKState);
                    break;
                case STOP:
                    mPKState = PKState.PK;
                    setmButtonPKState(mPKState);
                    break;
            }
        } else if (viewId == R.id.iv_close) {
            if (mListener != null) {
                mListener.onClose();
            }
        } else if (viewId == R.id.iv_tools) {
            if (mListener != null) {
                mListener.onSwitchCamera();
            }
        } else if (viewId == R.id.iv_anchor_ad) {

        } else if (viewId == R.id.tv_anchor_hour_rank) {
            // A new dialog is built on each tap for the stored room id, which is null before
            // setRoomId is called.
            new HourRankDialog(getContext(), mRoomId).show();
        } else if (viewId == R.id.ll_anchor_live_audience_list) {
            if (mListener != null) {
                mListener.onShowOnline();
            }
        } else if (viewId == R.id.iv_linkto_send_dialog) {
            if (mListener != null) {
                mListener.onSendBarrage();
            }
        } else if (viewId == R.id.iv_link) {
            if (mListener != null) {
                mListener.onLink();
            }
        } else if (viewId == R.id.iv_share) {
            if (mListener != null) {
                mListener.onShare();
            }
        }
    }

    /**
     * timeOffset is passed unchanged to Utils.formattedTime, which decides the text format.
     */
    public void updateBroadcasterTimeUpdate(long timeOffset) {
        mTextBroadcastTime.setText(Utils.formattedTime(timeOffset));
    }

    /**
     * Zero or negative counts still write the text but hide the view, so the badge only appears
     * for positive counts.
     */
    public void setTexPriseAmount(int praiseAmount){
        if(praiseAmount > 0) {
            mTexPriseAmount.setText(String.valueOf(praiseAmount));
            mTexPriseAmount.setVisibility(VISIBLE);
        }else{
            mTexPriseAmount.setText(String.valueOf(praiseAmount));
            mTexPriseAmount.setVisibility(GONE);
        }
    }

    /**
     * Fades the indicator out and back in once per second, repeating without end. Each call builds
     * a new animator into the field, and stopRecordAnimation cancels whichever animator the field
     * holds.
     */
    public void startRecordAnimation() {
        mAnimatorRecordBall = ObjectAnimator.ofFloat(mImageRecordBall, "alpha", 1.0f, 0.f, 1.0f);
        mAnimatorRecordBall.setDuration(1000);
        mAnimatorRecordBall.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorRecordBall.start();
    }

    /**
     * Does nothing if startRecordAnimation has never been called.
     */
    public void stopRecordAnimation() {

        if (mAnimatorRecordBall != null) {
            mAnimatorRecordBall.cancel();
        }
    }

    /**
     * Stores the state and sets the matching icon. It neither opens nor hides the picker.
     */
    public void setmButtonPKState(PKState PKState) {
        mPKState = PKState;
        switch (mPKState) {
            case PK:
                mImagePK.setImageResource(R.drawable.showlive_pk_start);
                break;
            case CANCEL:
                mImagePK.setImageResource(R.drawable.showlive_pk_stop);
                break;
            case STOP:
                mImagePK.setImageResource(R.drawable.showlive_pk_stop);
                break;
        }
    }

    public boolean isLink() {
        return mIsLink;
    }

    /**
     * Link flag read by the PK button handler. Nothing in this view changes it by itself.
     */
    public void setLink(boolean link) {
        mIsLink = link;
    }
}
