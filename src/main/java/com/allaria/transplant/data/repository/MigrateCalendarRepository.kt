/*
 * Sends one paged, filtered POST for calendar records and parses the reply into an
 * ApiPagerResponse of MigrateCalendarResponse items.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.response.MigrateCalendarResponse
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

object MigrateCalendarRepository {
    /**
     * page_num is taken straight from pageIndex, and page_size is always 10. For example,
     * pageIndex 3 sends page_num 3 with page_size 10. The sex, date and age filters are sent as
     * arrays as given, and their elements may be null.
     */
    fun getMigrateList(
            pageIndex: Int,
            operation_date: Array<out String?>,
            operation_age: Array<out String?>,
            now_age: Array<out String?>,
            user_id: String,
            search_content: String,
            sex: Array<out String?>
    ): IAwait<ApiPagerResponse<MigrateCalendarResponse>> =
        RxHttp.postJson("fontpage/portCalendar", pageIndex)
                .add("user_id", user_id)
                .add("sex", sex)
                .add("search_content", search_content)
                .add("page_num", pageIndex)
                .add("page_size", 10)
                .add("operation_date", operation_date)
                .add("operation_age", operation_age)
                .add("now_age", now_age)
                .toParser(object : ResponseParser<ApiPagerResponse<MigrateCalendarResponse>>() {})
}
