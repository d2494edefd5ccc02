/*
 * Full-screen pager over Chat records (images and videos) passed in as a JSON extra. The presenter
 * builds the pager and its BrowseEventPicAdapter. The activity starts a video in the adapter's
 * current view on open and on page changes, and resets it in onPause. Long presses open bottom
 * menus that save to the album through the presenter. A date dialog for saving as a lab report is
 * wired to item index 1 of the image menu, while that menu is set to show one item.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.BrowseEventPicAdapter;
import com.valroza.doctorv3.presenter.BrowseEventPicPresenter;
import com.valroza.doctorv3.view.BrowseEventPicView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DoubleMenuBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class BrowseEventPicActivity extends BaseUploadFileActivity implements BrowseEventPicView {

    private BrowseEventPicPresenter presenter;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered with the base class before super.onCreate, like the other upload-capable
        // activities.
        presenter = new BrowseEventPicPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_browse_chat_pic;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        viewPager = findViewById(R.id.viewpager);
        // -1 when absent, which skips selection and autoplay below.
        int position = getIntent().getIntExtra("SELCT_CHAT_POSITION", -1);
        String data = getIntent().getStringExtra("PIC_CHAT_DATA");
        List<Chat> list;
        // A missing or empty extra, or a parse failure, falls back to an empty list so initPager
        // still receives a list.
        if (TextUtils.isEmpty(data)) {
            list = new ArrayList<>();
        } else {
            try {
                Class<Chat> clazz = Chat.class;
                list = GsonConvertUtil.getInstance().strConvertArray(clazz, data);
            } catch (Exception e) {
                list = new ArrayList<>();
            }
        }

        presenter.initPager(viewPager, list);
        // Listener, offscreen limit and delayed autoplay are set only when the start index lies
        // inside the list. For example, index 0 of 3 qualifies, while 3 does not.
        if (position != -1 && position < list.size()) {
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Uses the adapter's current view rather than the page at the given index.
                    // Unlike the chat browser, the player's back button keeps its own behaviour
                    // here.
                    BrowseEventPicAdapter adapter = (BrowseEventPicAdapter) viewPager.getAdapter();
                    View view = adapter.getmCurrentView();
                    if (view == null) {
                        return;
                    }

                    //如果是滑动到视频的话就播放视频
                    JzvdStd player = (JzvdStd) view.findViewById(R.id.video_play);

                    if (null != player) {
                        player.startPlay();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Three pages on each side of the current one stay alive.
            viewPager.setOffscreenPageLimit(3);

            //播放视频
            playVideo();
        }
    }

    //初始化播放视频
    private void playVideo() {
        // Repeats the page-selected lookup 1000 ms after setup, giving the first page time to be
        // laid out. If there is still no current view it does nothing.
        viewPager.postDelayed(() -> {
            BrowseEventPicAdapter adapter = (BrowseEventPicAdapter) viewPager.getAdapter();
            View view = adapter.getmCurrentView();
            if (view == null) {
                return;
            }
            //如果是滑动到视频的话就播放视频
            JzvdStd player = (JzvdStd) view.findViewById(R.id.video_play);

            if (null != player) {
                player.startPlay();
            }
        }, 1000);
    }

    @Override
    public void showLongPressPicDialog(Chat chat) {
        DoubleMenuBottomDialog dialog = new DoubleMenuBottomDialog(this);
        dialog.show();
        dialog.setBtn1Text("保存至相册");

        // One item is shown here regardless of any user type.
        dialog.setShowItemCount(1);

        dialog.setClickSureListener(postion -> {
            if (postion == 0) {
                presenter.savePicToLocal(chat);
            } else if (postion == 1) {
                //保存到化验单
                showSelectDateDialog(chat);
            }
        });
    }

    @Override
    public void showLongPressVideoDialog(Chat chat) {
        DoubleMenuBottomDialog dialog = new DoubleMenuBottomDialog(this);
        dialog.show();
        dialog.setBtn2Text("保存至相册");
        dialog.setShowItemCount(1);

        // The tapped index is ignored; any item saves the video.
        dialog.setClickSureListener(postion -> presenter.saveVideoToLocal(chat));
    }

    @Override
    public void clickImgs() {
        onBackPressed();
    }

    //选中日期
    private void showSelectDateDialog(Chat chat) {
        DateSelectDialog dateDialog = new DateSelectDialog(this);
        dateDialog.show();
        dateDialog.setDialogTitle("请选择化验单日期");
        dateDialog.setClickListener((a, b, c, selectDate) -> {
            // Dates after today only show a hint. An accepted date triggers the save, but this
            // listener does not dismiss the dialog itself.
            boolean isBig = DateUtil.compareIsBig(selectDate, CalendarUtil.getDate());
            if (!isBig) {
                presenter.savePicToInspection(chat, selectDate);
            } else {
                showTextHint("化验单日期不能大于当前日期");
            }
        });
    }

    @Override
    protected void onPause() {
        // Resets the current view's player and releases all JZVD players before super.onPause, so
        // no video keeps playing off screen.
        BrowseEventPicAdapter adapter = (BrowseEventPicAdapter) viewPager.getAdapter();
        View view = adapter.getmCurrentView();
        if (view != null) {
            JzvdStd player = (JzvdStd) view.findViewById(R.id.video_play);
            if (null != player) {
                player.reset();
                JzvdStd.releaseAllVideos();
            }
        }
        super.onPause();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
