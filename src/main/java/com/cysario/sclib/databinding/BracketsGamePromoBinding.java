/*
 * Binds the brackets_game_promo layout, a FrameLayout root holding a description TextView and a
 * promoIcon ImageView. The inflate overloads all end in bind, which looks up both children by ID
 * and fails if either is missing. The ID constants come from a different R class than the one that
 * names the layout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class BracketsGamePromoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView promoIcon;

    private BracketsGamePromoBinding(@NonNull FrameLayout rootView, @NonNull TextView description,
            @NonNull ImageView promoIcon) {
        this.rootView = rootView;
        this.description = description;
        this.promoIcon = promoIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BracketsGamePromoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BracketsGamePromoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens in the addView call,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.brackets_game_promo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BracketsGamePromoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // the ID of the first missing view. For example, if description is found but promo_icon is
        // not, the exception names promo_icon.
        missingId: {
            id = com.handmark.sportcaster.R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = com.handmark.sportcaster.R.id.promo_icon;
            ImageView promoIcon = rootView.findViewById(id);
            if (promoIcon == null) {
                break missingId;
            }

            // The root is cast rather than checked, so a root that is not a FrameLayout throws
            // ClassCastException even when both children are present.
            return new BracketsGamePromoBinding((FrameLayout) rootView, description, promoIcon);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
