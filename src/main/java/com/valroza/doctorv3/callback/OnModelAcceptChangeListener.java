/*
 * Lifecycle callback with empty start, complete and fail hooks; only typed success with a message
 * must be implemented.
 */
package com.valroza.doctorv3.callback;

public abstract class OnModelAcceptChangeListener<T> {

    public void modelStart() {

    }

    public void modelComplete() {

    }

    public void modelFail() {

    }

    public abstract void modelSucc(T t, String message);
}
