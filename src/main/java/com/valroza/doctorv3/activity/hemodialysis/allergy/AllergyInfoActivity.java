/*
 * Edits one patient allergy record with three rows: allergen, allergen type and symptoms. The type
 * is picked from a fixed wheel and kept in pid. The allergen row will not open until pid is set,
 * and it forwards pid to AllergyDataActivity. Allergen and symptom values come back through
 * onActivityResult, routed by the type extra returned with them. When a HealthDetailBean arrives
 * in the "data" extra, the rows start filled and its id goes with the save. The toolbar menu hands
 * the three row texts to AllergyInfoPresenter, which validates and posts them and then calls
 * showAddSuccess or showAddError back here.
 */
package com.valroza.doctorv3.activity.hemodialysis.allergy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.hemodialysis.allergydata.AllergyDataActivity;
import com.valroza.doctorv3.bean.HealthAddType;
import com.valroza.doctorv3.bean.HealthDetailBean;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

public class AllergyInfoActivity extends BaseActivity implements AllergyInfoView {

  View sStatus;
  TextToolBarLayout toolbar;
  ItemDataView idvAllergens;
  ItemDataView idvAllergenType;
  ItemDataView idvAllergenSymptoms;
  private AllergyInfoPresenter mPresenter;
  private String patientId;
  /**
   * Holds the chosen allergy type label, not a numeric code. It stays empty until the picker is
   * used or an existing record supplies a type.
   */
  private String pid;
  /**
   * Non-null only when editing an existing record; it supplies the row texts and the id sent with
   * the save.
   */
  HealthDetailBean mDetailBean;

  @Override protected int initView() {
    return R.layout.activity_allergy_info;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    mPresenter = new AllergyInfoPresenter();
    mPresenter.setView(this);
    super.onCreate(savedInstanceState);
    // Returned by getPatientId, which the presenter reads when building the request; it is null if
    // the launching intent had no patient_id extra.
    patientId = getIntent().getStringExtra("patient_id");
    mDetailBean = (HealthDetailBean) getIntent().getSerializableExtra("data");
    findViewById(R.id.pt_s_status);
    toolbar = (TextToolBarLayout) findViewById(R.id.pt_toolbar);
    idvAllergens = (ItemDataView) findViewById(R.id.pt_idv_allergens);
    idvAllergenType = (ItemDataView) findViewById(R.id.pt_idv_allergen_type);
    idvAllergenSymptoms = (ItemDataView) findViewById(R.id.pt_idv_allergen_symptoms);
    toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
      @Override public void onBackClick() {
        onBackPressed();
      }

      @Override public void onMenuTextClick() {
        // A new record passes null as the id. Empty rows are not checked here; the presenter
        // reports the first missing one.
        mPresenter.postPatientSenstive(mDetailBean != null ? mDetailBean.getId() : null, idvAllergens.getTitleText(),
                idvAllergenType.getTitleText(), idvAllergenSymptoms.getTitleText());
      }
    });
    idvAllergens.setOnClickListener(onClick);
    idvAllergenType.setOnClickListener(onClick);
    idvAllergenSymptoms.setOnClickListener(onClick);
    //编辑
    if (mDetailBean != null){
      idvAllergens.setTitleText(mDetailBean.getSensitive_source());
      idvAllergenType.setTitleText(mDetailBean.getSensitive_type());
      idvAllergenSymptoms.setTitleText(mDetailBean.getSensitive_symptom());
      // Seeds pid from the saved type so that, in edit mode, the allergen row can be opened
      // without picking a type again.
      pid = idvAllergenType.getTitleText();
    }
  }


  /**
   * One handler serves all three rows, which are told apart by view id.
   */
  private ClickProxy onClick = new ClickProxy(view -> {
    int viewId = view.getId();
    if (viewId == R.id.pt_idv_allergens) {
      //过敏源
      if (TextUtils.isEmpty(pid)){
        showTextHint("请先选择过敏类型");
        return;
      }
      Intent intent = new Intent(AllergyInfoActivity.this, AllergyDataActivity.class);
      // Both child screens start with request code 0, so only the type extra returned with the
      // result (GMS here) tells onActivityResult which row to fill.
      intent.putExtra("type", HealthAddType.GMS.getIndex());
      intent.putExtra("pid", pid);
      intent.putExtra("patient_id", getPatientId());
      goNextResult(intent, 0);
    } else if (viewId == R.id.pt_idv_allergen_type) {
      initNoLinkOptionsPicker();
    } else if (viewId == R.id.pt_idv_allergen_symptoms) {
      //过敏症状
      Intent intent2 = new Intent(AllergyInfoActivity.this, AllergyDataActivity.class);
      intent2.putExtra("type", HealthAddType.GMZZ.getIndex());
      intent2.putExtra("patient_id", getPatientId());
      // The symptom row does not check pid, so pid may still be null when it is sent.
      intent2.putExtra("pid", pid);
      goNextResult(intent2, 0);
    }
  });

  private void initNoLinkOptionsPicker() {
    OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
      @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        pid = getAllergyTypeList().get(options1);
        idvAllergenType.setTitleText(getAllergyTypeList().get(options1));
      }
    })
            .setItemVisibleCount(5) //设置最多显示条目数
            .setSubmitText("确定")
            .setCancelText("取消")
            .setSubCalSize(18)
            .setTitleSize(20)//设置标题文字尺寸
            .setLineSpacingMultiplier(3)
            .setTitleColor(Color.BLACK)//设置标题文字颜色、
            .setSubmitColor(0xFF3E83F9)
            .setCancelColor(0xFF7C7D7E)
            .setTitleBgColor(Color.WHITE) //标题背景颜色
            .setBgColor(Color.WHITE)
            .setContentTextSize(18)  //滚轮文字大小
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .build();

    pvNoLinkOptions.setPicker(getAllergyTypeList());//添加数据源
    // Only one level of data is set; the first argument, 0, opens the wheel on 药物.
    pvNoLinkOptions.setSelectOptions(0,1,1);
    pvNoLinkOptions.show();
  }

  /**
   * Builds a new list on each call. Its order must stay in step with the positions used by
   * getAllergyValue.
   */
  private List<String> getAllergyTypeList(){
    List<String> list = new ArrayList<>();
    list.add("药物");
    list.add("混合型过敏源");
    list.add("其他过敏源");
    list.add("食物");
    list.add("环境");
    return list;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results without RESULT_OK, such as a cancelled child screen, leave the rows unchanged.
    if (resultCode == RESULT_OK){
      if (data.getIntExtra("type", 0) == HealthAddType.GMS.getIndex()){
        idvAllergens.setTitleText(data.getStringExtra("value"));
      }else if (data.getIntExtra("type", 0) == HealthAddType.GMZZ.getIndex()){
        idvAllergenSymptoms.setTitleText(data.getStringExtra("value"));
      }
    }
  }

  //  过敏源类型（1-药物，4-混合型过敏源，9-其他过敏源，10-食物，20-环境）

  private String getAllergyValue(int index){
    switch(index){
      case 0:
        return "1";
      case 1:
        return "4";
      case 2:
        return "9";
      case 3:
        return "10";
      case 4:
        return "20";
    }
    return "";
  }

  /**
   * The presenter calls this only after the server answers with code "0"; the screen closes right
   * after the hint.
   */
  @Override public void showAddSuccess() {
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
