package com.allaria.library.common.core.databinding

import androidx.databinding.ObservableField

/**
 * An ObservableField<String> that never holds null.
 */
open class StringObservableField(value: String = "") : ObservableField<String>(value) {
    /**
     * An unset or null value reads as "".
     */
    override fun get(): String = super.get() ?: ""
}
