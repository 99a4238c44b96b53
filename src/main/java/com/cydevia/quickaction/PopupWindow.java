package com.cydevia.quickaction;

import android.content.Context;

/**
 * The window that quick-action popups show in: a platform popup window (its OnDismissListener is
 * the platform's).
 */
public class PopupWindow extends android.widget.PopupWindow {

    public PopupWindow(Context context) {
        super(context);
    }
}
