/*
 * Adds or edits one pregnancy-history record for a patient and lets the user delete an existing
 * one. Intent extras supply the patient id, an optional existing record and a JSON list of babies.
 * A non-null record switches the screen into edit mode, and the baby list becomes the baseline for
 * detecting changes. Each form row opens a selection, date or text dialog that writes its result
 * back into the row's right-hand text, while the adapter holds one BabysListDTO per baby, edited
 * in place through child-click dialogs. Saving reads the row texts into a parameter map, checks
 * the required date and the date order, and hands the map to the presenter. Leaving the screen
 * compares the form with the loaded record, or with an empty form, and offers to save first.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.PatientPregenacyListAdapter;
import com.valroza.doctorv3.bean.BabysListDTO;
import com.valroza.doctorv3.bean.PregnancyBaseBean;
import com.valroza.doctorv3.presenter.PatientPregenacyPresenter;
import com.valroza.doctorv3.view.PatientPregenacyView;
import com.valroza.doctorv3.widget.AdeptSelectDialog;
import com.valroza.doctorv3.widget.AdeptSelectDialog.AdeptBean;
import com.valroza.doctorv3.widget.InputMsgDialog;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.ProtophySelectDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.ProtopathyDataBean;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.LineTextView;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.wheelpicker.DoubleWheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditPatientPregnancyActvity extends BaseActivity implements PatientPregenacyView, OnItemChildClickListener {

  /**
   * Form rows whose right-hand text is both what the user sees and the value that editPregrnacy,
   * isNoChanged and onBackPressed read back, so every dialog writes its result straight into one
   * of these views.
   */
  private ItemDataView            stageItem;
  private ItemDataView            bloodItem;
  private LineTextView            viewAdd;
  private ItemDataView            dialysisDate;
  private ItemDataView            willTransplantItem;
  private RecyclerView            operationListView;
  private LinearLayout            dieaseContainer;
  private TextView                dieaseContent;
  /**
   * Kept and reused across openings by showSelectDateDialog; it is created the first time that
   * method runs.
   */
  private DateSelectDialog        dieaseDateDialog;
  private ItemDataView            dialysisWayItem;
  private ItemDataView            dialysisDurationItem;
  private ItemDataView            dialysisRegisterDateItem;
  /**
   * Created once on first use by showStageSelectDialog and reused afterwards, unlike most other
   * selection dialogs, which are rebuilt on every opening.
   */
  private SingleSelectDialog      stateTypeDialog;
  private SingleSelectDialog      dialysisTypeDialog;
  private SingleSelectDialog      sslectHTSDialog;
  private SingleSelectDialog      huifuTypeDialog;
  /**
   * Shared by every call of showDateSelectDialog; each call replaces its listener, so the latest
   * type code decides which row receives the picked date.
   */
  private DateSelectDialog        registerDateSelectDialog;
  private ProtophySelectDialog    typeSelectDialog;
  private SingleSelectDialog      selectLcfsDialog;
  /**
   * Separate reusable date dialog for the register-date row, so its listener never overwrites the
   * one installed on registerDateSelectDialog.
   */
  private DateSelectDialog        registerDateSelectDialog2;
  private ItemDataView            itemTransplantDate;
  private ItemDataView            itemMenstruationDate;
  private ItemDataView            itemPregnanciesNumber;
  private LinearLayout            childbirthFouContainer;
  private ItemDataView            item_pcfy;
  private ItemDataView            itemLcfs;
  private ItemDataView            itemLcyy;
  private ItemDataView            itemBeginPregnancyDate;
  private View                    view_rec;
  private ItemDataView            itemLcsj;
  /**
   * Created in initList; showOtherInfo, the fetus-count and reduction dialogs and every per-baby
   * dialog read from it or write to it, so initList must run before any of them.
   */
  private PatientPregenacyListAdapter adapter;
  /**
   * Baseline baby list parsed from the "DATA" extra; isNoChanged compares the adapter's current
   * list against it item by item. It stays null when that extra is empty.
   */
  private List<BabysListDTO>          babysListDTOS;

  /**
   * Record passed in through "INTENT_DATA"; non-null means edit mode, which drives the title, the
   * delete button's visibility and the comparison made on back press.
   */
  private PregnancyBaseBean       mPregnancyBaseBean = null;
  private PatientPregenacyPresenter presenter;
  private String                    patientId = "";

  /**
   * Read by the shared click handler; when false, every form row shows a hint instead of opening
   * its dialog.
   */
  @Override
  public boolean isCanEdit() {
    return isCanEdit;
  }

  public void setCanEdit(boolean canEdit) {
    isCanEdit = canEdit;
  }

  private boolean isCanEdit    = true;
  /**
   * Server id of the record being edited, taken from showOtherInfo. It stays empty for a new
   * record, so editPregrnacy leaves out the "id" key, and it is the id passed to deletePregnancy.
   */
  private String  mId          = "";

  private TextToolBarLayout toolBarLayout;

  /**
   * 收到点击事件
   */
  private ClickProxy onClick = new ClickProxy(v -> {

    // The edit gate comes before the id dispatch, so no row can open a dialog while editing is
    // disabled.
    if (!isCanEdit) {
      showTextHint("请先点击编辑！");
      return;
    }
    int id = v.getId();
    if (id == R.id.item_stage) {
      //是否分娩
      showStageSelectDialog(stageItem.getRightTextContent());
    } else if (id == R.id.item_diease_container) {
      //原发病
      if (TextUtils.isEmpty(dieaseContent.getText().toString())) {
        // With no disease shown yet, the dialog only gets the stored list; otherwise it is also
        // told to preselect the currently shown text after loading that list.
        showAddDieaseDialog(DBManager.getInstance().getProtoData());
      } else {
        showAddDieaseDialog(DBManager.getInstance().getProtoData());
        typeSelectDialog.setSelect(dieaseContent.getText().toString());
      }
    } else if (id == R.id.item_blood) {
      //并发症
      List<String> rabfzData = DBManager.getInstance().getRabfzData();
      List<AdeptBean> typeBeans = new ArrayList<>();
      for (String s : rabfzData) {
        typeBeans.add(new AdeptBean(s));
      }
      String rightTextContent = bloodItem.getRightTextContent();
      if (!TextUtils.isEmpty(rightTextContent)) {
        String[] t1 = rightTextContent.split("、");
        for (String s : t1) {
          if (!TextUtils.isEmpty(s)) {
            boolean c = false;
            for (AdeptBean adeptBean : typeBeans) {
              if (adeptBean.getContent().equals(s)) {
                adeptBean.setSelected(true);
                c = true;
                break;
              }
            }
            if (!c) {
              typeBeans.add(0, new AdeptBean(s));
              typeBeans.get(0).setSelected(true);
            }
          }
        }
      }

      showAdeptDialog(typeBeans);
    } else if (id == R.id.item_will_transplant) {
      //减胎数
      //减胎
      if (TextUtils.isEmpty(dialysisDurationItem.getRightTextContent())) {
        showTextHint("请先选择怀胎数");
        return;
      }
      showWillTypeDialog();

    } else if (id == R.id.item_dialysis_way) {
      //怀孕方式
      showDialtsisTypeSelectDialog();
    } else if (id == R.id.dialysis_duration) {
      //胎儿数
      showHtsDialog();
    } else if (id == R.id.item_transplant_date) {
      //移植日期
      showDateSelectDialog(DateUtil.getCurrentDate(), 2);
    } else if (id == R.id.item_pregnancy_date) {
      //开始备孕时间
      showDateSelectDialog(DateUtil.getCurrentDate(), 5);
    } else if (id == R.id.item_menstruation_date) {
      //术后月经恢复时间
      showYiTypeSelectDialog();
    } else if (id == R.id.dialysis_register_date) {

      //国家COTRS注册时间
      showDateSelectDialog2(DateUtil.getCurrentDate());
    } else if (id == R.id.item_disable_date) {
      //怀胎时间
      if (TextUtils.isEmpty(dieaseContent.getText().toString())) {
        // Both branches open the same pregnancy-date dialog; when disease text is present, the
        // disease dialog, if it already exists, is additionally told to preselect that text.
        showSelectDateDialog();
      } else {
        showSelectDateDialog();
        if (typeSelectDialog != null) {
          typeSelectDialog.setSelect(dieaseContent.getText().toString());
        }
      }
    } else if (id == R.id.user_lcfs) {
      //流产方式
      showLcfsDialog();
    } else if (id == R.id.user_lcyy) {
      //流产原因
      showInputText(null, 0, 4);
    } else if (id == R.id.user_lcsj) {
      //流产时间
      showDateSelectDialog(itemTransplantDate.getRightTextContent(), 4);
    } else if (id == R.id.item_pcfy) {
      //排斥反应
      showPcfy();
    }
  });


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The presenter is created and bound to this view before super.onCreate, so it already exists
    // for any code the base activity runs from its own onCreate.
    presenter = new PatientPregenacyPresenter();
    presenter.setView(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int initView() {
    // Layout resource id the base activity uses for this screen.
    return R.layout.activity_edit_pregnancy_history;
  }

  @Override
  protected void initDataLocal() {
    super.initDataLocal();
    // Patient id from the intent; getStringExtra yields null when the extra is absent, and
    // editPregrnacy then leaves out "patient_id" because TextUtils.isEmpty treats null as empty.
    patientId = getIntent().getStringExtra("patient_id");

    // Deserializes the existing record; a null result keeps the screen in add mode.
    mPregnancyBaseBean = this.getIntent() != null
      ? (PregnancyBaseBean) this.getIntent().getSerializableExtra("INTENT_DATA") : null;

    // The JSON baby list is parsed only when the extra is non-empty, otherwise babysListDTOS keeps
    // its null default.
    String babys = getIntent().getStringExtra("DATA");
    if (!TextUtils.isEmpty(babys)) {
      babysListDTOS =
        GsonConvertUtil.getInstance().strConvertArray(BabysListDTO.class, babys);
    }
    findViewById(R.id.add_btn).setOnClickListener(new ClickProxy(view -> {
      showDeleteDialog();
    }));

    operationListView = findViewById(R.id.operation_list);
    // initList creates the adapter, so it has to run before showOtherInfo fills the baby list at
    // the end of this method.
    initList(operationListView);

    toolBarLayout = findViewById(R.id.toolbar);

    view_rec = findViewById(R.id.view_rec);
    stageItem = findViewById(R.id.item_stage);
    bloodItem = findViewById(R.id.item_blood);
    dialysisDate = findViewById(R.id.item_disable_date);
    willTransplantItem = findViewById(R.id.item_will_transplant);
    dialysisWayItem = findViewById(R.id.item_dialysis_way);


    dialysisDurationItem = findViewById(R.id.dialysis_duration);
    dialysisRegisterDateItem = findViewById(R.id.dialysis_register_date);

    viewAdd = findViewById(R.id.add_btn);

    dieaseContainer = findViewById(R.id.item_diease_container);
    dieaseContent = findViewById(R.id.item_right_text_diease);

    itemTransplantDate = findViewById(R.id.item_transplant_date);
    itemMenstruationDate = findViewById(R.id.item_menstruation_date);
    itemPregnanciesNumber = findViewById(R.id.item_pregnancies_number);

    itemLcfs = findViewById(R.id.user_lcfs);
    itemLcyy = findViewById(R.id.user_lcyy);
    itemLcsj = findViewById(R.id.user_lcsj);

    item_pcfy = findViewById(R.id.item_pcfy);
    itemBeginPregnancyDate = findViewById(R.id.item_pregnancy_date);

    childbirthFouContainer = findViewById(R.id.view_childbirth_fou);

    // Every row registers the same handler, whose id checks decide what each click does.
    stageItem.setOnClickListener(onClick);
    bloodItem.setOnClickListener(onClick);
    dieaseContainer.setOnClickListener(onClick);
    dialysisDate.setOnClickListener(onClick);
    willTransplantItem.setOnClickListener(onClick);
    dialysisWayItem.setOnClickListener(onClick);
    dialysisDurationItem.setOnClickListener(onClick);
    dialysisRegisterDateItem.setOnClickListener(onClick);
    itemTransplantDate.setOnClickListener(onClick);
    itemMenstruationDate.setOnClickListener(onClick);
    itemPregnanciesNumber.setOnClickListener(onClick);
    itemLcfs.setOnClickListener(onClick);
    itemLcyy.setOnClickListener(onClick);
    itemLcsj.setOnClickListener(onClick);
    item_pcfy.setOnClickListener(onClick);
    itemBeginPregnancyDate.setOnClickListener(onClick);



    // The back arrow goes through the overridden onBackPressed and its change check, and the menu
    // text triggers the save path.
    toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
      @Override
      public void onBackClick() {
        onBackPressed();
      }

      @Override
      public void onMenuTextClick() {
        editPregrnacy();
      }
    });

    // In edit mode the stored record fills the form and the delete button is shown; add mode hides
    // it and starts with empty rows.
    if (mPregnancyBaseBean != null) {
      showOtherInfo(mPregnancyBaseBean);
      viewAdd.setVisibility(View.VISIBLE);
      toolBarLayout.setTitleContent("编辑妊娠史");
    } else {
      viewAdd.setVisibility(View.GONE);
      toolBarLayout.setTitleContent("新增妊娠史");
    }
  }

  /**
   * Collects row texts into the request map, adding most keys only when their text is non-empty,
   * runs the required-field and date-order checks, and only then calls the presenter; any failed
   * check shows a hint and returns without sending.
   */
  private void editPregrnacy() {
    Map<String, Object> params = new HashMap<>();
    // "type" is always 1 in this request, whether adding or editing.
    params.put("type", 1);

    if (!TextUtils.isEmpty(mId))
      params.put("id", mId);
    if (!TextUtils.isEmpty(patientId))
      params.put("patient_id", patientId);

    // The pregnancy date is the one mandatory field; the check comes after id and patient_id are
    // added but before anything is sent.
    if(TextUtils.isEmpty(dialysisDate.getRightTextContent())){
      showTextHint("请选择怀胎时间");
      return;
    }

    if (!TextUtils.isEmpty(dialysisDate.getRightTextContent()))
      params.put("baby_date", dialysisDate.getRightTextContent());

    if (!TextUtils.isEmpty(itemTransplantDate.getRightTextContent()))
      params.put("transplant_date", itemTransplantDate.getRightTextContent());
    if (!TextUtils.isEmpty(itemMenstruationDate.getRightTextContent()))
      params.put("menstrual_time", itemMenstruationDate.getRightTextContent());
    // pregnant_num is always sent, with the "次" suffix that showOtherInfo appends stripped off:
    // "2次" becomes "2", and an empty row sends "".
    params.put("pregnant_num", itemPregnanciesNumber.getRightTextContent().replaceAll("次", ""));

    if (!TextUtils.isEmpty(item_pcfy.getRightTextContent()))

      params.put("exclude", item_pcfy.getRightTextContent());

    //baby

    if (!TextUtils.isEmpty(dialysisWayItem.getRightTextContent()))
      params.put("baby_way", dialysisWayItem.getRightTextContent());
    // The fetus count goes out both as a number from getHuaiSize and as the label itself, for
    // example "双胎" gives baby_num 2 with baby_option "双胎".
    if (!TextUtils.isEmpty(dialysisDurationItem.getRightTextContent())) {
      params.put("baby_num", getHuaiSize());
      params.put("baby_option", dialysisDurationItem.getRightTextContent());
    }
    //reduce
    if (!TextUtils.isEmpty(willTransplantItem.getRightTextContent())) {
      // A chosen reduction is sent as a count plus its label; with none chosen, reduce_option is
      // sent explicitly as an empty string rather than left out, and reduce_baby is omitted.
      params.put("reduce_baby", getTaiSize());
      params.put("reduce_option", willTransplantItem.getRightTextContent());
    } else {
      params.put("reduce_option", "");
    }
    if (!TextUtils.isEmpty(dialysisRegisterDateItem.getRightTextContent()))
      params.put("father", dialysisRegisterDateItem.getRightTextContent());

    if (!TextUtils.isEmpty(bloodItem.getRightTextContent()))
      params.put("pregnant_complication", bloodItem.getRightTextContent());

    if (!TextUtils.isEmpty(stageItem.getRightTextContent()))
      params.put("childbirth", stageItem.getRightTextContent());

    if (!TextUtils.isEmpty(itemBeginPregnancyDate.getRightTextContent())) {
      params.put("preparation_date", itemBeginPregnancyDate.getRightTextContent());
    }

    if (!TextUtils.isEmpty(itemLcfs.getRightTextContent())) {
      params.put("abortion_way", itemLcfs.getRightTextContent());
    }
    if (!TextUtils.isEmpty(itemLcsj.getRightTextContent())) {
      params.put("abortion_date", itemLcsj.getRightTextContent());
    }
    if (!TextUtils.isEmpty(itemLcyy.getRightTextContent())) {
      params.put("abortion_reason", itemLcyy.getRightTextContent());
    }

    // The adapter's live list is sent as is, so all edits made through the per-baby dialogs are
    // included.
    params.put("babysList", adapter.getData());

    // Date order check: each pair that has both dates filled is passed to
    // DateUtil.compareIsBig2(expected earlier, expected later), in the order transplant,
    // begin-pregnancy, pregnancy date. A true result shows the ordering hint and aborts, and a
    // pair with an empty side is skipped.
    String i1 = itemTransplantDate.getRightTextContent();
    String i2 = itemBeginPregnancyDate.getRightTextContent();
    String i3 = dialysisDate.getRightTextContent();
    if(!TextUtils.isEmpty(i1) && !TextUtils.isEmpty(i2)){
      if (DateUtil.compareIsBig2(i1,i2)){
        showTextHint("请核对：移植时间<开始备孕时间<怀胎时间");
        return;
      }
    }
    if(!TextUtils.isEmpty(i2) && !TextUtils.isEmpty(i3)){
      if (DateUtil.compareIsBig2(i2,i3)){
        showTextHint("请核对：移植时间<开始备孕时间<怀胎时间");
        return;
      }
    }

    if(!TextUtils.isEmpty(i1) && !TextUtils.isEmpty(i3)){
      if (DateUtil.compareIsBig2(i1,i3)){
        showTextHint("请核对：移植时间<开始备孕时间<怀胎时间");
        return;
      }
    }
    // Reached only when every check has passed; the presenter receives the complete map.
    presenter.editPregnancy(params);
  }

  /**
   * Sets up the baby list with a footer inflated against the list but not attached, so the adapter
   * owns its placement. Child-view clicks inside items are routed to onItemChildClick.
   */
  public void initList(RecyclerView list) {
    list.setLayoutManager(new CrashLinearLayoutManager(list.getContext()));
    adapter = new PatientPregenacyListAdapter();
    View v = LayoutInflater.from(list.getContext())
                           .inflate(R.layout.item_bottom, list, false);
    adapter.setFooterView(v);
    list.setAdapter(adapter);
    adapter.setOnItemChildClickListener(this);
  }

  private void showPcfy() {
    // A new dialog is built on each opening and preselects the row's current value through
    // setDetault.
    SingleSelectDialog dialog = new SingleSelectDialog(this);
    dialog.show();
    dialog.setTitleContent("选择有无排斥反应");
    List<String> datas = new ArrayList<>();
    datas.add("无");
    datas.add("有");
    dialog.setDatas(datas);
    dialog.setDetault(item_pcfy.getRightTextContent());
    dialog.setClickSureListener((status, value) -> {
      dialog.cancel();
      item_pcfy.setRightText(value);
    });
  }

  /**
   * Multi-select dialog for pregnancy complications. Its "custom" action closes it and opens the
   * input dialog with the same bean list, so selections and added items carry over when the list
   * reopens.
   */
  private void showAdeptDialog(List<AdeptBean> datas) {
    AdeptSelectDialog dialog = new AdeptSelectDialog(this);
    dialog.show();
    dialog.setDatas(datas);
    dialog.setTitleStr("妊娠并发症");
    dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
      @Override
      public void onClickWidget() {
        dialog.cancel();
        showWidetAdeptDialog(dialog.getTypeBeans());
      }

      @Override
      public void onClickSure() {
        dialog.cancel();
        List<AdeptBean> adeptBeans = dialog.getSelectTypeBean();
        // Confirming with nothing selected clears the row.
        if (adeptBeans.size() == 0) {
          bloodItem.setRightText("");
        } else {
          // Selected contents are joined with "、" and the trailing separator is cut off, so [A, B]
          // gives "A、B".
          StringBuilder s = new StringBuilder();
          for (AdeptBean bean : adeptBeans) {
            if (!TextUtils.isEmpty(bean.getContent())) {
              s.append(bean.getContent())
               .append("、");
            }
          }
          String target = s.substring(0, s.length() - 1);
          bloodItem.setRightText(target);
        }


        // The full option list, including items added by hand, is saved so they appear among the
        // stored options on later openings.
        List<AdeptBean> adeptBeans1 = dialog.getTypeBeans();
        List<String> target1 = new ArrayList<>();
        for (AdeptBean bean : adeptBeans1) {
          target1.add(bean.getContent());
        }
        DBManager.getInstance().saveRsbfzData(target1);
      }

    });
  }

  /**
   * Input dialog for a custom pregnancy complication. Button position 1 returns to the list
   * unchanged; any other position validates the text. Empty or already-present text keeps the
   * dialog open with a hint, and new text is inserted at the top, already selected, before the
   * list dialog reopens with it.
   */
  private void showWidetAdeptDialog(List<AdeptBean> sources) {
    InputWidgetDialog dialog = new InputWidgetDialog(this);
    dialog.show();
    dialog.setInputHint("请输入妊娠并发症");
    dialog.setDialogTitle("自定义妊娠并发症");
    dialog.setInputLength(30);
    dialog.setClickListener(position -> {
      if (1 == position) {
        dialog.cancel();
        showAdeptDialog(sources);
      } else {
        String s = dialog.getInputContent();
        if (TextUtils.isEmpty(s)) {
          showTextHint("请输入妊娠并发症");
        } else {
          for (AdeptBean bean : sources) {
            if (s.equals(bean.getContent())) {
              showTextHint(s + "已经存在");
              return;
            }
          }

          dialog.cancel();
          AdeptBean bean = new AdeptBean(s);
          bean.setSelected(true);
          sources.add(0, bean);
          showAdeptDialog(sources);
        }
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Lets the presenter use this activity as its Context.
   */
  @Override
  public Context getContext() {
    return this;
  }

  /**
   * Presenter callback and edit-mode entry point: copies the record's fields into the rows, keeps
   * its id in mId, loads its babies into the adapter and then recomputes which sections are
   * visible.
   */
  @Override
  public void showOtherInfo(PregnancyBaseBean otherBean) {
    if (otherBean == null) {
      return;
    }

    mId = otherBean.getId();
    stageItem.setRightText(otherBean.getChildbirth());
    itemTransplantDate.setRightText(otherBean.getTransplant_date());
    itemMenstruationDate.setRightText(otherBean.getMenstrual_time());

    // The count is shown with a "次" suffix, which editPregrnacy strips again before sending.
    itemPregnanciesNumber.setRightText(otherBean.getPregnant_num() + "次");
    dialysisDate.setRightText(otherBean.getBaby_date());
    dialysisWayItem.setRightText(otherBean.getBaby_way());

    dialysisDurationItem.setRightText(otherBean.getBaby_option());

    willTransplantItem.setRightText(otherBean.getReduce_option());
    itemBeginPregnancyDate.setRightText(otherBean.getPreparation_date());
    dialysisRegisterDateItem.setRightText(otherBean.getSpouse());
    item_pcfy.setRightText(otherBean.getExclude());
    adapter.setList(otherBean.getBabysList());
    // The same rule appears after every change to the baby list: view_rec is shown only when
    // exactly one baby is listed.
    if (adapter.getData().size() == 1) {
      view_rec.setVisibility(View.VISIBLE);
    } else {
      view_rec.setVisibility(View.GONE);
    }
    // Runs after the rows are filled, because changeUiStatus reads the stage and fetus-count texts
    // to decide visibility.
    changeUiStatus();
  }

  @Override
  public void showAddSuccessInfo() {
    // Closes the screen without setting a result, unlike finishResult.
    this.finish();
  }

  @Override
  public String getPatientSex() {
    // This screen returns an empty sex to the view interface.
    return "";
  }


  /**
   * Builds the reduction options from the fetus count: n fetuses give "无" plus reductions of one
   * up to n−1, so "三胎" offers three options. After confirming, the baby list is rebuilt with count
   * minus reduction blank entries.
   */
  private void showWillTypeDialog() {
    SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
    String s = dialysisDurationItem.getRightTextContent();
    List<String> datas = new ArrayList<>();
    switch (s) {
      case "单胎":
        datas.add("无");
        break;
      case "双胎":
        datas.add("无");
        datas.add("减一胎");
        break;
      case "三胎":
        datas.add("无");
        datas.add("减一胎");
        datas.add("减二胎");
        break;
      case "四胎":
        datas.add("无");
        datas.add("减一胎");
        datas.add("减二胎");
        datas.add("减三胎");
        break;
      case "五胎":
        datas.add("无");
        datas.add("减一胎");
        datas.add("减二胎");
        datas.add("减三胎");
        datas.add("减四胎");
        break;

    }
    // An unrecognised or empty count leaves the option list empty, and the dialog is then never
    // shown.
    if (datas.size() > 0) {
      singleSelectDialog.show();
    }
    singleSelectDialog.setTitleContent("减胎");
    singleSelectDialog.setDatas(datas);
    singleSelectDialog.setDetault(willTransplantItem.getRightTextContent());
    singleSelectDialog.setClickSureListener((state, value) -> {
      // Only state 1 counts as a confirmation. The list is replaced with fresh blank DTOs, which
      // discards any baby data already entered; for example "四胎" with "减一胎" gives 4 − 1 = 3
      // entries.
      if (state == 1) {
        willTransplantItem.setRightText(value);
        List<BabysListDTO> kj = new ArrayList<>();
        for (int i = 0; i < getHuaiSize() - getTaiSize(); i++) {
          kj.add(new BabysListDTO());
        }
        adapter.setList(kj);
        if (adapter.getData().size() == 1) {
          view_rec.setVisibility(View.VISIBLE);
        } else {
          view_rec.setVisibility(View.GONE);
        }
        singleSelectDialog.cancel();
      }
    });
  }

  /**
   * Maps the fetus-count label to 1–5; an empty or unknown label gives 0, which makes the
   * reduction loop build no entries.
   */
  private int getHuaiSize() {
    String s = dialysisDurationItem.getRightTextContent();
    if (TextUtils.isEmpty(s)) {
      return 0;
    }
    switch (s) {
      case "单胎":
        return 1;
      case "双胎":
        return 2;
      case "三胎":
        return 3;
      case "四胎":
        return 4;
      case "五胎":
        return 5;
    }
    return 0;
  }

  /**
   * Maps the reduction label to 1–4; "无", empty or unknown labels give 0, so the full fetus count
   * is kept.
   */
  private int getTaiSize() {
    String s = willTransplantItem.getRightTextContent();
    if (TextUtils.isEmpty(s)) {
      return 0;
    }
    switch (s) {
      case "减一胎":
        return 1;
      case "减二胎":
        return 2;
      case "减三胎":
        return 3;
      case "减四胎":
        return 4;
    }
    return 0;
  }

  private void showDialtsisTypeSelectDialog() {
    // A new dialog on each opening that offers the two conception methods and preselects the row's
    // current text.
    dialysisTypeDialog = new SingleSelectDialog(this);
    dialysisTypeDialog.show();
    dialysisTypeDialog.setTitleContent("选择怀孕方式");
    List<String> ts = new ArrayList<>();
    ts.add("自然受孕");
    ts.add("人工受孕");
    dialysisTypeDialog.setDatas(ts);
    dialysisTypeDialog.setDetault(dialysisWayItem.getRightTextContent());
    dialysisTypeDialog.setClickSureListener((state, value) -> {
      dialysisTypeDialog.cancel();
      dialysisWayItem.setRightText(value);
    });
  }

  /**
   * Offers eleven choices, "1个月" to "11个月", and writes the chosen label itself into the
   * menstruation row, not a date.
   */
  private void showYiTypeSelectDialog() {
    huifuTypeDialog = new SingleSelectDialog(this);
    huifuTypeDialog.show();
    huifuTypeDialog.setTitleContent("选择恢复时间");
    List<String> ts = new ArrayList<>();
    for (int i = 0; i < 11; i++) {
      ts.add((i + 1) + "个月");
    }
    huifuTypeDialog.setDatas(ts);
    huifuTypeDialog.setDetault(itemMenstruationDate.getRightTextContent());
    huifuTypeDialog.setClickSureListener((state, value) -> {
      huifuTypeDialog.cancel();
      itemMenstruationDate.setRightText(value);
    });
  }

  /**
   * Picking a fetus count clears the reduction and empties the baby list. A single fetus adds one
   * blank entry right away and hides the reduction row; larger counts show the reduction row, and
   * the list stays empty until a reduction is chosen.
   */
  private void showHtsDialog() {
    sslectHTSDialog = new SingleSelectDialog(this);
    sslectHTSDialog.show();
    sslectHTSDialog.setTitleContent("选择怀胎数");
    List<String> ts = new ArrayList<>();

    ts.add("单胎");
    ts.add("双胎");
    ts.add("三胎");
    ts.add("四胎");
    ts.add("五胎");
    sslectHTSDialog.setDatas(ts);
    sslectHTSDialog.setDetault(dialysisDurationItem.getRightTextContent());
    sslectHTSDialog.setClickSureListener((state, value) -> {
      sslectHTSDialog.cancel();
      willTransplantItem.setRightText("");
      adapter.setList(null);
      if (value.equals("单胎")) {
        adapter.addData(new BabysListDTO());
        willTransplantItem.setVisibility(View.GONE);
      } else {
        willTransplantItem.setVisibility(View.VISIBLE);
      }
      // The count label is written after the list has been rebuilt, and the view_rec rule then
      // runs on the new list size.
      dialysisDurationItem.setRightText(value);
      if (adapter.getData().size() == 1) {
        view_rec.setVisibility(View.VISIBLE);
      } else {
        view_rec.setVisibility(View.GONE);
      }

    });
  }

  /**
   * Offers the two abortion methods and writes the chosen one into its row.
   */
  private void showLcfsDialog() {
    selectLcfsDialog = new SingleSelectDialog(this);
    selectLcfsDialog.show();
    selectLcfsDialog.setTitleContent("选择流产方式");
    List<String> types = new ArrayList<>();
    types.add("自然流产");
    types.add("人工流产");
    selectLcfsDialog.setDatas(types);
    selectLcfsDialog.setDetault(itemLcfs.getRightTextContent());
    selectLcfsDialog.setClickSureListener((state, value) -> {
      selectLcfsDialog.cancel();
      itemLcfs.setRightText(value);
    });

  }

  /**
   * 选择是否分娩
   */
  private void showStageSelectDialog(String stage) {
    // The dialog is reused after its first creation; confirming writes "是" or "否" and calls
    // changeUiStatus, which switches between the baby list and the abortion section.
    if (stateTypeDialog == null) {
      stateTypeDialog = new SingleSelectDialog(this);
    }
    stateTypeDialog.show();
    stateTypeDialog.setTitleContent("选择是否分娩");
    List<String> types = new ArrayList<>();
    types.add("是");
    types.add("否");
    stateTypeDialog.setDatas(types);
    stateTypeDialog.setDetault(stage);
    stateTypeDialog.setClickSureListener((state, value) -> {
      stageItem.setRightText(value);
      changeUiStatus();
      stateTypeDialog.cancel();
    });
  }

  /**
   * Yes/no confirmation that sets the stage row to the given value only when the user agrees.
   */
  private void showSureStateDialog(String currentState) {
    DoubleMenuDialog dialog = new DoubleMenuDialog(this);
    dialog.show();
    dialog.setCancelText(this.getResources()
                             .getString(R.string.cancel));
    dialog.setSurelText(this.getResources()
                            .getString(R.string.sure));
    dialog.setDialogContent("是否为您更换怀孕状态状况为" + currentState + "?");
    dialog.setClickAgreeListener(view -> {
      dialog.dismiss();
      stageItem.setRightText(currentState);
    });
  }

  /**
   * 选择日期
   */
  private void showDateSelectDialog(String currentDate, int type) {
    if (registerDateSelectDialog == null) {
      registerDateSelectDialog = new DateSelectDialog(this);
    }
    registerDateSelectDialog.show();
    registerDateSelectDialog.setDialogTitle("请选择时间");
    if (!TextUtils.isEmpty(currentDate)) {
      registerDateSelectDialog.setDefaultDate(currentDate.substring(0, 4),
                                              currentDate.substring(5, 7),
                                              currentDate.substring(8, 10));
    }

    registerDateSelectDialog.setClickListener((year, month, day, time) -> {
      // A date passes only when DateUtil.compareIsBig does not report it as later than
      // CalendarUtil's current date.
      if (!DateUtil.compareIsBig(time, CalendarUtil.getDate())) {
        switch (type) {
          case 1:
            //透析时间
            dialysisDurationItem.setRightText(time);
            break;
          case 2:
            //移植时间
            itemTransplantDate.setRightText(time);
            break;
          case 3:
            //术后月经恢复时间
            itemMenstruationDate.setRightText(time);
            break;
          case 4:
            //流产时间
            itemLcsj.setRightText(time);
            break;
          case 5:
            //开始备孕时间
            itemBeginPregnancyDate.setRightText(time);
            break;
        }

        // The dialog closes only after a valid date is stored; an unmatched type code still closes
        // it but writes nothing.
        registerDateSelectDialog.cancel();
      } else {
        switch (type) {
          case 1:
            //透析时间
            showTextHint("透析时间不能大于当前日期");
            break;
          case 2:
            //移植时间
            showTextHint("移植时间不能大于当前日期");
            break;
          case 3:
            //术后月经恢复时间
            showTextHint("术后月经恢复时间不能大于当前日期");
            break;
          case 4:
            //流产时间
            showTextHint("流产时间不能大于当前日期");
            break;
          case 5:
            //开始备孕时间
            showTextHint("开始备孕时间不能大于当前日期");
            break;
        }

      }
    });
  }

  /**
   * 选择国家COTRS系统登记日期
   */
  private void showDateSelectDialog2(String currentDate) {
    if (registerDateSelectDialog2 == null) {
      registerDateSelectDialog2 = new DateSelectDialog(this);
    }
    registerDateSelectDialog2.show();
    registerDateSelectDialog2.setDialogTitle("请选择时间");
    if (!TextUtils.isEmpty(currentDate)) {
      registerDateSelectDialog2.setDefaultDate(currentDate.substring(0, 4),
                                               currentDate.substring(5, 7),
                                               currentDate.substring(8, 10));
    }

    registerDateSelectDialog2.setClickListener((year, month, day, time) -> {
      if (!DateUtil.compareIsBig(time, CalendarUtil.getDate())) {
        dialysisRegisterDateItem.setRightText(time);
        registerDateSelectDialog2.cancel();
      } else {
        showTextHint("国家COTRS系统登记日期不能大于当前日期");
      }
    });
  }

  @Override
  public String getPatientId() {
    return patientId;
  }

  @Override
  public String getStageType() {
    // Returns the stage text's index in getTypeList as a string, or "-1" when the text is not one
    // of those three labels.
    return getTypeList().indexOf(stageItem.getRightTextContent()) + "";
  }

  @Override
  public String getStageTypeName() {
    return stageItem.getRightTextContent();
  }

  @Override
  public String getBloodType() {
    return bloodItem.getRightTextContent();
  }

  @Override
  public String getDisable() {

    // Each of these getters returns the row's text only while that row is visible and an empty
    // string otherwise, so hidden sections report no value.
    if (dieaseContainer.getVisibility() == View.VISIBLE) {
      return dieaseContent.getText()
                          .toString();
    }

    return "";
  }

  @Override
  public String getDisableDate() {
    if (dialysisDate.getVisibility() == View.VISIBLE) {
      return dialysisDate.getRightTextContent();
    }
    return "";
  }

  @Override
  public String getWilltransplant() {
    if (willTransplantItem.getVisibility() == View.VISIBLE) {
      return willTransplantItem.getRightTextContent();
    }
    return "";
  }

  @Override
  public String getDialysisway() {
    if (dialysisWayItem.getVisibility() == View.VISIBLE) {
      return dialysisWayItem.getRightTextContent();
    }
    return "";
  }

  @Override
  public String getDialysisDate() {
    if (dialysisDurationItem.getVisibility() == View.VISIBLE) {
      return dialysisDurationItem.getRightTextContent();
    }
    return "";
  }

  @Override
  public String getRegisterDate() {
    if (dialysisRegisterDateItem.getVisibility() == View.VISIBLE) {
      return dialysisRegisterDateItem.getRightTextContent();
    }
    return "";
  }

  @Override
  public void finishResult() {
    // Sets RESULT_OK and then goes through the overridden onBackPressed, so the change check still
    // decides between finishing and the save prompt.
    setResult(Activity.RESULT_OK);
    onBackPressed();
  }

  /**
   * 变化ui
   */
  private void changeUiStatus() {
    operationListView.setVisibility(View.GONE);
    childbirthFouContainer.setVisibility(View.GONE);

    String pregnacyString = stageItem.getRightTextContent();
    if (TextUtils.isEmpty(dialysisDurationItem.getRightTextContent()) ||
        dialysisDurationItem.getRightTextContent()
                            .equals("单胎")) {
      willTransplantItem.setVisibility(View.GONE);
    } else {
      willTransplantItem.setVisibility(View.VISIBLE);
    }

    List<String> pregnancyTypes = getTypeList();
    if (!TextUtils.isEmpty(pregnacyString)) {
      if ("是".equals(pregnacyString)) {
        operationListView.setVisibility(View.VISIBLE);
        childbirthFouContainer.setVisibility(View.GONE);
      } else if ("否".equals(pregnacyString)) {
        operationListView.setVisibility(View.GONE);
        childbirthFouContainer.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * 返回待分娩分娩状态
   */
  private List<String> getTypeList() {
    List<String> pregnancyTypes = new ArrayList<>();
    pregnancyTypes.add("备孕中");
    pregnancyTypes.add("怀孕中");
    pregnancyTypes.add("已分娩");
    return pregnancyTypes;
  }

  public void setPatientId(String patientId) {
    // Lets a caller set the patient id that getPatientId later returns.
    this.patientId = patientId;
  }

  /**
   * 展示血型选择框
   */
  private void showBloodDialog() {
    // Two-wheel picker loaded from a raw resource; the two picked values fill the blood_str string
    // resource, and the formatted text is written into the complication row.
    DoubleWheelPicker.getInstance()
                     .setTitle("怀孕周期")
                     .setPlaySound(true)
                     .setGravity(Gravity.BOTTOM)
                     .setResource(com.valroza.wheelpicker.R.raw.picker_week_type)
                     .setPickerListener((position, value) -> {
                       String bloodType = value[0];
                       String huaiyunStatus = value[1];

                       bloodItem.setRightText(
                         getString(R.string.blood_str, bloodType, huaiyunStatus));
                     })
                     .build()
                     .show(getSupportFragmentManager(), "选择血型");
  }

  /**
   * 显示Rh阴性弹窗
   */
  private void showBloodNegativeDialog(String blood) {
    // Yes/no confirmation that writes the given blood text into the row only on agreement.
    DoubleMenuDialog dialog = new DoubleMenuDialog(this);
    dialog.show();
    dialog.setCancelText(this.getResources()
                             .getString(R.string.cancel));
    dialog.setSurelText(this.getResources()
                            .getString(R.string.sure));
    dialog.setDialogContent("您确定血型为" + blood + "吗？");
    dialog.setClickAgreeListener(view -> {
      bloodItem.setRightText(blood);
      dialog.dismiss();
    });
  }

  /**
   * 添加原发病
   */
  private void showAddDieaseDialog(List<ProtopathyDataBean> data) {
    if (typeSelectDialog == null) {
      typeSelectDialog = new ProtophySelectDialog(this);
    }
    typeSelectDialog.show();
    typeSelectDialog.setTypeBeans(data);
    typeSelectDialog.setClickListener(new ProtophySelectDialog.ClickListener() {
      @Override
      public void onClickCancel() {
        typeSelectDialog.cancel();
      }

      @Override
      public void onClickWidget() {
        typeSelectDialog.cancel();
        showWidgetDieaseInput(null, typeSelectDialog.getTypeBeans());
      }

      @Override
      public void onClickSure() {
        if (typeSelectDialog.getSelectTypeBean() == null) {
          typeSelectDialog.cancel();
          dieaseContent.setText("");
        } else {
          if ("自定义".equals(typeSelectDialog.getSelectTypeBean()
                                              .getName())) {
            showWidgetDieaseInput(typeSelectDialog.getSelectTypeBean(),
                                  typeSelectDialog.getTypeBeans());
          } else {
            StringBuilder sb = new StringBuilder();
            for (ProtopathyDataBean bean : typeSelectDialog.getTypeBeans()) {
              if (bean.isSelected()) {
                // Example: [A selected, B, C selected] builds "A,C,", and the trailing comma is
                // cut off.
                sb.append(bean.getName() + ",");
              }
            }
            String tar = sb.toString();
            // When nothing is marked selected the shown text is left unchanged, yet the list is
            // still saved.
            if (tar.length() > 0) {
              dieaseContent.setText(sb.substring(0, tar.length() - 1));
            }
            DBManager.getInstance()
                     .saveProtoData(typeSelectDialog.getTypeBeans());
          }
          typeSelectDialog.cancel();
        }
        typeSelectDialog.cancel();
      }
    });
  }

  /**
   * 显示自定义输入框
   *
   * @param protopathyDataBean 当前item
   * @param data               原发病列表
   */
  private void showWidgetDieaseInput(ProtopathyDataBean protopathyDataBean,
                                     List<ProtopathyDataBean> data) {
    InputWidgetDialog dialog = new InputWidgetDialog(this);
    dialog.show();
    dialog.setDialogTitle("自定义原发病");
    dialog.setInputHint("请输入原发病");
    dialog.setClickListener(position -> {
      if (1 == position) {
        showAddDieaseDialog(data);
      } else if (2 == position) {
        if (TextUtils.isEmpty(dialog.getInputContent())) {
          showTextHint("请输入原发病");
          return;
        } else {
          if (TextUtils.isEmpty(dialog.getInputContent()
                                      .trim())) {
            showTextHint("请输入原发病");
            return;
          }

          for (ProtopathyDataBean bean : data) {
            if (dialog.getInputContent()
                      .equals(bean.getName())) {
              showTextHint(bean.getName() + "已存在");
              return;
            }
          }
          ProtopathyDataBean dataBean = new ProtopathyDataBean();
          dataBean.setSelected(true);
          dataBean.setName(dialog.getInputContent());
          dataBean.setDescription(dialog.getInputContent());
          // Without an anchor the new bean gets fixed parent and pro ids and goes first. With an
          // anchor it copies the anchor's ids and is inserted at the anchor's index, which moves
          // the anchor down by one.
          if (protopathyDataBean == null) {
            //说明为自定义输入框   需要添加到第一个
            dataBean.setParent_id("0");
            dataBean.setProId("23");
            data.add(0, dataBean);
          } else {
            dataBean.setParent_id(protopathyDataBean.getParent_id());
            dataBean.setProId(protopathyDataBean.getProId());
            data.add(data.indexOf(protopathyDataBean), dataBean);
          }

          showAddDieaseDialog(data);
        }
      }
      // Reached after going back or after a successful add; the validation failures return
      // earlier, so the dialog stays open for correction.
      dialog.cancel();
    });
  }

  /**
   * 弹窗--- 设置怀胎时间
   */
  private void showSelectDateDialog() {
    // Pregnancy-date picker reused after its first creation; it opens on today's date only when
    // the row already holds a value.
    if (dieaseDateDialog == null) {
      dieaseDateDialog = new DateSelectDialog(this);
    }
    dieaseDateDialog.show();
    dieaseDateDialog.setDialogTitle("请选择时间");
    if (!TextUtils.isEmpty(dialysisDate.getRightTextContent())) {
      dieaseDateDialog.setDefaultDate(DateUtil.getCurrentDate()
                                              .substring(0, 4),
                                      DateUtil.getCurrentDate()
                                              .substring(5, 7),
                                      DateUtil.getCurrentDate()
                                              .substring(8, 10));
    }
    dieaseDateDialog.setClickListener((year, month, day, time) -> {
      // A future date keeps the dialog open with a hint; a valid one is written to the row and
      // closes it.
      if (!DateUtil.compareIsBig(time, CalendarUtil.getDate())) {
        dialysisDate.setRightText(time);
        dieaseDateDialog.cancel();
      } else {
        showTextHint("怀胎时间不能大于当前日期");
      }
    });
  }


  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // The adapter parameter shadows the field, so the DTO is read through this.adapter, the list
    // this activity owns.
    BabysListDTO dto = this.adapter.getItem(position);
    int id = view.getId();
    if (id == R.id.user_fmrq) {
      showFMRQDialog(dto, position);
    } else if (id == R.id.user_fmfs) {
      showFMFS(dto, position);
    } else if (id == R.id.user_texb) {
      showTEXB(dto, position);
    } else if (id == R.id.user_scbfz) {
      // Caesarean births use their own stored complication list and dialog; any other way, or none
      // set yet, uses the general list.
      if (!TextUtils.isEmpty(dto.getChildbirth_way()) && dto.getChildbirth_way()
                                                            .equals("剖宫产")) {
        showPgcbfzDialog(dto, position);
      } else {
        showScbfzDialog(dto, position);
      }
    } else if (id == R.id.user_tepf) {
      showInputText(dto, position, 1);
    } else if (id == R.id.user_tetz) {
      showInputText(dto, position, 2);
    } else if (id == R.id.user_hyzq) {
      showHYZQDialog(dto, position);
    } else if (id == R.id.user_hdcxsj) {
      showHDCXSJDialog(dto, position);
    } else if (id == R.id.user_dxb) {
      showDXB(dto, position);
    } else if (id == R.id.user_tssj) {
      showInputText(dto, position, 3);
    } else if (id == R.id.user_xejx) {
      showXRJX(dto, position);
    }
  }

  /**
   * Same merge as the pregnancy-complication dialog: stored general childbirth complications, with
   * the baby's current "、"-separated values marked, and values missing from the stored list
   * prepended as selected.
   */
  private void showScbfzDialog(BabysListDTO dto, int position) {
    List<String> datas = DBManager.getInstance()
                                  .getScbfzData();
    List<AdeptBean> typeBeans = new ArrayList<>();
    for (String s : datas) {
      typeBeans.add(new AdeptBean(s));
    }
    String rightTextContent = dto.getChildbirth_complication_str();
    if (!TextUtils.isEmpty(rightTextContent)) {
      String[] t1 = rightTextContent.split("、");
      for (String s : t1) {
        if (!TextUtils.isEmpty(s)) {
          boolean c = false;
          for (AdeptBean adeptBean : typeBeans) {
            if (adeptBean.getContent()
                         .equals(s)) {
              adeptBean.setSelected(true);
              c = true;
              break;
            }
          }
          if (!c) {
            typeBeans.add(0, new AdeptBean(s));
            typeBeans.get(0).setSelected(true);
          }
        }
      }
    }

    showAdeptDialog1(typeBeans, dto, position);
  }

  /**
   * Same merge as showScbfzDialog, but starting from the stored caesarean complication list.
   */
  private void showPgcbfzDialog(BabysListDTO dto, int position) {
    List<String> datas = DBManager.getInstance()
                                  .getPgcbfzData();
    List<AdeptBean> typeBeans = new ArrayList<>();
    for (String s : datas) {
      typeBeans.add(new AdeptBean(s));
    }
    String rightTextContent = dto.getChildbirth_complication_str();
    if (!TextUtils.isEmpty(rightTextContent)) {
      String[] t1 = rightTextContent.split("、");
      for (String s : t1) {
        if (!TextUtils.isEmpty(s)) {
          boolean c = false;
          for (AdeptBean adeptBean : typeBeans) {
            if (adeptBean.getContent()
                         .equals(s)) {
              adeptBean.setSelected(true);
              c = true;
              break;
            }
          }
          if (!c) {
            typeBeans.add(0, new AdeptBean(s));
            typeBeans.get(0).setSelected(true);
          }
        }
      }
    }

    showAdeptDialog2(typeBeans, dto, position);
  }

  /**
   * Caesarean complication picker for one baby: confirming writes the joined selection into the
   * DTO, refreshes that row, and saves the full option list to the caesarean store.
   */
  private void showAdeptDialog2(List<AdeptBean> datas,
                                BabysListDTO dto1,
                                int position) {
    AdeptSelectDialog dialog = new AdeptSelectDialog(this);
    dialog.show();
    dialog.setDatas(datas);
    dialog.setTitleStr("刨宫产并发症");
    dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
      @Override
      public void onClickWidget() {
        dialog.cancel();
        showWidetAdeptDialog2(dialog.getTypeBeans(), dto1, position);
      }

      @Override
      public void onClickSure() {
        dialog.cancel();
        List<AdeptBean> adeptBeans = dialog.getSelectTypeBean();
        if (adeptBeans.size() == 0) {
          dto1.setChildbirth_complication_str("");
        } else {
          StringBuilder s = new StringBuilder();
          for (AdeptBean bean : adeptBeans) {
            if (!TextUtils.isEmpty(bean.getContent())) {
              s.append(bean.getContent())
               .append("、");
            }
          }
          String target = s.substring(0, s.length() - 1);
          dto1.setChildbirth_complication_str(target);
          adapter.setData(position, dto1);
        }


        List<AdeptBean> adeptBeans1 = dialog.getTypeBeans();
        List<String> target1 = new ArrayList<>();
        for (AdeptBean bean : adeptBeans1) {
          target1.add(bean.getContent());
        }
        DBManager.getInstance()
                 .savePgcbfzData(target1);
      }

    });
  }

  /**
   * Custom caesarean complication input with the same rules as showWidetAdeptDialog: duplicates
   * are rejected, and new items are prepended, selected, before the picker reopens for the same
   * baby and position.
   */
  private void showWidetAdeptDialog2(List<AdeptBean> sources,
                                     BabysListDTO dto1,
                                     int position) {
    InputWidgetDialog dialog = new InputWidgetDialog(this);
    dialog.show();
    dialog.setInputHint("请输入剖宫产并发症");
    dialog.setDialogTitle("自定义剖宫产并发症");
    dialog.setInputLength(30);
    dialog.setClickListener(position1 -> {
      if (1 == position1) {
        dialog.cancel();
        showAdeptDialog2(sources, dto1, position);
      } else {
        String s = dialog.getInputContent();
        if (TextUtils.isEmpty(s)) {
          showTextHint("请输入剖宫产并发症");
        } else {
          for (AdeptBean bean : sources) {
            if (s.equals(bean.getContent())) {
              showTextHint(s + "已经存在");
              return;
            }
          }

          dialog.cancel();
          AdeptBean bean = new AdeptBean(s);
          bean.setSelected(true);
          sources.add(0, bean);
          showAdeptDialog2(sources, dto1, position);
        }
      }
    });
  }

  /**
   * 分娩日期
   *
   * @param dto      当前胎儿数据
   * @param position 列表位置
   */
  private void showFMRQDialog(BabysListDTO dto, int position) {
    // A new date dialog per click that defaults to the baby's stored childbirth date and rejects
    // dates after today.
    DateSelectDialog registerDateSelectDialog = new DateSelectDialog(this);
    registerDateSelectDialog.show();
    registerDateSelectDialog.setDialogTitle("请选择时间");
    if (!TextUtils.isEmpty(dto.getChildbirth_date())) {
      registerDateSelectDialog.setDefaultDate(dto.getChildbirth_date()
                                                 .substring(0, 4),
                                              dto.getChildbirth_date()
                                                 .substring(5, 7),
                                              dto.getChildbirth_date()
                                                 .substring(8, 10));
    }

    registerDateSelectDialog.setClickListener((year, month, day, time) -> {
      if (!DateUtil.compareIsBig(time, CalendarUtil.getDate())) {
        dto.setChildbirth_date(time);
        adapter.setData(position, dto);
        registerDateSelectDialog.cancel();
      } else {
        showTextHint("分娩时间不能大于当前日期");
      }
    });
  }

  /**
   * 分娩方式
   */
  private void showFMFS(BabysListDTO dto, int position) {
    // Changing the childbirth way also clears the baby's complications, because the two ways draw
    // from different stored complication lists in onItemChildClick.
    SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
    singleSelectDialog.show();
    singleSelectDialog.setTitleContent("选择分娩方式");
    List<String> types = new ArrayList<>();
    types.add("顺产");
    types.add("剖宫产");
    singleSelectDialog.setDatas(types);
    singleSelectDialog.setDetault(dto.getChildbirth_way());
    singleSelectDialog.setClickSureListener((state, value) -> {
      singleSelectDialog.cancel();
      if (value.equals("剖宫产")) {
        dto.setLeft_content("并发症");
      } else {
        dto.setLeft_content("并发症");
      }
      dto.setChildbirth_way(value);
      dto.setChildbirth_complication_str("");
      adapter.setData(position, dto);
    });

  }

  /**
   * 胎儿性别
   *
   * @param dto      当前胎儿数据
   * @param position 列表位置
   */
  private void showTEXB(BabysListDTO dto, int position) {
    // Stores the chosen sex in the DTO and refreshes only that row through setData.
    SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
    singleSelectDialog.show();
    singleSelectDialog.setTitleContent("选择胎儿性别");
    List<String> types = new ArrayList<>();
    types.add("男");
    types.add("女");
    singleSelectDialog.setDatas(types);
    singleSelectDialog.setDetault(dto.getBaby_sex());
    singleSelectDialog.setClickSureListener((state, value) -> {
      singleSelectDialog.cancel();
      dto.setBaby_sex(value);
      adapter.setData(position, dto);
    });

  }

  /**
   * 黄疸持续时间
   *
   * @param dto      当前胎儿数据
   * @param position 列表位置
   */
  private void showHDCXSJDialog(BabysListDTO dto, int position) {
    // Offers "1天" to "30天", thirty choices, for jaundice duration.
    SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
    singleSelectDialog.show();
    singleSelectDialog.setTitleContent("选择黄疸持续时间");
    List<String> types = new ArrayList<>();
    for (int i = 1; i < 31; i++) {
      types.add(i + "天");
    }
    singleSelectDialog.setDatas(types);
    singleSelectDialog.setDetault(dto.getJaundice_length());
    singleSelectDialog.setClickSureListener((state, value) -> {
      singleSelectDialog.cancel();
      dto.setJaundice_length(value);
      adapter.setData(position, dto);
    });

  }

  /**
   * 怀胎周期
   *
   * @param dto      当前胎儿数据
   * @param position 列表位置
   */
  private void showHYZQDialog(BabysListDTO dto, int position) {
    // The wheel's values are stripped of their units and stored three ways: "12周" with "3天" gives
    // cycle "12周3天", cycle_week "12" and cycle_day "3". isNoChanged compares only the composite
    // cycle.
    DoubleWheelPicker.getInstance()
                     .setTitle("怀孕周期")
                     .setPlaySound(true)
                     .setGravity(Gravity.BOTTOM)
                     .setResource(com.valroza.wheelpicker.R.raw.picker_week_type)
                     .setPickerListener((index, value) -> {
                       String week = value[0].replaceAll("周", "");
                       String day = value[1].replaceAll("天", "");

                       dto.setCycle(String.format("%s周%s天", week, day));
                       dto.setCycle_week(week);
                       dto.setCycle_day(day);
                       adapter.setData(position, dto);
                     })
                     .build()
                     .show(getSupportFragmentManager(), "选择血型");
  }

  /**
   * 大小便状态
   *
   * @param dto      当前胎儿数据
   * @param position 列表位置
   */
  private void showDXB(BabysListDTO dto, int position) {
    // Stores the normal/abnormal choice in the DTO and refreshes that row.
    SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
    singleSelectDialog.show();
    singleSelectDialog.setTitleContent("选择大小便状态");
    List<String> types = new ArrayList<>();
    types.add("正常");
    types.add("异常");
    singleSelectDialog.setDatas(types);
    singleSelectDialog.setDetault(dto.getDefecation());
    singleSelectDialog.setClickSureListener((state, value) -> {
      singleSelectDialog.cancel();
      dto.setDefecation(value);
      adapter.setData(position, dto);

    });

  }

  /**
   * 小儿畸形
   *
   * @param dto      当前胎儿数据
   * @param position 列表位置
   */
  private void showXRJX(BabysListDTO dto, int position) {
    // Stores the none/present choice for deformity in the DTO and refreshes that row.
    SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
    singleSelectDialog.show();
    singleSelectDialog.setTitleContent("选择小儿畸形");
    List<String> types = new ArrayList<>();
    types.add("无");
    types.add("有");
    singleSelectDialog.setDatas(types);
    singleSelectDialog.setDetault(dto.getDeformity());
    singleSelectDialog.setClickSureListener((state, value) -> {
      singleSelectDialog.cancel();
      dto.setDeformity(value);
      adapter.setData(position, dto);

    });

  }

  /**
   * 输入框
   */
  private void showInputText(BabysListDTO dto, int position, int type) {
    InputMsgDialog dialog = new InputMsgDialog(this);
    dialog.show();
    String hint = "";
    switch (type) {
      case 1:
        dialog.initInputData(dto.getScore_score());
        hint = "请输入胎儿评分";
        break;
      case 2:
        dialog.initInputData(dto.getBaby_weight());
        dialog.setInputNumber(true);
        hint = "请输入胎儿体重";
        break;
      case 3:
        dialog.initInputData(dto.getSpecialEvents());
        hint = "请输入特殊事件";
        break;
      case 4:
        dialog.initInputData(itemLcyy.getRightTextContent());
        hint = "请输入流产原因";
        break;
    }
    dialog.initHintData(hint);
    dialog.setCancelText(getString(R.string.cancel));
    dialog.setClickAgreeListener(v -> {
      if (!TextUtils.isEmpty(dialog.getInputContent())) {

        switch (type) {
          case 1:
            dto.setScore_score(dialog.getInputContent());
            break;
          case 2:
            dto.setBaby_weight(dialog.getInputContent());
            break;
          case 3:
            dto.setSpecialEvents(dialog.getInputContent());
            break;
          case 4:
            itemLcyy.setRightText(dialog.getInputContent());
            break;
        }
        // Type 4 skips the adapter refresh because it has no DTO or list position.
        if (type != 4) {
          adapter.setData(position, dto);
        }
        dialog.cancel();
      } else {
        // Empty input keeps the dialog open.
        showTextHint("请输入内容");
      }
    });
  }

  /**
   * Delete confirmation; state 0 is the delete button, which asks the presenter to delete the
   * record with the current mId.
   */
  private void showDeleteDialog() {
    DeleteDialog dialog = new DeleteDialog(this);
    dialog.show();
    dialog.setTitleContent("确认删除此条妊娠史吗");
    dialog.setDeleteBtnText("删除");
    dialog.setClickSureListener(state -> {
      if (state == 0) {
        presenter.deletePregnancy(mId);
      }
    });
  }

  /**
   * General childbirth complication picker for one baby: it writes the joined selection into the
   * DTO, refreshes the row and saves the full option list to the general store.
   */
  private void showAdeptDialog1(List<AdeptBean> datas, BabysListDTO dto1, int position) {
    AdeptSelectDialog dialog = new AdeptSelectDialog(this);
    dialog.show();
    dialog.setDatas(datas);
    dialog.setTitleStr("并发症");
    dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
      @Override
      public void onClickWidget() {
        dialog.cancel();
        showWidetAdeptDialog1(dialog.getTypeBeans(), dto1, position);
      }

      @Override
      public void onClickSure() {
        dialog.cancel();
        List<AdeptBean> adeptBeans = dialog.getSelectTypeBean();
        if (adeptBeans.size() == 0) {
          dto1.setChildbirth_complication_str("");
        } else {
          StringBuilder s = new StringBuilder();
          for (AdeptBean bean : adeptBeans) {
            if (!TextUtils.isEmpty(bean.getContent())) {
              s.append(bean.getContent())
               .append("、");
            }
          }
          String target = s.substring(0, s.length() - 1);
          dto1.setChildbirth_complication_str(target);
          adapter.setData(position, dto1);
        }


        List<AdeptBean> adeptBeans1 = dialog.getTypeBeans();
        List<String> target1 = new ArrayList<>();
        for (AdeptBean bean : adeptBeans1) {
          target1.add(bean.getContent());
        }
        DBManager.getInstance()
                 .saveScbfzData(target1);
      }

    });
  }

  /**
   * Custom general complication input for one baby; it follows the same duplicate check and
   * prepend-then-reopen flow as the other custom inputs.
   */
  private void showWidetAdeptDialog1(List<AdeptBean> sources,
                                     BabysListDTO dto1,
                                     int position) {
    InputWidgetDialog dialog = new InputWidgetDialog(this);
    dialog.show();
    dialog.setInputHint("请输入并发症");
    dialog.setDialogTitle("自定义并发症");
    dialog.setInputLength(30);
    dialog.setClickListener(position1 -> {
      if (1 == position1) {
        dialog.cancel();
        showAdeptDialog1(sources, dto1, position);
      } else {
        String s = dialog.getInputContent();
        if (TextUtils.isEmpty(s)) {
          showTextHint("请输入并发症");
        } else {
          for (AdeptBean bean : sources) {
            if (s.equals(bean.getContent())) {
              showTextHint(s + "已经存在");
              return;
            }
          }

          dialog.cancel();
          AdeptBean bean = new AdeptBean(s);
          bean.setSelected(true);
          sources.add(0, bean);
          showAdeptDialog1(sources, dto1, position);
        }
      }
    });
  }

  /**
   * Edit mode finishes directly only when isNoChanged holds. Add mode finishes directly only when
   * all eleven listed rows are empty, and otherwise either mode shows the save prompt.
   */
  @Override
  public void onBackPressed() {
    if (mPregnancyBaseBean != null) {
      if (isNoChanged()) {
        finish();
      } else {
        showSaveDataDialog();
      }
    } else {
      if (TextUtils.isEmpty(stageItem.getRightTextContent()) &&
          TextUtils.isEmpty(itemTransplantDate.getRightTextContent()) &&
          TextUtils.isEmpty(itemMenstruationDate.getRightTextContent()) &&
          TextUtils.isEmpty(item_pcfy.getRightTextContent()) &&
          TextUtils.isEmpty(dialysisDate.getRightTextContent()) &&
          TextUtils.isEmpty(dialysisWayItem.getRightTextContent()) &&
          TextUtils.isEmpty(dialysisDurationItem.getRightTextContent()) &&
          TextUtils.isEmpty(willTransplantItem.getRightTextContent()) &&
          TextUtils.isEmpty(itemBeginPregnancyDate.getRightTextContent()) &&
          TextUtils.isEmpty(dialysisRegisterDateItem.getRightTextContent()) &&
          TextUtils.isEmpty(bloodItem.getRightTextContent())) {
        finish();
      } else {
        showSaveDataDialog();
      }
    }


  }

  /**
   * Compares ten rows with the loaded record, treating null and empty as equal, then compares the
   * baby list's size and each entry in order. It needs babysListDTOS to have been parsed from the
   * DATA extra, and the first difference returns false.
   */
  private boolean isNoChanged() {
    if (!is_equals(stageItem.getRightTextContent(),
                   mPregnancyBaseBean.getChildbirth())) {
      return false;
    }
    if (!is_equals(itemTransplantDate.getRightTextContent(),
                   mPregnancyBaseBean.getTransplant_date())) {
      return false;
    }
    if (!is_equals(itemMenstruationDate.getRightTextContent(),
                   mPregnancyBaseBean.getMenstrual_time())) {
      return false;
    }
    if (!is_equals(item_pcfy.getRightTextContent(),
                   mPregnancyBaseBean.getExclude())) {
      return false;
    }
    if (!is_equals(dialysisDate.getRightTextContent(),
                   mPregnancyBaseBean.getBaby_date())) {
      return false;
    }
    if (!is_equals(dialysisWayItem.getRightTextContent(),
                   mPregnancyBaseBean.getBaby_way())) {
      return false;
    }
    if (!is_equals(dialysisDurationItem.getRightTextContent(),
                   mPregnancyBaseBean.getBaby_option())) {
      return false;
    }
    if (!is_equals(willTransplantItem.getRightTextContent(),
                   mPregnancyBaseBean.getReduce_option())) {
      return false;
    }

    if (!is_equals(itemBeginPregnancyDate.getRightTextContent(),
                   mPregnancyBaseBean.getPreparation_date())) {
      return false;
    }
    if (!is_equals(dialysisRegisterDateItem.getRightTextContent(),
                   mPregnancyBaseBean.getSpouse())) {
      return false;
    }
    if (babysListDTOS.size() != adapter.getData()
                                       .size()) {
      return false;
    }
    for (int i = 0; i < adapter.getData()
                               .size(); i++) {
      if (!is_equals_object(adapter.getData()
                                   .get(i), babysListDTOS.get(i))) {
        return false;
      }
    }

    return true;
  }

  /**
   * Compares eleven baby fields pairwise with the same null-equals-empty rule; week and day are
   * covered only through the composite cycle string.
   */
  private boolean is_equals_object(BabysListDTO o1, BabysListDTO o2) {
    if (!is_equals(o1.getChildbirth_date(), o2.getChildbirth_date())) {
      return false;
    }
    if (!is_equals(o1.getChildbirth_way(), o2.getChildbirth_way())) {
      return false;
    }
    if (!is_equals(o1.getBaby_sex(), o2.getBaby_sex())) {
      return false;
    }
    if (!is_equals(o1.getScore_score(), o2.getScore_score())) {
      return false;
    }
    if (!is_equals(o1.getBaby_weight(), o2.getBaby_weight())) {
      return false;
    }
    if (!is_equals(o1.getCycle(), o2.getCycle())) {
      return false;
    }
    if (!is_equals(o1.getJaundice_length(), o2.getJaundice_length())) {
      return false;
    }
    if (!is_equals(o1.getDefecation(), o2.getDefecation())) {
      return false;
    }
    if (!is_equals(o1.getSpecialEvents(), o2.getSpecialEvents())) {
      return false;
    }
    if (!is_equals(o1.getDeformity(), o2.getDeformity())) {
      return false;
    }
    if (!is_equals(o1.getChildbirth_complication_str(),
                   o2.getChildbirth_complication_str())) {
      return false;
    }
    return true;
  }

  /**
   * Null and "" are normalised to "" before comparing, so is_equals(null, "") is true and
   * is_equals(null, "a") is false.
   */
  private boolean is_equals(String o1, String o2) {
    if (TextUtils.isEmpty(o1)) {
      o1 = "";
    }
    if (TextUtils.isEmpty(o2)) {
      o2 = "";
    }
    return TextUtils.equals(o1, o2);
  }

  /**
   * 显示保存数据弹窗
   */
  public void showSaveDataDialog() {
    DoubleMenuDialog dialog = new DoubleMenuDialog(this);
    dialog.show();
    dialog.setDialogContent("当前内容有所修改\n是否保存?");
    dialog.setSurelText(getResources().getString(R.string.save));
    dialog.setCancelText(getResources().getString(R.string.dont_save));
    dialog.setClickAgreeListener(new ClickProxy(v -> {
      dialog.cancel();
      editPregrnacy();
    }));
    dialog.setClickDisagreeListener(new ClickProxy(v -> {
      super.onBackPressed();
      dialog.cancel();
    }));
  }
}
