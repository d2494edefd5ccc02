package com.allaria.transplant.data.response

/**
 * 医生门诊坐诊返回
 */
data class OutPatientWorkEntity(var list:MutableList<OutPatientWorkBeanData>,
                                var total:String,
                                var pageNum:String,
                                var pageSize:String,
                                var size:String,
                                var startRow:String,
                                var endRow:String,
                                var pages:String,
                                var prePage:String,
                                var nextPage:String,
                                var isFirstPage:Boolean,
                                var isLastPage:Boolean,
                                var hasPreviousPage:Boolean,
                                var hasNextPage:Boolean,
                                var navigatePages:String,
                                var navigatepageNums:MutableList<String>,
                                var navigateFirstPage:String,
                                var navigateLastPage:String
)
