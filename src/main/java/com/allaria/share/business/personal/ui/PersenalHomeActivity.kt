/*
 * Shows a user's profile page. It requests the user's info on start, fills the header and the
 * bottom action button from the result, then builds tabs whose count and pages depend on the user
 * type. On the current user's own profile, an edit toggle kept in PersonalHomeViewModel.isEdit
 * swaps the signature between a text view and an edit box, and saves it when edit mode ends. On
 * other profiles it offers follow, delete-friend, chat and friend-request actions through
 * mViewModel. Results arrive through LiveData observed in onRequestSuccess, and failures are
 * reported by request path in onRequestError.
 */
package com.allaria.share.business.personal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.valroza.utils.dialog.DeleteDialog
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.hideOffKeyboard
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.visible
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.PersonalUserInfo
import com.allaria.share.business.home.ui.ShareQaFragment
import com.allaria.share.business.personal.viewmodel.PersonaPublicViewModel
import com.allaria.share.business.personal.viewmodel.PersonalHomeViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.ShareBottomSheetDialog
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ID
import com.allaria.share.common.USER_NAME
import com.allaria.share.common.showToastTip
import com.allaria.share.databinding.ShareActivityPersenalHomeBinding
import kotlin.properties.Delegates

/**
 * Expects the EXT_USER_ID and EXT_USER_TYPE extras, which actionStart sets.
 */
