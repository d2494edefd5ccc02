/*
 * Turns each TUIBarrageModel into a TUIBarrageMsgEntity and hands it to TUIBarrageMsgListAdapter2,
 * shown in a vertical RecyclerView that fills the frame. The sender's id, name and user type come
 * from extInfo, while the text and kind come from the model itself.
 */
package com.valroza.doctorv3.widget.live.ui.barrage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.widget.live.ui.barrage.adapter.TUIBarrageMsgEntity;
import com.valroza.doctorv3.widget.live.ui.barrage.adapter.TUIBarrageMsgListAdapter2;

/**
 * The live room's barrage list: each received barrage is added at the bottom, and the list
 * follows it unless the user is reading earlier ones.
 */
public class TUIBarrageDisplayView extends FrameLayout {

    /**
     * Parsed once for the class; every entity gets this same colour.
     */
    private static final int NAME_COLOR = Color.parseColor("#FCAF41");

    private final RecyclerView mRecyclerMsg;
    private final TUIBarrageMsgListAdapter2 mAdapter = new TUIBarrageMsgListAdapter2();

    public TUIBarrageDisplayView(Context context) {
        this(context, null);
    }

    public TUIBarrageDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in code, not from a layout, so XML attributes given to this view don't reach the
        // list.
        mRecyclerMsg = new RecyclerView(context);
        mRecyclerMsg.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerMsg.setAdapter(mAdapter);
        addView(mRecyclerMsg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void receiveBarrage(TUIBarrageModel model) {
        TUIBarrageMsgEntity entity = new TUIBarrageMsgEntity();
        // extInfo values are cast to String: a missing key gives null, while a value of another
        // type throws ClassCastException.
        entity.userId = (String) model.extInfo.get("userId");
        entity.userName = (String) model.extInfo.get("userName");
        entity.userType = (String) model.extInfo.get("userType");
        entity.content = model.message;
        entity.type = model.type;
        entity.color = NAME_COLOR;
        mAdapter.addDataWithScroll(entity, mRecyclerMsg);
    }
}
