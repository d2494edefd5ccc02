/*
 * Manages three certificate photo grids for a verification form, along with submitting the
 * verification data and fetching it back. Each grid has its own bean list and adapter, and a bean
 * with an empty url serves as the add slot. Clicking that slot records which grid asked, in
 * currentLoadPosition, and asks the view to pick photos; finished uploads come back through
 * newLoadListener. Submission sends only the first grid's uploaded urls. Static string fields keep
 * the first grid's urls and input number across tab switches, and every instance shares them until
 * clearTempData resets them.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.adapter.CompletePicAdapter;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.CompleteTwoView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.core.user.UserInfo;
import com.allaria.library.common.core.user.VerifiedBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteTwoPresenter extends BaseUploadFilePresenter<CompleteTwoView> {
    /**
     * Each list is shared by reference with its adapter, so edits show only after
     * notifyDataSetChanged. A trailing empty-url bean is the add slot, and the list holds at most
     * nine entries.
     */
    private List<BaseFileUploadBean> picBeans1 = new ArrayList<>();
    private List<BaseFileUploadBean> picBeans2 = new ArrayList<>();
    private List<BaseFileUploadBean> picBeans3 = new ArrayList<>();
    private CompletePicAdapter picAdapter1;
    private CompletePicAdapter picAdapter2;
    private CompletePicAdapter picAdapter3;
    /**
     * Grid (0, 1 or 2) that last opened the picker; read when uploads finish to choose the target
     * list.
     */
    private int currentLoadPosition;

    private TextView tvCountZYZS, tvCountZGZS, tvCountGP;

    /**
     * 初始化图片加载列表
     *
     * @param listView1
     * @param listView2
     * @param listView3
     */
    public void initList(RecyclerView listView1, RecyclerView listView2, RecyclerView listView3) {
        // Resets the first grid to a single empty add slot before wiring a vertical three-column
        // grid adapter.
        picBeans1.clear();
        picBeans1.add(new BaseFileUploadBean());
        picAdapter1 = new CompletePicAdapter(picBeans1);
        listView1.setLayoutManager(new GridLayoutManager(listView1.getContext(), 3));
        listView1.setAdapter(picAdapter1);
        picAdapter1.setItemListener(new CompletePicAdapter.CompletePicItemListener() {
            @Override
            public void onItemClickListener(BaseFileUploadBean bean, int index) {
                // An index other than 1 removes the clicked bean. Index 1 opens the picker for an
                // empty slot, or shows the whole list when the bean already has a url.
                if (index != 1) {
                    picBeans1.remove(bean);
                    // After a removal, an add slot is appended only if no empty-url bean is left.
                    // For example, nine photos minus one leaves eight with no slot, so the
                    // placeholder brings the size back to nine.
                    boolean canAdd = false;
                    for (BaseFileUploadBean bean1 : picBeans1) {
                        if (TextUtils.isEmpty(bean1.url)) {
                            canAdd = true;
                            break;
                        }
                    }
                    if (!canAdd) {
                        picBeans1.add(new BaseFileUploadBean());
                    }
                    picAdapter1.notifyDataSetChanged();
                    setZYZSNum();
                } else {
                    if (TextUtils.isEmpty(bean.url)) {
                        currentLoadPosition = 0;
                        // The requested count is nine minus the filled entries, treating one entry
                        // as the slot: three photos plus the slot give size 4, so 9 - 3 = 6.
                        getView().addPic(9 - (picBeans1.size() - 1));
                    } else {
                        getView().showPicDetail(bean, picBeans1);
                    }
                }
            }
        });

        picBeans2.clear();
        picBeans2.add(new BaseFileUploadBean());
        picAdapter2 = new CompletePicAdapter(picBeans2);
        // Three rows laid out horizontally, unlike the vertical first grid; the context is taken
        // from listView1.
        GridLayoutManager manager2 = new GridLayoutManager(listView1.getContext(), 3);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView2.setLayoutManager(manager2);
        listView2.setAdapter(picAdapter2);
        picAdapter2.setItemListener(new CompletePicAdapter.CompletePicItemListener() {
            @Override
            public void onItemClickListener(BaseFileUploadBean bean, int index) {
                if (index != 1) {
                    picBeans2.remove(bean);
                    boolean canAdd = false;
                    for (BaseFileUploadBean bean1 : picBeans2) {
                        if (TextUtils.isEmpty(bean1.url)) {
                            canAdd = true;
                            break;
                        }
                    }
                    if (!canAdd) {
                        picBeans2.add(new BaseFileUploadBean());
                    }
                    picAdapter2.notifyDataSetChanged();
                    setZGZSNum();
                } else {
                    if (TextUtils.isEmpty(bean.url)) {
                        // Tags position 1 so finished uploads can be routed back to this grid.
                        currentLoadPosition = 1;
                        getView().addPic(9 - (picBeans2.size() - 1));
                    } else {
                        getView().showPicDetail(bean, picBeans2);
                    }
                }
            }
        });

        picBeans3.clear();
        picBeans3.add(new BaseFileUploadBean());
        picAdapter3 = new CompletePicAdapter(picBeans3);
        GridLayoutManager manager3 = new GridLayoutManager(listView1.getContext(), 3);
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView3.setLayoutManager(manager3);
        listView3.setAdapter(picAdapter3);
        picAdapter3.setItemListener(new CompletePicAdapter.CompletePicItemListener() {
            @Override
            public void onItemClickListener(BaseFileUploadBean bean, int index) {
                if (index != 1) {
                    picBeans3.remove(bean);
                    boolean canAdd = false;
                    for (BaseFileUploadBean bean1 :
                            picBeans3) {
                        if (TextUtils.isEmpty(bean1.url)) {
                            canAdd = true;
                            break;
                        }
                    }
                    if (!canAdd) {
                        picBeans3.add(new BaseFileUploadBean());
                    }
                    picAdapter3.notifyDataSetChanged();
                    setGPNum();
                } else {
                    if (TextUtils.isEmpty(bean.url)) {
                        currentLoadPosition = 2;
                        getView().addPic(9 - (picBeans3.size() - 1));
                    } else {
                        getView().showPicDetail(bean, picBeans3);
                    }
                }
            }
        });
    }

    /**
     * Counts only beans with a non-empty url in the adapter's data, so the add slot is not
     * counted, and passes the total to the view.
     */
    private void setZYZSNum() {
        int count = 0;
        for (int i = 0; i < picAdapter1.getData().size(); i++) {
            BaseFileUploadBean bean = picAdapter1.getData().get(i);
            if (!TextUtils.isEmpty(bean.url)) {
                count++;
            }
        }
        getView().showZYZSNum(count);
    }

    private void setZGZSNum() {
        int count = 0;
        for (int i = 0; i < picAdapter2.getData().size(); i++) {
            BaseFileUploadBean bean = picAdapter2.getData().get(i);
            if (!TextUtils.isEmpty(bean.url)) {
                count++;
            }
        }
        getView().showZGZSNum(count);
    }

    private void setGPNum() {
        int count = 0;
        for (int i = 0; i < picAdapter3.getData().size(); i++) {
            BaseFileUploadBean bean = picAdapter3.getData().get(i);
            if (!TextUtils.isEmpty(bean.url)) {
                count++;
            }
        }
        getView().showGPNum(count);
    }

    /**
     * A null bean returns silently, and an empty first grid shows a hint instead of sending.
     * Otherwise the uploaded urls are copied into the bean, the bean is flattened to a map and
     * posted, and the view is told only when the code is "0".
     */
    public void submitData(VerifiedBean bean, UserInfo mUserInfo) {
        if (bean == null) {
            return;
        } else {
            if (getLoadPic(0).isEmpty()) {
                getView().showTextHint("请上传证书");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        bean.setCareercert_cover(getList(getLoadPic(0)));
        String json = GsonConvertUtil.getInstance().beanConvertJson(bean);
        // Round-tripping through JSON turns the bean's fields into map entries the HTTP layer
        // accepts as parameters.
        Map jsonMap = new Gson().fromJson(json, Map.class);
        // The birthday is the eight characters at offsets 6 through 13 of the id card, so the id
        // card must have at least 14 characters or substring throws.
        jsonMap.put("birthday", bean.getId_card().substring(6, 14));
        map.putAll(jsonMap);
        HttpModel.requestDataNew("https://api.doctor.example/user/verifyDoctor", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement value, String code) {
                if ("0".equals(code)) {
                    getView().submitSuccess();
                }
            }

            @Override
            public void onComplete() {
                // The dialog closes on completion, whatever code onNext received.
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Maps beans to their url strings in order; a null or empty input gives an empty list.
     */
    private List<String> getList(List<BaseFileUploadBean> baseFileUploadBeans) {
        List<String> list = new ArrayList<>();
        if (baseFileUploadBeans != null && baseFileUploadBeans.size() > 0) {
            for (int i = 0; i < baseFileUploadBeans.size(); i++) {
                list.add(baseFileUploadBeans.get(i).url);
            }
        }
        return list;
    }

    /**
     * Returns only beans with a non-empty url, which drops the add slot; type 0 selects the first
     * grid.
     */
    private List<BaseFileUploadBean> getLoadPic(int type) {
        List<BaseFileUploadBean> bans = new ArrayList<>();
        List<BaseFileUploadBean> beans = null;
        switch (type) {
            case 0:
                beans = picBeans1;
                break;
        }
        for (BaseFileUploadBean bean : beans) {
            if (!TextUtils.isEmpty(bean.url)) {
                bans.add(bean);
            }
        }
        return bans;
    }

    /**
     * 初始化可修改信息
     *
     * @param type 0 证书
     */
    public void initPicListData(int type, String content) {
        //暂存工作证书数据
        if (TextUtils.isEmpty(content)) return;
        // Parses content as a JSON array; empty content or a null or empty result leaves the grid
        // unchanged.
        List<BaseFileUploadBean> beans = GsonConvertUtil.getInstance().strConvertArray(BaseFileUploadBean.class, content);
        if (beans == null || beans.size() == 0) return;
        List<BaseFileUploadBean> temps = new ArrayList<>();
        for (BaseFileUploadBean bean : beans) {
            temps.add(bean);
        }
        // A fresh add slot goes after the restored beans.
        temps.add(new BaseFileUploadBean());
        switch (type) {
            case 0:
                picBeans1.clear();
                picBeans1.addAll(temps);
                break;
        }
        // The cap of nine cuts off the add slot once nine or more beans are restored. For example,
        // ten beans plus the slot become the first nine beans with no slot.
        if (picBeans1.size() > 9) {
            picBeans1.clear();
            picBeans1.addAll(temps.subList(0, 9));
        }
        if (type == 0) {
            picAdapter1.notifyDataSetChanged();
            setZYZSNum();
        }
    }

    /**
     * 暂存当前数据以便切换tab页
     */
    public void saveTempPicData() {
        // Only filled beans are stored as JSON, in static fields, so the data outlives this
        // presenter during a tab switch.
        CompleteTwoPresenter.picBeans1All = GsonConvertUtil.getInstance().beanConvertJson(getLoadPic(0));
        CompleteTwoPresenter.inputNumber1All = getView().getInputCareerId();
    }

    /**
     * Static, so all instances share them; clearTempData resets only the first-grid pair.
     */
    public static String picBeans1All, picBeans2All, picBeans3All;
    public static String inputNumber1All, inputNumber2All, inputNumber3All;

    public static void clearTempData() {
        picBeans1All = null;
        inputNumber1All = null;
    }

    public void uploadFiles(List<BaseFileUploadBean> list) {
        // Uploads go through the file manager obtained with the application instance, and results
        // arrive in newLoadListener.
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(list, newLoadListener);
    }

    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> list) {
            // The dialog is dismissed first. For position 0, each uploaded bean is inserted just
            // before the last element, so the add slot stays at the end.
            LoadingManager.calcelLoading();
            BaseFileUploadBean bean;
            for (int i = 0; i < list.size(); i++) {
                bean = list.get(i);
                switch (currentLoadPosition) {
                    case 0:
                        picBeans1.add(picBeans1.size() - 1, bean);
                        break;
                }
            }
            List<BaseFileUploadBean> tempBeans = new ArrayList<>();
            // Trims back to nine, dropping the add slot once the grid is full. For example, eight
            // photos plus the slot plus one upload make ten entries, cut to nine photos.
            if (picBeans1.size() > 9) {
                tempBeans.addAll(picBeans1);
                picBeans1.clear();
                picBeans1.addAll(tempBeans.subList(0, 9));
            }
            switch (currentLoadPosition) {
                case 0:
                    picAdapter1.notifyDataSetChanged();
                    setZYZSNum();
                    break;
            }
        }
    };


    /**
     * Returns the live list the adapter uses, so callers' changes affect the grid.
     */
    public List<BaseFileUploadBean> getPicBeans1() {
        return picBeans1;
    }


    public List<BaseFileUploadBean> getPicBeans2() {
        return picBeans2;
    }


    public List<BaseFileUploadBean> getPicBeans3() {
        return picBeans3;
    }

    /**
     * Reads the locally stored user and sends no request without one or with an empty user id; the
     * request itself carries no parameters.
     */
    public void getUserInfo(boolean showLoading) {
        com.valroza.utils.db.table.UserInfo userInfo = DBManager.getInstance().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        HttpModel.requestDataNew("https://api.doctor.example/user/getVerifyInfo", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                if (showLoading) {
                    LoadingManager.showAutoDismissDialog(getView().getContext());
                }
            }

            @Override
            public void onNext(JsonElement value, String code) {
                LogUtil.e("JsonElement", "-----" + value.toString());
                // Converts the payload and hands it to the view without checking the response
                // code.
                VerifiedBean bean = GsonConvertUtil.getInstance().jsonConvertObj(VerifiedBean.class, value);
                getView().refreshUserInfo(bean);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
