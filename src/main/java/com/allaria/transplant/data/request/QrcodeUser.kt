/*
 * Pairs an id with a user_type string in one small value.
 */
package com.allaria.transplant.data.request

data class QrcodeUser(
    var id: String,
    var user_type: String
)
