/*
 * Binds a welcome banner page by showing the drawable resource ID it receives, or splash_bg when
 * that ID is null.
 */
package com.allaria.transplant.ui.adapter

import android.view.View
import android.widget.ImageView
import com.allaria.transplant.R
import com.zhpan.bannerview.BaseViewHolder

class WelcomeBannerViewHolder(view: View) : BaseViewHolder<Int>(view) {

  override fun bindData(data: Int?, position: Int, pageSize: Int) {
    findView<ImageView>(R.id.banner_img).apply {
      this.setImageResource(data ?: R.drawable.splash_bg)
    }
  }
}
