/*
 * Hosts a two-tab screen of pregnancy and fertility patient lists, with a search box, a count
 * display and links to web reports and a rankings dialog. initTab builds the ViewPager of
 * HealthyPrenancyFragment pages and wires every click and text listener. Search text, EventBus
 * messages and activity results all reach the page on the current tab through
 * mAdapter.getItem(currentItem).searchKey. Counts come from AdvisoryViewModel.getCountText, which
 * runs at start, on restart and on each MessageWrap event; onRequestSuccess writes them into the
 * tab titles and toolbar title.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.OnTabSelectListener
import com.valroza.doctorv3.activity.AddPatientActivity
import com.valroza.doctorv3.activity.PregnancyWebActivity
import com.valroza.doctorv3.activity.SelectFriendsActivity
import com.valroza.doctorv3.bean.MessageWrap
import com.valroza.doctorv3.fragment.PatientAlsoFragment
import com.valroza.doctorv3.fragment.PatientBaseFragment
import com.valroza.doctorv3.fragment.PatientPendFragment
import com.valroza.doctorv3.widget.PregnancyListMenuDialog
import com.valroza.doctorv3.widget.PregnancyRankingsDialog
import com.valroza.utils.ClickProxy
import com.valroza.utils.InputUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityHealthyPregnancyBinding
import com.allaria.transplant.ui.adapter.MyAdapter
import com.allaria.transplant.ui.fragment.HealthyPrenancyFragment
import com.allaria.transplant.ui.viewmodel.AdvisoryViewModel
import com.allaria.transplant.util.KeyBoardUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the tab strip's OnTabSelectListener, so tab changes reach onTabSelect here.
 */
