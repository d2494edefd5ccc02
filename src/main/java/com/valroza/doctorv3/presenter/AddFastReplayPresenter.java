/*
 * Saves a quick-reply text to the local database, either as a new record owned by the current user
 * or by rewriting a stored one, then tells the view it succeeded. Empty input only shows a hint.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.valroza.doctorv3.view.AddFastReplayView;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.FastReplay;

import java.util.List;

public class AddFastReplayPresenter extends BasePresenter<AddFastReplayView> {

    public void saveEditFast(FastReplay saveData, String editContent){
        if(TextUtils.isEmpty(editContent)){
            getView().showTextHint("请输入快捷回复内容");
            return;
        }
        // null means a new reply. Otherwise the stored copy is found by matching both content and
        // save time, and only that copy is changed and saved. If none matches, nothing is written,
        // but saveSuccess is still called.
        if(saveData == null){
            FastReplay replay = new FastReplay();
            replay.setContent(editContent);
            replay.setSaveTime(System.currentTimeMillis());
            replay.setOwnerId(DBManager.getInstance().getUserInfo().getUserId());
            replay.save();
        }else{
            List<FastReplay> replays = DBManager.getInstance().getSaveFastReplay();
            for(FastReplay replay : replays){
                if(replay.getContent().equals(saveData.getContent()) && replay.getSaveTime() == saveData.getSaveTime()){
                    replay.setContent(editContent);
                    replay.save();
                    break;
                }
            }
        }
        getView().saveSuccess();
    }
}
