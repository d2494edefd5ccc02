/*
 * Shows a set of photos full size in a swipeable pager, lets the user tick or untick each one up
 * to a limit, and hands the ticked set back to the caller. The caller passes all photos and the
 * already-ticked ones as JSON extras. initDataLocal parses them, wires the toolbar and pager
 * listeners, and gives both lists to BrowsePhotoPresenter. From then on, presenter.getAllImgs()
 * and presenter.getSelectedImgs() are the shared state that every handler reads and edits, with
 * photos matched between the two lists by path. Every exit, by back or by the confirm button, goes
 * through backIntentData, which returns the ticked list as JSON.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BrowsePhotoBean;
import com.valroza.doctorv3.presenter.BrowsePhotoPresenter;
import com.valroza.doctorv3.view.BrowsePhotoView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 放大查看图片
 *
 */
public class BrowsePhotoActivity extends BaseActivity implements BrowsePhotoView {

    /**
     * Maximum number of photos that may be ticked; it is overwritten from the SELECT_COUNT_TYPE
     * extra, which also defaults to 9.
     */
    private int selectCount = 9;

    private ViewPager viewPager;

    private TextToolBarLayout toolBarLayout;

    private TextView selectedCountImg;

    private TextView sureBtn;

    private LinearLayout bottomContainer;

    private BrowsePhotoPresenter presenter;

