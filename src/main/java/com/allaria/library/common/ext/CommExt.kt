/*
 * Small helpers built on the application context. They cover colour, string and drawable lookups,
 * dp to pixel conversion, toasts, logging and JSON via Gson. They also give screen and status bar
 * sizes, coloured text spans, and text-change and keyboard helpers. The @JvmName receiver forms
 * only call the plain functions, so Java sees distinct names.
 */
package com.allaria.library.common.ext

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.allaria.library.common.base.appContext
import com.google.gson.Gson

fun getColorExt(color: Int): Int = ContextCompat.getColor(appContext, color)

@JvmName("getColorExtOf")
fun Int.getColorExt(): Int = getColorExt(this)

fun getStringExt(stringResId: Int): String = appContext.getString(stringResId)

@JvmName("getStringExtOf")
fun Int.getStringExt(): String = getStringExt(this)

fun getDrawableExt(drawableId: Int): Drawable? = ContextCompat.getDrawable(appContext, drawableId)

@JvmName("getDrawableExtOf")
fun Int.getDrawableExt(): Drawable? = getDrawableExt(this)

/** dp to pixels, rounded. */
val Int.dp: Int
    @JvmName("dpOf") get() = getDp(this)

val Float.dp: Float
    /**
     * Unlike the Int form, this isn't rounded: it returns the exact scaled value.
     */
    @JvmName("dpOfFloat") get() = this * Resources.getSystem().displayMetrics.density

/**
 * Adds 0.5 before truncating to round to the nearest pixel. At density 2.75, 3dp is 8.25 + 0.5 =
 * 8.75, giving 8; 5dp is 13.75 + 0.5 = 14.25, giving 14. It uses the system density, not a
 * context's.
 */
fun getDp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("getDpOf")
fun Int.getDp(): Int = getDp(this)

fun Context.dp2px(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

fun Context.dp2px(dpValue: Float): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

fun Float.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun toast(message: CharSequence?) {
    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
}

@JvmName("toastOf")
fun CharSequence?.toast() {
    toast(this)
}

fun showToast(message: CharSequence?) {
    toast(message)
}

@JvmName("showToastOf")
fun CharSequence?.showToast() {
    toast(this)
}

fun Any.logD(message: String?) {
    // Tags with the receiver's simple class name; a null message is logged as the text null.
    Log.d(this.javaClass.simpleName, message ?: "null")
}

@JvmName("logDTag")
fun logD(tag: String, message: String?) {
    Log.d(tag, message ?: "null")
}

/** Shows the view (same as View.visible()). */
@JvmName("visibleOf")
fun visible(view: View?) {
    view.visible()
}

/** Hides the view (same as View.gone()). */
@JvmName("goneOf")
fun gone(view: View?) {
    view.gone()
}

fun Any?.toJsonStr(): String = Gson().toJson(this)

@JvmName("toJsonStrOf")
fun toJsonStr(any: Any?): String = Gson().toJson(any)

fun getScreenWidth(): Int = appContext.resources.displayMetrics.widthPixels

fun getScreenHeight(): Int = appContext.resources.displayMetrics.heightPixels

/** Height of the status bar in pixels (0 when the system doesn't say). */
fun getStatusBarHeight(): Int {
    // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when no
    // such resource exists.
    val resourceId = appContext.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) appContext.resources.getDimensionPixelSize(resourceId) else 0
}

val statusBarHeight: Int
    @JvmName("statusBarHeightValue")
    get() = getStatusBarHeight()

/** This app's package name. */
fun Context.getPackageNameName(): String = packageName

/** Shows str with the characters of range (end exclusive) in the given colour. */
fun TextView.colorSpan(str: String, range: IntRange, color: Int): TextView {
    val spannable = SpannableString(str)
    // Clamps start into 0..length and end into start..length, so a range past the string is cut
    // short instead of failing.
    val start = range.first.coerceIn(0, str.length)
    // range.last is used as the exclusive end: colorSpan("abcdef", 2..5, c) colours "cde".
    val end = range.last.coerceIn(start, str.length)
    spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
    return this
}

/** A colour resource as a colour value. */
val Int.colorExt: Int
    @JvmName("colorExtOf") get() = getColorExt(this)

fun TextView.textString(): String = text.toString()

fun EditText.afterTextChange(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // toString() on a null Editable gives the text null.
            afterTextChanged.invoke(s.toString())
        }
    })
}

/** Hides the soft keyboard of the focused view. */
fun Activity.hideOffKeyboard() {
    // Falls back to the window's decor view when nothing has focus, so there is always a window
    // token to hide from.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideOffKeyboardOf")
fun hideOffKeyboard(activity: Activity) {
    activity.hideOffKeyboard()
}

/** Focuses this view and shows the soft keyboard for it. */
fun View.openKeyboard() {
    // Made focusable first, since requestFocus does nothing on a view that can't take focus.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** setOnclickNoRepeat for each view of the array. */
fun Array<out View?>.setOnclickNoRepeat(interval: Long = 500, onClick: (view: View) -> Unit) {
    // Spreads the array into the vararg setOnclickNoRepeat, passing interval and onClick by name.
    setOnclickNoRepeat(*this, interval = interval, onClick = onClick)
}
