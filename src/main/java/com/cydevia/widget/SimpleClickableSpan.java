package com.cydevia.widget;

import android.text.style.ClickableSpan;

/**
 * A ClickableSpan that remembers the text it covers (its tag); subclasses say what a click does.
 */
public abstract class SimpleClickableSpan extends ClickableSpan {

    private final String mText;

    public SimpleClickableSpan(String text) {
        mText = text;
    }

    public String getTag() {
        return mText;
    }
}
