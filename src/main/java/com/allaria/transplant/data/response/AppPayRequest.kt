/*
 * Pairs a message type with a QR code string, both immutable.
 */
package com.allaria.transplant.data.response

data class AppPayRequest(val msgType:String,val qrCode:String)
