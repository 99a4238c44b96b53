/*
 * Binds the fragment_game_details_paged layout, pairing its CoordinatorLayout root with an ad
 * view, app bar, tab layout, title text, toolbar and view pager. inflate creates the tree and
 * calls bind. bind checks the six children in declaration order and throws a NullPointerException
 * naming the first one it cannot find. The ad view and toolbar IDs come from another R class, the
 * rest from this library's.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentGameDetailsPagedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SportsAdView gameDetailsAdview;

  @NonNull
  public final AppBarLayout gameDetailsAppbar;

  @NonNull
  public final TabLayout gameDetailsTabLayout;

  @NonNull
  public final TextView gameDetailsTitle;

  /**
   * Typed as the AndroidX Toolbar, so the layout's view must be that class or a subclass, or the
   * cast in bind fails.
   */
  @NonNull
  public final Toolbar gameDetailsToolbar;

  @NonNull
  public final ViewPager gameDetailsViewPager;

  private FragmentGameDetailsPagedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SportsAdView gameDetailsAdview, @NonNull AppBarLayout gameDetailsAppbar,
      @NonNull TabLayout gameDetailsTabLayout, @NonNull TextView gameDetailsTitle,
      @NonNull Toolbar gameDetailsToolbar, @NonNull ViewPager gameDetailsViewPager) {
    this.rootView = rootView;
    this.gameDetailsAdview = gameDetailsAdview;
    this.gameDetailsAppbar = gameDetailsAppbar;
    this.gameDetailsTabLayout = gameDetailsTabLayout;
    this.gameDetailsTitle = gameDetailsTitle;
    this.gameDetailsToolbar = gameDetailsToolbar;
    this.gameDetailsViewPager = gameDetailsViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailsPagedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDetailsPagedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false so the layout's own root comes back. Attaching is then done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_details_paged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailsPagedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of the block with id naming that view.
    missingId: {
      // An ID from the other R class. A value that matches nothing in the inflated tree makes this
      // lookup return null, and bind throws.
      id = com.handmark.sportcaster.R.id.game_details_adview;
      SportsAdView gameDetailsAdview = (SportsAdView) rootView.findViewById(id);
      if (gameDetailsAdview == null) {
        break missingId;
      }

      id = R.id.game_details_appbar;
      AppBarLayout gameDetailsAppbar = (AppBarLayout) rootView.findViewById(id);
      if (gameDetailsAppbar == null) {
        break missingId;
      }

      id = R.id.game_details_tab_layout;
      TabLayout gameDetailsTabLayout = (TabLayout) rootView.findViewById(id);
      if (gameDetailsTabLayout == null) {
        break missingId;
      }

      id = R.id.game_details_title;
      TextView gameDetailsTitle = (TextView) rootView.findViewById(id);
      if (gameDetailsTitle == null) {
        break missingId;
      }

      // Like the ad view, the toolbar ID comes from the other R class.
      id = com.handmark.sportcaster.R.id.game_details_toolbar;
      Toolbar gameDetailsToolbar = (Toolbar) rootView.findViewById(id);
      if (gameDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.game_details_view_pager;
      ViewPager gameDetailsViewPager = (ViewPager) rootView.findViewById(id);
      if (gameDetailsViewPager == null) {
        break missingId;
      }

      // Every child was found. The root cast throws ClassCastException for a root that is not a
      // CoordinatorLayout.
      return new FragmentGameDetailsPagedBinding((CoordinatorLayout) rootView, gameDetailsAdview,
          gameDetailsAppbar, gameDetailsTabLayout, gameDetailsTitle, gameDetailsToolbar,
          gameDetailsViewPager);
    }
    // Only a break leads here; the thrown message adds the missing view's resource name to a fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
