/*
 * Shows one author's trend posts in a paged list with pull-to-refresh, load-more, delete, like and
 * open-comments actions. Requests go through the fragment's own view model, while the author id
 * and the edit flag come from a PersonalHomeViewModel scoped to the activity. The first onResume
 * starts an auto-refresh, and results come back through LiveData observers registered in
 * onRequestSuccess. Delete and like save their target (delPosition, likeTrend) before the request
 * so the observers know which row to change; a like result is posted as a LikeEvent and applied to
 * the list in onReceiveMsg.
 */
package com.allaria.share.business.personal.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.SimpleItemAnimator
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.TrendBean
import com.allaria.share.bean.event.LikeEvent
import com.allaria.share.business.personal.adapter.PersonalTrendAdapter
import com.allaria.share.business.personal.viewmodel.PersonalHomeTrendViewModel
import com.allaria.share.business.personal.viewmodel.PersonalHomeViewModel
import com.allaria.share.business.trends.TrendInfoActivity
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.ShareBottomSheetDialog
import com.allaria.share.databinding.SharePersonalTrendFragmentBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalTrendFragment : ShareBaseFragment<PersonalHomeTrendViewModel, SharePersonalTrendFragmentBinding>(){

    /**
     * Read with an untyped get, so the value is Any? and is null when no arguments were set.
     */
    val position by lazy { arguments?.get(EXT_POSITION) }
    /**
     * Makes onResume auto-refresh only once, not every time the fragment comes back.
     */
    var isFirstLoad = true

    companion object {
        const val EXT_POSITION = "position"
        fun creatInstance(position:Int): PersonalTrendFragment {
            val mBundle = Bundle()
            mBundle.putInt(EXT_POSITION, position)
            val fragment = PersonalTrendFragment()
            fragment.arguments = mBundle
            return fragment
        }
    }

    val persenalAdapter:PersonalTrendAdapter by lazy {
        PersonalTrendAdapter()
    }

    /**
     * Scoped to the activity, so authorId and isEdit are shared with whatever else in that
     * activity uses this view model.
     */
    val vm by lazy {
        ViewModelProvider(mActivity as ViewModelStoreOwner).get(PersonalHomeViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.refresh.refresh {
            // Pull-to-refresh and onLoadRetry send the same request, with the arguments true,
            // true.
            mViewModel.getTrendsList(vm.authorId,true,true)
        }
        .loadMore {
            // Load-more sends the same request with false in place of the first true.
            mViewModel.getTrendsList(vm.authorId,false)
        }

        mDataBind.rvList.run {
            vertical()
            divider {
                orientation = DividerOrientation.VERTICAL
                setDivider(4.dp,false)
                color = Color.parseColor("#F2F3F4")
            }
            adapter = persenalAdapter
        }

        // This lambda's position is the clicked row and hides the fragment's position property.
        persenalAdapter.setOnItemChildClickListener { _, view, position ->
            val iItem = persenalAdapter.getItem(position)
            when(view.id){
                R.id.iv_trend_delete ->{
                    showDelDialog(position)
                }
                R.id.tv_trend_supprot -> {
                    mViewModel.likeTrend(iItem.id)
                    // Saved so the likeData observer can post an event for this item once the
                    // request succeeds.
                    likeTrend = iItem
                }
                //跳转到评论
                R.id.tv_trend_comment -> TrendInfoActivity.actionStart(mDataBind.rvList.context,iItem.id,true)
            }
        }
        (mDataBind.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun showDelDialog(position:Int) {
        val dialog = ShareBottomSheetDialog(mActivity)

        dialog.setContentView(R.layout.share_dialog_bottom_del)

        // 取消
        dialog.findViewById<TextView>(R.id.tv_cancle)?.setOnClickListener {
            dialog.dismiss()
        }
        // 删除
        dialog.findViewById<TextView>(R.id.tv_del)?.setOnClickListener {
            dialog.dismiss()
            // The id is read when the user confirms, using the row index captured when the dialog
            // opened.
            val trendId = persenalAdapter.data.get(position).id
            mViewModel.delTrend(trendId)
            // The delTrendData observer removes the row at this index.
            delPosition = position
        }
        dialog.show()
    }
    /**
     * Stays -1 until a delete is confirmed.
     */
    var delPosition = -1
    override fun onResume() {
        super.onResume()
        //请求网络
        if (isFirstLoad){
            mDataBind.refresh.autoRefresh()
            isFirstLoad = false
        }
    }

    var likeTrend:TrendBean = TrendBean()

    /**
     * Flips the like state of the first row whose id matches. For example, isLike 0 with likesNum
     * 5 becomes 1 and 6, and any other isLike value becomes 0 with likesNum decremented. The
     * event's second value is not read here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: LikeEvent){
        val repeatLayout = persenalAdapter.data
        for (bean in repeatLayout) {
            if (event.id == bean?.id) {
                requireNotNull(bean)
                if (bean.isLike == 0){
                    bean.isLike = 1
                    bean.likesNum++
                }else{
                    bean.isLike = 0
                    bean.likesNum--
                }
                persenalAdapter.notifyItemChanged(persenalAdapter.getItemPosition(bean))
                break
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRequestSuccess() {
        mViewModel.trendData.observe(this, {
            // Pages loaded while edit mode is on get the edit flag before display, so they match
            // the rows already shown.
            if (vm.isEdit.value == true){
                it.list.forEach {  bean->
                    bean.isEdit = true
                }
            }
            persenalAdapter.loadListSuccess(it,mDataBind.refresh)
        })

        // Switching edit mode sets the flag on every loaded row and redraws the whole list.
        vm.isEdit.observe(this, {
            val isEdit = it as Boolean
            persenalAdapter.data.forEach {it?.isEdit = isEdit }
            persenalAdapter.notifyDataSetChanged()
        })

        mViewModel.delTrendData.observe(this, {
            //刷线局部
            persenalAdapter.removeAt(delPosition)
            "删除成功".toast()
        })

        mViewModel.likeData.observe(this,{
            // Sends the liked id, so this fragment's own subscriber updates the count and like
            // state.
            EventBus.getDefault().post(LikeEvent(likeTrend.id,2))
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors are told apart by request path. List errors go to the adapter's list error
        // handling, while failed deletes and likes only show a toast.
        when(loadStatus.requestCode){
            "/share/list" -> persenalAdapter.loadListError(loadStatus,uiStatusManger,mDataBind.refresh)
            "/share/del" -> "删除失败".toast()
            "/share/likes" -> "点赞失败".toast()
        }
    }

    override fun onRequestEmpty(loadStatus: LoadStatusEntity) {
        super.onRequestEmpty(loadStatus)
    }

    override fun onLoadRetry() {
        mViewModel.getTrendsList(vm.authorId,true,true)
    }
}
