/*
 * Holds one priced entry with a title and content; fee and id are kept as Strings.
 */
package com.allaria.transplant.data.response

data class Price(
    var content: String,
    var fee: String,
    var id: String,
    var title: String
)
