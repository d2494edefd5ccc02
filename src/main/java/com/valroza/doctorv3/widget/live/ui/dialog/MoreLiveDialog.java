/*
 * Shows a side panel as a `DialogFragment` built from a fixed layout. At view creation it makes
 * the status bar transparent with dark icons, falling back to a translucent status bar on KitKat.
 * Each `onStart` docks the window to the right at four fifths of the host activity's width and its
 * full height, then looks up the fragment in the panel's container.
 */
package com.valroza.doctorv3.widget.live.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valroza.doctorv3.R;

public class MoreLiveDialog extends DialogFragment {
    public MoreLiveDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.showlive_more_live_dialog, container);
        // The window comes from `getDialog()`, which already exists when `onCreateView` runs, so
        // status-bar flags can be set before the dialog is shown.
        initStatusBar(getDialog().getWindow());
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        setLocation(getDialog().getWindow());
        FragmentManager childFragmentManager = getChildFragmentManager();
        // This runs on every `onStart`, so the size and the child-fragment lookup are repeated
        // each time the dialog becomes visible again.
        intiMoreLiveFragment(childFragmentManager);
    }

    private void initStatusBar(Window window) {
        if (window == null || getContext() == null) {
            return;
        }
        // From Lollipop on, the translucent flag is cleared and the window draws its own
        // transparent status-bar background behind the laid-out content. KitKat only gets the
        // translucent flag, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window1 = getDialog().getWindow();
            window1.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window1.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); //设置状态栏黑色字体
            window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window1.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    private void setLocation(Window window) {
        if (window == null || getContext() == null) {
            return;
        }

        Window window1 = getDialog().getWindow();
        // A transparent background and zero decor padding keep the window edges exactly at the
        // computed width and height, with no default dialog inset.
        window1.setBackgroundDrawable(new ColorDrawable(0));
        window1.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = window1.getAttributes();
        layoutParams.gravity = Gravity.RIGHT;
        // Multiplying before dividing keeps integer precision; a 1080 px wide host decor view
        // gives 1080 * 4 / 5 = 864 px.
        layoutParams.width = getActivity().getWindow().getDecorView().getWidth() * 4 / 5;
        layoutParams.height = getActivity().getWindow().getDecorView().getHeight();
        window1.setAttributes(layoutParams);

    }

    private void intiMoreLiveFragment(FragmentManager childFragmentManager) {
        if (childFragmentManager == null) {
            return;
        }
        childFragmentManager.findFragmentById(R.id.fragment_container_more_live);
    }
}
