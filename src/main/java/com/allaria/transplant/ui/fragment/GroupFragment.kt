/*
 * A two-pane picker where a parent list selects a category and a child list shows that category's
 * items, which the user toggles into a cart. The has_add_cart flag on each item in the parent
 * adapter's data is what the cart is rebuilt from. Every toggle, cart removal, dialog add or
 * broadcast update changes those flags, tells the view model to add or delete by subId, and then
 * calls initCartNum to recompute the count, price and cart list. The list is requested at the end
 * of initView, and onRequestSuccess fills both panes and selects the first category. A local
 * broadcast receiver syncs cart changes made on the search screen and closes this screen on a
 * success action.
 */
package com.allaria.transplant.ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.broadcast.BroadcastManager
import com.valroza.utils.GsonConvertUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.logD
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visibleOrGone
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRChildInfo
import com.allaria.transplant.data.response.BFRInfo
import com.allaria.transplant.databinding.FragmentTwoBinding
import com.allaria.transplant.ui.activity.BFRConfirmOrderActivity
import com.allaria.transplant.ui.activity.user.SearchBFRActivity
import com.allaria.transplant.ui.adapter.bfr.BFRCartAdapter
import com.allaria.transplant.ui.adapter.bfr.BFRChildAdapter
import com.allaria.transplant.ui.adapter.bfr.BFRParentAdapter
import com.allaria.transplant.ui.dialog.BFRDetailDialog
import com.allaria.transplant.ui.viewmodel.BFRViewModel

class GroupFragment : BaseDbActivity<BFRViewModel, FragmentTwoBinding>(),BFRDetailDialog.OnSexClickListener {
    private val mParentAdapter by lazy { BFRParentAdapter() }
    private val mChildAdapter by lazy { BFRChildAdapter() }
    private val mCartAdapter by lazy { BFRCartAdapter() }
    /**
     * Tracks whether the cart panel is open; the click proxy toggles it and passes it to
     * setCartVisible.
     */
    private var isCartVisable = false
    /**
     * Once true, the chat content view stays hidden even after the cart panel closes.
     */
    private var isPupopClose = false
    private val receivedId by lazy { intent.getStringExtra("receivedId") }
    private lateinit var updateListViewReceiver: MsgReceiver
    /**
     * Index of the category last tapped in the parent list.
     */
    private var mParentPosition = 0
    /**
     * Empty view for the cart list, reused each time the cart becomes empty.
     */
    private val mCartEmpty by lazy { LayoutInflater.from(this).inflate(R.layout.layout_empty, null) }

    override fun showToolBar(): Boolean {
        return false
    }

    @SuppressLint("ResourceType")
    override fun initView(savedInstanceState: Bundle?) {
        val viewById = mCartEmpty.findViewById<View>(R.id.loading_emptytv)
        (viewById as TextView).text = ""
        updateListViewReceiver = MsgReceiver()
        // Registered here and unregistered in onDestroy with the same two actions, so the receiver
        // lives as long as this screen.
        BroadcastManager.getInstance(this).registerReceiver(
            updateListViewReceiver, "com.allaria.transplant.ui.fragment.SearchBFRActivity", "com.allaria.transplant.ui.fragment.SUCCESS"
        )

        ImmersionBar.with(this).apply {
            titleBar(mDataBind.customToolbar)
            navigationBarColor(R.color.white)
            statusBarDarkFont(true)
            mDataBind.customToolbar.setCenterTitle("")
        }.init()
        mDataBind.click = ClickProxy()
        mDataBind.rvParent.apply {
            vertical()
            adapter = mParentAdapter
        }
        mDataBind.rvCart.apply {
            vertical()
            adapter = mCartAdapter
        }
        mCartAdapter.setEmptyView(mCartEmpty)

        mDataBind.rvChild.apply {
            vertical()
            divider {
                setColor(getColorExt(R.color.white))
                setDivider(10.dp)
                includeVisible = false
                orientation = DividerOrientation.VERTICAL
            }
            adapter = mChildAdapter
        }
        // Tapping a category restyles it and its neighbours, then swaps the child list to that
        // category's items.
        mParentAdapter.setOnItemClickListener { adapter, view, position ->
            mParentPosition = position
            changePos(position)
            mChildAdapter.setList((adapter.getItem(position) as BFRInfo).list)
        }
        mChildAdapter.setOnItemChildClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as BFRChildInfo
            // Flips has_add_cart, sets count from 0 to 1 or back to 0, and refreshes the row. It
            // then mirrors the change through the view model and recounts the cart.
            val hasAddCart = !model.has_add_cart
            model.has_add_cart = hasAddCart
            model.count = if (model.count != 0) 0 else 1
            mChildAdapter.setData(position, model)
            if (hasAddCart) {
                mViewModel.addToCart(model.subId)
            } else {
                mViewModel.delToCart(model.subId)
            }
            initCartNum()
        }

