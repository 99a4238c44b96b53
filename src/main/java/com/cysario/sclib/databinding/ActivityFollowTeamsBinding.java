/*
 * Binds a layout whose root is itself a FragmentContainerView used as the navigation host, so
 * there are no children to look up. inflate creates the view and bind wraps it.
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

public final class ActivityFollowTeamsBinding implements ViewBinding {
@NonNull
private final FragmentContainerView rootView;

@NonNull
public final FragmentContainerView navHostFragment;

private ActivityFollowTeamsBinding(@NonNull FragmentContainerView rootView,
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
public static ActivityFollowTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityFollowTeamsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself, which bind casts; with a parent and attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_follow_teams, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityFollowTeamsBinding bind(@NonNull View rootView) {
    // Checked explicitly, since the casts below would otherwise pass null through and store it in
    // @NonNull fields.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // The host is the root view, so both fields refer to the same object; a root of another type
    // throws ClassCastException here.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    return new ActivityFollowTeamsBinding((FragmentContainerView) rootView, navHostFragment);
}
}
