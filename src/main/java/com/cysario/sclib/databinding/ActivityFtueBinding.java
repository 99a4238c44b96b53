/*
 * Binds the activity_ftue layout, whose root is a FragmentContainerView serving as the nav host;
 * bind needs no ID lookups and stores the root in both fields.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ActivityFtueBinding implements ViewBinding {
@NonNull
private final FragmentContainerView rootView;

@NonNull
public final FragmentContainerView navHostFragment;

private ActivityFtueBinding(@NonNull FragmentContainerView rootView,
                            @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
}

@Override
@NonNull
public FragmentContainerView getRoot() {
    return rootView;
}

@NonNull
public static ActivityFtueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityFtueBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the returned view is this layout's root; when attachToParent is
    // true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_ftue, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityFtueBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass through the casts and end up in both fields.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    return new ActivityFtueBinding((FragmentContainerView) rootView, navHostFragment);
}
}
