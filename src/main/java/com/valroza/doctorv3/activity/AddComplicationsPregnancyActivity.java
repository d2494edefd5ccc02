/*
 * Lets the user edit a list of pregnancy complications, where each row pairs a time with a set of
 * complication names. Rows arrive as JSON in the "data_list" extra and go into the adapter. Blank
 * rows are then appended. Tapping a row's time cell opens a chooser that leads to either a week
 * picker or a date picker. Tapping its complication cell opens a multi-select dialog that can hand
 * off to a free-text dialog and back. The toolbar menu serialises every adapter row back into
 * "data_list" and finishes with RESULT_OK.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.ComplicationsPregnancyAdapter;
import com.valroza.doctorv3.bean.PregnantComplicationBean;
import com.valroza.doctorv3.presenter.AddReviewHintPresenter;
import com.valroza.doctorv3.view.AddReviewHintView;
import com.valroza.doctorv3.widget.AdeptSelectDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.SelectPhotoDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.wheelpicker.DoubleWheelPicker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddComplicationsPregnancyActivity extends BaseActivity implements AddReviewHintView, OnItemChildClickListener
{
    private TextToolBarLayout toolBarLayout;
    private ComplicationsPregnancyAdapter mAdapter;
    /**
     * Rows parsed from the incoming extra; stays null when the extra is missing or empty, and is
     * only read while the adapter is being filled.
     */
    private List<PregnantComplicationBean> pregnantComplicationBeans;
    private RecyclerView recyclerView;
    private AddReviewHintPresenter presenter;
    private static final int REQUEST_CODE =  100;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        presenter = new AddReviewHintPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int initView()
    {
        return R.layout.activity_complications_pregnancy;
    }

    @Override
    protected void initDataLocal()
    {
        super.initDataLocal();
        // Each incoming row carries a time string and a content string whose complication names
        // are joined with "、".
        String str = getIntent().getStringExtra("data_list");
        if (!TextUtils.isEmpty(str))
        {
            pregnantComplicationBeans = GsonConvertUtil.getInstance().strConvertArray(PregnantComplicationBean.class, str);
        }

        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView =findViewById(R.id.rv_txfa);
        findViewById(R.id.btn_add).setOnClickListener(clickProxy);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener()
        {
            @Override
            public void onBackClick()
            {
                clickReturn();
            }

            @Override
            public void onMenuTextClick()
            {
                // The launching intent is reused as the result, and its "data_list" extra is
                // overwritten with all adapter rows, including ones the user left blank.
                Intent intent = getIntent();
                intent.putExtra("data_list", GsonConvertUtil.getInstance().beanConvertJson(mAdapter.getData()));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        mAdapter = new ComplicationsPregnancyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setList(pregnantComplicationBeans);
        recyclerView.setAdapter(mAdapter);

        // Blank rows give the user empty slots to fill in. Six or more incoming rows get no
        // padding, and with no incoming rows exactly six blank rows are added.
        if (pregnantComplicationBeans != null && pregnantComplicationBeans.size() > 0)
        {
            for (int i = 0; i < 6 - pregnantComplicationBeans.size(); i++)
            {
                mAdapter.addData(new PregnantComplicationBean());
            }
        } else
        {
            for (int i = 0; i < 6; i++)
            {
                mAdapter.addData(new PregnantComplicationBean());
            }
        }


        mAdapter.setOnItemChildClickListener(this);
    }

    private ClickProxy clickProxy = new ClickProxy(new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (v.getId() == R.id.btn_add)
            {
                // The add button refuses a new row while the last row has neither a time nor any
                // content. A row with only one of the two counts as filled, and an empty list
                // always accepts a row.
                if (mAdapter.getData().size() > 0)
                {
                    PregnantComplicationBean bean = mAdapter.getItem(mAdapter.getData().size() - 1);
                    if (TextUtils.isEmpty(bean.getTime()) && TextUtils.isEmpty(bean.getContent()))
                    {
                        showTextHint("请先完善上一条信息");
                        return;
                    }
                }
                mAdapter.addData(new PregnantComplicationBean());
            }
        }
    });

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
    {
        // The tapped row's bean is handed on to the dialogs, which change it in place and then
        // redraw that position.
        PregnantComplicationBean model = mAdapter.getItem(position);
        if (view.getId() == R.id.item_name)
        {
            showSelectFileDialog(position, model);
        }
        //并发症
        else if (view.getId() == R.id.item_value2)
        {
            // The option list starts from the complication names kept in the local database, which
            // onClickSure below rewrites, so custom names stay offered on later visits.
            List<String> rabfzData = DBManager.getInstance().getRabfzData();
            List<AdeptSelectDialog.AdeptBean> selectedBeans = new ArrayList<>();
            for (String item : rabfzData)
            {
                selectedBeans.add(new AdeptSelectDialog.AdeptBean(item));
            }

            String content = model.getContent();
            if (!TextUtils.isEmpty(content))
            {
                // Names already in the row are marked as selected. Names not in the stored list
                // are inserted at the front, already selected. For example, content "A、B" against
                // stored [B, C] gives [A✓, B✓, C].
                String[] split = content.split("、");
                for (String str : split)
                {
                    if (!TextUtils.isEmpty(str))
                    {
                        boolean isContain = false;
                        for (AdeptSelectDialog.AdeptBean adeptBean : selectedBeans)
                        {
                            if (adeptBean.getContent().equals(str))
                            {
                                adeptBean.setSelected(true);
                                isContain = true;
                                break;
                            }
                        }
                        if (!isContain)
                        {
                            selectedBeans.add(0, new AdeptSelectDialog.AdeptBean(str));
                            selectedBeans.get(0).setSelected(true);
                        }
                    }
                }
            }

            showAdeptDialog(selectedBeans, position, model);
        }
    }

    private void showSelectFileDialog(int position, PregnantComplicationBean bean)
    {
        SelectPhotoDialog dialog = new SelectPhotoDialog(this);
        dialog.show();
        dialog.setFirstStr("孕周");
        dialog.setSecondStr("日期");
        dialog.setClickSureListener(which ->
        {
            // Choice 0 leads to the week picker and choice 1 to the date picker; any other value
            // only closes the chooser.
            if (which == 0)
            {
                showHYZQDialog(position, bean);
            } else if (which == 1)
            {
                showSelectDateDialog(position, bean);
            }
            dialog.dismiss();
        });
    }

    /**
     * 时间筛选
     */
    private void showHYZQDialog(int position, PregnantComplicationBean bean)
    {
        DoubleWheelPicker.getInstance().setTitle("怀孕周期")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_week_type)
                .setPickerListener((isCancelled, values) ->
                        {
                            // The wheels return labels that include their units. The units are
                            // stripped and the string is rebuilt in a fixed form, so wheel values
                            // "12周" and "3天" give "12周3天". The row's type label records that the
                            // time is a week.
                            bean.setTime(String.format("%s周%s天", values[0].replaceAll("周", ""), values[1].replaceAll("天", "")));
                            bean.setType("孕周");
                            mAdapter.setData(position, bean);
                        }
                )
                .build()
                .show(getSupportFragmentManager(), "选择血型");
    }

    private void showSelectDateDialog(int position, PregnantComplicationBean bean)
    {
        DateSelectDialog dialog = new DateSelectDialog(this);
        dialog.show();
        dialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(bean.getTime()) && bean.getTime().length() >= 10)
        {
            // Only a stored time at least ten characters long is used as a date. A week-style time
            // such as "12周3天" also reaches this code when the user switches to a date.
            dialog.setDefaultDate(bean.getTime().substring(0, 4),bean.getTime().substring(5, 7),bean.getTime().substring(8, 10));
        }
        dialog.setClickListener((year, month, day, date) ->
        {
            // Dates later than today are rejected with a hint and the dialog stays open. Otherwise
            // the date and the date type label are stored and the dialog is closed.
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate()))
            {
                bean.setTime(date);
                bean.setType("日期");
                mAdapter.setData(position, bean);
                dialog.cancel();
            }else
            {
                showTextHint("不能大于当前日期");
            }

        });
    }


    private void showAdeptDialog(List<AdeptSelectDialog.AdeptBean> selectedBeans, int position, PregnantComplicationBean bean)
    {
        AdeptSelectDialog dialog = new AdeptSelectDialog(this);
        dialog.show();
        dialog.setDatas(selectedBeans);
        dialog.setTitleStr("妊娠期间并发症(可多选)");
        dialog.setClickListener(new AdeptSelectDialog.ClickListener()
        {
            @Override
            public void onClickWidget()
            {
                // The custom-entry dialog receives the full option list with its current selection
                // state, so choices made so far survive the round trip.
                dialog.cancel();
                showWidetAdeptDialog(dialog.getTypeBeans(), position, bean);
            }

            @Override
            public void onClickSure()
            {
                dialog.cancel();
                List<AdeptSelectDialog.AdeptBean> selectTypeBean = dialog.getSelectTypeBean();
                String rabfz = "";
                if (selectTypeBean.size() == 0)
                {
                    // With nothing selected the content is cleared and the row is redrawn.
                    bean.setContent("");
                    mAdapter.setData(position, bean);
                } else
                {
                    // Selected names are joined with a trailing "、", and the last character is
                    // then cut off. For example, [A, B] builds "A、B、" and stores "A、B". Selected
                    // entries with empty text are skipped.
                    for (AdeptSelectDialog.AdeptBean adeptBean : selectTypeBean)
                    {
                        if (!TextUtils.isEmpty(adeptBean.getContent()))
                            rabfz = rabfz + adeptBean.getContent() + "、";

                    }
                    rabfz = rabfz.substring(0, rabfz.length() - 1);
                    bean.setContent(rabfz);
                    mAdapter.setData(position, bean);
                }

                // Every option, selected or not and including custom entries, is written back to
                // the database so the next dialog offers the same list.
                List<AdeptSelectDialog.AdeptBean> typeBeans = dialog.getTypeBeans();
                List<String> rushbingStrings = new ArrayList<>();
                for (AdeptSelectDialog.AdeptBean item : typeBeans)
                {
                    rushbingStrings.add(item.getContent());
                }
                DBManager.getInstance().saveRsbfzData(rushbingStrings);
            }
        });
    }

    private void showWidetAdeptDialog(List<AdeptSelectDialog.AdeptBean> selectedBeans, int position, PregnantComplicationBean bean)
    {
        InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setInputHint("请输入妊娠并发症");
        dialog.setDialogTitle("自定义妊娠并发症");
        dialog.setInputLength(30);
        dialog.setClickListener(which ->
        {
            // Choice 1 returns to the selection dialog unchanged. Any other choice validates the
            // typed text and adds it.
            if (1 == which)
            {
                dialog.cancel();
                showAdeptDialog(selectedBeans, position, bean);
            } else
            {
                String content = dialog.getInputContent();
                if (TextUtils.isEmpty(content))
                {
                    showTextHint("请输入妊娠并发症");
                    return;
                }

                // A name already among the options is refused with a hint, and the input dialog
                // stays open.
                for (AdeptSelectDialog.AdeptBean adeptBean : selectedBeans)
                {
                    if (content.equals(adeptBean.getContent()))
                    {
                        showTextHint(content + "已经存在");
                        return;
                    }
                }
                dialog.cancel();
                AdeptSelectDialog.AdeptBean adeptBean = new AdeptSelectDialog.AdeptBean(content);
                adeptBean.setSelected(true);
                // The new name goes to the front already selected, and the selection dialog is
                // shown again with the enlarged list.
                selectedBeans.add(0, adeptBean);
                showAdeptDialog(selectedBeans, position, bean);
            }
        });
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public void addReviewSuccess()
    {

    }

    @Override
    public void refreshDoctorData(UserInfo info)
    {
    }


}
