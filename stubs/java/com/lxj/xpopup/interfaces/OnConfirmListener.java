// Stand-in for XPopup (not served by the registry): called when the confirm button of a popup is tapped.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {

    void onConfirm();
}
