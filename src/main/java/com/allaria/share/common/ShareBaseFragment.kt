package com.allaria.share.common

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.base.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Base of the share module's fragments: a BaseDbFragment that receives EventBus events while its
 * view lives, when it has @Subscribe methods.
 */
abstract class ShareBaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // register throws for an object that is already registered, and onViewCreated can run more
        // than once on the same fragment.
        if (hasSubscribers(this) && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Events follow the view's lifetime, so a fragment kept without a view gets none.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
