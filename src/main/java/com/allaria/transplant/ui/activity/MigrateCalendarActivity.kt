/*
 * Shows a paged, searchable and filterable list of transplant calendar records. Every load goes
 * through the view model's getMigrateList with the current filter arrays, userId and keywords.
 * Keywords from the search box's IME action and filters returned by the filter screen both set
 * isSeach and reload the first page via onLoadRetry. Base-class hooks then report the outcome:
 * onRequestSuccess feeds the adapter and the total count, onRequestError hides the total, and
 * showEmptyUi picks the empty-view look from isSeach. The search bar switches between a collapsed
 * entry (searchTop) and an expanded field with a cancel control (searchBlackTran), through the
 * shared onClick listener and the text watcher.
 */
package com.allaria.transplant.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.hjq.toast.ToastUtils
import com.valroza.utils.InputUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.base.appContext
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityMigrateCalendarBinding
import com.allaria.transplant.ui.adapter.MigrateCalendarAdapter
import com.allaria.transplant.ui.viewmodel.MigrateCalendarViewModel

class MigrateCalendarActivity :
    BaseDbActivity<MigrateCalendarViewModel, ActivityMigrateCalendarBinding>() {
    private val mAdapter by lazy { MigrateCalendarAdapter() }
    /**
     * Set to true by a keyword search or a returned filter. showEmptyUi reads it to choose the
     * search-style empty view and then resets it, so it only affects the next empty result.
     */
    var isSeach = false
    lateinit var emptyIcon: ImageView
    lateinit var emptyContent: TextView
    /**
     * When true, the next time the search text becomes empty the cancel control stays hidden.
     * afterTextChanged then resets it to false.
     */
    var pageChangeClear = false

    /**
     * Inflated once in initView. showEmptyUi edits its icon and text children in place instead of
     * inflating a new view.
     */
    lateinit var verEmptyHolder:View
    /**
     * 0X8001 is 32769. onActivityResult matches against it to recognise the filter screen's reply.
     */
    var REQUEST_CODE = 0X8001
    /**
     * These arrays start empty and are replaced as a whole by the filter screen's result. Refresh
     * and load-more read them on every call, so paging keeps the same query.
     */
    var operation_date:Array<String> = arrayOf()
    var operation_age:Array<String> = arrayOf()
    var now_age:Array<String> = arrayOf()
    var sex:Array<String> = arrayOf()
    var userId:String = ""
    var keywords:String = ""
    override fun initView(savedInstanceState: Bundle?) {
        // The keyboard is closed before finish() so it doesn't stay up over the previous screen.
        mToolbar.initBack("移植日历") {
            InputUtil.closeKeybord(mDataBind.etSearchKeys)
            finish()
        }
            .setMenuTitle("筛选")
        mToolbar.setOnMenuClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(appContext,MigrateCalendarFilterActivity::class.java)
                startActivityForResult(intent,REQUEST_CODE)
            }
        })

        mDataBind.click = ClickProxy()
        //初始化列表
        mDataBind.rvCalendar.run {
            vertical()
            adapter = mAdapter
        }
        // The view is inflated against rvCalendar with attachToRoot false, so it gets the list's
        // layout params without being added to it. The adapter then hosts it as its empty view.
        verEmptyHolder =LayoutInflater.from(this).inflate(R.layout.layout_empty_health, mDataBind.rvCalendar, false)
        emptyIcon = verEmptyHolder.findViewById(R.id.empty_icon)
        emptyContent = verEmptyHolder.findViewById(R.id.empty_content)
        emptyIcon.setImageResource(R.mipmap.def_icon_transplant)
        emptyContent.text = "暂无移植日历"
        verEmptyHolder.setBackgroundColor(Color.WHITE)
        mAdapter.setEmptyView(verEmptyHolder)
        // Pull-to-refresh passes true to reload the first page, and load-more passes false to
        // request the next one. Both reuse the current filter fields.
        mDataBind.listSmartRefresh.run {
            refresh {
                mViewModel.getMigrateList( operation_date, operation_age, now_age, userId, keywords,sex,true)
            }.loadMore {
                mViewModel.getMigrateList( operation_date, operation_age, now_age, userId, keywords,sex,false)
            }
        }
        initListener()
        onLoadRetry()
    }

    fun initListener() {
        mDataBind.searchTop.setOnClickListener(onClick)
        mDataBind.searchBlackTran.setOnClickListener(onClick)

        mDataBind.etSearchKeys.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // The keyboard is hidden only while the input method is active for this
                        // window.
                        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        if (imm.isActive) {
                            imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                        }
                        // keywords is updated even when the box is empty. No request is made in
                        // that case, but later refresh or load-more calls will send the empty
                        // value.
                        mDataBind.etSearchKeys.getText().toString().also { keywords = it }
                        if (keywords.isNotEmpty()) {
                            isSeach = true
                            onLoadRetry()
                        } else {
                            "请输入搜索关键字".toast()
                        }
                        // Returning true consumes the search action. Other action ids return false
                        // so the default editor handling still runs.
                        return true
                    }
                }
                return false
            }
        })

        mDataBind.etSearchKeys.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The cancel control is hidden while there is text. Once the text is emptied it
            // reappears unless pageChangeClear is set.
            override fun afterTextChanged(s: Editable?) {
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
            }
        })

        // 设置输入框点击监听
        mDataBind.etSearchKeys.setOnClickListener(object : View.OnClickListener {
            // Tapping the field shows the cancel control only when the field is empty, matching
            // the text watcher's rule.
            override fun onClick(p0: View?) {
                if(mDataBind.etSearchKeys.text.toString().length > 0){
                    mDataBind.searchBlackTran.visibility =View.GONE
                }else{
                    mDataBind.searchBlackTran.visibility =View.VISIBLE
                }
            }
        })
    }

    /**
     * Always requests the first page, so searches and filter results replace the list instead of
     * appending to it.
     */
    override fun onLoadRetry() {
        mViewModel.getMigrateList( operation_date, operation_age, now_age, userId, keywords,sex,true)
    }

    override fun onRequestSuccess() {
        // The total shown comes from the response's total field, not from the number of rows
        // loaded so far.
        mViewModel.listData.observe(this, {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)

            // 显示总的数量
            mDataBind.tvAllData.visibility = View.VISIBLE
            mDataBind.tvAllData.text = "以下为您的手术移植记录（共计${it.total}个）"

        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures of the calendar list request change the list UI. Errors from any other
        // request code are ignored here.
        if (loadStatus.requestCode == "fontpage/portCalendar") {
            mDataBind.tvAllData.visibility = View.GONE
            mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
        }
    }

    override fun showEmptyUi() {
        // For a search with no results, the adapter's rows are also cleared and notified, so rows
        // from the previous query don't stay on screen. The flag is reset so a later plain empty
        // result shows the default look.
        if(isSeach){
            emptyIcon.setImageResource(R.mipmap.def_icon_search)
            emptyContent.text = "暂无筛选结果"
            isSeach = false
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }else{
            emptyIcon.setImageResource(R.mipmap.def_icon_transplant)
            emptyContent.text = "暂无移植日历"
        }
        // 隐藏总的数量
        mDataBind.tvAllData.visibility = View.GONE
        // The holder is set again after its icon and text are changed.
        mAdapter.setEmptyView(verEmptyHolder)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // isSeach is set for any successful result, before the request code is checked. The filter
        // screen must supply all four arrays and the keywords, which replace the current values
        // before the first page is reloaded.
        if (resultCode == RESULT_OK) {
            isSeach = true
            when (requestCode) {
                REQUEST_CODE -> {
                    operation_date = data?.getStringArrayExtra("operation_date")!!
                    operation_age = data?.getStringArrayExtra("operation_age")!!
                    now_age = data?.getStringArrayExtra("now_age")!!
                    sex = data?.getStringArrayExtra("sex")!!
                    keywords =   data?.getStringExtra("keywords")!!
                    onLoadRetry()
                }

            }
        }
    }

    /**
     * One listener serves both search controls. search_top expands the search field and
     * search_black_tran collapses it again.
     */
    private val onClick = com.valroza.utils.ClickProxy(View.OnClickListener { v ->
        when (v.id) {
            R.id.search_top -> {
                // The field is made focusable again, since collapsing turned that off, and only
                // then is focus requested and the keyboard opened.
                mDataBind.etSearchKeys.isFocusable = true
                mDataBind.etSearchKeys.isFocusableInTouchMode = true
                mDataBind.etSearchKeys.requestFocus()
                mDataBind.etSearchKeys.findFocus()
                InputUtil.openKeybord(mDataBind.etSearchKeys)
                mDataBind.searchTop.visibility = View.GONE
                mDataBind.searchBlackTran.visibility = View.VISIBLE
                var drawable: Drawable = ContextCompat.getDrawable(this@MigrateCalendarActivity, R.mipmap.icon_search)!!
                // setCompoundDrawables draws with the drawable's own bounds. Without setting them
                // the icon would have empty bounds and not show.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mDataBind.etSearchKeys.setCompoundDrawables(drawable, null, null, null);
                mDataBind.etSearchKeys.hint = "搜索"
            }
            R.id.search_black_tran -> {
                // Turning off focusability takes focus away from the field before the keyboard is
                // closed.
                mDataBind.etSearchKeys.isFocusable = false
                mDataBind.etSearchKeys.isFocusableInTouchMode = false
                InputUtil.closeKeybord(mDataBind.etSearchKeys)
                mDataBind.searchBlackTran.visibility = View.GONE
                mDataBind.searchTop.visibility = View.VISIBLE
                mDataBind.etSearchKeys.setCompoundDrawables(null, null, null, null)
                mDataBind.etSearchKeys.hint = ""
            }
        }
    })

    /**
     * Assigned as the data-binding click handler in initView. submit only shows a toast.
     */
    inner class ClickProxy {
        fun submit() {
            ToastUtils.show("发布成功")
        }
    }


}
