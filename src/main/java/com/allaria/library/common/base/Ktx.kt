package com.allaria.library.common.base

import android.app.Application
import android.content.Context

/**
 * The running Application, for code that has no Context of its own.
 */
val appContext: Application
    /**
     * The getter's JVM name leaves getAppContext() free for the function below.
     */
    @JvmName("appContextValue")
    get() = BaseApplication.instance

fun getAppContext(): Context = appContext
