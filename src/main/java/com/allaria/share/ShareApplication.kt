/*
 * Stores the host application for static access once the component framework calls init, then runs
 * the module's own setup.
 */
package com.allaria.share

import android.app.Application

import com.allaria.library.common.core.app.IComponentApplication

/**
 * ShareApplication
 *
 * 应用启动时的初始化
 *
 */
class ShareApplication : IComponentApplication {

    companion object {
        /**
         * As a lateinit property, this throws if it is read before init receives a non-null
         * application.
         */
        lateinit var instance: Application

        /** The same application, as ShareUtil reads it. */
        @JvmName("getApplication")
        fun getInstance(): Application = instance
    }

    override fun init(application: Application?) {
        if (application != null) {
            instance = application
            init()
        }
    }

    /**
     * 业务组件在此进行全局的各种初始化
     */
    fun init() {

    }
}
