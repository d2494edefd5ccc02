/*
 * Shows a web page inside the fragment through a WebView that DiscoverRecommendPresenter
 * configures. The page address carries the user id read from DBManager. The view is inflated and
 * set up once per fragment instance, and the page is reloaded each time the fragment resumes.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.DiscoverRecommendPresenter;
import com.valroza.doctorv3.view.DiscoverRecommendView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

public class DiscoverRecommendFragment extends Fragment implements DiscoverRecommendView {
    private View view;
    private DiscoverRecommendPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created and bound here, before onCreateView runs, so initData can
        // already use it.
        presenter = new DiscoverRecommendPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so later calls return the same view and the web
        // setup runs only once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_discover_recommend, container, false);
            initData();
        }
        return view;
    }

    private void initData() {
        UserInfo user = DBManager.getInstance().getUserInfo();
        WebView webView = view.findViewById(R.id.fragment_discover_recommend_web);
        // The query string carries the stored user's id and a fixed user_type of 1.
        String url = "https://community-server.example:9520/v1/community/tuijian.html?userid=" + user.getUserId() + "&user_type=1";
        presenter.initWebSetting(this, webView, url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having run, because getView() is null until a view exists.
        WebView webView = getView().findViewById(R.id.fragment_discover_recommend_web);
        webView.reload();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
