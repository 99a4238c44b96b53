/*
 * Binds the picks_matchup_analysis_expert_card_item layout to seven child views: five text views
 * for name, title, records, picked team name and spread, and two image views for the profile
 * picture and the picked team logo. Each inflation path passes the root to bind. bind resolves the
 * seven ids in a fixed order and stops at the first absent one, throwing with its resource name;
 * otherwise it constructs the binding in one step. The resulting fields and root never change
 * afterwards.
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
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.picks_matchup_analysis_expert_card_item, whose root must be a LinearLayout.
 */
public final class PicksMatchupAnalysisExpertCardItemBinding implements ViewBinding {
  /**
   * Private, with no setter; getRoot returns this same object on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView picksMatchupAnalysisExpertProfileName;

  /**
   * Typed ImageView, so bind throws ClassCastException if the view carrying this id is of another
   * type.
   */
  @NonNull
  public final ImageView picksMatchupAnalysisExpertProfilePicture;

  @NonNull
  public final TextView picksMatchupAnalysisExpertTitle;

  @NonNull
  public final TextView picksMatchupAnalysisExpertRecords;

  @NonNull
  public final ImageView picksMatchupAnalysisExpertPickedTeamLogo;

  @NonNull
  public final TextView picksMatchupAnalysisExpertPickedTeamName;

  @NonNull
  public final TextView picksMatchupAnalysisExpertPickedTeamSpread;

  /**
   * Arguments arrive in the order bind resolves them; the constructor only stores them and runs no
   * checks of its own.
   */
  private PicksMatchupAnalysisExpertCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView picksMatchupAnalysisExpertProfileName,
      @NonNull ImageView picksMatchupAnalysisExpertProfilePicture,
      @NonNull TextView picksMatchupAnalysisExpertTitle,
      @NonNull TextView picksMatchupAnalysisExpertRecords,
      @NonNull ImageView picksMatchupAnalysisExpertPickedTeamLogo,
      @NonNull TextView picksMatchupAnalysisExpertPickedTeamName,
      @NonNull TextView picksMatchupAnalysisExpertPickedTeamSpread) {
    this.rootView = rootView;
    this.picksMatchupAnalysisExpertProfileName = picksMatchupAnalysisExpertProfileName;
    this.picksMatchupAnalysisExpertProfilePicture = picksMatchupAnalysisExpertProfilePicture;
    this.picksMatchupAnalysisExpertTitle = picksMatchupAnalysisExpertTitle;
    this.picksMatchupAnalysisExpertRecords = picksMatchupAnalysisExpertRecords;
    this.picksMatchupAnalysisExpertPickedTeamLogo = picksMatchupAnalysisExpertPickedTeamLogo;
    this.picksMatchupAnalysisExpertPickedTeamName = picksMatchupAnalysisExpertPickedTeamName;
    this.picksMatchupAnalysisExpertPickedTeamSpread = picksMatchupAnalysisExpertPickedTeamSpread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksMatchupAnalysisExpertCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned card is detached and has no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksMatchupAnalysisExpertCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same sequence as the other overload: inflate detached, optionally add to the
    // parent, then bind; the root that is returned is always the card's own root.
    View root = inflater.inflate(R.layout.picks_matchup_analysis_expert_card_item, parent, false);
    if (attachToParent) {
      // Called directly on parent, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksMatchupAnalysisExpertCardItemBinding bind(@NonNull View rootView) {
    // Kept outside the label so that the id of the failed lookup is still readable after the
    // break.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.picks_matchup_analysis_expert_profile_name;
      TextView picksMatchupAnalysisExpertProfileName = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisExpertProfileName == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_expert_profile_picture;
      // The generic return type is inferred from this ImageView variable, so the type check
      // happens at this assignment.
      ImageView picksMatchupAnalysisExpertProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisExpertProfilePicture == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_expert_title;
      TextView picksMatchupAnalysisExpertTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisExpertTitle == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_expert_records;
      TextView picksMatchupAnalysisExpertRecords = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisExpertRecords == null) {
        break missingId;
      }

      // A second ImageView lookup; a profile picture found earlier does not satisfy it, because
      // each lookup matches only its own id.
      id = R.id.picks_matchup_analysis_expert_picked_team_logo;
      ImageView picksMatchupAnalysisExpertPickedTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisExpertPickedTeamLogo == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_expert_picked_team_name;
      TextView picksMatchupAnalysisExpertPickedTeamName = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisExpertPickedTeamName == null) {
        break missingId;
      }

      // Last of the seven checks: if every earlier view exists and this one does not, the error
      // names picks_matchup_analysis_expert_picked_team_spread.
      id = R.id.picks_matchup_analysis_expert_picked_team_spread;
      TextView picksMatchupAnalysisExpertPickedTeamSpread = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisExpertPickedTeamSpread == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PicksMatchupAnalysisExpertCardItemBinding((LinearLayout) rootView,
          picksMatchupAnalysisExpertProfileName, picksMatchupAnalysisExpertProfilePicture,
          picksMatchupAnalysisExpertTitle, picksMatchupAnalysisExpertRecords,
          picksMatchupAnalysisExpertPickedTeamLogo, picksMatchupAnalysisExpertPickedTeamName,
          picksMatchupAnalysisExpertPickedTeamSpread);
    }
    // Example: with the name, picture and title present but the records view absent, id is
    // R.id.picks_matchup_analysis_expert_records here, and the message ends in
    // package:id/picks_matchup_analysis_expert_records.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never holds a card binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
