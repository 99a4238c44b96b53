/*
 * Starts a highlight video for a given source: an unspecified source stops everything and is
 * logged, a non-empty URL opens the in-app web view, and analytics records the start whenever
 * tracking data is given, even when no URL was opened.
 */
package com.cydevia.eventdetails.common.eventmedia;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.cydevia.debug.Diagnostics;
import com.cydevia.sportcaster.WebViewActivity;
import com.cydevia.utils.OmnitureData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HighlightsHelper {
    private static final String TAG = HighlightsHelper.class.getSimpleName();

    /**
     * SOURCE retention keeps the annotation out of the compiled class; it only lets lint check
     * that callers pass one of these int constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HighlightSource.UNSPECIFIED, HighlightSource.PREVIEW, HighlightSource.RECAP, HighlightSource.HIGHLIGHT })
    public @interface HighlightSource {
        int UNSPECIFIED = -1;
        int PREVIEW = 0;
        int RECAP = 1;
        int HIGHLIGHT = 2;
    }

    public static void startHighlight(Context context, String videoUrl, String videoTitle, OmnitureData omnitureData, String currentSlugName, @HighlightSource int source) {
        // UNSPECIFIED returns before any launch or tracking, so that case records no start event.
        if (source == HighlightSource.UNSPECIFIED) {
            Diagnostics.e(TAG, "Invalid highlight source top. Not playing video.");
            return;
        }

        if (!TextUtils.isEmpty(videoUrl)) {
            WebViewActivity.Companion.launchActivity(context, videoUrl, videoTitle, null, false, false);
        }

        // Tracking is separate from the URL check, so an empty URL still logs a highlight start
        // with its slug and source.
        if (omnitureData != null) {
            omnitureData.trackAction_HighlightStart(currentSlugName, source);
        }
    }
}
