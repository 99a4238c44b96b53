/*
 * Binds fragment_redzone, a CoordinatorLayout root containing a FrameLayout sheet, a RecyclerView
 * and a ViewPager2. bind first casts the root to fill redzoneRoot, then looks up the three
 * children in order. If one is missing, id is left at that child's ID for the error path.
 * getRoot() and redzoneRoot return the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cysario.sclib.R;

/**
 * Binds fragment_redzone. The layout comes from com.cysario.sclib.R, but the child IDs come from
 * com.handmark.sportcaster.R, so the inflated views must carry those ID values for the lookups to
 * succeed.
 */
public final class FragmentRedzoneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the same instance as rootView; both are set from the single cast in bind.
   */
  @NonNull
  public final CoordinatorLayout redzoneRoot;

  @NonNull
  public final FrameLayout redzoneSheet;

  @NonNull
  public final RecyclerView redzoneTrackerScoresRedzoneRecycler;

  @NonNull
  public final ViewPager2 redzoneTrackerViewpager;

  private FragmentRedzoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout redzoneRoot, @NonNull FrameLayout redzoneSheet,
      @NonNull RecyclerView redzoneTrackerScoresRedzoneRecycler,
      @NonNull ViewPager2 redzoneTrackerViewpager) {
    this.rootView = rootView;
    this.redzoneRoot = redzoneRoot;
    this.redzoneSheet = redzoneSheet;
    this.redzoneTrackerScoresRedzoneRecycler = redzoneTrackerScoresRedzoneRecycler;
    this.redzoneTrackerViewpager = redzoneTrackerViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedzoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedzoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by addView afterwards when requested. A null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.fragment_redzone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedzoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException before any ID is checked. Every break follows an assignment to id, so
      // the error path always has an ID to name.
      CoordinatorLayout redzoneRoot = (CoordinatorLayout) rootView;

      id = com.handmark.sportcaster.R.id.redzone_sheet;
      FrameLayout redzoneSheet = ViewBindings.findChildViewById(rootView, id);
      if (redzoneSheet == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.redzone_tracker_scores_redzone_recycler;
      // A view with this ID but of another class throws ClassCastException on assignment rather
      // than reaching the missing-ID path.
      RecyclerView redzoneTrackerScoresRedzoneRecycler = ViewBindings.findChildViewById(rootView, id);
      if (redzoneTrackerScoresRedzoneRecycler == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.redzone_tracker_viewpager;
      ViewPager2 redzoneTrackerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (redzoneTrackerViewpager == null) {
        break missingId;
      }

      return new FragmentRedzoneBinding((CoordinatorLayout) rootView, redzoneRoot, redzoneSheet,
          redzoneTrackerScoresRedzoneRecycler, redzoneTrackerViewpager);
    }
    // The name is resolved through this view's Resources. If the ID has no entry there,
    // getResourceName throws Resources.NotFoundException instead of the message being built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
