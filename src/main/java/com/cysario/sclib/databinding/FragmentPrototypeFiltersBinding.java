/*
 * Binds the prototype filters layout to typed fields: a ConstraintLayout with a motion layout, two
 * filter lists, a divider shadow, a label and a progress bar. inflate loads the layout and passes
 * its root to bind, which checks six required descendants in sequence and throws naming the first
 * one absent. homeNewsContainer is not searched for: it is the root, the same object getRoot
 * returns. The private constructor only runs once every lookup has succeeded.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * A view binding class for the layout {@code fragment_prototype_filters.xml}
 */
public final class FragmentPrototypeFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@link #filtersMotionLayout} Corresponds to view with ID {@code filters_motion_layout}
   */
  @NonNull
  public final MotionLayout filtersMotionLayout;

  /**
   * {@link #homeNewsContainer} Corresponds to view with ID {@code home_news_container}
   */
  @NonNull
  public final ConstraintLayout homeNewsContainer;

  /**
   * {@link #motionLabel} Corresponds to view with ID {@code motion_label}
   */
  @NonNull
  public final TextView motionLabel;

  /**
   * {@link #prototypeProgressBar} Corresponds to view with ID {@code prototype_progress_bar}
   */
  @NonNull
  public final ProgressBar prototypeProgressBar;

  /**
   * {@link #secondLevelFilterShadow} Corresponds to view with ID
   * {@code second_level_filter_shadow}
   */
  @NonNull
  public final View secondLevelFilterShadow;

  /**
   * {@link #secondLevelFiltersRecyclerView} Corresponds to view with ID
   * {@code second_level_filters_recycler_view}
   */
  @NonNull
  public final RecyclerView secondLevelFiltersRecyclerView;

  /**
   * {@link #topLevelFiltersRecyclerView} Corresponds to view with ID
   * {@code top_level_filters_recycler_view}
   */
  @NonNull
  public final RecyclerView topLevelFiltersRecyclerView;

  /**
   * Takes the root plus seven views in field order. homeNewsContainer and rootView arrive as the
   * same ConstraintLayout, cast twice in bind.
   */
  private FragmentPrototypeFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MotionLayout filtersMotionLayout, @NonNull ConstraintLayout homeNewsContainer,
      @NonNull TextView motionLabel, @NonNull ProgressBar prototypeProgressBar,
      @NonNull View secondLevelFilterShadow,
      @NonNull RecyclerView secondLevelFiltersRecyclerView,
      @NonNull RecyclerView topLevelFiltersRecyclerView) {
    this.rootView = rootView;
    this.filtersMotionLayout = filtersMotionLayout;
    this.homeNewsContainer = homeNewsContainer;
    this.motionLabel = motionLabel;
    this.prototypeProgressBar = prototypeProgressBar;
    this.secondLevelFilterShadow = secondLevelFilterShadow;
    this.secondLevelFiltersRecyclerView = secondLevelFiltersRecyclerView;
    this.topLevelFiltersRecyclerView = topLevelFiltersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrototypeFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrototypeFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true the root is added via
    // addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_prototype_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrototypeFiltersBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the constructor and falls through to the throw, with id
    // still set to the ID being checked. For example, id is R.id.motion_label if the label is
    // missing.
    missingId: {
      id = R.id.filters_motion_layout;
      MotionLayout filtersMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersMotionLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, because home_news_container is the root's own ID. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout homeNewsContainer = (ConstraintLayout) rootView;

      id = R.id.motion_label;
      TextView motionLabel = ViewBindings.findChildViewById(rootView, id);
      if (motionLabel == null) {
        break missingId;
      }

      id = R.id.prototype_progress_bar;
      ProgressBar prototypeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (prototypeProgressBar == null) {
        break missingId;
      }

      id = R.id.second_level_filter_shadow;
      // Declared as a plain View, so only its presence matters, not its class.
      View secondLevelFilterShadow = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelFilterShadow == null) {
        break missingId;
      }

      id = R.id.second_level_filters_recycler_view;
      RecyclerView secondLevelFiltersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelFiltersRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_level_filters_recycler_view;
      RecyclerView topLevelFiltersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topLevelFiltersRecyclerView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new FragmentPrototypeFiltersBinding((ConstraintLayout) rootView, filtersMotionLayout,
          homeNewsContainer, motionLabel, prototypeProgressBar, secondLevelFilterShadow,
          secondLevelFiltersRecyclerView, topLevelFiltersRecyclerView);
    }
    // Converts the failing ID to its full resource name, so the message below identifies the
    // missing entry by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
