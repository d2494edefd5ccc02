/*
 * Presenter for a donor detail screen. initList builds an eight-entry navigation grid and wraps it
 * with a header view (donor profile) and a footer view (three score rings). getDDInfo fetches the
 * donor record and, once the header exists, parses it into detailBean and calls refreshPatientData
 * to fill the header and the Nyberg ring. saveChangeRemark and deletePatient post edits for the
 * same patient id. The fields topView and bottomView exist only after initList runs, so initList
 * must come before any header or footer work.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.DiagnoseHistoryActivity;
import com.valroza.doctorv3.activity.DonorAssignActivity;
import com.valroza.doctorv3.activity.DonorInfoActivity;
import com.valroza.doctorv3.activity.HealthHistoryActivity;
import com.valroza.doctorv3.activity.MedicalRecordActivity;
import com.valroza.doctorv3.activity.NyberyDetailActivity;
import com.valroza.doctorv3.activity.OperatingActivity;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.activity.ProfileActivity;
import com.valroza.doctorv3.adapter.PatientDetailAdapter;
import com.valroza.doctorv3.bean.DDDetailBean;
import com.valroza.doctorv3.bean.DDSuitabilityInfo;
import com.valroza.doctorv3.bean.PatientPageItemBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DonorDeathDetailView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.progress.CircleBarView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DonorDeathDetailPresenter extends BasePresenter<DonorDeathDetailView> {
    /**
     * Grid adapter created in initList; it holds the eight entries plus the header and footer
     * views.
     */
    private PatientDetailAdapter adapter;
    /**
     * Header inflated in initList and null before that; getDDInfo uses this null to skip parsing
     * and refreshing the header, and saveChangeRemark reads it without a check.
     */
    private View topView;
    /**
     * Footer holding the three CircleBarView rings and their value labels; initTopBottomView sets
     * their starting values and refreshPatientData updates only the Nyberg pair.
     */
    private View bottomView;
    /**
     * Last donor record parsed by getDDInfo; refreshPatientData returns early while it is null,
     * and the Nyberg click serializes it as JSON.
     */
    private DDDetailBean detailBean;

    /**
     * Needs a view that already supplies a context, because initTopBottomView reads colours and
     * fonts through getView() at the end.
     */
    public void initList(RecyclerView recyclerView){
        //创建数据源
        List<PatientPageItemBean> items = new ArrayList<>();
        // The order of these entries matters: the click handler maps an item back to its position
        // with indexOf, so reordering or inserting an entry changes where every later cell
        // navigates.
        items.add(new PatientPageItemBean("基本资料", R.mipmap.icon_data));
        items.add(new PatientPageItemBean("化验记录", R.mipmap.icon_assay));
        items.add(new PatientPageItemBean("生命体征", R.mipmap.icon_life));
        items.add(new PatientPageItemBean("诊疗历史", R.mipmap.icon_treatment));
        items.add(new PatientPageItemBean("术中信息", R.mipmap.icon_surgery));
        items.add(new PatientPageItemBean("档案袋", R.mipmap.icon_file));
        items.add(new PatientPageItemBean("患者病历", R.mipmap.icon_case));
        items.add(new PatientPageItemBean("健康史", R.mipmap.icon_health));
        adapter=new PatientDetailAdapter();
        // Four columns, so the eight entries form two full rows between the header and the footer.
        recyclerView.setLayoutManager(new CrashGridLayoutManager(recyclerView.getContext(),4));
        recyclerView.setAdapter(adapter);
        adapter.setList(items);
        // Inflated with attachToRoot false because the adapter attaches the view as its header;
        // the same instance is kept in topView for later lookups.
        topView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_donor_detail_top, recyclerView, false);
        adapter.addHeaderView(topView);
        bottomView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_donor_detail_bottom, recyclerView, false);
        adapter.addFooterView(bottomView);
        // The lambda captures the local items list, so indexOf searches the same list passed to
        // setList; an item not found yields -1 and falls through to default.
        adapter.setItemListener(item->{
            switch (items.indexOf(item)){
                case 0://基本资料
                    Intent info=new Intent(getView().getContext(), DonorInfoActivity.class);
                    info.putExtra("patient_id",getView().getPatientId());
                    getView().goNext(info);
                    break;
                case 1://化验记录
                    // Entries 1 and 2 open the same activity and differ only in the
                    // DEFAULT_POSITION extra, 0 here and 1 below.
                    Intent labInspection=new Intent(getView().getContext(), PatientRecordActivity.class);
                    labInspection.putExtra("patient_id",getView().getPatientId());
                    labInspection.putExtra("DEFAULT_POSITION",0);
                    getView().goNext(labInspection);
                    break;
                case 2://生命体征
                    Intent vital=new Intent(getView().getContext(), PatientRecordActivity.class);
                    vital.putExtra("patient_id",getView().getPatientId());
                    vital.putExtra("DEFAULT_POSITION",1);
                    getView().goNext(vital);
                    break;
                case 3://诊疗历史
                    Intent history=new Intent(getView().getContext(), DiagnoseHistoryActivity.class);
                    history.putExtra("patient_id",getView().getPatientId());
                    getView().goNext(history);
                    break;
                case 4://术中信息
                    Intent surgery=new Intent(getView().getContext(), OperatingActivity.class);
                    surgery.putExtra("patient_id",getView().getPatientId());
                    // The name is read from the header TextView at click time, so before getDDInfo
                    // has filled the header this passes whatever text the layout holds.
                    surgery.putExtra("patient_name",((TextView)topView.findViewById(R.id.user_name)).getText().toString());
                    getView().goNext(surgery);
                    break;
                case 5://档案袋
                    Intent file=new Intent(getView().getContext(), ProfileActivity.class);
                    file.putExtra("patient_id",getView().getPatientId());
                    getView().goNext(file);
                    break;
                case 6://患者病历
                    Intent record=new Intent(getView().getContext(), MedicalRecordActivity.class);
                    record.putExtra("patient_id",getView().getPatientId());
                    getView().goNext(record);
                    break;
                case 7://健康史
                    Intent healthHistory=new Intent(getView().getContext(), HealthHistoryActivity.class);
                    healthHistory.putExtra("patient_id",getView().getPatientId());
                    getView().goNext(healthHistory);
                    break;
                default:
                    break;
            }
        });
        // Must run after the footer is inflated above, since it looks up the rings in bottomView.
        initTopBottomView();
    }

    /**
     * Gives the footer its starting state: the Nyberg ring at 0 and the other two rings full at 39
     * of 39, with matching labels.
     */
    private void initTopBottomView(){
        // The list is symmetric (start, middle, end, middle, start), so the first and last colours
        // of each ring's gradient are the same.
        List<Integer> colors= Arrays.asList(
                ContextCompat.getColor(getView().getContext(), R.color.donor_gradial_start),
                ContextCompat.getColor(getView().getContext(), R.color.donor_gradial_middle),
                ContextCompat.getColor(getView().getContext(), R.color.donor_gradial_end),
                ContextCompat.getColor(getView().getContext(), R.color.donor_gradial_middle),
                ContextCompat.getColor(getView().getContext(), R.color.donor_gradial_start)
        );
        CircleBarView nyberyProgress=bottomView.findViewById(R.id.nybery_progrss);
        nyberyProgress.setGrantColor(colors);
        nyberyProgress.setMaxNum(39);
        // Every ring call passes 1000 as the second argument, here and in refreshPatientData.
        nyberyProgress.setProgressNum(0,1000);
        CircleBarView uwProgress=bottomView.findViewById(R.id.uw_progrss);
        uwProgress.setGrantColor(colors);
        uwProgress.setMaxNum(39);
        uwProgress.setProgressNum(39,1000);
        CircleBarView unosProgress=bottomView.findViewById(R.id.unos_progrss);
        unosProgress.setGrantColor(colors);
        unosProgress.setMaxNum(39);
        unosProgress.setProgressNum(39,1000);

        TextView nyberyValue=bottomView.findViewById(R.id.nybery_value);
        // The typeface is loaded from assets once and shared by all three value labels.
        Typeface numberTypeface= Typeface.createFromAsset(getView().getContext().getAssets(), "font/Arvo-BoldItalic.ttf");
        nyberyValue.setTypeface(numberTypeface);
        // These texts mirror the ring values set above; later refreshes change only the Nyberg
        // text, so the other two labels keep 39.
        nyberyValue.setText("0");
        TextView umValue=bottomView.findViewById(R.id.um_value);
        umValue.setTypeface(numberTypeface);
        umValue.setText("39");
        TextView unosValue=bottomView.findViewById(R.id.unos_value);
        unosValue.setTypeface(numberTypeface);
        unosValue.setText("39");
    }

    /**
     * 获取器官适配性
     */
    public void getDDInfo(){
        // Starts from the base presenter's common parameters and adds the donor id as dd_id.
        HashMap<String,Object> params=getRequestParams();
        params.put("dd_id",getView().getPatientId());
        HttpModel.requestDataNew("https://api.organcare.example/organ/getReceptor", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The loading dialog opened here is dismissed in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement response, String code) {
                // Only code "0" is handled; for any other code nothing is shown beyond the loading
                // dialog closing.
                if("0".equals(code)){
                    // The same response is parsed twice, once into DDSuitabilityInfo for the view
                    // and once below into DDDetailBean for the header.
                    DDSuitabilityInfo suitabilityInfo=GsonConvertUtil.getInstance().jsonConvertObj(
                            DDSuitabilityInfo.class
                            ,response);
                    if(suitabilityInfo!=null){
                        getView().showSuitabilityInfo(suitabilityInfo);
                    }
                    if(topView!=null){// the detail screen's header (initList); SuitabilityActivity has none
                        // Overwrites any earlier record, so each successful call redraws the
                        // header from the newest response.
                        detailBean=GsonConvertUtil.getInstance().jsonConvertObj(DDDetailBean.class,response);
                        refreshPatientData();
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Same request pattern as getDDInfo, with receptor_id added; it updates only the suitability
     * display and leaves detailBean and the header untouched.
     */
    public void getDetailInfo(String receptorId){
        HashMap<String,Object> params=getRequestParams();
        params.put("dd_id",getView().getPatientId());
        params.put("receptor_id",receptorId);
        HttpModel.requestDataNew("https://api.organcare.example/organ/getDetail", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement response, String code) {
                if("0".equals(code)){
                    DDSuitabilityInfo suitabilityInfo=GsonConvertUtil.getInstance().jsonConvertObj(
                            DDSuitabilityInfo.class
                            ,response);
                    if(suitabilityInfo!=null){
                        getView().showSuitabilityInfo(suitabilityInfo);
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Looks up all header views again on each call and rebuilds the donation rows, so it can run
     * repeatedly without duplicating rows.
     */
    private void refreshPatientData(){
        if(detailBean==null){
            return;
        }
        ImageView playImg=topView.findViewById(R.id.user_header);
        TextView name=topView.findViewById(R.id.user_name);
        ImageView sexImg=topView.findViewById(R.id.user_sex);
        TextView ageText=topView.findViewById(R.id.user_age);
        TextView blood=topView.findViewById(R.id.user_blood);
        TextView distribute=topView.findViewById(R.id.user_dis_btn);
        ItemDataView hospital=topView.findViewById(R.id.donor_hospital);
        ItemDataView classes=topView.findViewById(R.id.donor_class);
        ItemDataView deathDate=topView.findViewById(R.id.donor_death_date);
        ItemDataView remark=topView.findViewById(R.id.donor_remark);
        LinearLayout useContainer=topView.findViewById(R.id.donation_container);
            //1.1 清空数据
        useContainer.removeAllViews();
            //1.2 初始化点击函数
        remark.setOnClickListener(new ClickProxy(v->{
            // The remark text is read when the click happens, so after saveChangeRemark the dialog
            // opens with the edited value.
            getView().showRemarkDialog(remark.getRightTextContent());
        }));
        DDDetailBean.UserInfoBean userInfo=detailBean.getUser_info();
        if(userInfo!=null){
            GlideUtil.loadRoundPic(playImg,getView().getImagePath(userInfo.getIcon()),
                    R.mipmap.patient_avatar_circle,R.mipmap.patient_avatar_circle,180);
            // Sex code "1" shows the boy icon and "2" the girl icon; any other value, null
            // included, hides the icon.
            if("1".equals(userInfo.getSex())){
                sexImg.setVisibility(View.VISIBLE);
                sexImg.setImageResource(R.mipmap.homepage_icon_boy);
            }else if("2".equals(userInfo.getSex())){
                sexImg.setVisibility(View.VISIBLE);
                sexImg.setImageResource(R.mipmap.homepage_icon_girl);
            }else{
                sexImg.setVisibility(View.GONE);
            }
            // Null fields are shown as empty strings here and in the lines below.
            name.setText(userInfo.getReal_name()==null ? "":userInfo.getReal_name());
            if(TextUtils.isEmpty(userInfo.getBirthday())){
                ageText.setText("");
            }else {
                // The age comes from DateUtil applied to the birthday, followed by the suffix; a
                // null or empty birthday leaves the field blank.
                ageText.setText(DateUtil.getAge(userInfo.getBirthday())+"岁");
            }
            if(TextUtils.isEmpty(userInfo.getBlood_type())){
                blood.setText("");
            }else{
                blood.setText(PatternUtil.getBloodStr(userInfo.getBlood_type()));
            }
            remark.setRightText(userInfo.getSignature()==null? "":userInfo.getSignature());
        }

        DDDetailBean.DdInfoBean patientInfo=detailBean.getDd_info();
        if(patientInfo!=null){
            hospital.setRightText(patientInfo.getHospital_name()==null? "":patientInfo.getHospital_name());
            classes.setRightText(patientInfo.getDd_type()==null? "":patientInfo.getDd_type());
            deathDate.setRightText(patientInfo.getDied_date()==null? "":patientInfo.getDied_date());
            // organs holds a JSON array of objects; a null or empty string skips the donation rows
            // and the assign button entirely.
            if(!TextUtils.isEmpty(patientInfo.getOrgans())){
                    //分配数量和总数
                List<HashMap> organsList=GsonConvertUtil.getInstance().strConvertArray(HashMap.class, patientInfo.getOrgans());
                // Counts entries that have both an organ name and a receptor name; only those get
                // a row.
                int hasDistribute=0;
                for(HashMap item:organsList) {
                    Object organName = item.get("organ_name");
                    if ( organName==null || TextUtils.isEmpty(organName.toString())) {
                        continue;
                    }
                    // Entries without an organ name or a receptor name are skipped, but they still
                    // count toward organsList.size() in the check below.
                    String organNameStr = organName.toString();
                    Object receptorName = item.get("receptor_name");
                    if (receptorName==null || TextUtils.isEmpty(receptorName.toString())) {
                        continue;
                    }
                    hasDistribute++;
                    String receptorNameStr = item.get("receptor_name").toString();
                    // String.valueOf turns a missing receptor_id into the text "null", which the
                    // click handler below tests for.
                    String receptor_id = String.valueOf(item.get("receptor_id"));
                    View itemView = LayoutInflater.from(useContainer.getContext()).inflate(R.layout.item_donor_use_patient_item, useContainer, false);
                    ((ItemDataView) itemView.findViewById(R.id.donor_use_patient)).setRightText(organNameStr + "    受者" + receptorNameStr);
                    useContainer.addView(itemView);
                    // ClickProxy wraps each listener; the row opens the receptor's patient detail,
                    // or shows a hint when no receptor id is present.
                    itemView.setOnClickListener(new ClickProxy(v->{
                        //跳转对应患者详情
                        if(TextUtils.isEmpty(receptor_id) || receptor_id.equals("null")){
                            getView().showTextHint("该患者暂未注册");
                            return;
                        }
                        Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                        intent.putExtra("patient_id", receptor_id);
                        intent.putExtra("patient_name", receptorNameStr);
                        getView().goNext(intent);
                    }));
                }
                // For example, three organ entries with two receptors give 2 < 3, so the button
                // shows the first label unselected; with all three assigned it shows the second
                // label selected.
                if(hasDistribute<organsList.size()){
                    distribute.setText("分配");
                    distribute.setSelected(false);
                }else{
                    distribute.setText("已分配");
                    distribute.setSelected(true);
                }
                // Made visible only on this path; when organs is empty the button keeps the
                // visibility it had before.
                distribute.setVisibility(View.VISIBLE);

                //查看分配详情
                distribute.setOnClickListener(new ClickProxy(v->{
                    Intent intent = new Intent(getView().getContext(), DonorAssignActivity.class);
                    intent.putExtra("patient_id",getView().getPatientId());
                    intent.putExtra("patient_name", getView().getPatientName());
                    getView().goNext(intent);
                }));
            }
                //更新Nyberg
            CircleBarView nyberyProgress=bottomView.findViewById(R.id.nybery_progrss);
            // Runs whenever dd_info is non-null, even when organs is empty. A null or blank Nyberg
            // value falls back to 0; other text that is not a number still makes Float.parseFloat
            // throw a NumberFormatException.
            nyberyProgress.setProgressNum(patientInfo.getNyberg()==null || patientInfo.getNyberg().trim().isEmpty()
                    ? 0 : Float.parseFloat(patientInfo.getNyberg()),1000);
            TextView nyberyValue=bottomView.findViewById(R.id.nybery_value);
            nyberyValue.setText(""+patientInfo.getNyberg());
                //nyberg内容点击
            RelativeLayout nyberg_contaienr=bottomView.findViewById(R.id.nybery_contaienr);
            nyberg_contaienr.setOnClickListener(new ClickProxy(v->{
                Intent nyberyIntent=new Intent(getView().getContext(), NyberyDetailActivity.class);
                nyberyIntent.putExtra("patient_id",getView().getPatientId());
                // patientInfo is captured from this refresh, while detailBean is read from the
                // field at click time and sent whole as JSON in the DATA extra.
                nyberyIntent.putExtra("NYBERY_SCORE",patientInfo.getNyberg());
                nyberyIntent.putExtra("DATA",GsonConvertUtil.getInstance().beanConvertJson(detailBean));
                getView().goNext(nyberyIntent);
            }));
        }
    }

    /**
     * Updates the header text before the request is sent, and onNext below is empty, so the header
     * keeps the new value whatever code the server returns; topView must exist, so initList has to
     * run first.
     */
    public void saveChangeRemark(String value) {
        ItemDataView remark = topView.findViewById(R.id.donor_remark);
        remark.setRightText(value);
        // Unlike the getters, this builds a fresh map rather than using getRequestParams, nesting
        // id and signature under user_info with edit_type "1".
        HashMap<String,Object> params=new HashMap<>();
        HashMap<String,Object> userInfo=new HashMap<>();
        userInfo.put("id",getView().getPatientId());
        userInfo.put("signature",value);
        params.put("user_info",userInfo);
        params.put("edit_type","1");
        // Uses requestData rather than the requestDataNew call used by the two fetch methods.
        HttpModel.requestData("https://api.organcare.example:8800/user/dd-info/postdd", params
        , new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onNext(JsonElement response, String code) {

            }
        });
    }

    /**
     * Sends status "0" for the same id under both user_info (as id) and dd_info (as dd_id), with
     * edit_type "1".
     */
    public void deletePatient() {
        HashMap<String,Object> params=new HashMap<>();
        HashMap<String,Object> userInfo=new HashMap<>();
        userInfo.put("id",getView().getPatientId());
        userInfo.put("status","0");
        params.put("user_info",userInfo);
        HashMap<String,Object> ddInfo=new HashMap<>();
        ddInfo.put("dd_id", getView().getPatientId());
        ddInfo.put("status","0");
        params.put("user_info", userInfo);
        params.put("dd_info", ddInfo);
        params.put("edit_type","1");
        HttpModel.requestData("https://api.organcare.example:8800/user/dd-info/postdd", params
                , new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement response, String code) {
                        // The view is told about the deletion only on code "0"; other codes just
                        // close the loading dialog.
                        if("0".equals(code)){
                            getView().deleteSuccess();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                });
    }
}
