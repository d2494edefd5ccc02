/*
 * Top of the editable lesson tree: UpdateLessonRequest wraps it, modules holds
 * UpdateLessonModuleData, and each module holds its chapters.
 */
package com.allaria.transplant.data.request

class UpdateLessonData {
    var id: String = ""
    var title: String = ""
    var cover_url: String = ""
    var subTitle: String = ""
    var price: String = ""
    var status:String = ""
    var totalLessons: String = ""
    var feature: String = ""
    var lessonIntro: String = ""
    /**
     * Starts as an empty list but is nullable, so readers must check for null.
     */
    var modules: MutableList<UpdateLessonModuleData>? = mutableListOf()
}
