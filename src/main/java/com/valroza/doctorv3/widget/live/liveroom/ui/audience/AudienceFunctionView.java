/*
 * Builds the audience-side control overlay of a live room. It inflates one layout, binds its
 * controls, and forwards most taps to a single OnCloseListener callback. Camera switching instead
 * goes straight to the shared TRTCLiveRoom instance, and reporting is looked up by reflection. The
 * hosting screen pushes data in through setters: anchor info, room and owner ids, the online
 * audience, the like count, the banner and the mute icon states. setListener has to be called
 * before any forwarded control is tapped, and setRoomId before a report is opened, since the
 * report call reads the stored ids.
 */
package com.valroza.doctorv3.widget.live.liveroom.ui.audience;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.LiveInfoBean;
import com.valroza.doctorv3.bean.LiveRoomBean;
import com.valroza.doctorv3.widget.live.basic.RTCubeUtils;
import com.valroza.doctorv3.widget.live.liveroom.model.TRTCLiveRoom;
import com.valroza.doctorv3.widget.live.liveroom.ui.common.utils.TCUtils;
import com.valroza.utils.GlideUtil;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class AudienceFunctionView extends FrameLayout {

    private static final String TAG = "AudienceFunctionView";

    //控件
    private View            mViewRoot;
    private Button          mBtnSwitchCam;  //切换摄像头
    private com.flyco.roundview.RoundTextView btnFollow;
    private ImageView iv_banner;
    private ImageView mBtnLike, mBtnMuteAudio, mBtnMuteVideo, mBtnClose;
    private ImageView       mBtnUpload;
    private RelativeLayout  mLayoutLike;           //喜欢
    private RelativeLayout  mLayoutLikeShow;       //屏幕喜欢
    private RelativeLayout  mLayoutBarrageShow;    //屏幕弹幕
    private RoundTextView   mLayoutBarrage;        //输入弹幕
    private ImageView mImageAnchorAvatar;  //头像
    private ImageView mImageAudience1;     //观众1
    private ImageView mImageAudience2;     //观众2
    private ImageView mImageAudience3;     //观众3
    private TextView        mTextAnchorName, mTextRoomId;       //昵称、医院
    private TextView        mTextAudienceAmount;    //人数
    private TextView        mTexPriseAmount; // 点赞数
    private LinearLayout    mAudienceList;          //观众列表
    private ImageView                          mBtnShare;              //分享
    private OnCloseListener                    mListener;

    private int             mIconWidth = ScreenUtil.dip2px(52);
    private int             mIconHeight = ScreenUtil.dip2px(52);

    /**
     * Owner and room ids stay null until setRoomId runs; they are read only when the report dialog
     * is opened.
     */
    private String mOwnerId;
    private String  mRoomId;


    public AudienceFunctionView(Context context) {
        this(context, null);
    }

    public void setSwitchCamVisibility(int visibility) {
        mBtnSwitchCam.setVisibility(visibility);
    }

    public AudienceFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the inflater returns this view itself, so mViewRoot.findViewById
        // and plain findViewById search the same tree; initView must run after this inflation or
        // every lookup would find nothing.
        mViewRoot = LayoutInflater.from(getContext()).inflate(R.layout.trtcliveroom_audience_function_view, this, true);
        initView();
    }

    private void initView() {
        mBtnSwitchCam = (Button) findViewById(R.id.audience_btn_switch_cam);
        mBtnClose = (ImageView) findViewById(R.id.btn_close);
        mLayoutLike = (RelativeLayout) mViewRoot.findViewById(R.id.rl_like);
        mBtnLike = (ImageView) mViewRoot.findViewById(R.id.iv_tools);
        mBtnShare = (ImageView) mViewRoot.findViewById(R.id.iv_share);
        btnFollow = mViewRoot.findViewById(R.id.iv_anchor_follow);
        mLayoutBarrage = (RoundTextView) mViewRoot.findViewById(R.id.rl_barrage_audience);
        mLayoutLikeShow = (RelativeLayout) mViewRoot.findViewById(R.id.rl_like_show_audience);
        mLayoutBarrageShow = (RelativeLayout) mViewRoot.findViewById(R.id.rl_barrage_show_audience);
        mTextAnchorName = (TextView) mViewRoot.findViewById(R.id.tv_anchor_broadcasting_time);
        mTextRoomId = (TextView) mViewRoot.findViewById(R.id.tv_room_id);
        mImageAnchorAvatar = (ImageView) mViewRoot.findViewById(R.id.iv_anchor_head);
        mAudienceList = findViewById(R.id.ll_anchor_live_audience_list);
        mTextAudienceAmount = (TextView) findViewById(R.id.iv_audience_amount);
        mTexPriseAmount= mViewRoot.findViewById(R.id.tv_nums);
        mImageAudience1 = (ImageView) findViewById(R.id.iv_audience_1);
        mImageAudience2 = (ImageView) findViewById(R.id.iv_audience_2);
        mImageAudience3 = (ImageView) findViewById(R.id.iv_audience_3);
        mBtnUpload = (ImageView) findViewById(R.id.btn_upload);
        mBtnMuteAudio =  findViewById(R.id.mute_audio);
        mBtnMuteVideo =  findViewById(R.id.mute_video);
        iv_banner = findViewById(R.id.iv_banner);
        // The three audience avatar slots start hidden and are revealed only by
        // updateAudienceListInfo once an online list arrives.
        mImageAudience1.setVisibility(GONE);
        mImageAudience2.setVisibility(GONE);
        mImageAudience3.setVisibility(GONE);
        // 翻转摄像头
        mBtnSwitchCam.setOnClickListener(v -> TRTCLiveRoom.sharedInstance(getContext()).switchCamera());
        // Each forwarding lambda reads mListener at tap time with no null check, so setListener
        // must have been called before the user can press any of these controls.
        mBtnClose.setOnClickListener(v -> mListener.onClose());
        mBtnLike.setOnClickListener(v -> mListener.onLike());
        mBtnShare.setOnClickListener(view -> mListener.onShareLive());
        mLayoutBarrage.setOnClickListener(v -> mListener.onShowBarrage());
        btnFollow.setOnClickListener(v -> mListener.onAnchorFollow());
        mImageAnchorAvatar.setOnClickListener(v -> mListener.onDoctorInfo());
        mViewRoot.findViewById(R.id.rl_question).setOnClickListener(v -> mListener.onShowFeaturedQA());
        mBtnUpload.setOnClickListener(v -> mListener.onUploadImage());
        View reportBtn = findViewById(R.id.btn_report);
        // The report entry is visible only when RTCubeUtils.isRTCubeApp returns true; otherwise it
        // stays GONE, though its click handler is still attached.
        reportBtn.setVisibility(RTCubeUtils.isRTCubeApp(getContext()) ? VISIBLE : GONE);
        reportBtn.setOnClickListener(v -> showReportDialog());
        mBtnMuteAudio.setOnClickListener(v->mListener.onMuteAudio());
        mBtnMuteVideo.setOnClickListener(v->mListener.onMuteVideo());
    }

    public void setListener(OnCloseListener mListener) {
        this.mListener = mListener;
    }

    public void setAnchorInfo(LiveRoomBean bean) {
        // The avatar falls back to the default doctor image; the hospital name goes into the view
        // named for the room id, and the owner name into the view whose id mentions broadcasting
        // time.
        TCUtils.showPicWithUrl(getContext(), mImageAnchorAvatar, bean.getIcon(), R.mipmap.doctor_public_no);
        mTextRoomId.setText(bean.getHospital());
        mTextAnchorName.setText(bean.getOwner_name());
    }

    public void setRoomId(String roomId,String ownerId) {
        // Stores the ids that showReportDialog reads later, then lets subclasses add room-specific
        // views through the empty initExtensionView hook.
        mRoomId = roomId;
        mOwnerId=ownerId;
        initExtensionView(roomId);
    }

    /**
     * 可根据业务进行扩展
     * @param roomId
     */
    public void initExtensionView(String roomId){

    }

    private void showReportDialog() {
        try {
            // The dialog class is resolved by name at runtime, and its static
            // showReportDialog(Context, String, String) is invoked with a null receiver; if the
            // class or method is not found or the call throws, the exception is only printed and
            // nothing is shown.
            Class<?> clazz = Class.forName("com.valroza.doctorv3.widget.live.demo.report.ReportDialog");
            clazz.getDeclaredMethod("showReportDialog", Context.class, String.class, String.class)
                    .invoke(null, getContext(), mRoomId,mOwnerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否显示上传图片及静音按钮
     * @param show
     */
    public void showUploadButton(boolean show){
        // One flag drives the upload button and both mute buttons together, so the three always
        // share visibility.
        mBtnUpload.setVisibility(show?VISIBLE:GONE);
        mBtnMuteAudio.setVisibility(show?VISIBLE:GONE);
        mBtnMuteVideo.setVisibility(show?VISIBLE:GONE);
    }

    /**
     * Callback contract for every tap this view forwards, not only closing; the host has to
     * implement all ten methods.
     */
    public interface OnCloseListener {

        void onClose();

        void onLike();

        void onShowBarrage();

        void onShareLive();

        void onAnchorFollow();

        void onDoctorInfo();

        void onUploadImage();

        void onShowFeaturedQA();

        void onMuteAudio();

        void onMuteVideo();
    }

    /**
     * Refreshes the avatar strip and the online count from a LiveInfoBean.
     */
    public void requestStopVisitList(LiveInfoBean mbean) {

        List<String> items= mbean.getOnline();
        // A null or empty online list is swapped for a fresh empty list, so updateAudienceListInfo
        // never receives null and simply hides all avatars.
        if (items!=null && items.size()>0){
            updateAudienceListInfo(items);
        }else {
            updateAudienceListInfo(new ArrayList<>());
        }
        // An empty or null count string is displayed as "0" rather than left blank.
        if(TextUtils.isEmpty(mbean.getOnlineNum())){
            mTextAudienceAmount.setText("0");
        }else {
            mTextAudienceAmount.setText(mbean.getOnlineNum());
        }
    }
    /**
     * 根据参数列表更新UI界面
     *
     * @param audienceList
     */
    private void updateAudienceListInfo(final List<String> audienceList) {

        // At most two avatars are shown and the third slot always ends GONE. For example, five
        // URLs load entries 0 and 1; one URL loads entry 0 and hides slot two; zero URLs hide all
        // three. Each load falls back to the patient placeholder image.
        if (audienceList.size() >= 2) {
            mImageAudience1.setVisibility(VISIBLE);
            mImageAudience2.setVisibility(VISIBLE);
            mImageAudience3.setVisibility(GONE);
            GlideUtil.loadPic(mImageAudience1, audienceList.get(0), R.mipmap.patient_avatar);
            GlideUtil.loadPic(mImageAudience2, audienceList.get(1), R.mipmap.patient_avatar);
        } else if (audienceList.size() == 1) {
            mImageAudience1.setVisibility(VISIBLE);
            mImageAudience2.setVisibility(GONE);
            mImageAudience3.setVisibility(GONE);
            GlideUtil.loadPic(mImageAudience1, audienceList.get(0), R.mipmap.patient_avatar);
        } else {
            mImageAudience1.setVisibility(GONE);
            mImageAudience2.setVisibility(GONE);
            mImageAudience3.setVisibility(GONE);
        }
    }

    public void setFollowStatus(boolean hide){
        // Passing true hides the follow button and false shows it.
        btnFollow.setVisibility(hide?GONE:VISIBLE);
    }

    public void setADStatus(boolean isAd){
        // Ad mode hides the audience list, the barrage input, the featured Q&A entry and the
        // link-mic button as one group; false restores all four.
        if (isAd){
            mAudienceList.setVisibility(GONE);
            mLayoutBarrage.setVisibility(GONE);
            mViewRoot.findViewById(R.id.rl_question).setVisibility(GONE);
            findViewById(R.id.audience_btn_linkmic).setVisibility(GONE);
        }else {
            mAudienceList.setVisibility(VISIBLE);
            mLayoutBarrage.setVisibility(VISIBLE);
            mViewRoot.findViewById(R.id.rl_question).setVisibility(VISIBLE);
            findViewById(R.id.audience_btn_linkmic).setVisibility(VISIBLE);
        }

    }
    public void setAudioBUTTON(boolean flag){
        // true selects the first icon resource and false the second; this only swaps the image and
        // changes no audio state itself.
        mBtnMuteAudio.setImageResource(flag?(R.mipmap.share_icon_zb_zbz_xq_jcjy):(R.mipmap.share_icon_zb_zbz_xq_jy));
    }
    public void setVideoBUTTON(boolean flag){
        // Same pattern as the audio button: the flag only picks which of two icons the video
        // toggle shows.
        mBtnMuteVideo.setImageResource(flag?(R.mipmap.share_icon_zb_zbz_xq_jcsp):(R.mipmap.share_icon_zb_zbz_xq_sp));
    }
    public void setTexPriseAmount(String prise){
        // TextUtils.isEmpty is checked first, so a null count short-circuits before equals is
        // called. Null, empty or "0" hides the label, while any other string, such as "12", is
        // shown.
        if(TextUtils.isEmpty(prise)||prise.equals("0")){
            mTexPriseAmount.setText(prise);
            mTexPriseAmount.setVisibility(GONE);
        }else {
            mTexPriseAmount.setText(prise);
            mTexPriseAmount.setVisibility(VISIBLE);
        }
    }
    public void setBanner(String url) {
        // The banner is hidden for a null or empty URL, but the load call below still runs with
        // that URL.
        iv_banner.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
        GlideUtil.loadPic(iv_banner, url);
    }
}
