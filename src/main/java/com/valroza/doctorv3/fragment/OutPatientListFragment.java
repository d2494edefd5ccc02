/*
 * Lists stop-visit notices through OutPatientListPresenter and reloads them on every resume, so
 * changes made in SendStopVisitActivity appear on return. Rows call back either to confirm a
 * deletion or to open the editor. Editing passes the editor the whole notice list as JSON plus the
 * chosen position, while the send button opens the editor by class alone.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.SendStopVisitActivity;
import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.doctorv3.presenter.OutPatientListPresenter;
import com.valroza.doctorv3.view.OutPatientListView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.dialog.DeleteDialog;

public class OutPatientListFragment extends Fragment implements OutPatientListView {

    private View view;
    private RecyclerView recyclerView;
    private OutPatientListPresenter presenter;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and presenter are created once and reused if the view is requested again.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_fragment_out_patient_list, container, false);
            presenter = new OutPatientListPresenter();
            presenter.setView(this);
            initView();
        }
        return view;
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.stop_list);
        view.findViewById(R.id.send_btn).setOnClickListener(onClickListener);
        presenter.initList(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.requestStopVisitList();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showDeleteDialog(StopVisitBean bean) {
        DeleteDialog deleteDialog = new DeleteDialog(getActivity());
        deleteDialog.show();
        deleteDialog.setTitleContent("确定要删除此项停诊公告吗?");
        // The dialog closes whatever the choice; only status 0 deletes the notice.
        deleteDialog.setClickSureListener(status -> {
            deleteDialog.cancel();
            if (status == 0) {
                presenter.deleteItemData(bean);
            }
        });
    }

    @Override
    public void goEditStopVisit(StopVisitBean bean) {
        Intent intent = new Intent(getActivity(), SendStopVisitActivity.class);
        // Sends the presenter's full list, serialized by GsonConvertUtil, plus the bean's index in
        // it; indexOf gives -1 if the bean is not in that list.
        intent.putExtra("VISIT_STR", GsonConvertUtil.getInstance().beanConvertJson(presenter.getVisitBeans()));
        intent.putExtra("SELECT_POSITION", presenter.getVisitBeans().indexOf(bean));
        goNext(intent);
    }

    /**
     * initView attaches this only to send_btn; any other view given this listener would toggle its
     * selected state.
     */
    private View.OnClickListener onClickListener = (View view) -> {
        if (view.getId() == R.id.send_btn) {
            goNext(SendStopVisitActivity.class);
        } else {
            view.setSelected(!view.isSelected());
        }

    };
}
