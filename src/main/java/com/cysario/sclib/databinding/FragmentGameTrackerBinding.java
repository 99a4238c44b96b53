/*
 * Collects typed references to the views of the fragment_game_tracker layout: a tab strip, a
 * pager, an included banner and a frame container under a LinearLayout root. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id, stops at
 * the first one absent, and builds the holder only after all are found, so an instance always has
 * every field set. The banner view is wrapped in its own nested binding rather than stored as a
 * plain view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentGameTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout actionsTitles;

  @NonNull
  public final ViewPager actionsViewPager;

  @NonNull
  public final FuboPlacementBannerBinding fuboBanner;

  @NonNull
  public final FrameLayout gameTrackerHudContainer;

  private FragmentGameTrackerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout actionsTitles, @NonNull ViewPager actionsViewPager,
      @NonNull FuboPlacementBannerBinding fuboBanner,
      @NonNull FrameLayout gameTrackerHudContainer) {
    this.rootView = rootView;
    this.actionsTitles = actionsTitles;
    this.actionsViewPager = actionsViewPager;
    this.fuboBanner = fuboBanner;
    this.gameTrackerHudContainer = gameTrackerHudContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_tracker, parent, false);
    // parent may be null only when attachToParent is false; the one-argument overload passes null
    // and false, so it inflates without attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameTrackerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labelled block leaves it naming the
    // first missing view; if actions_view_pager is absent, the later lookups are skipped and that
    // id reaches the error below.
    missingId: {
      id = R.id.actions_titles;
      TabLayout actionsTitles = rootView.findViewById(id);
      if (actionsTitles == null) {
        break missingId;
      }

      id = R.id.actions_view_pager;
      ViewPager actionsViewPager = rootView.findViewById(id);
      if (actionsViewPager == null) {
        break missingId;
      }

      id = R.id.fubo_banner;
      View fuboBanner = rootView.findViewById(id);
      if (fuboBanner == null) {
        break missingId;
      }
      FuboPlacementBannerBinding binding_fuboBanner = FuboPlacementBannerBinding.bind(fuboBanner);

      id = R.id.game_tracker_hud_container;
      FrameLayout gameTrackerHudContainer = rootView.findViewById(id);
      if (gameTrackerHudContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, or ClassCastException is
      // thrown.
      return new FragmentGameTrackerBinding((LinearLayout) rootView, actionsTitles, actionsViewPager,
          binding_fuboBanner, gameTrackerHudContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
