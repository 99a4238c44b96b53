package com.handmark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cysario.sclib.R;

/**
 * The circular image view (com.cydevia.widget.CircleImageView) with the callback that loads a
 * player's photo into it.
 */
public class CircleImageView extends com.cydevia.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the loaded photo; when the photo can't be had, the roster placeholder shows instead,
     * unless showPlaceholderOnError is false.
     */
    public static class ImageCallback extends com.handmark.utils.ImageCallback {

        public ImageCallback(String url, View v) {
            this(url, v, true);
        }

        public ImageCallback(String url, View v, boolean showPlaceholderOnError) {
            super(url, v, showPlaceholderOnError ? R.drawable.roster_icon : 0);
        }
    }
}
