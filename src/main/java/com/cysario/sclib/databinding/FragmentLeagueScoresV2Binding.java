/*
 * Inflates or wraps the fragment_league_scores_v2 layout and exposes seven children found by id
 * under a RelativeLayout root, plus that root as leagueScoresRoot. Every instance is built by
 * bind. bind resolves the children in a fixed order and throws a NullPointerException naming the
 * first absent id, so a returned instance has every field set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cydevia.leaguesections.scores.calendar.ui.ScoresDateTabView;
import com.cysario.sclib.R;

public final class FragmentLeagueScoresV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView featuredGameVideoLoadingSpinner;

  @NonNull
  public final SportsAdView leagueScoresAdview;

  @NonNull
  public final CoordinatorLayout leagueScoresCoordinator;

  @NonNull
  public final ScoresDateTabView leagueScoresDateHeader;

  @NonNull
  public final View leagueScoresDateHeaderBottomDivider;

  @NonNull
  public final RecyclerView leagueScoresRecyclerView;

  @NonNull
  public final SwipeRefreshLayout leagueScoresRefreshLayout;

  /**
   * This is the same object as rootView and getRoot: it comes from casting the root, not from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout leagueScoresRoot;

  /**
   * Private, and called only by bind once every reference has been resolved.
   */
  private FragmentLeagueScoresV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView featuredGameVideoLoadingSpinner, @NonNull SportsAdView leagueScoresAdview,
      @NonNull CoordinatorLayout leagueScoresCoordinator,
      @NonNull ScoresDateTabView leagueScoresDateHeader,
      @NonNull View leagueScoresDateHeaderBottomDivider,
      @NonNull RecyclerView leagueScoresRecyclerView,
      @NonNull SwipeRefreshLayout leagueScoresRefreshLayout,
      @NonNull RelativeLayout leagueScoresRoot) {
    this.rootView = rootView;
    this.featuredGameVideoLoadingSpinner = featuredGameVideoLoadingSpinner;
    this.leagueScoresAdview = leagueScoresAdview;
    this.leagueScoresCoordinator = leagueScoresCoordinator;
    this.leagueScoresDateHeader = leagueScoresDateHeader;
    this.leagueScoresDateHeaderBottomDivider = leagueScoresDateHeaderBottomDivider;
    this.leagueScoresRecyclerView = leagueScoresRecyclerView;
    this.leagueScoresRefreshLayout = leagueScoresRefreshLayout;
    this.leagueScoresRoot = leagueScoresRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueScoresV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived layout params are applied to the root and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeagueScoresV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through the explicit addView. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_league_scores_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueScoresV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Seven lookups run in order, from the loading spinner to the refresh layout, and the first
    // null one breaks out with id left at its value. For example, if league_scores_date_header
    // (fourth) and league_scores_recycler_view (sixth) were both absent, the exception names
    // league_scores_date_header.
    missingId: {
      id = R.id.featured_game_video_loading_spinner;
      ImageView featuredGameVideoLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (featuredGameVideoLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.league_scores_adview;
      // findChildViewById is generic, so the found view is cast to the declared type here. A view
      // with this id but of another class throws ClassCastException instead of being reported as
      // missing.
      SportsAdView leagueScoresAdview = ViewBindings.findChildViewById(rootView, id);
      if (leagueScoresAdview == null) {
        break missingId;
      }

      id = R.id.league_scores_coordinator;
      CoordinatorLayout leagueScoresCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (leagueScoresCoordinator == null) {
        break missingId;
      }

      id = R.id.league_scores_date_header;
      ScoresDateTabView leagueScoresDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (leagueScoresDateHeader == null) {
        break missingId;
      }

      id = R.id.league_scores_date_header_bottom_divider;
      View leagueScoresDateHeaderBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (leagueScoresDateHeaderBottomDivider == null) {
        break missingId;
      }

      id = R.id.league_scores_recycler_view;
      RecyclerView leagueScoresRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (leagueScoresRecyclerView == null) {
        break missingId;
      }

      id = R.id.league_scores_refresh_layout;
      SwipeRefreshLayout leagueScoresRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (leagueScoresRefreshLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own field comes from this
      // cast. The cast fails for a root that is not a RelativeLayout.
      RelativeLayout leagueScoresRoot = (RelativeLayout) rootView;

      return new FragmentLeagueScoresV2Binding((RelativeLayout) rootView,
          featuredGameVideoLoadingSpinner, leagueScoresAdview, leagueScoresCoordinator,
          leagueScoresDateHeader, leagueScoresDateHeaderBottomDivider, leagueScoresRecyclerView,
          leagueScoresRefreshLayout, leagueScoresRoot);
    }
    // This is reached only through a break, so id is always one of the seven checked ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
