// Stand-in for XPopup (not served by the registry): called when the cancel button of a popup is tapped.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {

    void onCancel();
}
