// Stand-in for Kongzue DialogV3 (not served by the registry): global dialog settings.
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE {
        STYLE_KONGZUE
    }

    /** Theme resource for plain system dialogs; 0 keeps the context's dialog theme. */
    public static int systemDialogStyle;
}
