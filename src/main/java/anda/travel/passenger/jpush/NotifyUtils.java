/*
 * Shows push messages as system notifications, taking the text from the bundle's
 * "cn.jpush.android.MESSAGE" extra. showNotification derives an id from the clock and builds a
 * notification on channel "notify" whose tap fires the given intent. sendNotification then creates
 * that channel on Android 8.0+ and posts the notification. showNotificationWithId is a separate
 * path where the caller picks the id, and on 8.0+ it uses its own "ynx_channel" channel. Posting
 * with an id that is already shown replaces that notification.
 */
package anda.travel.passenger.jpush;

import anda.travel.passenger.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import anda.travel.utils.Logger;

/**
 * 通知相关utils
 */
public class NotifyUtils {

    /**
     * 将推送弹出通知栏
     *
     * @param intent  跳转的Intent
     * @param bundle  推送的bundle
     */
    public static void showNotification(Context context, Bundle bundle, Intent intent) {
        // Any exception from building or posting is logged and swallowed, so a failed push shows
        // nothing and the caller is not told.
        try {
            int notifyId = generateNotifyId(); // 通知id
            Notification notification = buildNotification(context, intent, bundle, notifyId);
            sendNotification(context, notification, notifyId);
        } catch (Exception e) {
            Logger.e("NotifyUtils --- 出现异常！");
        }
    }

    /**
     * 构建notification
     */
    private static Notification buildNotification(Context context, Intent intent,
            Bundle bundle, int notifyId) {

        // The notification id doubles as the request code, so notifications with different ids
        // keep separate PendingIntents. With FLAG_UPDATE_CURRENT, a matching earlier PendingIntent
        // gets the new intent's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String msg = bundle.getString("cn.jpush.android.MESSAGE");
        long when = System.currentTimeMillis();
        // The channel id "notify" must match the channel that sendNotification creates, or on 8.0+
        // the notification is not shown.
        Notification notification = new NotificationCompat.Builder(context, "notify").setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(when)
                .setTicker(msg)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg)
                .setLargeIcon(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();
        // The plain assignment keeps only the auto-cancel bit and drops any other flag bits that
        // build() set. The vibrate default matters below 8.0, where channels do not apply.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        return notification;
    }

    /**
     * 根据当前时间生成通知ID
     */
    private static int generateNotifyId() {
        String currentTimeStr = String.valueOf(System.currentTimeMillis());
        // Keeps the last 8 digits of the millisecond clock, so the value is at most 99,999,999 and
        // fits an int. For a time string ending in "00012345" the id is 12345. Ids repeat every
        // 100,000,000 ms, and two calls in the same millisecond get the same id, so the later
        // notification replaces the earlier one.
        String currentTimeId = currentTimeStr
                .substring(currentTimeStr.length() - 8, currentTimeStr.length());
        Logger.e("NotifyUtils --- getNotifyId()： id=" + currentTimeId);
        return Integer.valueOf(currentTimeId);
    }

    private static void sendNotification(Context context, Notification notification, int notifyId) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not make a duplicate, so this runs on
        // every post without piling up channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0新特性必须设置NotificationChannel
            NotificationChannel channel = new NotificationChannel("notify", "通知",
                    NotificationManager.IMPORTANCE_HIGH);
            // 开启震动
            channel.enableVibration(true);
            // 设置震动模式
            channel.setVibrationPattern(new long[]{100, 100, 200});
            channel.setLightColor(Color.RED);//设置指示灯颜色
            manager.createNotificationChannel(channel);
        }
        manager.notify(notifyId, notification);
    }


    /**
     * The caller-chosen id is both the notification id and the PendingIntent request code, so
     * reusing an id updates that notification and its intent.
     */
    public static void showNotificationWithId(Context context, Intent intent, Bundle bundle,
            int id) {
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String msg = bundle.getString("cn.jpush.android.MESSAGE");
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        //Android 8.0新特性开启通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //必须为NotificationChannel设置一个id，
            String channelId = "ynx_channel";
            //渠道名称
            String channelName = "出行服务";
            //优先级
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    importance);
            //最后在notificationmanager中创建该通知渠道
            manager.createNotificationChannel(channel);
            // On 8.0+ the framework builder is used with an explicit channel id. Only the compat
            // builder below 8.0 sets only-alert-once.
            notification = new Notification.Builder(context)
                    //设置渠道ID
                    .setChannelId(channelId)
                    //设置通知标题
                    .setContentTitle(context.getString(R.string.app_name)).setContentText(msg)
                    //对通知点击进行处理
                    .setContentIntent(contentIntent)
                    //点击通知后自动关闭通知
                    .setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher).build();
        } else {
            //8.0以下进行兼容处理
            notification = new NotificationCompat.Builder(context).setContentTitle(
                    context.getString(R.string.app_name))
                    .setContentText(msg)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOnlyAlertOnce(true)
                    .build();
        }
        manager.notify(id, notification);
    }
}
