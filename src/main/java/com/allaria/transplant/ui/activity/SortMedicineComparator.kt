/*
 * Orders medicines by their allLetter text using an English collator; a null element throws at the
 * !! check.
 */
package com.allaria.transplant.ui.activity

import com.valroza.utils.db.table.MedicineInfo
import java.text.Collator
import java.util.Comparator
import java.util.Locale

object SortMedicineComparator: Comparator<MedicineInfo> {
    override fun compare(o1: MedicineInfo?, o2: MedicineInfo?): Int {
        return Collator.getInstance(Locale.ENGLISH).compare(o1!!.allLetter, o2!!.allLetter)
    }
}
