/*
 * Binds the views of the golf scorecard layout to typed final fields so callers reach them without
 * repeated ID lookups. Callers get an instance from inflate, which inflates the layout and hands
 * its root to bind, or they call bind directly on a tree already inflated from the same layout.
 * bind looks up each required view in a fixed order. It either builds the binding from all of them
 * or throws, naming the first view it could not find. The fields are set once in the private
 * constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.ads.SportsAdView;
import com.cydevia.eventdetails.v2.golf.scorecard.ui.GolfScorecardHud;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class ActivityGolfScorecardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as
   * golfScorecardLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView golfScorecardAdview;

  @NonNull
  public final AppBarLayout golfScorecardAppbar;

  @NonNull
  public final CoordinatorLayout golfScorecardCoordinator;

  @NonNull
  public final GolfScorecardHud golfScorecardHud;

  /**
   * Not found by ID: bind casts the root view itself into this field, so it and getRoot always
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout golfScorecardLayout;

  @NonNull
  public final FrameLayout golfScorecardLive;

  @NonNull
  public final ViewPager golfScorecardPager;

  @NonNull
  public final SwipeRefreshLayout golfScorecardRefresh;

  @NonNull
  public final Space golfScorecardSpace;

  @NonNull
  public final TabLayout golfScorecardTablayout;

  @NonNull
  public final MaterialToolbar golfScorecardToolbar;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument arrives
   * null.
   */
  private ActivityGolfScorecardBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView golfScorecardAdview, @NonNull AppBarLayout golfScorecardAppbar,
      @NonNull CoordinatorLayout golfScorecardCoordinator,
      @NonNull GolfScorecardHud golfScorecardHud, @NonNull LinearLayout golfScorecardLayout,
      @NonNull FrameLayout golfScorecardLive, @NonNull ViewPager golfScorecardPager,
      @NonNull SwipeRefreshLayout golfScorecardRefresh, @NonNull Space golfScorecardSpace,
      @NonNull TabLayout golfScorecardTablayout, @NonNull MaterialToolbar golfScorecardToolbar) {
    this.rootView = rootView;
    this.golfScorecardAdview = golfScorecardAdview;
    this.golfScorecardAppbar = golfScorecardAppbar;
    this.golfScorecardCoordinator = golfScorecardCoordinator;
    this.golfScorecardHud = golfScorecardHud;
    this.golfScorecardLayout = golfScorecardLayout;
    this.golfScorecardLive = golfScorecardLive;
    this.golfScorecardPager = golfScorecardPager;
    this.golfScorecardRefresh = golfScorecardRefresh;
    this.golfScorecardSpace = golfScorecardSpace;
    this.golfScorecardTablayout = golfScorecardTablayout;
    this.golfScorecardToolbar = golfScorecardToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no parent-derived layout params and stays
   * detached until the caller attaches it, for example through getRoot.
   */
  @NonNull
  public static ActivityGolfScorecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and then adds the root by hand, so parent still
   * supplies layout params while bind receives the layout root rather than parent. Passing true
   * for attachToParent requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityGolfScorecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_golf_scorecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout. The root must be a LinearLayout, otherwise
   * the casts below throw ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static ActivityGolfScorecardBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so that after a failed lookup breaks out of the block it
    // still holds the ID that was missing.
    int id;
    // Labeled block used as a forward jump: every failed lookup breaks out to the error path
    // below, and the return at its end is the only normal exit.
    missingId: {
      id = R.id.golf_scorecard_adview;
      // ViewBindings.findChildViewById searches the root's descendants for the ID and returns null
      // when none matches, instead of throwing.
      SportsAdView golfScorecardAdview = ViewBindings.findChildViewById(rootView, id);
      if (golfScorecardAdview == null) {
        break missingId;
      }

      id = R.id.golf_scorecard_appbar;
      AppBarLayout golfScorecardAppbar = ViewBindings.findChildViewById(rootView, id);
      if (golfScorecardAppbar == null) {
        break missingId;
      }

      id = R.id.golf_scorecard_coordinator;
      CoordinatorLayout golfScorecardCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (golfScorecardCoordinator == null) {
        break missingId;
      }

      id = R.id.golf_scorecard_hud;
      GolfScorecardHud golfScorecardHud = ViewBindings.findChildViewById(rootView, id);
      if (golfScorecardHud == null) {
        break missingId;
      }

      // This view is the root itself, so it needs no lookup and no null check, and id is left
      // unchanged.
      LinearLayout golfScorecardLayout = (LinearLayout) rootView;

      id = R.id.golf_scorecard_live;
      FrameLayout golfScorecardLive = ViewBindings.findChildViewById(rootView, id);
      if (golfScorecardLive == null) {
        break missingId;
      }

      id = R.id.golf_scorecard_pager;
      ViewPager golfScorecardPager = ViewBindings.findChildViewById(rootView, id);
      if (golfScorecardPager == null) {
        break missingId;
      }

      id = R.id.golf_scorecard_refresh;
      SwipeRefreshLayout golfScorecardRefresh = ViewBindings.findChildViewById(rootView, id);
      if (golfScorecardRefresh == null) {
        break missingId;
      }

      id = R.id.golf_scorecard_space;
      Space golfScorecardSpace = ViewBindings.findChildViewById(rootView, id);
      if (golfScorecardSpace == null) {
        break missingId;
      }

      id = R.id.golf_scorecard_tablayout;
      TabLayout golfScorecardTablayout = ViewBindings.findChildViewById(rootView, id);
      if (golfScorecardTablayout == null) {
        break missingId;
      }

      id = R.id.golf_scorecard_toolbar;
      MaterialToolbar golfScorecardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (golfScorecardToolbar == null) {
        break missingId;
      }

      return new ActivityGolfScorecardBinding((LinearLayout) rootView, golfScorecardAdview,
          golfScorecardAppbar, golfScorecardCoordinator, golfScorecardHud, golfScorecardLayout,
          golfScorecardLive, golfScorecardPager, golfScorecardRefresh, golfScorecardSpace,
          golfScorecardTablayout, golfScorecardToolbar);
    }
    // Turns the numeric ID into its resource name for the message. For example, a missing HUD
    // gives a message ending in id/golf_scorecard_hud.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view in lookup order, because checking stops at the first
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
