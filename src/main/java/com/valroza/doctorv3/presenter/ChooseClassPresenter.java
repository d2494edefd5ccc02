/*
 * Lets the user pick one folder for a patient and moves chosen files into it. initList must run
 * first: it builds the adapter around the shared folderBeans list, which requestGroupData later
 * refills in place from the server, sorted, with the folder named 未分类 placed first. The item
 * listener keeps a single selected entry. moveData checks that entry, and movePicFolderToNet reads
 * it to rewrite each file's comma-separated group_name before posting the files with the folder
 * id. addNewFolder rejects a name already in the list and reloads the list once the server creates
 * the folder.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.ProfileFolderAdapter;
import com.valroza.doctorv3.bean.ProfileFolderBean;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ChooseClassView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChooseClassPresenter extends BasePresenter<ChooseClassView> {


    /**
     * Created in initList; the item listener and requestGroupData both call notifyDataSetChanged
     * on it, so initList must run before either is used.
     */
    private ProfileFolderAdapter adapter;
    /**
     * Shared with the adapter as its data; it is cleared and refilled, never reassigned, so the
     * adapter keeps showing the current folders.
     */
    private List<ProfileFolderBean> folderBeans = new ArrayList<>();

    public void initList(RecyclerView recyclerView) {
        adapter = new ProfileFolderAdapter(folderBeans);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setListener(itemClickListener);
        // Shown by the adapter when the list has no folders.
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_profile_class_empty, recyclerView, false);
        adapter.setNullView(emptyView);
    }


    /**
     * item点击事件回调，单选
     */
    public ProfileFolderAdapter.ItemClickListener itemClickListener = folderBean -> {
        // Marking the tapped entry and clearing every other one keeps at most one folder selected,
        // which movePicFolderToNet relies on when it takes the first selected entry.
        for (ProfileFolderBean profileFolderBean : folderBeans) {
            profileFolderBean.setSelect(profileFolderBean.equals(folderBean));
        }
        adapter.notifyDataSetChanged();
    };

    public List<ProfileFolderBean> getSelectFolderData() {
        List<ProfileFolderBean> beanList = new ArrayList<>();
        for (ProfileFolderBean folderBean : folderBeans) {
            if (folderBean.isSelect()) {
                beanList.add(folderBean);
            }
        }
        return beanList;
    }

    /**
     * 移动文件到其他文件夹
     */
    public void moveData(List<InspectionFileUploadBean> mData) {
        // Without a selected folder, a hint is shown and nothing is sent.
        if (getSelectFolderData().size() == 0) {
            getView().showTextHint("请选择分类");
            return;
        }

        movePicFolderToNet(mData);

    }

    /**
     * 网络请求  移动文件到其他文件夹
     */
    private void movePicFolderToNet(List<InspectionFileUploadBean> selectPic) {
        // group_name holds folder names, each followed by a comma, and each file gets the chosen
        // folder appended. For example, with target C: empty becomes "C,", "A," becomes "A,C,",
        // "A,B," becomes "A,B,C,", and "A,C," is left as is.
        ProfileFolderBean select = getSelectFolderData().get(0);
        for (InspectionFileUploadBean fileUploadBean : selectPic) {
            String[] split;
            String tempId = "";
            if (TextUtils.isEmpty(fileUploadBean.group_name)) {
                fileUploadBean.group_name = select.getFolderName() + ",";
            } else {
                String group_name = fileUploadBean.group_name;
                // Dropping one trailing comma lets the membership test and the single-name check
                // below see only the names.
                if (group_name.endsWith(",")) {
                    group_name = group_name.substring(0, group_name.length() - 1);
                }

                // Wrapping both sides in commas matches whole names only, so folder "B" is found
                // in ",A,B," but not in ",AB,".
                if (("," + group_name + ",").contains("," + select.getFolderName() + ",")) {
                    // When a file already holds the target folder name, it is skipped and the
                    // remaining files are still processed.
                    continue;
                } else if (!group_name.contains(",")) {
                    fileUploadBean.group_name = group_name + "," + select.getFolderName() + ",";
                } else {
                    // For two or more names, the names are split and joined again, the chosen
                    // folder is appended, and one trailing comma is added back.
                    split = group_name.split(",");
                    for (String s : split) {
                        if (TextUtils.isEmpty(tempId)) {
                            tempId = s;
                        } else {
                            tempId = tempId + "," + s;
                        }
                    }


                    tempId.substring(0, tempId.length() - 1);
                    fileUploadBean.group_name = tempId + "," + select.getFolderName() + ",";
                }

            }
        }
        HashMap<String, Object> mdata = getRequestParams();
        mdata.put("patient_id", getView().getPatientId());
        // The files are sent with their updated group_name values, and the folder id is read again
        // from the same selected entry.
        mdata.put("pics", selectPic);
        mdata.put("folder_id", getSelectFolderData().get(0).getFolder_id());
        HttpModel.requestDataNew("https://app-server.example/files/postFiles", mdata, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".equals(code)) {
                    // Only code "0" tells the view the move succeeded; other codes just close the
                    // loading dialog.
                    getView().moveSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }


    /**
     * 网络请求分组列表
     */
    public void requestGroupData(String patient_id) {
        HashMap<String, Object> mdata = getRequestParams();
        mdata.put("patient_id", patient_id);
        HttpModel.requestDataNew("https://app-server.example/files/getFileBag", mdata, (jsonElement, code) -> {
            if ("0".equals(code)) {
                // This local list shadows the field; the field is changed only after sorting is
                // done.
                List<ProfileFolderBean> folderBeans = GsonConvertUtil.getInstance().jsonConvertArray(ProfileFolderBean.class, jsonElement);
                for (int i = 0; i < folderBeans.size(); i++) {
                    folderBeans.get(i).setEditStatus(true);
                }
                // Folders are ordered by getAllLetter, compared with an English-locale Collator.
                Collections.sort(folderBeans, (o1, o2) -> {
                    Collator collator = Collator.getInstance(Locale.ENGLISH);
                    return collator.compare(o1.getAllLetter(), o2.getAllLetter());
                });
                // The field is refilled in place because initList gave the adapter this same list
                // object.
                this.folderBeans.clear();
                for (ProfileFolderBean folderBean : folderBeans) {
                    // The folder named "未分类" is moved to the front. The break right after remove
                    // stops the loop, so iteration does not go on over the changed list.
                    if ("未分类".equals(folderBean.getFolderName())) {
                        this.folderBeans.add(folderBean);
                        folderBeans.remove(folderBean);
                        break;
                    }
                }
                // The remaining folders follow in their sorted order.
                this.folderBeans.addAll(folderBeans);
                adapter.notifyDataSetChanged();
            }
        });

    }

    public void addNewFolder(String newFolder, String patientId) {
        // The name must match an already loaded folder exactly to count as a duplicate; a
        // duplicate shows a hint and sends nothing.
        for (ProfileFolderBean bean : folderBeans) {
            if (newFolder.equals(bean.getFolderName())) {
                getView().showTextHint(newFolder + "档案袋已经存在");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("patient_id", patientId);
        map.put("folder_name", newFolder);
        map.put("status", 1);
        map.put("type", 1);
        HttpModel.requestDataNew("https://app-server.example/files/postFileBag", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".equals(code)) {
                    // The whole list is fetched again so the new folder appears in its sorted
                    // position.
                    requestGroupData(patientId);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }
}
