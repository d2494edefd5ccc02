/*
 * Optional verification code callbacks; both default to doing nothing.
 */
package com.valroza.utils.base;

public interface BaseCallback {
    default void vercodeSuccess(){}
    default void vercodeFail(){}
}
