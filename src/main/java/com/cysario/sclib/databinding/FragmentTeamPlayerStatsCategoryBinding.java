/*
 * Gives typed access to the player stats category layout: a LinearLayout root holding a TabLayout
 * and a ViewPager. Either inflate overload inflates the layout without attaching it, adds it to
 * parent when asked and passes the root to bind. bind looks up the tabs and then the pager, and
 * constructs the binding only when both are present.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentTeamPlayerStatsCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout playerStatsCategoryTabs;

  @NonNull
  public final ViewPager playerStatsCategoryViewpager;

  /**
   * Private: bind is the only path that creates instances.
   */
  private FragmentTeamPlayerStatsCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout playerStatsCategoryTabs,
      @NonNull ViewPager playerStatsCategoryViewpager) {
    this.rootView = rootView;
    this.playerStatsCategoryTabs = playerStatsCategoryTabs;
    this.playerStatsCategoryViewpager = playerStatsCategoryViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamPlayerStatsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamPlayerStatsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's root instead of parent,
    // which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_team_player_stats_category, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamPlayerStatsCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // If the tabs are missing, the pager is never looked up, and the thrown NullPointerException
    // names player_stats_category_tabs.
    missingId: {
      id = R.id.player_stats_category_tabs;
      TabLayout playerStatsCategoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsCategoryTabs == null) {
        break missingId;
      }

      id = R.id.player_stats_category_viewpager;
      ViewPager playerStatsCategoryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsCategoryViewpager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new FragmentTeamPlayerStatsCategoryBinding((LinearLayout) rootView,
          playerStatsCategoryTabs, playerStatsCategoryViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
