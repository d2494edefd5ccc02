/*
 * Serializable holder of one like count, an Int that starts at zero.
 */
package com.allaria.share.bean

import java.io.Serializable

data class LikeNumBean(var likes_num:Int=0): Serializable
