/*
 * A compound button that reads an image, a title, a subtitle and a burst flag from XML attributes,
 * then inflates opm_big_button into itself and binds those values. Its only constructor takes an
 * AttributeSet, so it is built from layout XML. When the burst flag is set, the burst view starts
 * enlarged and shrinks back to normal size.
 */
package com.cydevia.fantasy.opm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysario.sclib.R;

public class OpmBigButton extends LinearLayout {

    private Drawable image;
    private String title;
    private String subtitle;
    private boolean commonBurst;

    public OpmBigButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray is recycled in the finally block even if reading an attribute fails.
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.OpmBigButton,
                0, 0
        );

        try {
            // The indices are positions within R.styleable.OpmBigButton. The burst flag defaults
            // to false.
            image = styledAttributes.getDrawable(1);
            title = styledAttributes.getString(3);
            subtitle = styledAttributes.getString(2);
            commonBurst = styledAttributes.getBoolean(0, false);
        } finally {
            styledAttributes.recycle();
        }

        // Must run after the fields are read, because it binds them into the inflated views.
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.opm_big_button, this);

        ((ImageView) findViewById(R.id.image)).setImageDrawable(image);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.subtitle)).setText(subtitle);

        // INVISIBLE hides the burst view but keeps its space in the layout.
        findViewById(R.id.burst).setVisibility((commonBurst) ? VISIBLE : INVISIBLE);
        // The burst starts at 1.3 times its size and shrinks to 1.0 over 250 ms. Both animate()
        // calls return the view's single ViewPropertyAnimator, so the two scales run as one
        // animation.
        if (commonBurst) {
            findViewById(R.id.burst).setScaleX(1.3f);
            findViewById(R.id.burst).setScaleY(1.3f);
            findViewById(R.id.burst).animate().scaleX(1.0f).setDuration(250);
            findViewById(R.id.burst).animate().scaleY(1.0f).setDuration(250);
        }
    }

}
