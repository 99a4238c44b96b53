/*
 * Provides typed fields for the fragment_myteams_news layout: a banner ad, a list and a refresh
 * layout inside a LinearLayout root, which is also exposed as myNewsLayout. bind checks the ad,
 * list and refresh layout by id in that order and builds the holder only when all three are found,
 * otherwise throwing with the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

public final class FragmentMyteamsNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView myNewsBannerAd;

  @NonNull
  public final LinearLayout myNewsLayout;

  @NonNull
  public final RecyclerView newsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout newsRefreshLayout;

  private FragmentMyteamsNewsBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView myNewsBannerAd, @NonNull LinearLayout myNewsLayout,
      @NonNull RecyclerView newsRecyclerView, @NonNull SwipeRefreshLayout newsRefreshLayout) {
    this.rootView = rootView;
    this.myNewsBannerAd = myNewsBannerAd;
    this.myNewsLayout = myNewsLayout;
    this.newsRecyclerView = newsRecyclerView;
    this.newsRefreshLayout = newsRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyteamsNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyteamsNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_myteams_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyteamsNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All three looked-up ids come from a different R class than the layout id used by inflate,
      // so each must match the id the inflated layout assigns or the lookup returns null.
      id = com.handmark.sportcaster.R.id.my_news_banner_ad;
      SportsAdView myNewsBannerAd = rootView.findViewById(id);
      if (myNewsBannerAd == null) {
        break missingId;
      }

      // The layout field is the root itself, so rootView and myNewsLayout are the same object;
      // this cast runs only after the ad is found, so a missing ad is reported before a wrong root
      // type throws ClassCastException.
      LinearLayout myNewsLayout = (LinearLayout) rootView;

      id = com.handmark.sportcaster.R.id.news_recycler_view;
      RecyclerView newsRecyclerView = rootView.findViewById(id);
      if (newsRecyclerView == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.news_refresh_layout;
      SwipeRefreshLayout newsRefreshLayout = rootView.findViewById(id);
      if (newsRefreshLayout == null) {
        break missingId;
      }

      return new FragmentMyteamsNewsBinding((LinearLayout) rootView, myNewsBannerAd, myNewsLayout,
          newsRecyclerView, newsRefreshLayout);
    }
    // id here is whichever lookup failed, such as news_refresh_layout when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
