/*
 * Keeps a patient's file folders in one list shared with a RecyclerView adapter. It loads the
 * folders from the server, adds, deletes and renames them, and toggles an edit mode. initList must
 * run before any other method, because every path ends in notifyDataSetChanged on the adapter it
 * creates. After a successful add, delete or rename, the list is patched at once and then reloaded
 * through requestGroupData, which sorts the folders, moves the 未分类 folder to the front and keeps
 * the current edit mode. In edit mode a click marks one folder selected; otherwise it opens that
 * folder's detail view.
 */
package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.ProfileFolderAdapter;
import com.valroza.doctorv3.bean.ProfileFolderBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ProfileFolderView;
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

public class ProfileFolderPresenter extends BasePresenter<ProfileFolderView> {
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * reassigned; assigning a new list would leave the adapter showing the old one.
     */
    private List<ProfileFolderBean> folderBeans = new ArrayList<>();
    private ProfileFolderAdapter adapter;

    public void initList(RecyclerView recyclerView){
        adapter = new ProfileFolderAdapter(folderBeans);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setListener(itemClickListener);
        // The empty layout is inflated against the RecyclerView without being attached, so it gets
        // its layout params from the parent while the adapter decides when to show it.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_profile_file_empty,recyclerView,false);
        adapter.setNullView(view);
    }

    /**
     * Sets the same edit flag on every folder; requestGroupData later reads the first folder's
     * flag to carry this mode across a reload.
     */
    public void changeEditStatus(boolean isVisiable){
        for(ProfileFolderBean folderBean:folderBeans){
            folderBean.setEditStatus(isVisiable);
        }
        adapter.notifyDataSetChanged();
    }

    public void requestGroupData(String patient_id){
        HashMap<String,Object> map  = getRequestParams();
        map.put("patient_id",patient_id);
        // Only a status of "0" changes the list; any other status leaves the current folders as
        // they are.
        HttpModel.requestDataNew("https://doctor-api.example/files/getFileBag", map, (result, paramB) -> {
            if ("0".equals(paramB)) {
                // A JSON null body means the patient has no folders, so the list is emptied
                // instead of parsed.
                if(result instanceof JsonNull){
                    folderBeans.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                final List<ProfileFolderBean> back = GsonConvertUtil.getInstance().jsonConvertArray(ProfileFolderBean.class, result);
                // The English collator orders the all-letter strings by alphabet before case
                // rather than by raw char codes, so "b" sorts before "C".
                Collections.sort(back,(o1, o2) -> {
                    String all1 = o1.getAllLetter();
                    String all2 = o2.getAllLetter();
                    return Collator.getInstance(Locale.ENGLISH).compare(all1,all2);
                });
                // Edit mode survives the reload, e.g. after a folder is added while editing.
                boolean edit = !folderBeans.isEmpty() && folderBeans.get(0).isEditStatus();
                // Each new bean takes the flag read from the old list, so this must run before
                // folderBeans is cleared below.
                for(ProfileFolderBean bean:back){
                    bean.setEditStatus(edit);
                }
                folderBeans.clear();
                // Moves the first folder named 未分类 to index 0; the break right after remove stops
                // the for-each before it steps over the changed list. For example, sorted [A, 未分类,
                // B] becomes [未分类, A, B].
                for(ProfileFolderBean bean:back){
                    if("未分类".equals(bean.getFolderName())){
                        folderBeans.add(bean);
                        back.remove(bean);
                        break;
                    }
                }
                folderBeans.addAll(back);
                adapter.notifyDataSetChanged();
            }
        });

    }
    /**
     * The duplicate check runs only against folders already loaded and uses exact, case-sensitive
     * equals; a clash shows a hint and sends no request.
     */
    public void addNewFolder(String folderName,String patient_id){
        for(ProfileFolderBean bean:folderBeans){
            if(folderName.equals(bean.getFolderName())){
                getView().showTextHint(folderName+"档案袋已经存在");
                return;
            }
        }
        HashMap<String,Object> map = getRequestParams();
        map.put("patient_id",patient_id);
        map.put("folder_name",folderName);
        map.put("status",1);
        map.put("type",1);
        HttpModel.requestDataNew("https://doctor-api.example/files/postFileBag", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String paramB) {
                if("0".equals(paramB)){
                    // A placeholder with count "0" shows at once, then requestGroupData replaces
                    // the whole list with the server's copy, so the placeholder lasts only until
                    // that reply.
                    ProfileFolderBean profileFolderBean = new ProfileFolderBean();
                    profileFolderBean.setCount("0");
                    profileFolderBean.setFolderName(folderName);
                    profileFolderBean.setEditStatus(true);
                    profileFolderBean.setSelect(false);
                    folderBeans.add(profileFolderBean);
                    adapter.notifyDataSetChanged();
                    requestGroupData(patient_id);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
    /**
     * In edit mode each folder's select flag becomes whether it equals the clicked bean, which
     * clears any earlier selection.
     */
    public ProfileFolderAdapter.ItemClickListener itemClickListener = bean -> {
        if(bean.isEditStatus()){
            for(ProfileFolderBean entity:folderBeans){
                entity.setSelect(entity.equals(bean));
            }
            adapter.notifyDataSetChanged();
        }else {
            getView().goFolderDetail(bean);
        }
    };

    /**
     * Builds a new list in display order, so changing the result leaves folderBeans untouched.
     */
    public List<ProfileFolderBean> getSelectFolderData(){
        List<ProfileFolderBean> beanList = new ArrayList<>();
        for(ProfileFolderBean bean:folderBeans){
            if(bean.isSelect()){
                beanList.add(bean);
            }
        }

        return beanList;
    }

    /**
     * 删除选中的档案袋
     */
    public void deleteGroup(final String patient_id){
        // At least one folder must be selected, because beans.get(0) is read without a check; only
        // that first selected folder is sent.
        HashMap<String,Object> map = new HashMap<>();
        map.put("patient_id",patient_id);
        final List<ProfileFolderBean> beans = getSelectFolderData();
        map.put("folder_name",beans.get(0).getFolderName());
        map.put("folder_id",beans.get(0).getFolder_id());
        map.put("type",0);
        HttpModel.requestDataNew("https://doctor-api.example/files/postFileBag", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String paramB) {
                if("0".equals(paramB)){
                    getView().showHintView(38);
                    // The local row is removed by name before the reload, so it disappears without
                    // waiting for the server's list.
                    for(ProfileFolderBean bean : folderBeans){
                        if(bean.getFolderName().equals(beans.get(0).getFolderName())){
                            folderBeans.remove(bean);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    requestGroupData(patient_id);
                    getView().deleteGroupSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 编辑档案袋名称
     */
    public void editFolderName(final String oldFolderName, final String newFolderName, final String patient_id){
        HashMap<String,Object> map = getRequestParams();
        map.put("patient_id",patient_id);
        map.put("folder_name",newFolderName);
        map.put("folder_id",oldFolderName);

        HttpModel.requestDataNew("https://doctor-api.example/files/postFileBag", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String paramB) {
                if("0".equals(paramB)){
                    getView().showHintView(3);
                    // The first folder named oldFolderName is renamed locally, and the reload that
                    // follows then brings in the server's names.
                    for(ProfileFolderBean bean : folderBeans){
                        if(bean.getFolderName().equals(oldFolderName)){
                            bean.setFolderName(newFolderName);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    requestGroupData(patient_id);
                    getView().editGroupSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

}
