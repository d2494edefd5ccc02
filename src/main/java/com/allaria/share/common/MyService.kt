/*
 * Started service that reads a lesson's identifiers and playback position from each start intent
 * and forwards them to a course view model's updateProgress.
 */
package com.allaria.share.common

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.allaria.share.business.course.viewmodel.CourseInfoViewModel

/**
 * 提交课程学习进度的service
 */
class MyService : Service() {


    override fun onBind(intent: Intent): IBinder {
        TODO("Return the communication channel to the service.")
    }

    /**
     * Created on the first start command and reused for every later one, so all updates go through
     * one view model instance.
     */
    val viewModel: CourseInfoViewModel by lazy { CourseInfoViewModel() }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            val id = it.getStringExtra("id")
            val lesson_id = it.getStringExtra("lesson_id")
            val moduleId = it.getStringExtra("moduleId")
            val chapter_id = it.getStringExtra("chapter_id")
            // Missing integer extras fall back to 0, while missing string extras arrive as null
            // and are passed on as they are.
            val position = it.getIntExtra("position", 0)
            val totalTime = it.getIntExtra("total_time", 0)
            viewModel.updateProgress(id, lesson_id, moduleId, chapter_id, position, totalTime)
        }
        // A null intent skips the update; the base class decides the restart mode.
        return super.onStartCommand(intent, flags, startId)
    }
}
