/*
 * Keeps a list of live activities and wraps activity starts. addActivity and removeActivity
 * maintain activityList, whose last element is currentActivity. The toStartActivity overloads
 * build an Intent for a class, add a Bundle's extras when one is given, and start it plainly or
 * for a result. The start can come from an activity, a fragment, or the current activity.
 */
package com.allaria.library.common.ext

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.allaria.library.common.base.appContext
import java.util.LinkedList

/** Every created activity not yet destroyed, oldest first (kept by KtxActivityLifecycleCallbacks). */
val activityList = LinkedList<Activity>()

/** The most recently created activity still alive. */
val currentActivity: Activity?
    get() = activityList.peekLast()

fun addActivity(activity: Activity) {
    // Removing first keeps each activity in the list once and moves a re-added one to the end,
    // making it current.
    activityList.remove(activity)
    activityList.add(activity)
}

fun removeActivity(activity: Activity) {
    activityList.remove(activity)
}

fun Activity.toStartActivity(clz: Class<*>) {
    startActivity(Intent(this, clz))
}

fun Activity.toStartActivity(clz: Class<*>, bundle: Bundle?) {
    startActivity(Intent(this, clz).apply { bundle?.let { putExtras(it) } })
}

fun Activity.toStartActivity(clz: Class<*>, code: Int) {
    startActivityForResult(Intent(this, clz), code)
}

fun Activity.toStartActivity(clz: Class<*>, code: Int, bundle: Bundle?) {
    startActivityForResult(Intent(this, clz).apply { bundle?.let { putExtras(it) } }, code)
}

fun Fragment.toStartActivity(clz: Class<*>) {
    startActivity(Intent(requireContext(), clz))
}

fun Fragment.toStartActivity(clz: Class<*>, bundle: Bundle?) {
    startActivity(Intent(requireContext(), clz).apply { bundle?.let { putExtras(it) } })
}

fun Fragment.toStartActivity(clz: Class<*>, code: Int) {
    startActivityForResult(Intent(requireContext(), clz), code)
}

fun Fragment.toStartActivity(clz: Class<*>, code: Int, bundle: Bundle?) {
    startActivityForResult(Intent(requireContext(), clz).apply { bundle?.let { putExtras(it) } }, code)
}

@JvmName("toStartActivityOf")
fun toStartActivity(activity: Activity, clz: Class<*>, code: Int, bundle: Bundle?) {
    activity.toStartActivity(clz, code, bundle)
}

/** Starts clz from the current screen, or from the application in a new task when none is open. */
@JvmName("toStartActivityFromCurrent")
fun toStartActivity(clz: Class<*>, bundle: Bundle? = null) {
    val from = currentActivity
    val intent = Intent(from ?: appContext, clz).apply {
        bundle?.let { putExtras(it) }
        // Without an activity the application context starts it, and a start from a non-activity
        // context needs FLAG_ACTIVITY_NEW_TASK.
        if (from == null) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    (from ?: appContext).startActivity(intent)
}

/**
 * Lets a class start itself from the current screen, e.g.
 * SomeActivity::class.java.toStartActivity().
 */
fun Class<*>.toStartActivity(bundle: Bundle? = null) {
    toStartActivity(this, bundle)
}
