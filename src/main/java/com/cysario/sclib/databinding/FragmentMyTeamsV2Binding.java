/*
 * Binds the fragment_my_teams_v2 layout: a LinearLayout root holding a SportsAdView and a
 * RecyclerView. The inflate overloads build the tree and hand it to bind, which resolves both
 * children by id and throws if either is absent, so a built holder always has both views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

public final class FragmentMyTeamsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView myScoresBannerAd;

  @NonNull
  public final RecyclerView myTeamsRecyclerView;

  private FragmentMyTeamsV2Binding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView myScoresBannerAd, @NonNull RecyclerView myTeamsRecyclerView) {
    this.rootView = rootView;
    this.myScoresBannerAd = myScoresBannerAd;
    this.myTeamsRecyclerView = myTeamsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTeamsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTeamsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_teams_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTeamsV2Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.my_scores_banner_ad;
      SportsAdView myScoresBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (myScoresBannerAd == null) {
        break missingId;
      }

      id = R.id.my_teams_recycler_view;
      RecyclerView myTeamsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsRecyclerView == null) {
        break missingId;
      }

      return new FragmentMyTeamsV2Binding((LinearLayout) rootView, myScoresBannerAd,
          myTeamsRecyclerView);
    }
    // Reached only through a break, so id is the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
