/*
 * Builds a form with one row per FIELDS entry and keeps each row's EditText in inputs under the
 * field's key. That map is used in both directions: showSuccessBanlanceData turns the loaded bean
 * into a key-to-value map and writes each value into its row, and the save button reads every row
 * back into a map for presenter.saveDataBalance. A record is requested only when the intent
 * carried an item_id, so without one the form opens empty. The presenter reads back from the
 * screen through the HemodialysisView getters for the patient id, the record_date text and the
 * item id.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BanlanceBean;
import com.valroza.doctorv3.bean.FMTXCalendarBean;
import com.valroza.doctorv3.bean.HemodialysisBean;
import com.valroza.doctorv3.presenter.HemodialysisPresenter;
import com.valroza.doctorv3.view.HemodialysisView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One 腹膜平衡 record (BanlanceBean) of a patient: loaded by item_id (none: a new record), saved
 * with the values typed in, under the record's own keys.
 */
public class PeritonealHomeostasisActivity extends BaseActivity implements HemodialysisView {
    /**
     * The record's keys (BanlanceBean's Gson names) and their labels, in form order.
     */
    private static final String[][] FIELDS = {
            {"record_date", "记录日期"}, {"measure_time", "测量时间"},
            {"fresh_cre", "新鲜透析液肌酐"}, {"fresh_glucose", "新鲜透析液葡萄糖"}, {"cre_factor", "肌酐校正因子"},
            {"zero_out_cre", "0小时透出液肌酐"}, {"zero_out_glucose", "0小时透出液葡萄糖"},
            {"zero_dp", "0小时D/P"}, {"zero_dd", "0小时D/D0"},
            {"two_cre", "2小时血肌酐"}, {"two_out_cre", "2小时透出液肌酐"}, {"two_out_glucose", "2小时透出液葡萄糖"},
            {"two_dp", "2小时D/P"}, {"two_dd", "2小时D/D0"},
            {"four_out_cre", "4小时透出液肌酐"}, {"four_out_glucose", "4小时透出液葡萄糖"},
            {"four_dp", "4小时D/P"}, {"four_dd", "4小时D/D0"}, {"dpcr", "D/Pcr"}};

    private HemodialysisPresenter presenter;
    private String patientId;
    private String itemId;
    /**
     * Holds one EditText per FIELDS key, filled in initDataLocal; save and load both look rows up
     * here by key, so a key not in FIELDS is neither shown, sent nor filled.
     */
    private final Map<String, EditText> inputs = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound before super.onCreate, so any setup hook the base class
        // runs from there already finds it.
        presenter = new HemodialysisPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_peritoneal_homeostasis;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        itemId = getIntent().getStringExtra("item_id");
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("腹膜平衡");
        toolbar.setMenuContent("保存");
        LinearLayout container = findViewById(R.id.field_container);
        for (String[] field : FIELDS) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_homeostasis_field, container, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(field[1]);
            EditText input = row.findViewById(R.id.et_value);
            // The two time fields keep the layout's input type; every other field gets a decimal
            // keypad without the signed flag, so a minus sign can't be typed.
            if (!field[0].equals("record_date") && !field[0].equals("measure_time")) {
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            inputs.put(field[0], input);
            container.addView(row);
        }
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                Map<String, Object> params = new HashMap<>();
                for (String[] field : FIELDS) {
                    // Every field is sent, in FIELDS order, as its raw text; an untouched field
                    // goes as an empty string rather than being left out.
                    params.put(field[0], inputs.get(field[0]).getText().toString());
                }
                presenter.saveDataBalance(params);
            }
        });
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        // Only an existing record (item_id in the intent) is fetched; a new one starts blank.
        if (itemId != null) {
            presenter.requestBalance();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getDateStr() {
        // Returns the raw text of the record_date row, as typed or loaded; it is neither parsed
        // nor checked.
        return inputs.get("record_date").getText().toString();
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public void showSuccessBanlanceData(BanlanceBean bean) {
        // From here on getItemId returns the loaded record's id.
        itemId = bean.getId();
        // The bean goes through JSON so its values can be looked up by the same Gson names as
        // FIELDS; a key that is absent or null clears its row to empty text.
        Map<String, Object> values = GsonConvertUtil.getInstance().toMap(GsonConvertUtil.getInstance().beanConvertJson(bean));
        for (String[] field : FIELDS) {
            Object value = values.get(field[0]);
            inputs.get(field[0]).setText(value == null ? "" : value.toString());
        }
    }

    /**
     * The dialysis, plan and calendar callbacks of HemodialysisView have no part on this screen
     * and do nothing.
     */
    @Override
    public void showSuccessData(HemodialysisBean bean) {
    }

    @Override
    public void showSuccessPlanData(HemodialysisBean bean) {
    }

    @Override
    public void showCalendarData(List<FMTXCalendarBean> list) {
    }
}
