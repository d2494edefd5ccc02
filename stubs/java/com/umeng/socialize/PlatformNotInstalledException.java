// Stand-in for U-Share (com.umeng.socialize, not served by the registry): the error handed to the callbacks, since no share platform is installed here.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

class PlatformNotInstalledException extends Exception {
    PlatformNotInstalledException(SHARE_MEDIA platform) {
        super("没有安装应用: " + platform);
    }
}
