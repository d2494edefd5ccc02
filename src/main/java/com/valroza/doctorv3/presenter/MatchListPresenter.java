/*
 * Presents two HLA match tables, each showing at most three rows, plus two PRA values for one
 * patient. It loads them from the server, refills the first table from an uploaded report file,
 * and saves everything back. initList must run first: it creates both adapters and their blank
 * rows, which every other method reads or falls back to. mHLATiBean carries the loaded or
 * upload-built record between calls, so a later save reuses its recordId and detail object. After
 * a report upload is parsed, the same file is passed to CosFileManager, and newLoadListener shows
 * the url it returns.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.adapter.MatchListAdapter;
import com.valroza.doctorv3.bean.EventDataBean;
import com.valroza.doctorv3.bean.HLABaseBean;
import com.valroza.doctorv3.bean.HLATiBean;
import com.valroza.doctorv3.bean.HlaAddBean;
import com.valroza.doctorv3.bean.HlaBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.MatchListView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingDialog;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MatchListPresenter extends BasePresenter<MatchListView> {

    /**
     * Created in initList and read by every other method, so none of them may run before it.
     */
    private MatchListAdapter listAdapter1,listAdapter2;
    /**
     * Each holds three blank rows and serves as the fallback list that getPatientHLA restores when
     * the server has no rows for that table.
     */
    private List<HlaBean.FirListDTO> matchBeans;
    private List<HlaBean.FirListDTO> matchBean2;
    /**
     * Set by getPatientHLA or by a successful upload, and null until either runs; saveNewPatient
     * reads its recordId and detail.
     */
    private HLATiBean mHLATiBean;

    //初始化hla适配器信息
    public void initList(RecyclerView recyclerView1, RecyclerView recyclerView2,String recordId) {
        // Each table gets its own layout manager, because a RecyclerView without one lays out no
        // items.
        recyclerView1.setLayoutManager(new CrashLinearLayoutManager(recyclerView1.getContext()));
        recyclerView2.setLayoutManager(new CrashLinearLayoutManager(recyclerView2.getContext()));

        matchBeans = new ArrayList<>();
        listAdapter1 = new MatchListAdapter();
        // Three empty rows give the user a blank table to fill in before any data arrive.
        matchBeans.add(new HlaBean.FirListDTO());
        matchBeans.add(new HlaBean.FirListDTO());
        matchBeans.add(new HlaBean.FirListDTO());
        listAdapter1.setList(matchBeans);
        recyclerView1.setAdapter(listAdapter1);

        matchBean2 = new ArrayList<>();
        listAdapter2 = new MatchListAdapter();
        matchBean2.add(new HlaBean.FirListDTO());
        matchBean2.add(new HlaBean.FirListDTO());
        matchBean2.add(new HlaBean.FirListDTO());
        listAdapter2.setList(matchBean2);
        recyclerView2.setAdapter(listAdapter2);


    }

    /**
     * Builds a nested body, forObj holding reportDate, patientId, resource, url, an optional
     * recordId and detail, from the view and the adapters' current rows, then posts it.
     */
    public void saveNewPatient() {
         // An empty or null patient id ends the call before any request is built.
         if (TextUtils.isEmpty(getView().getPatientId())) {
             return;
         }


        HashMap<String, Object> maps = new HashMap<>();
        HashMap<String, Object> child = new HashMap<>();
        child.put("reportDate", getView().getDateStr());
        child.put("patientId", getView().getPatientId());
        child.put("resource", "2");
        child.put("url", getView().getfile_url());

        // recordId is sent only when a loaded record supplied one.
        if (mHLATiBean != null && mHLATiBean.getRecordId() != null) {
            child.put("recordId", mHLATiBean.getRecordId());
        }
        child.put("url", getView().getfile_url());

        // A loaded detail is reused with its two lists and both PRA values overwritten, so its
        // other fields go back to the server unchanged; otherwise a new HlaBean is filled with the
        // same four values.
        if (mHLATiBean != null && mHLATiBean.getDetail() != null) {
            HlaBean hlaBean = mHLATiBean.getDetail();
            // The rows sent are the adapters' current data, which after a load or upload holds at
            // most three rows per table.
            hlaBean.setFirList(listAdapter1.getData());
            hlaBean.setSecList(listAdapter2.getData());
            hlaBean.setPra(getView().getPra());
            hlaBean.setPra2(getView().getPra2());
            child.put("detail", hlaBean);
        } else {
            HlaBean hlaBean = new HlaBean();
            hlaBean.setFirList(listAdapter1.getData());
            hlaBean.setSecList(listAdapter2.getData());
            hlaBean.setPra(getView().getPra());
            hlaBean.setPra2(getView().getPra2());
            child.put("detail", hlaBean);
        }
        maps.put("forObj",child);

        HttpModel.requestDataNew("https://api.medclinic.example/organ/editPatient", maps, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The dialog is cancelled in onComplete; onError only shows a toast with the
                // exception message.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                // Only code "0" counts as success: the view shows hint 32 and the response string
                // is posted as an HlaAddBean to EventBus subscribers.
                if ("0".equals(code)) {
                    getView().showHintView(32);
                    EventBus.getDefault().post(new HlaAddBean(data.getAsString()));
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showTextToast(getView().getContext(), e.getMessage());
            }
        });
    }

    /**
     * Requests the stored record for the view's patient id and date, starting from
     * getRequestParams, then fills both tables, the PRA values and the file view, or resets to
     * blank rows when the server returns no record.
     */
    public void getPatientHLA() {
        HashMap<String, Object> maps = getRequestParams();
        maps.put("dateStr", getView().getDateStr());
        maps.put("id", getView().getPatientId());
        // Only the data callback is given here, so this request opens no loading dialog and shows
        // no error toast.
        HttpModel.requestDataNew("https://api.medclinic.example/organ/getPatient", maps, (jsonElement, s) -> {



           // Any code other than "0" leaves the tables and mHLATiBean as they were.
           if ("0".equals(s)) {
               HLABaseBean baseBean = GsonConvertUtil.getInstance().jsonConvertObj(HLABaseBean.class, jsonElement);
               // A response that converts to null also leaves the screen unchanged.
               if (baseBean == null) {
                   return;
               }
                // Stored even when null, so a save after an empty result sends no recordId and
                // builds a new detail.
                mHLATiBean = baseBean.getForObj();
                //Hla上部分

                if (baseBean.getForObj() != null) {
                    if (baseBean.getForObj().getDetail() != null &&
                            baseBean.getForObj().getDetail().getFirList() != null) {
                        // At most three rows are shown: a list of five becomes its first three; an
                        // empty list falls back to the blank rows.
                        if (baseBean.getForObj().getDetail().getFirList().size() > 3) {
                            listAdapter1.setList(baseBean.getForObj().getDetail().getFirList().subList(0, 3));
                        } else if (baseBean.getForObj().getDetail().getFirList().size() <= 3 &&
                                baseBean.getForObj().getDetail().getFirList().size() > 0) {
                            listAdapter1.setList(baseBean.getForObj().getDetail().getFirList());

                        } else {
                            listAdapter1.setList(matchBeans);
                        }
                    } else {
                        // The first list falls back to the blank rows when detail or its list
                        // is null.
                        listAdapter1.setList(matchBeans);
                    }
                   // The second table makes the same three-way choice on secList: more than three
                   // rows keeps the first three, and one to three rows are shown as they are.
                   if (baseBean.getForObj().getDetail() != null &&
                           baseBean.getForObj().getDetail().getSecList() != null) {
                       if (baseBean.getForObj().getDetail().getSecList().size() > 3) {
                           listAdapter2.setList(baseBean.getForObj().getDetail().getSecList().subList(0, 3));
                       } else if (baseBean.getForObj().getDetail().getSecList().size() <= 3 &&
                               baseBean.getForObj().getDetail().getSecList().size() > 0) {
                           listAdapter2.setList(baseBean.getForObj().getDetail().getSecList());

                       } else {
                           // The second list falls back to the blank rows when it is empty, or
                           // when detail or its list is null.
                           listAdapter2.setList(matchBean2);
                       }
                   } else {
                       listAdapter2.setList(matchBean2);
                   }

                    // Both PRA values are shown only when detail exists.
                    if (baseBean.getForObj().getDetail() != null) {
                        getView().showPra(baseBean.getForObj().getDetail().getPra());
                        getView().showPra2(baseBean.getForObj().getDetail().getPra2());
                    }
                   // The stored file url is passed to the view whether or not detail exists.
                   getView().showUploadFile(baseBean.getForObj().getUrl());

               } else {
                   // With no record, both fallback lists are cleared and refilled, so rows edited
                   // earlier are replaced by three new blank rows before the empty view shows.
                   matchBeans.clear();
                   matchBeans.add(new HlaBean.FirListDTO());
                   matchBeans.add(new HlaBean.FirListDTO());
                   matchBeans.add(new HlaBean.FirListDTO());
                   listAdapter1.setList(matchBeans);

                   matchBean2.clear();
                   matchBean2.add(new HlaBean.FirListDTO());
                   matchBean2.add(new HlaBean.FirListDTO());
                   matchBean2.add(new HlaBean.FirListDTO());
                   listAdapter2.setList(matchBean2);
                   getView().showEmptyData();

               }
           }

        });
    }

    /**
     * Sends a local report file and the patient id as multipart parts while a dialog shows. On
     * success it loads the parsed rows into the first table, then passes the same file to
     * CosFileManager.
     */
    public void uploadHlaFile(String filePath, String patientId) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        // The request body reads the file only when it is written, so a bad path fails during the
        // request, not here.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestBody patient_id = RequestBody.create(MediaType.parse("multipart/form-data"), patientId);
        // The dialog is local to this call and captured by the listener, so each upload closes its
        // own dialog in modelSucc, modelComplete or modelFail, whichever run.
        LoadingDialog loadingDialog = new LoadingDialog(getView().getContext());
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        loadingDialog.setHintMsg("正在上传");

        HttpModel.request(HttpClient.getInstance().getHttpService().uploadHlaFile(body, patient_id), new OnModelAcceptChangeListener<HlaBean>() {
            @Override
            public void modelSucc(HlaBean receiveData, String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The parsed detail replaces the loaded one; a loaded recordId is kept, so a later
                // save after an upload updates that record.
                if (mHLATiBean == null) {
                    mHLATiBean = new HLATiBean();
                }
                mHLATiBean.setDetail(receiveData);
                // Only the first table is refreshed; a null or empty parsed list leaves its rows
                // unchanged. Since saveNewPatient overwrites both lists from the adapters, the
                // rows on screen are what a later save sends.
                if (receiveData.getFirList() != null) {

                    if (receiveData.getFirList().size() > 3) {
                        listAdapter1.setList(receiveData.getFirList().subList(0, 3));

                    } else   if (receiveData.getFirList().size() > 0) {
                         listAdapter1.setList(receiveData.getFirList());
                    }

                }


                //需要上传
                List<EventDataBean> localMedias = new ArrayList<>();
                // The local path is wrapped as the only EventDataBean in the list, and
                // newLoadListener receives the result.
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.localPath = filePath;
                localMedias.add(eventDataBean);
                CosFileManager.getInstance(BaseApplication.instance)
                        .uploadFile(localMedias, newLoadListener);

            }

            @Override
            public void modelStart() {
                super.modelStart();

            }

            @Override
            public void modelComplete() {
                super.modelComplete();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void modelFail() {
                super.modelFail();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }
        });

    }



    /**
     * Shared by every upload from this presenter; only the first returned file's url reaches the
     * view.
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> fileBeans) {
            // An empty result returns before get(0), which would otherwise throw.
            if (fileBeans.size() <= 0) {
                return;
            }
            BaseFileUploadBean fileBean = fileBeans.get(0);
            getView().showUploadFile(fileBean.url);

        }

        @Override
        public void fileLoadStart() {

        }
    };
}
