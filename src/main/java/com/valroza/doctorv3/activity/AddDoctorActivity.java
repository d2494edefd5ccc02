/*
 * Lets the user search for doctors, open a doctor's profile, and send or cancel a friend request.
 * AddDoctorPresenter owns the result list and the server calls. It calls back through the
 * AddDoctorView methods here to open dialogs, start the profile screen, or read the search text. A
 * search runs when the keyboard's search action or Enter is used, and again on every onStart, so
 * the list matches the current query whenever the screen comes back into view.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DoctorInfoBean;
import com.valroza.doctorv3.presenter.AddDoctorPresenter;
import com.valroza.doctorv3.view.AddDoctorView;
import com.valroza.doctorv3.widget.InputMsgDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.allaria.library.common.base.BaseApplication;

public class AddDoctorActivity extends BaseActivity implements AddDoctorView {

    private AddDoctorPresenter presenter;
    private EditText searchView;
    private ImageView cancelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists if
        // base-class setup reaches initDataLocal, which uses it straight away.
        presenter = new AddDoctorPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_add_doctor;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        searchView = findViewById(R.id.search_input);
        cancelView = findViewById(R.id.cancel_search);
        RecyclerView view = findViewById(R.id.search_doctor_list);
        // The presenter is given the RecyclerView itself, so filling and refreshing the list is
        // handled there rather than in this activity.
        presenter.initDoctorData(view);
        cancelView.setOnClickListener(new ClickProxy(view1 -> onBackPressed()));
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions usually arrive with a null event, hence the null check before reading
            // the key code. Returning true consumes the search or Enter, and false leaves any
            // other action to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                InputUtil.closeKeybord(searchView);
                presenter.searchDoctor(searchView.getText().toString());
                return true;
            } else {
                return false;
            }
        });
        searchView.setHint("姓名/手机号/所在医院");
        InputUtil.editNoSpace(searchView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-runs the search with whatever text is in the field, so returning from the profile or
        // another screen refreshes the list under the same query.
        presenter.searchDoctor(searchView.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputUtil.closeKeybord(searchView);
    }

    @Override
    public void goDcotorDetail(DoctorInfoBean infoBean) {
        Intent intent = new Intent();
        Activity activity1 = BaseApplication.instance.getActivity();
        // The target screen is named only by a class-name string, inside the package of the
        // activity that BaseApplication reports. It receives the bean's request id and a fixed
        // user type of 1.
        intent.setClassName(activity1.getPackageName(), "com.allaria.share.business.personal.ui.PersenalHomeActivity");
        intent.putExtra("ext_user_id", infoBean.getRequestId());
        intent.putExtra("ext_user_type", 1);
        goNext(intent);
    }

    @Override
    public void showCancelDialog(DoctorInfoBean data, int position) {
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(this);
        doubleMenuDialog.show();
        doubleMenuDialog.setSurelText(getString(R.string.sure));
        doubleMenuDialog.setCancelText(getString(R.string.cancel));
        doubleMenuDialog.setDialogContent("您确定要取消好友申请吗?");
        doubleMenuDialog.setClickAgreeListener(view1 -> {
            doubleMenuDialog.cancel();
            // Cancelling sends code 2 with an empty message. Compare showApplyDialog, which sends
            // code 3 with a greeting.
            presenter.modifyRelation("0", "", data.getId(), 2, data);
        });
    }

    @Override
    public void showApplyDialog(DoctorInfoBean data, int position) {
        InputMsgDialog inputMsgDialog = new InputMsgDialog(this);
        inputMsgDialog.show();
        StringBuilder stringBuilder = new StringBuilder();
        // The prefilled greeting joins the target doctor's real name with the signed-in user's
        // real name taken from the presenter.
        stringBuilder.append(data.getReal_name()).append("医生您好，我是").append(presenter.getUserInfo().getReal_name()).append("医生，申请添加您为我的好友...");
        inputMsgDialog.initInputData(stringBuilder.toString());
        inputMsgDialog.setCancelText(getString(R.string.cancel));
        inputMsgDialog.setClickAgreeListener(view1 -> {
            inputMsgDialog.cancel();
            // If the user clears the input, the generated greeting is sent instead, so an apply
            // request never goes out with an empty message.
            if (TextUtils.isEmpty(inputMsgDialog.getInputContent())) {
                presenter.modifyRelation("0", stringBuilder.toString(), data.getId(), 3, data);
            } else {
                presenter.modifyRelation("0", inputMsgDialog.getInputContent(), data.getId(), 3, data);
            }
        });
    }

    @Override
    public String getSearchContent() {
        // Reads the live field text on each call, so the presenter always gets what is typed at
        // that moment.
        return searchView.getText().toString();
    }

    @Override
    public void searchDoctor() {
        presenter.searchDoctor(searchView.getText().toString());
    }

    @Override
    public Context getContext() {
        return this;
    }
}
