// Stand-in for the Baidu OCR UI module (com.baidu.ai.base, not served by the registry): told when the capture dialog of the front or the back closes.
package com.baidu.ai.base.listener;

public interface DialogDismissListener {
    void onBeforeDialogDismiss();

    void onBackDialogDismiss();
}
