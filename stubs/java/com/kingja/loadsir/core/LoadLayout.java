// Stand-in for LoadSir (com.kingja.loadsir, not served by the registry): the FrameLayout that holds the registered view and the state page on show; runs its switches on the main thread.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private SuccessCallback success;
    private Class<? extends Callback> current;

    LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setupSuccess(View content) {
        success = new SuccessCallback(content, getContext(), onReloadListener);
        callbacks.put(SuccessCallback.class, success);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        current = SuccessCallback.class;
    }

    void addCallback(Class<? extends Callback> type) {
        try {
            // This stub builds each page through the class's no-argument constructor, so a
            // subclass without one fails here. LoadSir instead copies the Callback instance that
            // was registered with it.
            Callback callback = type.getDeclaredConstructor().newInstance();
            callback.setCallback(null, getContext(), onReloadListener);
            callbacks.put(type, callback);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " needs a no-argument constructor", e);
        }
    }

    void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    void showCallback(Class<? extends Callback> type) {
        if (!callbacks.containsKey(type)) {
            throw new IllegalArgumentException(type.getName() + " was not added to LoadSir");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(type);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(type));
        }
    }

    void setCallBack(Class<? extends Callback> type, Transport transport) {
        Callback callback = callbacks.get(type);
        if (callback == null) {
            throw new IllegalArgumentException(type.getName() + " was not added to LoadSir");
        }
        transport.order(getContext(), callback.getRootView());
    }

    Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    private void show(Class<? extends Callback> type) {
        if (current != null && current != SuccessCallback.class) {
            Callback previous = callbacks.get(current);
            removeView(previous.getRootView());
            previous.onDetach();
        }
        current = type;
        Callback next = callbacks.get(type);
        if (next == success) {
            success.getRootView().setVisibility(VISIBLE);
            return;
        }
        success.getRootView().setVisibility(next.getSuccessVisible() ? VISIBLE : INVISIBLE);
        View page = next.getRootView();
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        next.onAttach(getContext(), page);
    }
}
