/*
 * Runs a donor physiology form made of fourteen tappable rows, each opening a dialog that writes
 * its chosen value, with a unit suffix where relevant, into the row's right-hand text. Organs and
 * death causes are also kept as lists (selectOrgan, selectDeathCause), while every other value
 * lives only in the row text. checkInputData and getData read the rows back, strip the suffixes,
 * and build a request map. showDonorDetail fills the rows from a loaded detail bean and keeps the
 * parsed organ records in orNetMaps for getData to merge. All row fields are bound in initData, so
 * onCreateView must run before any other method is used.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DDDetailBean;
import com.valroza.doctorv3.bean.OrganTempBean;
import com.valroza.doctorv3.view.DonorPhyView;
import com.valroza.doctorv3.widget.DeathReasonDialog;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.OrganTypeDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.DeathCauses;
import com.valroza.utils.db.table.Organ;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.SelectRulerDialog;
import com.valroza.utils.dialog.SingleSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DonorPhyFragment extends Fragment implements DonorPhyView {
    /**
     * Cached root view: only the first onCreateView call inflates and binds it, so rows, listeners
     * and their entered text are reused when the view is requested again.
     */
    private View view;
    /**
     * The right text of each row is the stored value, unit suffix included; getData and the ruler
     * defaults cut the suffix back off by its exact character count.
     */
    private ItemDataView ddTypeItem,
                        organTypeItem,
                        deathDateItem,
                        deathReasonItem,
                        highPressHistoryItem,
                        highPressItem,
                        lowPressItem,
                        volumeItem,
                        jgClearItem,
                        stopTimeItem,
                        hotBloodTimeItem,
                        coolBloodTimeItem,
                        organSaveItem,
                        bloodEnoughItem;
    /**
     * Held in a field so the date listener can close the dialog; each showDeathDateDialog call
     * replaces it with a new instance.
     */
    private NumberDateSelectDialog dateSelectDialog;
    /**
     * Organs currently chosen. They are matched against the database list by getContent to
     * preselect the dialog, and getData turns them into organ entries.
     */
    private List<Organ> selectOrgan = new ArrayList<>();
    /**
     * Death causes currently chosen, matched against the database list by getName.
     */
    private List<DeathCauses> selectDeathCause = new ArrayList<>();
    /**
     * Rows in the order checkInputData checks them; the first row with empty text is the one whose
     * hint is shown.
     */
    private List<ItemDataView> allItems;
    /**
     * Organ records parsed in showDonorDetail. getData copies operation, hospital, doctor and
     * receptor fields from them by organ name; the list stays empty if no detail was loaded.
     */
    private List<OrganTempBean> orNetMaps = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_donor_phy, container, false);
            // Must run after view is assigned, because every findViewById here searches inside it.
            initData();
        }
        return view;
    }

    private void initData(){
        ddTypeItem = (ItemDataView) view.findViewById(R.id.dd_type_item);
        organTypeItem = (ItemDataView) view.findViewById(R.id.organ_type_item);
        deathDateItem = (ItemDataView) view.findViewById(R.id.death_date_item);
        deathReasonItem = (ItemDataView) view.findViewById(R.id.death_reason_item);
        highPressHistoryItem = (ItemDataView) view.findViewById(R.id.high_press_history_item);
        highPressItem = (ItemDataView) view.findViewById(R.id.high_press_item);
        lowPressItem = (ItemDataView) view.findViewById(R.id.low_press_item);
        volumeItem = (ItemDataView) view.findViewById(R.id.volume_item);
        bloodEnoughItem = (ItemDataView) view.findViewById(R.id.blood_enough_item);
        jgClearItem = (ItemDataView) view.findViewById(R.id.jg_clear_item);
        stopTimeItem = (ItemDataView) view.findViewById(R.id.stop_time_item);
        hotBloodTimeItem = (ItemDataView) view.findViewById(R.id.hot_blood_time_item);
        coolBloodTimeItem = (ItemDataView) view.findViewById(R.id.cool_blood_time_item);
        organSaveItem = (ItemDataView) view.findViewById(R.id.organ_save_item);

        // Every row shares the one ClickProxy, which hands the tapped view to onPress to dispatch
        // on its id.
        ddTypeItem.setOnClickListener(onClick);
        organTypeItem.setOnClickListener(onClick);
        deathDateItem.setOnClickListener(onClick);
        deathReasonItem.setOnClickListener(onClick);
        highPressHistoryItem.setOnClickListener(onClick);
        highPressItem.setOnClickListener(onClick);
        lowPressItem.setOnClickListener(onClick);
        volumeItem.setOnClickListener(onClick);
        jgClearItem.setOnClickListener(onClick);
        stopTimeItem.setOnClickListener(onClick);
        hotBloodTimeItem.setOnClickListener(onClick);
        coolBloodTimeItem.setOnClickListener(onClick);
        organSaveItem.setOnClickListener(onClick);
        bloodEnoughItem.setOnClickListener(onClick);

        allItems = new ArrayList<>();
        allItems.add(ddTypeItem);
        allItems.add(organTypeItem);
        allItems.add(deathDateItem);
        allItems.add(deathReasonItem);
        allItems.add(highPressHistoryItem);
        allItems.add(highPressItem);
        allItems.add(lowPressItem);
        allItems.add(volumeItem);
        allItems.add(bloodEnoughItem);
        allItems.add(jgClearItem);
        allItems.add(stopTimeItem);
        allItems.add(hotBloodTimeItem);
        allItems.add(coolBloodTimeItem);
        allItems.add(organSaveItem);
    }


    /**
     * As a field initializer this runs when the fragment is constructed, so onClick already exists
     * when initData attaches it.
     */
    private ClickProxy onClick = new ClickProxy(this::onPress);

    /**
     * Picker rows open their dialog. Ruler rows first strip their unit from the current text to
     * get the ruler's default value, then pass the sign that showRulerDialog maps back to the row.
     */
    private void onPress(View view) {
        int id = view.getId();
        if(id == R.id.dd_type_item){
            showDDTypeDialog();
        }else if(id == R.id.organ_type_item){
            //器官
            showDonorTypeSelectDialog();
        }else if (id == R.id.death_date_item){
            showDeathDateDialog();
        }else if (id == R.id.death_reason_item){
            // The list is loaded fresh from the database on each tap, and each entry is flagged by
            // name match against selectDeathCause, so the dialog reopens with the previous choice
            // ticked.
            List<DeathCauses> deathCause = DBManager.getInstance().getDeathCause();
            for (DeathCauses cauese : deathCause){
                boolean isS = false;
                for (DeathCauses deathCauses : selectDeathCause){
                    if (cauese.getName().equals(deathCauses.getName())){
                        isS = true;
                        break;
                    }
                }
                cauese.setSelect(isS);
            }
            showDeathReasonDialog(deathCause);
        }else if (id == R.id.high_press_history_item){
            showHighPressHistoryDialog();
        }else if (id == R.id.high_press_item){
            String rightTextContent = highPressItem.getRightTextContent();
            // Strips the four-character "mmHg": "120mmHg" becomes "120". Text of four characters
            // or fewer (empty or unit only) gives "", so the ruler opens without a default.
            if (rightTextContent.length() > 4) {
                rightTextContent = rightTextContent.substring(0, rightTextContent.length()-4);
            }else{
                rightTextContent = "";
            }
            showRulerDialog(4, rightTextContent);
        }else if (id == R.id.low_press_item){
            String rightTextContent = lowPressItem.getRightTextContent();
            // Same stripping as the systolic row: "80mmHg" becomes "80", which is then passed with
            // sign 5.
            if (rightTextContent.length() > 4) {
                rightTextContent = rightTextContent.substring(0, rightTextContent.length()-4);
            }else{
                rightTextContent = "";
            }
            showRulerDialog(5, rightTextContent);
        }else if (id == R.id.volume_item){
            String rightTextContent = volumeItem.getRightTextContent();
            // Two-character "ml" suffix: "1500ml" becomes "1500".
            if (rightTextContent.length() > 2) {
                rightTextContent = rightTextContent.substring(0, rightTextContent.length()-2);
            }else{
                rightTextContent = "";
            }
            showRulerDialog(9, rightTextContent);
        }else if (id == R.id.blood_enough_item){
            String rightTextContent = bloodEnoughItem.getRightTextContent();
            // One-character "%" suffix: "98%" becomes "98".
            if (rightTextContent.length() > 1) {
                rightTextContent = rightTextContent.substring(0, rightTextContent.length()-1);
            }else{
                rightTextContent = "";
            }
            showRulerDialog(24, rightTextContent);
        }else if (id == R.id.jg_clear_item){
            String rightTextContent = jgClearItem.getRightTextContent();
            // Six-character "ml/min" suffix: "90ml/min" becomes "90".
            if (rightTextContent.length() > 6) {
                rightTextContent = rightTextContent.substring(0, rightTextContent.length()-6);
            }else{
                rightTextContent = "";
            }
            showRulerDialog(20, rightTextContent);
        }else if (id == R.id.stop_time_item){
            String rightTextContent = stopTimeItem.getRightTextContent();
            // One-character "天" suffix: "3天" becomes "3".
            if (rightTextContent.length() > 1) {
                rightTextContent = rightTextContent.substring(0, rightTextContent.length()-1);
            }else{
                rightTextContent = "";
            }
            showRulerDialog(21, rightTextContent);
        }else if (id == R.id.hot_blood_time_item){
            String rightTextContent = hotBloodTimeItem.getRightTextContent();
            // Two-character "分钟" suffix.
            if (rightTextContent.length() > 2) {
                rightTextContent = rightTextContent.substring(0, rightTextContent.length()-2);
            }else{
                rightTextContent = "";
            }
            showRulerDialog(22, rightTextContent);
        }else if (id == R.id.cool_blood_time_item){
            String rightTextContent = coolBloodTimeItem.getRightTextContent();
            // Two-character "小时" suffix: "12小时" becomes "12".
            if (rightTextContent.length() > 2) {
                rightTextContent = rightTextContent.substring(0, rightTextContent.length()-2);
            }else{
                rightTextContent = "";
            }
            showRulerDialog(23, rightTextContent);
        }else if (id == R.id.organ_save_item){
            //器官保存方式
            showOrganSaveDialog();
        }
    }

    /**
     * Listener index 1 closes with no change. Index 2 opens the custom-cause input with the
     * dialog's current list. Any other index commits the ticked causes, refreshes the row, and
     * saves the whole list, including custom additions, to the database.
     */
    private void showDeathReasonDialog(List<DeathCauses> causeBeans){
        DeathReasonDialog deathReasonDialog = new DeathReasonDialog(getActivity());
        deathReasonDialog.show();
        deathReasonDialog.setReasonBeans(causeBeans);
        deathReasonDialog.setClickListener(index ->{
            if (1 == index){
            }else if (2 == index){
                showWidgetInputDialog(deathReasonDialog.getCauseBeans());
            }else {
                selectDeathCause.clear();
                selectDeathCause.addAll(deathReasonDialog.getSelectReason());
                showDeathReasonResult(selectDeathCause);
                DBManager.getInstance().saveAllDeathCauseData(deathReasonDialog.getCauseBeans());
            }
            // Runs for every index, including 2, so the reason dialog closes while the input
            // dialog takes over.
            deathReasonDialog.cancel();
        });
    }

    /**
     * Index 1 goes back to the reason dialog with the same list. Index 2 validates the text, adds
     * it as a new ticked cause and reopens the reason dialog. Nothing is written to the database
     * here; that happens only when the reason dialog is confirmed.
     */
    private void showWidgetInputDialog(List<DeathCauses> causeBeans){
        InputWidgetDialog input = new InputWidgetDialog(getActivity());
        input.show();
        input.setDialogTitle("自定义死亡原因");
        input.setInputHint("请输入内容");
        input.setClickListener(index ->{
            if (1 == index){
                showDeathReasonDialog(causeBeans);
            }else if (2 == index){
                if (TextUtils.isEmpty(input.getInputContent())){
                    showTextHint("请输入内容");
                    // Returning before input.cancel() keeps the input dialog open so the text can
                    // be corrected.
                    return;
                }
                // Rejects a name equal to any existing cause, compared exactly as typed.
                for (DeathCauses deathCauses : causeBeans){
                    if (input.getInputContent().equals(deathCauses.getName())){
                        showTextHint(input.getInputContent()+ "已经存在");
                        return;
                    }
                }
                // The new cause is created ticked and stamped with the current time in
                // milliseconds, then inserted at index 0 so it appears first when the reason
                // dialog reopens.
                DeathCauses causeBean = new DeathCauses(input.getInputContent(), true);
                causeBean.setSaveTime(System.currentTimeMillis());
                if (null == causeBeans){
                    List<DeathCauses> causes = new ArrayList<>();
                    causes.add(causeBean);
                    showDeathReasonDialog(causes);
                }else {
                    causeBeans.add(0, causeBean);
                    showDeathReasonDialog(causeBeans);
                }

            }
            input.cancel();
        });
    }

    /**
     * Appends each name followed by "、", then drops the final character to remove the trailing
     * separator: causes A and B give "A、B、" and then "A、B". An empty selection builds "" and
     * clears the row.
     */
    private void showDeathReasonResult(List<DeathCauses> selectDeathCause){
        for (DeathCauses cause : selectDeathCause){
            SpannableUtil.append(cause.getName());
            SpannableUtil.append("、");
        }
        String content = SpannableUtil.build().toString();
        if (TextUtils.isEmpty(content)){
            deathReasonItem.setRightText("");
        }else {
            content = content.substring(0, content.length() -1);
            deathReasonItem.setRightText(content);
        }
    }

    /**
     * Works like the death-cause flow but for organs matched by getContent. Index 1 closes
     * unchanged; any other index replaces selectOrgan with the dialog's ticked organs and redraws
     * the row.
     */
    private void showDonorTypeSelectDialog() {
        OrganTypeDialog organDialog = new OrganTypeDialog(getActivity());
        organDialog.show();
        List<Organ> oragns = DBManager.getInstance().getOragns();
        for (Organ organ: oragns){
            boolean isS = false;
            for (Organ organs : selectOrgan){
                if (organ.getContent().equals(organs.getContent())){
                    isS = true;
                    break;
                }
            }
            organ.setSelect(isS);
        }
        organDialog.setOrganBeans(oragns);
        organDialog.setClickListener(index ->{
            if (1 == index){

            }else{
                selectOrgan.clear();
                selectOrgan.addAll(organDialog.getSelectOrgan());
                showDonorTypeData(selectOrgan);
            }
            organDialog.cancel();
        });
    }

    /**
     * Same join-and-trim as showDeathReasonResult, using each organ's content.
     */
    private void showDonorTypeData(List<Organ> selectOrgan){
        for (Organ organ : selectOrgan){
            SpannableUtil.append(organ.getContent());
            SpannableUtil.append("、");
        }
        String content = SpannableUtil.build().toString();
        if (TextUtils.isEmpty(content)){
            organTypeItem.setRightText("");
        }else {
            content = content.substring(0, content.length() -1);
            organTypeItem.setRightText(content);
        }
    }

    /**
     * Offers two storage methods and preselects the row's current text. The chosen string is
     * stored verbatim and later sent as save_mode.
     */
    private void showOrganSaveDialog(){
        SingleSelectDialog selectDialog = new SingleSelectDialog(getActivity());
        selectDialog.show();
        selectDialog.setTitleContent("选择器官保存方式");
        List<String> datas = new ArrayList<>();
        datas.add("低温静态保存");
        datas.add("机械灌注");
        selectDialog.setDatas(datas);
        if (!TextUtils.isEmpty(organSaveItem.getRightTextContent())){
            selectDialog.setDetault(organSaveItem.getRightTextContent());
        }
        selectDialog.setClickSureListener((index, s) ->{
            // Only index 1 closes the dialog and writes the choice; any other index leaves both
            // the dialog and the row unchanged.
            if (1 == index){
                selectDialog.cancel();
                organSaveItem.setRightText(s);
            }
        });
    }

    /**
     * The chosen history option is stored verbatim and sent unchanged as bloodpressure_history.
     */
    private void showHighPressHistoryDialog(){
        SingleSelectDialog selectDialog = new SingleSelectDialog(getActivity());
        selectDialog.show();
        selectDialog.setTitleContent("选择高血压病史");
        List<String> datas = new ArrayList<>();
        datas.add("无");
        datas.add("≤5年");
        datas.add("6~10年");
        datas.add(">10年");
        datas.add("有，时间不详");
        selectDialog.setDatas(datas);
        if (!TextUtils.isEmpty(highPressHistoryItem.getRightTextContent())){
            selectDialog.setDetault(highPressHistoryItem.getRightTextContent());
        }
        selectDialog.setClickSureListener((index, s) ->{
            if (1 == index){
                selectDialog.cancel();
                highPressHistoryItem.setRightText(s);
            }
        });
    }

    private void showDeathDateDialog(){
        dateSelectDialog = new NumberDateSelectDialog(getActivity());
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("选择死亡时间");
        String rightTextContent = deathDateItem.getRightTextContent();
        if (!TextUtils.isEmpty(rightTextContent)){
            // Reads characters 0 to 4, 5 to 7 and 8 to 10, so the row text is expected in a
            // yyyy-MM-dd layout with two-digit month and day.
            dateSelectDialog.setDefaultDate(rightTextContent.substring(0, 4),
                    rightTextContent.substring(5, 7),
                    rightTextContent.substring(8, 10));
        }
        dateSelectDialog.setClickListener((year, month, day, time)-> {
            // When compareIsBig returns true, which the hint treats as a date later than now, the
            // dialog stays open. Otherwise the row gets year-month-day and the dialog closes.
            boolean compareIsBig = DateUtil.compareIsBig(time, CalendarUtil.getDate());
            if (!compareIsBig){
                deathDateItem.setRightText(year +"-"+month+"-"+day);
                dateSelectDialog.cancel();
            }else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
    }

    /**
     * The chosen DD type is stored verbatim and sent as dd_type.
     */
    private void showDDTypeDialog(){
        SingleSelectDialog selectDialog = new SingleSelectDialog(getActivity());
        selectDialog.show();
        selectDialog.setTitleContent("选择DD类型");
        List<String> datas = new ArrayList<>();
        datas.add("中国Ⅰ类");
        datas.add("中国Ⅱ类");
        datas.add("中国Ⅲ类");
        selectDialog.setDatas(datas);
        if (!TextUtils.isEmpty(ddTypeItem.getRightTextContent())){
            selectDialog.setDetault(ddTypeItem.getRightTextContent());
        }
        selectDialog.setClickSureListener((index, s) ->{
            if (1 == index){
                selectDialog.cancel();
                ddTypeItem.setRightText(s);
            }
        });
    }

    // sign selects the ruler type and which item receives the chosen value
    protected void showRulerDialog(int sign, String defaultValue) {
        // Fresh dialog per call, built with sign so it can configure itself; the listener below
        // uses the same sign to choose the target row and unit.
        SelectRulerDialog ruler = new SelectRulerDialog(getActivity(),sign);
        ruler.show();
        if (!TextUtils.isEmpty(defaultValue)) {
            // The default is parsed as a float, so any text left after suffix stripping must be
            // numeric.
            ruler.setShowDefaultValue(Float.parseFloat(defaultValue));
        }

        ruler.setClickSureListener((RulerValue) -> {
            // Closing first means a rejected value (pressure order or cold time over 36) also
            // closes the ruler and leaves the row's old text in place.
            ruler.cancel();
            switch(sign) {
                case 4:
                    // A new systolic value is checked against the stored diastolic; case 5 checks
                    // the stored systolic against the new diastolic.
                    if (pressIsVer(RulerValue+"mmHg", lowPressItem.getRightTextContent())) {
                        highPressItem.setRightText(RulerValue + "mmHg");
                    }
                    break;
                case 5:
                    if (pressIsVer(highPressItem.getRightTextContent(), RulerValue+"mmHg")) {
                        lowPressItem.setRightText(RulerValue + "mmHg");
                    }
                    break;
                case 9:
                    volumeItem.setRightText(RulerValue + "ml");
                    break;
                case 20:
                    jgClearItem.setRightText(RulerValue + "ml/min");
                    break;
                case 21:
                    stopTimeItem.setRightText(RulerValue + "天");
                    break;
                case 22:
                    hotBloodTimeItem.setRightText(RulerValue + "分钟");
                    break;
                case 23:
                    // The cast truncates toward zero: "36.9" becomes 36 and is accepted, while
                    // "37" is rejected with a hint.
                    int time = (int) Float.parseFloat(RulerValue);
                    if (time > 36) {
                        showTextHint("冷缺血时间最大36小时");
                        return;
                    } else {
                        coolBloodTimeItem.setRightText(RulerValue + "小时");
                    }
                    break;
                case 24:
                    bloodEnoughItem.setRightText(RulerValue + "%");
                    break;
            }
        });
    }

    /**
     * Returns true when either text is empty, so the first pressure entered is never rejected.
     * Otherwise both have "mmHg" removed and are parsed with Integer.parseInt, so they must be
     * whole numbers: 120 over 80 passes, while 80 over 80 shows the hint and fails.
     */
    private boolean pressIsVer(String highPress, String lowPress) {
        if (!TextUtils.isEmpty(highPress) && !TextUtils.isEmpty(lowPress)) {
            int highPressInt = Integer.parseInt(highPress.replace("mmHg", ""));
            int lowPressInt = Integer.parseInt(lowPress.replace("mmHg", ""));
            if (highPressInt <= lowPressInt){
                showTextHint("舒张压（低压）不能大于等于收缩压（高压）");
                return false;
            }else{
                return true;
            }
        }
        return true;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Returns false at the first empty row in allItems order and shows that row's hint text.
     * Returns true only when all fourteen rows have text.
     */
    public boolean checkInputData() {
        //检测所有的
        for (ItemDataView itemDataView: allItems){
            if (TextUtils.isEmpty(itemDataView.getRightTextContent())){
                showTextHint(itemDataView.getRightTextHint());
                return false;
            }
        }
        return true;
    }

    /**
     * Every suffixed row is cut by its unit length, so this expects checkInputData to have passed;
     * a row shorter than its suffix would make substring throw.
     */
    public HashMap<String, Object> getData() {
        HashMap<String, Object> data = new HashMap<>();
        // The doctor id comes from the user info stored through DBManager.
        data.put("doctor_id", DBManager.getInstance().getUserInfo().getUserId());
        data.put("dd_type", ddTypeItem.getRightTextContent());

        //器官数据组合
        List<OrganTempBean> selectOrgan = new ArrayList<>();
        for (Organ organ : this.selectOrgan){
            OrganTempBean organTempBean = new OrganTempBean();
            organTempBean.setId(organ.getOrganId());
            organTempBean.setOrgan_name(organ.getContent());
            for (OrganTempBean organBean : orNetMaps){
                String organName = organBean.getOrgan_name();
                if (organ.getContent().equals(organName)){
                    organTempBean.setOperation_id(organBean.getOperation_id());
                    organTempBean.setHospital_id(organBean.getHospital_id());
                    organTempBean.setHospital_name(organBean.getHospital_name());
                    organTempBean.setOperation_date(organBean.getOperation_date());
                    organTempBean.setOperation_doctor_id(organBean.getOperation_doctor_id());
                    organTempBean.setOperation_doctor_name(organBean.getOperation_doctor_name());
                    organTempBean.setReceptor_id(organBean.getReceptor_id());
                    organTempBean.setReceptor_name(organBean.getReceptor_name());
                }
            }
            selectOrgan.add(organTempBean);
        }
        // organs_sign is "0" when any organ has both an empty receptor name and an empty receptor
        // id. It is "1" otherwise, including when no organ is selected.
        boolean isNull = false;
        for (OrganTempBean organ:selectOrgan){
            if (TextUtils.isEmpty(organ.getReceptor_name())&& TextUtils.isEmpty(organ.getReceptor_id())){
                isNull = true;
                break;
            }
        }
        data.put("organs", selectOrgan);
        data.put("organs_sign", isNull ? "0" : "1");

        data.put("died_date", deathDateItem.getRightTextContent());
        //处理死亡原因
        List<HashMap<String, Object>> deathCauseMaps = new ArrayList<>();
        // Each cause becomes a map of id, type and name. Causes restored by showDonorDetail only
        // had name and id set, so their type is whatever DeathCauses defaults to.
        for (DeathCauses deathCause: selectDeathCause){
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("id", deathCause.getCauseId());
            maps.put("type", deathCause.getType());
            maps.put("name", deathCause.getName());
            deathCauseMaps.add(maps);
        }
        data.put("died_cause", deathCauseMaps);
        data.put("bloodpressure_history", highPressHistoryItem.getRightTextContent());
        data.put("systolic", highPressItem.getRightTextContent().substring(0, highPressItem.getRightTextContent().length() - 4));
        data.put("diastolic", lowPressItem.getRightTextContent().substring(0, lowPressItem.getRightTextContent().length() - 4));
        data.put("urine", volumeItem.getRightTextContent().substring(0, volumeItem.getRightTextContent().length() - 2));
        data.put("oxygen_saturation", bloodEnoughItem.getRightTextContent().substring(0, bloodEnoughItem.getRightTextContent().length() - 1));
        data.put("creatinine_clearance", jgClearItem.getRightTextContent().substring(0, jgClearItem.getRightTextContent().length() - 6));
        data.put("stay_day", stopTimeItem.getRightTextContent().substring(0, stopTimeItem.getRightTextContent().length() - 1));
        data.put("warm_schemia", hotBloodTimeItem.getRightTextContent().substring(0, hotBloodTimeItem.getRightTextContent().length() - 2));
        // "小时" is two characters, so "12小时" is sent as "12".
        data.put("cold_ischemia", coolBloodTimeItem.getRightTextContent().substring(0, coolBloodTimeItem.getRightTextContent().length() - 2));
        data.put("save_mode", organSaveItem.getRightTextContent());
        data.put("status", 1);
        return data;
    }

    /**
     * The DD type is always set. Every other row, and both selection lists, are filled only when
     * the organs string is non-empty.
     */
    public void showDonorDetail(DDDetailBean.DdInfoBean ddInfo) {
        ddTypeItem.setRightText(ddInfo.getDd_type() == null ? "":ddInfo.getDd_type());
        String organs = ddInfo.getOrgans();
        if (!TextUtils.isEmpty(organs)){
            // Replaces orNetMaps with the parsed records so getData can later merge their
            // operation and receptor fields.
            orNetMaps = GsonConvertUtil.getInstance().strConvertArray(OrganTempBean.class, organs);
            List<Organ> organs1 = new ArrayList<>();
            for (OrganTempBean beans : orNetMaps){
                Organ organ = new Organ();
                organ.setSelect(true);
                // A null organ name gives empty content, and a null id gives an empty organ id.
                if (beans.getOrgan_name() == null){
                    organ.setContent("");
                }else{
                    organ.setContent(beans.getOrgan_name().toString());
                    organ.setOrganId(beans.getId());
                }
                if (beans.getId() == null){
                    organ.setOrganId("");
                }else{
                    organ.setOrganId(beans.getId());
                }
                organs1.add(organ);
                // Builds the organ row text with the same "、" join and trailing-character trim
                // used by showDonorTypeData.
                SpannableUtil.append(organ.getContent());
                SpannableUtil.append("、");
            }
            selectOrgan.clear();
            selectOrgan.addAll(organs1);

            String organStr = SpannableUtil.build().toString();
            if (!TextUtils.isEmpty(organStr)){
                organStr = organStr.substring(0, organStr.length() - 1);
            }
            organTypeItem.setRightText(organStr);
            deathDateItem.setRightText(ddInfo.getDied_date() == null ? "" : ddInfo.getDied_date());
            // died_cause is parsed as a list of maps, of which only "name" and "id" are read and
            // cast to String.
            List<HashMap> maps = GsonConvertUtil.getInstance().strConvertArray(HashMap.class, ddInfo.getDied_cause());
            List<DeathCauses> causes = new ArrayList<>();
            for (HashMap map : maps){
                DeathCauses cause = new DeathCauses();
                // Each restored cause has only its name and id set.
                cause.setName((String) map.get("name"));
                cause.setCauseId((String) map.get("id"));
                causes.add(cause);
                SpannableUtil.append(cause.getName());
                SpannableUtil.append("、");
            }
            selectDeathCause.clear();
            selectDeathCause.addAll(causes);

            String deathReason = SpannableUtil.build().toString();
            if (!TextUtils.isEmpty(deathReason)){
                deathReason = deathReason.substring(0, deathReason.length() -1);
            }
            deathReasonItem.setRightText(deathReason);

            highPressHistoryItem.setRightText(ddInfo.getBloodpressure_history() == null ? "" : ddInfo.getBloodpressure_history());
            // Non-empty values get the same unit suffix the ruler rows write, so getData's suffix
            // stripping and onPress's defaults work on restored text; empty values leave the row
            // blank.
            highPressItem.setRightText(TextUtils.isEmpty(ddInfo.getSystolic()) ? "" : ddInfo.getSystolic() + "mmHg");
            lowPressItem.setRightText(TextUtils.isEmpty(ddInfo.getDiastolic()) ? "" : ddInfo.getDiastolic() + "mmHg");
            volumeItem.setRightText(TextUtils.isEmpty(ddInfo.getUrine()) ? "" : ddInfo.getUrine() + "ml");
            bloodEnoughItem.setRightText(TextUtils.isEmpty(ddInfo.getOxygen_saturation()) ? "" : ddInfo.getOxygen_saturation() + "%");
            jgClearItem.setRightText(TextUtils.isEmpty(ddInfo.getCreatinine_clearance()) ? "" : ddInfo.getCreatinine_clearance() + "ml/min");
            stopTimeItem.setRightText(TextUtils.isEmpty(ddInfo.getStay_day()) ? "" : ddInfo.getStay_day() + "天");
            hotBloodTimeItem.setRightText(TextUtils.isEmpty(ddInfo.getWarm_schemia()) ? "" : ddInfo.getWarm_schemia() + "分钟");
            coolBloodTimeItem.setRightText(TextUtils.isEmpty(ddInfo.getCold_ischemia()) ? "" : ddInfo.getCold_ischemia()+  "小时");
            organSaveItem.setRightText(TextUtils.isEmpty(ddInfo.getSave_mode()) ? "" : ddInfo.getSave_mode());
        }
    }
}