class PersenalHomeActivity :
    ShareBaseActivity<PersonaPublicViewModel, ShareActivityPersenalHomeBinding>() {

    /**
     * Last loaded profile; showAddFriendDialog reads its id and user_type, and sends no request
     * while it is null.
     */
    var user: PersonalUserInfo? = null
    /**
     * Counts isEdit emissions so the first one, fired by the initial postValue(false), only loads
     * the editor and does not save the signature.
     */
    var i = 0
    /**
     * Lazy, so the adapter is built on first use in linkTabViewPager, after titles and
     * currentUserType have been set.
     */
    val vpAdapter by lazy { ViewPagerAdapter(this) }
    /**
     * Holds one empty title until the profile loads; getItemCount and the tab mediator both read
     * this array.
     */
    var titles = arrayOf("")
    /**
     * Compares the shared USER_ID with the id from the launching intent; if the extra is missing,
     * userId is null and the profile is treated as someone else's.
     */
    val isMine by lazy { USER_ID == userId }
    val userId by lazy { intent.getStringExtra(EXT_USER_ID) }
    /**
     * Falls back to 0 when the intent carries no type extra.
     */
    val userType by lazy { intent.getIntExtra(EXT_USER_TYPE, 0) }
    /**
     * A second view model, separate from mViewModel, which holds the edit-mode flag and authorId.
     */
    val vm: PersonalHomeViewModel by lazy { ViewModelProvider(this).get(PersonalHomeViewModel::class.java) }
    /**
     * Last signature known to be saved; the signatureData observer compares the edit box against
     * it to decide whether to show the success toast.
     */
    var sign = ""
    /**
     * Copied from the loaded profile before linkTabViewPager; createFragment reads it to pick the
     * fourth page.
     */
    var currentUserType = USER_CURRENT
    /**
     * Each assignment redraws the follow icon, so it must not be set before the data binding
     * exists; onRequestSuccess and the followData observer are its only writers.
     */
    var isFollow:Boolean by Delegates.observable(false) { property, oldValue, newValue ->
        if (newValue) {
            mDataBind.ivCollect.setImageResource(R.drawable.home_wz_icon_sc_yxz)
            mDataBind.ivCollect.colorFilter = null
        } else {
            mDataBind.ivCollect.setImageResource(R.drawable.home_wz_icon_sc_wxz)
            mDataBind.ivCollect.setColorFilter(-1)
        }
    }

    /**
     * Keys for the bundle passed to the chat screen in onRequestSuccess.
     */
    val MESSAGE_ID = "MESSAGE_ID"
    val MESSAGE_NAME = "MESSAGE_NAME"
    val MY_ID = "MY_ID"
    val USER_TYPE = "user_type"


    override fun initView(savedInstanceState: Bundle?) {
        // The request is sent first; its result is handled by the observers registered in
        // onRequestSuccess.
        mViewModel.getUserInfo(userId, userType);
        mToolbar.gone();
        ImmersionBar.with(this)
                .titleBar(null)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.colorWhite)
                .navigationBarDarkIcon(true)
                .init()
        if (isMine) {
            mDataBind.ivCollect.gone()
            mDataBind.ivForward.gone()
            mDataBind.tvEdit.visible()
            mDataBind.tvBottom.gone()
            // postValue delivers asynchronously, so the observer below receives this false with i
            // at 0 and takes the load-into-editor branch.
            vm.isEdit.postValue(false)
            vm.isEdit.observe(this, Observer {
                mDataBind.tvEdit.text = if (it) "完成" else "编辑"
                mDataBind.tvDes.visibility = if (it) View.INVISIBLE else View.VISIBLE
                mDataBind.etDes.visibility = if (it) View.VISIBLE else View.INVISIBLE
                val des = mDataBind.etDes.text.toString()
                // Saves only when edit mode ends after the first emission. Entering edit mode, or
                // the initial emission, copies the displayed text into the editor and puts the
                // cursor at its end.
                if (!it && i > 0) {
                    // The displayed text carries the three-character "简介：" prefix. It is stripped
                    // before saving, and added back when the user typed the text without it.
                    if (des.startsWith("简介：")) {
                        mViewModel.updateSignature(des.subSequence(3, des.length).toString())
                        mDataBind.tvDes.text = des
                    } else {
                        mViewModel.updateSignature(des)
                        mDataBind.tvDes.text = "简介：$des"
                    }

                } else {
                    mDataBind.etDes.setText(mDataBind.tvDes.text.toString())
                    mDataBind.etDes.requestFocus()
                    mDataBind.etDes.setSelection(mDataBind.etDes.length())
                }
                i += 1

            })

            //设置编辑框提示末尾图标
            val ss = SpannableString("请在此填写您的简介哦")
            val drawable = ContextCompat.getDrawable(this, R.drawable.share_grzt_icon_bj)
            // Shifts the icon 10 pixels right of its own left edge, so a gap shows before it.
            drawable?.setBounds(10, 0, drawable.intrinsicWidth + 10, drawable.intrinsicHeight)
            val imageSpan = ImageSpan(drawable!!, 2)
            // The span covers only the last character of the hint, so the icon is drawn in place
            // of that character.
            ss.setSpan(imageSpan, ss.length - 1, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            mDataBind.etDes.hint = ss
            mDataBind.tvEdit.setOnClickListener {
                // A click while the value is still unset, before the first post arrives, does
                // nothing.
                when (vm.isEdit.value) {
                    true -> {
                        // The keyboard is hidden before the flag flips to false, which triggers
                        // the save in the observer.
                        this.hideOffKeyboard()
                        vm.setEdit(false)

                    }

                    false -> {
                        vm.setEdit(true)
                    }
                    null -> {}
                }

            }

        } else {
            mDataBind.ivCollect.visible()
            mDataBind.tvEdit.gone()
            mDataBind.ivCollect.setOnClickListener {
                // The result arrives on followData, whose observer flips isFollow.
                mViewModel.followUser(userId)
            }
            mDataBind.ivForward.setOnClickListener {
                showDeleteFriendsDialog()
            }



        }
        mDataBind.ivBack.setOnClickListener { finish() }



    }

    /**
     * The delete request is sent only when the dialog's callback passes 0; any other value leaves
     * the friend in place.
     */
    private fun showDeleteFriendsDialog() {
        DeleteDialog(this).apply {
            show()
            setTitleContent("确定删除此好友吗？")
            setDeleteBtnText("删除")
            setClickSureListener { i ->
                if (i == 0){
                    mViewModel.deleteFriends(userId)
                }

            }
        }
    }

    override fun onRequestSuccess() {
        // Every other observer is registered inside this one, so they start listening only once
        // user info has been observed.
        mViewModel.userInfoData.observe(this, Observer {
            if (it != null) {
                user = it
                currentUserType = it.user_type
                // isFollow is set here so its delegate redraws the icon for the loaded state.
                isFollow = it.is_follow == 1 //1已关注
                vm.authorId = userId
                sign = it.signature
                Glide.with(this).load(it.icon).error(R.drawable.share_ic_default_avantan).into(mDataBind.ivAvanta)
                mDataBind.tvFansNum.text = it.follow_num.toString()
                mDataBind.tvContentNum.text = it.contents_num.toString()
                mDataBind.tvName.text = if (it.user_type == 1) it.real_name else it.nick
                if (isMine) {
                    mDataBind.tvBottom.gone()
                } else {
                    mDataBind.tvBottom.visible()
                    // For these relation values the bottom button opens chat. Otherwise it offers
                    // a friend request, or is hidden when the profile's type is not 1.
                    if (it.is_friend == 30 || it.is_friend == 1) {

                        //设置转发按钮显示隐藏
                        if (it.user_type == 1) {
                            mDataBind.ivForward.visible()
                        } else if (it.user_type == 2) {
                            // For type 2, the forward button is shown only when consultant is
                            // false. Other types leave it as initView set it.
                            if (!it.consultant) {
                                mDataBind.ivForward.visible()
                            } else {
                                mDataBind.ivForward.gone()
                            }
                        }
                        mDataBind.tvBottom.text = if (currentUserType == 1) "立即交流" else "发消息"
                        mDataBind.tvBottom.setOnClickListener { _ ->
                            val intent = Intent()
                            // Launched by class name inside this app's package. If no such
                            // activity is declared, startActivity throws
                            // ActivityNotFoundException.
                            intent.setClassName(packageName, "com.valroza.doctorv3.activity.ChatActivity")
                            val bundle = Bundle()
                            bundle.putString(MESSAGE_ID, userId)
                            bundle.putString(MESSAGE_NAME, it.real_name)
                            bundle.putString(MY_ID, UserController.getInstance()?.user_id())
                            bundle.putString("intentType", it.user_type.toString())
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    } else {

                        //设置转发按钮显示隐藏
                        mDataBind.ivForward.gone()
                        if (it.user_type != 1) {
                            mDataBind.tvBottom.gone()
                        } else {
                            // A non-empty health_consultant other than "1" hides both follow and
                            // the bottom button, so no friend request can be sent.
                            if (!TextUtils.isEmpty(it.health_consultant) && "1" != it.health_consultant) {
                                mDataBind.ivCollect.gone()
                                mDataBind.tvBottom.gone()
                            } else {
                                mDataBind.tvBottom.text = "申请加为好友"
                                mDataBind.tvBottom.setOnClickListener {
                                    showAddFriendDialog()
                                }
                            }
                        }
                    }


                }

                // Type 1 profiles get five tabs, including a course tab and a tap-to-open info
                // dialog. Other profiles get four tabs and show sex and age instead.
                if (it.user_type == 1) {
                    titles = arrayOf("全部", "动态", "文章", "课程", "讨论区")
                    mDataBind.tvLevle.visible()
                    mDataBind.ivMore.visible()
                    mDataBind.tvInfo.setOnClickListener { _ ->
                        showDoctorInfoDialog(it)
                    }
                    mDataBind.tvLevle.text = it.position
                    mDataBind.tvInfo.text = "${it.officed} ${it.hospital}"
                    mDataBind.tvDes.text = if (!TextUtils.isEmpty(it.signature)) "简介：${it.signature}" else ""

                } else {
                    titles = arrayOf("全部", "动态", "文章", "讨论区")
                    mDataBind.tvLevle.gone()
                    mDataBind.ivMore.gone()
                    mDataBind.tvInfo.text = "${it.sex} ${it.age}岁"
                    mDataBind.tvDes.text = if (!TextUtils.isEmpty(it.signature)) "简介：${it.signature}" else ""
                }

                linkTabViewPager()
            }
            mViewModel.signatureData.observe(this, Observer {
                // Toasts only when the edit box differs from the last saved signature, then
                // records the new value so a repeated emission stays silent.
                if (sign != mDataBind.etDes.text.toString()) {
                    sign = mDataBind.etDes.text.toString()
                    toast("签名更新成功")
                }
            })

            mViewModel.addstauts.observe(this, Observer {
                showToastTip(R.drawable.pop_prompt_success, "您已申请待同意")
            })
            // After a delete succeeds the profile is closed.
            mViewModel.delete_stauts.observe(this, Observer {
                showToastTip(R.drawable.pop_prompt_success, "已删除该好友")
                finish()
            })

            // Flips the local follow state whatever the response holds, so each successful call
            // toggles the icon and picks the matching toast.
            mViewModel.followData.observe(this, Observer {
                if (isFollow) {
                    isFollow = false
                    toast("已取消关注")
                } else {
                    isFollow = true
                    toast("关注成功")
                }
            })

        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Request codes not listed here fail without any message.
        when(loadStatus.requestCode){
            "/fontpage/editSignature" -> toast("签名更新失败")
            "user/deleRelation" -> toast(loadStatus.errorMessage)
            "/fontpage/userInfo" -> toast("获取用户数据失败")

        }
    }

    fun linkTabViewPager() {
        // Resets to the first page before the adapter is attached.
        mDataBind.viewpager2.currentItem = 0 //先指定页
        mDataBind.viewpager2.adapter = vpAdapter
        // Keeps one page on each side of the current one alive.
        mDataBind.viewpager2.offscreenPageLimit = 1 //设置左右ViewPager缓存数量
        //关联
        TabLayoutMediator(mDataBind.tablayout, mDataBind.viewpager2) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
        }.attach()
    }

    internal fun showAddFriendDialog() {
        val dialog = MaterialDialog(this).apply {
            customView(
                    R.layout.share_dialog_add_friend,
                    noVerticalPadding = true,
                    horizontalPadding = false,
                    dialogWrapContent = true
            )
        }
        val et = dialog.getCustomView().findViewById<EditText>(R.id.et_content)
        val tvCancel = dialog.getCustomView().findViewById<TextView>(R.id.tv_cancle)
        val tvConfirm = dialog.getCustomView().findViewById<TextView>(R.id.tv_confirm)
        // Prefills a greeting built from the displayed name and USER_NAME, which the user may
        // edit.
        et.setText("${mDataBind.tvName.text}您好，我是" + USER_NAME + "，申请添加您为我的好友…")
        tvCancel.setOnClickListener { dialog.dismiss() }
        tvConfirm.setOnClickListener {
            // An empty reason shows a toast and keeps the dialog open.
            if (et.text.isNullOrEmpty()) {
                showToast("请输入申请理由")
                return@setOnClickListener
            }
            dialog.dismiss()
            user?.let {
                mViewModel.addFriends(it.id, it.user_type.toString(), et.text.toString())
            }
        }
        dialog.show()

    }

    internal fun showDoctorInfoDialog(userInfo: PersonalUserInfo) {
        val dialog = ShareBottomSheetDialog(this)
        dialog.setContentView(R.layout.share_dialog_doctor_info)
        dialog.findViewById<TextView>(R.id.tv_name)?.text = userInfo.real_name
        // The lookups are null-safe, so a view missing from the layout is skipped. The avatar
        // lookup below is forced with !! and throws if absent.
        dialog.findViewById<TextView>(R.id.tv_info)?.text = "${userInfo.officed} I ${userInfo.position} I ${userInfo.teaching_position}"
        dialog.findViewById<TextView>(R.id.tv_workstation)?.text = userInfo.hospital.toString()
        dialog.findViewById<TextView>(R.id.tv_shanchang)?.text = userInfo.synopsis
        dialog.findViewById<TextView>(R.id.tv_des)?.text = userInfo.signature
        Glide.with(this).load(userInfo.icon).into(dialog.findViewById<View>(R.id.iv_avanta)!! as ImageView)
        dialog.show()
    }


    /**
     * Page count follows titles. With five titles (type 1), positions 0 to 4 map to all, trend,
     * article, course and Q&A. With four titles, position 3 becomes Q&A instead of course.
     */
    inner class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return titles.size
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    PersonalAllFragment.creatInstance(0)
                }
                1 -> PersonalTrendFragment.creatInstance(1)
                2 -> PersonalArticleFragment.creatInstance(2)
                3 -> {
                    if (currentUserType == 1) {
                        PersonalCourseFragment.creatInstance(3)
                    } else {
                        PersonalQaFragment.creatInstance(3)
                    }
                }
                // The fifth page passes 5, not its position, to creatInstance.
                4 -> PersonalQaFragment.creatInstance(5)
                else -> ShareQaFragment.creatInstance(6)
            }
        }

    }

    companion object {
        const val EXT_IS_MINE = "ext_is_mine"
        const val EXT_USER_ID = "ext_user_id"
        const val EXT_USER_TYPE = "ext_user_type"

        /**
         * A null context builds the intent but starts nothing.
         */
        fun actionStart(context: Context?, userId: String, userType: Int) {
            val intent: Intent = Intent(context, PersenalHomeActivity::class.java).apply {
                putExtra(PersenalHomeActivity.EXT_USER_ID, userId)
                putExtra(PersenalHomeActivity.EXT_USER_TYPE, userType)
            }
            context?.apply {
                startActivity(intent)
            }
        }
    }


}
