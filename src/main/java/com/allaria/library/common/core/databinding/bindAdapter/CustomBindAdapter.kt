/*
 * Static binding adapters: imageUrl loads an image with Glide, checkChange sets a checkbox
 * listener, and noRepeatClick sets a throttled click handler.
 */
package com.allaria.library.common.core.databinding.bindAdapter

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.allaria.library.common.ext.clickNoRepeat
import com.bumptech.glide.Glide

/**
 * Binding adapters of the layouts (bind:imageUrl, bind:checkChange, bind:onClick).
 */
object CustomBindAdapter {

    @BindingAdapter(value = ["imageUrl"])
    @JvmStatic
    fun imageUrl(view: ImageView, url: String?) {
        // Loads with the application context, so the request follows the application's lifecycle
        // rather than the screen's.
        Glide.with(view.context.applicationContext).load(url).into(view)
    }

    @BindingAdapter(value = ["checkChange"])
    @JvmStatic
    fun checkChange(checkbox: CheckBox, listener: CompoundButton.OnCheckedChangeListener?) {
        // A null listener clears the one set before.
        checkbox.setOnCheckedChangeListener(listener)
    }

    /** A click listener that ignores repeated clicks within 500 ms. */
    @BindingAdapter(value = ["noRepeatClick"])
    @JvmStatic
    fun setOnClick(view: View, clickListener: () -> Unit) {
        view.clickNoRepeat {
            clickListener()
        }
    }
}
