/*
 * Sends plain text to the system share chooser. share builds an ACTION_SEND intent, and
 * shareWebPage and shareContent pass their arguments to it unchanged.
 */
package com.galvenix.shb.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 分享：标题、链接和文字交给系统的分享面板（图片地址、站点名和站点地址不随文字发出）
 */
public class ShareUtils {

    public static void share(Context context, String title, String titleUrl, String imageUrl, String text, String url, String site, String siteUrl) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) sb.append(title).append('\n');
        if (!TextUtils.isEmpty(text)) sb.append(text).append('\n');
        // The link is url when it is non-empty, else titleUrl. For example, title "Sale", text
        // null, url "" and titleUrl "u" give the text "Sale\nu".
        sb.append(TextUtils.isEmpty(url) ? titleUrl : url);
        send.putExtra(Intent.EXTRA_TEXT, sb.toString());
        Intent chooser = Intent.createChooser(send, title);
        // NEW_TASK lets the chooser start from a Context that is not an Activity, such as the
        // application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void shareWebPage(Context context, String title, String titleUrl, String imageUrl, String text, String url, String site, String siteUrl) {
        share(context, title, titleUrl, imageUrl, text, url, site, siteUrl);
    }

    public static void shareContent(Context context, String title, String titleUrl, String imageUrl, String text, String url, String site, String siteUrl) {
        share(context, title, titleUrl, imageUrl, text, url, site, siteUrl);
    }
}
