/*
 * Binds the picks_matchup_analysis_expert_picks_item layout to a RecyclerView, two text views for
 * the away and home picks, and two image views for the away and home logos. Inflation hands the
 * root to bind, which checks the five ids in order, starting with the RecyclerView. bind builds
 * the binding only when every id is found and otherwise throws with the first absent name. The
 * fields are final and keep pointing at one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.picks_matchup_analysis_expert_picks_item, whose root must be a LinearLayout.
 */
public final class PicksMatchupAnalysisExpertPicksItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only locates this RecyclerView and configures nothing on it, so any adapter or other
   * setup comes from the caller.
   */
  @NonNull
  public final RecyclerView picksMatchupAnalysisExpertRecyclerView;

  @NonNull
  public final TextView picksMatchupAnalysisExpertPicksAwayPicks;

  @NonNull
  public final TextView picksMatchupAnalysisExpertPicksHomePicks;

  @NonNull
  public final ImageView picksMatchupAnalysisExpertPicksAwayLogo;

  @NonNull
  public final ImageView picksMatchupAnalysisExpertPicksHomeLogo;

  /**
   * Private, so every binding passes through bind's checks before these assignments run.
   */
  private PicksMatchupAnalysisExpertPicksItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView picksMatchupAnalysisExpertRecyclerView,
      @NonNull TextView picksMatchupAnalysisExpertPicksAwayPicks,
      @NonNull TextView picksMatchupAnalysisExpertPicksHomePicks,
      @NonNull ImageView picksMatchupAnalysisExpertPicksAwayLogo,
      @NonNull ImageView picksMatchupAnalysisExpertPicksHomeLogo) {
    this.rootView = rootView;
    this.picksMatchupAnalysisExpertRecyclerView = picksMatchupAnalysisExpertRecyclerView;
    this.picksMatchupAnalysisExpertPicksAwayPicks = picksMatchupAnalysisExpertPicksAwayPicks;
    this.picksMatchupAnalysisExpertPicksHomePicks = picksMatchupAnalysisExpertPicksHomePicks;
    this.picksMatchupAnalysisExpertPicksAwayLogo = picksMatchupAnalysisExpertPicksAwayLogo;
    this.picksMatchupAnalysisExpertPicksHomeLogo = picksMatchupAnalysisExpertPicksHomeLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksMatchupAnalysisExpertPicksItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the item comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksMatchupAnalysisExpertPicksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the item's root even when a
    // parent is given; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.picks_matchup_analysis_expert_picks_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksMatchupAnalysisExpertPicksItemBinding bind(@NonNull View rootView) {
    // Holds the id of each lookup in turn, so after a break it names the view that was not found.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.picks_matchup_analysis_expert_recycler_view;
      // Checked first, so if both this view and a logo are absent, the message names the
      // RecyclerView.
      RecyclerView picksMatchupAnalysisExpertRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisExpertRecyclerView == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_expert_picks_away_picks;
      TextView picksMatchupAnalysisExpertPicksAwayPicks = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisExpertPicksAwayPicks == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_expert_picks_home_picks;
      TextView picksMatchupAnalysisExpertPicksHomePicks = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisExpertPicksHomePicks == null) {
        break missingId;
      }

      // Like the other lookups, it is cast through the generic return, so a view with this id that
      // is not an ImageView throws ClassCastException here.
      id = R.id.picks_matchup_analysis_expert_picks_away_logo;
      ImageView picksMatchupAnalysisExpertPicksAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisExpertPicksAwayLogo == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_expert_picks_home_logo;
      ImageView picksMatchupAnalysisExpertPicksHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisExpertPicksHomeLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PicksMatchupAnalysisExpertPicksItemBinding((LinearLayout) rootView,
          picksMatchupAnalysisExpertRecyclerView, picksMatchupAnalysisExpertPicksAwayPicks,
          picksMatchupAnalysisExpertPicksHomePicks, picksMatchupAnalysisExpertPicksAwayLogo,
          picksMatchupAnalysisExpertPicksHomeLogo);
    }
    // Example: if every view is present except the home logo, id is
    // R.id.picks_matchup_analysis_expert_picks_home_logo and the message ends in
    // package:id/picks_matchup_analysis_expert_picks_home_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
