/*
 * Inflates or wraps the fragment_mma_event_page layout and holds direct, typed references to its
 * views, so callers need no findViewById calls. There are eleven public view fields, and one of
 * them is the root itself. Both inflate overloads end in bind, which does all lookup and checking.
 * The private constructor only stores what bind found. Every reference is non-null once an
 * instance exists, because bind throws instead of returning a partial binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cydevia.eventdetails.common.videobanner.ui.VideoBannerView;
import com.cydevia.eventdetails.v2.mma.eventpage.ui.MMAEventDetailsHudView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentMmaEventPageBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same object as mmaEventPageRoot, since bind passes the one
   * root view to both constructor parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final SportsAdView mmaEventAdView;

  @NonNull
  public final MMAEventDetailsHudView mmaEventHud;

  @NonNull
  public final AppBarLayout mmaEventPageAppbar;

  @NonNull
  public final CollapsingToolbarLayout mmaEventPageCollapsingToolbar;

  @NonNull
  public final CoordinatorLayout mmaEventPageCoordinator;

  /**
   * Not found by lookup. bind fills it by casting the root view, so it duplicates getRoot().
   */
  @NonNull
  public final ConstraintLayout mmaEventPageRoot;

  @NonNull
  public final MaterialToolbar mmaEventPageToolbar;

  @NonNull
  public final RecyclerView mmaEventRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mmaEventRefreshLayout;

  @NonNull
  public final VideoBannerView mmaEventVideoBannerView;

  private FragmentMmaEventPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull SportsAdView mmaEventAdView,
      @NonNull MMAEventDetailsHudView mmaEventHud, @NonNull AppBarLayout mmaEventPageAppbar,
      @NonNull CollapsingToolbarLayout mmaEventPageCollapsingToolbar,
      @NonNull CoordinatorLayout mmaEventPageCoordinator,
      @NonNull ConstraintLayout mmaEventPageRoot, @NonNull MaterialToolbar mmaEventPageToolbar,
      @NonNull RecyclerView mmaEventRecyclerView, @NonNull SwipeRefreshLayout mmaEventRefreshLayout,
      @NonNull VideoBannerView mmaEventVideoBannerView) {
    // Plain assignments with no checks. The constructor is private, so bind is its only caller,
    // and bind has already rejected every null lookup.
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.mmaEventAdView = mmaEventAdView;
    this.mmaEventHud = mmaEventHud;
    this.mmaEventPageAppbar = mmaEventPageAppbar;
    this.mmaEventPageCollapsingToolbar = mmaEventPageCollapsingToolbar;
    this.mmaEventPageCoordinator = mmaEventPageCoordinator;
    this.mmaEventPageRoot = mmaEventPageRoot;
    this.mmaEventPageToolbar = mmaEventPageToolbar;
    this.mmaEventRecyclerView = mmaEventRecyclerView;
    this.mmaEventRefreshLayout = mmaEventRefreshLayout;
    this.mmaEventVideoBannerView = mmaEventVideoBannerView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes are not
   * turned into LayoutParams, so a caller that adds the view later must supply them.
   */
  @NonNull
  public static FragmentMmaEventPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmaEventPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent. A non-null parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_mma_event_page, parent, false);
    // Attaching here, after inflation, keeps the return value the inflated root. If attachToParent
    // is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMmaEventPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the resource id of the lookup in progress. A failed lookup breaks out of the
    // block, so the code after it reports exactly that id, and later views are never searched.
    missingId: {
      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.mma_event_adView;
      SportsAdView mmaEventAdView = ViewBindings.findChildViewById(rootView, id);
      if (mmaEventAdView == null) {
        break missingId;
      }

      id = R.id.mma_event_hud;
      MMAEventDetailsHudView mmaEventHud = ViewBindings.findChildViewById(rootView, id);
      if (mmaEventHud == null) {
        break missingId;
      }

      id = R.id.mma_event_page_appbar;
      AppBarLayout mmaEventPageAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mmaEventPageAppbar == null) {
        break missingId;
      }

      id = R.id.mma_event_page_collapsing_toolbar;
      CollapsingToolbarLayout mmaEventPageCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mmaEventPageCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.mma_event_page_coordinator;
      CoordinatorLayout mmaEventPageCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (mmaEventPageCoordinator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root class throws ClassCastException here,
      // before the toolbar, list, refresh and video banner lookups run.
      ConstraintLayout mmaEventPageRoot = (ConstraintLayout) rootView;

      id = R.id.mma_event_page_toolbar;
      MaterialToolbar mmaEventPageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mmaEventPageToolbar == null) {
        break missingId;
      }

      id = R.id.mma_event_recycler_view;
      RecyclerView mmaEventRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mmaEventRecyclerView == null) {
        break missingId;
      }

      id = R.id.mma_event_refresh_layout;
      SwipeRefreshLayout mmaEventRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mmaEventRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mma_event_video_banner_view;
      VideoBannerView mmaEventVideoBannerView = ViewBindings.findChildViewById(rootView, id);
      if (mmaEventVideoBannerView == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned non-null views.
      return new FragmentMmaEventPageBinding((ConstraintLayout) rootView, loadingProgress,
          mmaEventAdView, mmaEventHud, mmaEventPageAppbar, mmaEventPageCollapsingToolbar,
          mmaEventPageCoordinator, mmaEventPageRoot, mmaEventPageToolbar, mmaEventRecyclerView,
          mmaEventRefreshLayout, mmaEventVideoBannerView);
    }
    // getResourceName gives the full package:type/entry name, so the message shows an entry such
    // as loading_progress rather than a raw integer. The exception is unchecked and propagates to
    // whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
