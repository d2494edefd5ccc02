/*
 * Shows one banner slide made of an image resource, a title and a content text given to
 * getInstance. getInstance stores the values in fields and in the arguments Bundle. onCreateView
 * inflates the layout once and fills the three views from the fields, first reloading them from
 * the Bundle when the fragment is being restored.
 */
package com.valroza.doctorv3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.base.BaseFragment;

/**
 * annotation : 广告栏数据
 **/
public class BannerFragment extends BaseFragment {

    private View rootView;
    private int imgDataRes;
    private String titleData = "";
    private String contentData = "";

    private static final String ARG_IMG_RES = "arg_img_res";
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_CONTENT = "arg_content";

    /**
     * Values are kept in fields and also in the arguments bundle, so a system-recreated fragment restores them.
     */
    public static BannerFragment getInstance(int res, String title, String content) {
        BannerFragment fragment = new BannerFragment();
        fragment.setImgDataRes(res);
        fragment.setTitleData(title);
        fragment.setContentData(content);
        Bundle args = new Bundle();
        args.putInt(ARG_IMG_RES, res);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so inflation and binding happen once per instance.
        if (rootView == null) {
            Bundle args = getArguments();
            // Fields are read from the Bundle only on recreation, since on first creation
            // getInstance has already set them. Each current value is the fallback for a missing
            // key.
            if (savedInstanceState != null && args != null) {
                imgDataRes = args.getInt(ARG_IMG_RES, imgDataRes);
                titleData = args.getString(ARG_TITLE, titleData);
                contentData = args.getString(ARG_CONTENT, contentData);
            }
            rootView = inflater.inflate(R.layout.layout_banner, container, false);
            initData();
        }
        return rootView;
    }

    private void initData(){
        ImageView imgBanner = rootView.findViewById(R.id.iv_banner_img);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        TextView tvContent = rootView.findViewById(R.id.tv_content);

        imgBanner.setImageResource(imgDataRes);
        tvTitle.setText(titleData);
        tvContent.setText(contentData);
    }

    /**
     * The setters change only the field, not the Bundle. They do not update views that are already
     * bound, so values set after creation are not shown and are lost on recreation.
     */
    public void setImgDataRes(int res){
        this.imgDataRes = res;
    }

    public void setTitleData(String title){
        this.titleData = title;
    }

    public void setContentData(String content){
        this.contentData = content;
    }
}
