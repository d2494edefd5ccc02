/*
 * Edits a list of pregnancy complication entries and hands it back to the caller as JSON. Each
 * entry has a date and a text of joined complications. The launching intent supplies "data_list",
 * "position" and "is_pgc". initDataLocal parses the list, pads the adapter toward six rows, and
 * wires the toolbar, the add button and row taps. Tapping a row's date opens a date picker;
 * tapping its value opens a multi-select dialog backed by a DBManager list chosen by is_pgc, with
 * a custom-entry dialog that adds options to that same list. The toolbar menu writes the adapter
 * data back into the intent with RESULT_OK.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

public class AddPregnancyActivity extends BaseActivity implements AddReviewHintView, OnItemChildClickListener {
    private TextToolBarLayout toolBarLayout;
    private ComplicationsPregnancyAdapter mAdapter;
    private static final int REQUEST_CODE = 100;
    /**
     * Parsed from the "data_list" extra; stays null when that extra is missing or empty, and only
     * seeds the adapter, which then owns the live rows.
     */
    private List<PregnantComplicationBean> pregnantComplicationBeans;
    private RecyclerView recyclerView;
    private AddReviewHintPresenter presenter;
    /**
     * Chosen per launch from the "is_pgc" extra; decides which stored option list and which dialog
     * chain a tap on a row's value uses.
     */
    private boolean is_pgc = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter and its view link are set before super.onCreate, so they are already in
        // place when the base class's onCreate runs.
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

        // Not used for any lookup here; it is only echoed back in the result intent, and is -1
        // when the caller sent none.
        final int position = getIntent().getIntExtra("position", -1);
        final String list = getIntent().getStringExtra("data_list");
        is_pgc = getIntent().getBooleanExtra("is_pgc", false);

        // Parsing is skipped for a missing or empty extra, so setList below then receives null and
        // the rows come only from the padding loop.
        if (!TextUtils.isEmpty(list)) {
            pregnantComplicationBeans = GsonConvertUtil.getInstance().strConvertArray(PregnantComplicationBean.class, list);
        }

        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_txfa);

        toolBarLayout.setTitleContent("并发症");

        findViewById(R.id.btn_add).setOnClickListener(clickProxy);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onMenuTextClick() {
                final Intent intent = getIntent();

                // Reuses the launching intent, so the caller's other extras ride along, and
                // serializes every adapter row, including blank padding rows the user never
                // filled.
                intent.putExtra("data_list", GsonConvertUtil.getInstance().beanConvertJson(mAdapter.getData()));
                intent.putExtra("position", position);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onBackClick() {
                clickReturn();
            }
        });

        mAdapter = new ComplicationsPregnancyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The parsed entries are set before padding, so the blank rows below are appended after
        // them.
        mAdapter.setList(pregnantComplicationBeans);
        recyclerView.setAdapter(mAdapter);

        //默认六条数据 少于6条默认补齐
        if (pregnantComplicationBeans != null && pregnantComplicationBeans.size() > 0) {
            int num = 6 - pregnantComplicationBeans.size();
            for (int i = 0; i < num; i++) {
                mAdapter.addData(new PregnantComplicationBean());
            }
        } else {
            for (int i = 0; i < 6; i++) {
                mAdapter.addData(new PregnantComplicationBean());
            }
        }

        mAdapter.setOnItemChildClickListener(this);
    }

    private final ClickProxy clickProxy = new ClickProxy(view -> {
        if (view.getId() == R.id.btn_add) {
            //条件判断 是否添加下一条
            if (mAdapter.getData().size() > 0) {
                PregnantComplicationBean listDTO = mAdapter.getItem(mAdapter.getData().size() - 1);
                if (TextUtils.isEmpty(listDTO.getTime()) && TextUtils.isEmpty(listDTO.getContent())) {
                    showTextHint("请先完善上一条信息");
                    return;
                }
            }

            mAdapter.addData(new PregnantComplicationBean());
        }
    });

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is the adapter's own row object; the dialogs below mutate it in place and then
        // call setData so the row redraws.
        final PregnantComplicationBean item = mAdapter.getItem(position);

        if (view.getId() == R.id.item_name) {
            showSelectDateDialog(position, item);
        } else if (view.getId() == R.id.item_value2) {

            // The same tap opens one of two flows, each with its own stored option list and save
            // call.
            if (is_pgc) {
                showPgcbfzDialog(position, item);
            } else {
                showScbfzDialog(position, item);
            }
        }
    }

    /**
     * ========================== 自定义 并发症 ===============================
     */

    //弹框 选择并发症
    private void showPgcbfzDialog(int position, PregnantComplicationBean listDTO) {
        // Options are re-read from storage on every tap, so custom entries saved in an earlier
        // dialog show up here.
        List<String> pgc = DBManager.getInstance().getPgcbfzData();
        final List<AdeptSelectDialog.AdeptBean> datas = new ArrayList<>();

        for (String s : pgc) {
            datas.add(new AdeptSelectDialog.AdeptBean(s));
        }

        // The row's content is split on "、" to restore selections. Example: content "A、B" with
        // only A stored marks A selected and inserts B at index 0 already selected. Several
        // unknown parts are each inserted at 0, so they appear in reverse order at the top.
        String substr = listDTO.getContent();
        //判断已选择中 是否包含 非列表中的数据
        if (!TextUtils.isEmpty(substr)) {
            //有选中的
            String[] split = substr.split("、");
            for (String s : split) {
                if (!TextUtils.isEmpty(s)) {
                    boolean z = false;
                    for (AdeptSelectDialog.AdeptBean typesDTO1 : datas) {
                        //判断是否是自带的
                        if (typesDTO1.getContent().equals(s)) {
                            typesDTO1.setSelected(true);
                            z = true;
                            break;
                        }
                    }
                    if (!z) {
                        datas.add(0, new AdeptSelectDialog.AdeptBean(s));
                        datas.get(0).setSelected(true);
                    }
                }
            }
        }
        //显示弹框
        showAdeptDialog2(datas, position, listDTO);
    }

    //弹框 选择并发症
    private void showAdeptDialog2(List<AdeptSelectDialog.AdeptBean> datas, int position, PregnantComplicationBean babysListDTO) {
        // The dialog is shown before its data and title are set.
        final AdeptSelectDialog dialog = new AdeptSelectDialog(this);
        dialog.show();
        dialog.setDatas(datas);
        dialog.setTitleStr("刨宫产并发症");
        dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                dialog.cancel();
                // The full option list, carrying the selection flags the user changed, is passed
                // on; the custom-entry dialog later rebuilds a new select dialog from this same
                // list object, so those flags survive the round trip.
                showWidetAdeptDialog2(dialog.getTypeBeans(), position, babysListDTO);
            }

            @Override
            public void onClickSure() {
                dialog.cancel();
                List<AdeptSelectDialog.AdeptBean> selectTypeBeans = dialog.getSelectTypeBean();
                // With nothing selected only the bean's content is cleared; setData is called in
                // the other branch.
                if (selectTypeBeans.size() == 0) {
                    babysListDTO.setContent("");
                } else {
                    // Joins the selected texts with "、" and drops the trailing one. Example: "A"
                    // and "B" build "A、B、", and the substring trims it to "A、B". Empty texts are
                    // skipped.
                    String substr = "";
                    for (AdeptSelectDialog.AdeptBean typesDTO : selectTypeBeans) {
                        if (TextUtils.isEmpty(typesDTO.getContent()))
                            continue;

                        substr += (typesDTO.getContent() + "、");
                    }

                    substr = substr.substring(0, substr.length() - 1);

                    babysListDTO.setContent(substr);
                    mAdapter.setData(position, babysListDTO);
                }

                // Every option shown, selected or not, replaces the stored list, so a custom entry
                // persists only once the user confirms here.
                List<AdeptSelectDialog.AdeptBean> bfzlist = dialog.getTypeBeans();
                final List<String> strings = new ArrayList<>();
                for (AdeptSelectDialog.AdeptBean bfzBean : bfzlist) {
                    strings.add(bfzBean.getContent());
                }

                //保存常用并发症
                DBManager.getInstance().savePgcbfzData(strings);
            }
        });
    }

    //弹框 自定义 选择并发症
    private void showWidetAdeptDialog2(List<AdeptSelectDialog.AdeptBean> datas, int position, PregnantComplicationBean babysListDTO) {
        final InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setInputHint("请输入剖宫产并发症");
        dialog.setDialogTitle("自定义剖宫产并发症");
        // Caps custom input at 30 characters.
        dialog.setInputLength(30);
        dialog.setClickListener(choice -> {
            // Choice 1 closes this dialog and reopens the selection with the list unchanged; any
            // other choice treats the text as a new option.
            if (1 == choice) {
                dialog.cancel();
                showAdeptDialog2(datas, position, babysListDTO);
            } else {
                String inputContent = dialog.getInputContent();

                if (TextUtils.isEmpty(inputContent)) {
                    showTextHint("请输入剖宫产并发症");
                    return;
                }

                //判断已经存在
                for (AdeptSelectDialog.AdeptBean typesDTO : datas) {
                    if (inputContent.equals(typesDTO.getContent())) {
                        showTextHint(inputContent + "已经存在");
                        return;
                    }
                }

                dialog.cancel();
                final AdeptSelectDialog.AdeptBean typesDTO2 = new AdeptSelectDialog.AdeptBean(inputContent);
                typesDTO2.setSelected(true);
                // The new option goes to the top already selected, and a fresh select dialog is
                // opened on the same list, keeping the earlier selections.
                datas.add(0, typesDTO2);

                showAdeptDialog2(datas, position, babysListDTO);
            }
        });
    }

    //弹框 选择妊娠并发症
    private void showAdeptDialog(List<AdeptSelectDialog.AdeptBean> datas, int position, PregnantComplicationBean model) {
        final AdeptSelectDialog dialog = new AdeptSelectDialog(this);
        dialog.show();
        dialog.setDatas(datas);
        dialog.setTitleStr("妊娠期间并发症(可多选)");
        dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                dialog.cancel();
                showWidetAdeptDialog(dialog.getTypeBeans(), position, model);
            }

            @Override
            public void onClickSure() {
                // Reads the selection before building the joined text, so the cancelled dialog's
                // state is still available here.
                dialog.cancel();
                List<AdeptSelectDialog.AdeptBean> selectTypeBeans = dialog.getSelectTypeBean();
                if (selectTypeBeans.size() == 0) {
                    model.setContent("");
                } else {
                    String substr = "";
                    for (AdeptSelectDialog.AdeptBean typesDTO : selectTypeBeans) {
                        if (TextUtils.isEmpty(typesDTO.getContent()))
                            continue;

                        substr += (typesDTO.getContent() + "、");
                    }

                    substr = substr.substring(0, substr.length() - 1);

                    model.setContent(substr);
                    mAdapter.setData(position, model);
                }

                // All options shown, including custom ones added through showWidetAdeptDialog,
                // become the stored list.
                List<AdeptSelectDialog.AdeptBean> bfzlist = dialog.getTypeBeans();
                final List<String> strings = new ArrayList<>();
                for (AdeptSelectDialog.AdeptBean bfzBean : bfzlist) {
                    strings.add(bfzBean.getContent());
                }

                //保存常用并发症
                DBManager.getInstance().saveRsbfzData(strings);
            }
        });
    }

    //弹框 自定义 选择妊娠并发症
    private void showWidetAdeptDialog(List<AdeptSelectDialog.AdeptBean> datas, int position, PregnantComplicationBean model) {
        final InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setInputHint("请输入妊娠并发症");
        dialog.setDialogTitle("自定义妊娠并发症");
        dialog.setInputLength(30);
        // Same rules as the other custom-entry dialogs: choice 1 goes back without changes, other
        // choices validate the input and add it.
        dialog.setClickListener(choice -> {
            if (1 == choice) {
                dialog.cancel();
                showAdeptDialog(datas, position, model);
            } else {
                String inputContent = dialog.getInputContent();

                if (TextUtils.isEmpty(inputContent)) {
                    showTextHint("请输入妊娠并发症");
                    return;
                }

                //判断已经存在
                for (AdeptSelectDialog.AdeptBean typesDTO : datas) {
                    if (inputContent.equals(typesDTO.getContent())) {
                        showTextHint(inputContent + "已经存在");
                        return;
                    }
                }

                dialog.cancel();
                final AdeptSelectDialog.AdeptBean typesDTO2 = new AdeptSelectDialog.AdeptBean(inputContent);
                typesDTO2.setSelected(true);
                // Inserted at index 0 and pre-selected, so the reopened select dialog shows it
                // first and ticked.
                datas.add(0, typesDTO2);

                showAdeptDialog(datas, position, model);
            }
        });
    }

    /**
     * ========================= 日期 时间选择 ======================
     */

    private void showSelectDateDialog(int position, PregnantComplicationBean model) {
        final DateSelectDialog dateSelectDialog = new DateSelectDialog(this);
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(model.getTime())) {
            // Prefills the picker by fixed offsets: year from chars 0–3, month from 5–6, day from
            // 8 on, so a stored time must keep one separator at index 4 and one at index 7.
            dateSelectDialog.setDefaultDate(model.getTime().substring(0, 4), model.getTime().substring(5, 7), model.getTime().substring(8));
        }
        dateSelectDialog.setClickListener((year, month, day, selectDate) -> {
            // A date later than CalendarUtil.getDate() is refused with a hint and the picker stays
            // open for another choice.
            if (DateUtil.compareIsBig(selectDate, CalendarUtil.getDate())) {
                showTextHint("不能大于当前日期");
                return;
            }

            model.setTime(selectDate);
            // Each confirmed date also stamps the row's type with the fixed label "日期".
            model.setType("日期");
            mAdapter.setData(position, model);

            // The picker closes only after a date has been accepted and written to the row.
            dateSelectDialog.cancel();
        });
    }

    /**
     * ========================== 自定义 并发症 ===============================
     */

    //弹框 选择并发症
    private void showScbfzDialog(int position, PregnantComplicationBean listDTO) {
        // The non-pgc flow reads its own stored list, kept apart from the pgc list.
        List<String> pgc = DBManager.getInstance().getScbfzData();
        final List<AdeptSelectDialog.AdeptBean> datas = new ArrayList<>();

        for (String s : pgc) {
            datas.add(new AdeptSelectDialog.AdeptBean(s));
        }

        // Restores selections exactly as the pgc flow does: parts found in the stored list are
        // ticked, unknown parts are added ticked at the top.
        String substr = listDTO.getContent();
        //判断已选择中 是否包含 非列表中的数据
        if (!TextUtils.isEmpty(substr)) {
            //有选中的
            String[] split = substr.split("、");
            for (String s : split) {
                if (!TextUtils.isEmpty(s)) {
                    boolean z = false;
                    for (AdeptSelectDialog.AdeptBean typesDTO1 : datas) {
                        //判断是否是自带的
                        if (typesDTO1.getContent().equals(s)) {
                            typesDTO1.setSelected(true);
                            z = true;
                            break;
                        }
                    }
                    if (!z) {
                        datas.add(0, new AdeptSelectDialog.AdeptBean(s));
                        datas.get(0).setSelected(true);
                    }
                }
            }
        }
        //显示弹框
        showAdeptDialog1(datas, listDTO, position);
    }

    //弹框 选择并发症
    private void showAdeptDialog1(List<AdeptSelectDialog.AdeptBean> dataList, PregnantComplicationBean babysListDTO, int position) {
        final AdeptSelectDialog dialog = new AdeptSelectDialog(this);
        dialog.show();
        dialog.setDatas(dataList);
        dialog.setTitleStr("并发症");
        dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                dialog.cancel();
                // Passes the full option list, with its current flags, into the custom-entry
                // dialog, which reopens this select dialog on the same list.
                showWidetAdeptDialog1(dialog.getTypeBeans(), babysListDTO, position);
            }

            @Override
            public void onClickSure() {
                dialog.cancel();
                List<AdeptSelectDialog.AdeptBean> selectTypeBeans = dialog.getSelectTypeBean();
                // No selection clears the content on the bean; a selection joins the texts with
                // "、" as in the other flows.
                if (selectTypeBeans.size() == 0) {
                    babysListDTO.setContent("");
                } else {
                    String substr = "";
                    for (AdeptSelectDialog.AdeptBean typesDTO : selectTypeBeans) {
                        if (TextUtils.isEmpty(typesDTO.getContent()))
                            continue;

                        substr += (typesDTO.getContent() + "、");
                    }

                    substr = substr.substring(0, substr.length() - 1);

                    babysListDTO.setContent(substr);
                    mAdapter.setData(position, babysListDTO);
                }

                // Saves every shown option, custom ones included, as the stored non-pgc list.
                List<AdeptSelectDialog.AdeptBean> fmsslist = dialog.getTypeBeans();
                final List<String> strings = new ArrayList<>();
                for (AdeptSelectDialog.AdeptBean fmssBean : fmsslist) {
                    strings.add(fmssBean.getContent());
                }

                //保存常用并发症
                DBManager.getInstance().saveScbfzData(strings);
            }
        });
    }

    //弹框 自定义 选择并发症
    private void showWidetAdeptDialog1(List<AdeptSelectDialog.AdeptBean> dataList, PregnantComplicationBean babysListDTO, int position) {
        final InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setInputHint("请输入并发症");
        dialog.setDialogTitle("自定义并发症");
        dialog.setInputLength(30);
        dialog.setClickListener(choice -> {
            // Choice 1 returns to the select dialog unchanged; any other choice validates and adds
            // the typed text.
            if (1 == choice) {
                dialog.cancel();
                showAdeptDialog1(dataList, babysListDTO, position);
            } else {
                String inputContent = dialog.getInputContent();

                if (TextUtils.isEmpty(inputContent)) {
                    showTextHint("请输入并发症");
                    return;
                }

                //判断已经存在
                for (AdeptSelectDialog.AdeptBean typesDTO : dataList) {
                    if (inputContent.equals(typesDTO.getContent())) {
                        showTextHint(inputContent + "已经存在");
                        return;
                    }
                }

                dialog.cancel();
                final AdeptSelectDialog.AdeptBean typesDTO2 = new AdeptSelectDialog.AdeptBean(inputContent);
                typesDTO2.setSelected(true);
                // The new option is added ticked at the top of the shared list before the select
                // dialog is rebuilt.
                dataList.add(0, typesDTO2);

                showAdeptDialog1(dataList, babysListDTO, position);
            }
        });
    }

    /**
     * Required by AddReviewHintView; this screen ignores the presenter's user data.
     */
    @Override
    public void refreshDoctorData(UserInfo user) {

    }

    /**
     * Also required by the view interface and empty, so presenter success callbacks change nothing
     * here.
     */
    @Override
    public void addReviewSuccess() {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
