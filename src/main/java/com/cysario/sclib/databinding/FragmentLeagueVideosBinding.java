/*
 * Inflates or wraps the fragment_league_videos layout: a LinearLayout root holding a SportsAdView
 * and a FragmentContainerView. Both inflate paths end in bind, which finds the two children by id
 * and returns an instance only if both exist.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

public final class FragmentLeagueVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView leagueVideosAdview;

  @NonNull
  public final FragmentContainerView leagueVideosContainer;

  private FragmentLeagueVideosBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView leagueVideosAdview,
      @NonNull FragmentContainerView leagueVideosContainer) {
    this.rootView = rootView;
    this.leagueVideosAdview = leagueVideosAdview;
    this.leagueVideosContainer = leagueVideosContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeagueVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards only when asked. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_league_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueVideosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps to the throw with id set to the absent child. The ad view is checked before
    // the container, so the ad view is named if both are missing.
    missingId: {
      id = R.id.league_videos_adview;
      SportsAdView leagueVideosAdview = ViewBindings.findChildViewById(rootView, id);
      if (leagueVideosAdview == null) {
        break missingId;
      }

      id = R.id.league_videos_container;
      FragmentContainerView leagueVideosContainer = ViewBindings.findChildViewById(rootView, id);
      if (leagueVideosContainer == null) {
        break missingId;
      }

      // A root of a class other than LinearLayout throws ClassCastException here.
      return new FragmentLeagueVideosBinding((LinearLayout) rootView, leagueVideosAdview,
          leagueVideosContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
