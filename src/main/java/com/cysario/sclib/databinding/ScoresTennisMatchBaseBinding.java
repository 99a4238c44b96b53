/*
 * Binds the views of the tennis match base layout to typed fields so callers can reach them
 * without repeated lookups. The layout is inflated directly into a required parent, and that
 * parent then serves as the root under which the views are found. bind looks up ten ids in a fixed
 * order and builds the object only when every one is found. If any is absent, the first one
 * missing is named in a NullPointerException instead. The fields are final and set once by the
 * private constructor, so inflate and bind are the only ways to get an instance.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class ScoresTennisMatchBaseBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; when the object comes from inflate, this is the caller's
   * parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Guidelines are invisible ConstraintLayout positioning helpers with no drawn content; this one
   * and the top one are exposed so callers can read or move them.
   */
  @NonNull
  public final Guideline bottomPlayerGuideline;

  @NonNull
  public final CircleImageView scoreboardTennisAwayFlag;

  @NonNull
  public final CircleImageView scoreboardTennisAwayPartnerFlag;

  @NonNull
  public final TextView scoreboardTennisAwayRanking;

  @NonNull
  public final CircleImageView scoreboardTennisHomeFlag;

  @NonNull
  public final CircleImageView scoreboardTennisHomePartnerFlag;

  @NonNull
  public final TextView scoreboardTennisHomeRanking;

  @NonNull
  public final TextView scoreboardTennisMatchRoundAndLocation;

  @NonNull
  public final TextView scoreboardTennisTvStations;

  @NonNull
  public final Guideline topPlayerGuideline;

  private ScoresTennisMatchBaseBinding(@NonNull View rootView,
      @NonNull Guideline bottomPlayerGuideline, @NonNull CircleImageView scoreboardTennisAwayFlag,
      @NonNull CircleImageView scoreboardTennisAwayPartnerFlag,
      @NonNull TextView scoreboardTennisAwayRanking, @NonNull CircleImageView scoreboardTennisHomeFlag,
      @NonNull CircleImageView scoreboardTennisHomePartnerFlag,
      @NonNull TextView scoreboardTennisHomeRanking,
      @NonNull TextView scoreboardTennisMatchRoundAndLocation,
      @NonNull TextView scoreboardTennisTvStations, @NonNull Guideline topPlayerGuideline) {
    this.rootView = rootView;
    this.bottomPlayerGuideline = bottomPlayerGuideline;
    this.scoreboardTennisAwayFlag = scoreboardTennisAwayFlag;
    this.scoreboardTennisAwayPartnerFlag = scoreboardTennisAwayPartnerFlag;
    this.scoreboardTennisAwayRanking = scoreboardTennisAwayRanking;
    this.scoreboardTennisHomeFlag = scoreboardTennisHomeFlag;
    this.scoreboardTennisHomePartnerFlag = scoreboardTennisHomePartnerFlag;
    this.scoreboardTennisHomeRanking = scoreboardTennisHomeRanking;
    this.scoreboardTennisMatchRoundAndLocation = scoreboardTennisMatchRoundAndLocation;
    this.scoreboardTennisTvStations = scoreboardTennisTvStations;
    this.topPlayerGuideline = topPlayerGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings there is no attachToParent choice: the layout's views are always
   * added to parent, and the result wraps parent as its root.
   */
  @NonNull
  public static ScoresTennisMatchBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is rejected here explicitly, with the
    // message "parent", before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent; its
    // return value is not kept because bind looks the views up under parent.
    inflater.inflate(R.layout.scores_tennis_match_base, parent);
    // The root handed to bind is parent, so any lookup below can match a view of this layout
    // anywhere under that parent.
    return bind(parent);
  }

  /**
   * Can also be called on a parent that already holds this layout's views; each of the ten ids
   * must resolve under rootView or the call throws.
   */
  @NonNull
  public static ScoresTennisMatchBaseBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that
    // failed, so the code after the block knows which one to report. If two views are missing,
    // only the earlier one in this order is reported.
    missingId: {
      id = R.id.bottom_player_guideline;
      Guideline bottomPlayerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerGuideline == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_away_flag;
      CircleImageView scoreboardTennisAwayFlag = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisAwayFlag == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_away_partner_flag;
      CircleImageView scoreboardTennisAwayPartnerFlag = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisAwayPartnerFlag == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_away_ranking;
      TextView scoreboardTennisAwayRanking = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisAwayRanking == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_home_flag;
      CircleImageView scoreboardTennisHomeFlag = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisHomeFlag == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_home_partner_flag;
      CircleImageView scoreboardTennisHomePartnerFlag = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisHomePartnerFlag == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_home_ranking;
      TextView scoreboardTennisHomeRanking = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisHomeRanking == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_round_and_location;
      TextView scoreboardTennisMatchRoundAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchRoundAndLocation == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_tv_stations;
      TextView scoreboardTennisTvStations = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisTvStations == null) {
        break missingId;
      }

      id = R.id.top_player_guideline;
      Guideline topPlayerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topPlayerGuideline == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new ScoresTennisMatchBaseBinding(rootView, bottomPlayerGuideline,
          scoreboardTennisAwayFlag, scoreboardTennisAwayPartnerFlag, scoreboardTennisAwayRanking,
          scoreboardTennisHomeFlag, scoreboardTennisHomePartnerFlag, scoreboardTennisHomeRanking,
          scoreboardTennisMatchRoundAndLocation, scoreboardTennisTvStations, topPlayerGuideline);
    }
    // Turns the numeric id into its resource name so the message names the view that failed, for
    // example the away ranking view when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
