package com.allaria.transplant.generated.callback;

/**
 * Kotlin function that a binding hands to a binding adapter; calling it calls the binding back
 * with the source id the binding gave it.
 */
public final class Function0 implements kotlin.jvm.functions.Function0 {
    final Listener mListener;
    final int mSourceId;

    public Function0(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public kotlin.Unit invoke() {
        // The listener gets only the source id, so that id is what tells one callback from
        // another.
        return mListener._internalCallbackInvoke(mSourceId );
    }

    public interface Listener {
        kotlin.Unit _internalCallbackInvoke(int sourceId );
    }
}
