/*
 * Carries group figures as read-only strings, so any arithmetic needs parsing first.
 */
package com.allaria.transplant.data.response

data class GroupInfo(
    val all: String,
    val diagnosed: String,
    val totle: String,
    val womanSize: String,
    val manSize:String,
    val undiagnose:String
)
