/*
 * Reuses the allergy form's three rows for an operation. The name comes from the operation
 * dictionary in AllergyDataActivity, the date from a day picker, and the remark from
 * AllergyInputActivity. Both child screens are started with request code 0 and echo back the
 * "type" they got, which onActivityResult uses to decide which row to fill. Save hands the three
 * row texts to AllergyInfoPresenter, together with the id of the bean from the "data" extra when
 * one was passed. The presenter reports back through showAddSuccess or showAddError.
 */
package com.valroza.doctorv3.activity.hemodialysis.allergy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.hemodialysis.allergydata.AllergyDataActivity;
import com.valroza.doctorv3.activity.hemodialysis.allergydata.AllergyInputActivity;
import com.valroza.doctorv3.bean.HealthAddType;
import com.valroza.doctorv3.bean.HealthDetailBean;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Surgical/trauma history form, on the allergy layout ids like ChronicHistoryActivity: allergens =
 * operation name, type = operation date, symptoms = free-text remark.
 */
public class SurgicalTraumaHistoryActivity extends BaseActivity implements AllergyInfoView {

  TextToolBarLayout toolbar;
  ItemDataView idvAllergens;
  ItemDataView idvAllergenType;
  ItemDataView idvAllergenSymptoms;
  private AllergyInfoPresenter mPresenter;
  private String patientId;
  /**
   * Set only when editing: its id goes with the save and its values prefill the rows; null means a
   * new entry.
   */
  HealthDetailBean mDetailBean;

  @Override protected int initView() {
    return R.layout.activity_surgical_trauma_history;
  }

  /**
   * All setup here runs in onCreate rather than initDataLocal; the presenter is bound before
   * super.onCreate and the views are looked up after it.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    mPresenter = new AllergyInfoPresenter();
    mPresenter.setView(this);
    super.onCreate(savedInstanceState);
    patientId = getIntent().getStringExtra("patient_id");
    mDetailBean = (HealthDetailBean) getIntent().getSerializableExtra("data");
    toolbar = (TextToolBarLayout) findViewById(R.id.pt_toolbar);
    idvAllergens = (ItemDataView) findViewById(R.id.pt_idv_allergens);
    idvAllergenType = (ItemDataView) findViewById(R.id.pt_idv_allergen_type);
    idvAllergenSymptoms = (ItemDataView) findViewById(R.id.pt_idv_allergen_symptoms);
    toolbar.setTitleContent("手术外伤史");
    toolbar.setMenuContent("保存");
    toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
      @Override public void onBackClick() {
        onBackPressed();
      }

      @Override public void onMenuTextClick() {
        // A null id tells the presenter this is a new operation; the texts go as shown, empty ones
        // included.
        mPresenter.postPatientOperation(mDetailBean != null ? mDetailBean.getId() : null, idvAllergens.getTitleText(),
                idvAllergenType.getTitleText(), idvAllergenSymptoms.getTitleText());
      }
    });
    idvAllergens.setOnClickListener(onClick);
    idvAllergenType.setOnClickListener(onClick);
    idvAllergenSymptoms.setOnClickListener(onClick);
    //编辑
    if (mDetailBean != null) {
      idvAllergens.setTitleText(mDetailBean.getOperation_name());
      // The bean's operation_length is shown in the date row.
      idvAllergenType.setTitleText(mDetailBean.getOperation_length());
      idvAllergenSymptoms.setTitleText(mDetailBean.getRemark());
    }
  }

  /**
   * One listener serves all three rows and chooses its action by view id.
   */
  private ClickProxy onClick = new ClickProxy(view -> {
    int viewId = view.getId();
    if (viewId == R.id.pt_idv_allergens) {
      Intent intent = new Intent(SurgicalTraumaHistoryActivity.this, AllergyDataActivity.class);
      intent.putExtra("type", HealthAddType.SSWS.getIndex());
      goNextResult(intent, 0);
    } else if (viewId == R.id.pt_idv_allergen_type) {
      initDatePicker();
    } else if (viewId == R.id.pt_idv_allergen_symptoms) {
      Intent intent2 = new Intent(SurgicalTraumaHistoryActivity.this, AllergyInputActivity.class);
      intent2.putExtra("type", HealthAddType.INPUT.getIndex());
      // The current remark goes along, so the input screen opens with it.
      intent2.putExtra("input", idvAllergenSymptoms.getTitleText());
      goNextResult(intent2, 0);
    }
  });

  private void initDatePicker() {
    // The picker shows only year, month and day columns, and its range ends at the current moment
    // with no lower bound, so a future day can't be picked; the pick is written as zero-padded
    // year-month-day.
    new TimePickerBuilder(this, (date, v) -> idvAllergenType.setTitleText(
            new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)))
            .setType(new boolean[]{true, true, true, false, false, false})
            .setSubmitText("确定")
            .setCancelText("取消")
            .setTitleText("手术时间")
            .setRangDate(null, Calendar.getInstance())
            .setTitleColor(Color.BLACK)
            .setSubmitColor(0XFF3E83F9)
            .setCancelColor(0XFF7C7D7E)
            .build().show();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // Both children use request code 0, so the echoed type, not the request code, picks the row;
      // a result without a known type changes nothing.
      if (data.getIntExtra("type", 0) == HealthAddType.SSWS.getIndex()) {
        idvAllergens.setTitleText(data.getStringExtra("value"));
      } else if (data.getIntExtra("type", 0) == HealthAddType.INPUT.getIndex()) {
        idvAllergenSymptoms.setTitleText(data.getStringExtra("value"));
      }
    }
  }

  @Override public void showAddSuccess() {
    // Closes after a successful save; showAddError instead only shows the message and keeps the
    // form open.
    showTextHint("保存成功");
    finish();
  }

  @Override public void showAddError(String msg) {
    showTextHint(msg);
  }

  @Override public Context getContext() {
    return this;
  }

  @Override public String getPatientId() {
    return patientId;
  }
}
