package com.allaria.library.common.core.app

import android.app.Application

/**
 * A module's start-up hook, called by the Application once it is created.
 */
interface IComponentApplication {
    /**
     * application is nullable, so implementations must accept null.
     */
    fun init(application: Application?)
}
