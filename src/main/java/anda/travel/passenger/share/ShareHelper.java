/*
 * Shares a title, description, link and image to WeChat, WeChat Moments, QQ or Qzone through
 * ShareSDK, chosen by the codes "1" to "4" in sharePlatform. shareContent first initialises the
 * SDK. When ConfigManager holds a WeChat app id and secret, it registers them for both WeChat
 * platforms before building the share parameters. Results are reported only as toasts from the
 * platform listener. For QQ, saveDrawableToCache supplies a bundled image that is written once to
 * the SDK cache directory.
 */
package anda.travel.passenger.share;

import anda.travel.passenger.R;
import anda.travel.passenger.util.config.ConfigManager;
import anda.travel.utils.ToastUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class ShareHelper {
    public static void shareContent(Context context, String title, String desc, String link, String imgUrl,
                                    String sharePlatform) {
        ShareSDK.initSDK(context);
        // Both the id and the secret must be non-empty; otherwise the WeChat platforms keep
        // whatever developer info the SDK already had.
        if (ConfigManager.getInstance().getWechatConfig() != null && !TextUtils.isEmpty(
                ConfigManager.getInstance().getWechatConfig().getAppId())
                && !TextUtils.isEmpty(
                ConfigManager.getInstance().getWechatConfig().getAppSecret())) {
            //配有微信/朋友圈appid/appkey则重新设置appKey/Secret
            HashMap<String, Object> wxMap = new HashMap<>();
            wxMap.put("Id", "4");
            wxMap.put("SortId", "1");
            wxMap.put("AppId", ConfigManager.getInstance().getWechatConfig().getAppId());
            wxMap.put("AppSecret", ConfigManager.getInstance().getWechatConfig().getAppSecret());
            wxMap.put("BypassApproval", "false");
            wxMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(Wechat.NAME, wxMap);

            HashMap<String, Object> wxMomentsMap = new HashMap<>();
            wxMomentsMap.put("Id", "5");
            wxMomentsMap.put("SortId", "2");
            // Moments reuses the WeChat app id and secret; only Id and SortId differ from the
            // WeChat entry.
            wxMomentsMap.put("AppId", ConfigManager.getInstance().getWechatConfig().getAppId());
            wxMomentsMap.put("AppSecret", ConfigManager.getInstance().getWechatConfig().getAppSecret());
            wxMomentsMap.put("BypassApproval", "false");
            wxMomentsMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wxMomentsMap);
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(link); // 标题的超链接
        sp.setText(desc);

        Platform platform = null;
        // A null sharePlatform makes the string switch throw NullPointerException. Any other
        // unknown code leaves platform null, and the method returns below without sharing.
        switch (sharePlatform) {
            //微信
            case "1":
                sp.setImageUrl(imgUrl);
                // Both WeChat cases send the remote image and put the link in the url as well as
                // in the title url.
                sp.setShareType(4);
                sp.setUrl(link);
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            //朋友圈
            case "2":
                sp.setImageUrl(imgUrl);
                sp.setShareType(4);
                sp.setUrl(link);
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            //QQ
            case "3":
                // QQ ignores imgUrl and uses a bundled drawable instead; if saving that drawable
                // fails, the image path is null.
                sp.setImagePath(saveDrawableToCache(context, R.drawable.share_ynx));
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            //QQ空间
            case "4":
                sp.setImageUrl(imgUrl);
                platform = ShareSDK.getPlatform(QZone.NAME);
                break;
            default:
                break;
        }

        if (platform == null) {
            return;
        }
        // The listener is set before share() so the outcome of this call reaches the toasts.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> hashMap) {
                ToastUtils.getInstance().show("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.getInstance().show("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.getInstance().show("取消分享");
            }
        });
        platform.share(sp);

    }


    // 将图片资源保存到缓存目录，失败时返回null
    private static String saveDrawableToCache(Context context, @DrawableRes int resId) {
        String path = null;
        File file = null;
        try {
            // The file name is the resource id plus ".png" under the SDK cache path, so each
            // drawable maps to one cached file that is reused across calls.
            String cachePath = com.mob.tools.utils.R.getCachePath(context, null) + String.valueOf(
                    resId) + ".png";
            file = new File(cachePath);
            // An existing file is returned as is without rewriting, so a changed drawable is not
            // picked up until the file is removed.
            if (!file.exists()) {
                file.createNewFile();

                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // The image is written as JPEG at quality 100 whatever the extension. A null
                    // bitmap from decodeResource throws here and reaches the catch.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream even when compress or flush throws.
                    fos.close();
                }

            }
            // This is reached only after the write succeeded or the file already existed, so any
            // failure leaves path null.
            path = cachePath;
        } catch (Throwable t) {
            t.printStackTrace();
            // A half-written file would be taken as the cached image next time.
            if (file != null) {
                file.delete();
            }
        }
        return path;
    }

}
