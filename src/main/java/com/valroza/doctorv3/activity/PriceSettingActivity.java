/*
 * Shows two server-supplied price lists, each in its own RecyclerView and PriceListAdapter, plus a
 * switch for the health-consultant setting. initDataNet asks the presenter for data, and the
 * presenter answers through showSettingData, which fills both lists and the switch. Tapping a
 * child view in a row opens one shared price dialog. Confirming it updates that row's bean and
 * saves both whole lists through the presenter, and showEditSuccess then reloads everything from
 * the server. The switch is saved on its own, as "1" or "0".
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.PriceListAdapter;
import com.valroza.doctorv3.bean.PriceBaseBean;
import com.valroza.doctorv3.bean.PriceBean;
import com.valroza.doctorv3.presenter.PriceSettingPresenter;
import com.valroza.doctorv3.view.PriceSettingView;
import com.valroza.doctorv3.widget.SetPriceDialog;
import com.valroza.doctorv3.widget.SlideButton;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

public class PriceSettingActivity extends BaseActivity implements PriceSettingView {

    private PriceSettingPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private PriceListAdapter mAdapter1;
    private PriceListAdapter mAdapter;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView;
    private SlideButton sbSlider;
    private boolean isCanEdit = false;

    /**
     * The presenter and its view link are set before super.onCreate, so any of this class's
     * callbacks that the base setup triggers already find a presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*
         *  创建Presenter
         */
        presenter = new PriceSettingPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_price_setting;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        sbSlider = findViewById(R.id.item_select);
        mAdapter1 = new PriceListAdapter();
        mAdapter = new PriceListAdapter();
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(mAdapter1);
        recyclerView.setAdapter(mAdapter);
        // mAdapter1 shows the single prices and mAdapter shows the health prices. Each listener
        // passes its own adapter, so the dialog's result is written back to the list the row came
        // from.
        mAdapter1.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showDialog(mAdapter1,mAdapter1.getItem(position),position);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showDialog(mAdapter,mAdapter.getItem(position),position);
            }
        });

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {

            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // The menu text opens another screen by class name, with "is_mine" set to 0. The
                // launch goes through BaseApplication's current activity and that activity's
                // package name.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("is_mine",0);
                intent.putExtras(bundle);
                intent.setClassName(BaseApplication.instance.getActivity().getPackageName(),
                        "com.allaria.transplant.ui.activity.HealthConsultantIndexActivity");
                BaseApplication.instance.getActivity().startActivity(intent);
            }
        });

        sbSlider.setOnCheckedChangeListener(new SlideButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SlideButton slideButton, boolean isChecked) {
                // The switch state is saved by itself and never goes through the price-list save.
                presenter.saveSettingOpen(isChecked ? "1" : "0");
            }
        });

    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        presenter.requestSettingData();
    }

    @Override
    public void showSettingData(PriceBaseBean priceBaseBean) {
        mAdapter1.setList(priceBaseBean.getSingle_price());
        mAdapter.setList(priceBaseBean.getHealth_price());
        // The switch is on only when health_consultant is exactly "1". The isEmpty guard makes
        // null or empty read as off without calling equals on null.
        sbSlider.setChecked(!TextUtils.isEmpty(priceBaseBean.getHealth_consultant()) && priceBaseBean.getHealth_consultant().equals("1"));
    }

    @Override
    public void showEditSuccess() {
        /*
         *  设置成功后即重新更新该数据
         */
        presenter.requestSettingData();
    }

    private SetPriceDialog msgDialog;
    private void showDialog(PriceListAdapter priceListAdapter,PriceBean priceBean,int position) {
        // One dialog is created lazily and reused for every row, so each call fills in its input,
        // title, unit and check state again.
        if (msgDialog == null){
            msgDialog = new SetPriceDialog(PriceSettingActivity.this);
        }

        msgDialog.show();
        msgDialog.initInputData(priceBean.getFee());
        // Rows with belongto "1" get a health-consultant wrapper around the title and "元" in front
        // of content_dose. All other rows show both values as they are.
        if (priceBean.getBelongto().equals("1")){
            msgDialog.initTitleData("健康顾问（"+priceBean.getTitle()+"）");
        }else {
            msgDialog.initTitleData(priceBean.getTitle());
        }
        if (priceBean.getBelongto().equals("1")){
            msgDialog.initYuanData("元"+priceBean.getContent_dose());
        }else {
            msgDialog.initYuanData(priceBean.getContent_dose());
        }
        msgDialog.initCheckData(priceBean.getOpen());
        // The listener is replaced on every show, so it always captures the bean, adapter and
        // position of the row that was tapped.
        msgDialog.setClickAgreeListener((v)->{
            // The minimum check runs only when min_price and the input are non-empty. The input must
            // parse as an int, and the minimum is cut to whole yuan, so a min of "9.9" gives 9.
            if (!TextUtils.isEmpty(priceBean.getMin_price()) && !TextUtils.isEmpty(msgDialog.getInputContent())){
                int inputPrice = Integer.parseInt(msgDialog.getInputContent());
                int minPrice = (int) Double.parseDouble(priceBean.getMin_price());
                // For example, a min_price of "30.0" with an input of "25" gives 25 < 30, so a
                // hint is shown and the dialog stays open without saving.
                if (inputPrice<minPrice){
                    showTextHint("健康顾问"+priceBean.getTitle()+"价格不能低于"+minPrice+"元");
                    return;
                }
            }
            // On success the bean is changed in place and its row is refreshed. Both adapters'
            // complete lists are then sent, so every save carries all rows, not only the edited
            // one.
            msgDialog.cancel();
            priceBean.setFee(msgDialog.getInputContent());
            priceBean.setOpen(msgDialog.getCheckStatus());
            priceListAdapter.setData(position,priceBean);
            presenter.saveSetting(mAdapter1.getData(), mAdapter.getData());
        });
    }

    @Override
    public Context getContext() {
        return this;
    }
}
