/*
 * Handles incoming chat push payloads off the main thread. doInBackground reads the first map
 * passed to execute. For each of the keys normal, back, group and videodiagnose that holds a
 * non-empty string, it rebroadcasts the content to this app's own receivers. Chat payloads are
 * parsed into Chat, readdressed where needed and sent on as JSON, and only back messages are saved
 * to the database first. Private helpers post a read-status update to the chat server, build a
 * system notification with an unread badge, and set a launcher badge through a content provider
 * using the app's launch activity.
 */
package com.valroza.doctorv3.callback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.receiver.MsgNotificationReceiver;
import com.valroza.utils.AppShortCutUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.UserInfo;
import com.umeng.socialize.utils.ContextUtil;
import com.allaria.library.common.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class ChatAsyncTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    /**
     * Fixed channel id shared by the channel created on API 26+ and by both notification builders,
     * so every chat notification posts to the same channel.
     */
    private final String chatChannelId = "com.shenmou.quasarpatientproject.CHAT_CHANNEL_ID";

    @Override
    protected Void doInBackground(HashMap<String, String>... data) {

        // Only the first map is read and any further maps passed to execute are ignored; calling
        // execute with no arguments would throw on this index.
        HashMap<String, String> parmas = data[0];

        //如果获得的消息是通道消息
        String strNormal = parmas.get("normal");
        // The four keys are checked independently in this order, so one map carrying several of
        // them produces one broadcast per key.
        if (!TextUtils.isEmpty(strNormal)) {
            Chat mChat = GsonConvertUtil.getInstance().strConvertObj(Chat.class, strNormal);

            //发广播给Chat更新界面
            Intent messageIntent = new Intent("com.shenmou.doctorv3.service.ChatService");
            // The parsed Chat is serialised again instead of forwarding the raw string, so
            // receivers get the JSON form that GsonConvertUtil produces for Chat.
            messageIntent.putExtra("new_chat_data", GsonConvertUtil.getInstance().beanConvertJson(mChat));
            // Limiting the intent to this package keeps delivery inside the app, so receivers in
            // other apps never get the chat data.
            messageIntent.setPackage(ContextUtil.getPackageName());
            BaseApplication.instance.sendBroadcast(messageIntent);
        }

        //如果获得的消息是返回的即时消息
        String strBack = parmas.get("back");
        if (!TextUtils.isEmpty(strBack)) {
            Chat mChat = GsonConvertUtil.getInstance().strConvertObj(Chat.class, strBack);
            // Unlike the normal and group cases, back messages are handed to the database before
            // the broadcast goes out.
            DBManager.getInstance().saveBackChat(mChat);

            //发广播给Chat更新界面
            Intent messageIntent = new Intent("com.shenmou.doctorv3.service.ChatService");
            messageIntent.putExtra("new_chat_data", GsonConvertUtil.getInstance().beanConvertJson(mChat));
            messageIntent.setPackage(ContextUtil.getPackageName());
            BaseApplication.instance.sendBroadcast(messageIntent);
        }

        //如果获得的群消息
        String strGroup = parmas.get("group");
        if (!TextUtils.isEmpty(strGroup)) {
            Chat mChat = GsonConvertUtil.getInstance().strConvertObj(Chat.class, strGroup);

            //发送者为"1"时处理成系统消息，否则作为发给所有患者的消息
            UserInfo userInfo = DBManager.getInstance().getUserInfo();
            // Example: a group payload with send_id "1" is readdressed to the logged-in user's id
            // and real name and shown under the system notice sender name. Any other sender, such
            // as "25", gets receive id "100" and the all-patients name, and the user info is left
            // unused.
            if ("1".equals(mChat.getSend_id())) {
                mChat.setReceive_id(userInfo.getUserId());
                mChat.setReceive_name(userInfo.getReal_name());
                mChat.setSend_name("系统通知");
            } else {
                mChat.setReceive_id("100");
                mChat.setReceive_name("所有患者");
            }

            //发广播给Chat更新界面
            Intent messageIntent = new Intent("com.shenmou.doctorv3.service.ChatService");
            messageIntent.putExtra("new_chat_data", GsonConvertUtil.getInstance().beanConvertJson(mChat));
            messageIntent.setPackage(ContextUtil.getPackageName());
            BaseApplication.instance.sendBroadcast(messageIntent);
        }

        //如果接收到视频问诊消息
        String helper = parmas.get("videodiagnose");
        // Video diagnosis content is not parsed here; the raw string is logged and forwarded
        // unchanged.
        if(!TextUtils.isEmpty(helper)){
            LogUtil.e("ChatAsyncTask",helper);

            //发广播给本应用处理视频问诊
            Intent messageIntent = new Intent("com.shenmou.doctorv3.service.ChatService.INTENT_VIDEO_DIAGNOSE_NAME");
            // Unlike the chat cases, this payload uses its own action and travels inside a Bundle
            // stored under the extra key bundle, so its receivers must unwrap the Bundle before
            // reading new_chat_data.
            Bundle bundle = new Bundle();
            bundle.putString("new_chat_data", helper);
            messageIntent.putExtra("bundle", bundle);
            messageIntent.setPackage(ContextUtil.getPackageName());
            BaseApplication.instance.sendBroadcast(messageIntent);
        }
        // The result is Void and onPostExecute is not overridden, so nothing runs on the main
        // thread afterwards.
        return null;
    }

    /**
     * 更新消息的状态
     */
    private void updateChatStatus(Chat chat) {
        // If the sender id equals the logged-in user's id, the method returns before any request
        // is sent, so only messages from others are reported as received.
        Map<String, String> map = new HashMap<>();

        //判断如果消息是由自己发送的则不处理
        if (chat.getSend_id().equals(DBManager.getInstance().getUserInfo().getUserId()))
            return;

        map.put("MESSAGE_ID", chat.getChatid());
        map.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        map.put("send_datetime", chat.getSend_datetime());

        // The response callback is empty, so whether the update succeeds or fails leaves no trace
        // in local state.
        HttpModel.requestData("https://chat-server.example:8181/update", map, (modelData, response) -> {

        });
    }

    /**
     * 新消息产生后发送通知
     */
    private void sendNotification(Chat chat) {

        int icon_48 = R.mipmap.icon_48;

        //创建bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.instance.getResources(), R.mipmap.logo_512_round);

        //创建通知管理器
        NotificationManager notificationManager = (NotificationManager) BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);

        //创建Int 型的随机数 作为通知的id 实现新通知不覆盖旧通知的效果
        int notifyId = (int) (Math.random() * 100000);

        // Channels exist only from API 26. This branch creates or re-registers the high-importance
        // channel before posting; the else branch uses NotificationCompat, where priority and
        // defaults take the place of channel settings. notifyId lies between 0 and 99999, so
        // successive messages normally stack instead of replacing each other.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//大于等于8.0 (O)
            NotificationChannel notificationChannel = new NotificationChannel(chatChannelId, "方舟用户聊天通知", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setBypassDnd(true);
            notificationChannel.canBypassDnd();
            //闪光
            notificationChannel.enableLights(true);
            //锁屏不显示通知
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            //指定闪光的颜色
            notificationChannel.setLightColor(Color.RED);
            //桌面launcher消息角标
            notificationChannel.setShowBadge(true);
            //振动
            notificationChannel.enableVibration(true);

            notificationChannel.getAudioAttributes();
            notificationChannel.getGroup();
            notificationChannel.setBypassDnd(true);
            // Vibration pattern in milliseconds: wait 100, vibrate 100, then pause 200.
            notificationChannel.setVibrationPattern(new long[]{100, 100, 200});
            notificationChannel.shouldShowLights();

            //最后在notificationManager中创建该通知渠道
            notificationManager.createNotificationChannel(notificationChannel);

            //8.0的不同之处，多了一个参数
            Notification.Builder notificationBuilder = new Notification.Builder(BaseApplication.instance, chatChannelId);
            // The title is the sender name and the text is the message body; auto-cancel removes
            // the notification once it is tapped.
            notificationBuilder.setContentTitle(chat.getSend_name())
                    .setContentText(chat.getMessage())
                    .setTicker(BaseApplication.instance.getString(R.string.app_name))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setLargeIcon(bitmap)
                    .setSmallIcon(icon_48);
            // For one device brand the badge number is pinned to 1. Elsewhere the unread total
            // from the database drives both the launcher shortcut badge and the notification
            // number, e.g. 3 unread chats give a badge of 3.
            if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
                notificationBuilder.setNumber(1);
            } else {
                int unCount = DBManager.getInstance().getUnReadCount();
                AppShortCutUtil.setCount(unCount, BaseApplication.instance);
                notificationBuilder.setNumber(unCount);
            }
            // Tapping the notification broadcasts an explicit intent to MsgNotificationReceiver
            // instead of opening an activity directly.
            Intent intent = new Intent(BaseApplication.instance, MsgNotificationReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(BaseApplication.instance, 0, intent, 0);
            notificationBuilder.setContentIntent(pendingIntent);

            Notification notification = notificationBuilder.build();
            //FLAG_AUTO_CANCEL表示点击后自动取消此通知
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(notifyId, notification);
        } else {
            //8.0以下的设置
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(BaseApplication.instance, chatChannelId);
            notificationBuilder.setContentTitle(chat.getSend_name())
                    .setContentText(chat.getMessage())
                    .setTicker(BaseApplication.instance.getString(R.string.app_name))
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setLargeIcon(bitmap)
                    .setSmallIcon(icon_48);
            // Same badge rule as the API 26+ branch, applied to the compat builder.
            if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
                notificationBuilder.setNumber(1);
            } else {
                int unCount = DBManager.getInstance().getUnReadCount();
                AppShortCutUtil.setCount(unCount, BaseApplication.instance);
                notificationBuilder.setNumber(unCount);
            }
            Intent intent = new Intent(BaseApplication.instance, MsgNotificationReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(BaseApplication.instance, 0, intent, 0);
            notificationBuilder.setContentIntent(pendingIntent);

            Notification notification = notificationBuilder.build();
            //FLAG_AUTO_CANCEL表示点击后自动取消此通知
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(notifyId, notification);
        }

    }

    //========================================华为后台角标的处理========================================
    private static boolean setHuaweiBadge(int count, Context context) {
        // Sets the launcher badge to count through a launcher content provider's change_badge
        // call, naming the app by package and launch activity class. Returns false when no launch
        // activity resolves or the call throws, e.g. when the provider is absent; otherwise
        // returns true.
        try {
            String launcherClassName = getLauncherClassName(context);
            if (TextUtils.isEmpty(launcherClassName)) {
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", launcherClassName);
            bundle.putInt("badgenumber", count);
            context.getContentResolver().call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bundle);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String getLauncherClassName(Context context) {
        ComponentName componentName = getLauncherComponentName(context);
        // An empty string instead of null signals that there is no launch activity, which the
        // badge code tests with TextUtils.isEmpty.
        if (componentName == null) {
            return "";
        }
        return componentName.getClassName();
    }

    private static ComponentName getLauncherComponentName(Context context) {
        // An app without a launcher activity gets a null launch intent, so null is returned
        // instead of a component.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            return intent.getComponent();
        }
        return null;
    }
}
