package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The standard player with a direct start, for the live page: startPlay() begins playback of the
 * URL given to setUp without the tap on the start button or the mobile-data prompt.
 */
public class JzvdStd2 extends JzvdStd {

    public JzvdStd2(Context context) {
        super(context);
    }

    public JzvdStd2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call only after setUp, since startVideo plays the URL that setUp was given.
     */
    public void startPlay() {
        startVideo();
    }
}
