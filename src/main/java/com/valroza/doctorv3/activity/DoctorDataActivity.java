/*
 * Shows a menu of doctor statistics entries. All five containers share one ClickProxy whose
 * handler picks the target screen by view id. The address container has its own proxy that opens
 * the data map.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.view.OnClickToolbarListener;

public class DoctorDataActivity extends BaseActivity implements BaseView {
    /**
     * Containers are routed by view id: 5 opens drug statistics, 2 opens article statistics, and 6
     * opens patient statistics. Any other registered id, which here means containers 3 and 4,
     * falls through to the "feature in development" hint.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        if (v.getId() == R.id.ll_container_5) {//用药统计
            Intent intent5 = new Intent(this, DrugStatisticsActivity.class);
            goNext(intent5);
        } else if (v.getId() == R.id.ll_container_2) {//文章统计
            Intent intent1 = new Intent(this, ArticleLineActivity.class);
            goNext(intent1);
        } else if (v.getId() == R.id.ll_container_6) {//患者统计
            Intent intent6 = new Intent(this, PatientBarActivity.class);
            goNext(intent6);
        } else {
            showTextHint("功能正在开发");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_doctor_data;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        // The address container gets its own ClickProxy because its id matches no branch of the
        // shared handler. Wired to the shared one, it would only show the hint.
        findViewById(R.id.address_container).setOnClickListener(new ClickProxy(v -> {
            goNext(DataMapActivity.class);
        }));
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        findViewById(R.id.ll_container_2).setOnClickListener(onClick);
        findViewById(R.id.ll_container_3).setOnClickListener(onClick);
        findViewById(R.id.ll_container_4).setOnClickListener(onClick);
        findViewById(R.id.ll_container_5).setOnClickListener(onClick);
        findViewById(R.id.ll_container_6).setOnClickListener(onClick);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
