/*
 * Shows a patient's allergy, genetic and surgery histories in three lists and lets the user add,
 * edit or delete entries. onStart asks MineHealthInfoPresenter to load the history, which comes
 * back through showHealthDataSucsess and refills the three adapters. Add buttons and row taps open
 * the matching editor with the patient id, and row taps also pass the tapped record. A long press
 * opens a confirm dialog whose confirm calls the presenter's delete, and a successful delete
 * triggers a full reload. The patient id comes from the launching intent and is read back by the
 * presenter through getPatientId.
 */
package com.valroza.doctorv3.activity.hemodialysis.minehealthinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.hemodialysis.allergy.AllergyInfoActivity;
import com.valroza.doctorv3.activity.hemodialysis.allergy.ChronicHistoryActivity;
import com.valroza.doctorv3.activity.hemodialysis.allergy.SurgicalTraumaHistoryActivity;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.io.Serializable;

/**
 * @description: 健康信息页面
 */
public class MineHealthInfoActivity extends BaseActivity implements MineHealthInfoView {
    /**
     * The three lists and add buttons are looked up in onCreate; their order here matches the type
     * codes 1, 2 and 3 used for deletion.
     */
    RecyclerView rvHealthIrritability;
    RecyclerView rvHealthInheritance;
    RecyclerView rvHealthSurgery;
    TextView btnHealthIrritability;
    TextView btnHealthInheritance;
    TextView btnHealthSurgery;

