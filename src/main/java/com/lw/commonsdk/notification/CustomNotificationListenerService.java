/*
 * Receives each posted status-bar notification, drops those from four fixed package names, and
 * forwards the rest to SdkManager.sendNotification as a numeric type plus text. The type is chosen
 * by asking LinWearUtil.isNotification whether the package belongs to each type number in turn. A
 * first else-if chain runs only for notifications with ticker text and uses that text as the base
 * content, with per-type rewrites from the title and body extras. Four later independent checks
 * read the extras directly, whether or not ticker text exists.
 */
package com.lw.commonsdk.notification;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.LinWearUtil;

/**
 * 自定义通知监听器
 */
public class CustomNotificationListenerService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        Notification notification = sbn.getNotification();
        SdkManager instance = SdkManager.getInstance();


        // Packages in this list are never forwarded, whatever type number they would match.
        if (!StringUtils.equals("com.github.kr328.clash", packageName) &&
                !StringUtils.equals("com.lw.linwear.dizo", packageName) &&
                !StringUtils.equals("com.lw.linwear.dev", packageName) &&

                !StringUtils.equals("com.android.vending", packageName)) {
            //类型比较少，直接在这里判断通知类型
            LogUtils.d("检测到通知：" + packageName);

            // Without ticker text the whole chain below is skipped, so only the independent checks
            // after it can forward the notification.
            if (sbn.getNotification().tickerText != null) {
                String content = sbn.getNotification().tickerText.toString();
                LogUtils.d("检测到通知：" + packageName + "内容：" + content);

                // Only the first matching type in this chain is sent, so the order of checks
                // decides the outcome if a package is registered under more than one type number.
                if (LinWearUtil.isNotification(2L, packageName)) {
                    instance.sendNotification(2, content, "");
                } else if (LinWearUtil.isNotification(3L, packageName)) {
                    instance.sendNotification(3, content, "");
                } else if (LinWearUtil.isNotification(4L, packageName)) {
                    instance.sendNotification(4, content, "");
                } else if (LinWearUtil.isNotification(5L, packageName)) {
                    instance.sendNotification(5, content, "");
                } else if (LinWearUtil.isNotification(6L, packageName)) {
                    //需要特殊处理
                    CharSequence[] lines = (CharSequence[]) sbn.getNotification().extras.get(Notification.EXTRA_TEXT_LINES);
                    // For inbox-style notifications only the newest line is sent: with title "T"
                    // and lines ["a", "b"] the content becomes "T:b".
                    if (lines != null && lines.length > 0) {
                        //有多行消息时取最后一行
                        content = sbn.getNotification().extras.get(Notification.EXTRA_TITLE) + ":" + lines[lines.length - 1].toString();
                    } else {
                        // Falls back to the title plus the single body; if the body is also null,
                        // content keeps the ticker text set above.
                        CharSequence text = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
                        if (null != text) {
                            //只有单条正文
                            content = sbn.getNotification().extras.get(Notification.EXTRA_TITLE) + ":" + text.toString();
                        }
                    }
                    instance.sendNotification(6, content, "");
                } else if (LinWearUtil.isNotification(7L, packageName)) {
                    instance.sendNotification(7, content, "");
                } else if (LinWearUtil.isNotification(9L, packageName)) {
                    // Type 9 is sent only when the notification has a tag; untagged ones are
                    // dropped.
                    if (sbn.getTag() != null) {
                        instance.sendNotification(9, content, "");
                    }
                } else if (LinWearUtil.isNotification(10L, packageName)) {
                    //有正文时拼接在提示文字后面
                    Object text = sbn.getNotification().extras.get(Notification.EXTRA_TEXT);
                    if (text != null) {
                        // With ticker "New" and body "hi" the content is "New:hi"; without a body
                        // only the ticker text is sent.
                        content = sbn.getNotification().tickerText.toString() + ":" + sbn.getNotification().extras.get(Notification.EXTRA_TEXT);
                    } else {
                        content = sbn.getNotification().tickerText.toString();
                    }
                    instance.sendNotification(10, content, "");
                } else if (LinWearUtil.isNotification(11L, packageName)) {
                    instance.sendNotification(11, content, "");
                } else if (LinWearUtil.isNotification(13L, packageName)) {
                    instance.sendNotification(13, content, "");
                } else if (LinWearUtil.isNotification(14L, packageName)) {
                    instance.sendNotification(14, content, "");
                } else if (LinWearUtil.isNotification(15L, packageName)) {
                    instance.sendNotification(15, content, "");
                } else if (LinWearUtil.isNotification(18L, packageName)) {
                    instance.sendNotification(18, content, "");
                }
            }

            // This and the following checks run regardless of ticker text and of the chain above,
            // so one notification can lead to more than one send.
            if (LinWearUtil.isNotification(8L, packageName)) {
                LogUtils.d("检测到通知：" + packageName);
                CharSequence[] lines = (CharSequence[]) sbn.getNotification().extras.get(Notification.EXTRA_TEXT_LINES);
                // Type 8 is forwarded only for inbox-style notifications; a notification with just
                // a single body sends nothing here.
                if (lines != null && lines.length > 0) {
                    //有多行消息时取最后一行
                    String content = sbn.getNotification().extras.get(Notification.EXTRA_TITLE) + ":" + lines[lines.length - 1].toString();
                    instance.sendNotification(8, content, "");
                }
            }

            if (LinWearUtil.isNotification(12L, packageName)) {
                LogUtils.d("检测到通知：" + packageName);
                CharSequence[] lines = (CharSequence[]) sbn.getNotification().extras.get(Notification.EXTRA_TEXT_LINES);
                // When both a body and text lines are present, type 12 is sent twice: once with
                // the plain body and once with the title plus the last line.
                if (notification.extras.get(Notification.EXTRA_TEXT) != null) {
                    instance.sendNotification(12, notification.extras.get(Notification.EXTRA_TEXT).toString(), "");
                }
                if (lines != null && lines.length > 0) {
                    //有多行消息时取最后一行
                    String content = sbn.getNotification().extras.get(Notification.EXTRA_TITLE) + ":" + lines[lines.length - 1].toString();
                    instance.sendNotification(12, content, "");
                }

            }
            // A type 15 package that also has ticker text was already sent by the chain above;
            // this send uses the body text instead of the ticker.
            if (LinWearUtil.isNotification(15L, packageName)) {
                LogUtils.d("检测到通知" + packageName);
                if (notification.extras.get(Notification.EXTRA_TEXT) != null) {
                    instance.sendNotification(15, notification.extras.get(Notification.EXTRA_TEXT).toString(), "");
                }
            }
            if (LinWearUtil.isNotification(19L, packageName)) {
                LogUtils.d("检测到通知" + packageName);
                if (notification.extras.get(Notification.EXTRA_TEXT) != null) {
                    instance.sendNotification(19, notification.extras.get(Notification.EXTRA_TEXT).toString(), "");
                }
            }

        }
    }

    /**
     * Nothing is forwarded when a notification is removed.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

}
