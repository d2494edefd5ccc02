/*
 * Lets the user search BFR child items by text and add them to or remove them from the cart,
 * either from a result row or from a detail dialog. The view model's list data is flattened into
 * `list`. Children whose subId appears in the JSON array passed as the "data" extra are marked as
 * already in the cart. Each text change filters `list` into the adapter. Each cart toggle changes
 * the shared item object, calls the view model's add or delete by subId, and broadcasts the item
 * as JSON.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.broadcast.BroadcastManager
import com.valroza.utils.ClickProxy
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.InputUtil
import com.allaria.library.common.Const
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRChildInfo
import com.allaria.transplant.databinding.ActivityBfrSearchBinding
import com.allaria.transplant.ui.adapter.bfr.BFRChildAdapter
import com.allaria.transplant.ui.dialog.BFRDetailDialog
import com.allaria.transplant.ui.viewmodel.BFRViewModel

/**
 * Implements the dialog listener so BFRDetailDialog can send its add-cart and buy actions back to
 * this activity.
 */
class SearchBFRActivity : BaseDbActivity<BFRViewModel, ActivityBfrSearchBinding>(),
    BFRDetailDialog.OnSexClickListener {

    /**
     * When true, the next empty-text event keeps the overlay hidden instead of showing it, and the
     * watcher then resets the flag to false.
     */
    private var pageChangeClear = false

    private var pos: Int = 0    //点击购买商品的位置

    private var show_pos: Int = 0   //点击详情商品的位置

    /**
     * Parsed lazily, on first access, from the JSON in the "data" intent extra; it is used only to
     * match subIds when marking items that are already in the cart.
     */
    private val mBFRChildInfos by lazy {
        GsonConvertUtil.getInstance()
            .strConvertArray(BFRChildInfo::class.java, intent.getStringExtra("data"))
    }

    private val mAdapter: BFRChildAdapter by lazy { BFRChildAdapter() }


    /////////////////////////////////搜索///////////////////////////////////////
    private var searchKey: String = ""  //当前的搜索关键字
    /**
     * Holds every child of every group in the list data; the adapter holds references to these
     * same objects, so a toggle made in filtered results stays through later searches.
     */
    var list: MutableList<BFRChildInfo> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.apply {

            eventList.vertical()
            eventList.adapter = mAdapter.apply {
                //子控件点击，加入或移出购物车
                setOnItemChildClickListener { adapter, view, position ->
                    pos = position
                    val item = getItem(position) as BFRChildInfo
                    item.has_add_cart = !item.has_add_cart
                    // Count flips between 0 and 1: a count of 0 becomes 1, and any other value,
                    // for example 3, becomes 0.
                    item.count = if (item.count == 0) 1 else 0
                    // Writes the changed item back into the row at this adapter position so the
                    // row redraws.
                    setData(position, item)

                    if (item.has_add_cart) {
                        mViewModel.addToCart(item.subId)
                    } else {
                        mViewModel.delToCart(item.subId)
                    }

                    //广播该商品的购物车状态
                    val action = Const.ADVISORY
                    val extra = Bundle()
                    // The receiver gets the whole item, including the new has_add_cart and count
                    // values, as JSON under "key".
                    extra.putString("key", GsonConvertUtil.getInstance().beanConvertJson(item))
                    BroadcastManager.getInstance(this@SearchBFRActivity)
                        .action("com.allaria.transplant.ui.fragment.SearchBFRActivity")
                        .extras(extra)
                        .broadcast()
                }
                //整项点击
                setOnItemClickListener { adapter, view, position ->
                    show_pos = position
                    // position indexes the current filtered results, not `list`.
                    val item = getItem(position) as BFRChildInfo
                    //直接显示详情
                    val dialog = BFRDetailDialog(this@SearchBFRActivity)
                    dialog.show()
                    dialog.setInfo(item, true)
                    // Registered after setInfo so the dialog's buttons call onAddCart and onGoBuy
                    // here; show_pos was already set above for that callback.
                    dialog.setNextListener(this@SearchBFRActivity)
                }
            }
        }
        initTab()
        // Requests the list data at start; the same method also serves as the retry path.
        onLoadRetry()
    }

    override fun onLoadRetry() {
        mViewModel.getList()

        //获取所有搜索数据，做一个模糊匹配
    }

    override fun onRequestSuccess() {
        // Only fills `list` and flags cart state; nothing appears in the adapter until searchKey
        // runs on a text change.
        mViewModel.listData.observe(this, Observer {

            for (bfr in it) {
                for (child in bfr.list) {
                    list.add(child)
                }
            }

            // A match by subId sets the flag to true but never clears it, and the nested scan
            // costs the size of list times the number of items passed in.
            for (bfrInfo in list) {
                for (bfrChild in mBFRChildInfos) {
                    if (bfrInfo.subId == bfrChild.subId) {
                        bfrInfo.has_add_cart = true
                    }
                }
            }
        })

        //添加到购物车的结果，不做处理
        mViewModel.addCartData.observe(this, Observer {

        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {

    }

    override fun showToolBar(): Boolean = false

    override fun initImmersionBar() {
        // titleBar places searchContainer below the status bar; the dark fonts and icons suit the
        // white navigation bar.
        ImmersionBar.with(this)
            .titleBar(mDataBind.searchContainer)
            .navigationBarColor(R.color.colorWhite)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()
    }

    private fun initTab() {
        mDataBind.searchTop.setOnClickListener(onClick)
        mDataBind.searchBlackTran.setOnClickListener(onClick)

        mDataBind.btnCancle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Hides the keyboard before the activity finishes.
                InputUtil.closeKeybord(mDataBind.searchInput)
                finish()
            }
        })

        mDataBind.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Non-empty text always hides the dim overlay; for empty text the overlay shows
                // unless pageChangeClear is set.
                if (s.toString().length > 0) {
                    mDataBind.searchBlackTran.visibility = View.GONE
                } else {
                    if (pageChangeClear) {
                        mDataBind.searchBlackTran.visibility = View.GONE
                    } else {
                        mDataBind.searchBlackTran.visibility = View.VISIBLE
                    }
                    pageChangeClear = false
                }
                // Filters on every change, including deletion down to empty text, where
                // contains("") matches so every item is listed.
                searchKey(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        mDataBind.searchInput.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mDataBind.searchInput.text.toString().length > 0) {
                    mDataBind.searchBlackTran.visibility = View.GONE
                } else {
                    mDataBind.searchBlackTran.visibility = View.VISIBLE
                }
            }
        })

        mDataBind.searchInput.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Consumes the Enter release so it gets no default handling; the key press and all
                // other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    return true
                }
                return false
            }

        })
    }

    private val onClick = ClickProxy(View.OnClickListener {
        // Both clickable views share this handler and branch on view id: search_top starts editing
        // and search_black_tran ends it.
        if (it.id == R.id.search_top) {
            mDataBind.searchInput.isFocusable = true
            mDataBind.searchInput.isFocusableInTouchMode = true
            mDataBind.searchInput.requestFocus()
            mDataBind.searchInput.findFocus()
            InputUtil.openKeybord(mDataBind.searchInput)

            mDataBind.searchBlackTran.visibility = View.VISIBLE
            mDataBind.searchTop.visibility = View.GONE
            // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
            // minimum size first; the !! throws if the resource does not load.
            val drawable = ContextCompat.getDrawable(this, R.mipmap.icon_search)!!
            drawable.setBounds(
                0,
                0, drawable.minimumWidth,
                drawable.minimumHeight
            )
            mDataBind.searchInput.setCompoundDrawables(drawable, null, null, null)
            mDataBind.searchInput.hint = "搜索"
        } else if (it.id == R.id.search_black_tran) {
            // Reverses the search_top branch by making the input non-focusable, hiding the
            // keyboard and removing the icon and hint.
            mDataBind.searchInput.isFocusable = false
            mDataBind.searchInput.isFocusableInTouchMode = false
            InputUtil.closeKeybord(mDataBind.searchInput)

            mDataBind.searchBlackTran.visibility = View.GONE
            mDataBind.searchTop.visibility = View.VISIBLE
            mDataBind.searchInput.setCompoundDrawables(null, null, null, null)
            mDataBind.searchInput.hint = ""
        }
    })

    /**
     * Does a case-insensitive substring match on name or description and rebuilds the result each
     * call; for example, the key "ab" keeps an item named "Table".
     */
    fun searchKey(key: String) {
        searchKey = key
        val resultList = mutableListOf<BFRChildInfo>()
        for (item in list) {//循环比较
            if (item.itemName.contains(key, true) ||
                item.itemDescription.contains(key, true)
            ) {
                resultList.add(item)
            }
        }
        // Replaces the adapter's data, so positions stored earlier may now point to different
        // items.
        mAdapter.setList(resultList)
    }

    /**
     * Does the same toggle, row refresh, view model call and broadcast as the row child click, but
     * the detail dialog triggers it.
     */
    override fun onAddCart(child: BFRChildInfo) {
        child.has_add_cart = !child.has_add_cart
        child.count = if (child.count == 0) 1 else 0
        // Uses show_pos from the last row click, the click that opened this dialog.
        mAdapter.setData(show_pos, child)
        if (child.has_add_cart) {
            mViewModel.addToCart(child.subId)
        } else {
            mViewModel.delToCart(child.subId)
        }

        //广播该商品的购物车状态
        val action = Const.ADVISORY
        val extra = Bundle()
        extra.putString("key", GsonConvertUtil.getInstance().beanConvertJson(child))
        BroadcastManager.getInstance(this@SearchBFRActivity)
            .action("com.allaria.transplant.ui.fragment.SearchBFRActivity")
            .extras(extra)
            .broadcast()
    }

    override fun onGoBuy(child: BFRChildInfo) {

    }
}
