/*
 * Binds the onboarding_favorite_team layout: a LinearLayout root that also serves as the team
 * card, with a label and a logo found beneath it. inflate builds the view and passes it to bind.
 * bind first casts the root, then resolves the two children, and throws with the missing id's name
 * if either is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class OnboardingFavoriteTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field rather than looking it up.
   */
  @NonNull
  public final LinearLayout onboardingTeamCard;

  @NonNull
  public final TextView onboardingTeamLabel;

  @NonNull
  public final ImageView onboardingTeamLogo;

  private OnboardingFavoriteTeamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout onboardingTeamCard, @NonNull TextView onboardingTeamLabel,
      @NonNull ImageView onboardingTeamLogo) {
    this.rootView = rootView;
    this.onboardingTeamCard = onboardingTeamCard;
    this.onboardingTeamLabel = onboardingTeamLabel;
    this.onboardingTeamLogo = onboardingTeamLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFavoriteTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFavoriteTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.onboarding_favorite_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFavoriteTeamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      // No id is assigned for this step because nothing is looked up. A root that is not a
      // LinearLayout throws ClassCastException here, before either lookup runs.
      LinearLayout onboardingTeamCard = (LinearLayout) rootView;

      // Both child ids come from a different R class than the layout; they match only if the
      // inflated layout uses the same ints.
      id = com.handmark.sportcaster.R.id.onboarding_team_label;
      TextView onboardingTeamLabel = rootView.findViewById(id);
      // A break leaves id at the label's id; the logo is then never searched.
      if (onboardingTeamLabel == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.onboarding_team_logo;
      ImageView onboardingTeamLogo = rootView.findViewById(id);
      if (onboardingTeamLogo == null) {
        break missingId;
      }

      return new OnboardingFavoriteTeamBinding((LinearLayout) rootView, onboardingTeamCard,
          onboardingTeamLabel, onboardingTeamLogo);
    }
    // Reached only by a break, so id is either the label's or the logo's id, and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
