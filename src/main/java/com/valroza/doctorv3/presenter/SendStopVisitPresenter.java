/*
 * Drives the screen for publishing stop-visit periods. It keeps up to five StopVisitBean entries
 * in a list bound to a RecyclerView, lets each entry pick a begin day and an end day with a
 * morning or afternoon slot, and sends the entries to the server. initStopList must run first
 * because it creates the adapter that every other method notifies. Each date pick passes
 * selectDateCanUse, which refuses past slots, and then startCompareEnd, which keeps the begin
 * before the end. saveData completes the entries and asks the view to confirm, and saveDataToNet
 * posts an add, overwrite or delete request.
 */
package com.valroza.doctorv3.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.SendStopVisitAdapter;
import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.SendStopVisitView;
import com.valroza.doctorv3.widget.GridItemDecoration;
import com.valroza.utils.DateUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendStopVisitPresenter extends BasePresenter<SendStopVisitView> {
    /**
     * The adapter is given this same list object, so each change here needs notifyDataSetChanged
     * to refresh the rows.
     */
    private List<StopVisitBean> visitBeans = new ArrayList<>();

    private SendStopVisitAdapter adapter;

    /**
     * position is an action code, not a row index: 0 deletes the entry, 1 opens the begin picker
     * and 2 opens the end picker. The second argument, 0 or 1, matches the begin/end type used by
     * selectDateChange.
     */
    private SendStopVisitAdapter.ItemClickListener itemClickListener = ( position, bean) -> {
        switch (position) {
            case 0:
                reduceTimeData(bean);
                break;
            case 1:
                getView().showSelectTimeDialog(bean, 0);
                break;
            case 2:
                getView().showSelectTimeDialog(bean, 1);
                break;
        }
    };

    /**
     * 初始化停诊数据列表
     */
    public void initStopList(RecyclerView rvStopTime) {
        visitBeans.add(new StopVisitBean());
        adapter = new SendStopVisitAdapter(visitBeans);
        rvStopTime.setLayoutManager(new CrashLinearLayoutManager(rvStopTime.getContext()));
        rvStopTime.setAdapter(adapter);
        rvStopTime.addItemDecoration(new GridItemDecoration.Builder(rvStopTime.getContext())
                .setColor(Color.WHITE).setHorizontalSpan(R.dimen.d10).build());
        adapter.setItemClickListener(itemClickListener);
    }

    /**
     * 增加停诊时间数目
     */
    public void addStopVisitCount() {
        if (visitBeans.size() == 0) {
            visitBeans.add(new StopVisitBean());
            adapter.notifyDataSetChanged();
        } else if (visitBeans.size() == 5) {
            getView().showTextHint("最多只能添加5项停诊时间");
        } else {
            if (TextUtils.isEmpty(visitBeans.get(visitBeans.size() - 1).getBegin_datetime())) {
                getView().showTextHint(BaseApplication.instance.getString(R.string.stopping_time));
            } else {
                visitBeans.add(new StopVisitBean());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 点击删除开始时间数据条目
     */
    private void reduceTimeData(StopVisitBean bean) {
        int position = visitBeans.indexOf(bean);
        // This keeps at least one row. An entry is removed unless it is the only one, and a bean
        // that is not in the list gives -1 and is ignored. With three entries, index 0 or index 2
        // can be removed; with one entry, index 0 is kept.
        if ((position < visitBeans.size() && position > 0)
                || (visitBeans.size() > 1 && position == 0)) {
            visitBeans.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择开始时间或者结束时间回调
     */
    public void selectDateChange(StopVisitBean visitBean, String year, String month,
                                 String day, String content, int type) {
        if (visitBeans.indexOf(visitBean) >= visitBeans.size()) {
            return;
        }
        if (visitBeans.size() == 0) {
            return;
        }
        if (type == 1 && TextUtils.isEmpty(visitBean.getBegin_datetime())) {
            getView().showTextHint("请选择开始时间");
            return;
        }
        String date = year + "-" + month + "-" + day;
        // The morning label gives slot 1 and any other label gives slot 2. The slot is stored as a
        // string in begin_type or end_type.
        int stopType = content.equals("上午") ? 1 : 2;

        if (!selectDateCanUse(date, stopType)) {
            return;
        }

        if (!startCompareEnd(date, stopType, visitBean, type)) {
            return;
        }

        if (type == 0) {
            visitBean.setBegin_datetime(date);
            visitBean.setBegin_type(stopType + "");
        } else {
            visitBean.setEnd_datetime(date);
            visitBean.setEnd_type(stopType + "");
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 选择日期是否可用
     * @param date 年月日
     * @param type 上下午
     */
    private boolean selectDateCanUse(String date, int type) {
        //大于当前时间
        long dateL = DateUtil.getDateMillis(date, "yyyy-MM-dd");
        // Both strings are parsed at day precision, so a gap of less than one day means the picked
        // day is the same as getDate().
        long curDateL = DateUtil.getDateMillis(getDate(), "yyyy-MM-dd");
        if (Math.abs(dateL - curDateL) >= 24 * 60 * 60 * 1000) {
            if (dateL < curDateL) {
                getView().showTextHint("不能发布过去时间");
                return false;
            }
        } else {
            //当天
            long curPmDate = curDateL + 12 * 60 * 60 * 1000;
            if (System.currentTimeMillis() > curDateL + 18 * 60 * 60 * 1000) {
                getView().showTextHint("不能发布过去时间");
                return false;
            } else if (System.currentTimeMillis() > curPmDate && type == 1) {
                getView().showTextHint("不能发布过去时间");
                return false;
            }
        }
        return true;
    }

    /**
     * 比较开始时间和结束时间
     * @param date 当前选择时间
     * @param type 上下午
     * @param visitBean 停诊对象
     * @param selectType 选择开始时间或者结束时间
     */
    private boolean startCompareEnd(String date, int type, StopVisitBean visitBean, int selectType) {
        if (TextUtils.isEmpty(visitBean.getBegin_datetime()) &&
                TextUtils.isEmpty(visitBean.getEnd_datetime())) {
            return true;
        }
        // The picked slot is turned into an instant: a morning is 8 hours after the day start, an
        // afternoon is 14 hours after it.
        long dateL = DateUtil.getDateMillis(date, "yyyy-MM-dd");
        if (type == 1) {
            dateL =  dateL + 8 * 60 * 60 * 1000;
        } else {
            dateL =  dateL + 14 * 60 * 60 * 1000;
        }
        if (selectType == 0) {// selectType == 0 选择开始时间
            if (TextUtils.isEmpty(visitBean.getEnd_datetime())) {
                return true;
            }
            long endDateL = DateUtil.getDateMillis(visitBean.getEnd_datetime(), "yyyy-MM-dd");
            // The stored end is its day start plus 12 hours for a morning end, or plus 18 hours
            // otherwise. A begin on day D afternoon (D+14h) against an end on D morning (D+12h) is
            // refused; a begin on D morning (D+8h) passes.
            long differDate = "1".equals(visitBean.getEnd_type()) ? 12 * 60 * 60 * 1000 : 18 * 60 * 60 * 1000;
            endDateL += differDate;
            if (dateL > endDateL) {
                getView().showTextHint("开始时间不能大于结束时间");
                return false;
            }
        } else { // selectType == 1 选择结束时间
            if (TextUtils.isEmpty(visitBean.getBegin_datetime())) {
                return true;
            }
            long beginDateL = DateUtil.getDateMillis(visitBean.getBegin_datetime(), "yyyy-MM-dd");
            // The stored begin uses the same 8 or 14 hour offsets as the pick. An end on the same
            // slot as the begin is therefore equal and allowed, while an end on D morning after a
            // begin on D afternoon is refused.
            long differBeginDate = "1".equals(visitBean.getBegin_type()) ? 8 * 60 * 60 * 1000 : 14 * 60 * 60 * 1000;
            beginDateL += differBeginDate;
            if (beginDateL > dateL) {
                getView().showTextHint("开始时间不能大于结束时间");
                return false;
            }
        }
        return true;
    }

    /**
     * 进行发布数据判断
     */
    public void saveData() {
        // Only the last entry is checked here, because addStopVisitCount already required a begin
        // date on each earlier entry before adding the next one.
        Map<String,Object> map = new HashMap<>();
        String selectLable = getView().getSelectLable();
        if (TextUtils.isEmpty(visitBeans.get(visitBeans.size() - 1).getBegin_datetime())) {
            getView().showTextHint(BaseApplication.instance.getString(R.string.stopping_time));
        } else {
            // The beans are rewritten in place, and the map holds visitBeans itself, so the
            // confirmation dialog gets the completed entries.
            emptyEndDateChange();
            map.put("visit_label", selectLable);
            map.put("visit_date", visitBeans);
            getView().showSureSaveDialog(map);
        }
    }

    /**
     * 补全停诊开始和结束时间的具体时刻，
     * 结束时间为空时以开始日期补全
     */
    private void emptyEndDateChange() {
        // Entries without a begin date are skipped. For the others, each date is cut to its first
        // 10 characters and formatted into a string resource chosen by its slot code.
        for (StopVisitBean bean : visitBeans) {
            if (TextUtils.isEmpty(bean.getBegin_datetime())) {
                continue;
            }
            if ("1".equals(bean.getBegin_type())) {
                bean.setBegin_datetime(BaseApplication.instance.getString(R.string.eight_hour, bean.getBegin_datetime().substring(0, 10)));
            } else {
                bean.setBegin_datetime(BaseApplication.instance.getString(R.string.tfour_hour, bean.getBegin_datetime().substring(0, 10)));
            }
            if (TextUtils.isEmpty(bean.getEnd_datetime())) {
                // A missing end is filled from the begin date in the afternoon form, with end type
                // "2".
                bean.setEnd_datetime(BaseApplication.instance.getString(R.string.eity_hour, bean.getBegin_datetime().substring(0, 10)));
                bean.setEnd_type("2");
                continue;
            }
            if ("1".equals(bean.getEnd_type())) {
                bean.setEnd_datetime(BaseApplication.instance.getString(R.string.twel_hour, bean.getEnd_datetime().substring(0, 10)));
            } else {
                bean.setEnd_datetime(BaseApplication.instance.getString(R.string.eity_hour, bean.getEnd_datetime().substring(0, 10)));
            }
        }
    }

    /**
     * 确认数据添加或者覆盖保存
     */
    public void saveDataToNet(Map<String, Object> map, int type) {
        // type 0 adds the entries from map, 1 overwrites the entry at the view's intent position
        // by its id, and 2 deletes that entry by sending only its id.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        Map<String, Object> saveMap = new HashMap<>();
        saveMap.put("user_id", userInfo.getUserId());
        saveMap.put("user_type", "1");
        List<StopVisitBean> listData = new ArrayList<>();
        // listData is a copy, so removing an entry below does not change the view's list.
        listData.addAll(getView().getIntentStopVisit());
        int intentPosition = getView().getIntentPosition();
        if (type == 0) {
            List<StopVisitBean> visitDates = (List<StopVisitBean>) map.get("visit_date");
            String visitLabel = (String) map.get("visit_label");
            for (StopVisitBean bean : visitDates) {
                bean.setVisit_label(visitLabel);
                bean.setDoctor_id(userInfo.getUserId());
                bean.setSubmit_datetime(getSecond());
            }
            saveMap.put("doctor_visit_info", visitDates);
        } else if (type == 1) {
            //覆盖保存
            saveMap.put("id", listData.get(intentPosition).getId());
            List<StopVisitBean> visitDates = (List<StopVisitBean>) map.get("visit_date");
            String visitLabel = (String) map.get("visit_label");
            for (StopVisitBean bean : visitDates) {
                bean.setVisit_label(visitLabel);
                bean.setDoctor_id(userInfo.getUserId());
                bean.setSubmit_datetime(getSecond());
            }
            saveMap.put("doctor_visit_info", visitDates);
        } else if (type == 2) {
            //点击删除按钮
            saveMap.put("id", listData.get(intentPosition).getId());
            listData.remove(intentPosition);
        }
        // A tip of "0" counts as success: it shows hint 32 after an add or overwrite, or hint 33
        // after a delete, and then calls editSuccess. The loading dialog closes in onComplete.
        HttpModel.requestData("https://server-a.example:8800/user/modifyvisit", saveMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String tip) {
                if ("0".equals(tip)) {
                    if (type == 0 || type == 1)
                        getView().showHintView(32);
                    else if (type == 2)
                        getView().showHintView(33);
                    getView().editSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Replaces every entry with the given one for editing. The adapter from initStopList must
     * already exist.
     */
    public void showIntentData(StopVisitBean visitBean) {
        visitBeans.clear();
        visitBeans.add(visitBean);
        adapter.notifyDataSetChanged();
    }
}
