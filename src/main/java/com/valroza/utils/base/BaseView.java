/*
 * Default behaviour for the screens that presenters talk to: navigation, toasts, list refresh,
 * avatar loading, and calendar show and hide animations. Only getContext must be implemented. The
 * animation helpers load their resources through getContext. The other helpers use the application
 * context, a passed activity, or the activity that BaseApplication last saw created or resumed.
 */
package com.valroza.utils.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.utils.GlideUtil;
import com.valroza.utils.R;
import com.valroza.utils.ToastUtils;
import com.allaria.library.common.base.BaseApplication;

public interface BaseView {


    /**
     * 返回上下文
     */
    Context getContext();

    default String getString(int stringId) {
        return BaseApplication.instance.getApplicationContext().getString(stringId);
    }


    /**
     * 跳转至下一个页面
     */
    default void goNext(Intent activity) {
        // NEW_TASK is needed because the application context starts the activity, not an activity;
        // the caller's Intent is changed in place.
        activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.instance.startActivity(activity);
    }

    /**
     * 跳转下一个页面
     */
    default void goNext(Class activity) {
        Intent mainIntent = new Intent(BaseApplication.instance, activity);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.instance.startActivity(mainIntent);
    }

    /**
     * 跳转页面并且清除栈中页面
     */
    default void goNextClearTask(Class activity) {
        // Starts from BaseApplication's current activity; CLEAR_TASK closes the task's other
        // screens so the target becomes the only one.
        Intent intent = new Intent(BaseApplication.instance.getActivity(), activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApplication.instance.getActivity().startActivity(intent);
    }

    /**
     * 带返回结果
     */
    default void goNextResult(Activity activity, Intent nextView, int requestCode) {
        activity.startActivityForResult(nextView, requestCode);
    }

    /**
     * 带返回结果
     */
    default void goNextResult(Intent nextView, int requestCode) {
        // The result goes to BaseApplication's current activity, which need not be the view that
        // called this.
        BaseApplication.instance.getActivity().startActivityForResult(nextView, requestCode);
    }


    /**
     * 显示状态提示
     */
    default void showHintView(int stringId) {
        ToastUtils.showWidgetToast(BaseApplication.instance.getApplicationContext(), stringId);
    }

    /**
     * 显示文字提示
     */
    default void showTextHint(String message) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(message)) return;
        ToastUtils.showTextToast(BaseApplication.instance.getApplicationContext(), message);
    }


    /**
     * 刷新recycler数据
     */
    default void refreshRecycler(RecyclerView recycler) {
        if (recycler == null) return;
        // Assumes the adapter is already set.
        recycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * 加载头像
     */
    default void loadHeader(String url, int sex, ImageView imgHeader) {
        // A value of 1 picks the male placeholder; any other value, including 0, picks the female
        // one. The same image serves as both the placeholder and the error image.
        if (sex == 1) {
            GlideUtil.loadRoundPic(imgHeader, url, R.mipmap.logologin_user_male, R.mipmap.logologin_user_male, 360);
        } else {
            GlideUtil.loadRoundPic(imgHeader, url, R.mipmap.logologin_user_female, R.mipmap.logologin_user_female, 360);
        }
    }

    /**
     * 返回图片路径
     */
    default String getImagePath(String date) {
        // Returns its argument unchanged.
        return date;
    }

    /**
     * 显示日历动画
     */
    default void startShowCalendarAnim(View view) {
        // Made visible before animating so the show animation is seen from its first frame.
        view.setVisibility(View.VISIBLE);
        Animation shopShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.calendar_show_anim);
        view.startAnimation(shopShowAnim);
        shopShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * 隐藏动画
     */
    default void startHideCalendarAnim(View view) {
        Animation shopShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.calendar_dismiss_anim);
        view.startAnimation(shopShowAnim);
        shopShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.cancel();
                // Hidden only when the dismiss animation ends, so the view stays on screen while
                // it plays.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
