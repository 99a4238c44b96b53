/*
 * Inflates the draft team war room layout and keeps typed references to its tab strip, ad view,
 * app bar, toolbar and view pager, so callers need no id lookups. Both inflate overloads end in
 * bind. bind resolves each child by id in a fixed order and either builds the binding through the
 * private constructor or throws an exception that names the first view it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class DraftTeamWarroomProFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabstrip;

  @NonNull
  public final SportsAdView teamWarroomAdview;

  @NonNull
  public final AppBarLayout teamWarroomAppbar;

  @NonNull
  public final MaterialToolbar teamWarroomToolbar;

  @NonNull
  public final ViewPager viewPager;

  private DraftTeamWarroomProFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabstrip, @NonNull SportsAdView teamWarroomAdview,
      @NonNull AppBarLayout teamWarroomAppbar, @NonNull MaterialToolbar teamWarroomToolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabstrip = tabstrip;
    this.teamWarroomAdview = teamWarroomAdview;
    this.teamWarroomAppbar = teamWarroomAppbar;
    this.teamWarroomToolbar = teamWarroomToolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftTeamWarroomProFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftTeamWarroomProFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the addView below so
    // the root is added once; when attachToParent is true the parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.draft_team_warroom_pro_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftTeamWarroomProFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tabstrip;
      // Lookups run in this order and stop at the first null, so if both the tab strip and the
      // view pager are absent, only tabstrip is reported.
      TabLayout tabstrip = ViewBindings.findChildViewById(rootView, id);
      if (tabstrip == null) {
        break missingId;
      }

      id = R.id.team_warroom_adview;
      SportsAdView teamWarroomAdview = ViewBindings.findChildViewById(rootView, id);
      if (teamWarroomAdview == null) {
        break missingId;
      }

      id = R.id.team_warroom_appbar;
      AppBarLayout teamWarroomAppbar = ViewBindings.findChildViewById(rootView, id);
      if (teamWarroomAppbar == null) {
        break missingId;
      }

      id = R.id.team_warroom_toolbar;
      MaterialToolbar teamWarroomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (teamWarroomToolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five children were found; the cast assumes the layout's root is a
      // RelativeLayout and otherwise throws ClassCastException.
      return new DraftTeamWarroomProFragmentBinding((RelativeLayout) rootView, tabstrip,
          teamWarroomAdview, teamWarroomAppbar, teamWarroomToolbar, viewPager);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name for
    // the message; this String can share the label's name because Java labels live in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