        // Tapping a row opens the detail dialog with this screen as its listener, so the dialog's
        // add and buy actions arrive in onAddCart and onGoBuy.
        mChildAdapter.setOnItemClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as BFRChildInfo
            val details = BFRDetailDialog(this)
            details.show()
            details.setInfo(info, true)
            details.setNextListener(this@GroupFragment)
        }

        // Removing a cart row must also clear the matching item's flag in the parent data, because
        // initCartNum rebuilds the cart from those flags and would otherwise put the row back.
        mCartAdapter.setOnItemChildClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as BFRChildInfo
            mCartAdapter.removeAt(position)
            mViewModel.delToCart(model.subId)
            mParentAdapter.data.forEachIndexed { parentIndex, childInfo ->
                mParentAdapter.data[parentIndex].list.forEachIndexed { index, entity ->
                    if (model.subId == entity.subId) {
                        entity.has_add_cart = false
                        mChildAdapter.notifyDataSetChanged()
                    }
                }
            }
            initCartNum()
        }

        // Results arrive through listData, which is observed in onRequestSuccess.
        mViewModel.getList()
    }

    /**
     * Sets select_status on every category relative to the selected one: 1 for the selected
     * category, 2 for the one above, 3 for the one below and 0 for the rest. For position 0, prev
     * is -1, so no row gets 2 and row 1 gets 3.
     */
    private fun changePos(position: Int) {
        val prev = position - 1
        val next = position + 1
        mParentAdapter.data.forEachIndexed { index, _ ->
            when (index) {
                position -> mParentAdapter.data[index].select_status = 1
                prev -> mParentAdapter.data[index].select_status = 2
                next -> mParentAdapter.data[index].select_status = 3
                else -> mParentAdapter.data[index].select_status = 0
            }
        }
        mParentAdapter.setChangePosition(position)
    }

    /**
     * Marks the final item of each category with is_last, then shows all categories and the first
     * category's items. An empty result passes null to the child list.
     */
    override fun onRequestSuccess() {
        mViewModel.listData.observe(this, { all ->
            all.forEach { bfrInfo ->
                bfrInfo.list.forEachIndexed { index, bfrChildInfo ->
                    bfrChildInfo.is_last = index == bfrInfo.list.size - 1
                }
            }
            mParentAdapter.setList(all)
            mChildAdapter.setList(all.firstOrNull()?.list)
            changePos(0)
        })
    }

    /**
     * Rebuilds the cart from scratch by scanning every item of every category, so the cart list,
     * count and total always follow the has_add_cart flags. For example, two flagged items priced
     * 12.5 and 30.0 give a count of 2 and a price of ¥42.5.
     */
    private fun initCartNum() {
        val cartList = arrayListOf<BFRChildInfo>()
        var num = 0
        var price = 0.0
        mParentAdapter.data.forEachIndexed { parentIndex, childInfo ->
            mParentAdapter.data[parentIndex].list.forEachIndexed { index, entity ->
                if (entity.has_add_cart) {
                    cartList.add(entity)
                    num += 1
                    price += entity.itemPrice
                }
            }
        }
        mDataBind.tvCartCount.visibleOrGone(num > 0)
        mDataBind.tvCartCount.text = num.toString()

        mDataBind.tvDesc.text = "共${num}项检查"
        // With an empty cart the price label still gets written and shows ¥0.0, while the count
        // badge is hidden.
        mDataBind.tvPrice.text = "\u00a5$price"

        if (cartList.isNotEmpty()) {
            mCartAdapter.setList(cartList)
            //设置最后一个item
            mCartAdapter.setLastItemStatus(true)
            mDataBind.tvDesc.visibleOrGone(true)
            mDataBind.ivCart.visibleOrGone(true)
        } else {
            mCartAdapter.setList(null)
            // Re-attaching the empty view after clearing the list keeps the placeholder showing in
            // the cart list.
            mCartAdapter.setEmptyView(mCartEmpty)
            mDataBind.tvDesc.visibleOrGone(false)
            mDataBind.ivCart.visibleOrGone(false)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Click handlers bound to the layout through the binding's click variable.
     */
    inner class ClickProxy {

        /**
         * cart toggles the panel, while dismiss and shape both close it.
         */
        fun cart() {
            isCartVisable = !isCartVisable
            setCartVisible(isCartVisable)
        }

        fun dismiss() {
            isCartVisable = false
            setCartVisible(isCartVisable)
        }

        fun shape() {
            isCartVisable = false
            setCartVisible(isCartVisable)
        }

        /**
         * Hides the chat content for the rest of this screen's life by way of isPupopClose.
         */
        fun close() {
            isPupopClose = true
            mDataBind.chatContent.visibleOrGone(false)
        }

        /**
         * Hands the cart to the confirm-order screen as JSON under "data", along with receivedId
         * from the launching intent. An empty cart does nothing.
         */
        fun confirm() {

            if (mCartAdapter.data.isEmpty()) {
                return
            }
            val bundle = Bundle()
            bundle.putString("data", GsonConvertUtil.getInstance().beanConvertJson(mCartAdapter.data))
            bundle.putString("receivedId", receivedId)
            toStartActivity(BFRConfirmOrderActivity::class.java, bundle)
        }

        /**
         * Passes the current cart as JSON so the search screen starts with the same selections.
         */
        fun search() {
            val bundle = Bundle()
            bundle.putString("data", GsonConvertUtil.getInstance().beanConvertJson(mCartAdapter.data))
            toStartActivity(SearchBFRActivity::class.java, bundle)
        }

        fun order() {
        }
    }

    /**
     * The chat content shows only while the panel is closed and has not been dismissed. The cart
     * icon switches between two images for the open and closed states.
     */
    private fun setCartVisible(visble: Boolean) {
        mDataBind.dialogCart.visibleOrGone(visble)
        mDataBind.viewShape.visibleOrGone(visble)
        mDataBind.chatContent.visibleOrGone(!isPupopClose && !visble)
        mDataBind.ivCart.setImageResource(if (visble) R.mipmap.bfr_icon_cd_add_gwctk_sl else R.mipmap.bfr_icon_cd_add_gwctk_xl)
    }

    /**
     * Flips the item's flag and count in the same way as the child-row toggle, then calls
     * addToCart.
     */
    override fun onAddCart(model: BFRChildInfo) {
        model.has_add_cart = !model.has_add_cart
        model.count = if (model.count != 0) 0 else 1
        mViewModel.addToCart(model.subId)
        //修改原始数据
        var index = -1
        mParentAdapter.data.forEachIndexed { parentIndex, childInfo ->
            mParentAdapter.data[parentIndex].list.forEachIndexed { index1, entity ->
                if (model.subId == entity.subId) {
                    index = index1
                }
            }
        }
        mChildAdapter.setData(index,model)
        initCartNum()
    }

    /**
     * Serialises the single item as a one-element JSON list into a bundle under "data".
     */
    override fun onGoBuy(child: BFRChildInfo) {
        val info = ArrayList<BFRChildInfo>()
        info.add(child)
        val bundle = Bundle()
        val data = GsonConvertUtil.getInstance().beanConvertJson(info)
        bundle.putString("data", data)
    }

    override fun onDestroy() {
        super.onDestroy()
        BroadcastManager.getInstance(this).unregisterReceiver(
            updateListViewReceiver, "com.allaria.transplant.ui.fragment.SearchBFRActivity", "com.allaria.transplant.ui.fragment.SUCCESS"
        )
    }


    /**
     * Handles two local broadcasts: a cart change from the search screen, which carries the item
     * as JSON under "key", and a success action that closes this screen.
     */
    inner class MsgReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logD("onReceive", "addCartModel")
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            when (action) {
                "com.allaria.transplant.ui.fragment.SearchBFRActivity" -> {
                    val addCartModel = intent.getStringExtra("key")
                    val model = GsonConvertUtil.getInstance().strConvertObj(BFRChildInfo::class.java, addCartModel)

                    // anInt counts the cart rows scanned, so when the loop breaks it holds the
                    // position of the first cart row with the same subId.
                    var anInt = 0
                    mParentAdapter.data.forEachIndexed { index, childInfo ->
                        mParentAdapter.data[index].list.forEachIndexed { index1, entity ->
                            if (model.subId == entity.subId) {
                                // Only the flag is copied; count keeps its current value.
                                entity.has_add_cart = model.has_add_cart
                            }
                        }
                    }
                    mChildAdapter.notifyDataSetChanged()
                    // The matching cart row is removed whatever the new flag is. initCartNum then
                    // rebuilds the cart from the flags, so an item that is still flagged returns
                    // to the list.
                    for (item in mCartAdapter.data) {
                        if (model.subId == item.subId) {
                            mCartAdapter.removeAt(anInt)
                            break
                        }
                        anInt++
                    }
                    initCartNum()
                }
                "com.allaria.transplant.ui.fragment.SUCCESS" ->
                    onBackPressed()
            }
        }
    }
}
