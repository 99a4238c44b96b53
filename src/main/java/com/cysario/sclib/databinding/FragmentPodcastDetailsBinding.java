/*
 * Binds the fragment_podcast_details layout to typed fields. inflate turns the layout into views
 * and hands the root to bind, which looks up six required child views by id and builds the binding
 * only when all of them are found. The root must be a LinearLayout and also serves as the
 * container field. If any child is missing, bind throws a NullPointerException naming the first
 * absent id in lookup order, so a caller never receives a binding with a null field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cydevia.leaguesections.podcasts.podcastdetails.ui.PodcastDetailsHud;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPodcastDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout object as rootView, because bind casts the root for both fields.
   */
  @NonNull
  public final LinearLayout fragmentPodcastDetailsContainer;

  @NonNull
  public final SportsAdView podcastsAdview;

  @NonNull
  public final CoordinatorLayout podcastsCoordinator;

  @NonNull
  public final PodcastDetailsHud podcastsHud;

  @NonNull
  public final RecyclerView podcastsRecycle;

  @NonNull
  public final SwipeRefreshLayout podcastsRefresh;

  @NonNull
  public final MaterialToolbar podcastsToolbar;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private FragmentPodcastDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentPodcastDetailsContainer, @NonNull SportsAdView podcastsAdview,
      @NonNull CoordinatorLayout podcastsCoordinator, @NonNull PodcastDetailsHud podcastsHud,
      @NonNull RecyclerView podcastsRecycle, @NonNull SwipeRefreshLayout podcastsRefresh,
      @NonNull MaterialToolbar podcastsToolbar) {
    this.rootView = rootView;
    this.fragmentPodcastDetailsContainer = fragmentPodcastDetailsContainer;
    this.podcastsAdview = podcastsAdview;
    this.podcastsCoordinator = podcastsCoordinator;
    this.podcastsHud = podcastsHud;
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
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false and is done by hand below, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_podcast_details, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view error.
      LinearLayout fragmentPodcastDetailsContainer = (LinearLayout) rootView;

      // id is set before each lookup so the code after the block knows which one failed. If the ad
      // view and the toolbar are both missing, the ad view id is reported because it is checked
      // first.
      id = R.id.podcasts_adview;
      SportsAdView podcastsAdview = ViewBindings.findChildViewById(rootView, id);
      if (podcastsAdview == null) {
        break missingId;
      }

      id = R.id.podcasts_coordinator;
      CoordinatorLayout podcastsCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (podcastsCoordinator == null) {
        break missingId;
      }

      id = R.id.podcasts_hud;
      PodcastDetailsHud podcastsHud = ViewBindings.findChildViewById(rootView, id);
      if (podcastsHud == null) {
        break missingId;
      }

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

      return new FragmentPodcastDetailsBinding((LinearLayout) rootView,
          fragmentPodcastDetailsContainer, podcastsAdview, podcastsCoordinator, podcastsHud,
          podcastsRecycle, podcastsRefresh, podcastsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
