/*
 * Screen for composing and publishing a discussion post made of text, up to 9 pictures, up to 4
 * labels and one of two person cards. initView sets up the toolbar, the picture and label grids
 * and the default card, and it requests the label list. onBindViewClick attaches the text watcher
 * and one click dispatcher. onRequestSuccess registers observers for the view-model results, and
 * onActivityResult takes in an added person or picked pictures. The selectLabels and pics lists
 * hold what the user chose and are read when the menu button publishes.
 */
package com.allaria.share.business.send.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.allaria.library.common.ext.afterTextChange
import com.allaria.library.common.ext.dismissLoadingExt
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.showLoadingExt
import com.allaria.library.common.ext.textString
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.SpaceItemDecoration
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.LabelBean
import com.allaria.share.bean.event.RefreshRecommendEvent
import com.allaria.share.business.send.adapter.ShareSelectPicAdapter
import com.allaria.share.business.send.adapter.ShareSelectTagAdapter
import com.allaria.share.business.send.viewmodel.SendQAViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.USER_AGE
import com.allaria.share.common.USER_NAME
import com.allaria.share.common.USER_SEX
import com.allaria.share.databinding.ShareActivitySendQABinding
import org.greenrobot.eventbus.EventBus

class SendQAActivity : ShareBaseActivity<SendQAViewModel, ShareActivitySendQABinding>() {

    /**
     * Toolbar menu text view that acts as the publish button; its colour and background show
     * whether the content has reached 10 characters.
     */
    val menu by lazy {
        mToolbar.findViewById<TextView>(com.allaria.library.weight.R.id.toolbarMenu)
    }

    /**
     * Labels picked by the user. The tag click handler caps this at 4, and only their ids are
     * sent.
     */
    val selectLabels = mutableListOf<LabelBean>()
    /**
     * Local paths of chosen pictures; the add-picture handler keeps this at no more than 9, and
     * new picks are inserted at the front.
     */
    val pics = mutableListOf<String>()

    val selectPicAdapter by lazy {
        ShareSelectPicAdapter(pics)
    }
    val tagAdapter by lazy {
        ShareSelectTagAdapter()
    }

