/*
 * Closes the given bottom-sheet dialog when tapped, without changing any adapter data.
 */
package com.allaria.share.business.personal.adapter

import android.view.View
import com.allaria.share.common.ShareBottomSheetDialog

internal class PersonalQaAdapterDismissClickListener(private val dialog:ShareBottomSheetDialog): View.OnClickListener{
    override fun onClick(p0: View?) {
        dialog.dismiss()
    }
}
