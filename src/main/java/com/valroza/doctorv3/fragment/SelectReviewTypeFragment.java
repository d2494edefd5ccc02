/*
 * Lets the user pick review reminders from a list and add custom ones. A SelectReviewTypePresenter
 * owns the list: initData gives it the RecyclerView and the sex, and the add button opens an input
 * dialog whose new entry is saved and passed to presenter.addData. setSelectReviewStr restores a
 * selection through the presenter, and getSelectReviewList reads one back. The presenter must
 * exist before either is called, which holds after getInstance or after onCreateView.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.SelectReviewTypePresenter;
import com.valroza.doctorv3.view.SelectReviewTypeView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.table.ReviewDBBean;
import com.valroza.utils.dialog.InputWidgetDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectReviewTypeFragment extends BaseFragment implements SelectReviewTypeView {

    private SelectReviewTypePresenter presenter;
    private View view;
    private RecyclerView recyclerView;
    private TextView tvAdd;
    /**
     * Set only through getInstance or setSex; when it is null, initData falls back to the "sex"
     * argument, which the framework keeps when it re-creates the fragment even though plain fields
     * are lost.
     */
    private String sex;
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The presenter is created here; a fragment built by the plain constructor creates it in
     * initData and reads the sex from its arguments.
     */
    public static SelectReviewTypeFragment getInstance(String sex) {
        SelectReviewTypeFragment fragment = new SelectReviewTypeFragment();
        fragment.setSex(sex);
        Bundle args = new Bundle();
        args.putString("sex", sex);
        fragment.setArguments(args);
        fragment.presenter = new SelectReviewTypePresenter();
        fragment.presenter.setView(fragment);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated once and cached, so initData, the list setup and the click listener run only
        // for the first view.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_review_type_select, container, false);
            recyclerView = view.findViewById(R.id.rv_list);
            tvAdd = view.findViewById(R.id.tv_widget_long);
            initData();
        }
        return view;
    }

    private void initData() {
        if (null == presenter) {
            presenter = new SelectReviewTypePresenter();
            presenter.setView(this);
        }
        // A fragment re-created by the framework has lost both fields, so the presenter is rebuilt
        // above and the sex is read back from the arguments.
        if (null == sex && null != getArguments()) {
            sex = getArguments().getString("sex");
        }
        presenter.initList(recyclerView, sex);
        // The list is fetched from the presenter at click time, so the duplicate check also sees
        // entries added after setup.
        tvAdd.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWidgetAdeptDialog(presenter.getReviewDBBeans());
            }
        }));
    }

    private void showWidgetAdeptDialog(List<ReviewDBBean> list) {
        InputWidgetDialog widgetDialog = new InputWidgetDialog(getActivity());
        widgetDialog.show();
        widgetDialog.setInputHint("请输入复查提醒");
        widgetDialog.setDialogTitle("自定义复查提醒");
        widgetDialog.setInputLength(30);
        // The listener receives 1 for cancel, and any other value counts as confirm. Empty input,
        // or input equal to an existing entry's content, keeps the dialog open and shows a hint.
        widgetDialog.setClickListener(integer -> {
            if (1 == integer) {
                widgetDialog.cancel();
            } else {
                String inputContent = widgetDialog.getInputContent();
                if (TextUtils.isEmpty(inputContent)) {
                    showTextHint("请输入复查提醒");
                    return;
                }
                for (ReviewDBBean bean : list) {
                    if (inputContent.equals(bean.getContent())) {
                        showTextHint(inputContent + "已经存在");
                        return;
                    }
                }
                // The dialog closes only after both checks have passed.
                widgetDialog.cancel();
                ReviewDBBean bean = new ReviewDBBean();
                bean.setContent(inputContent);
                bean.setDescription(inputContent);
                bean.setCreate_datetime(DateUtil.getCurrentReviewDate());
                bean.setSelected(false);
                bean.setStatus("1");
                bean.setUpdate_datetime(DateUtil.getCurrentReviewDate());
                // The id is the list size plus two; with 3 entries the new id is "5".
                bean.setReviewId(String.valueOf(list.size() + 1 + 1));
                bean.setType(String.valueOf(0));
                // bean.save() stores the entry before the presenter adds it to the shown list.
                bean.save();

                presenter.addData(bean);
            }

        });
    }

    public void setSelectReviewStr(String selectReviewStr) {
        List<ReviewDBBean> list = new ArrayList<>();
        // Null or empty input gives the presenter an empty list; if the presenter does not exist
        // yet, the selection is dropped without notice.
        if (!TextUtils.isEmpty(selectReviewStr)) {
            list = GsonConvertUtil.getInstance().strConvertArray(ReviewDBBean.class, selectReviewStr);
        }
        if (null != presenter) {
            presenter.setSelectData(list);
        }
    }

    public List<ReviewDBBean> getSelectReviewList() {
        return presenter.getSelectReviewList();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
