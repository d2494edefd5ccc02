/*
 * Drives the quick reply editing screen over replies stored through DBManager. initList binds the
 * adapter to the fastReplays list and loads it. Clicks with item type "0" or "2" toggle selection,
 * and type "1" opens AddFastReplayActivity with request code 1001. changeEditStatus clears every
 * selection when switching modes, and deleteSelectData removes the selected replies from the
 * database and reloads. refreshFastData resets selection on every loaded reply, so no selection
 * survives a reload.
 */
package com.valroza.doctorv3.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.activity.AddFastReplayActivity;
import com.valroza.doctorv3.adapter.EditFastReplayAdapter;
import com.valroza.doctorv3.view.EditFastReplayView;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.FastReplay;

import java.util.ArrayList;
import java.util.List;

/**
 * description：编辑快捷回复页面
 */
public class EditFastReplayPresenter extends BasePresenter<EditFastReplayView> {

    private EditFastReplayAdapter replayAdapter;
    /**
     * Same list object the adapter holds, so it is cleared and refilled rather than replaced;
     * initList must run before the other methods use it.
     */
    private List<FastReplay> fastReplays;

    public void initList(RecyclerView recyclerList, Activity activity) {
        recyclerList.setLayoutManager(new CrashLinearLayoutManager(recyclerList.getContext()));
        fastReplays = new ArrayList<>();
        replayAdapter = new EditFastReplayAdapter(fastReplays);
        recyclerList.setAdapter(replayAdapter);
        replayAdapter.setItemClickListener((model, position, type) -> {
            FastReplay replay = (FastReplay) model;
            // The first type string picks the action; values other than "0", "1" and "2" do
            // nothing.
            switch (type[0]) {
                case "0":
                case "2":
                    replay.setSelected(!replay.isSelected());
                    replayAdapter.notifyItemChanged(position);
                    break;
                case "1":
                    Intent add = new Intent(getView().getContext(), AddFastReplayActivity.class);
                    add.putExtra("intent_data", replay);
                    // Started from the passed Activity so that its onActivityResult receives
                    // request code 1001.
                    activity.startActivityForResult(add, 1001);
                    break;
            }
        });
        refreshFastData();
    }

    public void changeEditStatus(boolean isEdit) {
        for (FastReplay replay : fastReplays) {
            replay.setSelected(false);
        }
        replayAdapter.setEditStatus(isEdit);
        replayAdapter.notifyDataSetChanged();
    }

    public void deleteSelectData() {
        List<FastReplay> selectReplays = new ArrayList<>();
        for (FastReplay replay : fastReplays) {
            if (replay.isSelected()) {
                selectReplays.add(replay);
            }
        }
        // With nothing selected the user only gets a hint and the database is not touched.
        if (selectReplays.size() == 0) {
            getView().showTextHint("请选择要删除的快捷回复");
            return;
        }
        DBManager.getInstance().deleteFastReplay(selectReplays);
        refreshFastData();
    }

    /**
     * Reloads from the database rather than removing items locally, so after a delete the list
     * matches what is stored.
     */
    public void refreshFastData() {
        fastReplays.clear();
        List<FastReplay> data = DBManager.getInstance().getSaveFastReplay();
        for (FastReplay replay : data) {
            replay.setSelected(false);
        }
        fastReplays.addAll(data);
        replayAdapter.notifyDataSetChanged();
    }
}
