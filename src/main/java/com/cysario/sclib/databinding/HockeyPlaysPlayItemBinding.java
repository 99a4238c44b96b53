/*
 * Binds the hockey_plays_play_item layout: a root LinearLayout holding description, away score and
 * home score TextViews and a team logo ImageView. Views come either from inflate, which builds the
 * layout and may add it to a parent, or from an existing root passed to bind. Either way, bind
 * resolves all four children in order before constructing, so every field is set. The description
 * and logo IDs are the same ones HockeyPenaltyPlayItemBinding looks up, so both layouts share
 * those child names.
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

public final class HockeyPlaysPlayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hockeyPlayDescription;

  @NonNull
  public final TextView hockeyPlayScoreAway;

  @NonNull
  public final TextView hockeyPlayScoreHome;

  @NonNull
  public final ImageView hockeyPlayTeamLogo;

  private HockeyPlaysPlayItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hockeyPlayDescription, @NonNull TextView hockeyPlayScoreAway,
      @NonNull TextView hockeyPlayScoreHome, @NonNull ImageView hockeyPlayTeamLogo) {
    this.rootView = rootView;
    this.hockeyPlayDescription = hockeyPlayDescription;
    this.hockeyPlayScoreAway = hockeyPlayScoreAway;
    this.hockeyPlayScoreHome = hockeyPlayScoreHome;
    this.hockeyPlayTeamLogo = hockeyPlayTeamLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HockeyPlaysPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HockeyPlaysPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so only layout parameters come from parent. addView below does the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hockey_plays_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HockeyPlaysPlayItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by name.
    int id;
    // A break skips the return and leaves id at the failed lookup. For example, if the description
    // and away score are found, a missing home score leaves id at R.id.hockey_play_score_home.
    missingId: {
      id = R.id.hockey_play_description;
      TextView hockeyPlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (hockeyPlayDescription == null) {
        break missingId;
      }

      id = R.id.hockey_play_score_away;
      TextView hockeyPlayScoreAway = ViewBindings.findChildViewById(rootView, id);
      if (hockeyPlayScoreAway == null) {
        break missingId;
      }

      id = R.id.hockey_play_score_home;
      TextView hockeyPlayScoreHome = ViewBindings.findChildViewById(rootView, id);
      if (hockeyPlayScoreHome == null) {
        break missingId;
      }

      id = R.id.hockey_play_team_logo;
      ImageView hockeyPlayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (hockeyPlayTeamLogo == null) {
        break missingId;
      }

      // This cast assumes the root is a LinearLayout.
      return new HockeyPlaysPlayItemBinding((LinearLayout) rootView, hockeyPlayDescription,
          hockeyPlayScoreAway, hockeyPlayScoreHome, hockeyPlayTeamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
