/*
 * Turns an HTML string into styled text, returning an empty string for null or empty input and
 * using the legacy-mode overload on Android N and later.
 */
package com.cydevia.utils;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

public class HtmlUtil {

    public static CharSequence fromHtml(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }
}
