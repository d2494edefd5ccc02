/*
 * Loads and saves a patient's daily dialysis record and fetches calendar data for a date range.
 * getPeritonealDialysis stores the parsed record in fmtxBean, and savePeritonealDialysis edits
 * that record in place, sends it back and reloads on success. A save attempted before a successful
 * load returns without sending anything. savePeritonealDialysisWeek sends a record the caller
 * supplies instead. Every request starts from getRequestParams and reports its result through the
 * view.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FMTXBean;
import com.valroza.doctorv3.bean.FMTXCalendarBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.FMTXView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FMTXPresenter extends BasePresenter<FMTXView> {

    private UserInfo userInfo;

    /**
     * Set to the parse result of each code-0 load, so a response that does not parse leaves it
     * null and later saves return early.
     */
    private FMTXBean fmtxBean;
    public FMTXPresenter(){
        this.userInfo= DBManager.getInstance().getUserInfo();

    }



    /**
     * 根据日期获取腹透信息
     */
    public void getPeritonealDialysis(){
        HashMap<String,Object> params=getRequestParams();
        params.put("record_date",getView().getDateStr());
        params.put("patient_id",getView().getPatientId());
        HttpModel.requestDataNew("https://api.example/dialysis/getPeritoneal", params, (result, code) -> {
            if("0".equals(code)){
                fmtxBean= GsonConvertUtil.getInstance().jsonConvertObj(FMTXBean.class,result);
                if(fmtxBean!=null){
                    getView().showSuccessData(fmtxBean);
                }
            }
        });

    }


    /**
     * 获取腹透日记数据
     */
    public void requestCalendarMedicines(String startData,String endData,String beanType){
        HashMap<String,Object> params=getRequestParams();
        // Start and end are formatted into one date value through the date_calendar_new string
        // resource; beanType is not sent.
        params.put("date", BaseApplication.instance.getResources().getString(R.string.date_calendar_new,startData,endData));
        params.put("patient_id",getView().getPatientId());
        HttpModel.requestDataNew("https://api.example/dialysis/getCalendar", params, (result, code) -> {

            if("0".equals(code)){
                List<FMTXCalendarBean> list = GsonConvertUtil.getInstance().jsonConvertArray(FMTXCalendarBean.class, result);
                if(list!=null){
                    getView().showCalendarData(list);
                }
            }

        });

    }


    /**
     * 保存腹透
     */
    public void savePeritonealDialysis(int pos){
        Map<String, Object> blood_pressure=new HashMap<>();
        blood_pressure.put("systolic",getView().getSystolic());
        blood_pressure.put("diastole",getView().getDiastole());
        // The pressure pair is compared only when both values are present. Integer.valueOf throws
        // NumberFormatException on non-numeric text. For example, systolic "120" with diastole
        // "130" is rejected with the hint.
        if(!TextUtils.isEmpty(getView().getSystolic())&&!TextUtils.isEmpty(getView().getDiastole())){
            int a=Integer.valueOf(getView().getSystolic());
            int b=Integer.valueOf(getView().getDiastole());
            if(b>a){
                //低压不能大于高压
                getView().showTextHint("\u4f4e\u538b\u4e0d\u80fd\u5927\u4e8e\u9ad8\u538b");
                return;
            }
        }



        //获取请求参数
        HashMap<String,Object> params=getRequestParams();
        params.put("record_date",getView().getDateStr());
        params.put("patient_id",getView().getPatientId());
        params.put("weight",getView().getWeight());
        params.put("blood_pressure",blood_pressure);
        params.put("week_sign",getView().getWeekSign());
        params.put("status",1);
        // The id is sent only when the loaded record has one.
        if(fmtxBean!=null&&!TextUtils.isEmpty(fmtxBean.getId())){
            params.put("id",fmtxBean.getId());
        }
        // Before a record has loaded, or after its load failed, there is no content to edit.
        if(fmtxBean==null){
            return;
        }
        //修改的是哪一条
        List<List<FMTXBean.ContentBean>> temp= fmtxBean.getContent();


        // Replaces the row at pos with a copy of the view's edited row, so the stored record does
        // not share the list the view refills when another row is shown. pos must be within the
        // stored content's range.
        temp.set(pos,new ArrayList<>(getView().getContentData()));
        params.put("content",temp);

        // This check runs after the content has been replaced; the copy holds the same row
        // entries the stored record already held, so an early return leaves it as it was.
        for(FMTXBean.ContentBean bean:getView().getContentData()){
            // If any edited row carries this name with an empty value, the method shows the hint
            // and returns before sending the request.
            if(bean.getName().equals("\u6362\u6db2\u65f6\u95f4")&&TextUtils.isEmpty(bean.getValue())){
                getView().showTextHint("\u8bf7\u9009\u62e9\u6362\u6db2\u65f6\u95f4");
                return;
            }
        }

        HttpModel.requestDataNew("https://api.example/dialysis/savePeritoneal", params, (result, code) -> {
            if("0".equals(code)){
                getView().showHintView(32);
                // Reloads after a successful save, so fmtxBean and the view reflect what the
                // server stored.
                getPeritonealDialysis();
            }else if("1005011".equals(code)){
                ToastUtils.showTextToast(getView().getContext(),"\u6682\u65e0\u6cbb\u7597\u8ba1\u5212\uff0c\u8bf7\u5148\u6dfb\u52a0\u6cbb\u7597\u8ba1\u5212\uff01");
            }
        });


    }


    /**
     * 保存腹透
     */
    public void savePeritonealDialysisWeek(FMTXBean mfmtxBean){

        //获取请求参数
        HashMap<String,Object> params=getRequestParams();
        params.put("patient_id",getView().getPatientId());
        String json = GsonConvertUtil.getInstance().beanConvertJson(mfmtxBean);
        // The record is serialized to JSON and then to a map before merging, so any of its fields
        // with the same key overwrite patient_id and the base request params.
        params.putAll((HashMap<String, Object>) GsonConvertUtil.getInstance().toMap(json));
        HttpModel.requestDataNew("https://api.example/dialysis/savePeritoneal", params, (result, code) -> {
            if("0".equals(code)){
                // Unlike the daily save, a successful weekly save does not reload the record.
                getView().showHintView(32);
            }else if("1005011".equals(code)){
                ToastUtils.showTextToast(getView().getContext(),"\u6682\u65e0\u6cbb\u7597\u8ba1\u5212\uff0c\u8bf7\u5148\u6dfb\u52a0\u6cbb\u7597\u8ba1\u5212\uff01");
            }
        });


    }


}
