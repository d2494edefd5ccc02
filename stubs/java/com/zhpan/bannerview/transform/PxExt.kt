// Stand-in for BannerViewPager (zhpan, not served by the registry): dp-to-px conversion of an Int.
package com.zhpan.bannerview.transform

import android.content.res.Resources

fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
