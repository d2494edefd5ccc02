package com.valroza.doctorv3.widget.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.valroza.doctorv3.R;

/**
 * The room's hour ranking. The ranking comes from the live room service, which this app
 * doesn't have: the dialog says there is none yet.
 */
public class HourRankDialog extends Dialog {

    public HourRankDialog(Context context, String roomId) {
        super(context, R.style.widgetDialogStyleRoundBg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is built in code with no layout resource. A single centred TextView fills
        // the dialog, so the message sits in its middle.
        TextView empty = new TextView(getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText("小时榜暂无排名");
        setContentView(empty);
    }
}
