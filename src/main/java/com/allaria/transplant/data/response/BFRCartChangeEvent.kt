/*
 * Wraps one BFRChildInfo; as a non-data class it compares by identity.
 */
package com.allaria.transplant.data.response

class BFRCartChangeEvent (
    val message: BFRChildInfo,
)
