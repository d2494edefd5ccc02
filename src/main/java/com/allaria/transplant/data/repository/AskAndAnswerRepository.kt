/*
 * Declares an empty singleton object that holds no requests or state.
 */
package com.allaria.transplant.data.repository

object AskAndAnswerRepository
