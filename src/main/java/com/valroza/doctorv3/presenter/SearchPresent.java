/*
 * Sends a keyword search to the server and passes the parsed SearchBean to the attached
 * SearchView. searchKey packs the keyword and type into a request body through HttpModel. The
 * listener callbacks then drive a loading dialog: modelStart opens it using the view's context,
 * and modelSucc closes it before handing the result on.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.bean.SearchBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.SearchView;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class SearchPresent extends BasePresenter<SearchView> {

    public void searchKey(String searchKey, int type) {
        Map<String, Object> map= new HashMap<>();
        map.put("str_search",searchKey);
        // The type goes in as an int, while SearchTestPresenter sends its type as the string "1".
        map.put("type",type);
        RequestBody body = HttpModel.createParams(map);
        // Only modelSucc reaches the view; the start, complete and fail callbacks otherwise just
        // log or touch the dialog.
        HttpModel.request( HttpClient.getInstance().getHttpService().searchKey(body), new OnModelAcceptChangeListener<SearchBean>() {
            @Override
            public void modelSucc(SearchBean model, String message) {
                LogUtil.e("DEBUG_LOG","清空消息:"+model);
                // The dialog is closed before the view is updated, so the view gets the result
                // with no dialog over it.
                LoadingManager.calcelLoading();
                getView().loadSuccess(model);
            }

            @Override
            public void modelStart() {
                // This needs a view with a live context when the request starts.
                LoadingManager.showAutoDismissDialog(getView().getContext());
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }
}
