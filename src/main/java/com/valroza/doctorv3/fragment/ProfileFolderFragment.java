/*
 * Manages a patient's profile folders inside ProfileActivity: it lists them, opens one, and
 * creates, renames or dissolves them through dialogs. All data goes through
 * ProfileFolderPresenter, which is created once, while initList runs on every onCreateView.
 * Folders are requested again on each resume. Rename and delete act on the presenter's selected
 * folders, and success is reported back to the activity. Before a folder name is checked and sent,
 * every plain space character is removed from it.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ProfileActivity;
import com.valroza.doctorv3.activity.ProfileClassDetailActivity;
import com.valroza.doctorv3.bean.ProfileFolderBean;
import com.valroza.doctorv3.presenter.ProfileFolderPresenter;
import com.valroza.doctorv3.view.ProfileFolderView;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.dialog.DoubleMenuTitleDialog;
import com.valroza.utils.dialog.InputWidgetDialog;

import java.util.List;

public class ProfileFolderFragment extends BaseFragment implements ProfileFolderView {
    private View view;
    private ProfileFolderPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            presenter = new ProfileFolderPresenter();
            presenter.setView(this);
            view = inflater.inflate(R.layout.fragment_profile_folder, container, false);
        }
        // Runs on each onCreateView, including when the cached view is returned, so the list is
        // bound again every time.
        presenter.initList((RecyclerView) view.findViewById(R.id.class_list));
        return view;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public void changeEditStatus(boolean isAddClick) {
        if (presenter != null) {
            presenter.changeEditStatus(isAddClick);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check skips the request if resume comes before the presenter exists.
        if (presenter != null) {
            presenter.requestGroupData(((ProfileActivity)getActivity()).getPatientId());
        }
    }

    @Override
    public void goFolderDetail(ProfileFolderBean itemForPosition) {
        Intent intent = new Intent(getActivity(), ProfileClassDetailActivity.class);
        intent.putExtra("patient_id", ((ProfileActivity)getActivity()).getPatientId());
        // The detail screen receives the folder's name and id as the "className" and "classId"
        // extras.
        intent.putExtra("className", itemForPosition.getFolderName());
        intent.putExtra("classId", itemForPosition.getFolder_id());
        goNext(intent);
    }

    public void showNewFolderDialog() {
        InputWidgetDialog dialog = new InputWidgetDialog(getActivity());
        dialog.show();
        dialog.setInputHint("请输入档案袋名称");
        dialog.setDialogTitle("新建档案袋");
        dialog.setClickListener(status -> {
            // Status 1 closes the dialog, and any other status counts as confirm.
            if (status == 1) {
                dialog.cancel();
                return;
            }
            // Only the plain space character is removed, so input made only of spaces counts as
            // empty, while other whitespace stays; for example " a b " becomes "ab".
            if (TextUtils.isEmpty(dialog.getInputContent().replace(" ", ""))) {
                showTextHint("请输入档案袋名称");
                return;
            }
            dialog.cancel();
            presenter.addNewFolder(dialog.getInputContent().replace(" ", ""), ((ProfileActivity)getActivity()).getPatientId());
        });
    }

    public void showEditFolderDialog() {
        // At least one folder must be selected. If several are selected, only the first is
        // renamed, and its name fills the input.
        List<ProfileFolderBean> folderData = presenter.getSelectFolderData();
        if (folderData.size() == 0) {
            showTextHint("请选择档案袋");
            return;
        }
        InputWidgetDialog dialog = new InputWidgetDialog(getActivity());
        dialog.show();
        dialog.setInputHint("请输入档案袋名称");
        dialog.setDialogTitle("重命名");
        dialog.setDefaultInput(folderData.get(0).getFolderName());
        dialog.setClickListener(status -> {
            if (status == 1) {
                dialog.cancel();
                return;
            }
            if (TextUtils.isEmpty(dialog.getInputContent().replace(" ", ""))) {
                showTextHint("请输入档案袋名称");
                return;
            }
            dialog.cancel();
            presenter.editFolderName(folderData.get(0).getFolder_id(), dialog.getInputContent().replace(" ", ""), ((ProfileActivity)getActivity()).getPatientId());
        });
    }

    public void showDeleteFolderDialog() {
        // At least one selected folder is required; deleteGroup itself receives only the patient
        // id.
        if (presenter.getSelectFolderData().size() == 0) {
            showTextHint("请选择档案袋");
            return;
        }
        DoubleMenuTitleDialog deleteDialog = new DoubleMenuTitleDialog(getActivity());
        deleteDialog.show();
        deleteDialog.setTitleContent("解散档案袋");
        deleteDialog.setCancelText(getString(R.string.cancel));
        deleteDialog.setDialogContent("解散后，您可在未分类列表内查看");
        // Agreeing closes the dialog before the delete request is sent.
        deleteDialog.setClickAgreeListener(view -> {
            deleteDialog.cancel();
            presenter.deleteGroup(((ProfileActivity)getActivity()).getPatientId());
        });
    }

    @Override
    public void deleteGroupSuccess() {
        ((ProfileActivity)getActivity()).deleteGroupSuccess();
    }

    @Override
    public void editGroupSuccess() {
        ((ProfileActivity)getActivity()).editGroupSuccess();
    }
}
