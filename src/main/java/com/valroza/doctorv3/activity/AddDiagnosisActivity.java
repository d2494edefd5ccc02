/*
 * Lets the user pick one or more diagnoses for a patient and hands them back to the caller.
 * Diagnoses are read once from the local database into a searchable list. Picked diagnoses are
 * shown as removable chips in a flow layout, seeded from the JSON in the "datas" extra. Typing in
 * the search box filters the list, and a translucent overlay marks search mode. The toolbar menu
 * confirms through a dialog and returns the chip list as JSON under "result".
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.DiagnosisAdapter;
import com.valroza.doctorv3.bean.ArticleBean;
import com.valroza.doctorv3.bean.DiagnoseDataBean;
import com.valroza.doctorv3.presenter.DiagnosisPresenter;
import com.valroza.doctorv3.view.DiagnosisView;
import com.valroza.doctorv3.widget.InputMsgDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.flowlayout.FlowLayout;
import com.valroza.flowlayout.FlowLayoutAdapter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.DiagnoseDBBean;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class AddDiagnosisActivity extends BaseActivity implements DiagnosisView, OnItemClickListener {
    private TextToolBarLayout toolBarLayout;
    private String patientId;
    private RecyclerView recyclerView;
    private DiagnosisAdapter mAdapter;
    /**
     * The full, unfiltered diagnosis list built by initList. Filtering shows subsets of it and
     * never changes it.
     */
    private List<DiagnoseDataBean> dataBeans = new ArrayList<>();
    private DiagnosisPresenter presenter;
    private View searchBlackTranView;
    private EditText searchInput;
    private RelativeLayout searchTopText;
    private FlowLayoutAdapter<DiagnoseDataBean> flowLayoutAdapter;
    private TextView tvAdd;
    /**
     * When true, clearing the search text hides the overlay instead of showing it. Every clear
     * resets the flag to false.
     */
    private boolean pageChangeClear = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new DiagnosisPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_add_diagnosis;
    }


    private String itemName;

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        searchInput = findViewById(R.id.search_input);
        searchTopText = findViewById(R.id.search_top);
        searchBlackTranView = findViewById(R.id.search_black_tran);
        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.event_list);
        tvAdd = findViewById(R.id.tv_widget_long);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Confirmation is only offered when at least one chip exists; otherwise a hint
                // asks the user to choose a diagnosis first.
                if (flowLayoutAdapter.getList_bean() != null && flowLayoutAdapter.getList_bean().size() > 0) {
                    commitData();
                } else {
                    showTextHint("请先选择诊断");
                }
            }
        });

        FlowLayout flsv = findViewById(R.id.flsv);
        initList();
        searchTopText.setOnClickListener(onClick);
        searchBlackTranView.setOnClickListener(onClick);
        tvAdd.setOnClickListener(onClick);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text hides the overlay so the filtered list is visible, and empty text
                // brings the overlay back unless pageChangeClear is set. Every change re-runs the
                // filter.
                if (s.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    if (pageChangeClear) {
                        searchBlackTranView.setVisibility(View.GONE);
                    } else {
                        searchBlackTranView.setVisibility(View.VISIBLE);
                    }
                    pageChangeClear = false;
                }

                getFifterData(s.toString());
            }
        });

        // Tapping the box again keeps the overlay in step with the text: it is hidden when text is
        // present and shown when the box is empty.
        searchInput.setOnClickListener(v -> {
            if (searchInput.getText().toString().length() > 0) {
                searchBlackTranView.setVisibility(View.GONE);
            } else {
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });
        // consume the enter key release
        searchInput.setOnKeyListener((v, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP);


        flowLayoutAdapter = new FlowLayoutAdapter<DiagnoseDataBean>(new ArrayList<>()) {

            @Override
            public int getItemLayoutID(int position, DiagnoseDataBean diagnoseDataBean) {
                return R.layout.flow_test_item;
            }

            @Override
            public void bindDataToView(ViewHolder holder, int position, DiagnoseDataBean item) {
                holder.setText(R.id.tv, item.getMessage());
                // Each chip shows its delete icon. The click removes the chip by the position
                // captured when it was bound, and clears the bean's selected flag.
                holder.setViewVisible(R.id.iv_delete);
                holder.setOnClickListener(R.id.iv_delete, v -> {
                    item.setSelected(false);
                    flowLayoutAdapter.remove(position);
                });
            }

            @Override
            public void onItemClick(View view, int position, DiagnoseDataBean diagnoseDataBean) {

            }

            @Override
            public void onItemLongClick(View view, int position, DiagnoseDataBean diagnoseDataBean) {

            }
        };


        flsv.setAdapter(flowLayoutAdapter);
        // Diagnoses chosen earlier arrive as JSON and become the starting chips.
        String str = getIntent().getStringExtra("datas");
        oldBeans = GsonConvertUtil.getInstance().strConvertArray(DiagnoseDataBean.class, str);
        if (oldBeans != null && oldBeans.size() > 0) {
            flowLayoutAdapter.addAll(oldBeans);
        }
    }

    private List<DiagnoseDataBean> oldBeans = new ArrayList<>();

    /**
     * An empty query restores the full list. Otherwise an entry matches when its message contains
     * the query as typed, or its short name contains the upper-cased query, so "gx" matches the
     * short name "GXY".
     */
    private void getFifterData(String str) {
        List<DiagnoseDataBean> beans = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            mAdapter.setList(dataBeans);
        } else {
            for (DiagnoseDataBean bean : dataBeans) {
                if (bean.getMessage().contains(str) || bean.getShort_name().contains(str.toUpperCase())) {
                    beans.add(bean);
                }
            }
            mAdapter.setList(beans);
        }
    }

    private ClickProxy onClick = new ClickProxy(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            // Tapping the collapsed search header enters search mode: it focuses the input, opens
            // the keyboard, shows the overlay, and puts the search icon and hint on the input.
            if (i == R.id.search_top) {
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
                searchInput.findFocus();
                InputUtil.openKeybord(searchInput);
                searchBlackTranView.setVisibility(View.VISIBLE);
                searchTopText.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                searchInput.setCompoundDrawables(drawable, null, null, null);
                searchInput.setHint("搜索诊断内容");
            } else if (i == R.id.search_black_tran) {
                searchInput.setFocusable(false);
                searchInput.setFocusableInTouchMode(false);
                InputUtil.closeKeybord(searchInput);
                searchBlackTranView.setVisibility(View.GONE);
                searchTopText.setVisibility(View.VISIBLE);
                searchInput.setCompoundDrawables(null, null, null, null);
                searchInput.setHint("");
            } else if (i == R.id.tv_widget_long) {//自定义诊断
                // A free-text diagnosis gets the fixed id "007" and is added as a chip without the
                // duplicate check used for list taps.
                InputMsgDialog msgDialog = new InputMsgDialog(AddDiagnosisActivity.this);
                msgDialog.show();
                msgDialog.setClickAgreeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgDialog.cancel();
                        DiagnoseDataBean bean = new DiagnoseDataBean();
                        bean.setMessage(msgDialog.getInputContent());
                        bean.setDataId("007");
                        flowLayoutAdapter.add(bean);
                    }
                });

            }
        }
    });


    public void initList() {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        mAdapter = new DiagnosisAdapter();
        recyclerView.setAdapter(mAdapter);
        // Database rows are copied into beans, and the short_message column becomes short_name,
        // which the filter searches.
        for (DiagnoseDBBean dbBean : DBManager.getInstance().getDiagnoseData()) {
            DiagnoseDataBean bean = new DiagnoseDataBean();
            bean.setMessage(dbBean.getMessage());
            bean.setShort_name(dbBean.getShort_message());
            bean.setDataId(dbBean.getDataId());
            dataBeans.add(bean);
        }
        mAdapter.setList(dataBeans);
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DiagnoseDataBean bean = mAdapter.getItem(position);
        // A tapped entry counts as a duplicate only when both its id and its message match an
        // existing chip.
        for (int i = 0; i < flowLayoutAdapter.getList_bean().size(); i++) {
            if (bean.getDataId().equals(flowLayoutAdapter.getList_bean().get(i).getDataId())
                    && bean.getMessage().equals(flowLayoutAdapter.getList_bean().get(i).getMessage())) {
                showTextHint("此诊断已存在");
                return;
            }
        }
        flowLayoutAdapter.add(bean);
        // Clearing the text fires the watcher, which resets the list to all diagnoses and may show
        // the overlay. The overlay is therefore hidden again afterwards.
        searchInput.setText("");
        searchInput.clearFocus();
        searchBlackTranView.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSureSendDialog(ArticleBean bean) {

    }

    /**
     * The chips are returned only after the user agrees in the confirmation dialog; cancelling
     * leaves the screen open.
     */
    public void commitData() {
        DoubleMenuDialog menuDialog = new DoubleMenuDialog(this);
        menuDialog.show();
        menuDialog.setTitle("诊断结果");
        menuDialog.setDialogContent("您确定要为患者开此次诊断吗？");
        menuDialog.setCancelText(BaseApplication.instance.getString(R.string.cancel));
        menuDialog.setSurelText(BaseApplication.instance.getString(R.string.sure));
        menuDialog.setClickAgreeListener(v -> {
            menuDialog.dismiss();
            Intent intent = new Intent();
            // A fresh intent carries the chips as JSON in "result", so the caller's extras are not
            // echoed back.
            intent.putExtra("result", GsonConvertUtil.getInstance().beanConvertJson(flowLayoutAdapter.getList_bean()));
            setResult(RESULT_OK, intent);
            AddDiagnosisActivity.this.finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
