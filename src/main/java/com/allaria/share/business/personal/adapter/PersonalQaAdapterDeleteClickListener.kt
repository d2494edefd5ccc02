/*
 * Handles the delete choice in a bottom-sheet dialog for a Q&A row by first closing the dialog,
 * then removing that row from the adapter.
 */
package com.allaria.share.business.personal.adapter

import android.view.View
import com.allaria.share.common.ShareBottomSheetDialog

internal class PersonalQaAdapterDeleteClickListener(private val dialog:ShareBottomSheetDialog
, private val adapter: PersonalQaAdapter, private val shownDialog: ShareBottomSheetDialog
, private val position:Int): View.OnClickListener{
    override fun onClick(p0: View?) {
        dialog.dismiss()
        // position is fixed when the listener is built. It stays correct only while no earlier row
        // is inserted or removed before the tap.
        adapter.removeAt(position)
    }
}
