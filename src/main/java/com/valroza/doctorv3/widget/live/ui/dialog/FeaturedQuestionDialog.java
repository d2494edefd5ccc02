/*
 * Bottom-anchored dialog that lists the questions of one live room from the server, filtered by a
 * type code and by search text. An input bar, hidden for anchors, lets the user post a new
 * question. The constructor fixes the role and room. onCreate binds views through initData, which
 * wires the listeners and issues the first fetch. Radio changes, search edits, refresh taps and
 * successful posts all call requestArticleData, which sends roomId, the current mType and the
 * search string, then replaces the adapter list. Tapping a row closes this dialog and opens a
 * detail dialog when the item's status allows it for the current role.
 */
package com.valroza.doctorv3.widget.live.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.roundview.RoundTextView;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FeaturedQABean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.widget.live.FeaturedQAAdapter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the adapter's row-click listener, so onItemClick below handles taps on list items.
 */
public class FeaturedQuestionDialog extends Dialog implements OnItemClickListener {

    protected Context activity;
    private RecyclerView mRecyclerView;
    private RadioGroup mRadioGroup;
    private RadioGroup mRadioGroup1;
    private FeaturedQAAdapter mFeaturedQAAdapter;
    private EditText mEditText;
    private RoundTextView mBtnSend;
    private RelativeLayout bottom_view;
    private LinearLayout hintContainer;
    private InputMethodManager mInputMethodManager;
    private ImageView imageViewClose;
    private View mLayoutInputView;
    private boolean isRotated = false; // 标识图片是否已经旋转
    private boolean isAnchor;
    private View.OnClickListener mOnClickListener;
    /**
     * Type code sent with every list request: "0" or "3" for the viewer's all or mine tab, and "1"
     * or "2" for the anchor's tabs.
     */
    private String mType = "0";
    private String mRoomId;

    private EditText searchInput;
    private RelativeLayout searchTopText; //开启搜索的按钮，黑色背景
    private View searchBlackTranView; //透明View，可以关闭搜索

    private boolean pageChangeClear = false; //页面切换是否清空过搜索

