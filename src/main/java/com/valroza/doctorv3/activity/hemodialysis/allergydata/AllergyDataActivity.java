/*
 * Reads the dictionary type and an optional pid from the intent, maps the type to a request URL,
 * and loads that dictionary once through HttpModel. The response is flattened into a list of names
 * and shown one per row. A tap sends back the row's name with the type it came in with, so a
 * caller that starts several pickers with one request code can tell the results apart. A loading
 * dialog covers the request from start to completion.
 */
package com.valroza.doctorv3.activity.hemodialysis.allergydata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.AppConstants;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.HealthAddType;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Picks one entry of a health dictionary (allergen, symptom, hereditary disease, chronic disease,
 * operation) by the "type" extra (HealthAddType index) and returns it as "value" with the same
 * "type". The allergen list is filtered by "pid", the allergy type chosen before.
 */
public class AllergyDataActivity extends BaseActivity implements BaseView {
    /**
     * Holds the HealthAddType index from the "type" extra, or 0 if absent; it picks the URL and is
     * echoed in the result.
     */
    private int type;
    /**
     * Sent only when non-empty, so pickers that don't filter pass no pid at all.
     */
    private String pid;
    private DataAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_allergy_data;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // type and adapter are set here and read again by initDataNet and the click handler.
        type = getIntent().getIntExtra("type", 0);
        pid = getIntent().getStringExtra("pid");
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent(HealthAddType.getName(type));
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DataAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent data = new Intent();
            data.putExtra("type", type);
            // The result holds the row's text exactly as listed.
            data.putExtra("value", adapter.getItem(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        String url = getDataUrl(type);
        // Types without a dictionary make no request and leave the list empty.
        if (url == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(pid)) {
            params.put("pid", pid);
        }
        HttpModel.requestDataNew(url, params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(AllergyDataActivity.this);
            }

            @Override
            public void onNext(JsonElement response, String code) {
                // Any other code leaves the list as it was, which is empty on the first load.
                if ("0".equals(code)) {
                    adapter.setList(getNames(response));
                }
            }

            @Override
            public void onComplete() {
                // Closes the dialog opened in onStart.
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * The dictionary of each HealthAddType; INPUT and unknown types have none.
     */
    static String getDataUrl(int type) {
        if (type == HealthAddType.GMS.getIndex()) {
            return AppConstants.RequestUrl.GET_SENSITIVE;
        } else if (type == HealthAddType.GMZZ.getIndex()) {
            return AppConstants.RequestUrl.GET_SYMPTOM;
        } else if (type == HealthAddType.YCS.getIndex()) {
            return AppConstants.RequestUrl.GET_GENETIC;
        } else if (type == HealthAddType.MXB.getIndex()) {
            return AppConstants.RequestUrl.GET_CHRONIC;
        } else if (type == HealthAddType.SSWS.getIndex()) {
            return AppConstants.RequestUrl.GET_OPERATION;
        }
        return null;
    }

    /**
     * Entries are names, or objects carrying one under "name".
     */
    static List<String> getNames(JsonElement response) {
        List<String> names = new ArrayList<>();
        // A null or non-array response gives an empty list rather than an error.
        if (response == null || !response.isJsonArray()) {
            return names;
        }
        // For example, ["A", {"name": "B"}, {"id": 3}] gives ["A", "B"]: the object without a name
        // is skipped, as are nested arrays and JSON nulls.
        for (JsonElement item : response.getAsJsonArray()) {
            if (item.isJsonPrimitive()) {
                names.add(item.getAsString());
            } else if (item.isJsonObject() && item.getAsJsonObject().has("name")) {
                names.add(item.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }

    @Override
    public Context getContext() {
        return this;
    }

    private static class DataAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        DataAdapter() {
            super(R.layout.item_allergy_data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            // Each row shows the name in tv_name.
            helper.setText(R.id.tv_name, item);
        }
    }
}
