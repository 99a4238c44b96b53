/*
 * Binds the team-injuries row: a LinearLayoutCompat root with a team-logo ImageView, an expand
 * ImageView and a title TextView. bind looks up those three child views in order and throws with
 * the first missing id's resource name. The root is exposed twice, through getRoot and as
 * picksMatchupAnalysisTeamInjuriesItem.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksMatchupAnalysisTeamInjuriesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView picksMatchupAnalysisInjuriesTeamLogo;

  @NonNull
  public final ImageView picksMatchupAnalysisTeamInjuriesExpand;

  /**
   * Same object as rootView; bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat picksMatchupAnalysisTeamInjuriesItem;

  @NonNull
  public final TextView picksMatchupAnalysisTeamInjuriesTitle;

  private PicksMatchupAnalysisTeamInjuriesItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView picksMatchupAnalysisInjuriesTeamLogo,
      @NonNull ImageView picksMatchupAnalysisTeamInjuriesExpand,
      @NonNull LinearLayoutCompat picksMatchupAnalysisTeamInjuriesItem,
      @NonNull TextView picksMatchupAnalysisTeamInjuriesTitle) {
    this.rootView = rootView;
    this.picksMatchupAnalysisInjuriesTeamLogo = picksMatchupAnalysisInjuriesTeamLogo;
    this.picksMatchupAnalysisTeamInjuriesExpand = picksMatchupAnalysisTeamInjuriesExpand;
    this.picksMatchupAnalysisTeamInjuriesItem = picksMatchupAnalysisTeamInjuriesItem;
    this.picksMatchupAnalysisTeamInjuriesTitle = picksMatchupAnalysisTeamInjuriesTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksMatchupAnalysisTeamInjuriesItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksMatchupAnalysisTeamInjuriesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.picks_matchup_analysis_team_injuries_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksMatchupAnalysisTeamInjuriesItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Leaving the block by break means id holds the missing view's id; success leaves only by
    // return.
    missingId: {
      id = R.id.picks_matchup_analysis_injuries_team_logo;
      ImageView picksMatchupAnalysisInjuriesTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisInjuriesTeamLogo == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_team_injuries_expand;
      ImageView picksMatchupAnalysisTeamInjuriesExpand = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisTeamInjuriesExpand == null) {
        break missingId;
      }

      // No lookup here, so id still holds the expand id. A root of the wrong type throws
      // ClassCastException at this cast, before the title is checked.
      LinearLayoutCompat picksMatchupAnalysisTeamInjuriesItem = (LinearLayoutCompat) rootView;

      id = R.id.picks_matchup_analysis_team_injuries_title;
      TextView picksMatchupAnalysisTeamInjuriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisTeamInjuriesTitle == null) {
        break missingId;
      }

      return new PicksMatchupAnalysisTeamInjuriesItemBinding((LinearLayoutCompat) rootView,
          picksMatchupAnalysisInjuriesTeamLogo, picksMatchupAnalysisTeamInjuriesExpand,
          picksMatchupAnalysisTeamInjuriesItem, picksMatchupAnalysisTeamInjuriesTitle);
    }
    // The exception message carries the package:type/entry resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
