package com.valroza.utils.base;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the doctor fragments; each subclass inflates its own view in onCreateView.
 */
public class BaseFragment extends Fragment {

    /**
     * @param black true: status bar text and icons of the host black; false: white
     */
    public void changeStatusBarTextImgColor(boolean black) {
        FragmentActivity activity = getActivity();
        // Null while the fragment is not attached. Nothing changes then.
        if (activity == null) return;
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(black ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 带返回结果：从本页启动，结果回到本页的 onActivityResult
     */
    public void goNextResult(Intent nextView, int requestCode) {
        // requestCode must fit in the lower 16 bits when started from a fragment.
        startActivityForResult(nextView, requestCode);
    }
}
