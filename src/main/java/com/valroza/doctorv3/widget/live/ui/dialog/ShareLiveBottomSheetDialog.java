package com.valroza.doctorv3.widget.live.ui.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet the live-room share choices sit in; its content is set by the caller.
 */
public class ShareLiveBottomSheetDialog extends BottomSheetDialog {

    /**
     * Has no content of its own, so call setContentView before show.
     */
    public ShareLiveBottomSheetDialog(Context context) {
        super(context);
    }
}
