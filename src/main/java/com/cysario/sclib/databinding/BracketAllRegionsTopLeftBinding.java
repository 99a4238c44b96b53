/*
 * Wraps an inflated bracket_all_regions_top_left view tree in an object whose final fields point
 * at its label TextView, its ImageView and fifteen AllRegionsGameCellView children, so callers can
 * reach those views without looking them up. Both inflate overloads end in bind, which finds each
 * child by resource id and then hands them all to the private constructor in a single call.
 * Nothing is stored until every lookup has succeeded, so a missing child ends binding with a
 * NullPointerException and no object. Once built, the object holds only these references and never
 * changes them.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.brackets.entry.ui.view.AllRegionsGameCellView;
import com.cysario.sclib.R;

/**
 * Binding for R.layout.bracket_all_regions_top_left, whose root must be a LinearLayout.
 */
public final class BracketAllRegionsTopLeftBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose LinearLayout return type spares callers a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once construction ends, because bind builds the object only after this view and every
   * other child has been found.
   */
  @NonNull
  public final TextView bracketAllTopLeftRegionLabel;

  @NonNull
  public final ImageView bracketAllTopLeftRegionImg;

  /**
   * First of fifteen cell fields; their declared order matches the constructor parameters and the
   * lookups in bind, not the numeric order of their suffixes.
   */
  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR1G1;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR2G1;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR1G2;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR1G3;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR2G2;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR1G4;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR1G5;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR2G3;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR1G6;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR1G7;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR2G4;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR1G8;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR3G1;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR3G2;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopLeftRegionR4G1;

  /**
   * Private, so instances come only from bind or the inflate overloads that call it; it stores
   * each argument as given and does no lookups or checks of its own.
   */
  private BracketAllRegionsTopLeftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bracketAllTopLeftRegionLabel, @NonNull ImageView bracketAllTopLeftRegionImg,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR1G1,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR2G1,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR1G2,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR1G3,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR2G2,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR1G4,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR1G5,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR2G3,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR1G6,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR1G7,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR2G4,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR1G8,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR3G1,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR3G2,
      @NonNull AllRegionsGameCellView bracketAllTopLeftRegionR4G1) {
    // Each argument goes to the field of the same name; swapping two cell arguments here or at the
    // call in bind would still compile but would bind the wrong cells.
    this.rootView = rootView;
    this.bracketAllTopLeftRegionLabel = bracketAllTopLeftRegionLabel;
    this.bracketAllTopLeftRegionImg = bracketAllTopLeftRegionImg;
    this.bracketAllTopLeftRegionR1G1 = bracketAllTopLeftRegionR1G1;
    this.bracketAllTopLeftRegionR2G1 = bracketAllTopLeftRegionR2G1;
    this.bracketAllTopLeftRegionR1G2 = bracketAllTopLeftRegionR1G2;
    this.bracketAllTopLeftRegionR1G3 = bracketAllTopLeftRegionR1G3;
    this.bracketAllTopLeftRegionR2G2 = bracketAllTopLeftRegionR2G2;
    this.bracketAllTopLeftRegionR1G4 = bracketAllTopLeftRegionR1G4;
    this.bracketAllTopLeftRegionR1G5 = bracketAllTopLeftRegionR1G5;
    this.bracketAllTopLeftRegionR2G3 = bracketAllTopLeftRegionR2G3;
    this.bracketAllTopLeftRegionR1G6 = bracketAllTopLeftRegionR1G6;
    this.bracketAllTopLeftRegionR1G7 = bracketAllTopLeftRegionR1G7;
    this.bracketAllTopLeftRegionR2G4 = bracketAllTopLeftRegionR2G4;
    this.bracketAllTopLeftRegionR1G8 = bracketAllTopLeftRegionR1G8;
    this.bracketAllTopLeftRegionR3G1 = bracketAllTopLeftRegionR3G1;
    this.bracketAllTopLeftRegionR3G2 = bracketAllTopLeftRegionR3G2;
    this.bracketAllTopLeftRegionR4G1 = bracketAllTopLeftRegionR4G1;
  }

  /**
   * Returns the same view that was passed to bind, so adding or removing it places or removes the
   * whole bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams,
   * and the caller must add the returned root to a container.
   */
  @NonNull
  public static BracketAllRegionsTopLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static BracketAllRegionsTopLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, while a non-null parent still lets it
    // build the root's LayoutParams; inflate then returns the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.bracket_all_regions_top_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so if a child is missing, the inflated tree has
    // already been added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all seventeen ids, not only a view inflated here, as
   * long as rootView itself is a LinearLayout.
   */
  @NonNull
  public static BracketAllRegionsTopLeftBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is read after the labeled block only when a lookup has
    // failed.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Lookups run as label, image, then the cells in the order R1G1, R2G1, R1G2, R1G3, R2G2 and
      // so on, ending with R3G1, R3G2 and R4G1.
      id = R.id.bracket_all_top_left_region_label;
      // findChildViewById searches rootView's descendants for the id; assigning its generic result
      // to a TextView variable inserts a cast, so a view of another type under this id fails with
      // ClassCastException.
      TextView bracketAllTopLeftRegionLabel = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant has this id; breaking here skips every remaining lookup.
      if (bracketAllTopLeftRegionLabel == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_img;
      ImageView bracketAllTopLeftRegionImg = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionImg == null) {
        break missingId;
      }

      // Every cell lookup follows this pattern, and the variable type is the cast target, so the
      // layout must use AllRegionsGameCellView or a subclass for each cell id.
      id = R.id.bracket_all_top_left_region_r1_g1;
      AllRegionsGameCellView bracketAllTopLeftRegionR1G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR1G1 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_r2_g1;
      AllRegionsGameCellView bracketAllTopLeftRegionR2G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR2G1 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_r1_g2;
      AllRegionsGameCellView bracketAllTopLeftRegionR1G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR1G2 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_r1_g3;
      AllRegionsGameCellView bracketAllTopLeftRegionR1G3 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR1G3 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_r2_g2;
      AllRegionsGameCellView bracketAllTopLeftRegionR2G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR2G2 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_r1_g4;
      AllRegionsGameCellView bracketAllTopLeftRegionR1G4 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR1G4 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_r1_g5;
      AllRegionsGameCellView bracketAllTopLeftRegionR1G5 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR1G5 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_r2_g3;
      AllRegionsGameCellView bracketAllTopLeftRegionR2G3 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR2G3 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_r1_g6;
      AllRegionsGameCellView bracketAllTopLeftRegionR1G6 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR1G6 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_r1_g7;
      AllRegionsGameCellView bracketAllTopLeftRegionR1G7 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR1G7 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_r2_g4;
      AllRegionsGameCellView bracketAllTopLeftRegionR2G4 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR2G4 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_r1_g8;
      AllRegionsGameCellView bracketAllTopLeftRegionR1G8 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR1G8 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_r3_g1;
      AllRegionsGameCellView bracketAllTopLeftRegionR3G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR3G1 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_left_region_r3_g2;
      AllRegionsGameCellView bracketAllTopLeftRegionR3G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR3G2 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all seventeen views were found.
      id = R.id.bracket_all_top_left_region_r4_g1;
      AllRegionsGameCellView bracketAllTopLeftRegionR4G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopLeftRegionR4G1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BracketAllRegionsTopLeftBinding((LinearLayout) rootView,
          bracketAllTopLeftRegionLabel, bracketAllTopLeftRegionImg, bracketAllTopLeftRegionR1G1,
          bracketAllTopLeftRegionR2G1, bracketAllTopLeftRegionR1G2, bracketAllTopLeftRegionR1G3,
          bracketAllTopLeftRegionR2G2, bracketAllTopLeftRegionR1G4, bracketAllTopLeftRegionR1G5,
          bracketAllTopLeftRegionR2G3, bracketAllTopLeftRegionR1G6, bracketAllTopLeftRegionR1G7,
          bracketAllTopLeftRegionR2G4, bracketAllTopLeftRegionR1G8, bracketAllTopLeftRegionR3G1,
          bracketAllTopLeftRegionR3G2, bracketAllTopLeftRegionR4G1);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name, so if the label, image and R1G1 were found but the next cell was not, the message
    // names the r2_g1 cell id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object; concat
    // appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
