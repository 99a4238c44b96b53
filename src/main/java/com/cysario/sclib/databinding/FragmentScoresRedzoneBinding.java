/*
 * Binds the redzone scores layout: a CoordinatorLayout root holding a drag handle view, a
 * ConstraintLayout sheet, a RecyclerView and a ViewPager2. inflate builds the tree from
 * R.layout.fragment_scores_redzone and passes its root to bind, which checks each child id in turn
 * and throws if one is missing. The root appears twice in the binding, as the private rootView
 * returned by getRoot and as the public redzoneRoot field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cysario.sclib.R;

public final class FragmentScoresRedzoneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout redzoneRoot;

  @NonNull
  public final View redzoneScoresHandle;

  @NonNull
  public final ConstraintLayout redzoneSheet;

  @NonNull
  public final RecyclerView redzoneTrackerScoresRedzoneRecycler;

  @NonNull
  public final ViewPager2 redzoneTrackerViewpager;

  private FragmentScoresRedzoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout redzoneRoot, @NonNull View redzoneScoresHandle,
      @NonNull ConstraintLayout redzoneSheet,
      @NonNull RecyclerView redzoneTrackerScoresRedzoneRecycler,
      @NonNull ViewPager2 redzoneTrackerViewpager) {
    this.rootView = rootView;
    this.redzoneRoot = redzoneRoot;
    this.redzoneScoresHandle = redzoneScoresHandle;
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
  public static FragmentScoresRedzoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoresRedzoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent is applied by addView below, which requires
    // a non-null parent, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_scores_redzone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScoresRedzoneBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    CoordinatorLayout redzoneRoot = (CoordinatorLayout) rootView;

    // redzoneRoot is the root itself, taken by cast before any lookup. A root that is not a
    // CoordinatorLayout therefore fails with ClassCastException before any missing child could be
    // reported.
    int id;
    // The four lookups run in field order, and a null result leaves id set to that view. For
    // example, a missing redzone_sheet is reported even if the recycler and pager exist, since
    // they are never searched.
    missingId: {
      id = R.id.redzone_scores_handle;
      View redzoneScoresHandle = ViewBindings.findChildViewById(rootView, id);
      if (redzoneScoresHandle == null) {
        break missingId;
      }

      id = R.id.redzone_sheet;
      ConstraintLayout redzoneSheet = ViewBindings.findChildViewById(rootView, id);
      if (redzoneSheet == null) {
        break missingId;
      }

      id = R.id.redzone_tracker_scores_redzone_recycler;
      RecyclerView redzoneTrackerScoresRedzoneRecycler = ViewBindings.findChildViewById(rootView, id);
      if (redzoneTrackerScoresRedzoneRecycler == null) {
        break missingId;
      }

      id = R.id.redzone_tracker_viewpager;
      ViewPager2 redzoneTrackerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (redzoneTrackerViewpager == null) {
        break missingId;
      }

      // rootView and redzoneRoot receive the same object.
      return new FragmentScoresRedzoneBinding((CoordinatorLayout) rootView, redzoneRoot,
          redzoneScoresHandle, redzoneSheet, redzoneTrackerScoresRedzoneRecycler,
          redzoneTrackerViewpager);
    }
    // The id is turned into its resource name, so the exception names the layout entry rather than
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
