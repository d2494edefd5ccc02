/*
 * Wraps an optional MsgData for a multi-type list adapter, which reads itemType (one of the
 * constants below) to choose the row layout.
 */
package com.allaria.transplant.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allaria.transplant.data.response.MsgData

class MsgMultipleEntity(override val itemType: Int) : MultiItemEntity {

    companion object{
        const val ITEM_ORDER = 1
        const val ITEM_COMPLAIN = 6
        const val ITEM_OTHER = 0
    }
    /**
     * Stays null when only the primary constructor is used.
     */
    var msgData: MsgData ?= null
    /**
     * Sets the type and payload together; msgData may still be null here.
     */
    constructor(item: Int, msgData: MsgData?) : this(item) {
        this.msgData = msgData
    }
}
