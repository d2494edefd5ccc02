/*
 * Lists articles of one data type in a RecyclerView and confirms sending the one the user picks.
 * The view and presenter are built once, and the presenter, given this fragment as its view, sets
 * up the list and requests the articles. The presenter then calls showSureSendDialog, which shows
 * the recipient and the article; agreeing passes the article to the host ArticleSelectActivity.
 * The data type and the recipient name, icon and id are set after getInstance and mirrored into
 * the arguments Bundle.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ArticleSelectActivity;
import com.valroza.doctorv3.bean.ArticleBean;
import com.valroza.doctorv3.presenter.ArticleSelectPresenter;
import com.valroza.doctorv3.view.ArticleSelectView;
import com.valroza.doctorv3.widget.SureSendArticleDialog;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserImg;

/**
 * 文章选择 - 二级 fragment 的填充
 */
public class ArticleSelectFragment extends BaseFragment implements ArticleSelectView {

    private View view;
    private ArticleSelectPresenter presenter;
    private RecyclerView recyclerView;
    private int dataType = 0;

    private String intentName;
    private String intentIcon;
    /**
     * Recipient id: "100" selects a fixed all-patient icon in the dialog, and any other value is
     * looked up in the local user image table.
     */
    private String intentId;

    /**
     * Values are held in plain fields and mirrored into the arguments Bundle, so a fragment
     * recreated by the system gets them back.
     */
    public static ArticleSelectFragment getInstance(int data) {
        ArticleSelectFragment fragment = new ArticleSelectFragment();
        // The empty Bundle must exist before setDataType, because the setters only mirror a value
        // when a Bundle is present.
        fragment.setArguments(new Bundle());
        fragment.setDataType(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, presenter creation and loading happen once per instance; later calls return
        // the cached view without reloading.
        if (view == null) {
            Bundle args = getArguments();
            if (args != null) {
                // Each field is its own default, so a value set directly on the field survives
                // when its key is absent.
                dataType = args.getInt("dataType", dataType);
                intentName = args.getString("intentName", intentName);
                intentIcon = args.getString("intentIcon", intentIcon);
                intentId = args.getString("intentId", intentId);
            }
            presenter = new ArticleSelectPresenter();
            presenter.setView(this);
            view = inflater.inflate(R.layout.fragment_article_select, container, false);

            recyclerView = view.findViewById(R.id.article_list);
            initData();
        }
        return view;
    }

    private void initData() {
        // The list is configured for the type before the request for that same type is made.
        presenter.initList(recyclerView, dataType);
        presenter.requestArticleData(dataType);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
        if (getArguments() != null) getArguments().putInt("dataType", dataType);
    }

    public void setIntentName(String intentName) {
        this.intentName = intentName;
        if (getArguments() != null) getArguments().putString("intentName", intentName);
    }

    public void setIcon(String intentIcon) {
        this.intentIcon = intentIcon;
        if (getArguments() != null) getArguments().putString("intentIcon", intentIcon);
    }

    public void setIntentId(String intentId) {
        this.intentId = intentId;
        if (getArguments() != null) getArguments().putString("intentId", intentId);
    }

    @Override
    public void showSureSendDialog(ArticleBean itemBean) {
        SureSendArticleDialog tipDialog = new SureSendArticleDialog(getActivity());
        tipDialog.show();
        // Agreeing closes the dialog and hands the article over only under an
        // ArticleSelectActivity host; under any other host the click does nothing.
        tipDialog.setClickAgreeListener(v -> {
            if (getActivity() instanceof ArticleSelectActivity) {
                tipDialog.cancel();
                ((ArticleSelectActivity)getActivity()).sureSendArticle(itemBean);
            }
        });

        // For id "100" the dialog uses the fixed icon and the article's icon; otherwise it uses a
        // stored avatar and the article's cover URL.
        if(intentId.equals("100")){
            tipDialog.showData(R.mipmap.icon_all_patient, intentName,
                    itemBean.getIcon(), itemBean.getTitle());
        }else{
            // When no stored image matches the id, an empty string is passed as the avatar.
            UserImg userImg = DBManager.getInstance().getUserImgById(intentId);
            if(userImg==null){
                tipDialog.showData("", intentName,
                        itemBean.getCover_url(), itemBean.getTitle());
            }else{
                tipDialog.showData(userImg.getIcon(), intentName,
                        itemBean.getCover_url(), itemBean.getTitle());
            }
        }
    }


}
