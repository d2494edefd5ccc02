/*
 * Edits a family genetic-history record, reusing the allergy layout's row ids. The first row holds
 * the condition chosen in AllergyDataActivity. The second holds the family member picked from a
 * fixed wheel. The third holds a free-text remark typed in AllergyInputActivity. Results from both
 * child screens return through onActivityResult and are routed by the returned type extra. With a
 * HealthDetailBean in the "data" extra, the rows start filled and its id goes with the save; the
 * toolbar menu sends the row texts to postPatienteGenetic, which requires only the first two.
 */
package com.valroza.doctorv3.activity.hemodialysis.allergy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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

import java.util.ArrayList;
import java.util.List;

public class ChronicHistoryActivity extends BaseActivity implements AllergyInfoView {

  View sStatus;
  TextToolBarLayout toolbar;
  ItemDataView idvAllergens;
  ItemDataView idvAllergenType;
  ItemDataView idvAllergenSymptoms;
  private AllergyInfoPresenter mPresenter;
  private String patientId;

  @Override protected int initView() {
    return R.layout.activity_chronic_history;
  }

  int addType;
  /**
   * Non-null only in edit mode, where it fills the rows and supplies the id for the save.
   */
  HealthDetailBean mDetailBean;

  @Override protected void onCreate(Bundle savedInstanceState) {
    mPresenter = new AllergyInfoPresenter();
    mPresenter.setView(this);
    super.onCreate(savedInstanceState);
    findViewById(R.id.pt_s_status);
    patientId = getIntent().getStringExtra("patient_id");
    mDetailBean = (HealthDetailBean) getIntent().getSerializableExtra("data");
    toolbar = (TextToolBarLayout) findViewById(R.id.pt_toolbar);
    idvAllergens = (ItemDataView) findViewById(R.id.pt_idv_allergens);
    idvAllergenType = (ItemDataView) findViewById(R.id.pt_idv_allergen_type);
    idvAllergenSymptoms = (ItemDataView) findViewById(R.id.pt_idv_allergen_symptoms);
    toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
      @Override public void onBackClick() {
        onBackPressed();
      }

      @Override public void onMenuTextClick() {
        // The row order matches the presenter's arguments: condition, relation, then remark.
        mPresenter.postPatienteGenetic(mDetailBean != null ? mDetailBean.getId() : null, idvAllergens.getTitleText(),
                idvAllergenType.getTitleText(), idvAllergenSymptoms.getTitleText());
      }
    });
    idvAllergens.setOnClickListener(onClick);
    idvAllergenType.setOnClickListener(onClick);
    idvAllergenSymptoms.setOnClickListener(onClick);
    //编辑
    if (mDetailBean != null){
      idvAllergens.setTitleText(mDetailBean.getGenetic());
      idvAllergenType.setTitleText(mDetailBean.getRelation());
      idvAllergenSymptoms.setTitleText(mDetailBean.getRemark());
    }
  }

  private ClickProxy onClick = new ClickProxy(view -> {
    int viewId = view.getId();
    if (viewId == R.id.pt_idv_allergens) {
      Intent intent = new Intent(ChronicHistoryActivity.this, AllergyDataActivity.class);
      // Unlike the allergy screen, no pid or patient_id is sent to the data list here.
      intent.putExtra("type", HealthAddType.YCS.getIndex());
      goNextResult(intent, 0);
    } else if (viewId == R.id.pt_idv_allergen_type) {
      initNoLinkOptionsPicker();
    } else if (viewId == R.id.pt_idv_allergen_symptoms) {
      Intent intent2 = new Intent(ChronicHistoryActivity.this, AllergyInputActivity.class);
      intent2.putExtra("type", HealthAddType.INPUT.getIndex());
      // Sends the current remark as the input extra, so the editor receives the existing text.
      intent2.putExtra("input", idvAllergenSymptoms.getTitleText());
      goNextResult(intent2, 0);
    }
  });

  private void initNoLinkOptionsPicker() {
    OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
      @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        idvAllergenType.setTitleText(getAllergyTypeList().get(options1));
      }
    })
            .setOptionsSelectChangeListener(
                    new OnOptionsSelectChangeListener() {
                      // Wheel movement is ignored; only the confirm action updates the row.
                      @Override
                      public void onOptionsSelectChanged(int firstIndex, int secondIndex, int thirdIndex) {//监听滚轮变化
                      }})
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
    // The first argument, 0, opens the wheel on the first family member.
    pvNoLinkOptions.setSelectOptions(0,1,1);
    pvNoLinkOptions.show();
  }

  /**
   * Returns the ten family-member labels for the relation row, built as a new list on each call.
   */
  private List<String> getAllergyTypeList(){
    List<String> list = new ArrayList<>();
    list.add("儿子");
    list.add("女儿");
    list.add("父亲");
    list.add("母亲");
    list.add("祖母");
    list.add("祖父");
    list.add("外祖父");
    list.add("外祖母");
    list.add("兄弟姐妹");
    list.add("其他家属");
    return list;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK){
      // Both children use request code 0. A YCS result fills the first row and an INPUT result
      // fills the third; anything else, or a result without RESULT_OK, changes nothing.
      if (data.getIntExtra("type", 0) == HealthAddType.YCS.getIndex()){
        idvAllergens.setTitleText(data.getStringExtra("value"));
      }else if (data.getIntExtra("type", 0) == HealthAddType.INPUT.getIndex()){
        idvAllergenSymptoms.setTitleText(data.getStringExtra("value"));
      }
    }
  }

  /**
   * Reached only after the server returns code "0"; the screen then closes.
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

  /**
   * The presenter puts this into the genetic request; it is null if the intent had no patient_id
   * extra.
   */
  @Override public String getPatientId() {
    return patientId;
  }
}
