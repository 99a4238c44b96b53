/*
 * Binds the views of a scoreboard include layout with a top and a bottom team row, each having
 * abbreviation, logo, rank, score, odds, guideline and winner indicator views, plus shared status,
 * network, highlights, live video, weather and icon views. inflate inflates the layout into the
 * caller's parent and then binds that parent, so the binding's root is the parent rather than a
 * new view. bind searches beneath rootView for all 24 required IDs in a fixed order and throws
 * with the resource name of the first one it cannot find. Each TBD logo container is wrapped in
 * its own GenericTeamLogoContainerBinding as soon as its view is found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoreboardAbbrevTeamsBaseIncludeBinding implements ViewBinding {
  /**
   * The view bind was called with; after inflate this is the caller's parent, not a view created
   * by the inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bottomOddsField;

  @NonNull
  public final TextView bottomStatus;

  @NonNull
  public final TextView bottomTeamAbbrev;

  @NonNull
  public final Guideline bottomTeamGuideline;

  @NonNull
  public final ImageView bottomTeamLogo;

  @NonNull
  public final TextView bottomTeamRank;

  @NonNull
  public final TextView bottomTeamScore;

  /**
   * Holds a nested binding built from the view with ID bottom_team_tbd_logo_container, not that
   * view itself.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding bottomTeamTbdLogoContainer;

  @NonNull
  public final ImageView bottomTeamWinnerIndicator;

  @NonNull
  public final TextView scoreboardHighlights;

  @NonNull
  public final TextView scoreboardLiveVideo;

  @NonNull
  public final TextView scoreboardStatus;

  @NonNull
  public final TextView scoreboardTvNetwork;

  @NonNull
  public final ImageView sportslineIcon;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView topOddsField;

  @NonNull
  public final TextView topTeamAbbrev;

  @NonNull
  public final Guideline topTeamGuideline;

  @NonNull
  public final ImageView topTeamLogo;

  @NonNull
  public final TextView topTeamRank;

  @NonNull
  public final TextView topTeamScore;

  /**
   * Like the bottom container, this is a nested binding built from the top_team_tbd_logo_container
   * view.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding topTeamTbdLogoContainer;

  @NonNull
  public final ImageView topTeamWinnerIndicator;

  @NonNull
  public final TextView weatherTv;

  /**
   * Private, so instances come only from bind; the parameter order must match the call in bind,
   * and changing one requires changing the other.
   */
  private ScoreboardAbbrevTeamsBaseIncludeBinding(@NonNull View rootView,
      @NonNull TextView bottomOddsField, @NonNull TextView bottomStatus,
      @NonNull TextView bottomTeamAbbrev, @NonNull Guideline bottomTeamGuideline,
      @NonNull ImageView bottomTeamLogo, @NonNull TextView bottomTeamRank,
      @NonNull TextView bottomTeamScore,
      @NonNull GenericTeamLogoContainerBinding bottomTeamTbdLogoContainer,
      @NonNull ImageView bottomTeamWinnerIndicator, @NonNull TextView scoreboardHighlights,
      @NonNull TextView scoreboardLiveVideo, @NonNull TextView scoreboardStatus,
      @NonNull TextView scoreboardTvNetwork, @NonNull ImageView sportslineIcon,
      @NonNull Guideline topGuideline, @NonNull TextView topOddsField,
      @NonNull TextView topTeamAbbrev, @NonNull Guideline topTeamGuideline,
      @NonNull ImageView topTeamLogo, @NonNull TextView topTeamRank,
      @NonNull TextView topTeamScore,
      @NonNull GenericTeamLogoContainerBinding topTeamTbdLogoContainer,
      @NonNull ImageView topTeamWinnerIndicator, @NonNull TextView weatherTv) {
    this.rootView = rootView;
    this.bottomOddsField = bottomOddsField;
    this.bottomStatus = bottomStatus;
    this.bottomTeamAbbrev = bottomTeamAbbrev;
    this.bottomTeamGuideline = bottomTeamGuideline;
    this.bottomTeamLogo = bottomTeamLogo;
    this.bottomTeamRank = bottomTeamRank;
    this.bottomTeamScore = bottomTeamScore;
    this.bottomTeamTbdLogoContainer = bottomTeamTbdLogoContainer;
    this.bottomTeamWinnerIndicator = bottomTeamWinnerIndicator;
    this.scoreboardHighlights = scoreboardHighlights;
    this.scoreboardLiveVideo = scoreboardLiveVideo;
    this.scoreboardStatus = scoreboardStatus;
    this.scoreboardTvNetwork = scoreboardTvNetwork;
    this.sportslineIcon = sportslineIcon;
    this.topGuideline = topGuideline;
    this.topOddsField = topOddsField;
    this.topTeamAbbrev = topTeamAbbrev;
    this.topTeamGuideline = topTeamGuideline;
    this.topTeamLogo = topTeamLogo;
    this.topTeamRank = topTeamRank;
    this.topTeamScore = topTeamScore;
    this.topTeamTbdLogoContainer = topTeamTbdLogoContainer;
    this.topTeamWinnerIndicator = topTeamWinnerIndicator;
    this.weatherTv = weatherTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardAbbrevTeamsBaseIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check gives a NullPointerException
    // named parent before any inflation work starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated content to parent,
    // so no separate addView is needed and the returned view is not kept.
    inflater.inflate(R.layout.scoreboard_abbrev_teams_base_include, parent);
    // Binding the parent works because every ID is searched for beneath it; the first match found
    // is used, which could be an earlier child of parent that carries the same ID.
    return bind(parent);
  }

  @NonNull
  public static ScoreboardAbbrevTeamsBaseIncludeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // break missingId leaves this block with id still holding the ID just tried, so the code after
    // the block knows which view was absent; reaching the return inside means every lookup
    // succeeded.
    missingId: {
      id = R.id.bottom_odds_field;
      TextView bottomOddsField = ViewBindings.findChildViewById(rootView, id);
      if (bottomOddsField == null) {
        break missingId;
      }

      id = R.id.bottom_status;
      TextView bottomStatus = ViewBindings.findChildViewById(rootView, id);
      if (bottomStatus == null) {
        break missingId;
      }

      id = R.id.bottom_team_abbrev;
      TextView bottomTeamAbbrev = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamAbbrev == null) {
        break missingId;
      }

      id = R.id.bottom_team_guideline;
      Guideline bottomTeamGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamGuideline == null) {
        break missingId;
      }

      id = R.id.bottom_team_logo;
      ImageView bottomTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamLogo == null) {
        break missingId;
      }

      id = R.id.bottom_team_rank;
      TextView bottomTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamRank == null) {
        break missingId;
      }

      // Example: if every view up to bottom_team_rank exists but bottom_team_score does not, id is
      // R.id.bottom_team_score at the break, the message ends with id/bottom_team_score, and no
      // later view is looked up.
      id = R.id.bottom_team_score;
      TextView bottomTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamScore == null) {
        break missingId;
      }

      id = R.id.bottom_team_tbd_logo_container;
      // Fetched as a plain View because only its presence is checked here; its contents are
      // handled by the nested binding built next.
      View bottomTeamTbdLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamTbdLogoContainer == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so if it throws, that error surfaces ahead of any
      // missing later view such as bottom_team_winner_indicator.
      GenericTeamLogoContainerBinding bindingBottomTeamTbdLogoContainer = GenericTeamLogoContainerBinding.bind(bottomTeamTbdLogoContainer);

      id = R.id.bottom_team_winner_indicator;
      ImageView bottomTeamWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamWinnerIndicator == null) {
        break missingId;
      }

      id = R.id.scoreboard_highlights;
      TextView scoreboardHighlights = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardHighlights == null) {
        break missingId;
      }

      id = R.id.scoreboard_live_video;
      TextView scoreboardLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardLiveVideo == null) {
        break missingId;
      }

      id = R.id.scoreboard_status;
      TextView scoreboardStatus = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardStatus == null) {
        break missingId;
      }

      id = R.id.scoreboard_tv_network;
      TextView scoreboardTvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTvNetwork == null) {
        break missingId;
      }

      id = R.id.sportsline_icon;
      ImageView sportslineIcon = ViewBindings.findChildViewById(rootView, id);
      if (sportslineIcon == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.top_odds_field;
      TextView topOddsField = ViewBindings.findChildViewById(rootView, id);
      if (topOddsField == null) {
        break missingId;
      }

      id = R.id.top_team_abbrev;
      TextView topTeamAbbrev = ViewBindings.findChildViewById(rootView, id);
      if (topTeamAbbrev == null) {
        break missingId;
      }

      id = R.id.top_team_guideline;
      Guideline topTeamGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTeamGuideline == null) {
        break missingId;
      }

      id = R.id.top_team_logo;
      ImageView topTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (topTeamLogo == null) {
        break missingId;
      }

      id = R.id.top_team_rank;
      TextView topTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (topTeamRank == null) {
        break missingId;
      }

      id = R.id.top_team_score;
      TextView topTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (topTeamScore == null) {
        break missingId;
      }

      id = R.id.top_team_tbd_logo_container;
      View topTeamTbdLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (topTeamTbdLogoContainer == null) {
        break missingId;
      }
      // As with the bottom container, the nested binding is built right after its view is found
      // and before top_team_winner_indicator is looked up.
      GenericTeamLogoContainerBinding bindingTopTeamTbdLogoContainer = GenericTeamLogoContainerBinding.bind(topTeamTbdLogoContainer);

      id = R.id.top_team_winner_indicator;
      ImageView topTeamWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topTeamWinnerIndicator == null) {
        break missingId;
      }

      id = R.id.weather_tv;
      TextView weatherTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherTv == null) {
        break missingId;
      }

      // The two TBD logo container slots receive the nested bindings, not the container views.
      return new ScoreboardAbbrevTeamsBaseIncludeBinding(rootView, bottomOddsField, bottomStatus,
          bottomTeamAbbrev, bottomTeamGuideline, bottomTeamLogo, bottomTeamRank, bottomTeamScore,
          bindingBottomTeamTbdLogoContainer, bottomTeamWinnerIndicator, scoreboardHighlights,
          scoreboardLiveVideo, scoreboardStatus, scoreboardTvNetwork, sportslineIcon, topGuideline,
          topOddsField, topTeamAbbrev, topTeamGuideline, topTeamLogo, topTeamRank, topTeamScore,
          bindingTopTeamTbdLogoContainer, topTeamWinnerIndicator, weatherTv);
    }
    // Converts the numeric ID left by the failed step into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause; it signals that the layout lacks a
    // view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
