// Stand-in for the NetEase quick-login SDK (not served by the registry): holder of the custom-view listener type.
package com.netease.nis.quicklogin.utils;

import android.content.Context;
import android.view.View;

public class LoginUiHelper {
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
