/*
 * Edits the list of medication changes made while preparing for pregnancy. The list arrives as a
 * JSON string in the "data_list" extra, and the toolbar menu sends the adapter's rows back as JSON
 * under the same key with RESULT_OK. Each row is edited in place by tapping its cells: the date
 * cell opens a date picker, and the two value cells pick from a fixed drug list, writing either
 * the row's content or its after value. The screen reuses AddReviewHintPresenter and its view
 * interface, but only binds the presenter, so the view callbacks below do nothing.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.PregnancyDrugAdapter;
import com.valroza.doctorv3.bean.PregantDrugBeam;
import com.valroza.doctorv3.presenter.AddReviewHintPresenter;
import com.valroza.doctorv3.view.AddReviewHintView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

public class AddDrugPregnancyActivity extends BaseActivity implements AddReviewHintView, OnItemChildClickListener {

    private boolean is_pgc = false;
    private static final int REQUEST_CODE = 100;
    private TextToolBarLayout toolBarLayout;
    /**
     * Stays null when no "data_list" extra is passed.
     */
    private List<PregantDrugBeam> PregantDrugBeams;
    private PregnancyDrugAdapter mAdapter;
    private AddReviewHintPresenter presenter;
    private RecyclerView recyclerView;
    private SingleSelectDialog stateTypeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new AddReviewHintPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_complications_pregnancy;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        String list = getIntent().getStringExtra("data_list");
        is_pgc = getIntent().getBooleanExtra("is_pgc", false);

        // The layout is shared with another screen, so its two column headers are relabelled for
        // change date and drug name.
        setText(R.id.tv_time, "换药时间");
        setText(R.id.tv_name, "换药名称");

        if (!TextUtils.isEmpty(list)) {
            PregantDrugBeams = GsonConvertUtil.getInstance().strConvertArray(PregantDrugBeam.class, list);
        }

        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_txfa);

        toolBarLayout.setTitleContent("备孕期的药物转换");
        findViewById(R.id.btn_add).setOnClickListener(clickProxy);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                clickReturn();
            }

            @Override
            public void onMenuTextClick() {
                Intent intent = getIntent();
                // The caller's own intent is reused, so any other extras it carried, such as
                // "is_pgc", go back with the result. The JSON holds every adapter row, including
                // blank padding rows.
                intent.putExtra("data_list", GsonConvertUtil.getInstance().beanConvertJson(mAdapter.getData()));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        mAdapter = new PregnancyDrugAdapter();
        mAdapter.setList(PregantDrugBeams);
        recyclerView.setAdapter(mAdapter);
        // always show at least six rows
        if (PregantDrugBeams != null && PregantDrugBeams.size() > 0) {
            // Pads a non-empty incoming list with blank rows. A list that already has six or more
            // entries gets no padding, because the loop bound is then zero or negative.
            for (int i = 0; i < 6 - PregantDrugBeams.size(); i++) {
                mAdapter.addData(new PregantDrugBeam());
            }
        } else {
            // A missing or empty list starts as exactly six blank rows.
            for (int i = 0; i < 6; i++) {
                mAdapter.addData(new PregantDrugBeam());
            }
        }
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PregantDrugBeam bean = mAdapter.getItem(position);
        // item_name edits the time. item_value1 uses type 2, which writes after. item_value2 uses
        // type 1, which writes content.
        if (view.getId() == R.id.item_name) {
            showSelectDateDialog(position, bean);
        } else if (view.getId() == R.id.item_value1) {
            showStageSelectDialog(bean, position, 2);
        } else if (view.getId() == R.id.item_value2) {
            showStageSelectDialog(bean, position, 1);
        }
    }

    private void showSelectDateDialog(final int position, final PregantDrugBeam bean) {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(AddDrugPregnancyActivity.this);
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("请选择时间");
        // The stored time is split by fixed positions: year 0-4, month 5-7, day from index 8 on.
        if (!TextUtils.isEmpty(bean.getTime())) {
            dateSelectDialog.setDefaultDate(bean.getTime().substring(0, 4), bean.getTime().substring(5, 7), bean.getTime().substring(8));
        }
        dateSelectDialog.setClickListener(new DateSelectDialog.ClickListener() {
            @Override
            public void onClick(String year, String month, String day, String time) {
                // A picked date is kept only when compareIsBig says it is not later than today's
                // date. Otherwise the dialog stays open and shows a hint.
                if (!DateUtil.compareIsBig(time, CalendarUtil.getDate())) {
                    bean.setTime(time);
                    // The bean has already been changed in place, and setData puts it back at the
                    // same position so that the row redraws.
                    mAdapter.setData(position, bean);
                    dateSelectDialog.cancel();
                } else {
                    showTextHint("不能大于当前日期");
                }
            }
        });
    }

    private void showStageSelectDialog(final PregantDrugBeam bean, final int position, final int type) {
        // A single dialog is created once and reused for every row. Because the sure-listener is
        // replaced on each open, a choice always goes to the bean, position and type from the most
        // recent tap.
        if (stateTypeDialog == null) {
            stateTypeDialog = new SingleSelectDialog(AddDrugPregnancyActivity.this);
        }
        stateTypeDialog.show();
        stateTypeDialog.setTitleContent("选择药品");
        // The options are rebuilt and set again on every open.
        stateTypeDialog.setDatas(getTypeList());
        stateTypeDialog.setClickSureListener(new SingleSelectDialog.ClickListener() {
            @Override
            public void onClick(int index, String data) {
                if (type == 1) {
                    bean.setContent(data);
                } else if (type == 2) {
                    bean.setAfter(data);
                }
                mAdapter.setData(position, bean);
                stateTypeDialog.cancel();
            }
        });
    }

    private ClickProxy clickProxy = new ClickProxy(view -> {
        if (view.getId() == R.id.btn_add) {
            // A new row is refused while the last row has neither a time nor a content. A last row
            // holding only an after value counts as empty, and so do the blank padding rows.
            if (mAdapter.getData().size() > 0) {
                PregantDrugBeam beam1 = mAdapter.getItem(mAdapter.getData().size() - 1);
                if (TextUtils.isEmpty(beam1.getTime()) && TextUtils.isEmpty(beam1.getContent())) {
                    showTextHint("请先完善上一条信息");
                    return;
                }
            }
            mAdapter.addData(new PregantDrugBeam());
        }
    });

    /**
     * Eight fixed drug names, each offered as a domestic and an imported variant. The chosen
     * string is stored as it is.
     */
    private List<String> getTypeList() {
        List<String> list = new ArrayList<>();
        list.add("吗替麦考酚酯胶囊（国产）");
        list.add("吗替麦考酚酯胶囊（进口）");
        list.add("吗替麦考酚酯分散片（国产）");
        list.add("吗替麦考酚酯分散片（进口）");
        list.add("麦考酚钠肠溶片（国产）");
        list.add("麦考酚钠肠溶片（进口）");
        list.add("硫唑嘌呤片（国产）");
        list.add("硫唑嘌呤片（进口）");
        return list;
    }

    /**
     * This screen calls nothing on the presenter except setView, so the view callbacks have no
     * work to do here.
     */
    @Override
    public void addReviewSuccess() {

    }

    @Override
    public void refreshDoctorData(UserInfo userInfo) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
