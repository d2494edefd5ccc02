// Stand-in for LoadSir (com.kingja.loadsir, not served by the registry): one state page (loading, error, empty...) shown in place of a registered view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A subclass gives its layout in onCreateView(); a tap on the page calls the registered
 * OnReloadListener unless onReloadEvent returns true. Subclasses need a no-argument constructor:
 * each LoadService makes its own instances.
 */
public abstract class Callback {

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    /** Binds this page to a LoadService: its context, its reload listener and, if given, a ready view. */
    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /** The page's view, inflated from onCreateView() on first use. */
    public View getRootView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (!onReloadEvent(context, rootView) && onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
        }
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    /** The layout id of the page. */
    protected abstract int onCreateView();

    /** Return true to handle the tap here instead of reloading. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** The page was put on screen. */
    public void onAttach(Context context, View view) {
    }

    /** The page was taken off screen. */
    public void onDetach() {
    }

    /** Whether the registered view stays visible under this page (false: it is hidden). */
    public boolean getSuccessVisible() {
        return false;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
