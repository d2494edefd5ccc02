package com.allaria.share.common

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.base.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the share module's screens: a BaseDbActivity that receives EventBus events while it
 * lives, when it has @Subscribe methods.
 */
abstract class ShareBaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseDbActivity<VM, DB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws when registering an object with no @Subscribe method, so screens without
        // subscribers are never registered.
        if (hasSubscribers(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering an object that was never registered only makes EventBus log a warning, so
        // no check is needed here.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

/** Whether [subscriber] has an EventBus @Subscribe method (EventBus refuses to register one without). */
internal fun hasSubscribers(subscriber: Any): Boolean =
    subscriber.javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }
