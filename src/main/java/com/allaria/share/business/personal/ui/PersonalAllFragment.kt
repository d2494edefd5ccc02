/*
 * Shows one author's mixed list of articles, trends, questions and courses, with pull-to-refresh,
 * load-more, likes, links to detail pages and deletion. Paging runs through
 * PersonalHomeAllViewModel. The author id and the edit-mode flag come from a PersonalHomeViewModel
 * shared with the host activity. A like changes the list only after the request succeeds: the
 * result posts a LikeEvent, and onReceiveMsg toggles the matching rows. Confirmed deletions are
 * queued in delItems. Each delete success removes the oldest queued item from the adapter, and
 * each delete failure drops it from the queue.
 */
package com.allaria.share.business.personal.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.bean.event.LikeEvent
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.personal.adapter.PersonalAllAdapter
import com.allaria.share.business.personal.viewmodel.PersonalHomeAllViewModel
import com.allaria.share.business.personal.viewmodel.PersonalHomeViewModel
import com.allaria.share.business.trends.TrendInfoActivity
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.ShareBottomSheetDialog
import com.allaria.share.databinding.SharePersonalAllFragmentBinding

import com.allaria.library.common.util.decoration.DividerOrientation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own child-click listener for the adapter, so like, comment and delete taps
 * on any row all arrive in onItemChildClick.
 */
