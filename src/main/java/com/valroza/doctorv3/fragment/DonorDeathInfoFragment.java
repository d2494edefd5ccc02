/*
 * Editable donor profile form covering avatar, name, sex, birthday, derived age, blood type,
 * height, weight, derived BMI and hospital. Clicks open picker dialogs, and each picker writes its
 * choice back into its row as display text, with height and weight carrying a two-character unit
 * suffix. That row text is the only form state: showDonorDetail fills it from a loaded record,
 * checkInputData checks it, and getData parses it into a submit map. A new avatar URL comes back
 * through onActivityResult. The row fields are set only in onCreateView, so the public methods
 * need the view to exist first.
 */
package com.valroza.doctorv3.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.UserHeaderShowActivity;
import com.valroza.doctorv3.bean.DDDetailBean;
import com.valroza.doctorv3.view.DonorDeathInfoView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.SelectHospitalDialog;
import com.valroza.utils.dialog.SelectRulerDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.wheelpicker.DoubleWheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DonorDeathInfoFragment extends Fragment implements DonorDeathInfoView {


    private ImageView headerView;
    private ItemDataView nameItem;
    private ItemDataView sexItem;
    private ItemDataView birthdayItem;
    private ItemDataView ageItem;
    private ItemDataView bloodTypeItem;
    private ItemDataView heightItem;
    private ItemDataView weightItem;
    private ItemDataView bmiItem;
    private ItemDataView hospitalItem;

    private NumberDateSelectDialog dateSelectDialog;

    /**
     * Every row in display order, including the derived age and BMI rows. checkInputData walks
     * this order, so the first empty row's hint is the one shown.
     */
    private List<ItemDataView> allItems;

    private LinearLayout headerContainer;
    private SingleSelectDialog sexDialog;

    /**
     * Passed to the avatar screen and submitted as "icon"; it stays empty until an avatar is set
     * or a record is shown.
     */
    private String headerUrl = "";

    private SelectHospitalDialog hospitalDialog;

    private View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept in a field, so a later onCreateView returns the same view
        // with its entered values, and initData runs only once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_donor_info, container, false);
            initData();
        }
        return view;
    }

    private void initData() {
        headerContainer = (LinearLayout) view.findViewById(R.id.header_container);
        headerView = (ImageView) view.findViewById(R.id.header_view);
        nameItem = (ItemDataView) view.findViewById(R.id.name_item);
        sexItem = (ItemDataView) view.findViewById(R.id.sex_item);
        birthdayItem = (ItemDataView) view.findViewById(R.id.birthday_item);
        ageItem = (ItemDataView) view.findViewById(R.id.age_item);
        bloodTypeItem = (ItemDataView) view.findViewById(R.id.blood_item);
        heightItem = (ItemDataView) view.findViewById(R.id.height_item);
        weightItem = (ItemDataView) view.findViewById(R.id.weigth_item);
        bmiItem = (ItemDataView) view.findViewById(R.id.bmi_item);
        hospitalItem = (ItemDataView) view.findViewById(R.id.hospital_item);

        headerContainer.setOnClickListener(onClick);
        sexItem.setOnClickListener(onClick);
        birthdayItem.setOnClickListener(onClick);
        bloodTypeItem.setOnClickListener(onClick);
        heightItem.setOnClickListener(onClick);
        weightItem.setOnClickListener(onClick);
        hospitalItem.setOnClickListener(onClick);

        nameItem.setInputCH_EN();

        allItems = new ArrayList<>();
        allItems.add(nameItem);
        allItems.add(sexItem);
        allItems.add(birthdayItem);
        allItems.add(ageItem);
        allItems.add(bloodTypeItem);
        allItems.add(heightItem);
        allItems.add(weightItem);
        allItems.add(bmiItem);
        allItems.add(hospitalItem);

    }


    /**
     * The lambda's view parameter is the clicked view, not the field of the same name. Dispatch is
     * by view id.
     */
    private ClickProxy onClick = new ClickProxy(view -> {

        if (view.getId() == R.id.header_container) {
            //头像
            Intent intent = new Intent(getActivity(), UserHeaderShowActivity.class);
            intent.putExtra("fromType", "0");
            intent.putExtra("intentUrl", headerUrl);
            // Request code 100 is the one onActivityResult checks before reading the new avatar
            // URL.
            startActivityForResult(intent, 100);
        } else if (view.getId() == R.id.sex_item) {
            //选择性别
            showSelectSexDialog();
        } else if (view.getId() == R.id.birthday_item) {
            //选择出生日期
            showBirthdayDialog();
        } else if (view.getId() == R.id.blood_item) {
            //血型
            showBloodDialog();
        } else if (view.getId() == R.id.height_item) {
            //身高
            String rightTextContent = heightItem.getRightTextContent();
            // Drops the two-character unit to seed the ruler, e.g. "175cm" gives "175". The length
            // check sends an empty or too-short row to the dialog with no default.
            if (rightTextContent.length() > 2) {
                showRulerDialog(1, rightTextContent.substring(0, rightTextContent
                        .length() - 2));
            } else {
                showRulerDialog(1, "");
            }

        } else if (view.getId() == R.id.weigth_item) {
            //体重
            String rightTextContent = weightItem.getRightTextContent();
            // Same as height: "60Kg" or "60kg" gives "60".
            if (rightTextContent.length() > 2) {
                showRulerDialog(2, rightTextContent.substring(0, rightTextContent
                        .length() - 2));
            } else {
                showRulerDialog(2, "");
            }
        } else if (view.getId() == R.id.hospital_item) {
            //所属机构
            showHospitalItem();
        }

    });

    /**
     * 选择性别
     */
    private void showSelectSexDialog() {
        if (sexDialog == null) {
            sexDialog = new SingleSelectDialog(getActivity());
        }
        // The dialog is reused across opens, but on each open it is shown first and then given its
        // title, its list, the current text as preselection, and a fresh listener.
        sexDialog.show();
        sexDialog.setTitleContent("选择性别");
        List<String> data = new ArrayList<>();
        data.add("女");
        data.add("男");
        sexDialog.setDatas(data);
        sexDialog.setDetault(sexItem.getRightTextContent());
        sexDialog.setClickSureListener((pos, content) -> {
            sexItem.setRightText(content);
            sexDialog.cancel();
        });
    }

    /**
     * 选择生日
     */
    private void showBirthdayDialog() {
        // A new date dialog is built on every open, and the field is replaced so the listener
        // below cancels the instance that is showing.
        dateSelectDialog = new NumberDateSelectDialog(getActivity());
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("选择出生日期");
        String rightTextContent = birthdayItem.getRightTextContent();
        if (!TextUtils.isEmpty(rightTextContent)) {
            // Assumes the stored text is yyyy-MM-dd with fixed positions, e.g. "1980-05-17" splits
            // into "1980", "05", "17".
            dateSelectDialog.setDefaultDate(rightTextContent.substring(0, 4),
                    rightTextContent.substring(5, 7),
                    rightTextContent.substring(8, 10));
        }
        dateSelectDialog.setClickListener((year, month, day, date) -> {
            // A date later than today is refused with a hint and the dialog stays open. Otherwise
            // birthday and age are both written from the same string.
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                birthdayItem.setRightText(year + "-" + month + "-" + day);
                ageItem.setRightText(DateUtil.getAge(year + "-" + month + "-" + day));

                dateSelectDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
    }


    /**
     * 选择血型
     */
    private void showBloodDialog() {

        DoubleWheelPicker.getInstance().setTitle("选择血型")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_blood_type)
                .setPickerListener((index, selectedItems) -> {
                    // A second wheel value containing "Rh-" needs confirmation before it is
                    // stored. Any other pair is formatted through blood_str and written at once.
                    if (selectedItems[1].contains("Rh-")) {

                        showBloodNegativeDialog(getString(R.string.blood_str, selectedItems[0], selectedItems[1]));
                    } else {
                        bloodTypeItem.setRightText(getString(R.string.blood_str, selectedItems[0], selectedItems[1]));
                    }
                }).build().show(getChildFragmentManager(), "选择血型");


    }

    private void showBloodNegativeDialog(String bloodType) {
        DoubleMenuDialog bloodNegativeDialog = new DoubleMenuDialog(getActivity());
        bloodNegativeDialog.show();
        bloodNegativeDialog.setCancelText(getResources().getString(R.string.cancel));
        bloodNegativeDialog.setSurelText(getResources().getString(R.string.sure));

        bloodNegativeDialog.setDialogContent("您确定血型为" + bloodType + "吗？");

        // Only the agree button stores the value; cancelling keeps the previous blood type.
        bloodNegativeDialog.setClickAgreeListener(view -> {
            bloodTypeItem.setRightText(bloodType);
            bloodNegativeDialog.dismiss();

        });

    }

    /**
     * 选择所属机构
     */
    private void showHospitalItem() {
        if (hospitalDialog == null) {
            hospitalDialog = new SelectHospitalDialog(getActivity());
        }
        hospitalDialog.show();
        // Only the name is kept in the row. getData later looks the id up by this name through
        // DBManager.
        hospitalDialog.setClickListener((hospitalId, hospitalName) -> {
            hospitalItem.setRightText(hospitalName);

        });
    }


    /**
     * 标尺控件
     *
     * @param type         1 身高，2 体重
     * @param defaultValue 默认值
     */
    protected void showRulerDialog(int type, String defaultValue) {

        // Type 1 is height and type 2 is weight. The type picks the dialog's mode and the unit
        // appended below.
        SelectRulerDialog selectRulerDialog = new SelectRulerDialog(getActivity(), type);

        selectRulerDialog.show();
        if (!TextUtils.isEmpty(defaultValue)) {
            // defaultValue is the stripped row text, so it must parse as a float; an empty value
            // leaves the ruler at its own default.
            selectRulerDialog.setShowDefaultValue(Float.parseFloat(defaultValue));
        }
        selectRulerDialog.setClickSureListener(content -> {
            selectRulerDialog.cancel();
            switch (type) {
                case 1:
                    heightItem.setRightText(content + "cm");
                    break;
                case 2:
                    weightItem.setRightText(content + "Kg");
                    break;
            }
            // BMI is recomputed after either measurement changes, and stays blank until both are
            // set.
            refreshBmi();
        });


    }

    /**
     * 刷新bmi数据
     */
    private void refreshBmi() {

        String rightTextContent = heightItem.getRightTextContent();

        String rightTextContent1 = weightItem.getRightTextContent();
        if (TextUtils.isEmpty(rightTextContent) || TextUtils.isEmpty(rightTextContent1)) {
            //未设置身高或体重
            bmiItem.setRightText("");
            return;
        }
        // Both rows end in a two-character unit ("cm", "Kg" or "kg"), so stripping two characters
        // leaves the number.
        float height = Float.parseFloat((rightTextContent.substring(0, rightTextContent.length() - 2)));

        float weigit = Float.parseFloat(rightTextContent1.substring(0, rightTextContent1.length() - 2));


        // Height is converted from cm to m², e.g. 65 kg at 170 cm gives 65 / 2.89 ≈ 22.49. The
        // next line truncates rather than rounds, so 224.9 becomes 224 and the row shows 22.4.
        double bmiData = weigit / (height * height * 1D / (100 * 100));
        bmiData = ((int) (bmiData * 10)) / 10D;
        bmiItem.setRightText(bmiData + "Kg/㎡");


    }

    /**
     * Returns the host activity, which is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Returns false before the view exists. Otherwise it stops at the first empty row in allItems
     * order and shows that row's hint text.
     */
    public boolean checkInputData() {

        if (allItems == null) {
            return false;
        }

        for (ItemDataView itemDataView : allItems) {
            if (TextUtils.isEmpty(itemDataView.getRightTextContent())) {
                showTextHint(itemDataView.getRightTextHint());
                return false;
            }
        }
        return true;
    }


    public void setHeaderUrl(String headerUrl) {

        this.headerUrl = headerUrl;

        // Loads the avatar at a 100dp square and falls back to the patient avatar image on error.
        // headerView must already be inflated.
        Glide.with(headerView).load(getImagePath(this.headerUrl))
                .error(R.mipmap.patient_avatar_circle)
                .override(DimenUtil.dp2px(100), DimenUtil.dp2px(100))
                .into(headerView);

    }

    /**
     * 获取输入的数据
     */
    public HashMap<String, Object> getData() {
        // Call only after checkInputData returns true: an empty height or weight row makes the
        // substring calls below throw.
        HashMap<String, Object> submitData = new HashMap<>();

        submitData.put("real_name", nameItem.getRightTextContent());
        submitData.put("icon", headerUrl);
        submitData.put("birthday", birthdayItem.getRightTextContent());
        // "男" maps to "1" and any other text, including empty, maps to "2". showDonorDetail
        // reverses this.
        submitData.put("sex", sexItem.getRightTextContent().equals("男") ? "1" : "2");
        submitData.put("height", heightItem.getRightTextContent().substring(0, heightItem.getRightTextContent().length() - 2));
        submitData.put("weight", weightItem.getRightTextContent().substring(0, weightItem.getRightTextContent().length() - 2));
        submitData.put("blood_type", PatternUtil.getBloodIdFromText(bloodTypeItem.getRightTextContent()));
        submitData.put("hospital_name", hospitalItem.getRightTextContent());
        submitData.put("hospital_id", DBManager.getInstance().getHospitalId(hospitalItem.getRightTextContent()));
        // Status is always submitted as 1.
        submitData.put("status", 1);

        return submitData;


    }

    /**
     * 展示捐献者详情
     *
     * @param userInfo 捐献者信息
     * @param hospital 所属机构名称
     */
    public void showDonorDetail(DDDetailBean.UserInfoBean userInfo, String hospital) {

        this.headerUrl = userInfo.getIcon();
        // setHeaderUrl stores the URL and loads the image, so the avatar shows the loaded record
        // too.
        setHeaderUrl(userInfo.getIcon());

        nameItem.setRightText(userInfo.getReal_name() == null ? "" : userInfo.getReal_name());

        sexItem.setRightText("1".equals(userInfo.getSex()) ? "男" : "女");
        birthdayItem.setRightText(userInfo.getBirthday());
        ageItem.setRightText(DateUtil.getAge(userInfo.getBirthday()));
        bloodTypeItem.setRightText(PatternUtil.getBloodStr(userInfo.getBlood_type()));
        // Height is cut to a whole number, e.g. 175.6 shows as "175cm". Weight keeps its own
        // number format with a lowercase "kg". Both suffixes are two characters, so the stripping
        // elsewhere still works.
        heightItem.setRightText((int) userInfo.getHeight() + "cm");
        weightItem.setRightText(userInfo.getWeight() + "kg");

        // Runs after height and weight are set so the BMI row matches the loaded record.
        refreshBmi();

        hospitalItem.setRightText(hospital == null ? "" : hospital);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the avatar screen (request 100) counts, and its new URL is
        // read from the "fileUrl" extra.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            if (data == null) {
                return;
            }
            String newUrl = data.getStringExtra("fileUrl");
            setHeaderUrl(newUrl);

        }


    }


}
