/*
 * Binds the fragment_podcasts layout. inflate builds the views, and bind checks for four required
 * children by id, using the root, which must be a LinearLayout, as the container field. The first
 * missing id in lookup order ends bind with a NullPointerException naming that view, so every
 * returned binding has all fields set.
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
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPodcastsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView podcastsAdview;

  /**
   * Same object as rootView, since bind casts the root for both fields.
   */
  @NonNull
  public final LinearLayout podcastsContainer;

  @NonNull
  public final RecyclerView podcastsRecycle;

  @NonNull
  public final SwipeRefreshLayout podcastsRefresh;

  @NonNull
  public final MaterialToolbar podcastsToolbar;

  private FragmentPodcastsBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView podcastsAdview, @NonNull LinearLayout podcastsContainer,
      @NonNull RecyclerView podcastsRecycle, @NonNull SwipeRefreshLayout podcastsRefresh,
      @NonNull MaterialToolbar podcastsToolbar) {
    this.rootView = rootView;
    this.podcastsAdview = podcastsAdview;
    this.podcastsContainer = podcastsContainer;
    this.podcastsRecycle = podcastsRecycle;
    this.podcastsRefresh = podcastsRefresh;
    this.podcastsToolbar = podcastsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. The parent, if given,
    // only shapes layout params, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_podcasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run ad view, recycler, refresh, then toolbar. If both the recycler and the toolbar
      // are missing, the error names the recycler id.
      id = R.id.podcasts_adview;
      SportsAdView podcastsAdview = ViewBindings.findChildViewById(rootView, id);
      if (podcastsAdview == null) {
        break missingId;
      }

      // Unlike the podcast details binding, the root cast comes after the ad view check. A missing
      // ad view is therefore reported before a wrong root type would raise ClassCastException.
      LinearLayout podcastsContainer = (LinearLayout) rootView;

      id = R.id.podcasts_recycle;
      RecyclerView podcastsRecycle = ViewBindings.findChildViewById(rootView, id);
      if (podcastsRecycle == null) {
        break missingId;
      }

      id = R.id.podcasts_refresh;
      SwipeRefreshLayout podcastsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (podcastsRefresh == null) {
        break missingId;
      }

      id = R.id.podcasts_toolbar;
      MaterialToolbar podcastsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (podcastsToolbar == null) {
        break missingId;
      }

      return new FragmentPodcastsBinding((LinearLayout) rootView, podcastsAdview, podcastsContainer,
          podcastsRecycle, podcastsRefresh, podcastsToolbar);
    }
    // getResourceName gives the full package:type/entry name, so for a missing refresh view the
    // message ends in id/podcasts_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
