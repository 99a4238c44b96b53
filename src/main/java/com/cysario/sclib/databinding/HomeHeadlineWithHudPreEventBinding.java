/*
 * Wraps the inflated home_headline_with_hud_pre_event layout in an object whose two public fields
 * are nested bindings for its included sub-layouts. Callers either use an inflate overload, and
 * both overloads end in bind, or call bind directly on a view already inflated from this layout.
 * bind looks up each child by ID in a fixed order and throws on the first one that is absent, so a
 * returned instance always has both nested bindings set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * View binding for {@code home_headline_with_hud_pre_event.xml}: a base headline
 * together with a pre-event HUD card.
 */
public final class HomeHeadlineWithHudPreEventBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HomeHeadlineItemBinding baseHeadline;

    @NonNull
    public final HomePreEventHudCardBinding hudPreEventLayout;

    private HomeHeadlineWithHudPreEventBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull HomeHeadlineItemBinding baseHeadline,
                                               @NonNull HomePreEventHudCardBinding hudPreEventLayout) {
        this.rootView = rootView;
        this.baseHeadline = baseHeadline;
        this.hudPreEventLayout = hudPreEventLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeHeadlineWithHudPreEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeHeadlineWithHudPreEventBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params for the root. The view
        // is attached by hand below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.home_headline_with_hud_pre_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeHeadlineWithHudPreEventBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return. id still holds
        // the ID that was being searched, so the exception below names that view.
        missing: {
        id = R.id.base_headline;
        View baseHeadline = ViewBindings.findChildViewById(rootView, id);
        if (baseHeadline == null) {
            break missing;
        }
        // The nested binding is built as soon as its root is found, before the second lookup runs.
        HomeHeadlineItemBinding baseHeadlineBinding = HomeHeadlineItemBinding.bind(baseHeadline);

        id = R.id.hud_pre_event_layout;
        View hudPreEventLayout = ViewBindings.findChildViewById(rootView, id);
        if (hudPreEventLayout == null) {
            break missing;
        }
        HomePreEventHudCardBinding hudPreEventBinding = HomePreEventHudCardBinding.bind(hudPreEventLayout);

        // The root cast succeeds only if the layout's top element is a ConstraintLayout.
        return new HomeHeadlineWithHudPreEventBinding((ConstraintLayout) rootView,
            baseHeadlineBinding, hudPreEventBinding);
        }
        String missingId;
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
