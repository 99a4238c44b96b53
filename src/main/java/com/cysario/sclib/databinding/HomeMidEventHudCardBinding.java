/*
 * Binds the home_mid_event_hud_card layout, a card with mirrored left and right team views plus a
 * status text, a final date, an action button and a gradient image. Each side has a logo, name,
 * score, favorite icon, winner indicator and an included generic logo container. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up sixteen children by ID in
 * order, wraps each of the two included containers in its own nested binding, and reuses the root
 * as topCard. The first absent ID stops construction with a NullPointerException naming it, so a
 * returned binding has every field set.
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

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

/**
 * View binding for {@code home_mid_event_hud_card.xml}.
 */
public final class HomeMidEventHudCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView horizontalGradient;

    @NonNull
    public final PrimeButton hudActionButton;

    @NonNull
    public final TextView hudCardFinalDate;

    @NonNull
    public final TextView hudCardStatus;

    /**
     * Nested binding over the included left logo container. The right container uses the same
     * binding class over a separate view.
     */
    @NonNull
    public final GenericTeamLogoContainerBinding leftSideTeamGenericLogoContainer;

    @NonNull
    public final ImageView leftSideTeamLogo;

    @NonNull
    public final TextView leftSideTeamName;

    @NonNull
    public final View leftSideTeamWinnerIndicator;

    @NonNull
    public final ImageView leftTeamFavoriteIcon;

    @NonNull
    public final TextView leftTeamScore;

    @NonNull
    public final GenericTeamLogoContainerBinding rightSideTeamGenericLogoContainer;

    @NonNull
    public final ImageView rightSideTeamLogo;

    @NonNull
    public final TextView rightSideTeamName;

    @NonNull
    public final View rightSideTeamWinnerIndicator;

    @NonNull
    public final ImageView rightTeamFavoriteIcon;

    @NonNull
    public final TextView rightTeamScore;

    /**
     * Same object as rootView, exposed as a public field.
     */
    @NonNull
    public final ConstraintLayout topCard;

    private HomeMidEventHudCardBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView horizontalGradient,
                                       @NonNull PrimeButton hudActionButton,
                                       @NonNull TextView hudCardFinalDate,
                                       @NonNull TextView hudCardStatus,
                                       @NonNull GenericTeamLogoContainerBinding leftSideTeamGenericLogoContainer,
                                       @NonNull ImageView leftSideTeamLogo,
                                       @NonNull TextView leftSideTeamName,
                                       @NonNull View leftSideTeamWinnerIndicator,
                                       @NonNull ImageView leftTeamFavoriteIcon,
                                       @NonNull TextView leftTeamScore,
                                       @NonNull GenericTeamLogoContainerBinding rightSideTeamGenericLogoContainer,
                                       @NonNull ImageView rightSideTeamLogo,
                                       @NonNull TextView rightSideTeamName,
                                       @NonNull View rightSideTeamWinnerIndicator,
                                       @NonNull ImageView rightTeamFavoriteIcon,
                                       @NonNull TextView rightTeamScore,
                                       @NonNull ConstraintLayout topCard) {
        this.rootView = rootView;
        this.horizontalGradient = horizontalGradient;
        this.hudActionButton = hudActionButton;
        this.hudCardFinalDate = hudCardFinalDate;
        this.hudCardStatus = hudCardStatus;
        this.leftSideTeamGenericLogoContainer = leftSideTeamGenericLogoContainer;
        this.leftSideTeamLogo = leftSideTeamLogo;
        this.leftSideTeamName = leftSideTeamName;
        this.leftSideTeamWinnerIndicator = leftSideTeamWinnerIndicator;
        this.leftTeamFavoriteIcon = leftTeamFavoriteIcon;
        this.leftTeamScore = leftTeamScore;
        this.rightSideTeamGenericLogoContainer = rightSideTeamGenericLogoContainer;
        this.rightSideTeamLogo = rightSideTeamLogo;
        this.rightSideTeamName = rightSideTeamName;
        this.rightSideTeamWinnerIndicator = rightSideTeamWinnerIndicator;
        this.rightTeamFavoriteIcon = rightTeamFavoriteIcon;
        this.rightTeamScore = rightTeamScore;
        this.topCard = topCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeMidEventHudCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: with no parent, no layout params come from a container and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeMidEventHudCardBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root rather than the
        // parent. addView then attaches it, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.home_mid_event_hud_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMidEventHudCardBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the ID just searched. For instance, if everything through
        // left_team_score is present but right_side_team_generic_logo_container is missing, the
        // left nested binding has already been built. The break discards it, and the message names
        // the right container's ID.
        missing: {
        id = R.id.horizontal_gradient;
        // findChildViewById is generic, so the result type is inferred from this variable instead
        // of from an explicit cast. A view of another class under this ID fails with
        // ClassCastException at this assignment.
        ImageView horizontalGradient = ViewBindings.findChildViewById(rootView, id);
        if (horizontalGradient == null) {
            break missing;
        }

        id = R.id.hud_action_button;
        PrimeButton hudActionButton = ViewBindings.findChildViewById(rootView, id);
        if (hudActionButton == null) {
            break missing;
        }

        id = R.id.hud_card_final_date;
        TextView hudCardFinalDate = ViewBindings.findChildViewById(rootView, id);
        if (hudCardFinalDate == null) {
            break missing;
        }

        id = R.id.hud_card_status;
        TextView hudCardStatus = ViewBindings.findChildViewById(rootView, id);
        if (hudCardStatus == null) {
            break missing;
        }

        id = R.id.left_side_team_generic_logo_container;
        View leftGenericContainerView = ViewBindings.findChildViewById(rootView, id);
        if (leftGenericContainerView == null) {
            break missing;
        }
        // The nested binding is built right after its container is found, before the later
        // lookups, and uses the container view as its root.
        GenericTeamLogoContainerBinding leftSideTeamGenericLogoContainer =
                GenericTeamLogoContainerBinding.bind(leftGenericContainerView);

        id = R.id.left_side_team_logo;
        ImageView leftSideTeamLogo = ViewBindings.findChildViewById(rootView, id);
        if (leftSideTeamLogo == null) {
            break missing;
        }

        id = R.id.left_side_team_name;
        TextView leftSideTeamName = ViewBindings.findChildViewById(rootView, id);
        if (leftSideTeamName == null) {
            break missing;
        }

        id = R.id.left_side_team_winner_indicator;
        // Looked up as a plain View, so this check tests only presence, not type.
        View leftSideTeamWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
        if (leftSideTeamWinnerIndicator == null) {
            break missing;
        }

        id = R.id.left_team_favorite_icon;
        ImageView leftTeamFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftTeamFavoriteIcon == null) {
            break missing;
        }

        id = R.id.left_team_score;
        TextView leftTeamScore = ViewBindings.findChildViewById(rootView, id);
        if (leftTeamScore == null) {
            break missing;
        }

        id = R.id.right_side_team_generic_logo_container;
        View rightGenericContainerView = ViewBindings.findChildViewById(rootView, id);
        if (rightGenericContainerView == null) {
            break missing;
        }
        // Mirrors the left side: a separate nested binding over the right container's own view.
        GenericTeamLogoContainerBinding rightSideTeamGenericLogoContainer =
                GenericTeamLogoContainerBinding.bind(rightGenericContainerView);

        id = R.id.right_side_team_logo;
        ImageView rightSideTeamLogo = ViewBindings.findChildViewById(rootView, id);
        if (rightSideTeamLogo == null) {
            break missing;
        }

        id = R.id.right_side_team_name;
        TextView rightSideTeamName = ViewBindings.findChildViewById(rootView, id);
        if (rightSideTeamName == null) {
            break missing;
        }

        id = R.id.right_side_team_winner_indicator;
        View rightSideTeamWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
        if (rightSideTeamWinnerIndicator == null) {
            break missing;
        }

        id = R.id.right_team_favorite_icon;
        ImageView rightTeamFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
        if (rightTeamFavoriteIcon == null) {
            break missing;
        }

        id = R.id.right_team_score;
        TextView rightTeamScore = ViewBindings.findChildViewById(rootView, id);
        if (rightTeamScore == null) {
            break missing;
        }

        // topCard is the root of the layout; same instance as rootView.
        ConstraintLayout topCard = (ConstraintLayout) rootView;

        // topCard and rootView are passed as the same ConstraintLayout. The cast on the root runs
        // only after all sixteen lookups succeed.
        return new HomeMidEventHudCardBinding((ConstraintLayout) rootView, horizontalGradient,
            hudActionButton, hudCardFinalDate, hudCardStatus, leftSideTeamGenericLogoContainer,
            leftSideTeamLogo, leftSideTeamName, leftSideTeamWinnerIndicator, leftTeamFavoriteIcon,
            leftTeamScore, rightSideTeamGenericLogoContainer, rightSideTeamLogo, rightSideTeamName,
            rightSideTeamWinnerIndicator, rightTeamFavoriteIcon, rightTeamScore, topCard);
        }
        String missingId;
        // getResourceName returns the entry in package:type/entry form, and it is appended to the
        // fixed message text.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
