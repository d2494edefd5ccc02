/*
 * Generic response envelope: payload data plus code, defaulting to -1, and msg.
 */
package com.allaria.library.net.entity.base

data class ApiResponse<out T>(var data: @UnsafeVariance T, var code: Int = -1, var msg: String = "")
