package com.cydevia.widget;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * The LinkMovementMethod that the app's spannable texts share, so their clickable spans get taps.
 */
public class SpannableLinkMovementMethod extends LinkMovementMethod {

    private static SpannableLinkMovementMethod sInstance;

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new SpannableLinkMovementMethod();
        }
        return sInstance;
    }
}
