/*
 * Holds typed references to the team screen layout: a LinearLayout root plus thirteen child views
 * covering the app bar, title area, logos, tabs, an ad slot and a fragment container. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * pass an already inflated root straight to bind. bind looks up each child by id in a fixed order
 * and builds the instance only when every lookup succeeds; the first missing id ends the lookup
 * with a NullPointerException that names it. Once built, every field is final and the instance
 * only hands back the views it was given.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentTeamBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed only through getRoot, which narrows the
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView smallTeamLogo;

  @NonNull
  public final SportsAdView teamAdView;

  @NonNull
  public final AppBarLayout teamAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout teamCollapsingToolbar;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final FragmentContainerView teamPlacementFragment;

  @NonNull
  public final TextView teamSubtitle;

  @NonNull
  public final TabLayout teamTabs;

  @NonNull
  public final ProgressBar teamTabsProgressBar;

  @NonNull
  public final TextView teamTitleOnlyText;

  @NonNull
  public final TextView teamTitleText;

  @NonNull
  public final LinearLayout teamTitleWithSubtitleContainer;

  @NonNull
  public final MaterialToolbar teamToolbar;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor stores the references as given and does no checks of its own.
   */
  private FragmentTeamBinding(@NonNull LinearLayout rootView, @NonNull ImageView smallTeamLogo,
      @NonNull SportsAdView teamAdView, @NonNull AppBarLayout teamAppBarLayout,
      @NonNull CollapsingToolbarLayout teamCollapsingToolbar, @NonNull ImageView teamLogo,
      @NonNull FragmentContainerView teamPlacementFragment, @NonNull TextView teamSubtitle,
      @NonNull TabLayout teamTabs, @NonNull ProgressBar teamTabsProgressBar,
      @NonNull TextView teamTitleOnlyText, @NonNull TextView teamTitleText,
      @NonNull LinearLayout teamTitleWithSubtitleContainer, @NonNull MaterialToolbar teamToolbar) {
    this.rootView = rootView;
    this.smallTeamLogo = smallTeamLogo;
    this.teamAdView = teamAdView;
    this.teamAppBarLayout = teamAppBarLayout;
    this.teamCollapsingToolbar = teamCollapsingToolbar;
    this.teamLogo = teamLogo;
    this.teamPlacementFragment = teamPlacementFragment;
    this.teamSubtitle = teamSubtitle;
    this.teamTabs = teamTabs;
    this.teamTabsProgressBar = teamTabsProgressBar;
    this.teamTitleOnlyText = teamTitleOnlyText;
    this.teamTitleText = teamTitleText;
    this.teamTitleWithSubtitleContainer = teamTitleWithSubtitleContainer;
    this.teamToolbar = teamToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // suited to parent without adding the view, so the inflater returns the layout's own root
    // rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_team, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block past the return and falls through to the
    // error path with id still set to the missing view; lookups stop at the first null, so if
    // team_logo and team_tabs were both absent, only team_logo would be reported.
    missingId: {
      id = R.id.small_team_logo;
      // The generic lookup casts its result to the declared type, so a view with this id but a
      // different class fails with ClassCastException rather than taking the named-id path.
      ImageView smallTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (smallTeamLogo == null) {
        break missingId;
      }

      id = R.id.team_ad_view;
      SportsAdView teamAdView = ViewBindings.findChildViewById(rootView, id);
      if (teamAdView == null) {
        break missingId;
      }

      id = R.id.team_app_bar_layout;
      AppBarLayout teamAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamAppBarLayout == null) {
        break missingId;
      }

      id = R.id.team_collapsing_toolbar;
      CollapsingToolbarLayout teamCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (teamCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.team_placement_fragment;
      FragmentContainerView teamPlacementFragment = ViewBindings.findChildViewById(rootView, id);
      if (teamPlacementFragment == null) {
        break missingId;
      }

      id = R.id.team_subtitle;
      TextView teamSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (teamSubtitle == null) {
        break missingId;
      }

      id = R.id.team_tabs;
      TabLayout teamTabs = ViewBindings.findChildViewById(rootView, id);
      if (teamTabs == null) {
        break missingId;
      }

      id = R.id.team_tabs_progress_bar;
      ProgressBar teamTabsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (teamTabsProgressBar == null) {
        break missingId;
      }

      id = R.id.team_title_only_text;
      TextView teamTitleOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (teamTitleOnlyText == null) {
        break missingId;
      }

      id = R.id.team_title_text;
      TextView teamTitleText = ViewBindings.findChildViewById(rootView, id);
      if (teamTitleText == null) {
        break missingId;
      }

      id = R.id.team_title_with_subtitle_container;
      LinearLayout teamTitleWithSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTitleWithSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.team_toolbar;
      MaterialToolbar teamToolbar = ViewBindings.findChildViewById(rootView, id);
      if (teamToolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException even after all thirteen children were found.
      return new FragmentTeamBinding((LinearLayout) rootView, smallTeamLogo, teamAdView,
          teamAppBarLayout, teamCollapsingToolbar, teamLogo, teamPlacementFragment, teamSubtitle,
          teamTabs, teamTabsProgressBar, teamTitleOnlyText, teamTitleText,
          teamTitleWithSubtitleContainer, teamToolbar);
    }
    // getResourceName turns the numeric id into its package-qualified type/entry name for the
    // message, and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
