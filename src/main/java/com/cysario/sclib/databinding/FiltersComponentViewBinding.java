/*
 * Binds the filters_component_view layout, whose root is a MotionLayout. Either inflate method
 * builds the tree and passes it to bind. bind finds a shadow view and two RecyclerViews by id, in
 * a fixed order, then builds the binding through the private constructor. Fields are final and set
 * once. The first absent view makes bind throw instead of returning a partial binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FiltersComponentViewBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind casts the incoming view to MotionLayout, so another
   * root type throws ClassCastException.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Typed as plain View, so any view class under second_level_filter_shadow satisfies bind.
   */
  @NonNull
  public final View secondLevelFilterShadow;

  /**
   * RecyclerView-typed. A view of another class under this id makes bind's assignment throw
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public final RecyclerView secondLevelFiltersRecyclerView;

  @NonNull
  public final RecyclerView topLevelFiltersRecyclerView;

  /**
   * Private, so only bind creates instances, after every argument passed its null check. The two
   * RecyclerView parameters share a type, so swapping them at bind's return would still compile.
   */
  private FiltersComponentViewBinding(@NonNull MotionLayout rootView,
      @NonNull View secondLevelFilterShadow,
      @NonNull RecyclerView secondLevelFiltersRecyclerView,
      @NonNull RecyclerView topLevelFiltersRecyclerView) {
    this.rootView = rootView;
    this.secondLevelFilterShadow = secondLevelFilterShadow;
    this.secondLevelFiltersRecyclerView = secondLevelFiltersRecyclerView;
    this.topLevelFiltersRecyclerView = topLevelFiltersRecyclerView;
  }

  /**
   * Returns the root that bind received, typed as MotionLayout so callers need no cast.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent, no attachment: the caller must add the returned root to a container.
   */
  @NonNull
  public static FiltersComponentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so inflate returns the layout root; passing parent still gives the
   * root suitable layout parameters. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FiltersComponentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filters_component_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the shadow, then the second-level list, then the top-level list. The first id with no
   * view is left in id at the break and reported by name. Example: if only
   * top_level_filters_recycler_view is absent, two lookups succeed and the message names that id.
   */
  @NonNull
  public static FiltersComponentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.second_level_filter_shadow;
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

      // Reached only when all three views were found. The cast requires the layout root to be a
      // MotionLayout.
      return new FiltersComponentViewBinding((MotionLayout) rootView, secondLevelFilterShadow,
          secondLevelFiltersRecyclerView, topLevelFiltersRecyclerView);
    }
    // Only reached through a break. getResourceName turns the failing id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
