/*
 * Message dialogs and a single shared loading dialog. showDialogMessage builds a non-cancelable
 * AlertDialog on an activity, and the fragment form forwards to its host. showLoadingExt and
 * dismissLoadingExt manage this file's loadingDialog. That dialog is shared by every activity and
 * fragment, so at most one loading dialog is tracked at a time.
 */
package com.allaria.library.common.ext

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.allaria.library.common.R

/**
 * A message dialog with one button, or two when negativeButtonText is given.
 */
fun Activity.showDialogMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "",
    negativeAction: () -> Unit = {}
) {
    // Nothing is shown for a finishing activity, and neither action runs.
    if (isFinishing) return
    val builder = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(positiveButtonText) { _, _ -> positiveAction.invoke() }
    if (negativeButtonText.isNotEmpty()) {
        builder.setNegativeButton(negativeButtonText) { _, _ -> negativeAction.invoke() }
    }
    builder.show()
}

fun Fragment.showDialogMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "",
    negativeAction: () -> Unit = {}
) {
    // A fragment that isn't attached has no activity, so the call is dropped.
    activity?.showDialogMessage(message, title, positiveButtonText, positiveAction, negativeButtonText, negativeAction)
}

/** The one loading dialog on screen, if any. */
private var loadingDialog: Dialog? = null

/**
 * Shows the loading dialog with the message (replacing one already shown).
 */
fun Activity.showLoadingExt(message: String = "请求网络中...") {
    // Dismisses any earlier dialog first, even one shown by another activity, so the shared
    // reference never loses track of a dialog on screen.
    dismissLoadingExt()
    if (isFinishing) return
    val view = LayoutInflater.from(this).inflate(R.layout.layout_custom_progress_dialog_view, null)
    view.findViewById<TextView>(R.id.loading_tips).text = message
    loadingDialog = Dialog(this).apply {
        setContentView(view)
        // Back cancels the dialog but a tap outside doesn't; loadingDialog still holds a cancelled
        // dialog until the next dismiss or show.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        show()
    }
}

@JvmName("showLoadingExtOf")
fun showLoadingExt(activity: Activity, message: String = "请求网络中...") {
    activity.showLoadingExt(message)
}

fun Fragment.showLoadingExt(message: String = "请求网络中...") {
    activity?.showLoadingExt(message)
}

fun Activity.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

@JvmName("dismissLoadingExtOf")
fun dismissLoadingExt(activity: Activity) {
    activity.dismissLoadingExt()
}

fun Fragment.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}
