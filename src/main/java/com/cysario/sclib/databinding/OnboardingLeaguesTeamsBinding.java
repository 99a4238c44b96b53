/*
 * Binds the onboarding_leagues_teams layout: a ConstraintLayout root with a check-box image, a
 * team icon and two text views, each resolved by id. inflate hands its view to bind. bind sets id
 * before every lookup, so the throw at the end names exactly the view that was missing. The
 * binding holds only these references and the root that getRoot returns.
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

import com.cysario.sclib.R;

public final class OnboardingLeaguesTeamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView field; bind assigns whatever view carries this id to an ImageView.
   */
  @NonNull
  public final ImageView onboardingLeagueTeamCheckBox;

  @NonNull
  public final ImageView onboardingLeagueTeamIcon;

  @NonNull
  public final TextView onboardingLeagueTeamText;

  @NonNull
  public final TextView onboardingLeagueText;

  private OnboardingLeaguesTeamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView onboardingLeagueTeamCheckBox,
      @NonNull ImageView onboardingLeagueTeamIcon, @NonNull TextView onboardingLeagueTeamText,
      @NonNull TextView onboardingLeagueText) {
    this.rootView = rootView;
    this.onboardingLeagueTeamCheckBox = onboardingLeagueTeamCheckBox;
    this.onboardingLeagueTeamIcon = onboardingLeagueTeamIcon;
    this.onboardingLeagueTeamText = onboardingLeagueTeamText;
    this.onboardingLeagueText = onboardingLeagueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLeaguesTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLeaguesTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and attached below if asked. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.onboarding_leagues_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLeaguesTeamsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // A null result breaks out of this block, skips the return, and carries the current id to the
    // throw. For example, if both text views are missing, only onboarding_league_team_text is
    // reported, because the lookups stop at the first failure.
    missingId: {
      // All four ids come from a different R class than the layout; they match only if the
      // inflated layout uses the same ints.
      id = com.handmark.sportcaster.R.id.onboarding_league_team_check_box;
      ImageView onboardingLeagueTeamCheckBox = rootView.findViewById(id);
      if (onboardingLeagueTeamCheckBox == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.onboarding_league_team_icon;
      ImageView onboardingLeagueTeamIcon = rootView.findViewById(id);
      if (onboardingLeagueTeamIcon == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.onboarding_league_team_text;
      TextView onboardingLeagueTeamText = rootView.findViewById(id);
      if (onboardingLeagueTeamText == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.onboarding_league_text;
      TextView onboardingLeagueText = rootView.findViewById(id);
      if (onboardingLeagueText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new OnboardingLeaguesTeamsBinding((ConstraintLayout) rootView,
          onboardingLeagueTeamCheckBox, onboardingLeagueTeamIcon, onboardingLeagueTeamText,
          onboardingLeagueText);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
