/*
 * Loads every file of a patient and reads the nested response through untyped maps into
 * InspectionFileUploadBean objects. It then normalises and sorts them and splits them into one
 * section per inspection date for a RecyclerView. The section list is handed to the adapter in
 * initList and refilled in place, so initList must run before requestAllPic or
 * changeAllDataEditStatus, which both notify that adapter. Clicks toggle selection in edit mode or
 * ask the view to browse a file, and the two getters read flat lists back out of the sections in
 * display order.
 */
package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.ProfileFileAdapter;
import com.valroza.doctorv3.bean.ProfileFileBean;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ProfileFileView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ProfileFilePresenter extends BasePresenter<ProfileFileView> {

    private ProfileFileAdapter fileAdapter;
    /**
     * Only cleared and refilled, never reassigned, so it stays the list object given to the
     * adapter in initList.
     */
    private List<ProfileFileBean> fileBeans = new ArrayList<>();


    public void initList(RecyclerView recyclerView) {

        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        fileAdapter = new ProfileFileAdapter(fileBeans);
        recyclerView.setAdapter(fileAdapter);

        fileAdapter.setListener(picItemClickListener);

        // Inflated against the RecyclerView to get layout params, but not attached to it.
        View nullView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_profile_file_empty,
                recyclerView, false);
        fileAdapter.setNullView(nullView);
    }

    /**
     * Evaluated at click time: in edit mode the file's select flag flips, the list is redrawn and
     * the view refreshes its selection state; otherwise the view gets the file to browse.
     */
    private ProfileFileAdapter.PicItemClickListener picItemClickListener =
            ((bean, adapter) -> {
                if (bean.editStatus) {
                    bean.select = !bean.select;
                    adapter.notifyDataSetChanged();
                    getView().refreshSelectStatus();
                } else {

                    getView().showBrowserPicData(bean);

                }
            });


    /**
     * Returns selected files across all sections in display order, or an empty list when none are
     * selected.
     */
    public List<InspectionFileUploadBean> getCurrentSelectDatas() {
        List<InspectionFileUploadBean> currentPicDatas = new ArrayList<>();

        for (ProfileFileBean fileBean : fileBeans) {
            for (InspectionFileUploadBean bean : fileBean.getPicBeanList()) {

                if (bean.select) {
                    currentPicDatas.add(bean);
                }
            }
        }
        return currentPicDatas;
    }


    public void changeAllDataEditStatus(boolean status) {
        for (ProfileFileBean bean : fileBeans) {
            for (InspectionFileUploadBean picBean : bean.getPicBeanList()) {
                picBean.editStatus = status;
                // Because select is cleared here, switching edit mode on or off always starts with
                // nothing selected.
                picBean.select = false;
            }
        }
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the base request params plus the patient id; the sections are replaced only on code
     * "0".
     */
    public void requestAllPic(String patinoId) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patinoId);

        HttpModel.requestDataNew("https://api.service.example/files/getAllFile", params,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement o, String code) {

                        if ("0".equals(code)) {

                            // A JSON null payload empties the list and redraws it, skipping all
                            // the parsing below.
                            if (o instanceof JsonNull) {
                                fileBeans.clear();
                                fileAdapter.notifyDataSetChanged();
                                return;
                            }

                            List<LinkedTreeMap> linkedTreeMaps = new ArrayList<>();
                            // The payload is round-tripped through its text form. If it is not an
                            // array, getObjectList prints the error and returns an empty list,
                            // which ends up clearing the sections.
                            List<List<LinkedTreeMap>> objectList =
                                    getObjectList(o.toString(), List.class);
                            // Flattens the inner arrays in order, so [[a, b], [c]] becomes [a, b,
                            // c].
                            for (int i = 0; i < objectList.size(); i++) {
                                for (int j = 0; j < objectList.get(i).size(); j++) {
                                    linkedTreeMaps.add(objectList.get(i).get(j));
                                }
                            }

                            Gson gson = new Gson();
                            // Gson reads numbers inside untyped maps as doubles, so a status of 1
                            // is written back here as 1.0. That is why status and file_type are
                            // parsed as floats below.
                            String s = gson.toJson(linkedTreeMaps);
                            List<InspectionFileUploadBean> inspectionFileUploadBeans = GsonConvertUtil.getInstance()
                                    .strConvertArray(InspectionFileUploadBean.class, s);

                            // group files by inspection date
                            Map<String, List<InspectionFileUploadBean>> dataMap =
                                            inspectionFileUploadBeans.stream()
                                                    .collect(Collectors
                                                            .groupingBy(item -> String.valueOf(item.inspection_date)));

                            List<InspectionFileUploadBean> fileUploadBeans = new ArrayList<>();
                            // A null inspection_date is grouped under its own key, so such files
                            // still reach the null check below.
                            for (String key : dataMap.keySet()) {
                                fileUploadBeans.addAll(dataMap.get(key));
                            }

                            // "1.0" becomes 1.0f, then 1, then "1", and fractions are truncated. A
                            // null or non-numeric value makes Float.parseFloat throw, so onNext
                            // stops before the sections are replaced.
                            for (InspectionFileUploadBean bean : fileUploadBeans) {
                                // normalise numeric strings such as "1.0" to "1"
                                bean.status = "" + (int) Float.parseFloat(bean.status);
                                bean.file_type = "" + (int) Float.parseFloat(bean.file_type);
                            }

                            // The order comes from InspectionFileUploadBean's compareTo; the split
                            // below only merges files with equal dates that end up adjacent.
                            Collections.sort(fileUploadBeans);

                            // split the sorted files into one section per date
                            List<ProfileFileBean> sytNewData = new ArrayList<>();
                            for (InspectionFileUploadBean bean : fileUploadBeans) {

                                if (sytNewData.size() == 0) {
                                    ProfileFileBean fileBean = new ProfileFileBean();
                                    fileBean.setDate(bean.inspection_date);
                                    fileBean.setPicBeanList(new ArrayList<>());
                                    fileBean.getPicBeanList().add(bean);
                                    sytNewData.add(fileBean);
                                } else {

                                    // After the first file, which always opens a section, a null
                                    // date ends the loop, so that file and every file sorted after
                                    // it are left out.
                                    if (bean.inspection_date == null) {
                                        break;
                                    }

                                    // Only the last section is checked: dates A, A, B give
                                    // sections A with two files and B with one, while A, B, A
                                    // would give three.
                                    if (bean.inspection_date.equals(sytNewData.get(sytNewData.size() - 1).getDate())) {
                                        sytNewData.get(sytNewData.size() - 1).getPicBeanList().add(bean);
                                    } else {
                                        ProfileFileBean fileBean = new ProfileFileBean();
                                        fileBean.setDate(bean.inspection_date);
                                        fileBean.setPicBeanList(new ArrayList<>());
                                        fileBean.getPicBeanList().add(bean);
                                        sytNewData.add(fileBean);
                                    }
                                }
                            }


                            fileBeans.clear();
                            fileBeans.addAll(sytNewData);
                            fileAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                });

    }

    /**
     * Flattens all sections in display order; files left out during section building are absent.
     */
    public List<InspectionFileUploadBean> getAllPicData() {
        List<InspectionFileUploadBean> oldPic = new ArrayList<>();
        for (ProfileFileBean fileBean : fileBeans) {
            oldPic.addAll(fileBean.getPicBeanList());
        }
        return oldPic;
    }


    /**
     * Parses the text as a JSON array and deserialises each element with the given raw class, so
     * with List.class the objects inside become LinkedTreeMap instances. Any exception is printed
     * and the list built so far is returned.
     */
    public static <T> List<T> getObjectList(String json, Class<List> cls) {
        List<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(json).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                list.add(gson.fromJson(element, (Type) cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


}
