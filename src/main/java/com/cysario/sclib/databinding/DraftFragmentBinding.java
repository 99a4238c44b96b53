/*
 * Wraps the views of the draft_fragment layout so callers reach them through typed fields instead
 * of repeated id lookups. Both inflate methods inflate that layout and pass the root to bind. bind
 * looks up eight descendants by id in a fixed order and builds the binding only when every one is
 * found. The first lookup that returns null ends binding with a NullPointerException naming that
 * resource. After construction, getRoot returns the ConstraintLayout root and each public field
 * holds one child view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.ads.SportsAdView;
import com.cydevia.drafttracker.ui.DraftHudView;
import com.cydevia.widget.NestedCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class DraftFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedCoordinatorLayout coordinatorLayout;

  @NonNull
  public final SportsAdView draftAdview;

  @NonNull
  public final AppBarLayout draftAppbar;

  /**
   * Holds the stub itself; once a ViewStub is inflated it removes itself from the hierarchy, so
   * this reference no longer points at a view in the layout.
   */
  @NonNull
  public final ViewStub draftPromoVideoStub;

  @NonNull
  public final TabLayout draftTablayout;

  @NonNull
  public final ViewPager draftViewpager;

  @NonNull
  public final DraftHudView hudContainer;

  @NonNull
  public final ProgressBar progress;

  private DraftFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedCoordinatorLayout coordinatorLayout, @NonNull SportsAdView draftAdview,
      @NonNull AppBarLayout draftAppbar, @NonNull ViewStub draftPromoVideoStub,
      @NonNull TabLayout draftTablayout, @NonNull ViewPager draftViewpager,
      @NonNull DraftHudView hudContainer, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.draftAdview = draftAdview;
    this.draftAppbar = draftAppbar;
    this.draftPromoVideoStub = draftPromoVideoStub;
    this.draftTablayout = draftTablayout;
    this.draftViewpager = draftViewpager;
    this.hudContainer = hudContainer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater build the root's layout params
    // from the parent without adding it, so the returned view is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.draft_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view; if
    // draft_appbar is absent, the two earlier lookups succeed and id still holds R.id.draft_appbar
    // when control leaves the block.
    missingId: {
      id = R.id.coordinatorLayout;
      NestedCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.draft_adview;
      SportsAdView draftAdview = ViewBindings.findChildViewById(rootView, id);
      if (draftAdview == null) {
        break missingId;
      }

      id = R.id.draft_appbar;
      AppBarLayout draftAppbar = ViewBindings.findChildViewById(rootView, id);
      if (draftAppbar == null) {
        break missingId;
      }

      id = R.id.draft_promo_video_stub;
      ViewStub draftPromoVideoStub = ViewBindings.findChildViewById(rootView, id);
      if (draftPromoVideoStub == null) {
        break missingId;
      }

      id = R.id.draft_tablayout;
      TabLayout draftTablayout = ViewBindings.findChildViewById(rootView, id);
      if (draftTablayout == null) {
        break missingId;
      }

      id = R.id.draft_viewpager;
      ViewPager draftViewpager = ViewBindings.findChildViewById(rootView, id);
      if (draftViewpager == null) {
        break missingId;
      }

      id = R.id.hud_container;
      DraftHudView hudContainer = ViewBindings.findChildViewById(rootView, id);
      if (hudContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DraftFragmentBinding((ConstraintLayout) rootView, coordinatorLayout, draftAdview,
          draftAppbar, draftPromoVideoStub, draftTablayout, draftViewpager, hudContainer, progress);
    }
    // getResourceName returns the full package:type/entry name for the id, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
