// Stand-in for Kongzue DialogV3 (not served by the registry): button callback of an InputDialog; returning true keeps the dialog open.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.v3.InputDialog;

public interface OnInputDialogButtonClickListener {

    boolean onClick(InputDialog dialog, View v, String inputStr);
}
