/*
 * Shows a paged list of orders of one `orderType`, loaded by `BFRViewModel` and shown by
 * `BFROrderAdapter` in a pull-to-refresh list. `initView` links refresh and load-more to
 * `getOrderList`. `onResume` reloads from the first page each time the screen comes back to the
 * front. `onRequestSuccess` sends `orderData` into the adapter, and any change of
 * `cancleOrderData` reloads the whole list. A row tap opens `BFROrderInfoActivity` with the order
 * id. Buttons inside a row start payment, report or invoice download, or a confirm step.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentOrderBinding
import com.allaria.transplant.ui.activity.BFROrderInfoActivity
import com.allaria.transplant.ui.adapter.bfr.BFROrderAdapter
import com.allaria.transplant.ui.viewmodel.BFRViewModel

class BFROrderFragment : BaseDbActivity<BFRViewModel, FragmentOrderBinding>(),
    OnItemClickListener, OnItemChildClickListener {
    /**
     * Stays 0 unless `getInstance` sets it, and is passed unchanged to every `getOrderList` call.
     */
    private var orderType = 0
    private val mAdapter by lazy { BFROrderAdapter() }

    /**
     * Returns a new instance with `orderType` written straight to its field; the receiver itself
     * is left unchanged.
     */
    fun getInstance(orderType: Int): BFROrderFragment {
        val fragment = BFROrderFragment()
        fragment.orderType = orderType
        return fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("博富瑞检验") { finish() }
        // `true` restarts the list from the first page on pull-to-refresh; `false` on load-more
        // asks for the next page to append.
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getOrderList(orderType, true)
        }.loadMore {
            mViewModel.getOrderList(orderType, false)
        }

        mDataBind.listRecyclerView.vertical().divider {
            setColor(getColorExt(R.color.color_F5F6F7))
            setDivider(10.getDp())
            setIncludeVisible(true)
            setOrientation(DividerOrientation.VERTICAL)
        }.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
    }

    /**
     * Returning from `BFROrderInfoActivity` or any other screen triggers a full reload, so rows
     * show current state.
     */
    override fun onResume() {
        super.onResume()
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.apply {
            orderData.observe(this@BFROrderFragment, Observer {
                mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
            })

            // A value here does not patch the single row; it reloads the list from page one with
            // the loading layout.
            cancleOrderData.observe(this@BFROrderFragment,{
                onLoadRetry()
            })
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the list request code is handled; failures of pay or download requests change
        // nothing on this screen.
        when (loadStatus.requestCode) {
            "order/getOrders" -> {
                mAdapter.loadListError(
                    loadStatus,
                    uiStatusManger,
                    mDataBind.listSmartRefresh
                )
            }
        }
    }

    override fun onLoadRetry() {
        // Unlike pull-to-refresh, this call sets `loadingXml = true`.
        mViewModel.getOrderList(orderType, true, loadingXml = true)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        // The tapped position is read back from `mAdapter`, and its id is sent under the key
        // "orderId".
        bundle.putString("orderId", mAdapter.getItem(position).id)
        toStartActivity(BFROrderInfoActivity::class.java, bundle)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        when (view.id) {
            R.id.btn_order_pay -> {
                mViewModel.payOrder(mAdapter.getItem(position).id)
                // Returns early so the payment path does no more work after the request starts.
                return
            }
            R.id.btn_order_evaluation -> {

                val reports = mAdapter.getItem(position).report

                // A missing or empty report list makes the button do nothing.
                if (null == reports || reports.isEmpty()) {
                    return
                }

                // Only the first report is downloaded
                mViewModel.downloadReport(reports[0].id)

            }
            R.id.btn_order_delete -> {
                // Delete and cancel share this helper; `isDelete` is `true` here and `false` for
                // cancel.
                showQuiteSureDialog(mAdapter.getItem(position).id, true)

            }
            R.id.btn_order_advisory -> {
                val advisoryBundle = Bundle()
                // Opens the same activity as a row tap, but the id goes under "advisory_id"
                // instead of "orderId".
                advisoryBundle.putString("advisory_id", mAdapter.getItem(position).id)
                toStartActivity(BFROrderInfoActivity::class.java, advisoryBundle)
            }
            R.id.btn_order_cancle -> {
                showQuiteSureDialog(mAdapter.getItem(position).id, false)

            }
            R.id.btn_refund_detail -> {
                // Invoice can only be downloaded once it has been issued
                if (mAdapter.getItem(position).checkState == "1") {
                    mViewModel.downloadInvoke(mAdapter.getItem(position).order_num)
                } else {
                    toast("发票暂未开具")
                }

            }
        }
    }

    private fun showQuiteSureDialog(id: String, isDelete: Boolean) {
    }
}
