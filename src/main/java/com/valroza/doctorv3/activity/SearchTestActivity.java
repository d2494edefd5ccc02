/*
 * Lets the user search test items, collect up to ten of them as removable chips in a flow layout,
 * then open a result screen with the selection. Searches go through SearchTestPresenter.loadData,
 * and onLoadDataSuccess refreshes the result list. Tapping a result appends it to flowData, which
 * backs the chip adapter. The confirm button sends flowData, the incoming name and the patient id
 * onward: to DrugUsersActivity when this screen was started with action ACTION_USER, and to
 * LineChartOfDrugUseActivity otherwise.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.SearchTestAdapter;
import com.valroza.doctorv3.bean.MedicineTestBean;
import com.valroza.doctorv3.presenter.SearchTestPresenter;
import com.valroza.doctorv3.view.SearchTestView;
import com.valroza.doctorv3.widget.DrawableEditText;
import com.valroza.flowlayout.FlowLayout;
import com.valroza.flowlayout.FlowLayoutAdapter;
import com.valroza.utils.InputUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;

import java.util.ArrayList;

/**
 * 搜索化验项
 */
public class SearchTestActivity extends BaseActivity implements SearchTestView {


    private SearchTestPresenter searchMedicinePresent;


    private SearchTestAdapter searchTestAdapter = new SearchTestAdapter();
    private FlowLayout flowLayout;
    /**
     * Selected test items in tap order. The chip adapter is built on this list, and the confirm
     * button sends it as the "data" extra through putExtra(String, Serializable), so its elements
     * must be serializable when the intent is delivered.
     */
    private ArrayList<MedicineTestBean.Item> flowData = new ArrayList<>();
    private FlowLayoutAdapter<MedicineTestBean.Item> flowLayoutAdapter;
    /**
     * Set as the action on both intents this screen sends to the next activity.
     */
    public static final String ACTION = "SearchTestActivity";
    /**
     * Compared with the incoming action to choose DrugUsersActivity over the line chart screen.
     */
    public static final String ACTION_USER = "SearchTestActivity_user";

    @Override
    protected int initView() {
        return R.layout.activity_search_test_items;
    }

    @Override
    protected void initDataLocal() {
        setFullScreenWhiteText(this);
        initStatusBarView(findViewById(R.id.s_status_));
        flowLayout = findViewById(R.id.flsv);
        flowLayoutAdapter = new FlowLayoutAdapter<MedicineTestBean.Item>(flowData) {
            @Override
            public int getItemLayoutID(int position, MedicineTestBean.Item item) {
                return R.layout.flow_test_item;
            }

            @Override
            public void onItemClick(View view, int position, MedicineTestBean.Item item) {

            }

            @Override
            public void onItemLongClick(View view, int position, MedicineTestBean.Item item) {

            }

            @Override
            public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, MedicineTestBean.Item bean) {
                holder.setText(R.id.tv, bean.getName());
                // The delete icon calls the adapter's remove with the position the chip was bound
                // at.
                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remove(position);
                    }
                });
            }
        };
        flowLayout.setAdapter(flowLayoutAdapter);
        DrawableEditText et_search = findViewById(R.id.et_search);
        findViewById(R.id.tv_cancel_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String trim = et_search.getText().toString().trim();
                    //点击搜索的时候隐藏软键盘
                    InputUtil.closeKeybord(et_search);
                    searchMedice(trim);
                    return true;
                }
                return false;
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_data);
        et_search.addTextListener(textWatcher);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(searchTestAdapter);
        searchTestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MedicineTestBean.Item item = searchTestAdapter.getData().get(position);
                // The limit is checked before the duplicate test. With nine chips, a new item
                // becomes the tenth; with ten, any tap shows the toast and adds nothing, even a
                // tap on an item already chosen.
                if (flowData.size()>=10){
                    ToastUtils.showTextToast(SearchTestActivity.this,"化验项最多选择10个");
                    return;
                }
                // contains relies on Item.equals, so tapping the same item again adds no second
                // chip. The flow layout is redrawn only when the list actually grew.
                if (!flowData.contains(item)){
                    flowData.add(item);
                    flowLayoutAdapter.notifyDataSetChanged();
                }
            }
        });
        et_search.addTextListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // Empty text sends no request and leaves the previous results listed.
                if (!TextUtils.isEmpty(string)) {
                    searchMedicinePresent.loadData(string);
                }
            }
        });
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flowData.isEmpty()) {
                    ToastUtils.showTextToast(getContext(), "请选择化验项");
                    return;
                }
                Intent intent = SearchTestActivity.this.getIntent();
                String data = intent.getStringExtra("data");
                Intent intent1 = new Intent();
                String action = getIntent().getAction();
                // The isEmpty check handles a null action. Any action other than ACTION_USER,
                // including none, leads to the line chart screen. When this screen is reached from
                // SearchMedicineActivity, the action is whatever that screen was launched with,
                // because it forwards its own intent.
                if (!TextUtils.isEmpty(action)&&action.equals(ACTION_USER)){
                    intent1.setClass(SearchTestActivity.this, DrugUsersActivity.class);
                    intent1.setAction(ACTION);
                    intent1.putExtra("name", getIntent().getStringExtra("name"));
                    // Both branches send the same three extras; only the target class differs.
                    intent1.putExtra("data", flowData);
                    intent1.putExtra("patient_id", getIntent().getStringExtra("patient_id"));
                    startActivity(intent1);
                }else{
                    intent1.setClass(SearchTestActivity.this, LineChartOfDrugUseActivity.class);
                    intent1.setAction(ACTION);
                    intent1.putExtra("data", flowData);
                    intent1.putExtra("name", getIntent().getStringExtra("name"));
                    intent1.putExtra("patient_id", getIntent().getStringExtra("patient_id"));
                    startActivity(intent1);
                }

            }
        });
    }

    @Override
    protected void initDataNet() {
        // The listeners registered in initDataLocal call this presenter once the user types. The
        // first request uses an empty query and is sent before this activity is bound as the view.
        searchMedicinePresent = new SearchTestPresenter();
        searchMedicinePresent.loadData("");
        searchMedicinePresent.setView(this);
    }

    @Override
    public void onLoadDataSuccess(MedicineTestBean data) {
        // setList replaces the whole result list; chips already chosen in flowData are not
        // affected.
        searchTestAdapter.setList(data.getBases());
    }


    private void searchMedice(String text) {
        searchMedicinePresent.loadData(text);
    }

    private TextWatcher textWatcher;


    @Override
    public Context getContext() {
        return SearchTestActivity.this;
    }

}
