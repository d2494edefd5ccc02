// Stand-in for Tencent TUICore (not served by the registry): login-state events; subclasses override the ones they need.
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUILoginListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
