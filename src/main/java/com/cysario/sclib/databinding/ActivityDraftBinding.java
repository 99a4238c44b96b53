/*
 * Binds the draft layout, a LinearLayout root holding a toolbar and a fragment container. inflate
 * builds the tree and calls bind, which finds both children by ID in that order. The result is
 * either a complete binding or an exception naming the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ActivityDraftBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Toolbar draftToplevelToolbar;

@NonNull
public final FragmentContainerView fragmentContainer;

private ActivityDraftBinding(@NonNull LinearLayout rootView,
                             @NonNull Toolbar draftToplevelToolbar,
                             @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.draftToplevelToolbar = draftToplevelToolbar;
    this.fragmentContainer = fragmentContainer;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
    // The attach flag stays false so the layout root, not parent, comes back and is cast by bind;
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_draft, parent, false);
    // parent must be non-null in this case.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityDraftBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path can report it.
    int id;
    missingId:
    {
        id = R.id.draft_toplevel_toolbar;
        Toolbar draftToplevelToolbar = ViewBindings.findChildViewById(rootView, id);
        if (draftToplevelToolbar == null) {
            break missingId;
        }
        id = R.id.fragment_container;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            break missingId;
        }

        // If the inflated root is not a LinearLayout, this cast throws ClassCastException instead
        // of the missing-view error.
        return new ActivityDraftBinding((LinearLayout) rootView, draftToplevelToolbar,
                fragmentContainer);
    }
    // Only reached through a break, with id still naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
