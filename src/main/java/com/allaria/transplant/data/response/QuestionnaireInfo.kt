/*
 * Holds one question, its optional choices, and a mutable answer.
 */
package com.allaria.transplant.data.response

data class QuestionnaireInfo(
    val id: String,
    val options: MutableList<Option>?,
    val question: String,
    val type: String,
    var answer: String
)
