/*
 * Shows every medicine from the local database in a list, narrows it by name as the user types,
 * and passes the tapped medicine on to EditMedicineActivity. initDataLocal reads the table once
 * into medicines, and that list stays as read; the adapter only ever gets a copy of it or a
 * filtered sublist. A tap converts the row's MedicineInfo into an AddMediniceBean through
 * toAddBean, forwards the patient_id extra this activity received, flags the launch with is_add,
 * and finishes this screen so it is no longer on the back stack.
 */
package com.valroza.doctorv3.activity.hemodialysis.medicine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.AddMediniceBean;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.MedicineInfo;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a medicine from the local medicine table (filtered by the typed name) for the hemodialysis
 * record; EditMedicineActivity then takes its use and posts it to HemodialysisActivity.
 */
public class AddMedicineActivity extends BaseActivity implements BaseView {
    /**
     * The full, unfiltered list from DBManager. Each search filters this list, not the adapter's
     * current rows, so deleting typed characters widens the results again.
     */
    private List<MedicineInfo> medicines;
    private MedicineAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_add_medicine;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("添加药品");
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
        adapter = new MedicineAdapter();
        recyclerView.setAdapter(adapter);
        medicines = DBManager.getInstance().getMedicines();
        // The adapter gets a copy, so it never holds the medicines list itself.
        adapter.setList(new ArrayList<>(medicines));
        // position indexes the adapter's current rows, which may be filtered. getItem therefore
        // returns the medicine shown in that row, which can differ from medicines.get(position).
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(AddMedicineActivity.this, EditMedicineActivity.class);
            // The extra is forwarded unchanged. If this activity was started without patient_id,
            // getStringExtra gives null and null is forwarded.
            intent.putExtra("patient_id", getIntent().getStringExtra("patient_id"));
            intent.putExtra("data", toAddBean(adapter.getItem(position)));
            intent.putExtra("is_add", true);
            startActivity(intent);
            finish();
        });
        EditText search = findViewById(R.id.search_input);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The match is a case-sensitive substring test, so the query "ab" keeps "Xab" and
                // drops "AB". An empty query matches every medicine with a name, but medicines
                // whose name is null are still dropped, although the initial list showed them.
                List<MedicineInfo> list = new ArrayList<>();
                for (MedicineInfo info : medicines) {
                    if (info.getName() != null && info.getName().contains(s.toString())) {
                        list.add(info);
                    }
                }
                adapter.setList(list);
            }
        });
    }

    /**
     * AddMediniceBean is filled from JSON (it has no setters for these): name, dose, packages.
     */
    static AddMediniceBean toAddBean(MedicineInfo info) {
        // Only name, dose and packages go into the JSON, so every other field of the bean keeps
        // its default: null strings and lists, false is_delete and position 0.
        Map<String, Object> map = new HashMap<>();
        map.put("name", info.getName());
        map.put("dose", info.getDose());
        map.put("packages", info.getPackages());
        GsonConvertUtil gson = GsonConvertUtil.getInstance();
        return gson.strConvertObj(AddMediniceBean.class, gson.beanConvertJson(map));
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Reuses the allergy item layout and fills only its tv_name view.
     */
    private static class MedicineAdapter extends BaseQuickAdapter<MedicineInfo, BaseViewHolder> {
        MedicineAdapter() {
            super(R.layout.item_allergy_data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MedicineInfo item) {
            // Name "X" with dose "5mg" shows as "X  5mg". A null dose shows nothing after the two
            // spaces, while a null name becomes the text "null" through string concatenation.
            helper.setText(R.id.tv_name, item.getName() + "  " + (item.getDose() == null ? "" : item.getDose()));
        }
    }
}
