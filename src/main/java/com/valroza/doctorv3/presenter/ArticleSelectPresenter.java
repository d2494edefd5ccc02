/*
 * Lists the user's collected articles and asks the view to confirm sending when one is tapped.
 * requestArticleData replaces the list contents with the fetched items and refreshes the adapter,
 * which was given the same list in initList.
 */
package com.valroza.doctorv3.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valroza.doctorv3.adapter.ArticleSelectAdapter;
import com.valroza.doctorv3.bean.ArticleBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ArticleSelectView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleSelectPresenter extends BasePresenter<ArticleSelectView> {

    private ArticleSelectAdapter adapter;
    private List<ArticleBean> articleBeans = new ArrayList<>();

    /**
     * shareLong is passed through to the adapter unchanged.
     */
    public void initList(RecyclerView recyclerView, int shareLong) {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        adapter = new ArticleSelectAdapter(articleBeans, shareLong);
        recyclerView.setAdapter(adapter);
        // Each tapped item is cast to ArticleBean; position and mode are not used.
        adapter.setItemClickListener((item, position, mode) -> {
            ArticleBean bean = (ArticleBean) item;
            getView().showSureSendDialog(bean);
        });
    }

    public void requestArticleData(int page) {
        // The page settings are fixed: page_num 1 and page_size 100.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("page_num", 1);
        requestParams.put("page_size", 100);
        // This two-argument listener shows no loading dialog and has no error handling of its own.
        HttpModel.requestDataNew("https://api.example/article/myCollcetion", requestParams, (data, code) -> {
            if ("0".equals(code)) {
                JsonObject asJsonObject = data.getAsJsonObject();
                JsonArray list = asJsonObject.getAsJsonArray("list");
                List<ArticleBean> beans = GsonConvertUtil.getInstance().jsonConvertArray(ArticleBean.class, list);
                // Clearing before addAll makes each successful response replace the list rather
                // than add to it.
                articleBeans.clear();
                articleBeans.addAll(beans);
                adapter.notifyDataSetChanged();
            }
        });
    }

}
