/*
 * Exposes the fragment_home_news layout as typed fields: an ad view, a pager, a tab strip and a
 * toolbar under a LinearLayout root. inflate builds the tree and passes its root to bind, which
 * finds the four children in order and builds the holder only if all are present; otherwise it
 * throws naming the first absent id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentHomeNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView leagueNewsAdview;

  @NonNull
  public final ViewPager leagueNewsPager;

  @NonNull
  public final TabLayout leagueNewsTablayout;

  @NonNull
  public final Toolbar leagueNewsToolbar;

  private FragmentHomeNewsBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView leagueNewsAdview, @NonNull ViewPager leagueNewsPager,
      @NonNull TabLayout leagueNewsTablayout, @NonNull Toolbar leagueNewsToolbar) {
    this.rootView = rootView;
    this.leagueNewsAdview = leagueNewsAdview;
    this.leagueNewsPager = leagueNewsPager;
    this.leagueNewsTablayout = leagueNewsTablayout;
    this.leagueNewsToolbar = leagueNewsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand means the method always
    // returns the inflated root, never the parent; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; with the pager present but the tab strip missing, the break
    // leaves id at league_news_tablayout and the toolbar is never searched.
    missingId: {
      id = R.id.league_news_adview;
      SportsAdView leagueNewsAdview = rootView.findViewById(id);
      if (leagueNewsAdview == null) {
        break missingId;
      }

      id = R.id.league_news_pager;
      ViewPager leagueNewsPager = rootView.findViewById(id);
      if (leagueNewsPager == null) {
        break missingId;
      }

      id = R.id.league_news_tablayout;
      TabLayout leagueNewsTablayout = rootView.findViewById(id);
      if (leagueNewsTablayout == null) {
        break missingId;
      }

      id = R.id.league_news_toolbar;
      Toolbar leagueNewsToolbar = rootView.findViewById(id);
      if (leagueNewsToolbar == null) {
        break missingId;
      }

      return new FragmentHomeNewsBinding((LinearLayout) rootView, leagueNewsAdview, leagueNewsPager,
          leagueNewsTablayout, leagueNewsToolbar);
    }
    // getResourceName expands the failing id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
