/*
 * Chapter record kept in UpdateLessonModuleData.chapters; its defaults let it be built without
 * arguments.
 */
package com.allaria.transplant.data.request

class UpdateLessonChapterData {
    var id: String = ""
    var moduleId: String = ""
    /**
     * Defaults to "1", unlike the other text fields, which start empty.
     */
    var chapterNum: String = "1"
    var title: String = ""
    var intro: String = ""
    var video_url: String = ""
    var totalTime: Long = 0
    var isVisisble: Boolean = true
}
