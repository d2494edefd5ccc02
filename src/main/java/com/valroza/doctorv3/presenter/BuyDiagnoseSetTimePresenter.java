/*
 * Drives the screen for one video-diagnosis order. requestOrderDetail loads the order into
 * orderBean, and the other actions read that cached bean, so a detail load must succeed before any
 * of them is called. Cancel, change-time and agree each build a history record, put it at the
 * front of the order's parsed JSON history, and send the update through modifyOrder. On success,
 * modifyOrder either reports a deletion to the view or reloads the order, and the reload calls
 * refreshOrderData. Each action except the detail load shows a loading dialog in onStart and
 * clears it in onComplete.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.OrderBean;
import com.valroza.doctorv3.bean.OrderJsonRecord;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.BuyDiagnoseSetTimeView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuyDiagnoseSetTimePresenter extends BasePresenter<BuyDiagnoseSetTimeView> {

    /**
     * Cached order from the latest successful detail request. It is null until then, and each
     * reload after an update replaces it, so later actions read the server's newest copy.
     */
    private OrderBean orderBean;

    /**
     * 请求订单详情
     *
     * @param id 订单id
     */
    public void requestOrderDetail(String id) {
        HashMap<String, Object> params = new HashMap<>();
        // The id is nested under "videoDiagnoseOrder", the same wrapper key every update payload
        // in this class uses.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        params.put("videoDiagnoseOrder", map);
        HttpModel.requestData("https://api.example/videodiagnoseorder/get", params, (element, responseCode) -> {
            // Only response code "0" replaces the cached order and refreshes the view; any other
            // code leaves the old bean in place and shows no message.
            if ("0".equals(responseCode)) {
                // The order is read from the nested videoDiagnoseOrder object of the response, not
                // from the top-level element.
                orderBean = GsonConvertUtil.getInstance().jsonConvertObj(OrderBean.class, element.getAsJsonObject().getAsJsonObject("videoDiagnoseOrder"));
                getView().refreshOrderData();
            }
        });
    }

    /**
     * Returns null if no detail request has succeeded yet.
     */
    public OrderBean getOrderDetailBean() {
        return orderBean;
    }

    /**
     * 检测患者是否在线
     */
    public void userOnLine() {
        // The cached order's patient id is the push target for the online check.
        String userId = orderBean.getPatient_id();
        HashMap<String, Object> params = new HashMap<>();
        params.put("send_to", userId);
        HttpModel.requestData("https://push.example:8181/useronline", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String responseCode) {
                if ("0".equals(responseCode)) {
                    // Reads the boolean userOnline field; the view gets a result only for code
                    // "0", so other codes end with the dialog dismissed and no callback.
                    boolean isOnline = data.getAsJsonObject().get("userOnline").getAsBoolean();
                    getView().onLineResult(isOnline);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 通知患者接听
     */
    public void notifyOnLine() {
        String userId = orderBean.getPatient_id();
        HashMap<String, Object> params = new HashMap<>();
        params.put("send_to", userId);
        params.put("type", 0);
        HttpModel.requestData("https://push.example:8181/sendvoicephone", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String responseCode) {
                if ("0".equals(responseCode)) {
                    // Success and failure both reach the user through showTextHint, so the doctor
                    // always learns whether the notification went out.
                    getView().showTextHint("通知成功");
                } else {
                    getView().showTextHint("通知失败，请重试");
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String reason) {
        // Starts as a one-item list and is replaced below when the order already has history.
        List<OrderJsonRecord> records = new ArrayList<>();
        OrderJsonRecord jsonRecord = new OrderJsonRecord();
        jsonRecord.setDoctor_id(orderBean.getDoctor_id());
        jsonRecord.setDoctor_name(orderBean.getReal_name());
        jsonRecord.setCreate_datetime(CalendarUtil.getTime());
        jsonRecord.setPatient_id(orderBean.getPatient_id());
        jsonRecord.setPatient_name(orderBean.getPatient_name());
        jsonRecord.setReason(reason);
        // send_type "1" is set on the records built by cancel, change-time and agree alike.
        jsonRecord.setSend_type("1");
        // 0：修改订单时间 1：取消订单 2：同意修改时间
        jsonRecord.setType("1");
        // A cancellation proposes no time, so setting_datetime is left empty.
        jsonRecord.setSetting_datetime("");
        if (orderBean == null || orderBean.getJson_record() == null) {
            records.add(jsonRecord);
        } else {
            // The stored history is a JSON string, parsed into a list; inserting at index 0 keeps
            // the newest entry first, so history [A, B] becomes [cancel, A, B].
            records = GsonConvertUtil.getInstance().strConvertArray(OrderJsonRecord.class, orderBean.getJson_record());
            records.add(0, jsonRecord);
        }
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", orderBean.getId());
        // Only the exact string "0" counts as a free order. For a free order, back_status 2 goes
        // inside the order map. Otherwise back = 1 goes at the top level of params, beside the
        // order map.
        if ("0".equals(orderBean.getAmount())) {
            // 订单金额为0时直接设置退款状态
            map.put("back_status", 2);
        } else {
            params.put("back", 1);
        }
        map.put("json_record", records);
        // sign "3" is added only by the cancel action.
        map.put("sign", "3");
        params.put("videoDiagnoseOrder", map);
        // Passing false makes a successful update reload the order rather than report deletion.
        modifyOrder(params, false);
    }

    /**
     * 申请修改时间
     */
    public void requestChangeTime(String selectTime) {
        // An empty or null selection shows a hint and sends no request.
        if(TextUtils.isEmpty(selectTime)){
            getView().showTextHint("请选择通话时间");
            return;
        }
        List<OrderJsonRecord> records = new ArrayList<>();
        OrderJsonRecord jsonRecord = new OrderJsonRecord();
        jsonRecord.setDoctor_id(orderBean.getDoctor_id());
        jsonRecord.setDoctor_name(orderBean.getReal_name());
        jsonRecord.setCreate_datetime(CalendarUtil.getTime());
        jsonRecord.setPatient_id(orderBean.getPatient_id());
        jsonRecord.setPatient_name(orderBean.getPatient_name());
        jsonRecord.setSend_type("1");
        // 0：修改订单时间 1：取消订单 2：同意修改时间
        jsonRecord.setType("0");
        // Seconds are appended, so a time like 14:30 becomes 14:30:00.
        jsonRecord.setSetting_datetime(selectTime + ":00");
        if (orderBean == null || orderBean.getJson_record() == null) {
            records.add(jsonRecord);
        } else {
            records = GsonConvertUtil.getInstance().strConvertArray(OrderJsonRecord.class, orderBean.getJson_record());
            records.add(0, jsonRecord);
        }
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", orderBean.getId());
        map.put("json_record", records);
        // start_datetime changes at once only for orders of type "0"; for other types the
        // requested time is kept only in the history record.
        if ("0".equals(orderBean.getType())) {
            map.put("start_datetime", selectTime + ":00");
        }
        params.put("videoDiagnoseOrder", map);
        modifyOrder(params, false);
    }

    /**
     * 同意修改时间
     */
    public void agreeChangeTime() {
        OrderJsonRecord jsonRecord = new OrderJsonRecord();
        jsonRecord.setDoctor_id(orderBean.getDoctor_id());
        jsonRecord.setDoctor_name(orderBean.getReal_name());
        jsonRecord.setCreate_datetime(CalendarUtil.getTime());
        jsonRecord.setPatient_id(orderBean.getPatient_id());
        jsonRecord.setPatient_name(orderBean.getPatient_name());
        jsonRecord.setSend_type("1");
        jsonRecord.setType("2");
        // Agreeing needs existing history; without it the method returns silently with no request
        // and no hint.
        if (orderBean != null && orderBean.getJson_record() != null) {
            List<OrderJsonRecord> records = GsonConvertUtil.getInstance().strConvertArray(OrderJsonRecord.class, orderBean.getJson_record());
            // The newest existing record is read before the agreement is prepended, and its
            // proposed setting_datetime becomes the order's start time.
            OrderJsonRecord orderJsonRecord = records.get(0);
            records.add(0, jsonRecord);
            HashMap<String, Object> params = new HashMap<>();
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", orderBean.getId());
            map.put("json_record", records);
            map.put("start_datetime", orderJsonRecord.getSetting_datetime());
            params.put("videoDiagnoseOrder", map);
            modifyOrder(params, false);
        }
    }

    /**
     * 修改订单信息
     * isDetele 为 true 时回调删除成功，否则刷新订单详情
     */
    public void modifyOrder(HashMap map, boolean isDetele) {
        // Every order update goes to one endpoint; the payload shape decides what changes.
        HttpModel.requestData("https://api.example/videodiagnoseorder/order", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String responseCode) {
                // A non-"0" code does nothing beyond dismissing the loading dialog.
                if ("0".equals(responseCode)) {
                    if (isDetele) {
                        getView().deleteSuccess();
                    } else {
                        // Reloads by the cached order's id; the reload then calls refreshOrderData
                        // on the view.
                        requestOrderDetail(orderBean.getId());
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
     * 删除
     */
    public void deleteOrder() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", orderBean.getId());
        // Setting doctor_status to "0" with the true flag makes success call deleteSuccess instead
        // of reloading an order.
        map.put("doctor_status", "0");
        params.put("videoDiagnoseOrder", map);
        modifyOrder(params, true);
    }
}
