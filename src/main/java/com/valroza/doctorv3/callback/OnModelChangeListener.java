/*
 * Lifecycle callback without a result; only modelSucc must be implemented.
 */
package com.valroza.doctorv3.callback;

public abstract class OnModelChangeListener {

    public void modelStart(){

    }

    public void modelComplete(){

    }

    public void modelFail(){

    }

    public abstract void modelSucc();
}
