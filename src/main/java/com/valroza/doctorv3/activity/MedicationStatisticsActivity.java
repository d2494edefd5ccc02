/*
 * Lists medication usage statistics for one patient. initDataLocal reads the patient from the
 * Parcelable "data" extra and wires the toolbar, the status-bar view, the RecyclerView and an
 * empty-state view. initDataNet then calls loadData, which sends the patient id through HttpModel
 * to the getCountuseritems service and appends the returned items to the adapter. loadData reads
 * mUserBean, so it has to run after initDataLocal has set that field.
 */
package com.valroza.doctorv3.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.MedicationStatisticsAdapter;
import com.valroza.doctorv3.bean.DrugUserBean;
import com.valroza.doctorv3.bean.MedicationBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MedicationStatisticsActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextToolBarLayout mToolbar_title;
    private MedicationStatisticsAdapter mAdapter;

    /**
     * Set from the "data" extra. It is null if the caller did not pass that extra, and loadData
     * dereferences it without a check.
     */
    private DrugUserBean mUserBean;

    @Override
    protected int initView() {
        return R.layout.activity_medication_activity;
    }

    @Override
    protected void initDataLocal() {
        mUserBean = getIntent().getParcelableExtra("data");

        mToolbar_title = (TextToolBarLayout) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        mAdapter = new MedicationStatisticsAdapter();

        initStatusBarView(findViewById(R.id.s_status_));

        mRecyclerView.setLayoutManager(new CrashLinearLayoutManager(this));
        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter shows it only while the list has no items.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_profile_class_empty, mRecyclerView, false);
        Drawable drawable = getResources().getDrawable(R.mipmap.def_daily_no_recording);
        // Bounds are needed before setCompoundDrawables, which draws the icon at its existing
        // bounds; here they are the drawable's minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        tv_empty.setCompoundDrawables(null, drawable, null, null);
        tv_empty.setText("暂无数据");
        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
        });

        mToolbar_title.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {

            }
        });
    }

    @Override
    protected void initDataNet() {
        loadData();
    }

    /**
     * 获得统计性的记录
     */
    public void loadData(){
        Map<String, Object> hashMap = new HashMap<>();
        // The patient id is read from mUserBean, so this throws if the "data" extra was absent.
        hashMap.put("patient_id", mUserBean.getPatient_id());
        // createParams itself adds user_type and user_id for a logged-in user, so the put after
        // it changes nothing in the request.
        RequestBody body = HttpModel.createParams(hashMap);
        hashMap.put("user_type", "1");
        HttpModel.request(HttpClient.getInstance().getHttpService().getCountuseritems(body), new OnModelAcceptChangeListener<List<MedicationBean.ItemsBean>>() {
            @Override
            public void modelSucc(List<MedicationBean.ItemsBean> data, String message) {
                // addData appends rather than replaces. Calling loadData twice would therefore
                // show the same items twice; on the first load the list was empty, so only the
                // returned items appear.
                mAdapter.addData(data);
            }

            @Override
            public void modelFail() {

            }

            @Override
            public void modelComplete() {

            }

            @Override
            public void modelStart() {

            }
        });
    }
}
