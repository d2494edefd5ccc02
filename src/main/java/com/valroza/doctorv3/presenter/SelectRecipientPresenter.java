/*
 * Lists the user's patients so one can be picked as the recipient, and shows an empty-state view
 * with a button for adding a new patient. initList must run first, because it creates the list,
 * adapter and empty view that requestMinePatient and getSelectData rely on. requestMinePatient
 * searches the current user's patients by name and refills the shared list in place. Clicking an
 * item selects that item alone.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.AddPatientActivity;
import com.valroza.doctorv3.adapter.SelectRecipientAdapter;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.SelectRecipientView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.PatientInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectRecipientPresenter extends BasePresenter<SelectRecipientView> {
    private List<PatientInfoBean> infoBeans;

    private SelectRecipientAdapter adapter;

    private RecyclerView recyclerView;

    public void initList(RecyclerView rcv) {
        recyclerView = rcv;
        infoBeans = new ArrayList<>();
        adapter = new SelectRecipientAdapter(infoBeans);
        // The layout manager takes its context from the view, so a view must already be attached.
        RecyclerView.LayoutManager mLayoutManager = new CrashLinearLayoutManager(getView().getContext());
        rcv.setLayoutManager(mLayoutManager);
        rcv.setAdapter(adapter);
        // Inflating with the RecyclerView as parent but attach set to false gives the layout
        // params of the list without adding the row to it directly.
        View view = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_empty_select_recipient, rcv, false);
        adapter.setNullView(view);

        TextView addBtnTv = view.findViewById(R.id.add_btn);
        // The button is marked selected so that any selected-state styling of the button applies.
        addBtnTv.setSelected(true);
        addBtnTv.setOnClickListener(new ClickProxy(v -> {
            Intent intent = new Intent(getView().getContext(), AddPatientActivity.class);
            intent.putExtra("fromType", 2);
            // Opens AddPatientActivity with fromType 2, and its result returns to the view under
            // request code 1101.
            getView().goNextResult(intent, 1101);
        }));


        // Single choice: only the item equal to the clicked object stays selected, then every row
        // is redrawn.
        adapter.setItemClickListener((o, pos, param) -> {
            for (PatientInfoBean server : infoBeans) {
                if (server.equals(o)) {
                    server.setSelected(true);
                } else {
                    server.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        });

    }

    /**
     * Returns the first selected patient, or null when none is selected or the list is empty.
     */
    public PatientInfoBean getSelectData() {
        for (PatientInfoBean server : infoBeans) {
            if (server.isSelected()) {
                return server;
            }
        }
        return null;
    }

    public void requestMinePatient(String patientName) {
        Map<String, Object> map = new HashMap<>();
        // The user id comes from the locally stored user info, and user_type is always "1".
        map.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        map.put("user_type", "1");
        map.put("str_search", patientName);
        HttpModel.requestData("https://api.example/user/getFriends", map,
                (model, message) -> {
                    // Only the message "0" counts as success; otherwise the list is left
                    // untouched.
                    if ("0".equals(message)) {
                        JsonArray array = model.getAsJsonObject().getAsJsonArray("patients");
                        // The list is cleared before the null check, so a response with no
                        // patients array shows an empty list.
                        infoBeans.clear();
                        if (array != null) {
                            List<PatientInfoBean> tempData = GsonConvertUtil.getInstance().jsonConvertArray(PatientInfoBean.class, array);
                            infoBeans.addAll(tempData);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
