/*
 * Shows a patient list split into three tabs (pending, diagnosed, all), with a search field that
 * sends each text change to the fragment on the current page. The intent's "is_mine" flag picks
 * the toolbar title and the usertype sent with every count request. Counts are requested on
 * create, on restart and on each MessageWrap event. Whichever count result comes first builds the
 * tabs through initTab, and later results only rewrite the tab titles. The search bar and the dark
 * overlay swap visibility through the shared onClick proxy, while pageChangeClear links tab
 * changes to the text watcher.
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
import com.valroza.doctorv3.bean.MessageWrap
import com.valroza.doctorv3.fragment.PatientAlsoFragment
import com.valroza.doctorv3.fragment.PatientBaseFragment
import com.valroza.doctorv3.fragment.PatientPendFragment
import com.valroza.utils.ClickProxy
import com.valroza.utils.InputUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityHealthyAdviserBinding
import com.allaria.transplant.ui.adapter.MyAdapter
import com.allaria.transplant.ui.fragment.HealthyAdviserFragment
import com.allaria.transplant.ui.viewmodel.AdvisoryViewModel
import com.allaria.transplant.util.KeyBoardUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * describe:我的患者、健康顾问
 */
class HealthyAdviserActivity : BaseDbActivity<AdvisoryViewModel, ActivityHealthyAdviserBinding>(),
    OnTabSelectListener {


    /**
     * The !! makes this throw if the activity is started with no extras at all; when the extras
     * lack the key, the value is false.
     */
    private val ismine by lazy {
        intent.extras!!.getBoolean("is_mine", false)
    }
    private val point = Point()
    private val mTitles: MutableList<String> = ArrayList<String>()
    private val mFragments: MutableList<Fragment> = ArrayList<Fragment>()
    private var mAdapter : MyAdapter?= null

    /**
     * Holds "2" for the is_mine view and "1" otherwise, and initView sets it before the first
     * count request.
     */
    private var usertype : String ="1"
    /**
     * Set by onTabSelect and read once by the text watcher on the next empty text, so the overlay
     * stays hidden after a tab switch; the watcher then clears it.
     */
    private var pageChangeClear : Boolean =false

    /**
     * Both fragments are created with the activity, and initTab puts them at positions 0 and 1,
     * which the text watcher's casts depend on.
     */
    private val TAB_ONE : PatientBaseFragment = PatientPendFragment()
    private val TAB_TWO : PatientBaseFragment= PatientAlsoFragment()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(if (ismine)"我的患者" else "健康顾问") {
            KeyBoardUtils.closeKeyBord(mDataBind.searchInput,this@HealthyAdviserActivity)
            finish()
        }
        mToolbar.setMenuTitle("添加")
        mToolbar.setOnMenuClickListener {
                startActivity(
                    Intent(
                        this@HealthyAdviserActivity,
                        AddPatientActivity::class.java
                    ).apply {
                        putExtra("fromType", 0)
                    }
                )
            }
        // The usertype must be set before the request so the counts match the chosen view.
        usertype = if (ismine) "2" else "1"
        mViewModel.getPatientCount(usertype)

        // Registering here is what lets onGetMessage receive events; onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    override fun onRestart() {
        super.onRestart()
        // Asks for the counts again when the activity comes back to the front, for example after
        // returning from AddPatientActivity.
        mViewModel.getPatientCount(usertype)
    }
    override fun onRequestSuccess() {
        // An empty mFragments marks the first result, which adds the three titles and builds the
        // tabs; after that only the title views at 0, 1 and 2 change. For undiagnose=3,
        // diagnosed=5 and all=8 the titles read 待诊断(3人), 已诊断(5人) and 全部(8人).
        mViewModel.countData.observe(this){
            if (mFragments.size == 0){
                mTitles.add("待诊断(" + it.undiagnose + "人)")
                mTitles.add("已诊断(" + it.diagnosed + "人)")
                mTitles.add("全部(" + it.all + "人)")
                initTab()}else{
                mDataBind.tbOrder.getTitleView(0).text  ="待诊断(" + it.undiagnose + "人)"
                mDataBind.tbOrder.getTitleView(1).text  ="已诊断(" + it.diagnosed + "人)"
                mDataBind.tbOrder.getTitleView(2).text  ="全部(" + it.all + "人)"
            }
        }

        // A result that arrives before initTab has run builds the tabs first, the same way as
        // countData does; later results just rewrite the three tab titles.
        mViewModel.countData2.observe(this){
            if (mFragments.size == 0){
                mTitles.add("待诊断(" + it.undiagnose + "人)")
                mTitles.add("已诊断(" + it.diagnosed + "人)")
                mTitles.add("全部(" + it.all + "人)")
                initTab()
                return@observe
            }
            mDataBind.tbOrder.getTitleView(0).text ="待诊断(" + it.undiagnose + "人)"
            mDataBind.tbOrder.getTitleView(1).text ="已诊断(" + it.diagnosed + "人)"
            mDataBind.tbOrder.getTitleView(2).text ="全部(" + it.all + "人)"
        }
    }

    override fun onLoadRetry() {
    }

    /**
     * Marks the tab change so the text watcher keeps the overlay hidden, and hides the keyboard
     * that an open search may have left up.
     */
    override fun onTabSelect(position: Int) {
        pageChangeClear = true
        InputUtil.closeKeybord(mDataBind.searchInput)
    }

    override fun onTabReselect(position: Int) {
    }

    /**
     * Shows the request's error message as a toast.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        toast(loadStatus.errorMessage)
    }

    private fun initTab() {
        // This is the third page, built for position 2 with the current usertype; the let below
        // adds it only when it is not null.
        val f2 : HealthyAdviserFragment?= HealthyAdviserFragment().getInstance(2, usertype)
        mFragments.add(TAB_ONE)
        mFragments.add(TAB_TWO)

        f2?.let {
            mFragments.add(it)
        }

        // The titles are copied with toMutableList, so the adapter gets its own list, while the
        // tab strip receives them as an array.
        mAdapter = MyAdapter(supportFragmentManager, mTitles.toMutableList(), mFragments)
        mDataBind.vpOrder.adapter=mAdapter
        mDataBind.tbOrder.setViewPager(mDataBind.vpOrder, mTitles.toTypedArray())
        mDataBind.tbOrder.setOnTabSelectListener(this)
        // Opens on the first tab.
        mDataBind.tbOrder.currentTab = 0

        mDataBind.searchTop.setOnClickListener(onClick)
        mDataBind.searchBlackTran.setOnClickListener(onClick)
        mDataBind.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Typed text hides the overlay; cleared text shows it again, unless a tab was just
                // selected.
                if (s.toString().isNotEmpty()) {
                    mDataBind.searchBlackTran.visibility = View.GONE
                } else {
                    if (pageChangeClear){
                        mDataBind.searchBlackTran.visibility = View.GONE
                    } else{
                        mDataBind.searchBlackTran.visibility = View.VISIBLE
                    }
                    pageChangeClear = false
                }
                // The text goes to the fragment on the current page, and each cast assumes the
                // order from initTab: PatientPendFragment at 0, PatientAlsoFragment at 1 and
                // HealthyAdviserFragment at 2. Changing that order means changing these branches
                // too.
                when (mDataBind.vpOrder.currentItem) {
                    0 ->{
                        ((if (mAdapter != null) mAdapter?.getItem(mDataBind.vpOrder.currentItem) else null)
                                as PatientPendFragment).searchKey(s.toString())}

                    1 -> {
                        ((if (mAdapter != null) mAdapter?.getItem(mDataBind.vpOrder.currentItem) else null)
                                as PatientAlsoFragment).searchKey(
                            s.toString())
                    }
                    2 -> {
                        ((if (mAdapter != null) mAdapter?.getItem(mDataBind.vpOrder.currentItem) else null)
                                as HealthyAdviserFragment).searchKey(s.toString())
                    }

                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // A tap on the field shows the overlay only while the field is empty.
        mDataBind.searchInput.setOnClickListener { view: View? ->
            if (mDataBind.searchInput.text.toString().isNotEmpty()) {
                mDataBind.searchBlackTran.visibility = View.GONE
            } else {
                mDataBind.searchBlackTran.visibility = View.VISIBLE
            }
        }
        // 回车键抬起时消费该按键事件
        mDataBind.searchInput.setOnKeyListener { v, keyCode, event -> if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {

            true
        } else false
        }
    }

    /**
     * One listener serves both searchTop and searchBlackTran; its two branches undo each other.
     */
    private val onClick= ClickProxy(View.OnClickListener{ v: View ->
        when (v.id) {
            // Opening the search makes the field focusable, focuses it, opens the keyboard, shows
            // the overlay and hides the top bar. It then sets a search icon bounded to its minimum
            // width and height, plus the hint.
            R.id.search_top -> {
                mDataBind.searchInput.isFocusable = true
                mDataBind.searchInput.isFocusableInTouchMode = true
                mDataBind.searchInput.requestFocus()
                mDataBind.searchInput.findFocus()
                InputUtil.openKeybord(mDataBind.searchInput)
                mDataBind.searchBlackTran.visibility = View.VISIBLE
                mDataBind.searchTop.visibility = View.GONE
                val drawable=ContextCompat.getDrawable(this@HealthyAdviserActivity,R.mipmap.icon_search)!!
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                mDataBind.searchInput.setCompoundDrawables(drawable,null,null,null)
                mDataBind.searchInput.setHint("搜索")

            }
            // Closing the search takes focusability away, hides the keyboard, swaps the overlay
            // and the top bar back, and removes the icon and the hint.
            R.id.search_black_tran -> {
                mDataBind.searchInput.isFocusable = false
                mDataBind.searchInput.isFocusableInTouchMode = false
                InputUtil.closeKeybord(mDataBind.searchInput)
                mDataBind.searchBlackTran.visibility = View.GONE
                mDataBind.searchTop.visibility = View.VISIBLE
                mDataBind.searchInput.setCompoundDrawables(null,null,null,null)
                mDataBind.searchInput.setHint("")
            }
        }
    })

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        KeyBoardUtils.closeKeyBord(mDataBind.searchInput,this)
    }

    /**
     * Any MessageWrap event refreshes the counts through countData2, which rewrites the titles,
     * building the tabs first if they do not exist yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        // The usertype is worked out again the same way as in initView before the text-count
        // request is sent.
        usertype = if (ismine) "2" else "1"
        mViewModel.getPatientCountText(usertype)
    }


}
