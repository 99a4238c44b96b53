/*
 * Inflates or wraps the fragment_mma_fight_tracker layout and exposes its thirteen named child
 * views as non-null typed fields. The TouchAwareConstraintLayout root is returned by getRoot, and
 * no public field refers to it. Both inflate overloads end in bind. bind finds each child by id
 * and either builds a complete binding or throws, naming the first id it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cydevia.eventdetails.common.videobanner.ui.VideoBannerView;
import com.cydevia.eventdetails.v2.game.ui.TouchAwareConstraintLayout;
import com.cydevia.eventdetails.v2.mma.fight.ui.fightview.MMAFightCardView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentMmaFightTrackerBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts to this type, so the layout root must be a
   * TouchAwareConstraintLayout or a subclass of it.
   */
  @NonNull
  private final TouchAwareConstraintLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapseLayout;

  @NonNull
  public final SportsAdView fightTrackerAdview;

  /**
   * The three dividers are typed as plain View, so only View methods are available on them without
   * a cast. They are told apart only by their ids.
   */
  @NonNull
  public final View fightTrackerDivider1;

  @NonNull
  public final View fightTrackerDivider2;

  @NonNull
  public final View fightTrackerDivider3;

  /**
   * Holds the container view only. Nothing in this class adds a fragment to it.
   */
  @NonNull
  public final FragmentContainerView fightTrackerFragmentContainer;

  @NonNull
  public final TabLayout fightTrackerTabLayout;

  @NonNull
  public final VideoBannerView fightTrackerVideoBannerView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final MMAFightCardView mmaFightCard;

  @NonNull
  public final AppBarLayout mmaFightTrackerAppbar;

  @NonNull
  public final CoordinatorLayout mmaFightTrackerCoordinatorLayout;

  @NonNull
  public final MaterialToolbar mmaFightTrackerToolbar;

  /**
   * Stores the references bind found. The constructor is private, so bind is the only way to
   * obtain an instance.
   */
  private FragmentMmaFightTrackerBinding(@NonNull TouchAwareConstraintLayout rootView,
      @NonNull CollapsingToolbarLayout collapseLayout, @NonNull SportsAdView fightTrackerAdview,
      @NonNull View fightTrackerDivider1, @NonNull View fightTrackerDivider2,
      @NonNull View fightTrackerDivider3,
      @NonNull FragmentContainerView fightTrackerFragmentContainer,
      @NonNull TabLayout fightTrackerTabLayout,
      @NonNull VideoBannerView fightTrackerVideoBannerView, @NonNull ProgressBar loadingProgress,
      @NonNull MMAFightCardView mmaFightCard, @NonNull AppBarLayout mmaFightTrackerAppbar,
      @NonNull CoordinatorLayout mmaFightTrackerCoordinatorLayout,
      @NonNull MaterialToolbar mmaFightTrackerToolbar) {
    this.rootView = rootView;
    this.collapseLayout = collapseLayout;
    this.fightTrackerAdview = fightTrackerAdview;
    this.fightTrackerDivider1 = fightTrackerDivider1;
    this.fightTrackerDivider2 = fightTrackerDivider2;
    this.fightTrackerDivider3 = fightTrackerDivider3;
    this.fightTrackerFragmentContainer = fightTrackerFragmentContainer;
    this.fightTrackerTabLayout = fightTrackerTabLayout;
    this.fightTrackerVideoBannerView = fightTrackerVideoBannerView;
    this.loadingProgress = loadingProgress;
    this.mmaFightCard = mmaFightCard;
    this.mmaFightTrackerAppbar = mmaFightTrackerAppbar;
    this.mmaFightTrackerCoordinatorLayout = mmaFightTrackerCoordinatorLayout;
    this.mmaFightTrackerToolbar = mmaFightTrackerToolbar;
  }

  /**
   * Narrows the return type to TouchAwareConstraintLayout, so callers can use that class's own
   * methods without a cast.
   */
  @Override
  @NonNull
  public TouchAwareConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the inflated root gets no LayoutParams from a
   * parent and is not added anywhere.
   */
  @NonNull
  public static FragmentMmaFightTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmaFightTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the call returns the inflated root that bind needs, not
    // parent. parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_mma_fight_tracker, parent, false);
    // Manual attach after inflation. Passing true with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, inflated above or obtained elsewhere, provided every id below is
   * present beneath rootView.
   */
  @NonNull
  public static FragmentMmaFightTrackerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still set
    // to the failing resource. For example, if fight_tracker_tab_layout is absent, the six lookups
    // before it succeed, the rest are skipped, and the message names fight_tracker_tab_layout.
    missingId: {
      id = R.id.collapse_layout;
      CollapsingToolbarLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      id = R.id.fight_tracker_adview;
      SportsAdView fightTrackerAdview = ViewBindings.findChildViewById(rootView, id);
      if (fightTrackerAdview == null) {
        break missingId;
      }

      id = R.id.fight_tracker_divider_1;
      View fightTrackerDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (fightTrackerDivider1 == null) {
        break missingId;
      }

      id = R.id.fight_tracker_divider_2;
      View fightTrackerDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (fightTrackerDivider2 == null) {
        break missingId;
      }

      id = R.id.fight_tracker_divider_3;
      View fightTrackerDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (fightTrackerDivider3 == null) {
        break missingId;
      }

      id = R.id.fight_tracker_fragment_container;
      FragmentContainerView fightTrackerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fightTrackerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fight_tracker_tab_layout;
      TabLayout fightTrackerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fightTrackerTabLayout == null) {
        break missingId;
      }

      id = R.id.fight_tracker_video_banner_view;
      VideoBannerView fightTrackerVideoBannerView = ViewBindings.findChildViewById(rootView, id);
      if (fightTrackerVideoBannerView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.mma_fight_card;
      MMAFightCardView mmaFightCard = ViewBindings.findChildViewById(rootView, id);
      if (mmaFightCard == null) {
        break missingId;
      }

      id = R.id.mma_fight_tracker_appbar;
      AppBarLayout mmaFightTrackerAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mmaFightTrackerAppbar == null) {
        break missingId;
      }

      id = R.id.mma_fight_tracker_coordinator_layout;
      CoordinatorLayout mmaFightTrackerCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mmaFightTrackerCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.mma_fight_tracker_toolbar;
      MaterialToolbar mmaFightTrackerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mmaFightTrackerToolbar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is cast here rather than
      // checked, so a root of another class fails with ClassCastException, not with the
      // missing-view message.
      return new FragmentMmaFightTrackerBinding((TouchAwareConstraintLayout) rootView,
          collapseLayout, fightTrackerAdview, fightTrackerDivider1, fightTrackerDivider2,
          fightTrackerDivider3, fightTrackerFragmentContainer, fightTrackerTabLayout,
          fightTrackerVideoBannerView, loadingProgress, mmaFightCard, mmaFightTrackerAppbar,
          mmaFightTrackerCoordinatorLayout, mmaFightTrackerToolbar);
    }
    // Turns the numeric id into its resource name for the message. The NullPointerException is
    // unchecked, so it reaches the caller of bind or inflate without any declaration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
