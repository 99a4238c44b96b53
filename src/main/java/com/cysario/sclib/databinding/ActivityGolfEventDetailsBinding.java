/*
 * Binds the golf event details layout, whose root FrameLayout is itself the fragment container, so
 * bind performs no ID lookups and stores the root in both fields.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ActivityGolfEventDetailsBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

/**
 * Same object as rootView, exposed under the container's own name.
 */
@NonNull
public final FrameLayout golfEventDetailsFragmentContainer;

private ActivityGolfEventDetailsBinding(@NonNull FrameLayout rootView,
                                        @NonNull FrameLayout golfEventDetailsFragmentContainer) {
    this.rootView = rootView;
    this.golfEventDetailsFragmentContainer = golfEventDetailsFragmentContainer;
}

@Override
@NonNull
public FrameLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityGolfEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityGolfEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back even when parent is given, because attachment is deferred to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_golf_event_details, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityGolfEventDetailsBinding bind(@NonNull View rootView) {
    // Guards the casts below, which would otherwise turn a null root into null fields.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout golfEventDetailsFragmentContainer = (FrameLayout) rootView;

    return new ActivityGolfEventDetailsBinding((FrameLayout) rootView,
            golfEventDetailsFragmentContainer);
}
}
