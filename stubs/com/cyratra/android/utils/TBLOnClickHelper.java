package com.cyratra.android.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's click helper: opens a clicked item's URL in the browser.
 */
public class TBLOnClickHelper {
    private static final String TAG = "TBLOnClickHelper";

    public void openClickUrl(Context context, String clickUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            TBLLogger.e(TAG, "No activity opens " + clickUrl, e);
        }
    }
}
