/*
 * Drives a two-column grid of cover pictures for video consultations and keeps the server's list
 * of the user's own pictures in step with it. Position 0 is an empty placeholder bean that opens
 * the photo picker. Later positions hold server pictures: type 1 entries come from the user's list
 * and type 0 entries from the default list. A tap selects at most one picture, a long press on a
 * type 1 picture asks the view to confirm deletion, and an upload inserts, selects and syncs the
 * new picture. initRecycler must run first, because the listeners, callbacks and getVideoPic all
 * notify the adapter it creates.
 */
package com.valroza.doctorv3.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.VideoDiagnosePicAdapter;
import com.valroza.doctorv3.bean.VideoDiagnosePicBean;
import com.valroza.doctorv3.callback.FileLoadListener;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.callback.ListItemLongClickListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.VideoDiagnosePicSelectView;
import com.valroza.doctorv3.widget.GridItemDecoration;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.db.DBManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDiagnosePicSelectPresenter extends BaseUploadFilePresenter<VideoDiagnosePicSelectView> {

    /**
     * Backs the adapter directly. initRecycler and getVideoPic each put the empty placeholder bean
     * at index 0, so real pictures start at index 1.
     */
    private List<VideoDiagnosePicBean> diagnoseBeans = new ArrayList<>();

    private VideoDiagnosePicAdapter adapter;


    /**
     * Position 0 opens the picker and any other tap toggles selection. Tapping the selected
     * picture clears it and leaves nothing selected, so getSelectPic then returns null. Tapping
     * another picture selects it and clears every other bean, which keeps at most one picture
     * selected.
     */
    private ListItemClickListener clickListener = (object, position, extra) -> {

        VideoDiagnosePicBean diagnosePicBean = (VideoDiagnosePicBean) object;
        if(position == 0){
            getView().goSelectPhoto();
        }else{
            /** 1.当前列表点击item未选中状态，选中后替换相关数据
            * 2.当前列表点击item已选中状态，清除选中数据
            * 3.选中状态被改变后，单选按钮状态变化，刷新列表
            **/
            if(diagnosePicBean.isSelected()){
                diagnosePicBean.setSelected(false);

                adapter.notifyDataSetChanged();
            }else {
                for(VideoDiagnosePicBean bean:diagnoseBeans){
                    if(bean.equals(diagnosePicBean)){
                        bean.setSelected(true);
                    }else{
                        bean.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * The placeholder ignores long presses, and only type 1 pictures offer deletion, so type 0
     * defaults cannot be removed this way.
     */
    private ListItemLongClickListener longClickListener = (object, position) -> {

        if(position==0){
            return;
        }
        VideoDiagnosePicBean picBean = (VideoDiagnosePicBean) object;
        if(1==picBean.getType()){
            getView().showDeleteDialog(picBean);
        }
    };

    /**
     * Sets up a two-column grid with white spacing and wires both listeners. It adds the
     * placeholder so the picker tile shows before getVideoPic returns.
     */
    public void initRecycler(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new CrashGridLayoutManager(recyclerView.getContext(), 2));
        adapter = new VideoDiagnosePicAdapter(diagnoseBeans);
        recyclerView.addItemDecoration(new GridItemDecoration.Builder(recyclerView.getContext())
                .setColor(Color.WHITE)
                .setShowLastLine(true)
                .setHorizontalSpan(R.dimen.d15)
                .setVerticalSpan(R.dimen.d15)
                .build());
        recyclerView.setAdapter(adapter);

        adapter.setClickListener(clickListener);
        adapter.setLongClickListener(longClickListener);

        diagnoseBeans.add(new VideoDiagnosePicBean());

        adapter.notifyDataSetChanged();
    }

    /**
     * Runs after the base presenter uploads a file; only the first returned path is used, and an
     * empty list changes nothing. The new bean goes in at index 1, just after the placeholder. It
     * is then passed to the click listener as if tapped at position 1, and because it is
     * unselected it becomes the only selected picture. editVideoPic then sends the updated list.
     */
    private FileLoadListener fileLoadListener = new FileLoadListener() {
        @Override
        public void onMoreFileLoadSuccess(List<String> files, Object data) {
            if (files.size() > 0) {
                String path = files.get(0);
                VideoDiagnosePicBean bean = new VideoDiagnosePicBean();
                bean.setPicUrl(path);
                diagnoseBeans.add(1,bean);
                clickListener.onItemClick(bean,1);
                editVideoPic();
            }
        }
    };

    /**
     * Registers the listener so the base class reports upload results to this presenter.
     */
    public VideoDiagnosePicSelectPresenter(){
        setLoadListener(fileLoadListener);
    }

    /**
     * Uploads a single local file; the path is also passed as the data argument of uploadFiles.
     */
    public void uploadNewFile(String path){
        List<File> fileList = new ArrayList<>();
        fileList.add(new File(path));
        uploadFiles(fileList,path);
    }

    /**
     * Removes the bean by equality, refreshes the grid and resends the remaining list, so the
     * deletion also reaches the server.
     */
    public void deleteData(VideoDiagnosePicBean picBean){
        diagnoseBeans.remove(picBean);
        adapter.notifyDataSetChanged();
        editVideoPic();
    }

    /**
     * Returns the URL of the first selected bean, or null when nothing is selected.
     */
    public String getSelectPic(){
        String selectUrl = null;
        for(VideoDiagnosePicBean bean:diagnoseBeans){
            if(bean.isSelected()){
                selectUrl = bean.getPicUrl();
                break;
            }
        }
        return selectUrl;
    }

    /**
     * Replaces the whole list with the server's pictures, but only when errorcode is "0"; any
     * other code leaves the current list in place. Both the video_pic and default_pic parts are
     * objects whose own video_pic field is a JSON string holding an array of objects with a url
     * field. The rebuilt order is the placeholder, then user pictures as type 1, then defaults as
     * type 0.
     */
    public void getVideoPic(boolean isChecked){
        String url = "https://api.clinic.example/videopic/getvideopic";
        HashMap<String,Object> params = new HashMap<>();
        HttpModel.requestData(url, params, (result, errorcode) -> {
            if ("0".equals(errorcode)) {
                List<VideoDiagnosePicBean> picBeans = new ArrayList<>();

                JsonElement videoPicObj = result.getAsJsonObject().get("video_pic");
                // Gson renders a JSON null as the text "null", so this check skips a null part as
                // well as a missing one.
                if(null!=videoPicObj&&!"null".equals(videoPicObj.toString())){
                    JsonObject videoPic = videoPicObj.getAsJsonObject();
                    if(null!=videoPic&&!"null".equals(videoPic)){
                        Map<String,String> urlMaps = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, videoPic);
                        String videoPicJson = urlMaps.get("video_pic");
                        if(!TextUtils.isEmpty(videoPicJson)){
                            List<HashMap> lists = GsonConvertUtil.getInstance().strConvertArray(HashMap.class, videoPicJson);
                            for(HashMap map:lists){
                                // String concatenation turns a missing url into the text "null"
                                // rather than a null reference.
                                String url2 = ""+map.get("url");

                                VideoDiagnosePicBean bean = new VideoDiagnosePicBean(url2,1);
                                picBeans.add(bean);
                            }
                        }
                    }
                }

                JsonElement defaultPicObj = result.getAsJsonObject().get("default_pic");
                if(null!=defaultPicObj&&!"null".equals(defaultPicObj.toString())){
                    JsonObject defaultPic = defaultPicObj.getAsJsonObject();
                    if(null!=defaultPic&&!"null".equals(defaultPic)){
                        Map<String,String> urlMaps = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, defaultPic);
                        String videoPicJson = urlMaps.get("video_pic");
                        if(!TextUtils.isEmpty(videoPicJson)){
                            List<HashMap> lists = GsonConvertUtil.getInstance().strConvertArray(HashMap.class, videoPicJson);
                            for(HashMap map:lists){
                                String url2 = ""+map.get("url");

                                VideoDiagnosePicBean bean = new VideoDiagnosePicBean(url2,0);
                                picBeans.add(bean);
                            }
                        }
                    }
                }
                diagnoseBeans.clear();
                diagnoseBeans.add(new VideoDiagnosePicBean());

                diagnoseBeans.addAll(picBeans);

                // When isChecked is set and the view supplies a non-empty default, the bean with
                // the matching URL is selected and the others are cleared. The placeholder is
                // skipped because its URL is empty. Otherwise the new beans keep the selection
                // state they were built with.
                String selectPic = getView().getDefaultSelectPic();
                if(isChecked&&!TextUtils.isEmpty(selectPic)){
                    for(VideoDiagnosePicBean bean:diagnoseBeans){
                        if(TextUtils.isEmpty(bean.getPicUrl())){
                            continue;
                        }
                        if(bean.getPicUrl().equals(selectPic)){
                            bean.setSelected(true);
                        }else{
                            bean.setSelected(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sends the full current list every time, not just the change. The body is videoPic, holding
     * user_id and video_pic as a list of {url} maps. Beans with an empty URL, such as the
     * placeholder, are left out, and so are all type 0 defaults. The response is ignored.
     */
    public void editVideoPic(){
        String url = "https://api.clinic.example/videopic/addvideopic";
        HashMap<String,Object> params = new HashMap<>();

        HashMap<String,Object> videoPic = new HashMap<>();
        videoPic.put("user_id",DBManager.getInstance().getUserInfo().getUserId());
        List<HashMap> urlLists = new ArrayList<>();
        for(VideoDiagnosePicBean bean:diagnoseBeans){
            if(TextUtils.isEmpty(bean.getPicUrl())){
                continue;
            }

            if(bean.getType()==0){
                continue;
            }

            HashMap<String,Object> maps = new HashMap<>();
            maps.put("url",bean.getPicUrl());
            urlLists.add(maps);
        }
        videoPic.put("video_pic",urlLists);
        params.put("videoPic",videoPic);
        HttpModel.requestData(url, params, (result, errorcode) -> {});
    }
}
