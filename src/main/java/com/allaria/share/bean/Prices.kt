/*
 * Holds one price entry; every field is a required String, so fee is text.
 */
package com.allaria.share.bean

data class Prices(
    var content: String,
    var fee: String,
    var id: String,
    var title: String
)
