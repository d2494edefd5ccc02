/*
 * Groups a module's id, title and intro with its list of chapters, as one Java-serializable
 * object.
 */
package com.allaria.transplant.data.response

import java.io.Serializable

data class LessonDetailData (
    var module_id :String,
    var chapters :List<LessonDetailChapterData>,
    var module_intro :String,
    var module_title :String) :Serializable{
}
