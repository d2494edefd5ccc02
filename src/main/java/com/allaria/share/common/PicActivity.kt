/*
 * Full-screen image browser. actionStart puts an address array and a start index into the intent.
 * initView hands that array to a PhotoViewAdapter inside a ViewPager2, jumps to the start index,
 * and keeps a "current/total" counter in step through the page-change callback. currentPosition is
 * shared between the initial setup and that callback.
 */
package com.allaria.share.common

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.gone
import com.allaria.share.databinding.ShareActivityPicBinding

/**
 * 图片浏览
 */
class PicActivity : ShareBaseActivity<BaseViewModel, ShareActivityPicBinding>() {
    val url by lazy {
        intent.getStringExtra(URL)
    }
    val urls by lazy {
        // initView calls toMutableList and size on this array directly, so the URLS extra is
        // expected to be present.
        intent.getStringArrayExtra(URLS)
    }


    lateinit var photoViewAdapter: PhotoViewAdapter

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.gone()
        mDataBind.ivBack.setOnClickListener {
            finish()
        }
        // Must be read before setCurrentItem below. The counter shows position + 1, so index 2 of
        // 5 images reads 3/5.
        currentPosition= intent.getIntExtra(EXT_POS,0)
        photoViewAdapter = PhotoViewAdapter()
        mDataBind.viewpager2.adapter = photoViewAdapter
        //设置轮播显示的数据
        photoViewAdapter.setNewInstance(urls.toMutableList())
        mDataBind.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                mDataBind.tvNum.text = "${currentPosition + 1}/${urls.size}"
            }
        })
        //设置当前显示的页签
        mDataBind.viewpager2.setCurrentItem(currentPosition, false)
        // Writes the counter for the starting page directly instead of relying on the callback.
        mDataBind.tvNum.text = "${currentPosition + 1}/${urls.size}"
    }

    var currentPosition = 0

    companion object {
        const val URL = "URL"
        const val URLS = "urls"
        const val EXT_POS = "position"

        /**
         * @param list 图片地址集合
         */
        fun actionStart(context: Context, list:Array<String> = arrayOf(), currentPosition: Int = 0){
            // With the defaults, an empty array and position 0 give an empty pager whose counter
            // reads 1/0.
            val intent = Intent(context, PicActivity::class.java).apply {
                putExtra(URLS, list)
                putExtra(EXT_POS, currentPosition)
            }
            context.startActivity(intent)
        }
    }
}
