/*
 * Installs the shared SpannableLinkMovementMethod in the two-argument constructor, which the
 * one-argument constructor also calls, so every instance routes its touches through that one
 * object.
 */
package com.cydevia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose clickable spans take taps through {@link SpannableLinkMovementMethod}.
 */
public class SpannableTextView extends AppCompatTextView {

    public SpannableTextView(Context context) {
        this(context, null);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(SpannableLinkMovementMethod.getInstance());
    }
}