    private MineHealthInfoPresenter presenter;
    private MineHealthDataAdapter mIrritabilityAdapter;
    private MineHealthDataAdapter mInheritanceAdapter;
    private MineHealthDateAdapter mSurgeryAdapter;
    private String patientId;
    private TextToolBarLayout toolBarLayout;
    /**
     * Most recent confirm dialog; initDialog assigns it before showing, and the dialog's creation
     * callback reads it from here.
     */
    ConfirmPopupView popupView;
    private ItemDataView userPermission, userProto, appUpdate;
    private TextView currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists if
        // anything in the base setup reaches it.
        presenter = new MineHealthInfoPresenter();
        presenter.setView(this);   //绑定View
        super.onCreate(savedInstanceState);
        // Null when the launching intent carries no patient_id extra; it is forwarded unchecked to
        // every request and editor screen.
        patientId=getIntent().getStringExtra("patient_id");
        // Every lookup follows super.onCreate, because findViewById returns null until a content
        // view is set.
        toolBarLayout = findViewById(R.id.toolbar);
        rvHealthIrritability = findViewById(R.id.pt_rv_health_irritability);
        rvHealthInheritance = findViewById(R.id.pt_rv_health_inheritance);
        rvHealthSurgery = findViewById(R.id.pt_rv_health_surgery);
        btnHealthIrritability = findViewById(R.id.pt_btn_add_irritability);
        btnHealthInheritance = findViewById(R.id.pt_btn_add_inheritance);
        btnHealthSurgery = findViewById(R.id.pt_btn_add_surgery);
        btnHealthIrritability.setOnClickListener(onClick);
        btnHealthInheritance.setOnClickListener(onClick);
        btnHealthSurgery.setOnClickListener(onClick);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        initAdapter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate refreshes the lists each time the page becomes
        // visible again, including on return from an editor opened by goNext.
        presenter.getUserHealthInfo();
    }
    /**
     * Add buttons open the editor for the clicked section with only the patient id, so the editor
     * receives no data extra; the row taps set up in initAdapter also pass the record.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        int i = v.getId();
        if (i == R.id.pt_btn_add_irritability) {
            Intent intent=new Intent(MineHealthInfoActivity.this,AllergyInfoActivity.class);
            intent.putExtra("patient_id",getPatientId());
            goNext(intent);

        } else if (i == R.id.pt_btn_add_inheritance) {
            Intent intent=new Intent(MineHealthInfoActivity.this,ChronicHistoryActivity.class);
            intent.putExtra("patient_id",getPatientId());
            goNext(intent);
        } else if (i == R.id.pt_btn_add_surgery) {
            Intent intent=new Intent(MineHealthInfoActivity.this,SurgicalTraumaHistoryActivity.class);
            intent.putExtra("patient_id",getPatientId());
            goNext(intent);
        }
    });


    private void initAdapter() {
        // Types 1 and 2 pick the allergy and genetic binding in MineHealthDataAdapter; surgery
        // rows use the separate date adapter.
        mIrritabilityAdapter = new MineHealthDataAdapter(1);
        mInheritanceAdapter = new MineHealthDataAdapter(2);
        mSurgeryAdapter = new MineHealthDateAdapter();

        rvHealthIrritability.setAdapter(mIrritabilityAdapter);
        rvHealthInheritance.setAdapter(mInheritanceAdapter);
        rvHealthSurgery.setAdapter(mSurgeryAdapter);

        // Long press asks to delete the item. Returning true consumes the event, so the normal
        // click handler does not also run.
        mIrritabilityAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The record id and the list's type code (1 allergy, 2 genetic, 3 surgery) are what
            // the presenter needs to choose the delete endpoint.
            String id=mIrritabilityAdapter.getItem(position).getId();
            initDialog(id,1);
            return true;
        });
        mInheritanceAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            String id=mInheritanceAdapter.getItem(position).getId();
            initDialog(id,2);
            return true;
        });
        mSurgeryAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            String id=mSurgeryAdapter.getItem(position).getId();
            initDialog(id,3);

            return true;
        });

        // A row tap opens the same editor as the add button and also passes the tapped record as
        // the data extra; the Serializable cast fails at runtime unless HealthDetailBean
        // implements Serializable.
        mIrritabilityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent=new Intent(MineHealthInfoActivity.this,AllergyInfoActivity.class);
                intent.putExtra("patient_id",getPatientId());
                intent.putExtra("data",(Serializable) mIrritabilityAdapter.getItem(position));
                goNext(intent);
            }
        });
        mInheritanceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent=new Intent(MineHealthInfoActivity.this,ChronicHistoryActivity.class);
                intent.putExtra("patient_id",getPatientId());
                intent.putExtra("data",(Serializable) mInheritanceAdapter.getItem(position));
                goNext(intent);
            }
        });

        mSurgeryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent=new Intent(MineHealthInfoActivity.this,SurgicalTraumaHistoryActivity.class);
                intent.putExtra("patient_id",getPatientId());
                intent.putExtra("data",(Serializable) mSurgeryAdapter.getItem(position));
                goNext(intent);
            }
        });
    }

    private void initDialog(String id,int type) {
         // The dialog is stored in the field before show(), because the creation callback reads
         // the field rather than its own parameter.
         popupView=new XPopup.Builder(getContext())
                .setPopupCallback(new SimpleCallback(){

                    @Override
                    public void onCreated(BasePopupView popupView) {
                        Log.e("tag","弹窗创建了");
                        // Both button colours are fully opaque ARGB values, applied once the
                        // dialog's views exist.
                        MineHealthInfoActivity.this.popupView.getCancelTextView().setTextColor(0xFFA6A6A6);
                        MineHealthInfoActivity.this.popupView.getConfirmTextView().setTextColor(0xFF3E83F9);

                    }
                })
                .asConfirm("温馨提示", "是否删除此条信息",
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Only confirm sends a request; cancel has no listener, so
                                // dismissing the dialog leaves the record as it is.
                                presenter.deletePatientHistory(id,type);
                            }
                        }, null, false);
        popupView.show();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int initView() {
        // Layout that holds the toolbar, the three lists and the add buttons looked up in
        // onCreate.
        return R.layout.layout_fragment_health_info;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // onCreate also assigns this field from the same id.
        toolBarLayout = findViewById(R.id.toolbar);
    }


    @Override
    public void showHealthDataSucsess(MineHealthItemBean bean) {
        // Each setList replaces a whole list; the bean's chronic list is not shown on this page.
        mIrritabilityAdapter.setList(bean.getSensitive());
        mInheritanceAdapter.setList(bean.getGenetic());
        mSurgeryAdapter.setList(bean.getOperation());

    }

    /**
     * Failures are not reported to the user; the lists keep whatever they last showed.
     */
    @Override
    public void showHealthDataError(String msg) {

    }
    @Override
    public void showDeleteDataSucsess(){
        // Rather than removing the row locally, a successful delete reloads all three lists from
        // the server so they match its state.
        presenter.getUserHealthInfo();

    }
    @Override
    public String getPatientId(){
        return patientId;
    }
}
