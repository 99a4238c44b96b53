/*
 * Binds the fragment_tennis_tournament_date layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which looks up five views by id and packs them, with the root, into
 * one immutable holder. Callers can inflate fresh or bind an existing root, and both paths end in
 * bind. A layout lacking any of the five ids therefore fails the same way, with a
 * NullPointerException naming the first absent id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.MaterialSegmentControl;
import com.cysario.sclib.R;

public final class FragmentTennisTournamentDateBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, so it must be the LinearLayout at the top of
   * the layout file.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tennisSegmentLabel;

  @NonNull
  public final MaterialSegmentControl tennisSegmentSelector;

  @NonNull
  public final ConstraintLayout tennisSegmentSelectorWrapper;

  @NonNull
  public final ProgressBar tennisTournamentDateLoading;

  @NonNull
  public final RecyclerView tennisTournamentDateRecyclerView;

  private FragmentTennisTournamentDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tennisSegmentLabel, @NonNull MaterialSegmentControl tennisSegmentSelector,
      @NonNull ConstraintLayout tennisSegmentSelectorWrapper,
      @NonNull ProgressBar tennisTournamentDateLoading,
      @NonNull RecyclerView tennisTournamentDateRecyclerView) {
    this.rootView = rootView;
    this.tennisSegmentLabel = tennisSegmentLabel;
    this.tennisSegmentSelector = tennisSegmentSelector;
    this.tennisSegmentSelectorWrapper = tennisSegmentSelectorWrapper;
    this.tennisTournamentDateLoading = tennisTournamentDateLoading;
    this.tennisTournamentDateRecyclerView = tennisTournamentDateRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTennisTournamentDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTennisTournamentDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so inflate returns the layout root itself
    // rather than the parent, while a given parent still supplies layout params; the addView below
    // does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tennis_tournament_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTennisTournamentDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below with id still holding the id
    // it was seeking; for example, if only the selector is absent, id is
    // R.id.tennis_segment_selector and the label lookup before it has already succeeded.
    missingId: {
      id = R.id.tennis_segment_label;
      TextView tennisSegmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tennisSegmentLabel == null) {
        break missingId;
      }

      id = R.id.tennis_segment_selector;
      MaterialSegmentControl tennisSegmentSelector = ViewBindings.findChildViewById(rootView, id);
      if (tennisSegmentSelector == null) {
        break missingId;
      }

      id = R.id.tennis_segment_selector_wrapper;
      ConstraintLayout tennisSegmentSelectorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tennisSegmentSelectorWrapper == null) {
        break missingId;
      }

      id = R.id.tennis_tournament_date_loading;
      ProgressBar tennisTournamentDateLoading = ViewBindings.findChildViewById(rootView, id);
      if (tennisTournamentDateLoading == null) {
        break missingId;
      }

      id = R.id.tennis_tournament_date_recycler_view;
      RecyclerView tennisTournamentDateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tennisTournamentDateRecyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentTennisTournamentDateBinding((LinearLayout) rootView, tennisSegmentLabel,
          tennisSegmentSelector, tennisSegmentSelectorWrapper, tennisTournamentDateLoading,
          tennisTournamentDateRecyclerView);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
