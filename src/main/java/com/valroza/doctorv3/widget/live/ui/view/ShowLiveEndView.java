/*
 * Fills a room summary panel from a LiveRoomBean: owner avatar and name, viewer count, a follow
 * icon, four share targets and a reminder button. Taps on the avatar, follow, close and share
 * views go to an OnFunctionListener, and each share is tagged with a number from 1 to 4.
 * initRoomData must run before the reminder button is tapped, because the reminder click and the
 * request both read the stored bean. The reminder result comes back through an HTTP callback that
 * swaps the button background.
 */
package com.valroza.doctorv3.widget.live.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.LiveRoomBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.utils.GlideUtil;

import java.util.HashMap;
import java.util.Map;

public class ShowLiveEndView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "ShowAnchorPreviewView";

    private ImageView mImageHead;
    private ImageView mImageClose;
    /**
     * Bound to the iv_share view. Tapping it calls onFollow, and setFollowStatus toggles its
     * visibility.
     */
    private ImageView mImageFollow;//关注
    private TextView mTextName;
    private View mViewRoot;
    private TextView mShareSXHY;
    private TextView mShareSXFX;
    private TextView mSharePYQ;
    private TextView mShareWXHY;
    private TextView mTextTitle;
    private TextView mTvLookedNum;
    private LinearLayout mViewCountdown;
    private TextView mBtnRemind;
    private TextView tv_countdown;
    private TextView tv_share;
    private LinearLayout mViewShare;
    private OnFunctionListener mListener;

    /**
     * Set by initRoomData. setRemind and the remind click both read it, so initRoomData has to
     * come first.
     */
    private LiveRoomBean liveRoomBean;

    public ShowLiveEndView(Context context) {
        this(context, null);
    }

    public ShowLiveEndView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mViewRoot = LayoutInflater.from(getContext()).inflate(R.layout.showlive_anchor_leave, this, true);
        mTextName = (TextView) mViewRoot.findViewById(R.id.tv_live_room_name);
        mImageHead = (ImageView) mViewRoot.findViewById(R.id.iv_head);
        mImageClose = (ImageView) mViewRoot.findViewById(R.id.iv_close);
        mImageFollow=(ImageView)mViewRoot.findViewById(R.id.iv_share);
        mShareSXHY = (TextView) mViewRoot.findViewById(R.id.iv_share_sxhy);
        mShareSXFX = (TextView) mViewRoot.findViewById(R.id.iv_share_sxfx);
        mSharePYQ = (TextView) mViewRoot.findViewById(R.id.iv_share_pyq);
        mShareWXHY = (TextView) mViewRoot.findViewById(R.id.iv_share_wxhy);
        mTextTitle = (TextView) mViewRoot.findViewById(R.id.tv_title);
        mTvLookedNum = (TextView) mViewRoot.findViewById(R.id.tv_looked_num);
        mViewCountdown = (LinearLayout) mViewRoot.findViewById(R.id.view_countdown);
        mBtnRemind = (TextView) mViewRoot.findViewById(R.id.btn_remind);
        tv_countdown = (TextView) mViewRoot.findViewById(R.id.tv_countdown);
        tv_share = (TextView) mViewRoot.findViewById(R.id.tv_share);
        mViewShare = (LinearLayout) mViewRoot.findViewById(R.id.view_share);


        initListener();
    }

    private void initListener() {
        mImageHead.setOnClickListener(this);
        mImageFollow.setOnClickListener(this);
        mImageClose.setOnClickListener(this);
        mShareSXHY.setOnClickListener(this);
        mShareSXFX.setOnClickListener(this);
        mSharePYQ.setOnClickListener(this);
        mShareWXHY.setOnClickListener(this);
        mBtnRemind.setOnClickListener(this);
    }

    /**
     * onShare receives 1 for sxhy, 2 for sxfx, 3 for pyq and 4 for wxhy, matching the view ids
     * checked in onClick.
     */
    public interface OnFunctionListener {

        void onClose();

        void onDoctorDetail();
        void onFollow();
        void onShare(int type);
    }

    @Override
    public void onClick(View view) {

        // The listener branches do nothing while no listener is set. The remind branch does not
        // use the listener at all.
        if (view.getId() == R.id.iv_close) {
            if (null != mListener) {
                mListener.onClose();
            }
        } else if(view.getId() == R.id.iv_head){
            if (null != mListener) {
                mListener.onDoctorDetail();
            }
        }else if(view.getId() == R.id.iv_share){
            if (null != mListener) {
                mListener.onFollow();
            }
        }else if(view.getId()==R.id.iv_share_sxhy){
            if (null != mListener) {
                mListener.onShare(1);
            }
        }else if(view.getId() == R.id.iv_share_sxfx){
            if (null != mListener) {
                mListener.onShare(2);
            }
        }else if(view.getId()==R.id.iv_share_pyq){
            if (null != mListener) {
                mListener.onShare(3);
            }
        }else if(view.getId()==R.id.iv_share_wxhy){
            if (null != mListener) {
                mListener.onShare(4);
            }
    }else if(view.getId()==R.id.btn_remind){
            // Flips the reminder relative to the room status: "1" sends "0", anything else sends
            // "1". This needs initRoomData to have been called, since liveRoomBean is used
            // directly. The remind button is given its click listener in initListener.
            setRemind(liveRoomBean.getStatus().equals("1")? "0":"1");
    }
}

    //设置关注 小图标
    public void setFollowStatus(boolean is){
        // true hides the follow icon and false shows it.
        mImageFollow.setVisibility(is?GONE:VISIBLE);
    }

    public void showLookedNum(String n){
        mTvLookedNum.setText(n+"人观看");
    }

    public void setTitle(String title) {
        // A null or empty title leaves the name text unchanged. initRoomData also writes this
        // view, so whichever call runs later wins.
        if (!TextUtils.isEmpty(title)) {
            mTextName.setText(title);
        }
    }

    public ImageView getImage(){
        return mImageHead;
    }

    public void initRoomData(LiveRoomBean bean) {
        liveRoomBean=bean;
        // Loads the owner icon as a circle with a placeholder, then writes the owner name into the
        // same view that setTitle uses.
        GlideUtil.loadCirclePic(mImageHead,bean.getIcon(),R.mipmap.doctor_public_circle);
        mTextName.setText(bean.getOwner_name());
        // Status "2" switches the heading to a fixed ended text and hides both the share label and
        // the share row. Other statuses leave these views as they are.
        if(bean.getStatus().equals("2")){
            mTextTitle.setText("直播结束");
            tv_share.setVisibility(GONE);
            mViewShare.setVisibility(GONE);
        }
    }

    /**
     * Posts the room id and the requested status. The button background changes only after the
     * callback reports msg "0", using one image for status "0" and another for "1". Any other msg
     * leaves the button as it was.
     */
    public void setRemind(String status){
        Map<String, Object> map = new HashMap();
        map.put("roomId", liveRoomBean.getId());
        map.put("status",status );
        HttpModel.requestDataNew("https://service.example/room/setRoomMind", map, new HttpModel.newHttpListener() {
            @Override
            public void result(JsonElement jsonElement, String msg) {
                switch (msg){
                    case "0":
                        switch (status){
                            case "0":
                                mBtnRemind.setBackgroundResource( R.mipmap.share_icon_zb_zbyg_qxtx_xq_bg);
                                break;
                            case "1":
                                mBtnRemind.setBackgroundResource( R.mipmap.share_icon_zb_zbyg_txw_xq_bg);
                                break;
                        }
                        break;
                    default:

                        break;
                }

            }
        });
    }

    public void setListener(OnFunctionListener listener) {
        this.mListener = listener;
    }
}
