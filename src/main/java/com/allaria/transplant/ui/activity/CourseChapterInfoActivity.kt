/*
 * Plays one chapter video on a page without the base toolbar, with white system bars. Tapping the
 * play image sets up the player with a fixed source and title, starts it and hides the image. The
 * player's own back button goes through the activity's normal back handling. initView stores the
 * sensor manager and an auto-fullscreen listener in fields. onPause uses them to unregister that
 * listener and then releases all players whenever the page leaves the foreground.
 */
package com.allaria.transplant.ui.activity

import android.content.Context
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityCourseChapterInfoBinding
import com.allaria.transplant.ui.viewmodel.TestViewModel
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer

class CourseChapterInfoActivity : BaseDbActivity<TestViewModel, ActivityCourseChapterInfoBinding>() {
    var sensorManager: SensorManager? = null
    var sensorEventListener: JCVideoPlayer.JCAutoFullscreenListener? = null

    override fun initView(savedInstanceState: Bundle?) {

        val mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager = mSensorManager
        sensorEventListener = JCVideoPlayer.JCAutoFullscreenListener()

        mDataBind.videoplayer.backButton.setOnClickListener {
            // Inside the lambda, super refers to the activity's superclass, so this runs the
            // standard back handling.
            super.onBackPressed()
        }

        mDataBind.ivPlay.setOnClickListener {
            mDataBind.videoplayer.setUp("http://gslb.miaopai.com/stream/ed5HCfnhovu3tyIQAiv60Q__.mp4", 2, "测试");
            mDataBind.videoplayer.startVideo();
            mDataBind.ivPlay.visibility = View.GONE
        }
    }

    override fun showToolBar(): Boolean = false

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .navigationBarColor(R.color.white)
            .transparentBar()
            .statusBarColor(R.color.white)
            .barColor(R.color.white)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun onResume() {
        super.onResume();
    }

    override fun onPause() {
        super.onPause();
        // The !! depends on initView having set sensorManager before the first pause.
        sensorManager!!.unregisterListener(sensorEventListener)
        // Releasing all players stops playback while the page is paused, and the play image stays
        // hidden after that.
        JCVideoPlayer.releaseAllVideos();
    }


    inner class ClickProxy {
        fun back() {
            finish()
        }

        fun next() {

        }
    }
}
