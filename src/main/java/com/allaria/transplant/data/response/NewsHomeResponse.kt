/*
 * Wraps a NewHomeBean payload with code and message strings, all required.
 */
package com.allaria.transplant.data.response

data class NewsHomeResponse(
    var data: NewHomeBean,
    var code: String,
    var msg:String
)
