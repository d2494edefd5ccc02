/*
 * Shows a course's modules in a dialog that sits a fixed distance below the top of the screen so
 * the user can pick one chapter group. An empty module is put in front of the course's modules, so
 * adapter position 0 stands for all of them and every later position is the module index plus one.
 * A tap passes that position to the registered listener and then closes the dialog. If no listener
 * is set, a tap only closes it.
 */
package com.allaria.share.business.course.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.dp2px
import com.allaria.library.common.ext.statusBarHeight
import com.allaria.library.common.ext.vertical
import com.allaria.share.R
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.business.course.adapter.CourseChapterAdapter

class CourseSelectDialog(context: Context, val courseInfoBean:CourseInfoBean):Dialog(context, R.style.share_full_screen_dialog) {

    /**
     * Built on first use from total_lessons parsed as an integer; an empty or non-numeric value
     * gives 0.
     */
    val chapterAdapter by lazy { CourseChapterAdapter(courseInfoBean.total_lessons.toIntOrNull() ?: 0) }

    init {
        setContentView(R.layout.share_dialog_course_select)
        window?.attributes?.let {
            it.gravity = Gravity.TOP
            // The window uses top gravity, so y is a downward offset: 240dp in pixels minus the
            // status bar height.
            it.y = context.dp2px(240f) - statusBarHeight
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning the edited attributes back is what applies them to the window.
            window?.attributes = it
        }
        val tv_chaptor_select = findViewById<TextView>(R.id.tv_chaptor_select)
        val rv_chapter = findViewById<RecyclerView>(R.id.rv_chapter)
        findViewById<TextView>(R.id.tv_total_chaptor).text = "共${courseInfoBean.total_lessons}讲"

        // The position counts the empty leading entry, so position 3 refers to the module at index
        // 2.
        chapterAdapter.setOnItemClickListener { _, _, i ->
            onItemClickListener?.onItemClick(i)
            this.dismiss()
        }
        rv_chapter.vertical()
        rv_chapter.divider {
            setColor(Color.parseColor("#E5E6EB"))
            setDivider(1.dp)
        }
        rv_chapter.adapter = chapterAdapter
        val array = ArrayList<CourseInfoBean.Module>()
        array.addAll(courseInfoBean.modules)
        // Empty entry at position 0 stands for "all chapters"
        array.add(0, CourseInfoBean.Module())
        chapterAdapter.setList(array)
    }

    interface OnItemClickListener{
        fun onItemClick(position: Int)
    }

    /**
     * Set through addOnItemClickListener or directly; only one listener is held, and a later one
     * replaces it.
     */
    var onItemClickListener:OnItemClickListener? = null
    fun addOnItemClickListener(onItemClickListener:OnItemClickListener){
        this.onItemClickListener = onItemClickListener
    }

}
