/*
 * Drives a screen that lists other patients found for a given operation date and hospital and lets
 * the user pick one. initList sets up an EqualsUserAdapter over the shared userBeans list, hands
 * the adapter this presenter, and gives it an empty-state view. requestData refills the list with
 * the server's operation_patient entries, leaving out the current patient. clickItem marks the
 * clicked entry selected and clears the others, and getSelectBean returns the selected entry.
 */
package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.EqualsUserAdapter;
import com.valroza.doctorv3.bean.EqualUserBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.EqualsUserSelectView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EqualsUserSelectPresenter extends BasePresenter<EqualsUserSelectView> {

    /**
     * The same list object the adapter shows. It is cleared and refilled in place, never
     * reassigned.
     */
    private List<EqualUserBean> userBeans = new ArrayList<>() ;
    private EqualsUserAdapter adapter ;

    public void initList(RecyclerView recycler) {
        recycler.setLayoutManager(new CrashLinearLayoutManager(recycler.getContext()));
        adapter = new EqualsUserAdapter(userBeans);
        adapter.setPresenter(this);
        recycler.setAdapter(adapter);

        View emptyHealthView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_empty_health, recycler, false);
        ImageView ivEmptyIcon = (ImageView)emptyHealthView.findViewById(R.id.empty_icon) ;
        TextView tvEmptyMsg = (TextView) emptyHealthView.findViewById(R.id.empty_content);
        ivEmptyIcon.setImageResource(R.mipmap.btn_message_no);
        tvEmptyMsg.setText("暂无同供体患者");
        adapter.setNullView(emptyHealthView);
    }

    /**
     * Starts from the base presenter's common parameters and adds the date and hospital. initList
     * must run first, because the response handler calls the adapter.
     */
    public void requestData(String time, String hospitalId) {
        HashMap<String, Object> params = getRequestParams();
        params.put("operation_date", time);
        params.put("hospital_id", hospitalId);
        HttpModel.requestData("https://api.clinic.example:8800/user/findoppatient", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".equals(code)) {
                    JsonElement operationPatient = jsonElement.getAsJsonObject().get("operation_patient");
                    // An absent or JSON-null list is
                    // treated as empty and clears the list.
                    if (operationPatient == null || operationPatient instanceof JsonNull) {
                        userBeans.clear();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    List<EqualUserBean> equalUserBeans = GsonConvertUtil.getInstance().
                            jsonConvertArray(EqualUserBean.class, operationPatient);
                    // Removes every entry whose patient id equals the current patient's, so each
                    // entry needs a non-null patient id. After a removal, i-- makes the loop check
                    // the element that shifted into that slot. Example: ids [p1, me, me, p2] lose
                    // index 1, i drops back to 1, the second "me" is removed too, and [p1, p2]
                    // remains.
                    for (int i=0;i<equalUserBeans.size();i++){
                        EqualUserBean bean = equalUserBeans.get(i);
                        if (bean.getPatient_id().equals(getView().getPatientId())) {
                            equalUserBeans.remove(i);
                            i--;
                        }
                    }
                    // The shown list is replaced only on code "0". Any other code leaves the
                    // previous results in place.
                    userBeans.clear();
                    userBeans.addAll(equalUserBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public void clickItem(EqualUserBean bean) {
        for (EqualUserBean userBean : userBeans) {
            // Each entry's flag is set to whether it equals the clicked bean, so any earlier pick
            // is cleared.
            userBean.setSelected(bean.equals(userBean));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the first selected entry, or null when nothing is selected or the list is empty.
     */
    public EqualUserBean getSelectBean() {
        for (EqualUserBean userBean : userBeans) {
            if (userBean.isSelected()) return userBean ;
        }
        return null ;
    }
}
