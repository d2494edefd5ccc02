/*
 * Runs the home screen: header buttons open the send, message-centre, search and personal pages,
 * and a four-tab pager holds the recommend, follow, live and discussion pages. User info is
 * requested when the view is set up and again on each resume, along with the message count. Its
 * observer writes the result into the shared USER_* top-level values and reloads the avatar. The
 * count observer sums five counters to show or hide the badge. An EventBus IconEvent replaces the
 * avatar on the main thread, and a page listener keeps the selected tab title large and bold.
 */
package com.allaria.share.business.home.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.valroza.utils.db.DBManager
import com.allaria.share.R
import com.allaria.share.bean.event.IconEvent
import com.allaria.share.business.home.adapter.MyPagerAdapter
import com.allaria.share.business.msg.ui.MsgCenterActivity
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.business.personal.viewmodel.PersonaPublicViewModel
import com.allaria.share.business.search.PatientSearchActivity
import com.allaria.share.business.send.ui.ShareSendActivity
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.USER_AGE
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ICON
import com.allaria.share.common.USER_ID
import com.allaria.share.common.USER_SEX
import com.allaria.share.databinding.ShareHomeFragment1Binding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareHomeFragment : ShareBaseFragment<PersonaPublicViewModel, ShareHomeFragment1Binding>() {

    companion object {
        fun creatInstace(): ShareHomeFragment {
            return ShareHomeFragment()
        }

        /**
         * Tab order must match the fragment list in linkTabViewPager, because title i labels pager
         * page i.
         */
        val titles = arrayOf("推荐", "关注", "直播", "讨论区")
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Uses whatever USER_ID and USER_CURRENT hold at setup, before any response has refreshed
        // them.
        mViewModel.getUserInfo(USER_ID, USER_CURRENT);
        mDataBind.ivRelease.setOnClickListener {
            ShareSendActivity.actionStart(context)
        }
        mDataBind.ivMsg.setOnClickListener {
            MsgCenterActivity.actionStart(context)
        }
        mDataBind.ivSearch.setOnClickListener {
            if (USER_CURRENT == 1) {
                PatientSearchActivity.actionStart(mActivity)
            } else {
                PatientSearchActivity.actionStart(mActivity)
            }
        }
        mDataBind.ivAvanta.setOnClickListener {
            // Opens the personal page with the current shared USER_ID and USER_CURRENT values.
            PersenalHomeActivity.actionStart(context, USER_ID, USER_CURRENT)
        }
        linkTabViewPager()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIconUpdate(iconEvent: IconEvent) {
        Glide.with(this)
            .load(iconEvent.url)
            .error(R.drawable.share_ic_default_avantan)
            .into(mDataBind.ivAvanta)
    }

    fun linkTabViewPager() {
        // Shows the cached USER_ICON straight away, with the default avatar drawable if loading
        // fails.
        Glide.with(this)
            .load(USER_ICON)
            .error(R.drawable.share_ic_default_avantan)
            .into(mDataBind.ivAvanta)

        var mFragment = arrayListOf<Fragment>()
        // The creatInstance arguments are 0, 1, 1 and 3 for pages 0 to 3.
        mFragment.add(ShareRecommendFragment.creatInstance(0))
        mFragment.add(ShareRecommendFragment.creatInstance(1))
        mFragment.add(ShareLiveFragment.creatInstance(1))
        mFragment.add(ShareQaFragment.creatInstance(3))
        var adapter = MyPagerAdapter(childFragmentManager, titles, mFragment)
        mDataBind.viewpager2.adapter = adapter
        mDataBind.tablayout.setViewPager(mDataBind.viewpager2, titles)

        // Tab 0 is styled by hand here because the page listener is only attached afterwards, so
        // it never sees this first selection.
        mDataBind.tablayout.currentTab = 0
        mDataBind.viewpager2.currentItem = 0
        var textView = mDataBind.tablayout.getTitleView(0);
        textView.textSize = 21F
        textView.typeface = Typeface.DEFAULT_BOLD;

        mDataBind.viewpager2.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Restyles every title on each selection: picking page 2 makes title 2 21sp bold
                // and titles 0, 1 and 3 16sp regular.
                for (i in titles.indices) {
                    var textView = mDataBind.tablayout.getTitleView(i);
                    if (position == i) {
                        textView.textSize = 21F
                        textView.typeface = Typeface.DEFAULT_BOLD;
                    } else {
                        textView.textSize = 16F
                        textView.typeface = Typeface.DEFAULT;
                    }
                }

            }
        })
    }


    override fun onResume() {
        super.onResume()
        // Refetches the badge count on every resume, so counts changed on other screens show when
        // the user returns.
        mViewModel.getMsgCount()
        val userInfo = DBManager.getInstance().userInfo
        val id = userInfo.userId

        // Requests user info for the id stored in DBManager, always passing 1 as the second
        // argument whatever USER_CURRENT holds.
        mViewModel.getUserInfo(id, 1)
    }


    override fun onRequestSuccess() {
        super.onRequestSuccess()
        mViewModel.userInfoData.observe(this, Observer {
            // Overwrites the shared top-level user values that the avatar click and the setup
            // request also read, and stores age as a string.
            USER_ID = it.id
            USER_SEX = it.sex
            USER_ICON = it.icon
            USER_AGE = it.age.toString()

            Glide.with(this)
                .load(USER_ICON)
                .error(R.drawable.share_ic_default_avantan)
                .into(mDataBind.ivAvanta)
        })
        mViewModel.countData.observe(this, Observer { countData ->
            var count = 0
            if (countData != null) {
                // Sums comment, article, answer, follow and like counts; for example 2 comments
                // and 3 likes give 5, which shows the badge, while a null result leaves 0 and
                // hides it.
                count = countData.comment_num + countData.article_num + countData.answer_num + countData.follow_num + countData.likes_num
            }
            mDataBind.tvNum.visibility = if (count > 0) View.VISIBLE else View.GONE
        })
    }
}
