/*
 * Plain holder for a collected article's content, description and URL.
 */
package com.allaria.transplant.data.response

data class CollectArticlesInfo(
    var content: String = "",
    var describe: String,
    var url: String = ""
)
