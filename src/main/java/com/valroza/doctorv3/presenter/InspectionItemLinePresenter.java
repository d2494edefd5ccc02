/*
 * Shows one inspection item's history for a patient both as a table and as a line chart.
 * initLineTable creates the table's list and adapter, so it must run before either request method,
 * because the response handler writes into both. Both request methods post a map of parameters,
 * show a loading dialog on start and close it on completion. A response is used only when its
 * result code is "0". requestDataResult then rebuilds the table rows and hands the raw items to
 * the view for the chart. getMaxAndMin gives the chart a padded Y range that covers both the
 * values and the warning limits.
 */
package com.valroza.doctorv3.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.adapter.InspectionItemLineTableAdapter;
import com.valroza.doctorv3.bean.InsepctionTableBean;
import com.valroza.doctorv3.bean.NetInspectionItemBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.InspectionItemLineView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionItemLinePresenter extends BasePresenter<InspectionItemLineView> {
    private List<InsepctionTableBean> tableBeans;
    private InspectionItemLineTableAdapter adapter;

    /**
     * 检查项目列表
     *
     * @param recyclerView
     * @param itemName     项目
     */
    public void initLineTable(RecyclerView recyclerView, String itemName) {
        // Vertical scrolling is turned off for this list, so the RecyclerView never scrolls its
        // rows on its own.
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter holds this same list instance, so later updates clear and refill it in place
        // rather than replacing it.
        tableBeans = new ArrayList<>();
        adapter = new InspectionItemLineTableAdapter(tableBeans, itemName);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 请求检查折线数据
     */
    public void requestLineData(String itemName,String patient) {
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", patient);
        params.put("item_name", itemName);
        // The date range comes from the view at call time, so it has to be set before this request
        // is made.
        params.put("begin_date", getView().startDate());
        params.put("end_date", getView().endDate());
        params.put("num", 100);
        String url = "https://api.example/inspection/items";
        HttpModel.requestDataNew(url, params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String result) {
                // Any result code other than "0" is ignored, which leaves the table and chart as
                // they were.
                switch (result) {
                    case "0":
                        requestDataResult(jsonElement);
                        break;
                }
            }

            @Override
            public void onComplete() {
                // The dialog is closed only here, so it stays up until the request completes.
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 请求复查折线图数据
     * @param itemName
     */
    public void requestFollowLineData(String itemName,String patient) {
        DBManager.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", patient);
        params.put("item_name", itemName);
        params.put("num", 100);
        String url = "https://api.example/follow//items";
        HttpModel.requestDataNew(url, params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String result) {
                switch (result) {
                    case "0":
                        requestDataResult(jsonElement);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Replaces all rows with one row per returned item, in response order, then redraws the table
     * and passes the same items to the chart.
     */
    private void requestDataResult(JsonElement jsonElement) {
        NetInspectionItemBean bean = GsonConvertUtil.getInstance().jsonConvertObj(NetInspectionItemBean.class, jsonElement);
        tableBeans.clear();
        for (NetInspectionItemBean.InspectionItemsBean itemsBean : bean.getInspection_items()) {
            InsepctionTableBean insepctionTableBean = new InsepctionTableBean(false, itemsBean.getInspection_date(), itemsBean.getItem_value());
            // The status is 1 when the value is flagged above the maximum and -1 when it is below
            // the minimum. The maximum is checked first, so an item flagged both ways counts as 1.
            int valueStatus = 0;
            if (itemsBean.isMaxWarnValue()) {
                valueStatus = 1;
            } else if (itemsBean.isMinWarnValue()) {
                valueStatus = -1;
            }
            insepctionTableBean.setValueStatus(valueStatus);
            tableBeans.add(insepctionTableBean);
        }
        adapter.notifyDataSetChanged();
        getView().showLineData(bean.getInspection_items());
    }

    /**
     * 获取Y轴的最大值和最小值
     */
    public float[] getMaxAndMin(List<NetInspectionItemBean.InspectionItemsBean> list) {
        // Both the minimum and the maximum start at sentinels, and the first item replaces each of
        // them. A warning limit of -1 means there is no limit, so only the value is used in that
        // case.
        float[] result = new float[2];
        float maxY = Float.MAX_VALUE;
        float minY = Float.MIN_VALUE;

        for (NetInspectionItemBean.InspectionItemsBean itemsBean : list) {
            if (minY == Float.MIN_VALUE) {
                if (itemsBean.getMinWarnings() != -1) {
                    if (itemsBean.getMinWarnings() < itemsBean.getValue()) {
                        minY = itemsBean.getMinWarnings();
                    } else {
                        minY = itemsBean.getValue();
                    }
                } else {
                    minY = itemsBean.getValue();
                }
            } else {
                if (itemsBean.getMinWarnings() != -1) {
                    // After the first item, the running minimum also takes in this item's lower
                    // limit when it has one.
                    minY = Math.min(Math.min(minY, itemsBean.getMinWarnings()), itemsBean.getValue());
                } else {
                    minY = Math.min(minY, itemsBean.getValue());
                }
            }
          // The maximum is seeded and widened the same way, using the upper limits.
          if (maxY == Float.MAX_VALUE) {
                if (itemsBean.getMaxWarnings() != -1) {
                    if (itemsBean.getMaxWarnings() > itemsBean.getValue()) {
                        maxY = itemsBean.getMaxWarnings();
                    } else {
                        maxY = itemsBean.getValue();
                    }
                } else {
                    maxY = itemsBean.getValue();
                }
            } else {
                if (itemsBean.getMaxWarnings() != -1) {
                    maxY = Math.max(Math.max(maxY, itemsBean.getMaxWarnings()), itemsBean.getValue());
                } else {
                    maxY = Math.max(maxY, itemsBean.getValue());
                }
            }

        }
        // The range is padded by 20% on each side. For example, values 5 and 8 with limits 4 and
        // 10 give minY 4 and maxY 10, so the result is {3.2, 12.0}.
        result[0] = minY * 0.8f;
        result[1] = maxY * 1.2f;
        return result;
    }
}
