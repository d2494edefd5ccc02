/*
 * Shows one of three explanation screens, chosen by the integer extra is_mine. Value 0 shows two
 * clickable rows that relaunch this same activity with is_mine set to 1 or 2. Value 1 shows a
 * remote image sized to the screen width, and value 2 shows only the text view.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.valroza.utils.ScreenUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.transplant.databinding.ActivityConsultantIndexBinding
import com.allaria.transplant.ui.viewmodel.TestViewModel

class HealthConsultantIndexActivity : BaseDbActivity<TestViewModel, ActivityConsultantIndexBinding>() {
    /**
     * This is read lazily on first use in initView. The !! throws if the intent carries no extras,
     * and getInt returns 0 when the key is absent, which selects the mode-0 screen.
     */
    private val  ismine : Int by lazy { intent.extras!!.getInt("is_mine")}
     val url :String = "https://assets.example/WEB/intro_mineNEW.png"
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("") { finish() }
        // Any value other than 0, 1 or 2 matches no branch, leaving the toolbar title empty and
        // the visibilities as the layout defines them.
        when (ismine) {
            0 -> {
                //健康顾问-说明
               mToolbar.setCenterTitle("说明")
                mDataBind.tvDesc.visibility = View.GONE
                mDataBind.ivDesc.visibility = View.GONE
                mDataBind.rlJk.visibility  = View.VISIBLE
                mDataBind.rlPt.visibility  = View.VISIBLE

                // Each row starts a new instance of this activity rather than switching mode in
                // place.
                mDataBind.rlPt.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putInt("is_mine", 2)
                    toStartActivity(HealthConsultantIndexActivity::class.java,bundle)
                }

                mDataBind.rlJk.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putInt("is_mine", 1)
                    toStartActivity(HealthConsultantIndexActivity::class.java,bundle)
                }

            }
            1-> {
                //健康顾问
                mToolbar.setCenterTitle("健康顾问")
                mDataBind.tvDesc.visibility = View.GONE
                mDataBind.ivDesc.visibility = View.VISIBLE
                mDataBind.rlJk.visibility  = View.GONE
                mDataBind.rlPt.visibility  = View.GONE
                // Glide loads the image asynchronously into ivDesc, so the size set below is
                // applied without waiting for the image.
                Glide.with(mDataBind.ivDesc).load(url).into(mDataBind.ivDesc)

                // The view is set to the full screen width, with its height in a fixed 1201:375
                // ratio to that width. For example, a 1080 px wide screen gives 1080 * 1201 /
                // 375.0 = 3458.88, truncated to 3458 px.
                val    layoutParams = mDataBind.ivDesc.layoutParams;
                layoutParams.width = ScreenUtils.getScreenWidth(this@HealthConsultantIndexActivity);
                layoutParams.height = (ScreenUtils.getScreenWidth(this@HealthConsultantIndexActivity) * 1201 / 375.0 ).toInt()
                mDataBind.ivDesc.layoutParams = layoutParams;
            }
            2-> {
                //找专家-说明
                mToolbar.setCenterTitle("找专家")
                mDataBind.tvDesc.visibility = View.VISIBLE
                mDataBind.ivDesc.visibility = View.GONE
                mDataBind.rlJk.visibility  = View.GONE
                mDataBind.rlPt.visibility  = View.GONE
            }
        }
    }
}
