/*
 * Plays one course chapter's video, shows the chapter and lecturer details, lets the viewer follow
 * the lecturer and records how far the video was watched. actionStart packs the chapter, course,
 * free flag and module id into intent extras, which lazy properties read back. After
 * super.onCreate, initPlayer restores the saved position from MMKV, keyed by chapter id. It also
 * starts a 200 ms poll that tracks the furthest position reached. onDestroy saves the current and
 * furthest positions, posts an UpdateProgressEvent and removes both handler callbacks before
 * releasing the player.
 */
package com.allaria.share.business.course.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jarvanmo.exoplayerview.media.SimpleMediaSource
import com.jarvanmo.exoplayerview.ui.ExoVideoPlaybackControlView
import com.allaria.library.common.ext.getMmkv
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.visible
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.CourseChild
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.bean.event.FollowEvent
import com.allaria.share.bean.event.UpdateProgressEvent
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.USER_ID
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.databinding.ShareActivityCoursePlayBinding
import org.greenrobot.eventbus.EventBus

/**
 * 课程播放
 */
class CoursePlayActivity : ShareBaseActivity<CourseInfoViewModel, ShareActivityCoursePlayBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        gone(mToolbar)
        ImmersionBar.with(this)
            .titleBar(null)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.colorWhite)
            .navigationBarDarkIcon(true)
            .init()
        // In free mode, runnable is scheduled to close the screen after 120000 ms (two minutes);
        // onDestroy removes it if the screen closes sooner.
        if (isFree!!) handler.postDelayed(runnable, 120000L)
        chapter?.run {
            mDataBind.tvTitle.text = chapter_title.toString()
            mDataBind.tvDes.text = chapter_intro.toString()
        }
        courseBean?.run {
            Glide.with(this@CoursePlayActivity).load(icon).into(mDataBind.ivAvanta)
            // The follow button is hidden when the course's doctor_id equals USER_ID; otherwise it
            // shows only while is_follow is false.
            if (TextUtils.equals(courseBean.doctor_id, USER_ID)) {
                mDataBind.tvAttention.visibility = View.GONE
            } else {
                mDataBind.tvAttention.visibility = if (is_follow) View.GONE else View.VISIBLE
            }

            // An empty string is sent when doctor_id is null.
            mDataBind.tvAttention.setOnClickListener { mViewModel.followUser(courseBean.doctor_id ?: "") }

            mDataBind.tvName.text = courseBean.doctor_name.toString()
            mDataBind.tvLevle.text = courseBean.hospital + " " + courseBean.position
        }

    }


    override fun onRequestSuccess() {
        // Each emission of followData hides the follow button, shows a toast and posts a
        // FollowEvent carrying the course's doctor_id.
        mViewModel.followData.observe(this, Observer {
            gone(mDataBind.tvAttention)
            toast("已关注")
            EventBus.getDefault().post(FollowEvent(courseBean?.doctor_id))
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures of the follow request path are matched, so other request failures show
        // nothing here.
        when (loadStatus.requestCode) {
            "/article/follow" -> toast("关注失败")
        }
    }

    companion object {
        const val EXT_CHAPTER = "ext_chapter"
        const val EXT_COURSE = "ext_course"
        const val EXT_IS_FREE = "ext_isfree"
        const val EXT_MODULE_ID = "ext_module_id"

        /**
         * isFree defaults to false, so the preview timer only runs when a caller asks for it;
         * moduleId is read back and force-unwrapped in onDestroy.
         */
        fun actionStart(
            context: Context, chapter: CourseChild, courseBean: CourseInfoBean, moduleId: String,
            isFree: Boolean = false
        ) {
            val intent = Intent(context, CoursePlayActivity::class.java)
            val bundle = Bundle().apply {
                putSerializable(EXT_CHAPTER, chapter)
                putSerializable(EXT_COURSE, courseBean)
                putBoolean(EXT_IS_FREE, isFree)
                putString(EXT_MODULE_ID, moduleId)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Each extra is read on first access; the casts throw if the extra is absent, so these must
     * only be touched after launch through actionStart.
     */
    val courseBean by lazy { intent?.getSerializableExtra(EXT_COURSE) as CourseInfoBean }
    val moduleId by lazy { intent?.getStringExtra(EXT_MODULE_ID) }
    val isFree by lazy { intent?.getBooleanExtra(EXT_IS_FREE, false) }
    val chapter by lazy { intent?.getSerializableExtra(EXT_CHAPTER) as CourseChild }

    /**
     * A Handler created without a Looper binds to the creating thread's looper, so both runnables
     * run on the main thread, where they can touch views and call finish.
     */
    val handler by lazy { Handler() }


    val runnable =
        Runnable {
            toast("试看时间到")
            finish()
        }

    /**
     * Furthest playback position in milliseconds; seeking back never lowers it. For example,
     * watching to 90000 and then seeking to 10000 leaves it at 90000.
     */
    var maxPosition = 0

    /**
     * It re-posts itself every 200 ms, so polling continues until onDestroy removes it.
     */
    val countDownRunnable: Runnable =
        Runnable {
            val currentPosition = mDataBind.playView.player.currentPosition
            if (currentPosition > maxPosition) {
                maxPosition = currentPosition.toInt()
            }
            handler.postDelayed(countDownRunnable, 200L)

        }

    private fun initPlayer() {
        // MMKV's decodeInt returns 0 for a missing key, so a chapter that was never opened starts
        // from the beginning with no recorded maximum.
        val currentPosition = getMmkv().decodeInt(chapter.chapter_id)
        maxPosition = getMmkv().decodeInt(chapter.chapter_id + "max")
        handler.postDelayed(countDownRunnable, 200L)
        // The control view gets the starting orientation once; later changes arrive through the
        // orientation listener below.
        mDataBind.playView.setPortrait(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        mDataBind.playView.setBackListener(object : ExoVideoPlaybackControlView.ExoClickListener {
            override fun onClick(view: View?, isBack: Boolean): Boolean {
                if (isBack) {
                    finish()
                }
                return false
            }

        })
        mDataBind.playView.setOrientationListener(object : ExoVideoPlaybackControlView.OrientationListener {
            override fun onOrientationChanged(orientation: Int) {
                // A value of 0 switches to portrait and 1 to landscape; any other value is
                // ignored.
                if (orientation == 0) changeToPortrait()
                else if (orientation == 1) changeToLandscape()
            }

        })

        val mediaSource = SimpleMediaSource(chapter?.chapter_video_url)
        mediaSource.displayName = ""
        // The restored position from MMKV is passed along with the media source.
        mDataBind.playView.play(
            mediaSource, true,
            currentPosition
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPlayer()
    }

    override fun onStart() {
        super.onStart()
        // Above API level M, pause and resume are tied to stop and start; at M or below, to pause
        // and resume. Exactly one pair acts on each device.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            mDataBind.playView.resume()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mDataBind.playView.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mDataBind.playView.pause()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            mDataBind.playView.pause()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        getMmkv().encode(chapter.chapter_id, mDataBind.playView.player.currentPosition)
        // Both stored and reported progress are clamped to the duration; for example, a
        // maxPosition of 305000 with a duration of 300000 saves 300000.
        val totalDuration = mDataBind.playView.player.duration.toInt()
        getMmkv().encode(
            chapter.chapter_id + "max", if (maxPosition > totalDuration) totalDuration
            else maxPosition
        )
        EventBus.getDefault().post(
            UpdateProgressEvent(
                chapter.chapter_progress_id,
                courseBean.lesson_id,
                moduleId!!,
                chapter.chapter_id,
                if (maxPosition > totalDuration) totalDuration else maxPosition,
                totalDuration
            )
        )
        // Removing both callbacks stops the position poll and the preview timer from firing after
        // the activity is gone.
        handler.removeCallbacks(runnable)
        handler.removeCallbacks(countDownRunnable)
        mDataBind.playView.releasePlayer()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key goes to the player view, whose return value decides whether the event is
        // consumed.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mDataBind.playView.onKeyDown(keyCode, event)
        } else super.onKeyDown(keyCode, event)
    }

    private fun changeToPortrait() {
        val attr = window.attributes
        window.attributes = attr
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds. Landscape adds it
        // and hides ctl for a full-screen video; portrait clears it and shows ctl again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        visible(mDataBind.ctl)
        visible(mDataBind.placeHolder)
    }

    private fun changeToLandscape() {
        val attr = window.attributes
        window.attributes = attr
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        gone(mDataBind.ctl)
        visible(mDataBind.placeHolder)
    }
}
