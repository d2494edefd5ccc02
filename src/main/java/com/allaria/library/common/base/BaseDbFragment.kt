/*
 * Fragment base whose page is a data binding: initViewDataBind inflates the DB type argument's
 * class without attaching it, ties it to this fragment's lifecycle and returns its root.
 */
package com.allaria.library.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * A BaseVmFragment whose page is the data binding DB (mDataBind).
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {

    lateinit var mDataBind: DB

    override fun initViewDataBind(inflater: LayoutInflater, container: ViewGroup?): View? {
        mDataBind = inflateBinding(inflater, container)
        mDataBind.lifecycleOwner = this
        return mDataBind.root
    }
}
