// Stand-in for XPopup (not served by the registry): popup life-cycle callback; subclasses override what they need.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {

    /** The popup's views exist; called once, on its first show, before it appears. */
    public void onCreated(BasePopupView popupView) {
    }
}
