/*
 * Each public method builds an intent and hands it to start, which launches it and falls back to a
 * text share chooser when no activity handles it. Twitter and Facebook get an ACTION_SEND
 * plain-text intent pinned to their package, while a text message uses an smsto: SENDTO intent.
 */
package com.cydevia.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a link through a chosen app: Twitter, Facebook or a text message. When the app is not
 * installed, the system's share sheet offers the link to any app that takes text.
 */
public final class ShareHelper {

    private static final String PACKAGE_TWITTER = "com.twitter.android";
    private static final String PACKAGE_FACEBOOK = "com.facebook.katana";

    private ShareHelper() {
    }

    public static void shareViaTwitter(Context context, String url) {
        shareToPackage(context, url, PACKAGE_TWITTER);
    }

    public static void shareViaFacebook(Context context, String url) {
        shareToPackage(context, url, PACKAGE_FACEBOOK);
    }

    public static void shareViaText(Context context, String url) {
        // An smsto: URI with no number opens a compose screen with no recipient, and the link goes
        // into the sms_body extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", url);
        start(context, intent, url);
    }

    private static void shareToPackage(Context context, String url, String packageName) {
        Intent intent = textIntent(url);
        intent.setPackage(packageName);
        start(context, intent, url);
    }

    private static Intent textIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        return intent;
    }

    private static void start(Context context, Intent intent, String url) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback builds a fresh ACTION_SEND intent with no package, so the chooser lists
            // any app that takes plain text, even for the SMS case. NEW_TASK lets the chooser
            // start from a context that is not an activity.
            Intent chooser = Intent.createChooser(textIntent(url), null);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }
}
