/*
 * Binds the fragment_brackets_all_regions layout to typed fields: a LinearLayout root, an
 * AllRegionsConstraintLayout, two Guidelines and six plain Views. inflate builds the tree and
 * hands its root to bind. bind looks up the nine children in a fixed order and throws on the first
 * one it cannot find, so the private constructor only ever receives non-null views. Callers reach
 * the root through getRoot, which returns it as a LinearLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.brackets.entry.ui.view.AllRegionsConstraintLayout;
import com.cysario.sclib.R;

/**
 * Created only by bind, directly or through inflate; every public field is final and set once in
 * the constructor.
 */
public final class FragmentBracketsAllRegionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllRegionsConstraintLayout allRegionsConstraintLayout;

  /**
   * Guidelines are ConstraintLayout helpers held here like any other child view; this binding does
   * not read or move them.
   */
  @NonNull
  public final Guideline allRegionsHorizontalCenterGuideline;

  @NonNull
  public final Guideline allRegionsVerticalCenterGuideline;

  /**
   * The six click-area fields are typed as plain View, so callers get no subclass methods through
   * them without a cast.
   */
  @NonNull
  public final View bracketAllRegionsClickAreaBottomLeft;

  @NonNull
  public final View bracketAllRegionsClickAreaBottomRight;

  @NonNull
  public final View bracketAllRegionsClickAreaMiddle;

  @NonNull
  public final View bracketAllRegionsClickAreaMiddleSquare;

  @NonNull
  public final View bracketAllRegionsClickAreaTopLeft;

  @NonNull
  public final View bracketAllRegionsClickAreaTopRight;

  /**
   * Stores the nine views that bind has already found; it performs no checks of its own.
   */
  private FragmentBracketsAllRegionsBinding(@NonNull LinearLayout rootView,
      @NonNull AllRegionsConstraintLayout allRegionsConstraintLayout,
      @NonNull Guideline allRegionsHorizontalCenterGuideline,
      @NonNull Guideline allRegionsVerticalCenterGuideline,
      @NonNull View bracketAllRegionsClickAreaBottomLeft,
      @NonNull View bracketAllRegionsClickAreaBottomRight,
      @NonNull View bracketAllRegionsClickAreaMiddle,
      @NonNull View bracketAllRegionsClickAreaMiddleSquare,
      @NonNull View bracketAllRegionsClickAreaTopLeft,
      @NonNull View bracketAllRegionsClickAreaTopRight) {
    this.rootView = rootView;
    this.allRegionsConstraintLayout = allRegionsConstraintLayout;
    this.allRegionsHorizontalCenterGuideline = allRegionsHorizontalCenterGuideline;
    this.allRegionsVerticalCenterGuideline = allRegionsVerticalCenterGuideline;
    this.bracketAllRegionsClickAreaBottomLeft = bracketAllRegionsClickAreaBottomLeft;
    this.bracketAllRegionsClickAreaBottomRight = bracketAllRegionsClickAreaBottomRight;
    this.bracketAllRegionsClickAreaMiddle = bracketAllRegionsClickAreaMiddle;
    this.bracketAllRegionsClickAreaMiddleSquare = bracketAllRegionsClickAreaMiddleSquare;
    this.bracketAllRegionsClickAreaTopLeft = bracketAllRegionsClickAreaTopLeft;
    this.bracketAllRegionsClickAreaTopRight = bracketAllRegionsClickAreaTopRight;
  }

  /**
   * Overrides ViewBinding.getRoot with a LinearLayout return type, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketsAllRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketsAllRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; attaching, if requested, happens only through addView below.
    View root = inflater.inflate(R.layout.fragment_brackets_all_regions, parent, false);
    // With attachToParent true, parent must be non-null, or addView fails on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the root is already in parent when bind
    // throws.
    return bind(root);
  }

  /**
   * Each of the nine lookups must succeed before any binding exists; the first absent id ends the
   * search.
   */
  @NonNull
  public static FragmentBracketsAllRegionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is used in the error message.
    int id;
    // break jumps past the return to the error code. Example: if the layout lacks only
    // click_area_middle, the first five lookups succeed, id is left at
    // R.id.bracket_all_regions_click_area_middle, and the message names it; the later click areas
    // are never looked up.
    missingId: {
      // Setting id before the lookup keeps it holding the failed id when break leaves the block.
      id = R.id.all_regions_constraint_layout;
      AllRegionsConstraintLayout allRegionsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (allRegionsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.all_regions_horizontal_center_guideline;
      Guideline allRegionsHorizontalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (allRegionsHorizontalCenterGuideline == null) {
        break missingId;
      }

      id = R.id.all_regions_vertical_center_guideline;
      Guideline allRegionsVerticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (allRegionsVerticalCenterGuideline == null) {
        break missingId;
      }

      id = R.id.bracket_all_regions_click_area_bottom_left;
      View bracketAllRegionsClickAreaBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllRegionsClickAreaBottomLeft == null) {
        break missingId;
      }

      id = R.id.bracket_all_regions_click_area_bottom_right;
      View bracketAllRegionsClickAreaBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllRegionsClickAreaBottomRight == null) {
        break missingId;
      }

      id = R.id.bracket_all_regions_click_area_middle;
      View bracketAllRegionsClickAreaMiddle = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllRegionsClickAreaMiddle == null) {
        break missingId;
      }

      id = R.id.bracket_all_regions_click_area_middle_square;
      View bracketAllRegionsClickAreaMiddleSquare = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllRegionsClickAreaMiddleSquare == null) {
        break missingId;
      }

      id = R.id.bracket_all_regions_click_area_top_left;
      View bracketAllRegionsClickAreaTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllRegionsClickAreaTopLeft == null) {
        break missingId;
      }

      id = R.id.bracket_all_regions_click_area_top_right;
      View bracketAllRegionsClickAreaTopRight = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllRegionsClickAreaTopRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentBracketsAllRegionsBinding((LinearLayout) rootView,
          allRegionsConstraintLayout, allRegionsHorizontalCenterGuideline,
          allRegionsVerticalCenterGuideline, bracketAllRegionsClickAreaBottomLeft,
          bracketAllRegionsClickAreaBottomRight, bracketAllRegionsClickAreaMiddle,
          bracketAllRegionsClickAreaMiddleSquare, bracketAllRegionsClickAreaTopLeft,
          bracketAllRegionsClickAreaTopRight);
    }
    // Converts the int id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a missing view as a NullPointerException here instead of leaving a null field for
    // callers to hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