class HealthyPregnancyActivity : BaseDbActivity<AdvisoryViewModel, ActivityHealthyPregnancyBinding>(),
    OnTabSelectListener {

    /**
     * Set only by initTab; every searchKey call casts its getItem result to
     * HealthyPrenancyFragment, so these calls need initTab to have run first.
     */
    private var mAdapter: MyAdapter? = null
    /**
     * Set by onTabSelect and cleared by the next empty-text event in afterTextChanged, so that
     * event keeps the search overlay hidden once.
     */
    private var pageChangeClear = false
    private val ismine = true
    /**
     * Read from the launching intent on first access; a missing "is_show" extra counts as false.
     */
    private val isShow by lazy {
        intent.getBooleanExtra(
            "is_show",
            false
        )
    }
    private val point = Point()

    private val mTitles = ArrayList<String>()
    private val mFragments = ArrayList<Fragment>()
    private var usertype = "1"
    private val TAB_ONE: PatientBaseFragment = PatientPendFragment()
    private val TAB_TWO: PatientBaseFragment = PatientAlsoFragment()

    /**
     * One click handler shared by the search bar, the overlay, both report buttons and the chart
     * view, dispatched on view id.
     */
    private val onClick = ClickProxy { v ->
        when (v.id) {
            // Opening search: the input becomes focusable, the keyboard opens, the overlay shows
            // and the top bar hides.
            R.id.search_top -> {
                mDataBind.searchInput.run {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    findFocus()
                }
                InputUtil.openKeybord(mDataBind.searchInput)
                mDataBind.searchBlackTran.visibility = View.VISIBLE
                mDataBind.searchTop.visibility = View.GONE
                val drawable = ContextCompat.getDrawable(this, R.mipmap.icon_search)!!
                // setCompoundDrawables draws a drawable only when it has bounds, so they are set
                // to its own minimum size first.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mDataBind.searchInput.setCompoundDrawables(drawable, null, null, null)
                mDataBind.searchInput.hint = "搜索"
            }
            // Closing search undoes the opening branch: focus is disabled, the keyboard closes,
            // and the icon and hint are removed.
            R.id.search_black_tran -> {
                mDataBind.searchInput.run {
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
                InputUtil.closeKeybord(mDataBind.searchInput)
                mDataBind.searchBlackTran.visibility = View.GONE
                mDataBind.searchTop.visibility = View.VISIBLE
                mDataBind.searchInput.setCompoundDrawables(null, null, null, null)
                mDataBind.searchInput.hint = ""
            }
            R.id.btn_xxhz -> {
                // Both report buttons open PregnancyWebActivity with the current user id in the
                // URL. If UserController.getInstance() is null, the interpolated text is "null".
                val intent = Intent(this, PregnancyWebActivity::class.java)
                intent.putExtra(
                    "WEB_URL",
                    "https://static.example/WEB/WEB/dataAnalysis.html?user_id=${UserController.getInstance()?.user_id()}")
                intent.putExtra("WEB_PAGE_TYPE", 1)
                intent.putExtra("WEB_TITLE", "信息汇总")
                startActivity(intent)
            }
            R.id.btn_sjfx -> {
                val intent = Intent(this, PregnancyWebActivity::class.java)
                intent.putExtra(
                    "WEB_URL",
                    "https://static.example/WEB/WEB/aggregation.html?user_id=${UserController.getInstance()?.user_id()}")
                intent.putExtra("WEB_PAGE_TYPE", 2)
                intent.putExtra("WEB_TITLE", "数据分析")
                startActivity(intent)
            }
            R.id.view_chart -> {
                PregnancyRankingsDialog(this@HealthyPregnancyActivity).show()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The back action closes the keyboard before finish so it does not outlive the screen.
        mToolbar.initBack("妊娠与生育") {
            KeyBoardUtils.closeKeyBord(mDataBind.searchInput, this)
            finish()
        }

        mToolbar.setMenuTitle("添加")

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mToolbar.setOnMenuClickListener {
            val dialog = PregnancyListMenuDialog(this)
            dialog.show()
            // The dialog's index picks the action: 0 opens AddPatientActivity, while 1 and 2 open
            // SelectFriendsActivity with different INTENT_DATA values. Both of those use request
            // code 666, which onActivityResult checks.
            dialog.setClickListener { taruget ->
                dialog.cancel()
                if (taruget == 0) {
                    val intent = Intent(this, AddPatientActivity::class.java)
                    intent.putExtra("fromType", 0)
                    startActivity(intent)
                } else if (taruget == 1) {
                    val intent = Intent(this, SelectFriendsActivity::class.java)
                    intent.putExtra("FORWARD_DATA", arrayListOf<String>())
                    intent.putExtra("INTENT_DATA", "女")
                    startActivityForResult(intent, 666)
                } else if (taruget == 2) {
                    val intent = Intent(this, SelectFriendsActivity::class.java)
                    intent.putExtra("FORWARD_DATA", arrayListOf<String>())
                    intent.putExtra("INTENT_DATA", "男")
                    startActivityForResult(intent, 666)
                }
            }
        }

        initTab()
        // ismine is a constant true, so this always sets usertype to "2".
        usertype = if (ismine) "2" else "1"
        mViewModel.getCountText()
        if (isShow) {
            PregnancyRankingsDialog(this@HealthyPregnancyActivity).show()
        }
    }

    /**
     * Runs on the main thread for each posted MessageWrap. It reloads the counts and clears the
     * search key on the current tab's page so that page reloads unfiltered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {

        mViewModel.getCountText()
        (mAdapter?.getItem(mDataBind.vpOrder.currentItem) as HealthyPrenancyFragment).searchKey("")
    }


    /**
     * The argument is not read; the call only re-requests the counts.
     */
    fun setToolbarCount(message: Int) {
        mViewModel.getCountText()
    }

    /**
     * Reloads the counts when the user comes back from another activity, such as after adding a
     * patient.
     */
    override fun onRestart() {
        super.onRestart()
        mViewModel.getCountText()
    }

    /**
     * On each countData value, the tab titles and the toolbar title are rewritten. For example,
     * womanSize 3, manSize 2 and totle 5 give "妊娠(3人)", "生育(2人)" and "妊娠与生育(5人)".
     */
    override fun onRequestSuccess() {
        mViewModel.countData.observe(this) {c->
            mDataBind.tbOrder.getTitleView(0).let {
                it.text = "妊娠(${c.womanSize}人)"
            }
            mDataBind.tbOrder.getTitleView(1).let {
                it.text = "生育(${c.manSize}人)"
            }

            mToolbar.setCenterTitle("妊娠与生育(${c.totle}人)")
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in initView so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        KeyBoardUtils.closeKeyBord(mDataBind.searchInput, this)
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        toast(loadStatus.errorMessage)
    }

    override fun onLoadRetry() {}

    private fun initTab() {
        // Tab order matters: index 0 is 妊娠 and index 1 is 生育, matching the title views updated in
        // onRequestSuccess.
        HealthyPrenancyFragment.getInstance(1, "2")?.let { mFragments.add(it) }
        // A null from getInstance is skipped, so the pager can hold fewer pages than mTitles.
        HealthyPrenancyFragment.getInstance(2, "2")?.let { mFragments.add(it) }
        mTitles.add("妊娠")
        mTitles.add("生育")
        mAdapter = MyAdapter(supportFragmentManager, mTitles.toTypedArray().toMutableList(), mFragments)
        mDataBind.vpOrder.adapter = mAdapter
        // Binds the tab strip to the pager so swiping and tab taps move together.
        mDataBind.tbOrder.setViewPager(mDataBind.vpOrder, mTitles.toTypedArray())
        mDataBind.tbOrder.setOnTabSelectListener(this)
        mDataBind.tbOrder.currentTab = 0
        mDataBind.searchTop.setOnClickListener(onClick)
        mDataBind.searchBlackTran.setOnClickListener(onClick)
        mDataBind.btnXxhz.setOnClickListener(onClick)
        mDataBind.btnSjfx.setOnClickListener(onClick)
        mDataBind.viewChart.setOnClickListener(onClick)


        mDataBind.searchInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Non-empty text hides the overlay. Empty text shows it, unless a tab switch set
            // pageChangeClear; in that case the overlay stays hidden and the flag resets.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    mDataBind.searchBlackTran.visibility = View.GONE
                } else {
                    mDataBind.searchBlackTran.visibility = if (pageChangeClear) View.GONE else View.VISIBLE
                    pageChangeClear = false
                }
                // The typed search key goes to the fragment of the tab that is showing.
                (mAdapter?.getItem(
                    mDataBind.vpOrder.currentItem
                ) as HealthyPrenancyFragment)
                  .searchKey(s.toString())
            }
        })
        // Tapping the input shows the overlay only while the field is empty.
        mDataBind.searchInput.setOnClickListener {
            if (mDataBind.searchInput.text.toString().isNotEmpty()) {
                mDataBind.searchBlackTran.visibility = View.GONE
            } else {
                mDataBind.searchBlackTran.visibility = View.VISIBLE
            }
        }
        // Returning true for an Enter key-up consumes that event; key-down and all other keys pass
        // through.
        mDataBind.searchInput.setOnKeyListener { v, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP
        }
    }

    /**
     * Switching tabs closes the keyboard and arms pageChangeClear for the next empty-text event.
     */
    override fun onTabSelect(position: Int) {
        pageChangeClear = true
        InputUtil.closeKeybord(mDataBind.searchInput)
    }

    override fun onTabReselect(position: Int) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with data from the friend-selection request (666) clears the search on the
        // current page so it reloads unfiltered; a cancel with no data is ignored.
        if (requestCode == 666 && data != null) {
            (mAdapter?.getItem(
                mDataBind.vpOrder.currentItem
            ) as HealthyPrenancyFragment)
              .searchKey("")
        }
    }
}
