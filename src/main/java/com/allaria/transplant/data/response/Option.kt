/*
 * Pairs fixed input and option strings with a mutable Int sign.
 */
package com.allaria.transplant.data.response

data class Option(
    val input: String,
    val option: String,
    var sign: Int
) {
    /**
     * Puts single quotes around the strings, unlike the generated data-class form.
     */
    override fun toString(): String {
        return "Option(input='$input', option='$option', sign=$sign)"
    }
}
