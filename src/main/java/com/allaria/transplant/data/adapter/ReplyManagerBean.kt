package com.allaria.transplant.data.adapter

//回复管理数据
data class ReplyManagerBean(var content :String,
var isCheck :Boolean)
