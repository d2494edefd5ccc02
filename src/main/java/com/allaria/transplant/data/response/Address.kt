/*
 * Immutable value holding an address, contact name, phone and remark.
 */
package com.allaria.transplant.data.response

data class Address(
    val adress: String,
    val name: String,
    val phone: String,
    val remark: String
)
