/*
 * Binds the redzone_team_include layout, whose views are added straight into a caller-supplied
 * parent rather than under a root of their own. inflate requires that parent, inflates the layout
 * into it and then binds the parent itself, so getRoot returns the parent. bind looks up every
 * required view under the root by id in a fixed order and stops at the first one missing. The two
 * generic logo containers are found as plain views and wrapped in GenericTeamLogoContainerBinding
 * objects, one per team, and the top and bottom team fields mirror each other.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class RedzoneTeamIncludeBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any View and inflate passes the caller's parent here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline rzBeforeHighlightsGuideline;

  @NonNull
  public final TextView rzBottomOdds;

  /**
   * A nested binding, not a view: bind wraps the found container view with
   * GenericTeamLogoContainerBinding.bind.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding rzBottomTeamGenericLogoContainer;

  @NonNull
  public final Guideline rzBottomTeamGuideline;

  @NonNull
  public final ImageView rzBottomTeamLogo;

  @NonNull
  public final TextView rzBottomTeamName;

  @NonNull
  public final TextView rzBottomTeamRank;

  @NonNull
  public final TextView rzBottomTeamRecord;

  @NonNull
  public final TextView rzBottomTeamScore;

  @NonNull
  public final ImageView rzBottomTeamWinnerIndicator;

  @NonNull
  public final TextView rzGameDetailStatus;

  @NonNull
  public final TextView rzGameLeague;

  @NonNull
  public final TextView rzGameStatus;

  /**
   * Keeps the ViewStub found at bind time; after ViewStub.inflate() this field still points to the
   * stub, and the inflated view is what that call returns.
   */
  @NonNull
  public final ViewStub rzHighlightsContainer;

  /**
   * Barrier and Guideline fields are ConstraintLayout helpers with no content, yet they are bound
   * like any other required view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier rzRankBarrier;

  @NonNull
  public final Barrier rzScoresOddsEndBarrier;

  @NonNull
  public final Barrier rzScoresStartBarrier;

  @NonNull
  public final Guideline rzTopGuideline;

  @NonNull
  public final TextView rzTopOdds;

  @NonNull
  public final GenericTeamLogoContainerBinding rzTopTeamGenericLogoContainer;

  @NonNull
  public final Guideline rzTopTeamGuideline;

  @NonNull
  public final ImageView rzTopTeamLogo;

  @NonNull
  public final TextView rzTopTeamName;

  @NonNull
  public final TextView rzTopTeamRank;

  @NonNull
  public final TextView rzTopTeamRecord;

  @NonNull
  public final TextView rzTopTeamScore;

  @NonNull
  public final ImageView rzTopTeamWinnerIndicator;

  @NonNull
  public final TextView rzTvNetwork;

  /**
   * Private so that instances come only from bind, which has checked that every argument is
   * non-null.
   */
  private RedzoneTeamIncludeBinding(@NonNull View rootView,
      @NonNull Guideline rzBeforeHighlightsGuideline, @NonNull TextView rzBottomOdds,
      @NonNull GenericTeamLogoContainerBinding rzBottomTeamGenericLogoContainer,
      @NonNull Guideline rzBottomTeamGuideline, @NonNull ImageView rzBottomTeamLogo,
      @NonNull TextView rzBottomTeamName, @NonNull TextView rzBottomTeamRank,
      @NonNull TextView rzBottomTeamRecord, @NonNull TextView rzBottomTeamScore,
      @NonNull ImageView rzBottomTeamWinnerIndicator, @NonNull TextView rzGameDetailStatus,
      @NonNull TextView rzGameLeague, @NonNull TextView rzGameStatus,
      @NonNull ViewStub rzHighlightsContainer, @NonNull Barrier rzRankBarrier,
      @NonNull Barrier rzScoresOddsEndBarrier, @NonNull Barrier rzScoresStartBarrier,
      @NonNull Guideline rzTopGuideline, @NonNull TextView rzTopOdds,
      @NonNull GenericTeamLogoContainerBinding rzTopTeamGenericLogoContainer,
      @NonNull Guideline rzTopTeamGuideline, @NonNull ImageView rzTopTeamLogo,
      @NonNull TextView rzTopTeamName, @NonNull TextView rzTopTeamRank,
      @NonNull TextView rzTopTeamRecord, @NonNull TextView rzTopTeamScore,
      @NonNull ImageView rzTopTeamWinnerIndicator, @NonNull TextView rzTvNetwork) {
    this.rootView = rootView;
    this.rzBeforeHighlightsGuideline = rzBeforeHighlightsGuideline;
    this.rzBottomOdds = rzBottomOdds;
    this.rzBottomTeamGenericLogoContainer = rzBottomTeamGenericLogoContainer;
    this.rzBottomTeamGuideline = rzBottomTeamGuideline;
    this.rzBottomTeamLogo = rzBottomTeamLogo;
    this.rzBottomTeamName = rzBottomTeamName;
    this.rzBottomTeamRank = rzBottomTeamRank;
    this.rzBottomTeamRecord = rzBottomTeamRecord;
    this.rzBottomTeamScore = rzBottomTeamScore;
    this.rzBottomTeamWinnerIndicator = rzBottomTeamWinnerIndicator;
    this.rzGameDetailStatus = rzGameDetailStatus;
    this.rzGameLeague = rzGameLeague;
    this.rzGameStatus = rzGameStatus;
    this.rzHighlightsContainer = rzHighlightsContainer;
    this.rzRankBarrier = rzRankBarrier;
    this.rzScoresOddsEndBarrier = rzScoresOddsEndBarrier;
    this.rzScoresStartBarrier = rzScoresStartBarrier;
    this.rzTopGuideline = rzTopGuideline;
    this.rzTopOdds = rzTopOdds;
    this.rzTopTeamGenericLogoContainer = rzTopTeamGenericLogoContainer;
    this.rzTopTeamGuideline = rzTopTeamGuideline;
    this.rzTopTeamLogo = rzTopTeamLogo;
    this.rzTopTeamName = rzTopTeamName;
    this.rzTopTeamRank = rzTopTeamRank;
    this.rzTopTeamRecord = rzTopTeamRecord;
    this.rzTopTeamScore = rzTopTeamScore;
    this.rzTopTeamWinnerIndicator = rzTopTeamWinnerIndicator;
    this.rzTvNetwork = rzTvNetwork;
  }

  /**
   * Returns the view given to bind; after inflate that is parent, which may hold other views
   * besides this layout's.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload and no attachToParent flag: this layout's views always go
   * into parent.
   */
  @NonNull
  public static RedzoneTeamIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite @NonNull, since the annotation is not enforced at runtime; the
    // message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of parent
    // and the call returns parent, which is why bind is given parent and not a separate root.
    inflater.inflate(R.layout.redzone_team_include, parent);
    // bind searches parent's children in order, so a view with the same id placed in parent before
    // this include could be matched instead.
    return bind(parent);
  }

  @NonNull
  public static RedzoneTeamIncludeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when one returns null the break leaves id naming
    // that view, and the shared code after the block turns it into the error. Lookups run in field
    // order; e.g. if both rz_bottom_odds and rz_tv_network are absent, only rz_bottom_odds is
    // reported.
    missingId: {
      // Unlike the cell bindings, the root is never cast, so any View is accepted; a root that is
      // not a ViewGroup has no children and this first lookup fails.
      id = R.id.rz_before_highlights_guideline;
      Guideline rzBeforeHighlightsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rzBeforeHighlightsGuideline == null) {
        break missingId;
      }

      id = R.id.rz_bottom_odds;
      TextView rzBottomOdds = ViewBindings.findChildViewById(rootView, id);
      if (rzBottomOdds == null) {
        break missingId;
      }

      id = R.id.rz_bottom_team_generic_logo_container;
      // Looked up as a plain View because the container is wrapped in its own binding below.
      View rzBottomTeamGenericLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rzBottomTeamGenericLogoContainer == null) {
        break missingId;
      }
      // The nested binding is created as soon as its container is found, before the later lookups
      // run.
      GenericTeamLogoContainerBinding binding_rzBottomTeamGenericLogoContainer = GenericTeamLogoContainerBinding.bind(rzBottomTeamGenericLogoContainer);

      id = R.id.rz_bottom_team_guideline;
      Guideline rzBottomTeamGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rzBottomTeamGuideline == null) {
        break missingId;
      }

      id = R.id.rz_bottom_team_logo;
      ImageView rzBottomTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rzBottomTeamLogo == null) {
        break missingId;
      }

      id = R.id.rz_bottom_team_name;
      TextView rzBottomTeamName = ViewBindings.findChildViewById(rootView, id);
      if (rzBottomTeamName == null) {
        break missingId;
      }

      id = R.id.rz_bottom_team_rank;
      TextView rzBottomTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (rzBottomTeamRank == null) {
        break missingId;
      }

      id = R.id.rz_bottom_team_record;
      TextView rzBottomTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (rzBottomTeamRecord == null) {
        break missingId;
      }

      id = R.id.rz_bottom_team_score;
      TextView rzBottomTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (rzBottomTeamScore == null) {
        break missingId;
      }

      id = R.id.rz_bottom_team_winner_indicator;
      ImageView rzBottomTeamWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rzBottomTeamWinnerIndicator == null) {
        break missingId;
      }

      id = R.id.rz_game_detail_status;
      TextView rzGameDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (rzGameDetailStatus == null) {
        break missingId;
      }

      id = R.id.rz_game_league;
      TextView rzGameLeague = ViewBindings.findChildViewById(rootView, id);
      if (rzGameLeague == null) {
        break missingId;
      }

      id = R.id.rz_game_status;
      TextView rzGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (rzGameStatus == null) {
        break missingId;
      }

      // The lookup finds the stub only while it is still in the hierarchy; once ViewStub.inflate()
      // has run, the stub has been replaced.
      id = R.id.rz_highlights_container;
      ViewStub rzHighlightsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rzHighlightsContainer == null) {
        break missingId;
      }

      id = R.id.rz_rank_barrier;
      Barrier rzRankBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rzRankBarrier == null) {
        break missingId;
      }

      id = R.id.rz_scores_odds_end_barrier;
      Barrier rzScoresOddsEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rzScoresOddsEndBarrier == null) {
        break missingId;
      }

      id = R.id.rz_scores_start_barrier;
      Barrier rzScoresStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rzScoresStartBarrier == null) {
        break missingId;
      }

      id = R.id.rz_top_guideline;
      Guideline rzTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rzTopGuideline == null) {
        break missingId;
      }

      id = R.id.rz_top_odds;
      TextView rzTopOdds = ViewBindings.findChildViewById(rootView, id);
      if (rzTopOdds == null) {
        break missingId;
      }

      id = R.id.rz_top_team_generic_logo_container;
      // Same pattern as the bottom container: found as a View, then wrapped so callers reach its
      // children through the nested binding.
      View rzTopTeamGenericLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rzTopTeamGenericLogoContainer == null) {
        break missingId;
      }
      GenericTeamLogoContainerBinding binding_rzTopTeamGenericLogoContainer = GenericTeamLogoContainerBinding.bind(rzTopTeamGenericLogoContainer);

      id = R.id.rz_top_team_guideline;
      Guideline rzTopTeamGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rzTopTeamGuideline == null) {
        break missingId;
      }

      id = R.id.rz_top_team_logo;
      ImageView rzTopTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rzTopTeamLogo == null) {
        break missingId;
      }

      id = R.id.rz_top_team_name;
      TextView rzTopTeamName = ViewBindings.findChildViewById(rootView, id);
      if (rzTopTeamName == null) {
        break missingId;
      }

      id = R.id.rz_top_team_rank;
      TextView rzTopTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (rzTopTeamRank == null) {
        break missingId;
      }

      id = R.id.rz_top_team_record;
      TextView rzTopTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (rzTopTeamRecord == null) {
        break missingId;
      }

      id = R.id.rz_top_team_score;
      TextView rzTopTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (rzTopTeamScore == null) {
        break missingId;
      }

      id = R.id.rz_top_team_winner_indicator;
      ImageView rzTopTeamWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rzTopTeamWinnerIndicator == null) {
        break missingId;
      }

      id = R.id.rz_tv_network;
      TextView rzTvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (rzTvNetwork == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the wrapped bindings, not the raw container
      // views, go to the constructor, and rootView is passed uncast.
      return new RedzoneTeamIncludeBinding(rootView, rzBeforeHighlightsGuideline, rzBottomOdds,
          binding_rzBottomTeamGenericLogoContainer, rzBottomTeamGuideline, rzBottomTeamLogo,
          rzBottomTeamName, rzBottomTeamRank, rzBottomTeamRecord, rzBottomTeamScore,
          rzBottomTeamWinnerIndicator, rzGameDetailStatus, rzGameLeague, rzGameStatus,
          rzHighlightsContainer, rzRankBarrier, rzScoresOddsEndBarrier, rzScoresStartBarrier,
          rzTopGuideline, rzTopOdds, binding_rzTopTeamGenericLogoContainer, rzTopTeamGuideline,
          rzTopTeamLogo, rzTopTeamName, rzTopTeamRank, rzTopTeamRecord, rzTopTeamScore,
          rzTopTeamWinnerIndicator, rzTvNetwork);
    }
    // Runs only after a break; getResourceName turns the stored id into a package:id/name string,
    // e.g. one ending in id/rz_rank_barrier when that barrier is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
