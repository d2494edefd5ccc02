/*
 * Lets the user write a post of text plus up to nine pictures and publish it. Picked image paths
 * collect in pics, which the grid adapter shows. The toolbar menu works as the send button: it
 * turns blue once the text field holds non-space text, and it passes the text and the real image
 * paths to the view model's uploadAndSend. The picture picker is started through the view model,
 * and the chosen files come back in onActivityResult. After a successful send the screen shows a
 * toast, asks the home recommendations to refresh over EventBus and closes itself.
 */
package com.allaria.share.business.send.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.allaria.library.common.ext.afterTextChange
import com.allaria.library.common.ext.dismissLoadingExt
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.SpaceItemDecoration
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.event.RefreshRecommendEvent
import com.allaria.share.business.send.adapter.ShareSelectPicAdapter
import com.allaria.share.business.send.viewmodel.SendTrendViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivitySendTrendsBinding
import org.greenrobot.eventbus.EventBus

class SendTrendsActivity : ShareBaseActivity<SendTrendViewModel, ShareActivitySendTrendsBinding>() {
    /**
     * Passed to selectPicAdapter; after changing it the code calls notifyDataSetChanged so the
     * grid shows the change.
     */
    val pics = mutableListOf<String>()

    //发帖图片列表
    val selectPicAdapter by lazy { ShareSelectPicAdapter(pics) }
    /**
     * Looked up lazily from mToolbar, so it is first read in initView, after the toolbar exists.
     */
    val menu by lazy { mToolbar.findViewById<TextView>(com.allaria.library.weight.R.id.toolbarMenu) }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化顶部
        mToolbar.initBack("发布动态") {
            super.onBackPressed()
        }.setMenuTitle("发布")
        menu?.apply {
            setTextColor(Color.parseColor("#A5A5A5"))
            setBackgroundResource(R.drawable.share_bg_send_gray)
            setPadding(11.dp, 3.dp, 11.dp, 3.dp)
            textSize = 14f
            setOnClickListener {
                // Blank text sends nothing, even when pictures have been picked.
                if (!mDataBind.etTrend.text.isBlank()) {
                    // Drops the ADD_PIC marker so only real file paths are uploaded.
                    val path = pics.filter {
                        it != ADD_PIC
                    }
                    mViewModel.uploadAndSend(path as MutableList<String>, mDataBind.etTrend.text.toString())
                }
            }
        }
        //初始化图片列表
        mDataBind.rvPics.apply {
            grid(3)
            addItemDecoration(SpaceItemDecoration(4.dp, 4.dp))
            adapter = selectPicAdapter
        }
        //添加图片
        selectPicAdapter.setOnItemClickListener { _, _, position ->
            if (pics.size < 9 && position == pics.size - 1) {
                mViewModel.addPicture(this, 9 - pics.size)
            }
        }
        //输入框监听
        mDataBind.etTrend.afterTextChange {
            // Uses the same test as the send click, so the button looks active exactly when a tap
            // would send.
            if (!it.isNullOrBlank()) {
                menu.apply {
                    setTextColor(Color.WHITE)
                    setBackgroundResource(R.drawable.share_bg_send_blue)
                }
            } else {
                menu.apply {
                    setTextColor(Color.parseColor("#A5A5A5"))
                    setBackgroundResource(R.drawable.share_bg_send_gray)
                }
            }
        }
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(mDataBind.ivAdd) {
            when (it) {
                mDataBind.ivAdd -> {
                    // At nine or more entries only a toast is shown; otherwise the picker is
                    // limited to the free slots, e.g. 7 entries allow 2 more.
                    if (pics.size >= 9) {
                        "最多9张".toast()
                    } else {
                        mViewModel.addPicture(this, 9 - pics.size)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    // Only results for this request code are handled; cancelled picks and other
                    // codes are ignored.
                    188 -> {
                        val list = PictureSelector.obtainMultipleResult(data)
                        if (list.isEmpty()) return
                        // New paths go in at the front, so earlier picks and any trailing entry
                        // keep their order after them.
                        pics.addAll(0, list.map { item ->
                            item.realPath
                        } as MutableList<String>)
                        selectPicAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onRequestSuccess() {
        // Each value posted to sendData is treated as a successful publish.
        mViewModel.sendData.observe(this, {
            "发布成功".toast()
            dismissLoadingExt()
            //刷新首页推荐
            EventBus.getDefault().post(RefreshRecommendEvent(0))
            this.finish()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only a failed publish request ends the loading state here; errors with other request
        // codes are left alone.
        when (loadStatus.requestCode) {
            "/share/add" -> {
                "发布文章失败".toast()
                dismissLoadingExt()
            }
        }
    }

    /**
     * The loading state is drawn over the picture grid.
     */
    override fun getLoadingView(): View = mDataBind.rvPics

    companion object {
        /**
         * Marker string that is filtered out of pics before upload.
         */
        const val ADD_PIC = "ADD_PIC"//图片占位符
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, SendTrendsActivity::class.java))
        }
    }
}
