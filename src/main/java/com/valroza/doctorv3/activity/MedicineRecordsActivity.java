/*
 * Shows a patient's medicine records and filters them with a search box. MedicineRecordsPresenter
 * is created and bound before super.onCreate, so it already exists for the setup that follows.
 * initDataLocal reads "patient_id" and gives the RecyclerView to the presenter, which fills it.
 * The list is requested again with the current search text on every onResume and after every edit
 * of the search field. The activity keeps only the query and the patient id.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.MedicineRecordsPresenter;
import com.valroza.doctorv3.view.MedicineRecordsView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

public class MedicineRecordsActivity extends BaseActivity implements MedicineRecordsView {
    private TextToolBarLayout toolBarLayout;
    private RecyclerView medicineRecord;
    private MedicineRecordsPresenter presenter;
    private EditText searchInput;
    private RelativeLayout searchTopText;
    /**
     * Starts empty, so the first request on resume has no filter. Each edit overwrites it, and
     * onResume reuses it, so returning to the screen repeats the last search.
     */
    private String searchStr = "";
    private String patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built before super.onCreate so it is non-null for any setup reached
        // from the base class during creation, including initDataLocal's initRecordsList call.
        presenter = new MedicineRecordsPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_medicine_records;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");

        toolBarLayout = findViewById(R.id.toolbar);
        medicineRecord = findViewById(R.id.medicine_record);
        searchInput = findViewById(R.id.search_input);
        searchTopText = findViewById(R.id.search_top);
        // The presenter sets up the RecyclerView itself; the activity holds no adapter or list
        // data.
        presenter.initRecordsList(medicineRecord);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        // Tapping the overlay hides it, makes the input focusable, focuses it and opens the
        // keyboard, then gives the input a search icon and a hint in place of the overlay.
        searchTopText.setOnClickListener(v -> {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.findFocus();
            InputUtil.openKeybord(searchInput);
            searchTopText.setVisibility(View.GONE);
            Drawable drawable= ContextCompat.getDrawable(getContext(),R.mipmap.icon_search);
            // Bounds must be set for setCompoundDrawables to draw the icon at its intrinsic size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            searchInput.setCompoundDrawables(drawable,null,null,null);
            searchInput.setHint("搜索");
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including clearing the field, sends a new request with the full
                // current text. There is no delay between requests, so typing three characters
                // triggers three requests.
                searchStr = s.toString();
                presenter.requestRecordList(patientId,searchStr);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns to the foreground, using the last search
        // text.
        presenter.requestRecordList(patientId,searchStr);
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard attached to the search field before the activity leaves.
        InputUtil.closeKeybord(searchInput);
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
