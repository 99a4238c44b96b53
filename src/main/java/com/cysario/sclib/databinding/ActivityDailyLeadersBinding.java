/*
 * Binds the daily leaders screen, exposing typed references to its ad view, app bar, toolbar and
 * pull-to-refresh layout, plus a grid and a recycler. bind treats only the grid and the recycler
 * as optional, leaving them null when absent, and throws for any other missing view. The root
 * LinearLayout also fills dailyLeadersLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/**
 * A view binding for the Daily Leaders activity
 */
public final class ActivityDailyLeadersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView dailyLeadersAdview;

  @NonNull
  public final AppBarLayout dailyLeadersAppbar;

  /**
   * Null whenever the inflated layout has no view with this ID, so callers must check it before
   * use; the same holds for dailyLeadersRecycler.
   */
  @Nullable
  public final GridLayout dailyLeadersGridLayout;

  /**
   * Same object as rootView, taken from the root cast rather than looked up.
   */
  @NonNull
  public final LinearLayout dailyLeadersLayout;

  @Nullable
  public final RecyclerView dailyLeadersRecycler;

  @NonNull
  public final SwipeRefreshLayout dailyLeadersRefreshLayout;

  @NonNull
  public final MaterialToolbar dailyLeadersToolbar;

  private ActivityDailyLeadersBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView dailyLeadersAdview, @NonNull AppBarLayout dailyLeadersAppbar,
      @Nullable GridLayout dailyLeadersGridLayout, @NonNull LinearLayout dailyLeadersLayout,
      @Nullable RecyclerView dailyLeadersRecycler,
      @NonNull SwipeRefreshLayout dailyLeadersRefreshLayout,
      @NonNull MaterialToolbar dailyLeadersToolbar) {
    this.rootView = rootView;
    this.dailyLeadersAdview = dailyLeadersAdview;
    this.dailyLeadersAppbar = dailyLeadersAppbar;
    this.dailyLeadersGridLayout = dailyLeadersGridLayout;
    this.dailyLeadersLayout = dailyLeadersLayout;
    this.dailyLeadersRecycler = dailyLeadersRecycler;
    this.dailyLeadersRefreshLayout = dailyLeadersRefreshLayout;
    this.dailyLeadersToolbar = dailyLeadersToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyLeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyLeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so it returns the layout root rather than parent. parent
    // only supplies layout params, and addView attaches when asked.
    View root = inflater.inflate(R.layout.activity_daily_leaders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyLeadersBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each required lookup, so a break leaves it naming the view not found.
    missingId: {
      id = R.id.daily_leaders_adview;
      SportsAdView dailyLeadersAdview = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeadersAdview == null) {
        break missingId;
      }

      id = R.id.daily_leaders_appbar;
      AppBarLayout dailyLeadersAppbar = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeadersAppbar == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      GridLayout dailyLeadersGridLayout = ViewBindings.findChildViewById(rootView,
          R.id.daily_leaders_grid_layout);

      // The optional lookups neither set id nor break, so a missing grid or recycler never reaches
      // the error path and never changes which ID a later failure reports.
      LinearLayout dailyLeadersLayout = (LinearLayout) rootView;

      // Optional: may be absent in some layout variants
      RecyclerView dailyLeadersRecycler = ViewBindings.findChildViewById(rootView,
          R.id.daily_leaders_recycler);

      // If the refresh layout is missing, the break skips the toolbar check, so only
      // daily_leaders_refresh_layout is reported even if the toolbar is absent too.
      id = R.id.daily_leaders_refresh_layout;
      SwipeRefreshLayout dailyLeadersRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeadersRefreshLayout == null) {
        break missingId;
      }

      id = R.id.daily_leaders_toolbar;
      MaterialToolbar dailyLeadersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeadersToolbar == null) {
        break missingId;
      }

      return new ActivityDailyLeadersBinding((LinearLayout) rootView, dailyLeadersAdview,
          dailyLeadersAppbar, dailyLeadersGridLayout, dailyLeadersLayout, dailyLeadersRecycler,
          dailyLeadersRefreshLayout, dailyLeadersToolbar);
    }
    // Resolves the int ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
