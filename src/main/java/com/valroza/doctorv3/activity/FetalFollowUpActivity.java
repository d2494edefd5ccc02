/*
 * Shows a baby follow-up form, fills its rows from a serialized BabyFollowBean extra, and returns
 * a freshly built bean with the caller's position once the toolbar menu text is tapped. Tapping a
 * row opens a single-choice dialog whose choice becomes that row's text. The congenital disease
 * row instead opens a multi-select list loaded from DBManager. From that list a custom-entry
 * dialog can be opened, which then reopens the list with the same bean objects. Confirming the
 * list writes the joined selection to the row and saves every entry back to the database.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BabyFollowBean;
import com.valroza.doctorv3.presenter.AboutUsPresenter;
import com.valroza.doctorv3.widget.AdeptSelectDialog;
import com.valroza.doctorv3.widget.AdeptSelectDialog.AdeptBean;
import com.valroza.doctorv3.widget.AdeptSelectDialog.ClickListener;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.webview.ItemDataViewHeight;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 胎儿随访
 */

public class FetalFollowUpActivity extends BaseActivity implements BaseView {

    private AboutUsPresenter presenter;

    private TextToolBarLayout toolBarLayout;

    private ItemDataView item_sg;
    private ItemDataView item_tz;
    private ItemDataView item_hd;
    private ItemDataView item_zl;
    private ItemDataView item_sl;
    private ItemDataView item_tl;
    private ItemDataViewHeight item_xtxjb;
    private ItemDataView item_qt;
    /**
     * Index passed in by the caller and sent back unchanged with the result, so the caller can
     * match the edited entry; it defaults to 0 when the extra is absent.
     */
    private int position;
    /**
     * Used only to pre-fill the rows; the result sent back is a new bean built from the row texts,
     * not this object.
     */
    private BabyFollowBean mBabyFollowBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_fetal_follow_up;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        mBabyFollowBean = (BabyFollowBean) intent.getSerializableExtra("babysListDTO");
        toolBarLayout = findViewById(R.id.toolbar);
        item_sg = (ItemDataView) findViewById(R.id.item_sg);
        item_tz = (ItemDataView) findViewById(R.id.item_tz);
        item_hd = (ItemDataView) findViewById(R.id.item_hdcxsj);
        item_zl = (ItemDataView) findViewById(R.id.item_zl);
        item_sl = (ItemDataView) findViewById(R.id.item_sl);
        item_tl = (ItemDataView) findViewById(R.id.item_tl);
        item_xtxjb = (ItemDataViewHeight) findViewById(R.id.item_xtxjb);
        item_qt = (ItemDataView) findViewById(R.id.item_qt);
        // Back leaves without setting a result. The menu text is the only path here that returns
        // RESULT_OK with data.
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Reuses the launching intent, so any other extras it carried go back too; only
                // position and babysListDTO are overwritten.
                Intent intent = getIntent();
                intent.putExtra("position", position);
                intent.putExtra("babysListDTO", getBabyFollowBean());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The "other" row gets no listener, so its text comes only from the loaded bean.
        item_sg.setOnClickListener(onClick);
        item_tz.setOnClickListener(onClick);
        item_hd.setOnClickListener(onClick);
        item_zl.setOnClickListener(onClick);
        item_sl.setOnClickListener(onClick);
        item_tl.setOnClickListener(onClick);
        item_xtxjb.setOnClickListener(onClick);
        // With no bean, every row keeps whatever text the layout gives it.
        if (mBabyFollowBean != null) {
            item_sg.setRightText(mBabyFollowBean.getHeight());
            item_tz.setRightText(mBabyFollowBean.getWeight());
            item_hd.setRightText(mBabyFollowBean.getJaundice_length());
            item_zl.setRightText(mBabyFollowBean.getIntelligence());
            item_sl.setRightText(mBabyFollowBean.getEye());
            item_tl.setRightText(mBabyFollowBean.getEar());
            item_xtxjb.setRightText(mBabyFollowBean.getCongenital_diseases());
            item_qt.setRightText(mBabyFollowBean.getOther());
        }
    }

    /**
     * Routes a row click by view id to its dialog. The jaundice row is matched through the id
     * item_hdcxsj, which is the id item_hd was bound to.
     */
    private ClickProxy onClick = new ClickProxy((view) -> {
        //点击事件处理
        int id = view.getId();
        if (id == R.id.item_sg) {
            //身高
            showStatus(1);
        } else if (id == R.id.item_tz) {
            //体重
            showStatus(2);
        } else if (id == R.id.item_hdcxsj) {
            //黄疸持续时间
            showHDCXSJDialog();
        } else if (id == R.id.item_zl) {
            //智力
            showStatus(3);
        } else if (id == R.id.item_sl) {
            //视力
            showStatus(4);
        } else if (id == R.id.item_tl) {
            //听力
            showStatus(5);
        } else if (id == R.id.item_xtxjb) {
            //先天性疾病
            showScbfzDialog();
        }
    });

    /**
     * type 1 身高  2 体重   3智力 4视力 5听力
     */
    private void showStatus(final int type) {
        // The dialog is shown first and configured afterwards; every setter below runs on the
        // already visible dialog.
        SingleSelectDialog dialog = new SingleSelectDialog(this);
        dialog.show();
        String title = "";
        String content = "";
        // A type outside 1 to 5 leaves title and preselection as empty strings.
        switch (type) {
            case 1:
                title = "选择身高状况";
                content = item_sg.getRightTextContent();
                break;
            case 2:
                title = "选择体重状况";
                content = item_tz.getRightTextContent();
                break;
            case 3:
                title = "选择智力状况";
                content = item_zl.getRightTextContent();
                break;
            case 4:
                title = "选择视力状况";
                content = item_sl.getRightTextContent();
                break;
            case 5:
                title = "选择听力状况";
                content = item_tl.getRightTextContent();
                break;
        }
        dialog.setTitleContent(title);
        List<String> datas = new ArrayList<>();
        datas.add("正常");
        datas.add("异常");
        dialog.setDatas(datas);
        // Preselects the row's current text, so a row already showing 异常 opens with that option
        // chosen.
        dialog.setDetault(content);
        dialog.setClickSureListener((index, selected) -> {
            dialog.cancel();
            // The same type value picks which row receives the selected text, so the dialog always
            // writes back to the row that opened it.
            switch (type) {
                case 1:
                    item_sg.setRightText(selected);
                    break;
                case 2:
                    item_tz.setRightText(selected);
                    break;
                case 3:
                    item_zl.setRightText(selected);
                    break;
                case 4:
                    item_sl.setRightText(selected);
                    break;
                case 5:
                    item_tl.setRightText(selected);
                    break;
            }
        });
    }

    private void showHDCXSJDialog() {
        SingleSelectDialog dialog = new SingleSelectDialog(this);
        dialog.show();
        dialog.setTitleContent("选择黄疸持续时间");
        List<String> datas = new ArrayList<>();
        // Builds exactly 30 options, "1天" through "30天"; i stops before 31.
        for (int i = 1; i < 31; i++) {
            datas.add(i + "天");
        }
        dialog.setDatas(datas);
        dialog.setDetault(item_hd.getRightTextContent());
        dialog.setClickSureListener((index, selected) -> {
            dialog.cancel();
            item_hd.setRightText(selected);
        });
    }

    private void showScbfzDialog() {
        // Loads the stored list of known disease names as the base for the selectable entries.
        DBManager dbManager = DBManager.getInstance();
        List<String> data = dbManager.getXtxjbData();
        List<AdeptBean> dataAll = new ArrayList<>();
        for (String history : data) {
            AdeptBean adeptBean = new AdeptBean(history);
            dataAll.add(adeptBean);
        }
        String yBzdbDTOList = item_xtxjb.getRightTextContent();
        // Restores the current selection from the row text. Each "、"-separated piece that matches
        // a stored name marks that entry selected. A piece with no match is added at the front,
        // already selected. Example: row "A、B" with stored [A, C] gives [B✓, A✓, C]. Empty pieces,
        // such as one after a trailing separator, are skipped.
        if (!TextUtils.isEmpty(yBzdbDTOList)) {
            String[] bzdbDTOList = yBzdbDTOList.split("、");
            for (String bzdbDTO : bzdbDTOList) {
                if (!TextUtils.isEmpty(bzdbDTO)) {
                    boolean isSelect = false;
                    for (AdeptBean adeptBean : dataAll) {
                        if (adeptBean.getContent().equals(bzdbDTO)) {
                            adeptBean.setSelected(true);
                            isSelect = true;
                            break;
                        }
                    }
                    if (!isSelect) {
                        AdeptBean missingBean = new AdeptBean(bzdbDTO);
                        missingBean.setSelected(true);
                        dataAll.add(0, missingBean);
                    }
                }
            }
        }
        showAdeptDialog1(dataAll);
    }

    /**
     * 先天性疾病 选择
     */
    private void showAdeptDialog1(List<AdeptBean> dataAll) {
        AdeptSelectDialog dialog = new AdeptSelectDialog(this);
        dialog.show();
        dialog.setDatas(dataAll);
        dialog.setTitleStr("先天性疾病");
        // Two exits: the custom-entry button hands the whole list to the input dialog, and confirm
        // writes the selection to the row and saves the list.
        dialog.setClickListener(new ClickListener() {
            @Override
            public void onClickWidget() {
                dialog.cancel();
                // Passes the dialog's current list, selection flags included, so the input dialog
                // can reopen this dialog without losing choices made so far.
                showWidetAdeptDialog1(dialog.getTypeBeans());
            }

            @Override
            public void onClickSure() {
                dialog.cancel();
                List<AdeptBean> beans = dialog.getSelectTypeBean();
                int size = beans.size();
                // Nothing selected clears the row rather than leaving the previous value.
                if (size == 0) {
                    item_xtxjb.setRightText("");
                } else {
                    // Joins non-empty names with "、" and then drops the final separator. For
                    // example, selected [A, B] builds "A、B、" and then "A、B".
                    String msg = "";
                    for (AdeptBean bean : beans) {
                        if (!TextUtils.isEmpty(bean.getContent())) {
                            msg = msg + bean.getContent() + "、";
                        }
                    }
                    msg = msg.substring(0, msg.length() - 1);
                    item_xtxjb.setRightText(msg);
                }
                // Saves every entry, selected or not. Custom names and names recovered from the
                // row text therefore appear in the stored list the next time it is loaded.
                List<AdeptBean> typeBeans1 = dialog.getTypeBeans();
                List<String> typeStr = new ArrayList<>();
                for (AdeptBean typeBean : typeBeans1) {
                    typeStr.add(typeBean.getContent());
                }
                DBManager.getInstance().saveXtxjbData(typeStr);
            }
        });

    }

    /**
     * 自定义 先天性疾病
     */
    private void showWidetAdeptDialog1(List<AdeptBean> typeBeans) {
        InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setInputHint("请输入先天性疾病");
        dialog.setDialogTitle("自定义先天性疾病");
        // Passes 30 as the input length for the custom name.
        dialog.setInputLength(30);
        dialog.setClickListener(postion -> {
            // Button position 1 closes the input and reopens the selection list unchanged. Any
            // other position is treated as confirming the typed name.
            if (1 == postion) {
                dialog.cancel();
                showAdeptDialog1(typeBeans);

            } else {
                String input = dialog.getInputContent();
                // Empty input keeps the input dialog open and only shows a hint.
                if (TextUtils.isEmpty(input)) {
                    showTextHint("请输入先天性疾病");
                    return;
                }
                boolean isSave = true;
                // The duplicate check is an exact string comparison against every entry, selected
                // or not. A duplicate also keeps the dialog open.
                for (AdeptBean adeptBean : typeBeans) {
                    if (input.equals(adeptBean.getContent())) {
                        isSave = false;
                        break;
                    }
                }
                if (!isSave) {
                    showTextHint(input + "已经存在");
                    return;
                }
                dialog.cancel();
                AdeptBean adeptBeann = new AdeptBean(input);
                adeptBeann.setSelected(true);
                // The new name is inserted at the front of the same list object, already selected.
                // The selection dialog is then reopened on that list, so it shows there with a
                // tick.
                typeBeans.add(0, adeptBeann);
                showAdeptDialog1(typeBeans);
            }
        });
    }

    /**
     * A field is set only when its row has non-empty text. A cleared row therefore leaves that
     * field at the bean's default and does not store an empty string.
     */
    private BabyFollowBean getBabyFollowBean() {
        BabyFollowBean mBabyFollowBean = new BabyFollowBean();
        if (!TextUtils.isEmpty(item_sg.getRightTextContent())) {
            mBabyFollowBean.setHeight(item_sg.getRightTextContent());
        }
        if (!TextUtils.isEmpty(item_tz.getRightTextContent())) {
            mBabyFollowBean.setWeight(item_tz.getRightTextContent());
        }
        if (!TextUtils.isEmpty(item_hd.getRightTextContent())) {
            mBabyFollowBean.setJaundice_length(item_hd.getRightTextContent());
        }
        if (!TextUtils.isEmpty(item_zl.getRightTextContent())) {
            mBabyFollowBean.setIntelligence(item_zl.getRightTextContent());
        }
        if (!TextUtils.isEmpty(item_sl.getRightTextContent())) {
            mBabyFollowBean.setEye(item_sl.getRightTextContent());
        }
        if (!TextUtils.isEmpty(item_tl.getRightTextContent())) {
            mBabyFollowBean.setEar(item_tl.getRightTextContent());
        }
        if (!TextUtils.isEmpty(item_xtxjb.getRightTextContent())) {
            mBabyFollowBean.setCongenital_diseases(item_xtxjb.getRightTextContent());
        }
        if (!TextUtils.isEmpty(item_qt.getRightTextContent())) {
            mBabyFollowBean.setOther(item_qt.getRightTextContent());
        }
        return mBabyFollowBean;
    }


    /**
     * Returns the activity itself as the BaseView context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
