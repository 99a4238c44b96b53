/*
 * Gives typed access to the views of the activity_team_player_stats layout. inflate builds the
 * tree and passes its root to bind, which finds eight required children by ID in field order. bind
 * also takes the root itself as one more field and passes everything to the private constructor.
 * An absent child ends bind with a NullPointerException naming its resource ID, so callers either
 * get every field filled or no binding at all.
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
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class ActivityTeamPlayerStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerStatsEmptyMessage;

  @NonNull
  public final SwipeRefreshLayout playerStatsLoadingIndicator;

  /**
   * Aliases the root: bind assigns it the same LinearLayout that getRoot() returns, so it is not
   * found by ID.
   */
  @NonNull
  public final LinearLayout teamPlayerStatsActivityRoot;

  /**
   * Declared with the imported ad view class; a view under this ID of any other class makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final SportsAdView teamPlayerStatsAdView;

  @NonNull
  public final AppBarLayout teamPlayerStatsAppbarLayout;

  @NonNull
  public final TabLayout teamPlayerStatsTabs;

  @NonNull
  public final Toolbar teamPlayerStatsToolbar;

  @NonNull
  public final ImageView teamPlayerStatsToolbarImage;

  @NonNull
  public final ViewPager teamPlayerStatsViewPager;

  private ActivityTeamPlayerStatsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsEmptyMessage,
      @NonNull SwipeRefreshLayout playerStatsLoadingIndicator,
      @NonNull LinearLayout teamPlayerStatsActivityRoot,
      @NonNull SportsAdView teamPlayerStatsAdView, @NonNull AppBarLayout teamPlayerStatsAppbarLayout,
      @NonNull TabLayout teamPlayerStatsTabs, @NonNull Toolbar teamPlayerStatsToolbar,
      @NonNull ImageView teamPlayerStatsToolbarImage, @NonNull ViewPager teamPlayerStatsViewPager) {
    this.rootView = rootView;
    this.playerStatsEmptyMessage = playerStatsEmptyMessage;
    this.playerStatsLoadingIndicator = playerStatsLoadingIndicator;
    this.teamPlayerStatsActivityRoot = teamPlayerStatsActivityRoot;
    this.teamPlayerStatsAdView = teamPlayerStatsAdView;
    this.teamPlayerStatsAppbarLayout = teamPlayerStatsAppbarLayout;
    this.teamPlayerStatsTabs = teamPlayerStatsTabs;
    this.teamPlayerStatsToolbar = teamPlayerStatsToolbar;
    this.teamPlayerStatsToolbarImage = teamPlayerStatsToolbarImage;
    this.teamPlayerStatsViewPager = teamPlayerStatsViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamPlayerStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamPlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the layout root bind expects, and the
    // parent, when given, only provides LayoutParams. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_team_player_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamPlayerStatsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing ID, which the
    // code after the block turns into the exception message; only the final return leaves
    // normally.
    missingId: {
      // First lookup, so if several views are absent the message names player_stats_empty_message
      // before any later one.
      id = R.id.player_stats_empty_message;
      TextView playerStatsEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsEmptyMessage == null) {
        break missingId;
      }

      id = R.id.player_stats_loading_indicator;
      SwipeRefreshLayout playerStatsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsLoadingIndicator == null) {
        break missingId;
      }

      // The cast sits between lookups and does not update id. If both earlier views exist but the
      // root is not a LinearLayout, bind throws ClassCastException here before looking up the ad
      // view.
      LinearLayout teamPlayerStatsActivityRoot = (LinearLayout) rootView;

      id = R.id.team_player_stats_ad_view;
      SportsAdView teamPlayerStatsAdView = ViewBindings.findChildViewById(rootView, id);
      if (teamPlayerStatsAdView == null) {
        break missingId;
      }

      id = R.id.team_player_stats_appbar_layout;
      AppBarLayout teamPlayerStatsAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamPlayerStatsAppbarLayout == null) {
        break missingId;
      }

      id = R.id.team_player_stats_tabs;
      TabLayout teamPlayerStatsTabs = ViewBindings.findChildViewById(rootView, id);
      if (teamPlayerStatsTabs == null) {
        break missingId;
      }

      id = R.id.team_player_stats_toolbar;
      Toolbar teamPlayerStatsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (teamPlayerStatsToolbar == null) {
        break missingId;
      }

      id = R.id.team_player_stats_toolbar_image;
      ImageView teamPlayerStatsToolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (teamPlayerStatsToolbarImage == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all eight children are known to be non-null and the return
      // below runs.
      id = R.id.team_player_stats_view_pager;
      ViewPager teamPlayerStatsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (teamPlayerStatsViewPager == null) {
        break missingId;
      }

      return new ActivityTeamPlayerStatsBinding((LinearLayout) rootView, playerStatsEmptyMessage,
          playerStatsLoadingIndicator, teamPlayerStatsActivityRoot, teamPlayerStatsAdView,
          teamPlayerStatsAppbarLayout, teamPlayerStatsTabs, teamPlayerStatsToolbar,
          teamPlayerStatsToolbarImage, teamPlayerStatsViewPager);
    }
    // Resolves the ID recorded by the failed lookup to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
