package com.allaria.share.bean

import java.io.Serializable

/**
 * 直播信息bean
 */
data class LiveInfo(

	 val cover: String? = "",

	 val create_datetime: String = "",

	 val definition: String = "",

	 val hospital: String = "",

	 val icon: String = "",

	 val id: String = "",

	 val iscall: String = "",

	 val live_time: String = "",

	 val nums: String = "",

	 val owner: String = "",

	 val owner_name: String = "",

		var remind: String = "",

	 val status: String = "",

	 val title: String = "",

	 val type: String = "",

	 var live_type: String = "",

	 val update_datetime: String = "",
	 val looked_num:String = "",
	 val play_back:String = "",
	 val members:String = "",
	 val publicize:String ="",
	 val members_id:String = ""

		) : Serializable
