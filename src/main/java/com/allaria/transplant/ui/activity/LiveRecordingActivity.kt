/*
 * Plays back a recorded live broadcast with a JCVideoPlayerStandard view. The LiveInfo comes from
 * the "data" intent extra and supplies the video URL, title and doctor details. The activity
 * listens for the player's close and share buttons through OnFunctionListener. Pausing releases
 * every player, and a back press lets the player handle itself before the activity closes.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.widget.ProgressBar
import com.valroza.doctorv3.widget.live.ui.view.JCVideoPlayerStandard
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.LiveInfo
import com.allaria.share.common.showShareDialog
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityLiveRecordingBinding
import com.allaria.transplant.ui.viewmodel.CouponViewModel
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer

/**
 * 直播视频回播界面
 */
class LiveRecordingActivity: BaseDbActivity<CouponViewModel, ActivityLiveRecordingBinding>(),JCVideoPlayerStandard.OnFunctionListener{

    /**
     * The LiveInfo is read on first use in initView, so a missing or differently typed "data"
     * extra makes the cast throw while the view is being set up.
     */
    private val mLiveInfo by lazy {
        intent.getSerializableExtra("data") as LiveInfo
    }
    override fun initView(savedInstanceState: Bundle?) {
        val video = findViewById<JCVideoPlayerStandard>(R.id.video)
        video.setUp(mLiveInfo.play_back,  2,mLiveInfo.title)
        val bottomProgressBar: ProgressBar = video.bottomProgressBar
        video.prepareMediaPlayer()
        video.setOnFunctionListener(this)
        video.initDoctorInfo(mLiveInfo.icon,mLiveInfo.owner_name,mLiveInfo.hospital)
    }

    override fun showToolBar(): Boolean {
        return false;
    }


    override fun onBackPressed() {
        // Lets the player handle the back press first, for example to leave full screen, before
        // the activity finishes.
        JCVideoPlayer.backPress()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos()
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {

    }

    override fun onRequestSuccess() {
    }

    override fun onLoadRetry() {
    }

    override fun onClose() {
        // The player's close button goes through the same path as the back button.
        onBackPressed()
    }

    override fun onShare() {
        showShareDialog(this,"","",ArticleBean())
    }
}
