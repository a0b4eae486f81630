/*
 * Checks that a push payload becomes a posted Android notification and that ShareHelper passes
 * content to the ShareSDK platforms. Robolectric shadows read back what was posted, shared and
 * toasted. The sharing case also steps ConfigManager's WeChat config through three states, none,
 * id only, then id and secret, and checks when the WeChat platform gets dev info. It sets the
 * config back to null at the end.
 */
package anda.travel.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.passenger.jpush.NotifyUtils;
import anda.travel.passenger.share.ShareHelper;
import anda.travel.passenger.util.config.ConfigManager;
import anda.travel.passenger.util.config.WechatConfig;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NotifyShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets only the "cn.jpush.android.MESSAGE" extra; the asserts show it becomes both content
     * text and ticker, while the title comes from app_name.
     */
    private static Bundle push(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("cn.jpush.android.MESSAGE", message);
        return bundle;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushBecomesANotification() {
        Intent open = new Intent(app, anda.travel.passenger.module.home.MainActivity.class);
        NotifyUtils.showNotification(app, push("司机已接单"), open);
        // Each test gets its own application under Robolectric, so exactly one notification exists
        // at this point.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("notify", notification.getChannelId());
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("司机已接单", shadowOf(notification).getContentText());
        assertEquals("司机已接单", notification.tickerText);
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // contentIntent is a PendingIntent; its shadow exposes the wrapped Intent, so the target
        // activity can be compared.
        assertEquals(open.getComponent(), shadowOf(notification.contentIntent).getSavedIntent().getComponent());

        // Both posts use id 7, so the second replaces the first: the total below is 2, the
        // notification from showNotification plus one under id 7 with the later text.
        NotifyUtils.showNotificationWithId(app, open, push("行程已开始"), 7);
        NotifyUtils.showNotificationWithId(app, open, push("行程已结束"), 7);
        assertEquals(2, shadowOf(notifications()).size());
        Notification replaced = shadowOf(notifications()).getNotification(7);
        // Notifications posted with an id use the "ynx_channel" channel, unlike "notify" from
        // showNotification.
        assertEquals("ynx_channel", replaced.getChannelId());
        assertEquals("行程已结束", shadowOf(replaced).getContentText());
    }

    @Test
    public void sharingReachesThePlatformAndShowsItsOutcome() {
        // Clears both config parts so the first share runs with no WeChat config at all.
        ConfigManager.getInstance().setConfig(null, null);
        // Platform code "1" sends to Wechat; getLastShare returns the params it received, checked
        // below for title, url and shareType.
        ShareHelper.shareContent(app, "一起出行", "desc", "http://127.0.0.1/share", "http://127.0.0.1/i.png", "1");
        Platform.ShareParams sent = ShareSDK.getPlatform(Wechat.NAME).getLastShare();
        assertEquals("一起出行", sent.get("title"));
        assertEquals("http://127.0.0.1/share", sent.get("url"));
        assertEquals(4, sent.get("shareType"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertNull("no WeChat config, no dev info", ShareSDK.getPlatformDevInfo(Wechat.NAME));

        WechatConfig wechat = new WechatConfig();
        wechat.setAppId("wx-id");
        ConfigManager.getInstance().setConfig(null, wechat);
        // With only the app id set, a share still leaves the platform without dev info.
        ShareHelper.shareContent(app, "一起出行", "desc", "http://127.0.0.1/share", null, "1");
        assertNull("an id alone is not enough", ShareSDK.getPlatformDevInfo(Wechat.NAME));
        wechat.setAppSecret("secret");
        // Once the secret is also present, sharing registers dev info carrying the app id.
        ShareHelper.shareContent(app, "一起出行", "desc", "http://127.0.0.1/share", null, "1");
        assertEquals("wx-id", ShareSDK.getPlatformDevInfo(Wechat.NAME).get("AppId"));
        ConfigManager.getInstance().setConfig(null, null);

        // Code "3" sends to QQ; with no url but an image url, the params hold an imagePath that
        // names an existing local file.
        ShareHelper.shareContent(app, "一起出行", "desc", null, "http://127.0.0.1/i.png", "3");
        assertTrue(new File((String) ShareSDK.getPlatform(QQ.NAME).getLastShare().get("imagePath")).isFile());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // An empty title with code "4" ends with the failure toast instead of the success one.
        ShareHelper.shareContent(app, "", "desc", null, null, "4");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownPlatformSharesNothing() {
        // Code "9" matches no platform: nothing is shared and no toast is shown, so the latest
        // toast is null.
        ShareHelper.shareContent(app, "一起出行", "desc", "http://127.0.0.1/share", null, "9");
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
