/*
 * Middle level of the lesson tree: one module and its chapters, which start as an empty list.
 */
package com.allaria.transplant.data.request

class UpdateLessonModuleData {
    var id: String = ""
    var lessonId: String = ""
    var moduleTitle: String = ""
    var moduleIntro: String = ""
    var chapters: MutableList<UpdateLessonChapterData>? = mutableListOf()
}
