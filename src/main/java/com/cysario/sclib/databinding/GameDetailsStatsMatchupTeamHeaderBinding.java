/*
 * Binds the game_details_stats_matchup_team_header layout: a LinearLayout root with a logo
 * ImageView and a side-of-ball TextView for each of the away and home teams. inflate builds the
 * tree and passes it to bind. bind resolves the four children by id, away team first, and builds
 * the binding only once all are found. A missing child ends bind with a NullPointerException
 * naming that id, so no instance has a null field.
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

public final class GameDetailsStatsMatchupTeamHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView awayTeamLogo;

  @NonNull
  public final TextView awayTeamSideOfBall;

  @NonNull
  public final ImageView homeTeamLogo;

  @NonNull
  public final TextView homeTeamSideOfBall;

  private GameDetailsStatsMatchupTeamHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView awayTeamLogo, @NonNull TextView awayTeamSideOfBall,
      @NonNull ImageView homeTeamLogo, @NonNull TextView homeTeamSideOfBall) {
    this.rootView = rootView;
    this.awayTeamLogo = awayTeamLogo;
    this.awayTeamSideOfBall = awayTeamSideOfBall;
    this.homeTeamLogo = homeTeamLogo;
    this.homeTeamSideOfBall = homeTeamSideOfBall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsStatsMatchupTeamHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsStatsMatchupTeamHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.game_details_stats_matchup_team_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsStatsMatchupTeamHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.away_team_logo;
      // The generic lookup is cast to ImageView on assignment. A view of another type here throws
      // ClassCastException instead of the missing-view error.
      ImageView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      id = R.id.away_team_side_of_ball;
      TextView awayTeamSideOfBall = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamSideOfBall == null) {
        break missingId;
      }

      id = R.id.home_team_logo;
      ImageView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      id = R.id.home_team_side_of_ball;
      TextView homeTeamSideOfBall = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamSideOfBall == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new GameDetailsStatsMatchupTeamHeaderBinding((LinearLayout) rootView, awayTeamLogo,
          awayTeamSideOfBall, homeTeamLogo, homeTeamSideOfBall);
    }
    // Example: with both home views missing, the checks stop at home_team_logo, so only that id's
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
