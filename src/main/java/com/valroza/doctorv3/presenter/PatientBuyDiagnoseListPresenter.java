/*
 * Fetches video diagnosis orders, sorts them newest first and shows them in a RecyclerView whose
 * rows open a screen for setting the diagnosis time. initRecycler must run before requestPatients,
 * because the response handler refreshes the adapter it creates. The adapter and the handler share
 * itemBeans, which each successful fetch refills in place. After each refresh the view gets the
 * number of orders whose sign is "0" or "1", together with the type the caller asked for.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.BuyDiagnoseSetTimeActivity;
import com.valroza.doctorv3.adapter.PatientBuyDiagnoseAdapter;
import com.valroza.doctorv3.bean.OrderBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientBuyDiagnoseListView;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PatientBuyDiagnoseListPresenter extends BasePresenter<PatientBuyDiagnoseListView> {

    private PatientBuyDiagnoseAdapter adapter;
    /**
     * Handed to the adapter in initRecycler and refilled in place by requestPatients.
     */
    private List<OrderBean> itemBeans = new ArrayList<>();

    public void initRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        adapter = new PatientBuyDiagnoseAdapter(itemBeans);
        recyclerView.setAdapter(adapter);
        View bottomView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom,
                recyclerView, false);
        adapter.addFoot(bottomView);
        View nullView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_empty_video_diagnose,
                recyclerView, false);
        adapter.setNullView(nullView);
        // The tapped item is cast to OrderBean, and its id is passed as orderId to the set-time
        // screen.
        adapter.setItemClickListener((item, position, indentify) -> {
            OrderBean bean = (OrderBean) item;

            Intent intent = new Intent(getView().getContext(), BuyDiagnoseSetTimeActivity.class);
            intent.putExtra("orderId", bean.getId());
            getView().goNext(intent);
        });
    }


    /**
     * Inverts the caller's type for the request: type 0 sends type 1, and any other value, such as
     * 1 or 2, sends 0. It always asks for page 0 with page_num 50.
     */
    public void requestPatients(int type) {
        HashMap map = new HashMap();
        map.put("type", type == 0 ? 1 : 0);
        map.put("page_num", 50);
        map.put("page", 0);

        HttpModel.requestData("https://video.clinic.example/videodiagnoseorder/getorders", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only a "0" code updates the list. The orders are read from the
                // videoDiagnoseOrder array of the response object.
                if ("0".equals(code)) {

                    List<OrderBean> list = GsonConvertUtil.getInstance()
                            .jsonConvertArray(OrderBean.class, jsonElement.getAsJsonObject().get("videoDiagnoseOrder").getAsJsonArray());
                    // newest orders first
                    Collections.sort(list, (o1, o2) -> {
                        // Both create_datetime values are parsed with the same pattern and
                        // compared explicitly, so the long difference is never narrowed to an int.
                        // For 10:00 against 09:00 on the same day, time1 > time2 returns -1 and
                        // the 10:00 order sorts first.
                        long time1 = DateUtil.str2TimeStemp(o1.getCreate_datetime(), "yyyy-MM-dd HH:mm:ss");
                        long time2 = DateUtil.str2TimeStemp(o2.getCreate_datetime(), "yyyy-MM-dd HH:mm:ss");
                        if (time1 > time2) {
                            return -1;
                        } else if (time1 < time2) {
                            return 1;
                        } else {
                            // Collections.sort is stable, so orders with equal timestamps keep the
                            // order the server returned.
                            return 0;
                        }
                    });
                    itemBeans.clear();
                    itemBeans.addAll(list);
                    adapter.notifyDataSetChanged();
                    // Calling equals on the literal means a null sign matches neither value. For
                    // example, signs 0, 1 and 2 give num 2.
                    int num = 0;
                    for (OrderBean bean : itemBeans) {
                        if ("0".equals(bean.getSign()) || "1".equals(bean.getSign())) {
                            num++;
                        }
                    }
                    // Reports the count with the caller's original type, not the inverted value
                    // sent in the request.
                    getView().refreshLoadingDiagnose(num, type);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
