package com.allaria.library.common.core.databinding

import androidx.databinding.ObservableField

/**
 * An ObservableField<Boolean> that never holds null.
 */
open class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {
    /**
     * An unset or null value reads as false.
     */
    override fun get(): Boolean = super.get() ?: false
}
