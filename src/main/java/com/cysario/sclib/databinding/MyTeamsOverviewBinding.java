/*
 * Gives typed access to a layout rooted in a ConstraintLayout with seven required child views:
 * three TextViews, two ImageViews, a ShimmerView and a TeamBackgroundView. The inflate overloads
 * inflate my_teams_overview and pass its root to bind. bind also accepts a root inflated elsewhere
 * or included in another layout, as TeamCardBinding uses it. It finds each child by id and throws
 * NullPointerException naming the first id it cannot find, so callers get either a binding with
 * every field set or no binding at all.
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

import com.cydevia.hud.common.ui.TeamBackgroundView;
import com.cydevia.widget.ShimmerView;
import com.cysario.sclib.R;

public final class MyTeamsOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerView loadingTeamInfo;

  @NonNull
  public final TextView myteamsOverviewCollegeLeagueNameOrSoccerGender;

  @NonNull
  public final TeamBackgroundView myteamsOverviewTeamBackgroundView;

  @NonNull
  public final ImageView myteamsOverviewTeamLogo;

  @NonNull
  public final TextView myteamsOverviewTeamName;

  @NonNull
  public final TextView myteamsOverviewTeamRecord;

  @NonNull
  public final ImageView teamOverviewRightChevron;

  private MyTeamsOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerView loadingTeamInfo,
      @NonNull TextView myteamsOverviewCollegeLeagueNameOrSoccerGender,
      @NonNull TeamBackgroundView myteamsOverviewTeamBackgroundView,
      @NonNull ImageView myteamsOverviewTeamLogo, @NonNull TextView myteamsOverviewTeamName,
      @NonNull TextView myteamsOverviewTeamRecord,
      @NonNull ImageView teamOverviewRightChevron) {
    this.rootView = rootView;
    this.loadingTeamInfo = loadingTeamInfo;
    this.myteamsOverviewCollegeLeagueNameOrSoccerGender = myteamsOverviewCollegeLeagueNameOrSoccerGender;
    this.myteamsOverviewTeamBackgroundView = myteamsOverviewTeamBackgroundView;
    this.myteamsOverviewTeamLogo = myteamsOverviewTeamLogo;
    this.myteamsOverviewTeamName = myteamsOverviewTeamName;
    this.myteamsOverviewTeamRecord = myteamsOverviewTeamRecord;
    this.teamOverviewRightChevron = teamOverviewRightChevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the inflater has no parent view to resolve the
    // root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView attaches the view
    // afterwards, and only when asked. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.my_teams_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamsOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so when several ids are missing only
    // the earliest one is reported.
    missingId: {
      id = R.id.loading_team_info;
      ShimmerView loadingTeamInfo = ViewBindings.findChildViewById(rootView, id);
      if (loadingTeamInfo == null) {
        break missingId;
      }

      id = R.id.myteams_overview_college_league_name_or_soccer_gender;
      TextView myteamsOverviewCollegeLeagueNameOrSoccerGender = ViewBindings.findChildViewById(rootView, id);
      if (myteamsOverviewCollegeLeagueNameOrSoccerGender == null) {
        break missingId;
      }

      id = R.id.myteams_overview_team_background_view;
      // findChildViewById is generic, so the cast happens at this assignment. A view with this id
      // but of another type throws ClassCastException instead of taking the missing-id path.
      TeamBackgroundView myteamsOverviewTeamBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (myteamsOverviewTeamBackgroundView == null) {
        break missingId;
      }

      id = R.id.myteams_overview_team_logo;
      ImageView myteamsOverviewTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (myteamsOverviewTeamLogo == null) {
        break missingId;
      }

      id = R.id.myteams_overview_team_name;
      TextView myteamsOverviewTeamName = ViewBindings.findChildViewById(rootView, id);
      if (myteamsOverviewTeamName == null) {
        break missingId;
      }

      id = R.id.myteams_overview_team_record;
      TextView myteamsOverviewTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (myteamsOverviewTeamRecord == null) {
        break missingId;
      }

      id = R.id.team_overview_right_chevron;
      ImageView teamOverviewRightChevron = ViewBindings.findChildViewById(rootView, id);
      if (teamOverviewRightChevron == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException only for an otherwise complete layout.
      return new MyTeamsOverviewBinding((ConstraintLayout) rootView, loadingTeamInfo,
          myteamsOverviewCollegeLeagueNameOrSoccerGender, myteamsOverviewTeamBackgroundView,
          myteamsOverviewTeamLogo, myteamsOverviewTeamName, myteamsOverviewTeamRecord,
          teamOverviewRightChevron);
    }
    // getResourceName turns the int held in id into its full package:type/entry name for the
    // message. When the overview is nested, this exception propagates out of TeamCardBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
