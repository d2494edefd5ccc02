/*
 * Optional file callbacks with empty defaults, so implementers override only the events they need.
 */
package com.valroza.doctorv3.callback;

import java.util.List;

public interface FileLoadListener {

    default void onCreateFileFromBitmap(Object object) {
    }

    default void onMoreFileLoadSuccess(List<String> list, Object object) {

    }

    default void onSaveLocalSuccess(Object object) {

    }
}
