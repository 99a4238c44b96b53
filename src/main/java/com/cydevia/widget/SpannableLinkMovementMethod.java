package com.cydevia.widget;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * The LinkMovementMethod that the app's spannable texts share, so their clickable spans get taps. A tap off the
 * links goes on to the row that holds the text (a list's item click, or the nearest parent that listens for
 * clicks), as a tap beside the text would.
 */
public class SpannableLinkMovementMethod extends LinkMovementMethod {

    private static SpannableLinkMovementMethod sInstance;

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new SpannableLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = super.onTouchEvent(widget, buffer, event);
        if (handled || event.getAction() != MotionEvent.ACTION_UP) {
            return handled;
        }
        View child = widget;
        for (ViewParent parent = widget.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                return position != AdapterView.INVALID_POSITION
                        && list.performItemClick(child, position, list.getItemIdAtPosition(position));
            }
            child = (View) parent;
            if (child.hasOnClickListeners()) {
                return child.performClick();
            }
        }
        return false;
    }
}
