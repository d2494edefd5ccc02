package com.allaria.share.common

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.allaria.share.R

/**
 * 自定义BottomSheetDialog
 */
class ShareBottomSheetDialog(context: Context) : BottomSheetDialog(context,R.style.share_BottomSheetDialog) {

}
