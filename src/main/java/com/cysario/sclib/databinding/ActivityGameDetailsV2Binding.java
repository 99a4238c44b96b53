/*
 * Binds the game details layout: a ConstraintLayout root that holds a full-screen container for
 * embedded video and a FrameLayout for the details fragment. inflate builds the tree and calls
 * bind, which looks up the two children by ID. bind then reuses the root itself as
 * gameDetailsV2ActivityRoot. A missing child raises an exception naming its ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.LandscapeFrameLayout;
import com.cysario.sclib.R;

public final class ActivityGameDetailsV2Binding implements ViewBinding {
/**
 * Same object as gameDetailsV2ActivityRoot, since bind stores the root in both.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * Typed as LandscapeFrameLayout, so a plain FrameLayout with this ID makes bind throw
 * ClassCastException.
 */
@NonNull
public final LandscapeFrameLayout embeddedVideoFullScreenContainer;

@NonNull
public final FrameLayout gameDetailsFragmentContainer;

@NonNull
public final ConstraintLayout gameDetailsV2ActivityRoot;

private ActivityGameDetailsV2Binding(@NonNull ConstraintLayout rootView,
                                     @NonNull LandscapeFrameLayout embeddedVideoFullScreenContainer,
                                     @NonNull FrameLayout gameDetailsFragmentContainer,
                                     @NonNull ConstraintLayout gameDetailsV2ActivityRoot) {
    this.rootView = rootView;
    this.embeddedVideoFullScreenContainer = embeddedVideoFullScreenContainer;
    this.gameDetailsFragmentContainer = gameDetailsFragmentContainer;
    this.gameDetailsV2ActivityRoot = gameDetailsV2ActivityRoot;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityGameDetailsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityGameDetailsV2Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the ConstraintLayout root itself, which bind casts; with true it
    // would return parent.
    View root = inflater.inflate(R.layout.activity_game_details_v2, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityGameDetailsV2Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path can name it after a break.
    int id;
    missingId:
    {
        id = R.id.embedded_video_full_screen_container;
        LandscapeFrameLayout embeddedVideoFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
        if (embeddedVideoFullScreenContainer == null) {
            break missingId;
        }

        id = R.id.game_details_fragment_container;
        FrameLayout gameDetailsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (gameDetailsFragmentContainer == null) {
            break missingId;
        }

        // The root is cast directly instead of being searched for by ID.
        ConstraintLayout gameDetailsV2ActivityRoot = (ConstraintLayout) rootView;

        return new ActivityGameDetailsV2Binding((ConstraintLayout) rootView,
                embeddedVideoFullScreenContainer, gameDetailsFragmentContainer,
                gameDetailsV2ActivityRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
