/*
 * Wraps a layout whose root is itself a LinearLayout, so bind does no child lookups: it casts the
 * root and stores that one view as both rootView and bracketNotificationEmptyPoolsLayout. Both
 * inflate overloads end in bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class BracketNotificationSettingsEmptyStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Same object as rootView, not a child of it.
     */
    @NonNull
    public final LinearLayout bracketNotificationEmptyPoolsLayout;

    private BracketNotificationSettingsEmptyStateBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bracketNotificationEmptyPoolsLayout) {
        this.rootView = rootView;
        this.bracketNotificationEmptyPoolsLayout = bracketNotificationEmptyPoolsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BracketNotificationSettingsEmptyStateBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BracketNotificationSettingsEmptyStateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView lets parent supply layout
        // params while attaching stays optional; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.bracket_notification_settings_empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BracketNotificationSettingsEmptyStateBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a LinearLayout.
        LinearLayout bracketNotificationEmptyPoolsLayout = (LinearLayout) rootView;

        return new BracketNotificationSettingsEmptyStateBinding((LinearLayout) rootView,
                bracketNotificationEmptyPoolsLayout);
    }
}
