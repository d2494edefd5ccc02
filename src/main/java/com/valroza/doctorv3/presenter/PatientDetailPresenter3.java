/*
 * Drives a patient detail screen: it lays out a grid of feature entries in a RecyclerView, loads
 * the patient record from the server, rebuilds the grid from that record, and opens the screen
 * tied to whichever entry is tapped. initList must run first, because it creates the adapter and
 * stores the flag that getList reads to move the registration entry to the front.
 * requestPatientInfo then fills that adapter through getList. Several change requests below call
 * requestPatientInfo again after a "0" response code, so the header and grid show the new state.
 * Screen changes go through the view's goNext with a prepared Intent.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.DiagnoseHistoryActivity;
import com.valroza.doctorv3.activity.DrugStatisticsActivity;
import com.valroza.doctorv3.activity.FollowUpRecordsActivity;
import com.valroza.doctorv3.activity.HealthHistoryActivity;
import com.valroza.doctorv3.activity.HemodialysisActivity;
import com.valroza.doctorv3.activity.HlaActivity;
import com.valroza.doctorv3.activity.MedicalRecordActivity;
import com.valroza.doctorv3.activity.MedicationStatisticsActivity;
import com.valroza.doctorv3.activity.OperatingActivity;
import com.valroza.doctorv3.activity.PatientInfoActivity;
import com.valroza.doctorv3.activity.PatientPregnancyActvity;
import com.valroza.doctorv3.activity.PatientPregnancyHistoryActvity;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.activity.PeritonealDialysisActivity;
import com.valroza.doctorv3.activity.ProfileActivity;
import com.valroza.doctorv3.activity.ReviewHintActivity;
import com.valroza.doctorv3.activity.SelectNumberOfPregnanciesActivity;
import com.valroza.doctorv3.adapter.PatientDetailAdapter;
import com.valroza.doctorv3.bean.DrugUserBean;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.bean.PatientPageItemBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientDetailView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.FollowUpBean;
import com.valroza.utils.db.table.PhoneBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PatientDetailPresenter3 extends BasePresenter<PatientDetailView> {
    /**
     * Created by initList; requestPatientInfo pushes getList results into it, and getAdapter hands
     * it out, returning null if initList has not run yet.
     */
    private PatientDetailAdapter adapter;
    /**
     * Set from initList's second argument; when true, getList swaps the pregnancy or fertility
     * registration entry into the first grid cell.
     */
    private boolean is_first = false;

    /**
     * Sets up the RecyclerView as a grid with header and footer views, and installs one click
     * listener that reads the tapped entry's letter code and opens the matching screen. The
     * adapter starts with no entries; they appear once requestPatientInfo sets the list.
     */
    public void initList(RecyclerView recyclerView,boolean type){
        this.is_first = type;
        adapter = new PatientDetailAdapter();
        // A span count of 4 lays the feature entries out four per row.
        CrashGridLayoutManager layoutManager = new CrashGridLayoutManager(recyclerView.getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // the patient's header, which the detail fragment fills from getHeaderLayout()
        adapter.addHeaderView(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_patient_detail_top, recyclerView, false));

        //底部
        View view2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_patient_bottom, recyclerView, false);
        adapter.addFooterView(view2);
        // The tapped entry is read through this.adapter, the presenter's field, not through the
        // lambda's own adapter parameter that shadows it. Letter codes come from getList, and a
        // code with no case below does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String letter = this.adapter.getItem(position).getLetter();

            switch (letter) {
                case "zlls"://诊疗历史
                    Intent intent1 = new Intent(getView().getContext(), DiagnoseHistoryActivity.class);
                    intent1.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(intent1);
                    break;
                case "rsdj"://妊娠登记
                case "sydj"://生育登记
                    // Both registration codes share this path. When the view's getIsPregnancy is
                    // false, the patient goes to the pregnancy-count selection screen, and the
                    // listener returns before any status check. Otherwise, sex and the current
                    // status pick the screen. Finished statuses open the history screen: 流产 or 已分娩
                    // for 女, 已生育 or 配偶流产 for 男. Ongoing statuses open the current pregnancy screen
                    // with the stage list: 备孕中 or 怀孕中 for 女, 备孕中 or 配偶怀孕中 for 男. Any other sex or
                    // status opens nothing.
                    if(!getView().getIsPregnancy()){

                        Intent intent = new Intent(getView().getContext(), SelectNumberOfPregnanciesActivity.class);
                        intent.putExtra("patient_id", getView().getPatientId());
                        intent.putExtra("patient_name", getView().getIntentName());
                        intent.putExtra("patient_sex", getView().getIntentSex());
                        getView().goNext(intent);
                        return;
                    }
                    //判断性别
                    if(getView().getIntentSex().equals("女")){

                        // 判断孕期状态
                        if(getView().getPregnancyStatus().equals("流产") || getView().getPregnancyStatus().equals("已分娩")){

                            Intent intent = new Intent(getView().getContext(), PatientPregnancyHistoryActvity.class);
                            intent.putExtra("patient_id", getView().getPatientId());
                            intent.putExtra("patient_name", getView().getIntentName());
                            intent.putExtra("patient_sex", getView().getIntentSex());
                            getView().goNext(intent);
                        }else if(getView().getPregnancyStatus().equals("备孕中") || getView().getPregnancyStatus().equals("怀孕中")){

                            Intent intent = new Intent(getView().getContext(), PatientPregnancyActvity.class);
                            // The stage_list extra carries the four labels from getTypeList in
                            // their fixed order. For a female patient that is 备孕中, 怀孕中, 已分娩, 流产.
                            String[] list = getTypeList().toArray(new String[getTypeList().size()]);
                            intent.putExtra("stage_list", list);
                            intent.putExtra("patient_id", getView().getPatientId());
                            intent.putExtra("patient_name", getView().getIntentName());
                            intent.putExtra("patient_sex", getView().getIntentSex());
                            getView().goNext(intent);
                        }

                    }else if(getView().getIntentSex().equals("男")){
                        // 判断孕期状态
                        if(getView().getPregnancyStatus().equals("已生育") || getView().getPregnancyStatus().equals("配偶流产")){

                            Intent intent = new Intent(getView().getContext(), PatientPregnancyHistoryActvity.class);
                            intent.putExtra("patient_id", getView().getPatientId());
                            intent.putExtra("patient_name", getView().getIntentName());
                            intent.putExtra("patient_sex", getView().getIntentSex());
                            getView().goNext(intent);
                        }else if(getView().getPregnancyStatus().equals("备孕中") || getView().getPregnancyStatus().equals("配偶怀孕中")){

                            Intent intent = new Intent(getView().getContext(), PatientPregnancyActvity.class);
                            String[] list = getTypeList().toArray(new String[getTypeList().size()]);
                            intent.putExtra("stage_list", list);
                            intent.putExtra("patient_id", getView().getPatientId());
                            intent.putExtra("patient_name", getView().getIntentName());
                            intent.putExtra("patient_sex", getView().getIntentSex());
                            getView().goNext(intent);
                        }

                    }
                    break;
                case "jbzl"://基本资料
                    // The basic-info screen is the one entry that also receives the patient type,
                    // stage and transplant-intent values read from the view.
                    Intent intent2 = new Intent(getView().getContext(), PatientInfoActivity.class);
                    intent2.putExtra("patient_id", getView().getPatientId());
                    intent2.putExtra("patient_type", getView().getPatientType());
                    intent2.putExtra("stage", getView().getPatientStage());
                    intent2.putExtra("willTran", getView().getPatientWillTran());
                    getView().goNext(intent2);
                    break;
                case "hyjl"://化验记录
                    // The four record entries all open PatientRecordActivity and differ only in
                    // DEFAULT_POSITION: 0 for lab records, 1 for daily records, 2 for the current
                    // prescription and 3 for medication-taking records. These numbers must stay in
                    // step with the positions that screen reads.
                    Intent intent3 = new Intent(getView().getContext(), PatientRecordActivity.class);
                    intent3.putExtra("patient_id", getView().getPatientId());
                    intent3.putExtra("DEFAULT_POSITION", 0);
                    getView().goNext(intent3);
                    break;
                case "rcjl"://日常记录
                    Intent intent4 = new Intent(getView().getContext(), PatientRecordActivity.class);
                    intent4.putExtra("patient_id", getView().getPatientId());
                    intent4.putExtra("DEFAULT_POSITION", 1);
                    getView().goNext(intent4);
                    break;
                case "dqyd"://当前药单
                    Intent intent5 = new Intent(getView().getContext(), PatientRecordActivity.class);
                    intent5.putExtra("patient_id", getView().getPatientId());
                    intent5.putExtra("DEFAULT_POSITION", 2);
                    getView().goNext(intent5);
                    break;
                case "fyjl"://服药记录
                    Intent intent6 = new Intent(getView().getContext(), PatientRecordActivity.class);
                    intent6.putExtra("patient_id", getView().getPatientId());
                    intent6.putExtra("DEFAULT_POSITION", 3);
                    getView().goNext(intent6);
                    break;
                case "dad"://档案袋
                    Intent intent7 = new Intent(getView().getContext(), ProfileActivity.class);
                    intent7.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(intent7);
                    break;
                case "hzbl"://患者病历
                    Intent intent8 = new Intent(getView().getContext(), MedicalRecordActivity.class);
                    intent8.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(intent8);
                    break;
                case "ypsj"://药品数据
                    Intent intent9 = new Intent(getView().getContext(), DrugStatisticsActivity.class);
                    intent9.putExtra("patient_id", getView().getPatientId());
                    intent9.putExtra("patient_name", getView().getIntentName());
                    // The action string is set next to the explicit class. The explicit class
                    // still decides which activity starts, and that activity can read the action
                    // from its intent.
                    intent9.setAction("LineChartOfDrugUseActivity");
                    getView().goNext(intent9);
                    break;
                case "yptj"://药品统计
                    Intent intent10 = new Intent(getView().getContext(), MedicationStatisticsActivity.class);

                    //转换格式
                    DrugUserBean useBean = new DrugUserBean();
                    useBean.setPatient_id(getView().getPatientId());
                    useBean.setPrescriptionsName(getView().getIntentName());
                    intent10.putExtra("data", useBean);
                    intent10.putExtra("patient_id", getView().getPatientId());
                    intent10.putExtra("patient_name", getView().getIntentName());
                    getView().goNext(intent10);
                    break;
                case "szxx"://术中信息
                    Intent intent11 = new Intent(getView().getContext(), OperatingActivity.class);
                    intent11.putExtra("patient_id", getView().getPatientId());
                    intent11.putExtra("patient_name", getView().getIntentName());
                    getView().goNext(intent11);
                    break;
                case "fctx"://复查提醒
                    Intent intent12 = new Intent(getView().getContext(), ReviewHintActivity.class);
                    intent12.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(intent12);
                    break;
                case "jks"://健康史
                    Intent intent13 = new Intent(getView().getContext(), HealthHistoryActivity.class);
                    intent13.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(intent13);
                    break;
                case "sfjl"://随访记录
                    Intent intent14 = new Intent(getView().getContext(), FollowUpRecordsActivity.class);
                    intent14.putExtra("patient_id", getView().getPatientId());
                    intent14.putExtra("patient_name", getView().getIntentName());
                    getView().goNext(intent14);
                    break;
                case "xytx"://血液透析
                    Intent intent15 = new Intent(getView().getContext(), HemodialysisActivity.class);
                    intent15.putExtra("patient_id", getView().getPatientId());
                    intent15.putExtra("patient_name", getView().getIntentName());
                    getView().goNext(intent15);
                    break;
                case "fmtx"://腹膜透析
                    Intent intent16 = new Intent(getView().getContext(), PeritonealDialysisActivity.class);
                    intent16.putExtra("patient_id", getView().getPatientId());
                    intent16.putExtra("patient_name", getView().getIntentName());
                    getView().goNext(intent16);
                    break;
                case "pxxx"://配型信息
                    // Unlike the other entries, no screen opens here directly. requestHlaDate
                    // opens it only after the server answers with code "0", so any other code
                    // leaves the tap without a screen change.
                    requestHlaDate(getView().getPatientId());
                    break;
            }

        });
    }

    /**
     * Builds the grid entries in display order. Thirteen common entries always appear. type 1
     * appends the peritoneal and hemodialysis entries, type 2 appends those two plus the
     * matching-info entry, and any other type appends nothing. When type2 is true, a registration
     * entry goes right after the current prescription entry: 妊娠登记 for 女, 生育登记 for 男, and none for
     * any other sex. Example: type 2, female, type2 true gives 13 + 1 + 3 = 17 entries, with 妊娠登记
     * at index 4.
     */
    public List<PatientPageItemBean> getList(int type, String sex,boolean type2) {
        List<PatientPageItemBean> list = new ArrayList<>();

        list.add(new PatientPageItemBean("jbzl", "基本资料", R.mipmap.txl_icon_qb_hzzy_xq_jbzl));
        list.add(new PatientPageItemBean("hyjl", "化验记录", R.mipmap.txl_icon_qb_hzzy_xq_hyjl));
        list.add(new PatientPageItemBean("rcjl", "日常记录", R.mipmap.txl_icon_qb_hzzy_xq_rcjl));
        list.add(new PatientPageItemBean("dqyd", "当前药单", R.mipmap.txl_icon_qb_hzzy_xq_dqyd));
        if(type2 && sex.equals("女")){
            list.add(new PatientPageItemBean("rsdj", "妊娠登记", R.mipmap.txl_icon_qb_hzzy_xq_rss));
        }else if(type2 && sex.equals("男")){
            list.add(new PatientPageItemBean("sydj", "生育登记", R.mipmap.txl_icon_qb_hzzy_xq_sydj));
        }

        list.add(new PatientPageItemBean("fyjl", "服药记录", R.mipmap.txl_icon_qb_hzzy_xq_fyjl));

        list.add(new PatientPageItemBean("dad", "档案袋", R.mipmap.txl_icon_qb_hzzy_xq_dad));
        list.add(new PatientPageItemBean("hzbl", "患者病历", R.mipmap.txl_icon_qb_hzzy_xq_hzbl));
        list.add(new PatientPageItemBean("jks", "健康史", R.mipmap.txl_icon_qb_hzzy_xq_jks));
        list.add(new PatientPageItemBean("zlls", "诊疗历史", R.mipmap.txl_icon_qb_hzzy_xq_zlls));
        list.add(new PatientPageItemBean("fctx", "复查提醒", R.mipmap.txl_icon_qb_hzzy_xq_fctx));
        list.add(new PatientPageItemBean("szxx", "术中信息", R.mipmap.txl_icon_qb_hzzy_xq_szxx));
        list.add(new PatientPageItemBean("ypsj", "药品数据", R.mipmap.txl_icon_qb_hzzy_xq_ypsj));
        list.add(new PatientPageItemBean("yptj", "药品统计", R.mipmap.txl_icon_qb_hzzy_xq_yptj));
        if(type == 1){
            list.add(new PatientPageItemBean("fmtx", "腹膜透析", R.mipmap.txl_icon_qb_hzzy_xq_fmtx));
            list.add(new PatientPageItemBean("xytx", "血液透析", R.mipmap.txl_icon_qb_hzzy_xq_xytx));
        }

        if(type == 2){
            list.add(new PatientPageItemBean("fmtx", "腹膜透析", R.mipmap.txl_icon_qb_hzzy_xq_fmtx));
            list.add(new PatientPageItemBean("xytx", "血液透析", R.mipmap.txl_icon_qb_hzzy_xq_xytx));
            list.add(new PatientPageItemBean("pxxx", "配型信息", R.mipmap.txl_icon_qb_hzzy_xq_pxxx));
        }

        //把登记项换到第一位
        if(is_first){
            // Collections.swap exchanges two positions rather than shifting the list. In the
            // 17-entry example, the registration entry moves from index 4 to 0, 基本资料 moves from 0
            // to index 4, and all other entries keep their places. The loop returns at the first
            // match; a list without a registration entry comes back unchanged.
            for (int i = 0; i < list.size(); i++) {
                PatientPageItemBean patientPageItemBean = list.get(i);
                if(patientPageItemBean.getLetter().equals("rsdj") || patientPageItemBean.getLetter().equals("sydj")){
                    Collections.swap(list,i,0);
                    return list;
                }
            }
        }

        return list;
    }

    /**
     * Asks the server for the patient's latest date, and opens HlaActivity with it only when the
     * response code is "0". An empty id returns without sending anything. The parameters start
     * from the map given by the inherited getRequestParams, not from an empty map.
     */
    public void requestHlaDate(String userid){

        if(TextUtils.isEmpty(userid))return;

        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id",userid);

        HttpModel.requestDataNew("https://server.example//organ/getLastDate"
                ,params
                ,new OnHttpChangeListener<JsonElement>(){
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonElement result, String code) {

                        if("0".equals(code)){
                            // INTENT_DATE falls back to an empty string when the returned date is
                            // null or empty, so the opened screen always gets a string in this
                            // branch.
                            String date = result.getAsString();

                            Intent intent1 = new Intent(getView().getContext(), HlaActivity.class);
                            intent1.putExtra("patient_id", getView().getPatientId());
                            intent1.putExtra("patient_name", getView().getIntentName());
                            intent1.putExtra("INTENT_DATE", TextUtils.isEmpty(date) ? "" : date);
                            getView().goNext(intent1);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    // 类型
    private List<String> getTypeList(){
        // Only "女" counts as female here. An empty value, "男" or any other value gets the four
        // male-side labels. The order of additions is the order the pregnancy screen receives as
        // stage_list.
        List<String> list = new ArrayList<>();

        if(!TextUtils.isEmpty(getView().getIntentSex()) &&  getView().getIntentSex().equals("女")){

            list.add("备孕中");
            list.add("怀孕中");
            list.add("已分娩");
            list.add("流产");
        }else {
            list.add("备孕中");
            list.add("配偶怀孕中");
            list.add("已生育");
            list.add("配偶流产");

        }

        return  list;
    }

    /**
     * 请求病例数据
     */
    public void requestPatientInfo(String id){
        // Loads the latest record of the patient for the signed-in doctor, passes it to the view,
        // then rebuilds the grid. The change requests below reuse this as their refresh step, so
        // any change to the grid rules here reaches all of them.
        if(TextUtils.isEmpty(id))return;

        HashMap<String, Object> params = getRequestParams();
        params.put("doctor_id", DBManager.getInstance().getUserInfo().getUserId());
        params.put("ask_user_id",id);

        HttpModel.requestDataNew("https://server.example/patient/getLastOperation",
                params,
                new OnHttpChangeListener<JsonElement>() {

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonElement result, String code) {
                        LogUtil.e("JsonElement","-----"+result.toString());

                        if("0".equals(code)){

                            //数据转换
                            PatientDetailBean informationBean = GsonConvertUtil.getInstance().jsonConvertObj(PatientDetailBean.class,result);

                            // The header is refreshed with the converted bean before the grid list
                            // is replaced.
                            getView().refreshPatientInfo(informationBean);

                            // The view's stage and the record pick the grid type. View stage "2"
                            // gives type 2. View stage "1" gives type 2 when the record's stage is
                            // "1" and will_transplant is "是", and type 1 otherwise. Any other view
                            // stage gives type 0. Because && binds tighter than ||, stage "2"
                            // alone triggers the second setList, which replaces the list set just
                            // before it. The registration flag is true only when the record's
                            // pregnancy field is "是".
                            if(getView().getPatientStage().equals("1") || getView().getPatientStage().equals("2")){

                                adapter.setList(getList(1,informationBean.getSex(),(!TextUtils.isEmpty(informationBean.getPregnancy()) && informationBean.getPregnancy().equals("是"))));//是否生育
                                if(informationBean.getStage().equals("1") && informationBean.getWill_transplant().equals("是") || getView().getPatientStage().equals("2")){

                                    adapter.setList(getList(2,informationBean.getSex(),(!TextUtils.isEmpty(informationBean.getPregnancy()) && informationBean.getPregnancy().equals("是"))));
                                }

                            }else {
                                adapter.setList(getList(0,informationBean.getSex(),(!TextUtils.isEmpty(informationBean.getPregnancy()) && informationBean.getPregnancy().equals("是"))));
                            }

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 改变停止状态
     */
    public void changeStopStatus(boolean is_stop, List<FollowUpBean> list, String time){

        // 标记为停止
        for (FollowUpBean info:list){
            // The beans in the caller's list are changed in place before the request is built.
            // Each gets the given stop time and status "1", and the caller keeps these values
            // whatever the server answers.
            info.setStop_date(time);
            info.setStatus("1");
        }

        //发送消息
        UserInfo info = DBManager.getInstance().getUserInfo();

        // The doctor is identified by the stored user id and the patient by the view's id. is_stop
        // picks type "1", otherwise "0". The marked beans go under "datas". On a "0" code, the
        // view shows hint 5 and the record is reloaded.
        Map<String ,Object> map = new HashMap<>();
        map.put("user_id",info.getUserId());
        map.put("patient_id",getView().getPatientId());

        Map<String,Object> map1 = new HashMap<>();
        if(is_stop){
            map.put("type","1");
        }else {
            map.put("type","0");
        }
        map1.put("relation_message", GsonConvertUtil.getInstance().beanConvertJson(list));

        map.put("datas",list);
        HttpModel.requestDataNew("https://server.example/patient/followstop",
                map,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonElement result, String code) {
                        // The hint and the refresh run only for response code "0".
                        if("0".equals(code)){
                            getView().showHintView(5);
                            requestPatientInfo(getView().getPatientId());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //拨打患者电话
    public void playPhone(PatientDetailBean bean){

        // The three checks share one hint, so a missing bean, missing user info, an empty phone
        // and a number that PatternUtil.isPhoneNum rejects all look the same to the user. A number
        // that passes opens the dialer through callPhoneWait rather than calling directly.
        if(bean == null){
            getView().showTextHint("该患者未录入手机号，暂不能通话");
            return;
        }

        if(bean.getUser_info() == null){
            getView().showTextHint("该患者未录入手机号，暂不能通话");
            return;
        }

        if(TextUtils.isEmpty(bean.getUser_info().getPhone()) || !PatternUtil.isPhoneNum(bean.getUser_info().getPhone())){
            getView().showTextHint("该患者未录入手机号，暂不能通话");
            return;
        }

        callPhoneWait(bean.getUser_info().getPhone());
    }

    /**
     * 直接拨打电话(CALL)
     *
     */
    public void callPhone(String phoneNum) {
        // ACTION_CALL starts the call with no confirmation step, and Android requires the
        // CALL_PHONE permission for it. The number is appended to "tel:" as given, with no check
        // in this method.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        getView().goNext(intent);
    }

    /**
     * 呼叫固定电话,拨号后需要手动点击呼叫(DIAL:拨打)
     */
    public void callPhoneWait(String phoneNum) {
        // ACTION_DIAL only fills the dialer with the number and needs no call permission; the user
        // still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        getView().goNext(intent);
    }

    /**
     * 删除患者
     * status:0--删除  其他--刷新患者信息
     */
    public void changeRelationType(String status){

        // The request carries the signed-in user id, the patient as friend_id, and the status. A
        // loading dialog is shown from onStart until onComplete cancels it.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();

        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id",userInfo.getUserId());
        params.put("friend_id",getView().getPatientId());
        params.put("status",status);

        HttpModel.requestDataNew("https://server.example/user/relation",
                params,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement result, String code) {

                        // Status "0" reports the deletion to the view when the response code is
                        // "0". Any other status reloads the patient.
                        if("0".equals(status)){
                            if("0".equals(code)){
                                getView().deletePatientSuccess();
                            }
                        }else {
                            requestPatientInfo(getView().getPatientId());
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                });
    }

    /**
     * 请求删除好友关系
     *
     * @param info
     */
    public void deleteFriends(String info) {
        // Unlike the other requests, this goes through the HTTP service's deleRelation call, with
        // a body built by HttpModel.createParams, and reports through OnModelAcceptChangeListener.
        // On success, the view shows hint 33 and is told the patient was deleted, whatever code
        // modelSucc receives. Start, completion and failure are only logged.
        LogUtil.e("DEBUG_LOG", "开始请求");

        HashMap<String, Object> map = new HashMap<>();
        map.put("friend_id", info);
        map.put("myId", DBManager.getInstance().getUserInfo().getUserId());
        RequestBody params = HttpModel.createParams(map);
        HttpModel.request(HttpClient.getInstance().getHttpService().deleRelation(params), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String content, String code) {

                getView().showHintView(33);

                getView().deletePatientSuccess();
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }

    /**
     * 请求保存修改后的信息
     */
    public void saveChangeRemark(String remark){

        // Sends the new remark for the patient, with a loading dialog around the request. On a "0"
        // code the record is reloaded, so the header shows the saved remark.
        Map<String, Object> map = new HashMap<>();
        map.put("patient_id", getView().getPatientId());
        map.put("remark", remark);

        HttpModel.requestDataNew("https://server.example/user/edit",
                map,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement result, String code) {

                        if("0".equals(code)){
                            requestPatientInfo(getView().getPatientId());
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                });
    }

    /**
     * Returns null until initList has created the adapter.
     */
    public PatientDetailAdapter getAdapter(){
        return adapter;
    }

    /**
     * 设置患者为已确诊, dig 未使用
     */
    public void changeTranStatus(String dig){

        // Only the patient id is sent. A "0" code shows hint 5, the same hint changeStopStatus
        // uses, and reloads the record and grid.
        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id", getView().getPatientId());

        HttpModel.requestDataNew("https://server.example/user/setDiagnosed",
                map,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement result, String code) {

                        if("0".equals(code)){
                            getView().showHintView(5);
                            requestPatientInfo(getView().getPatientId());
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                });
    }

    public void getFictitPhone(){

        // Asks the server for the number bound to the patient, sending the patient id as send_to.
        // A non-null, non-empty string result goes to the view wrapped in a PhoneBean. Otherwise
        // the view shows the no-number hint.
        Map<String,Object> map = new HashMap<>();

        map.put("send_to",getView().getPatientId());

        HttpModel.requestDataNew("https://server.example/pnstel/getBind",
                map,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonElement result, String code) {

                        if("0".endsWith(code)){
                            if(result != null && !TextUtils.isEmpty(result.getAsString())){
                                String phone = result.getAsString();

                                getView().showPhoneData(new PhoneBean(phone));
                            }else {
                                getView().showTextHint("暂无手机号");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // onError is overridden with an empty body, so a failed lookup shows no hint
                    // and leaves the view unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }
}
