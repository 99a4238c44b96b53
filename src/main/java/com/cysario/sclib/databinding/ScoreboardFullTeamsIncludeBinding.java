/*
 * Gives typed access to every view in the scoreboard_full_teams_include layout, for top and bottom
 * team rows, status, odds, video, weather and layout helpers, so callers avoid repeated id
 * lookups. inflate adds the layout into a parent and then hands that parent to bind. bind looks up
 * each required id in a fixed order and either builds the object from the views it found or
 * throws, naming the first id it could not find. Two of the ids are wrapped in nested
 * GenericTeamLogoContainerBinding objects instead of being held as plain views. The object only
 * holds references and does not change any view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.hud.common.ui.TeamBackgroundView;
import com.cysario.sclib.R;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so any
 * instance a caller holds has all of its references filled.
 */
public final class ScoreboardFullTeamsIncludeBinding implements ViewBinding {
  /**
   * The view bind was given, returned by getRoot; after inflate this is the caller's parent, not
   * the layout's own top view.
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
  public final TextView bottomTeamRecord;

  @NonNull
  public final TextView bottomTeamScore;

  /**
   * Holds a nested binding built from the container view, so the container's children are reached
   * through this object rather than through a field here.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding bottomTeamTbdLogoContainer;

  @NonNull
  public final ImageView bottomTeamWinnerIndicator;

  /**
   * Kept as the stub itself; once a ViewStub inflates its layout it removes itself from its
   * parent, so this reference then no longer sits in the visible hierarchy.
   */
  @NonNull
  public final ViewStub highlightThumbnailViewstub;

  /**
   * Barriers and guidelines are ConstraintLayout helpers that draw nothing; holding them lets code
   * read or adjust the positions other views are constrained to.
   */
  @NonNull
  public final Barrier highlightsStartBarrier;

  @NonNull
  public final TextView postSeasonGameType;

  @NonNull
  public final Barrier postSeasonGameTypeEndBarrier;

  @NonNull
  public final Barrier postSeasonGameTypeStartBarrier;

  @NonNull
  public final Guideline postseasonDefaultGuideline;

  @NonNull
  public final Guideline scoreCellEndGuideline;

  @NonNull
  public final TextView scoreboardLiveVideo;

  @NonNull
  public final TextView scoreboardStatus;

  @NonNull
  public final TeamBackgroundView scoreboardTeamsTeamBackgroundView;

  @NonNull
  public final TextView scoreboardTvNetwork;

  @NonNull
  public final LinearLayout scoresFavoritesLogosContainer;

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
  public final TextView topTeamRecord;

  @NonNull
  public final TextView topTeamScore;

  @NonNull
  public final GenericTeamLogoContainerBinding topTeamTbdLogoContainer;

  @NonNull
  public final ImageView topTeamWinnerIndicator;

