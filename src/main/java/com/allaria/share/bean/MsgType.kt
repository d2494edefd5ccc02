/*
 * Serializable message-type record where only id must be given and the other fields have defaults.
 */
package com.allaria.share.bean

import java.io.Serializable

data class MsgType(
        var id: Int,
        var type: String="",
        var srcResouse: Int=0,
        var msgNum: Int=0
):Serializable{
    /**
     * Output matches the data-class default string format.
     */
    override fun toString(): String {
        return "MsgType(id=$id, type=$type, srcResouse=$srcResouse, msgNum=$msgNum)"
    }
}
