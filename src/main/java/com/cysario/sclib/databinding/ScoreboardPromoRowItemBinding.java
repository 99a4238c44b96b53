/*
 * Binds the scoreboard_promo_row_item layout, whose root is a ConstraintLayout holding a promo
 * button typed as a TextView, a description text and a shadow image. inflate creates the view tree
 * and hands it to bind, and bind can also wrap a tree inflated elsewhere. Lookups run in a fixed
 * order, and the first missing child stops binding with an exception naming it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoreboardPromoRowItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView promoButton;

    @NonNull
    public final TextView promoDescription;

    @NonNull
    public final ImageView promoShadow;

    private ScoreboardPromoRowItemBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextView promoButton, @NonNull TextView promoDescription,
                                          @NonNull ImageView promoShadow) {
        this.rootView = rootView;
        this.promoButton = promoButton;
        this.promoDescription = promoDescription;
        this.promoShadow = promoShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreboardPromoRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater has no container to build layout params from, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreboardPromoRowItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scoreboard_promo_row_item, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true with a null parent fails here with a
            // NullPointerException, so callers passing true must pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreboardPromoRowItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.promo_button;
            TextView promoButton = ViewBindings.findChildViewById(rootView, id);
            if (promoButton == null) {
                break missingId;
            }

            id = R.id.promo_description;
            TextView promoDescription = ViewBindings.findChildViewById(rootView, id);
            if (promoDescription == null) {
                break missingId;
            }

            id = R.id.promo_shadow;
            ImageView promoShadow = ViewBindings.findChildViewById(rootView, id);
            if (promoShadow == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; any other root
            // type throws ClassCastException here, after all three lookups succeed.
            return new ScoreboardPromoRowItemBinding((ConstraintLayout) rootView, promoButton,
                    promoDescription, promoShadow);
        }
        // getResourceName gives the package:id/entry form, so when only the shadow image is
        // missing the message ends in id/promo_shadow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
