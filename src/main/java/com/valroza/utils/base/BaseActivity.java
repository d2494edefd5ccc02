package com.valroza.utils.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valroza.utils.RxKeyboardTool;

/**
 * Base of the doctor screens: onCreate sets the layout that initView() returns, then runs
 * initDataLocal() (find views, set listeners) and initDataNet() (start requests). Also holds the
 * status-bar and view-by-id helpers the screens share.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set first, so views found in initDataLocal exist. The requests in
        // initDataNet start after the views are ready.
        setContentView(initView());
        initDataLocal();
        initDataNet();
    }

    /**
     * @return the layout id of the screen
     */
    protected abstract int initView();

    protected void initDataLocal() {
    }

    protected void initDataNet() {
    }

    /**
     * Back from the title bar: the keyboard is closed, then the screen goes back as with the back
     * key.
     */
    protected void clickReturn() {
        // The keyboard is hidden first, while this screen's window still holds the focus.
        RxKeyboardTool.hideSystemSoftKeyboard(this);
        onBackPressed();
    }

    /**
     * Content under a transparent status bar.
     */
    public void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only applies with FLAG_TRANSLUCENT_STATUS cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // ORing keeps flags set earlier. LAYOUT_FULLSCREEN draws the content under the status bar,
        // and LAYOUT_STABLE keeps the insets steady.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Content under a transparent status bar with white text and icons.
     */
    public void setFullScreenWhiteText(Activity activity) {
        fullScreen(activity);
        View decorView = activity.getWindow().getDecorView();
        // Clearing the light flag gives white text and icons. Other flags are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Content under a transparent status bar with black text and icons.
     */
    public void setFullScreenBlackText(Activity activity) {
        fullScreen(activity);
        View decorView = activity.getWindow().getDecorView();
        // Setting the light flag gives dark text and icons. Other flags are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * @param black true: status bar text and icons black; false: white
     */
    public void changeStatusBarTextImgColor(boolean black) {
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(black ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Makes the given spacer view as tall as the status bar, so what follows sits below it.
     */
    public void initStatusBarView(View statusView) {
        if (statusView == null) return;
        int height = 0;
        // The platform dimen is looked up by name. When it is missing, the height stays 0 and the
        // spacer collapses.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) height = getResources().getDimensionPixelSize(id);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        // A view not yet in a layout has no params. It gets full-width ones.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            // Existing params are kept, so the parent's params type and any margins survive.
            lp.height = height;
        }
        statusView.setLayoutParams(lp);
    }

    public void setViewVisible(int... ids) {
        for (int id : ids) {
            // Ids that are not on this screen are skipped.
            View view = findViewById(id);
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    }

    public void setViewGone(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) view.setVisibility(View.GONE);
        }
    }

    /**
     * Text of the TextView with this id.
     */
    public void setText(int id, CharSequence text) {
        TextView view = findViewById(id);
        if (view != null) view.setText(text);
    }

    /**
     * Text of the TextView with this id, "" when there is none.
     */
    public String getTextById(int id) {
        TextView view = findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
