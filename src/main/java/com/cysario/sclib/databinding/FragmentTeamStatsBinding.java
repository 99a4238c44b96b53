/*
 * Binds the team stats layout, with a RelativeLayout root, to four typed children: a no-data text,
 * a swipe-refresh layout, a category tab bar and a ViewPager. inflate creates the tree and hands
 * it to bind. bind checks the children in a fixed order and returns only when all four are found.
 * The first absent child stops the check and becomes the subject of the thrown exception, so later
 * children are not looked up.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentTeamStatsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView teamFragmentNoDataAvailable;

  @NonNull
  public final SwipeRefreshLayout teamFragmentRefreshLayout;

  @NonNull
  public final TabLayout teamStatsCategoryTabs;

  @NonNull
  public final ViewPager teamStatsCategoryViewpager;

  private FragmentTeamStatsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView teamFragmentNoDataAvailable,
      @NonNull SwipeRefreshLayout teamFragmentRefreshLayout,
      @NonNull TabLayout teamStatsCategoryTabs, @NonNull ViewPager teamStatsCategoryViewpager) {
    this.rootView = rootView;
    this.teamFragmentNoDataAvailable = teamFragmentNoDataAvailable;
    this.teamFragmentRefreshLayout = teamFragmentRefreshLayout;
    this.teamStatsCategoryTabs = teamStatsCategoryTabs;
    this.teamStatsCategoryViewpager = teamStatsCategoryViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind then casts. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_team_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamStatsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Example: if the tabs exist but the refresh layout does not, id is
    // R.id.team_fragment_refresh_layout when the break runs. The exception then names that entry,
    // and the ViewPager is never searched.
    missingId: {
      id = R.id.team_fragment_no_data_available;
      TextView teamFragmentNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (teamFragmentNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.team_fragment_refresh_layout;
      SwipeRefreshLayout teamFragmentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamFragmentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.team_stats_category_tabs;
      TabLayout teamStatsCategoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (teamStatsCategoryTabs == null) {
        break missingId;
      }

      id = R.id.team_stats_category_viewpager;
      ViewPager teamStatsCategoryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (teamStatsCategoryViewpager == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new FragmentTeamStatsBinding((RelativeLayout) rootView, teamFragmentNoDataAvailable,
          teamFragmentRefreshLayout, teamStatsCategoryTabs, teamStatsCategoryViewpager);
    }
    // getResourceName returns the full package:type/entry name, which makes the message name the
    // id rather than show a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
