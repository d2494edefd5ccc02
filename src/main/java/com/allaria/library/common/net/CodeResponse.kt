/*
 * Mutable response holder with an untyped payload, a code that defaults to -1 and a message that
 * defaults to empty.
 */
package com.allaria.library.common.net

data class CodeResponse(
    var data:Any,
    var code:Int = -1,
    var msg:String = ""
)
