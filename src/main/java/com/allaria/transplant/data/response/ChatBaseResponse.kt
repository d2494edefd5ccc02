/*
 * Bundles friendSize, kept as a String, with a paged list of ChatListResponse entries, and both
 * are read-only.
 */
package com.allaria.transplant.data.response

import com.allaria.library.net.entity.base.ApiPagerResponse

data class ChatBaseResponse(
    val friendSize: String,
    val participantList: ApiPagerResponse<ChatListResponse>
)
