/*
 * Shows short on-screen notices through two toasts cached in static fields. showWidgetToast turns
 * an integer code into a fixed message and icon on a custom layout. The three text methods put
 * caller text into a second, text-only layout that they share. Each toast is built on first use
 * with the context passed to that call and is then reused, so a later call rewrites the view of a
 * toast that may still be on screen instead of building another. All of this state is static and
 * unsynchronized, so calls are expected on the main thread.
 */
package com.valroza.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 *  Toast 工具类
 *
 */
public class ToastUtils {

    /**
     * Shared by all three text methods. Each call sets the duration and gravity its method asks
     * for, so a toast first created by one method keeps no setting of another.
     */
    private static Toast textToast;
    /**
     * Created once by showWidgetToast and never replaced, so it keeps the context of its first
     * caller. Its duration and gravity are set only at creation, which holds because no other
     * method touches this toast.
     */
    private static Toast imageWidgetToast;

    /**
     * 带小图片的TOAST
     * @param context   上下文
     * @param te        提示类型
     */
    public static void showWidgetToast(Context context , int te) {
        // Inflation and setup happen only on the first call. After that, each call reuses the same
        // view and only swaps its text and icon.
        if (imageWidgetToast == null) {
            imageWidgetToast = new Toast(context);
            imageWidgetToast.setDuration(Toast.LENGTH_SHORT);
            imageWidgetToast.setGravity(Gravity.CENTER, 0, 0);
            // Inflated with a null parent because a toast view has no container. The cast requires
            // the root of layout_widget_toast to be a LinearLayout, or a ClassCastException is
            // thrown here.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_widget_toast, null);
            imageWidgetToast.setView(layout);
        }
        // Both child views are looked up again on every call rather than stored. Both ids must
        // exist in the inflated layout, or the setText and setImageResource calls below throw
        // NullPointerException.
        TextView message = (TextView) imageWidgetToast.getView().findViewById(R.id.toast_msg);
        ImageView image = (ImageView) imageWidgetToast.getView().findViewById(R.id.toast_img);
        // Maps each code from 1 to 44 to one message and one of three icons: correct for success,
        // no for failure and warning for a prompt. There is no default branch, so an unlisted code
        // still shows the toast. It displays whatever text and icon the previous call left, or the
        // layout's own content on the very first call. For example, a call with 15 followed by a
        // call with 99 shows the login-success notice twice.
        switch (te) {
            case 1:	// 绑定成功
                message.setText("绑定成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 2:	// 绑定失败
                message.setText("绑定失败");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 3:	// 修改成功
                message.setText("修改成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 4:	// 修改失败
                message.setText("修改失败");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 5:	// 提交成功
                message.setText("提交成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 6:	// 提交失败
                message.setText("提交失败");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 7:	// 解绑成功
                message.setText("解绑成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 8:	// 解绑失败
                message.setText("解绑失败");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 9:	// 该手机号未注册
                message.setText("该手机号未注册");
                image.setImageResource(R.mipmap.login_icon_no);
                break;
            case 10:	// 该手机号已被注册
                message.setText("该手机号已被注册");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 11:	// 帐号已失效
                message.setText("帐号已失效");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 12:	// 帐号已被冻结
                message.setText("帐号已被冻结");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 13:    // 密码错误
                message.setText("密码错误");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 14:	// 用户未注册
                message.setText("用户未注册");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 15:	// 登录成功
                message.setText("登录成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 16:	// 注册成功
                message.setText("注册成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 17:	// 帐号已被绑定
                message.setText("帐号已被绑定");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 18:	// 设置密码成功
                message.setText("设置密码成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 19:	// 验证码错误
                message.setText("验证码错误");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 20:	// 网络错误
                message.setText("网络错误");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 21:	// 令牌无效
                message.setText("令牌无效");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 22:	// 当前帐号已绑定其它微信
                message.setText("当前帐号已绑定其它微信");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 23:	// 当前帐号已绑定其它QQ
                message.setText("当前帐号已绑定其它QQ");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 24:	// 当前帐号已绑定其它微博
                message.setText("当前帐号已绑定其它微博");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 25:	// 微信已绑定其它帐号
                message.setText("微信已绑定其它帐号");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 26:	// QQ已绑定其它帐号
                message.setText("QQ已绑定其它帐号");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 27:	// 微博已绑定其它帐号
                message.setText("微博已绑定其它帐号");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 28:	// 手机号已被其它微信绑定
                message.setText("手机号已被其它微信绑定");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 29:	// 手机号已被其它QQ绑定
                message.setText("手机号已被其它QQ绑定");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 30:	// 手机号已被其它微博绑定
                message.setText("手机号已被其它微博绑定");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 31:	// 该手机号已被注册，请更换重试
                message.setText("该手机号已被注册，请更换重试");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 32:	// 保存成功
                message.setText("保存成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 33:	// 删除成功
                message.setText("删除成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 34:	// 取消成功
                message.setText("取消成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 35:	// 申请成功
                message.setText("申请成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 36:	// 保存失败
                message.setText("保存失败");
                image.setImageResource(R.mipmap.login_icon_no);
                break;

            case 37:	// 添加成功
                message.setText("添加成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 38:	// 解散成功
                message.setText("解散成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 39:	// 发布成功
                message.setText("发布成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 40:	// 提现成功
                message.setText("提现成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 41:	// 已标记已读
                message.setText("已标记已读");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            // The only case that uses the warning icon, and the only one whose shown text differs
            // from its case comment by the leading 请.
            case 42:	// 选择类目
                message.setText("请选择类目");
                image.setImageResource(R.mipmap.login_icon_warning);
                break;

            case 43:	// 切换成功
                message.setText("切换成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;

            case 44:   // 开具成功
                message.setText("开具成功");
                image.setImageResource(R.mipmap.login_icon_correct);
                break;
        }
        // Called on the cached instance, so repeated calls reshow the same toast with its updated
        // content.
        imageWidgetToast.show();
    }

    /**
     * 仅有文字的TOAST
     * @param context       上下文
     * @param content       要显示的内容
     */
    public static void showTextToast(Context context, String content){
        // TextUtils.isEmpty is true for both null and "", so such input shows nothing and does not
        // create textToast. The same guard opens each of the three text methods.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The first text method to run builds textToast for all three, using the context it was
        // given.
        if (textToast == null) {
            textToast = new Toast(context);
            // The cast requires the root of layout_widget_text_toast to be a TextView. The lookup
            // below still searches for toast_msg, and View.findViewById returns the view itself
            // when its own id matches.
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_widget_text_toast, null);
            textToast.setView(view);
        }
        // Reapplied on every call because showTextToastLong or showTextBottomToast may have
        // changed the shared toast since its last use. If this step were skipped, a short notice
        // shown after a long one would stay up for the long duration.
        textToast.setDuration(Toast.LENGTH_SHORT);
        textToast.setGravity(Gravity.CENTER, 0, 0);
        // Any id mismatch between this layout and R.id.toast_msg surfaces here as a
        // NullPointerException on the next line.
        TextView message = (TextView) textToast.getView().findViewById(R.id.toast_msg);
        message.setText(content);
        textToast.show();
    }

    /**
     * 仅有文字的TOAST 的弹出时间较长
     * @param context       上下文
     * @param content       要显示的内容
     */
    public static void showTextToastLong(Context context, String content){
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (textToast == null) {
            textToast = new Toast(context);
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_widget_text_toast, null);
            textToast.setView(view);
        }
        // The only difference from showTextToast. Any later call to the other two methods sets
        // LENGTH_SHORT again on the same instance.
        textToast.setDuration(Toast.LENGTH_LONG);
        textToast.setGravity(Gravity.CENTER, 0, 0);
        TextView message = (TextView) textToast.getView().findViewById(R.id.toast_msg);
        message.setText(content);
        textToast.show();
    }

    /**
     * 仅有文字的TOAST 显示在底部
     * @param context       上下文
     * @param content       要显示的内容
     */
    public static void showTextBottomToast(Context context, String content){
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (textToast == null) {
            textToast = new Toast(context);
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_widget_text_toast, null);
            textToast.setView(view);
        }
        textToast.setDuration(Toast.LENGTH_SHORT);
        // Offsets passed to setGravity are raw pixels, so the toast sits 163 px above the bottom
        // edge on every screen. Its physical height therefore varies with screen density. This
        // placement lasts only until showTextToast or showTextToastLong resets the gravity to
        // CENTER with zero offsets.
        textToast.setGravity(Gravity.BOTTOM, 0, 163);
        TextView message = (TextView) textToast.getView().findViewById(R.id.toast_msg);
        message.setText(content);
        // Because textToast is shared, a bottom notice shown while a centered one is visible
        // reuses and moves that same toast rather than adding a second one.
        textToast.show();
    }
}