    companion object {
        /**
         * Request code matched in onActivityResult; the EXT_ keys are read from that result's
         * intent.
         */
        const val CODE_ADD_PERSON = 24
        const val EXT_AGE = "ext_age"
        const val EXT_NAME = "ext_name"
        const val EXT_SEX = "ext_sex"

        fun actionStart(context: Context) {
            Intent(context, SendQAActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("发布讨论"){
            super.onBackPressed()
        }.setMenuTitle("发布")

        // Starts with the grey, inactive look because the content field is empty at this point.
        menu?.run {
            setTextColor(Color.parseColor("#A5A5A5"))
            setBackgroundResource(R.drawable.share_bg_send_gray)
            setPadding(11.getDp(),3.getDp(),11.getDp(),3.getDp())
            setTextSize(14f)
        }
        mDataBind.rvPics.apply {
            grid(3)
            addItemDecoration(SpaceItemDecoration(4.getDp(),4.getDp()))
            adapter = selectPicAdapter
        }
        mDataBind.rvTags.apply {
            grid(4)
            divider {
                startVisible = false
                endVisible = false
                setDivider(15, true)
                setOrientation(DividerOrientation.GRID)
            }
            adapter = tagAdapter
        }

        // Toggles a label. An already selected label is deselected and frees a slot. With 4
        // already selected, tapping a fifth only shows a toast and changes nothing. The item is
        // redrawn and the count in tvSelectTag is refreshed in every case.
        tagAdapter.setOnItemClickListener { _, _, position ->
            val bean = tagAdapter.data[position]
            if(bean.select){
                bean.select = false
                if (selectLabels.contains(bean)){
                    selectLabels.remove(bean)
                }
            } else {
                if (selectLabels.size < 4){
                    bean.select = true
                    selectLabels.add(bean)
                } else {
                    toast("最多选择4个标签")
                }
            }
            tagAdapter.notifyItemChanged(position)
            mDataBind.tvSelectTag.text = "选择标签（${selectLabels.size}）"
        }
        // The result arrives through labelsData in onRequestSuccess; a failure is reported under
        // "/label/list" in onRequestError.
        mViewModel.getLabels("2")

        // Card 1 holds the current user and is selected by default; card 2 stays hidden until a
        // person is added.
        mDataBind.personCard1.setData(USER_NAME, USER_SEX, USER_AGE)
        mDataBind.personCard1.setSelectable(true)
        mDataBind.personCard2.gone()
        mDataBind.tvAddCard.visible()

        // The initial hint asks for 10 characters, which matches the empty content field.
        mDataBind.tvHintNum.text = Html.fromHtml("还需要描述<font color='#FF3000'>10</font>个字")
    }

    override fun onRequestSuccess() {
        // On a successful publish, the loading dialog closes, RefreshRecommendEvent(0) is posted
        // and the screen finishes.
        mViewModel.sendData.observe(this) {
            toast("发布成功")
            dismissLoadingExt()
            EventBus.getDefault().post(RefreshRecommendEvent(0))
            finish()
        }
        mViewModel.labelsData.observe(this){
            tagAdapter.setNewInstance(it.list.toMutableList())
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when(loadStatus.requestCode){
            "/userquestion/add" -> {
                toast("发布失败")
                dismissLoadingExt()
            }
            "/label/list" -> toast("获取标签失败")
        }
    }

    override fun onBindViewClick() {
        // Uses a 10-character threshold. For example, 7 characters turn the menu grey and show
        // 10-7 = 3 in red. At 10 or more the menu turns blue and the hint becomes INVISIBLE, which
        // keeps its layout space.
        mDataBind.etContent.afterTextChange {
            menu.run {
                setTextColor(Color.parseColor(if (it.length >= 10) "#FFFFFF" else "#A5A5A5"))
                setBackgroundResource(if (it.length >= 10) R.drawable.share_bg_send_blue else R.drawable.share_bg_send_gray)
            }
            if (it.length >= 10){
                mDataBind.tvHintNum.text = "还需要描述0个字"
                mDataBind.tvHintNum.visibility = View.INVISIBLE
            } else {
                val text =  "还需要描述<font color='#FF3000'>${10-it.length}</font>个字"
                mDataBind.tvHintNum.text = Html.fromHtml(text)
                mDataBind.tvHintNum.visibility = View.VISIBLE
            }
        }

        // One no-repeat click handler serves all five views and branches on the identity of the
        // clicked view.
        arrayOf(mDataBind.ivAddPic, mDataBind.personCard2,mDataBind.personCard1, menu, mDataBind.tvAddCard).setOnclickNoRepeat{
            when(it){
                menu -> {
                    val tagList = mutableListOf<String>()
                    selectLabels.forEach { label ->
                        tagList.add(label.id)
                    }
                    // The length is checked again here because the menu stays clickable even while
                    // it looks grey.
                    if (mDataBind.etContent.text.length < 10){
                        toast("描述最少10个字")
                    } else {
                        // Each selected card triggers its own uploadAndSend call with that card's
                        // name, age and sex, along with the shared text, label ids and pictures.
                        // The card handlers below make selection exclusive.
                        if (mDataBind.personCard1.select){
                            mViewModel.uploadAndSend(mDataBind.personCard1.userName, tagList,
                                mDataBind.personCard1.userAge.toInt(), mDataBind.personCard1.userSex,
                                mDataBind.etContent.textString(), pics)
                            showLoadingExt("")
                        }
                        if (mDataBind.personCard2.select){
                            mViewModel.uploadAndSend(mDataBind.personCard2.userName, tagList,
                                mDataBind.personCard2.userAge.toInt(), mDataBind.personCard2.userSex,
                                mDataBind.etContent.textString(), pics)
                            showLoadingExt("")
                        }
                    }
                }
                mDataBind.ivAddPic -> {
                    // The picker is asked only for the remaining slots; for example, with 6
                    // pictures it may return at most 3.
                    if (pics.size >= 9){
                        toast("最多9张")
                    } else {
                        mViewModel.addPicture(this, 9-pics.size)
                    }
                }
                mDataBind.personCard1 -> {
                    mDataBind.personCard1.setSelectable(true)
                    mDataBind.personCard2.setSelectable(false)
                }
                mDataBind.personCard2 -> {
                    mDataBind.personCard1.setSelectable(false)
                    mDataBind.personCard2.setSelectable(true)
                }
                // The result is handled in onActivityResult under CODE_ADD_PERSON.
                mDataBind.tvAddCard -> AddPersonInfoActivity.actionStartForResult(this, CODE_ADD_PERSON)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An added person is shown on card 2 and selected, and the add button is hidden, so at
        // most one extra card exists.
        if (requestCode == CODE_ADD_PERSON && resultCode == Activity.RESULT_OK && data != null){
            val name = data.getStringExtra(EXT_NAME)
            val sex = data.getStringExtra(EXT_SEX)
            val age = data.getStringExtra(EXT_AGE)
            mDataBind.personCard2.visible()
            mDataBind.tvAddCard.gone()
            mDataBind.personCard2.setData(name, sex, age)
            mDataBind.personCard2.setSelectable(true)
            mDataBind.personCard1.setSelectable(false)
        }

        // result of the picture selector started by addPicture
        if (requestCode == 188){
            // Collects realPath from each picked item. An empty result returns early without
            // touching pics, and the picked items are prepended before the adapter is refreshed.
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.isEmpty()) return
            val list = mutableListOf<String>()
            selectList.forEach { localMedia ->
                list.add(localMedia.realPath)
            }
            pics.addAll(0, list)
            selectPicAdapter.notifyDataSetChanged()
        }
    }

}
