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
    @JvmName("dpOfFloat") get() = this * Resources.getSystem().displayMetrics.density

fun getDp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("getDpOf")
fun Int.getDp(): Int = getDp(this)

fun Context.dp2px(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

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
    Log.d(this.javaClass.simpleName, message ?: "null")
}

fun Any?.toJsonStr(): String = Gson().toJson(this)

@JvmName("toJsonStrOf")
fun toJsonStr(any: Any?): String = Gson().toJson(any)

fun getScreenWidth(): Int = appContext.resources.displayMetrics.widthPixels

fun getScreenHeight(): Int = appContext.resources.displayMetrics.heightPixels

/** Height of the status bar in pixels (0 when the system doesn't say). */
fun getStatusBarHeight(): Int {
    val resourceId = appContext.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) appContext.resources.getDimensionPixelSize(resourceId) else 0
}

val statusBarHeight: Int
    @JvmName("statusBarHeightValue")
    get() = getStatusBarHeight()

/** This app's package name. */
fun Context.getPackageNameName(): String = packageName

/** The text with every occurrence of key in the given colour. */
fun String.colorSpan(key: String?, color: Int): SpannableString {
    val spannable = SpannableString(this)
    if (!key.isNullOrEmpty()) {
        var start = indexOf(key)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = indexOf(key, start + key.length)
        }
    }
    return spannable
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
            afterTextChanged.invoke(s.toString())
        }
    })
}

/** Hides the soft keyboard of the focused view. */
fun Activity.hideOffKeyboard() {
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
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
