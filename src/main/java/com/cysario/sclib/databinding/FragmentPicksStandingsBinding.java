/*
 * Binds the standings layout's ad view and child-fragment container to typed fields. The
 * RelativeLayout root is available both through getRoot() and as picksStandingsLayout. inflate
 * passes the new root to bind, which looks up the two required children by ID and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

public final class FragmentPicksStandingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SportsAdView picksSportslineAdView;

  @NonNull
  public final FragmentContainerView picksStandingsChildFragment;

  /**
   * Same object as rootView, because bind assigns it by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout picksStandingsLayout;

  private FragmentPicksStandingsBinding(@NonNull RelativeLayout rootView,
      @NonNull SportsAdView picksSportslineAdView,
      @NonNull FragmentContainerView picksStandingsChildFragment,
      @NonNull RelativeLayout picksStandingsLayout) {
    this.rootView = rootView;
    this.picksSportslineAdView = picksSportslineAdView;
    this.picksStandingsChildFragment = picksStandingsChildFragment;
    this.picksStandingsLayout = picksStandingsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicksStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicksStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind; any attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_picks_standings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicksStandingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Only two lookups guard this block, the ad view first and then the fragment container, so a
    // missing ad view is the one reported even when both are absent.
    missingId: {
      id = R.id.picks_sportsline_ad_view;
      SportsAdView picksSportslineAdView = ViewBindings.findChildViewById(rootView, id);
      if (picksSportslineAdView == null) {
        break missingId;
      }

      id = R.id.picks_standings_child_fragment;
      FragmentContainerView picksStandingsChildFragment = ViewBindings.findChildViewById(rootView, id);
      if (picksStandingsChildFragment == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // have succeeded.
      RelativeLayout picksStandingsLayout = (RelativeLayout) rootView;

      return new FragmentPicksStandingsBinding((RelativeLayout) rootView, picksSportslineAdView,
          picksStandingsChildFragment, picksStandingsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
