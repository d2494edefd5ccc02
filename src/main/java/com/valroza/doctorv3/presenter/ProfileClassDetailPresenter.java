/*
 * Loads the files of one patient folder, flattens the nested response, normalises and sorts it,
 * and splits it into sections of one inspection date each for a RecyclerView. The section list is
 * handed to the adapter in initList and later refilled in place, so initList must run before
 * requestAllPic or changeAllDataEditStatus, which both notify that adapter. Clicks toggle
 * selection in edit mode or open a file for browsing, and the getters read flat lists back out of
 * the sections in display order.
 */
package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.ProfileFileAdapter;
import com.valroza.doctorv3.bean.ProfileFileBean;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ProfileClassDetailView;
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

public class ProfileClassDetailPresenter extends BasePresenter<ProfileClassDetailView> {

    private ProfileFileAdapter fileAdapter;
    /**
     * Only cleared and refilled, never reassigned, so it stays the same list object that initList
     * gives to the adapter.
     */
    private List<ProfileFileBean> fileBeans = new ArrayList<>();



    public void initList(RecyclerView recyclerView) {

        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        fileAdapter = new ProfileFileAdapter(fileBeans);
        recyclerView.setAdapter(fileAdapter);

        fileAdapter.setListener(picItemClickListener);

        // Inflating with the RecyclerView as parent but attachToRoot false gives the empty view
        // proper layout params without adding it to the list.
        View nullView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_profile_file_empty,
                recyclerView, false);
        fileAdapter.setNullView(nullView);
    }

    /**
     * Evaluated at click time: in edit mode the tapped file's select flag flips, the whole list is
     * redrawn and the view refreshes its selection state; otherwise the file is passed to the view
     * to browse.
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
     * Walks every section in display order and collects files whose select flag is set; the result
     * is empty when nothing is selected or nothing is loaded.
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


    /**
     * Sets the edit flag on every file in every section and leaves the select flags as they are,
     * then redraws the list.
     */
    public void changeAllDataEditStatus(boolean status) {
        for (ProfileFileBean bean : fileBeans) {
            for (InspectionFileUploadBean picBean : bean.getPicBeanList()) {
                picBean.editStatus = status;
            }
        }
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Starts from the base request params and adds the patient and folder ids; the sections are
     * replaced only on code "0".
     */
    public void requestAllPic(String patinoId, String folderId) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patinoId);
        params.put("folder_id", folderId);

        HttpModel.requestDataNew("https://api.service.example/files/getFiles", params,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement o, String code) {

                        if ("0".equals(code)) {

                            List<List<InspectionFileUploadBean>> inspectionFileUploadBeans = new Gson().fromJson(o,
                                    new TypeToken<List<List<InspectionFileUploadBean>>>() {

                                    }.getType());;
                            // Gson gives null when the payload is JSON null; an empty list then
                            // clears the sections instead of failing.
                            if (inspectionFileUploadBeans == null) {
                                inspectionFileUploadBeans = new ArrayList<>();
                            }
                            List<InspectionFileUploadBean> origin = new ArrayList<>();
                            // Flattens the inner arrays in order, so [[a, b], [c]] becomes [a, b,
                            // c].
                            for (int i = 0; i < inspectionFileUploadBeans.size(); i++) {
                                for (int j = 0; j < inspectionFileUploadBeans.get(i).size(); j++) {
                                    origin.add(inspectionFileUploadBeans.get(i).get(j));
                                }
                            }

                            // group files by inspection date
                            Map<String, List<InspectionFileUploadBean>> dataMap =
                                            origin.stream()
                                                    .collect(Collectors
                                                            .groupingBy(item -> item.inspection_date == null
                                                                    ? "" : item.inspection_date));

                            List<InspectionFileUploadBean> fileUploadBeans = new ArrayList<>();
                            // Grouping by date and then re-flattening only changes order, and the
                            // sort below fixes the final order anyway. A null inspection_date is
                            // grouped under an empty key, so it reaches the null check below.
                            for (String key : dataMap.keySet()) {
                                fileUploadBeans.addAll(dataMap.get(key));
                            }

                            // The float parse accepts "3.0" and truncates fractions, so "3.0" and
                            // "3.9" both become "3". A null or non-numeric status or file_type
                            // makes Float.parseFloat throw, so onNext stops before the sections
                            // are replaced.
                            for (InspectionFileUploadBean bean : fileUploadBeans) {
                                // normalise numeric strings such as "1.0" to "1"
                                bean.status = "" + (int) Float.parseFloat(bean.status);
                                //手动添加
                                bean.type = "2";
                                bean.file_type = "" + (int) Float.parseFloat(bean.file_type);
                            }

                            // Collections.sort needs InspectionFileUploadBean to be Comparable,
                            // and its compareTo decides the order. The split below only merges
                            // files with equal dates that end up next to each other.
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

                                    // After the first file, which always opens a section even with
                                    // a null date, a null date ends the loop, so that file and
                                    // every file sorted after it are left out of the sections.
                                    if (bean.inspection_date == null) {
                                        break;
                                    }

                                    // Each file is compared only with the last section's date:
                                    // dates A, A, B give sections A with two files and B with one,
                                    // while A, B, A would give three sections.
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
     * Parses the text as a JSON array and deserialises each element with the given raw class, so
     * with List.class the JSON objects inside become LinkedTreeMap instances. Any exception,
     * including text that is not an array, is printed, and the list built so far is returned,
     * possibly empty.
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

}
