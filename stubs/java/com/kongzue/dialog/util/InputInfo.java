// Stand-in for Kongzue DialogV3 (not served by the registry): limits for the text field of an InputDialog.
package com.kongzue.dialog.util;

public class InputInfo {

    private int MAX_LENGTH;
    private int inputType;

    public InputInfo setMAX_LENGTH(int MAX_LENGTH) {
        this.MAX_LENGTH = MAX_LENGTH;
        return this;
    }

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }

    /** Flags added to a text field's InputType.TYPE_CLASS_TEXT. */
    public InputInfo setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public int getInputType() {
        return inputType;
    }
}
