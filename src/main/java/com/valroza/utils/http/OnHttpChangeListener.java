/*
 * Callback for BaseClient.subscribe; only onNext is required, and the other three default to doing
 * nothing.
 */
package com.valroza.utils.http;

import io.reactivex.disposables.Disposable;

public interface OnHttpChangeListener<T> {
    void onNext(T t, String code);

    default void onComplete() {

    }

    default void onStart(Disposable d) {
    }

    default void onError(Throwable e) {

    }
}