  @NonNull
  public final TextView weatherTv;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null; the constructor copies the arguments in without any checks of its own.
   */
  private ScoreboardFullTeamsIncludeBinding(@NonNull View rootView,
      @NonNull TextView bottomOddsField, @NonNull TextView bottomStatus,
      @NonNull TextView bottomTeamAbbrev, @NonNull Guideline bottomTeamGuideline,
      @NonNull ImageView bottomTeamLogo, @NonNull TextView bottomTeamRank,
      @NonNull TextView bottomTeamRecord, @NonNull TextView bottomTeamScore,
      @NonNull GenericTeamLogoContainerBinding bottomTeamTbdLogoContainer,
      @NonNull ImageView bottomTeamWinnerIndicator, @NonNull ViewStub highlightThumbnailViewstub,
      @NonNull Barrier highlightsStartBarrier, @NonNull TextView postSeasonGameType,
      @NonNull Barrier postSeasonGameTypeEndBarrier,
      @NonNull Barrier postSeasonGameTypeStartBarrier, @NonNull Guideline postseasonDefaultGuideline,
      @NonNull Guideline scoreCellEndGuideline, @NonNull TextView scoreboardLiveVideo,
      @NonNull TextView scoreboardStatus,
      @NonNull TeamBackgroundView scoreboardTeamsTeamBackgroundView,
      @NonNull TextView scoreboardTvNetwork, @NonNull LinearLayout scoresFavoritesLogosContainer,
      @NonNull ImageView sportslineIcon, @NonNull Guideline topGuideline,
      @NonNull TextView topOddsField, @NonNull TextView topTeamAbbrev,
      @NonNull Guideline topTeamGuideline, @NonNull ImageView topTeamLogo,
      @NonNull TextView topTeamRank, @NonNull TextView topTeamRecord,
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
    this.bottomTeamRecord = bottomTeamRecord;
    this.bottomTeamScore = bottomTeamScore;
    this.bottomTeamTbdLogoContainer = bottomTeamTbdLogoContainer;
    this.bottomTeamWinnerIndicator = bottomTeamWinnerIndicator;
    this.highlightThumbnailViewstub = highlightThumbnailViewstub;
    this.highlightsStartBarrier = highlightsStartBarrier;
    this.postSeasonGameType = postSeasonGameType;
    this.postSeasonGameTypeEndBarrier = postSeasonGameTypeEndBarrier;
    this.postSeasonGameTypeStartBarrier = postSeasonGameTypeStartBarrier;
    this.postseasonDefaultGuideline = postseasonDefaultGuideline;
    this.scoreCellEndGuideline = scoreCellEndGuideline;
    this.scoreboardLiveVideo = scoreboardLiveVideo;
    this.scoreboardStatus = scoreboardStatus;
    this.scoreboardTeamsTeamBackgroundView = scoreboardTeamsTeamBackgroundView;
    this.scoreboardTvNetwork = scoreboardTvNetwork;
    this.scoresFavoritesLogosContainer = scoresFavoritesLogosContainer;
    this.sportslineIcon = sportslineIcon;
    this.topGuideline = topGuideline;
    this.topOddsField = topOddsField;
    this.topTeamAbbrev = topTeamAbbrev;
    this.topTeamGuideline = topTeamGuideline;
    this.topTeamLogo = topTeamLogo;
    this.topTeamRank = topTeamRank;
    this.topTeamRecord = topTeamRecord;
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

  /**
   * Inflates the layout into parent and binds against parent, so the layout's views are looked up
   * among the parent's descendants.
   */
  @NonNull
  public static ScoreboardFullTeamsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check makes a null
    // parent fail with a message of "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, inflate attaches the new views to parent; the returned view is ignored
    // because bind starts its search from parent.
    inflater.inflate(R.layout.scoreboard_full_teams_include, parent);
    return bind(parent);
  }

  @NonNull
  public static ScoreboardFullTeamsIncludeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed; for example, if bottom_status is absent, id equals R.id.bottom_status when control
    // leaves the block.
    int id;
    // A break out of this block skips the return at its end, so the code after the block runs only
    // when a required view is missing.
    missingId: {
      id = R.id.bottom_odds_field;
      // findChildViewById is generic and takes its type from this assignment, so a view that has
      // the id but is of another class fails with a ClassCastException here instead of taking the
      // missing-view path.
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

      id = R.id.bottom_team_record;
      TextView bottomTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamRecord == null) {
        break missingId;
      }

