package com.allaria.transplant.data.response

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 自动回复: one reply text; selected is the server's flag, isEditStatus/isSelectStatus are the
 * list's edit mode and row choice. Every row is of view type 0.
 */
data class AutoSendBean(
    var id: String = "",
    var content: String? = null,
    var selected: String? = null,
    var isEditStatus: Boolean = false,
    var isSelectStatus: Boolean = false
) : MultiItemEntity, Serializable {
    /**
     * Always 0, so a multi-type adapter shows every reply with the layout it registers for type 0.
     */
    override val itemType: Int
        get() = 0
}
