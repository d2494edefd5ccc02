/*
 * Completion callback that OldChatAsyncTask invokes on the main thread.
 */
package com.valroza.doctorv3.callback;

public interface OldChatAsyncListener {
    void loadSuccess();
}