    /**
     * True while the toolbar and bottom bar are hidden; it starts false and is flipped on each
     * clickChangeFullScreenStatus call.
     */
    boolean isFull = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound before super.onCreate, so it already exists if the base
        // class's onCreate leads into initDataLocal, which uses it.
        presenter = new BrowsePhotoPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_browse_photo;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.browse_view);
        selectedCountImg = findViewById(R.id.img_select_count);
        sureBtn = findViewById(R.id.img_sure_select);
        bottomContainer = findViewById(R.id.bottom_container);

        // SELECT_INIT_POSITION picks the page shown first; the two photo extras are JSON arrays of
        // BrowsePhotoBean.
        int defShowPos = getIntent().getIntExtra("SELECT_INIT_POSITION", 0);
        String selectedIntent = getIntent().getStringExtra("SELECT_PHOTO_INTENT");
        String allIntent = getIntent().getStringExtra("ALL_PHOTO_INTENT");
        selectCount = getIntent().getIntExtra("SELECT_COUNT_TYPE", 9);
        List<BrowsePhotoBean> selectImgs = new ArrayList<>();
        List<BrowsePhotoBean> allImgs = new ArrayList<>();
        if (!TextUtils.isEmpty(selectedIntent)) {
            // A parse failure is swallowed and the empty list is kept, so bad JSON behaves the
            // same as no JSON.
            try {
                selectImgs = GsonConvertUtil.getInstance().strConvertArray(BrowsePhotoBean.class,selectedIntent);
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(allIntent)) {
            try {
                allImgs = GsonConvertUtil.getInstance().strConvertArray(BrowsePhotoBean.class,allIntent);
            } catch (Exception e) {
            }
        }
        // With no photos the method stops here, so no listeners are set and the pager is never
        // filled; back still works through onBackPressed.
        if (allImgs.size() == 0) {
            // 没有传递任何图片 直接结束
            return;
        }
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                backIntentData(true);
            }


            // Toggles the photo on the current page: it is looked up in the ticked list by path,
            // added if absent and there is room, and removed if present.
            @Override
            public void onMenuImgClick() {
                presenter.getAllImgs();
                BrowsePhotoBean nowSelect = presenter.getAllImgs().get(viewPager.getCurrentItem());
                BrowsePhotoBean findSelected = null;
                for (BrowsePhotoBean photoBean : presenter.getSelectedImgs()) {
                    if (nowSelect.getPath().equals(photoBean.getPath())) {
                        findSelected = photoBean;
                        break;
                    }
                }
                // Example with selectCount 9: if 9 are already ticked, an unticked photo is
                // refused with a hint; with 8 ticked, it is added and the counter shows 9.
                if (findSelected == null) {
                    // 当前没有选中 点击之后要选中
                    if (presenter.getSelectedImgs().size() < selectCount) {
                        presenter.getSelectedImgs().add(nowSelect);
                        changeSelectCount();
                        // findSelected is null on this branch, so this passes true and marks the
                        // menu icon ticked; the matching call in the removal branch passes false.
                        toolBarLayout.setMenuImgSelected(!(findSelected != null));
                    } else {
                        showTextHint("每次最多选择" + selectCount + "张图片");
                    }
                } else {
                    // 点击取消
                    presenter.getSelectedImgs().remove(findSelected);
                    changeSelectCount();
                    toolBarLayout.setMenuImgSelected(!(findSelected != null));
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Keeps the toolbar tick icon in step with the page the user swiped to, using the same
            // path match as the toggle.
            @Override
            public void onPageSelected(int i) {
                BrowsePhotoBean nowSelect = presenter.getAllImgs().get(i);
                BrowsePhotoBean findSelected = null;
                for (BrowsePhotoBean photoBean : presenter.getSelectedImgs()) {
                    if (nowSelect.getPath().equals(photoBean.getPath())) {
                        findSelected = photoBean;
                        break;
                    }
                }
                toolBarLayout.setMenuImgSelected(findSelected != null);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // From here on the handlers reach both lists only through the presenter, and
        // backIntentData returns whatever presenter.getSelectedImgs() holds.
        presenter.initViewPager(viewPager, allImgs, selectImgs);
        // Sets the first page and its tick icon directly, then the counter, so the screen is right
        // before any swipe happens.
        initSelctStatus(defShowPos);
        changeSelectCount();
    }

    /**
     * @desc：初始化界面的时候设置当前选中状态 如果有选中 点击后会取消
     * @param defShowPos:默认显示的图片的坐标
     */
    private void initSelctStatus(int defShowPos) {
        // A position at or past the end is ignored, leaving the pager on its first page with the
        // icon unset.
        if (defShowPos >= presenter.getAllImgs().size()) {
            return;
        }
        boolean select = false;
        for (BrowsePhotoBean photoBean : presenter.getSelectedImgs()) {
            if (presenter.getAllImgs().get(defShowPos).getPath().equals(photoBean.getPath())) {
                select = true;
                break;
            }
        }
        toolBarLayout.setMenuImgSelected(select);
        // The icon is set before the pager moves; if the move fires onPageSelected, that handler
        // computes the same value.
        viewPager.setCurrentItem(defShowPos);
    }

    /**
     * @desc：选中图片数量发生改变的回调
     */
    private void changeSelectCount() {
        List<BrowsePhotoBean> selectedList = presenter.getSelectedImgs();
        // With nothing ticked, the count badge is hidden and the confirm button loses its
        // listener, so it cannot finish the screen. With ticks, the badge shows the number, for
        // example "3" for three photos.
        if (selectedList.size() <= 0) {
            selectedCountImg.setVisibility(View.GONE);
            sureBtn.setSelected(false);
            sureBtn.setOnClickListener(null);
        } else {
            selectedCountImg.setVisibility(View.VISIBLE);
            selectedCountImg.setText(selectedList.size() + "");
            sureBtn.setSelected(true);
            sureBtn.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void onBackPressed() {
        // System back also returns the current ticks, marked with status true.
        backIntentData(true);

    }

    /**
     * 点击底部按钮事件代理
     */
    private ClickProxy onClickListener = new ClickProxy(view -> {
        // Guards against an empty list even though changeSelectCount detaches this listener
        // whenever the list becomes empty.
        if (presenter.getSelectedImgs().size() == 0) {
            return;
        }
        backIntentData(false);
    });

    /**
     * @desc：返回当前已经选中的数据
     * @param allCancel: 是不是通过返回键退出
     */
    private void backIntentData(boolean allCancel) {
        // The result is always RESULT_OK, even on back. The caller tells a cancel from a confirm
        // by SELECT_PHOTO_RETURN_STATUS, which is true for back and false for the confirm button,
        // and reads the ticked photos from SELECT_PHOTO_INTENT_RETURN.
        Intent intent = new Intent();
        intent.putExtra("SELECT_PHOTO_INTENT_RETURN",
                GsonConvertUtil.getInstance().beanConvertJson(presenter.getSelectedImgs()));
        intent.putExtra("SELECT_PHOTO_RETURN_STATUS", allCancel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void clickChangeFullScreenStatus() {
        // Each call flips between full screen, which hides the toolbar and bottom bar, and normal
        // view, which shows them again and resets the status bar text colour through the base
        // class.
        isFull = !isFull;
        if (isFull) {
            // 全屏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.INVISIBLE);
            toolBarLayout.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
        } else {
            // 取消全屏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.VISIBLE);
            toolBarLayout.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
            changeStatusBarTextImgColor(true);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