      id = R.id.bottom_team_score;
      TextView bottomTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamScore == null) {
        break missingId;
      }

      id = R.id.bottom_team_tbd_logo_container;
      // Looked up as a plain View because it is not stored directly; only the nested binding made
      // from it is kept.
      View bottomTeamTbdLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamTbdLogoContainer == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives a null container.
      GenericTeamLogoContainerBinding binding_bottomTeamTbdLogoContainer = GenericTeamLogoContainerBinding.bind(bottomTeamTbdLogoContainer);

      id = R.id.bottom_team_winner_indicator;
      ImageView bottomTeamWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamWinnerIndicator == null) {
        break missingId;
      }

      id = R.id.highlight_thumbnail_viewstub;
      // If the stub has already inflated its layout it is gone from the hierarchy, so binding that
      // same root again does not find a ViewStub under this id.
      ViewStub highlightThumbnailViewstub = ViewBindings.findChildViewById(rootView, id);
      if (highlightThumbnailViewstub == null) {
        break missingId;
      }

      id = R.id.highlights_start_barrier;
      Barrier highlightsStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (highlightsStartBarrier == null) {
        break missingId;
      }

      id = R.id.post_season_game_type;
      TextView postSeasonGameType = ViewBindings.findChildViewById(rootView, id);
      if (postSeasonGameType == null) {
        break missingId;
      }

      id = R.id.post_season_game_type_end_barrier;
      Barrier postSeasonGameTypeEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (postSeasonGameTypeEndBarrier == null) {
        break missingId;
      }

      id = R.id.post_season_game_type_start_barrier;
      Barrier postSeasonGameTypeStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (postSeasonGameTypeStartBarrier == null) {
        break missingId;
      }

      id = R.id.postseason_default_guideline;
      Guideline postseasonDefaultGuideline = ViewBindings.findChildViewById(rootView, id);
      if (postseasonDefaultGuideline == null) {
        break missingId;
      }

      id = R.id.score_cell_end_guideline;
      Guideline scoreCellEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scoreCellEndGuideline == null) {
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

      id = R.id.scoreboard_teams_team_background_view;
      // The lookup casts to TeamBackgroundView, so the layout must use that class for this id or
      // the assignment fails.
      TeamBackgroundView scoreboardTeamsTeamBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTeamsTeamBackgroundView == null) {
        break missingId;
      }

      id = R.id.scoreboard_tv_network;
      TextView scoreboardTvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTvNetwork == null) {
        break missingId;
      }

      id = R.id.scores_favorites_logos_container;
      // Held as the LinearLayout itself; any child views it contains are not bound by this class.
      LinearLayout scoresFavoritesLogosContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoresFavoritesLogosContainer == null) {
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

      id = R.id.top_team_record;
      TextView topTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (topTeamRecord == null) {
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
      // The second nested binding, built the same way as the bottom one and again only after its
      // null check.
      GenericTeamLogoContainerBinding binding_topTeamTbdLogoContainer = GenericTeamLogoContainerBinding.bind(topTeamTbdLogoContainer);

      id = R.id.top_team_winner_indicator;
      ImageView topTeamWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topTeamWinnerIndicator == null) {
        break missingId;
      }

      id = R.id.weather_tv;
      // Last lookup; reaching the return below means every one of the required ids was found.
      TextView weatherTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherTv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, since many
      // neighbouring parameters share a type and a swap would still compile.
      return new ScoreboardFullTeamsIncludeBinding(rootView, bottomOddsField, bottomStatus,
          bottomTeamAbbrev, bottomTeamGuideline, bottomTeamLogo, bottomTeamRank, bottomTeamRecord,
          bottomTeamScore, binding_bottomTeamTbdLogoContainer, bottomTeamWinnerIndicator,
          highlightThumbnailViewstub, highlightsStartBarrier, postSeasonGameType,
          postSeasonGameTypeEndBarrier, postSeasonGameTypeStartBarrier, postseasonDefaultGuideline,
          scoreCellEndGuideline, scoreboardLiveVideo, scoreboardStatus,
          scoreboardTeamsTeamBackgroundView, scoreboardTvNetwork, scoresFavoritesLogosContainer,
          sportslineIcon, topGuideline, topOddsField, topTeamAbbrev, topTeamGuideline, topTeamLogo,
          topTeamRank, topTeamRecord, topTeamScore, binding_topTeamTbdLogoContainer,
          topTeamWinnerIndicator, weatherTv);
    }
    // getResourceName turns the saved id into its full resource name of the form
    // package:type/entry, so the message names the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with some views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
