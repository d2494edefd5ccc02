/*
 * Offers the counts as a two-column grid and remembers the tapped position. On next it starts
 * PatientPregnancyNumsActvity with the patient's id, name and sex plus the chosen count as a
 * string. It then closes itself, so going back from the next screen skips this step.
 */
package com.valroza.doctorv3.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.SelectPregnanciesNumberAdapter;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.Arrays;

/**
 * @desc 选择移植后怀孕/生育次数，下一步进入妊娠/生育登记
 */
public class SelectNumberOfPregnanciesActivity extends BaseActivity {

    private SelectPregnanciesNumberAdapter adapter;
    /**
     * Starts at 0, so pressing next without a tap sends "0".
     */
    private int selectPosition;

    @Override
    protected int initView() {
        return R.layout.activity_select_number_of_pregnancies;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        String patientSex = getIntent().getStringExtra("patient_sex");
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        // Any sex other than "女", null included, gets the birth-count title.
        toolBarLayout.setTitleContent("女".equals(patientSex) ? "移植后怀孕次数" : "移植后生育次数");
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        RecyclerView rvList = findViewById(R.id.rv_list);
        // With two columns, the four counts fill two rows.
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SelectPregnanciesNumberAdapter();
        // PatientPregnancyNumsActvity shows counts "0" to "3".
        adapter.setList(Arrays.asList("0", "1", "2", "3"));
        adapter.setOnItemClickListener((a, view, position) -> {
            selectPosition = position;
            // The adapter marks the tapped cell, and selectPosition keeps the same index for the
            // next button.
            adapter.changeSelect(position);
        });
        rvList.setAdapter(adapter);

        findViewById(R.id.btn_next).setOnClickListener(v -> {
            Intent intent = new Intent(this, PatientPregnancyNumsActvity.class);
            intent.putExtra("patient_id", getIntent().getStringExtra("patient_id"));
            intent.putExtra("patient_name", getIntent().getStringExtra("patient_name"));
            intent.putExtra("patient_sex", patientSex);
            // The count goes as the text of its cell; for example, position 2 gives "2".
            intent.putExtra("number", adapter.getItem(selectPosition));
            startActivity(intent);
            finish();
        });
    }
}