    public FeaturedQuestionDialog(Context context, boolean isAnchor, String roomId) {
        super(context, R.style.TUIBarrageInputDialog);
        this.activity = context;
        this.isAnchor = isAnchor;
        this.mRoomId = roomId;
        // Matches the tab that initData checks by default for each role, so the first fetch agrees
        // with the visible selection.
        mType = isAnchor ? "1" : "0";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_featured_qa);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        initData();
        // Obtained after initData, but the listeners that use it only run on later user actions.
        mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected void initData() {
        mRecyclerView = findViewById(R.id.stop_list);
        mRadioGroup = findViewById(R.id.radio_group);
        mRadioGroup1 = findViewById(R.id.radio_group1);
        mEditText = findViewById(R.id.edt_content);
        mBtnSend = findViewById(R.id.btn_send);
        bottom_view = findViewById(R.id.bottom_view);
        imageViewClose = findViewById(R.id.btn_refresh);
        // This is the same view as bottom_view; tapping it hides the keyboard and pulls focus off
        // the text box.
        mLayoutInputView = findViewById(R.id.bottom_view);
        searchInput = findViewById(R.id.search_input);
        searchTopText = findViewById(R.id.search_top); //黑色标题背景
        searchBlackTranView = findViewById(R.id.search_black_tran); //透明背景
        mFeaturedQAAdapter = new FeaturedQAAdapter(isAnchor);
        mFeaturedQAAdapter.setEmptyView(R.layout.layout_empty);
        mRecyclerView.setLayoutManager(new CrashLinearLayoutManager(activity));
        mRecyclerView.setAdapter(mFeaturedQAAdapter);
        mFeaturedQAAdapter.setOnItemClickListener(this);
        // The default tabs are checked before the change listeners are attached, so these calls do
        // not fire a request of their own.
        mRadioGroup.check(R.id.rb_qa_all);
        mRadioGroup1.check(R.id.rb_qa_all1);
        // Anchors get only the second radio group; viewers get the first group and the input bar.
        bottom_view.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        mRadioGroup1.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        mRadioGroup.setVisibility(isAnchor ? View.GONE : View.VISIBLE);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //刷新点击
        imageViewClose.setOnClickListener(view -> {
            // 在 onClickListener 中调用 rotateImageView 方法来旋转图片
            rotateImageView(imageViewClose, 0f, 180f);
            requestArticleData();
        });

        //发送点击
        mBtnSend.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mEditText.getText())) {
                    ToastUtils.showTextToast(activity, "请简述病情");
                    return;
                } else {
                    mInputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
                    mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                    // Moves focus to the input bar so the text box no longer holds it while the
                    // post is sent.
                    mLayoutInputView.requestFocus();
                    addProblem();
                }
            }
        }));
        mLayoutInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                mLayoutInputView.requestFocus();
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // An unmatched id leaves mType unchanged, but a request is still made.
                if (checkId == R.id.rb_qa_all) {
                    mType = "0";
                } else if (checkId == R.id.rb_qa_mine) {
                    mType = "3";
                }

                requestArticleData();
            }
        });
        mRadioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                if (checkId == R.id.rb_qa_all1) {
                    mType = "1";
                } else if (checkId == R.id.rb_qa_mine1) {
                    mType = "2";
                }

                requestArticleData();
            }
        });
        //点击搜索栏，处理搜索逻辑
        searchTopText.setOnClickListener(onClick);
        searchBlackTranView.setOnClickListener(onClick);
        //实时请求
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果添加了字，隐藏透明view
                if (s.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    //如果是因为页面切换调用的清空
                    if (pageChangeClear) {
                        searchBlackTranView.setVisibility(View.GONE);
                    } else { //不是因为页面切换调用的清空
                        searchBlackTranView.setVisibility(View.VISIBLE);
                    }
                    pageChangeClear = false;
                }

                requestArticleData();
            }
        });
        //点击时，已经有字则隐藏透明view，否则显示
        searchInput.setOnClickListener(v -> {
            if (searchInput.getText().toString().length() > 0) {
                searchBlackTranView.setVisibility(View.GONE);
            } else {
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });
        //输入框回车监听
        searchInput.setOnKeyListener((v, keyCode, event) -> {
            //回车键事件
            return (KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction() == KeyEvent.ACTION_UP);
        });

        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // The existing attributes are copied first so that only the width changes, stretching
            // the bottom-gravity dialog across the screen.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        // Initial load, using the type set in the constructor and an empty search string.
        requestArticleData();
    }

    private void rotateImageView(View view, float fromDegrees, float toDegrees) {
        // 创建一个 ObjectAnimator 对象来处理动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", fromDegrees, toDegrees);
        animator.setDuration(800); // 设置动画时长
        animator.setInterpolator(new LinearInterpolator()); // 设置动画插值器
        animator.start(); // 启动动画
    }

    /**
     * The search_top branch enters search mode: it makes the input focusable, opens the keyboard,
     * shows the transparent overlay, hides the black header and adds an icon. The
     * search_black_tran branch undoes each of these steps.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        int vId = view.getId();
        if (vId == R.id.search_top) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.findFocus();
            //开启软键盘
            InputUtil.openKeybord(searchInput);

            //显示透明属性
            searchBlackTranView.setVisibility(View.VISIBLE);
            searchTopText.setVisibility(View.GONE);

            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
            // 设置Drawable的边界
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 将Drawable设置为EditText的左侧图标
            searchInput.setCompoundDrawables(drawable, null, null, null);
            searchInput.setHint("搜索疾病问题");
        } else if (vId == R.id.search_black_tran) {
            // Turning focusability off means the box cannot take input again until the header is
            // tapped.
            searchInput.setFocusable(false);
            searchInput.setFocusableInTouchMode(false);
            //关闭软键盘
            InputUtil.closeKeybord(searchInput);

            //关闭透明
            searchBlackTranView.setVisibility(View.GONE);
            searchTopText.setVisibility(View.VISIBLE);

            // 移除图标
            searchInput.setCompoundDrawables(null, null, null, null);
            searchInput.setHint("");
        }
    });


    /**
     * Lets outside code re-fetch with whatever tab and search text are current.
     */
    public void setRefreshData() {
        requestArticleData();
    }

    public void setUploadOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * The search string is sent even when empty. The list is replaced only when the callback tag
     * is "0"; any other tag leaves the shown rows as they were.
     */
    public void requestArticleData() {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("roomId", mRoomId);
        stringMap.put("type", mType);
        stringMap.put("str", searchInput.getText().toString());
        HttpModel.requestDataNew("https://api.example/room/getProblems", stringMap, (obj, tag) -> {
            if ("0".equals(tag)) {
                List<FeaturedQABean> featuredQABeans = GsonConvertUtil.getInstance().jsonConvertArray(FeaturedQABean.class, obj);
                mFeaturedQAAdapter.setList(featuredQABeans);
            }
        });
    }

    /**
     * Always posts with type "1", independent of the tab filter in mType. On success it closes the
     * keyboard and reloads the list so the new question can appear.
     */
    public void addProblem() {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("roomId", mRoomId);
        stringMap.put("type", "1");
        stringMap.put("content", mEditText.getText().toString());
        HttpModel.requestDataNew("https://api.example/room/addProblem", stringMap, (obj, tag) -> {
            if ("0".equals(tag)) {
                InputUtil.closeKeybord(mEditText);
                requestArticleData();
            }
        });
        // The content was already read into the map above, so clearing the box here does not
        // change what is sent.
        mEditText.setText("");
    }

    /**
     * Anchors open any item whose status is not "2"; viewers open only status "0". For example, a
     * status "1" item opens for an anchor but does nothing for a viewer. The detail dialog is
     * constructed before the check, even when it is not shown.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        FeaturedQABean item = mFeaturedQAAdapter.getItem(position);
        FeaturedInfoDialog featuredInfoDialog = new FeaturedInfoDialog(activity, isAnchor, mRoomId, item);
        if (isAnchor) {
            if (!item.getStatus().equals("2")) {
                // This dialog is dismissed first, so the detail dialog replaces it on screen.
                dismiss();
                featuredInfoDialog.show();
            }
        } else {
            if (item.getStatus().equals("0")) {
                dismiss();
                featuredInfoDialog.show();
            }
        }
    }

    /**
     * Hides the keyboard using the text box's window token before closing; this also runs on the
     * close button and on row taps.
     */
    @Override
    public void dismiss() {
        mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        super.dismiss();
    }
}
