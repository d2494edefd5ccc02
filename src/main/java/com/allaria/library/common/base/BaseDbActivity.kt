package com.allaria.library.common.base

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * A BaseVmActivity whose page is the data binding DB (mDataBind), inflated from the DB type
 * argument and bound to this screen's lifecycle.
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDataBind: DB

    override fun initViewDataBind(): View? {
        // Inflated with no parent; BaseVmActivity adds the root to its content frame.
        mDataBind = inflateBinding(layoutInflater, null)
        // Without a lifecycle owner, LiveData used in the layout would not update the views.
        mDataBind.lifecycleOwner = this
        return mDataBind.root
    }
}
