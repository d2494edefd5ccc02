/*
 * Lists the user's coupons in a vertical RecyclerView inside a pull-to-refresh layout, with item
 * and child clicks routed back to the fragment. Loading goes through onLoadRetry, which calls
 * CouponViewModel.getList with the fragment's orderType. orderType can only be set through
 * getInstance, on the new fragment that getInstance returns. Errors carrying the orders request
 * code are passed to loadListError, together with the base class's status manager and the refresh
 * layout.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentCouponBinding
import com.allaria.transplant.ui.adapter.CouponAdapter
import com.allaria.transplant.ui.viewmodel.CouponViewModel

/**
 * 用户优惠券，不可用；
 */
class CouponFragment : BaseDbFragment<CouponViewModel, FragmentCouponBinding>(), OnItemClickListener,
    OnItemChildClickListener {

    /**
     * Stays 0 unless the fragment was built by getInstance; it is the first argument of getList.
     */
    private var orderType: Int = 0

    private val mAdapter: CouponAdapter by lazy {
        CouponAdapter()
    }

    /**
     * Returns a new fragment with orderType set and leaves the receiver untouched.
     */
    fun getInstance(orderType: Int): CouponFragment {
        val fragment = CouponFragment()

        fragment.orderType = orderType
        return fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.listSmartRefresh.refresh {
        }.loadMore {
        }
        mDataBind.listRecyclerView.apply {
            vertical()
            // Rows are separated by 10dp bands of the F5F6F7 colour, with a band before the first
            // row and none after the last.
            divider {
                setColor(getColorExt(R.color.color_F5F6F7))
                setDivider(getDp(10))
                setStartVisible(true)
                setEndVisible(false)
                setOrientation(DividerOrientation.VERTICAL)
            }
            adapter = mAdapter
        }.run {
            mAdapter.setOnItemClickListener(this@CouponFragment)
            mAdapter.setOnItemChildClickListener(this@CouponFragment)
        }
    }

    override fun lazyLoadData() {


    }

    override fun onRequestSuccess() {
        mViewModel.listData.observe(this, {
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the orders request code maps to the list's error state; other codes leave the list
        // as it is.
        when (loadStatus.requestCode) {
            "order/getOrders" -> {
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)

            }
        }
    }

    override fun onLoadRetry() {
        // Requests the list again for the current orderType, which is 0 when getInstance was not
        // used.
        mViewModel.getList(orderType, true, true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {


    }
}
