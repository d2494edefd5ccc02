package com.allaria.transplant.data.response

/**
 * All fields, including week, morning and afternoon, are non-null Strings, so every value in a
 * response must be present and held as text.
 */
data class OutPatientWorkBeanData(var id:String,//ID	String
                                  var user_id:String,//用户ID	String
                                  var week:String,//每天	String
                                  var morning:String,//上午	String
                                  var afternoon:String,//下午
                                  var create_datetime:String,//创建时间	String
                                  var place:String,//工作地点	String
                                  var update_datetime:String)//String	更新时间