class PersonalAllFragment :
    ShareBaseFragment<PersonalHomeAllViewModel, SharePersonalAllFragmentBinding>()
    , OnItemChildClickListener {
    /**
     * Read lazily from the arguments set by creatInstance. It is null if the fragment was created
     * some other way.
     */
    val position: Any? by lazy { arguments?.get(EXT_POSITION) }
    /**
     * Makes the list load automatically only on the first onResume, so coming back to this page
     * keeps the rows already loaded.
     */
    var isFirstLoad = true

    companion object {
        const val EXT_POSITION = "position"
        /**
         * Stores the position as an Int argument under EXT_POSITION, which is where the position
         * property reads it back.
         */
        fun creatInstance(position: Int): PersonalAllFragment {
            val bundle = Bundle()
            bundle.putInt(EXT_POSITION, position)
            val fragment = PersonalAllFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Refresh and retry both call getDataList with true where load-more passes false.
        mDataBind.refresh.refresh {
            mViewModel.getDataList(vm.authorId, true, true)
        }.loadMore {
            mViewModel.getDataList(vm.authorId, false)
        }

        mDataBind.rvAll.run {
            vertical()
            divider {
                setColor(Color.parseColor("#F2F3F4"))
                setDivider(4.getDp())
                orientation = DividerOrientation.VERTICAL
            }
            this.adapter = personalAllAdapter
            personalAllAdapter.setOnItemChildClickListener(this@PersonalAllFragment)

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            // This runs the refresh block registered in initView, which loads the first page.
            mDataBind.refresh.autoRefresh()
            isFirstLoad = false
        }
    }

    /**
     * The adapter is built with the shared author id, so vm must be available when initView first
     * touches this property.
     */
    val personalAllAdapter: PersonalAllAdapter by lazy {
        PersonalAllAdapter(vm.authorId)
    }
    /**
     * Scoped to the activity rather than the fragment, so its authorId and isEdit are the same
     * instances the activity and sibling fragments see.
     */
    val vm: PersonalHomeViewModel by lazy {
        ViewModelProvider(mActivity).get(PersonalHomeViewModel::class.java)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as ShareBean
        when (view.id) {
            R.id.tv_trend_supprot -> {
                likeItem = item
                // When forward_type is "1", the row is a forwarded article stored as JSON in
                // forwardInfo, so the like goes to the article's id, not the row's own id.
                if ("1" == item.forward_type) {
                    val bean = (GsonConvertUtil.instance!!.strConvertObj(
                        ArticleBean::class.java, item.forwardInfo
                    ))
                    mViewModel.likeArticle(bean.id)
                } else {
                    mViewModel.likeTrend(item.id)
                }
            }
            R.id.tv_trend_comment -> {
                if ("1" == item.forward_type) {
                    val bean = (GsonConvertUtil.instance!!.strConvertObj(
                        ArticleBean::class.java, item.forwardInfo
                    ))
                    ShareArticleInfoActivity.actionStart(mActivity, bean.id, true)
                } else {
                    // The row is copied through JSON into a TrendBean, and the trend id is read
                    // from that copy.
                    val bean = (Gson().fromJson(
                        Gson().toJson(item),
                        TrendBean::class.java
                    ))
                    TrendInfoActivity.actionStart(mActivity, bean.id, true)
                }
            }
            R.id.iv_trend_delete, R.id.iv_article_delete, R.id.iv_qa_delete, R.id.iv_course_delete -> {
                // All four delete buttons share one dialog, and row_type picks which delete
                // request it sends.
                showDelDialog(position, item.row_type)
            }
        }
    }

    /**
     * Position of the last deleted row. Each confirmed deletion queues its item, and each
     * delete result takes the oldest one and looks up its current row.
     */
    var delPosition = -1
    private val delItems = mutableListOf<Any>()

    private fun showDelDialog(position: Int, rowType: Int) {
        val dialog = ShareBottomSheetDialog(mActivity)
        dialog.setContentView(R.layout.share_dialog_bottom_del)
        dialog.findViewById<TextView>(R.id.tv_cancle)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_del)?.setOnClickListener {
            dialog.dismiss()
            // The item is read at confirm time from the position captured at tap time and queued
            // before its request goes out. This lets removeDeleted later find the object even if
            // rows have shifted.
            val item = personalAllAdapter.data.get(position) as ShareBean
            delItems.add(item)
            // rowType: 1 article, 2 trend, 3 question, 4 course
            when (rowType) {
                1 -> {
                    mViewModel.delArticle(item.run { this.id })
                }
                2 -> {
                    mViewModel.delTrend(item.run { this.id })
                }
                3 -> {
                    mViewModel.delQA(item.id, item.questions_user)
                }
                4 -> {
                    // The course delete takes an array of ids, here of length one.
                    mViewModel.delCourse(arrayOf(item.run { this.id }))
                }
            }
            delPosition = position
        }
        dialog.show()
    }

    /**
     * Holds the row of the most recent like tap. The likeData observer reads it to build its
     * LikeEvent.
     */
    var likeItem: ShareBean = ShareBean()

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onReceiveMsg(likeEvent: LikeEvent) {
        // The event carries no new state, so each matching row is toggled. For example, isLike 0
        // with likesNum 5 becomes isLike 1 with likesNum 6, and a second event turns it back.
        // Matching uses the id only, not the event's type value.
        personalAllAdapter.data.forEach { item ->
            // forwarded articles are matched by the id of the original article
            val id: String? = if ("1" == item.forward_type) {
                val bean = (GsonConvertUtil.instance!!.strConvertObj(
                    ArticleBean::class.java, item.forwardInfo
                ))
                bean?.run { this.id }
            } else {
                item.id
            }
            if (likeEvent.id == id) {
                if (item.isLike == 0) {
                    item.isLike = 1
                    item.likesNum += 1
                } else {
                    item.isLike = 0
                    item.likesNum -= 1
                }
                personalAllAdapter.notifyItemChanged(
                    personalAllAdapter.getItemPosition(item)
                )
            }
        }
    }

    override fun onRequestSuccess() {
        mViewModel.allData.observe(this) {
            // Rows from a new page are flagged before they reach the adapter, so they appear in
            // the current edit state.
            if (vm.isEdit.value == true) {
                it.list.forEach { item ->
                    item.isEdit = true
                }
            }
            personalAllAdapter.loadListSuccess(it, mDataBind.refresh)
        }
        vm.isEdit.observe(this) { state ->
            personalAllAdapter.data.forEach { item ->
                item.isEdit = state
            }
            // Every loaded row changes, so the whole list is redrawn rather than single items.
            personalAllAdapter.notifyDataSetChanged()
        }
        mViewModel.delTrendData.observe(this) {
            removeDeleted()
            toast("删除成功")
        }
        mViewModel.delQAData.observe(this) {
            removeDeleted()
            toast("删除成功")
        }
        mViewModel.delArticleData.observe(this) {
            removeDeleted()
            toast("删除成功")
        }
        mViewModel.delCourseData.observe(this) {
            removeDeleted()
            toast("删除成功")
        }
        mViewModel.likeData.observe(this) {
            // The event is posted rather than the row being updated directly, so this fragment's
            // onReceiveMsg and any other subscriber apply the same toggle.
            if ("1" == likeItem?.forward_type) {
                val bean = (GsonConvertUtil.instance!!.strConvertObj(
                    ArticleBean::class.java,
                    likeItem.forwardInfo
                ))
                EventBus.getDefault()
                    .post(LikeEvent(bean.id, 1))
            } else {
                EventBus.getDefault().post(LikeEvent(likeItem.id, 2))
            }
        }
    }

    /**
     * Results are matched to queued items oldest first. For example, with [A, B] queued, the first
     * success removes A wherever it now sits. The lookup uses identity (===), so after a refresh
     * has replaced the list, indexOfFirst gives -1 and nothing is removed.
     */
    private fun removeDeleted() {
        if (delItems.isEmpty()) return
        val item = delItems.removeAt(0)
        delPosition = personalAllAdapter.data.indexOfFirst { d -> d === item }
        if (delPosition >= 0) personalAllAdapter.removeAt(delPosition)
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "/fontpage/allData" -> {
                // Only a list-load error shows the error state through uiStatusManger and ends the
                // refresh.
                personalAllAdapter.loadListError(
                    loadStatus,
                    uiStatusManger,
                    mDataBind.refresh
                )
            }
            "/share/likes" -> {
                toast("点赞失败")
            }
            "/share/del" -> {
                // Dropping the oldest queued item on failure keeps the queue in step with the
                // results still pending.
                if (delItems.isNotEmpty()) delItems.removeAt(0)
                toast("删除失败")
            }
            "/article/del" -> {
                if (delItems.isNotEmpty()) delItems.removeAt(0)
                toast("删除失败")
            }
            "/doctorlesson/delDoctorLesson" -> {
                if (delItems.isNotEmpty()) delItems.removeAt(0)
                toast("删除失败")
            }
        }
    }

    /**
     * Repeats the pull-to-refresh request to reload the first page after an error.
     */
    override fun onLoadRetry() {
        mViewModel.getDataList(vm.authorId, true, true)
    }
}
