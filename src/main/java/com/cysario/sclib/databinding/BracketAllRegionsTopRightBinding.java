/*
 * Binds the bracket_all_regions_top_right layout to an object with direct final references to its
 * label TextView, its ImageView and fifteen AllRegionsGameCellView children. Control always passes
 * from either inflate overload into bind, which resolves every child by id in a fixed order before
 * any constructor call. Only a complete set of views produces an instance; the first id that
 * cannot be found is reported in a NullPointerException. The instance is immutable after
 * construction and keeps no state beyond the view references.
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
 * Binding for R.layout.bracket_all_regions_top_right, whose root must be a LinearLayout.
 */
public final class BracketAllRegionsTopRightBinding implements ViewBinding {
  /**
   * Private root reference, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never reassigned; bind guarantees it is non-null before the
   * object exists.
   */
  @NonNull
  public final TextView bracketAllTopRightRegionLabel;

  @NonNull
  public final ImageView bracketAllTopRightRegionImg;

  /**
   * First of the fifteen AllRegionsGameCellView fields; declaration, constructor parameters and
   * lookups in bind all share the same interleaved order.
   */
  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR1G1;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR2G1;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR1G2;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR1G3;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR2G2;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR1G4;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR1G5;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR2G3;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR1G6;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR1G7;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR2G4;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR1G8;

  /**
   * R3G1, R3G2 and R4G1 come after all eight R1 and four R2 cells in every list in this class.
   */
  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR3G1;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR3G2;

  @NonNull
  public final AllRegionsGameCellView bracketAllTopRightRegionR4G1;

  private BracketAllRegionsTopRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bracketAllTopRightRegionLabel,
      @NonNull ImageView bracketAllTopRightRegionImg,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR1G1,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR2G1,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR1G2,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR1G3,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR2G2,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR1G4,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR1G5,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR2G3,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR1G6,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR1G7,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR2G4,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR1G8,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR3G1,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR3G2,
      @NonNull AllRegionsGameCellView bracketAllTopRightRegionR4G1) {
    // Plain field copies in parameter order; the cell parameters all share one type, so the
    // compiler cannot catch arguments passed in the wrong position.
    this.rootView = rootView;
    this.bracketAllTopRightRegionLabel = bracketAllTopRightRegionLabel;
    this.bracketAllTopRightRegionImg = bracketAllTopRightRegionImg;
    this.bracketAllTopRightRegionR1G1 = bracketAllTopRightRegionR1G1;
    this.bracketAllTopRightRegionR2G1 = bracketAllTopRightRegionR2G1;
    this.bracketAllTopRightRegionR1G2 = bracketAllTopRightRegionR1G2;
    this.bracketAllTopRightRegionR1G3 = bracketAllTopRightRegionR1G3;
    this.bracketAllTopRightRegionR2G2 = bracketAllTopRightRegionR2G2;
    this.bracketAllTopRightRegionR1G4 = bracketAllTopRightRegionR1G4;
    this.bracketAllTopRightRegionR1G5 = bracketAllTopRightRegionR1G5;
    this.bracketAllTopRightRegionR2G3 = bracketAllTopRightRegionR2G3;
    this.bracketAllTopRightRegionR1G6 = bracketAllTopRightRegionR1G6;
    this.bracketAllTopRightRegionR1G7 = bracketAllTopRightRegionR1G7;
    this.bracketAllTopRightRegionR2G4 = bracketAllTopRightRegionR2G4;
    this.bracketAllTopRightRegionR1G8 = bracketAllTopRightRegionR1G8;
    this.bracketAllTopRightRegionR3G1 = bracketAllTopRightRegionR3G1;
    this.bracketAllTopRightRegionR3G2 = bracketAllTopRightRegionR3G2;
    this.bracketAllTopRightRegionR4G1 = bracketAllTopRightRegionR4G1;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower LinearLayout return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attachment; the caller
   * must attach the returned root.
   */
  @NonNull
  public static BracketAllRegionsTopRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView, so supply a parent whenever
   * attaching.
   */
  @NonNull
  public static BracketAllRegionsTopRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets LayoutInflater attach, so root is always the layout's own root view and never the
    // parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.bracket_all_regions_top_right, parent, false);
    if (attachToParent) {
      // Manual attachment is equivalent to attaching during inflation, but keeps root pointing at
      // the bound subtree.
      parent.addView(root);
    }
    // Lookup failures surface here after any attachment has already happened.
    return bind(root);
  }

  /**
   * Usable on any view tree carrying these seventeen ids below a LinearLayout root, whether or not
   * this class inflated it.
   */
  @NonNull
  public static BracketAllRegionsTopRightBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still names the view that could not
    // be found.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // The order runs label, image, then cells R1G1, R2G1, R1G2, R1G3, R2G2, R1G4, R1G5, R2G3,
      // R1G6, R1G7, R2G4, R1G8, R3G1, R3G2, R4G1.
      id = R.id.bracket_all_top_right_region_label;
      // Only descendants of rootView are searched; the generic result is cast to TextView at this
      // assignment, so a view of another type here throws ClassCastException rather than reaching
      // the null check.
      TextView bracketAllTopRightRegionLabel = ViewBindings.findChildViewById(rootView, id);
      // A null result skips all later lookups and jumps to the error path below the block.
      if (bracketAllTopRightRegionLabel == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_right_region_img;
      ImageView bracketAllTopRightRegionImg = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionImg == null) {
        break missingId;
      }

      // Each cell lookup casts to AllRegionsGameCellView at the assignment, so every cell id in
      // the layout must belong to that class or a subclass.
      id = R.id.bracket_all_top_right_region_r1_g1;
      AllRegionsGameCellView bracketAllTopRightRegionR1G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR1G1 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_right_region_r2_g1;
      AllRegionsGameCellView bracketAllTopRightRegionR2G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR2G1 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_right_region_r1_g2;
      AllRegionsGameCellView bracketAllTopRightRegionR1G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR1G2 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_right_region_r1_g3;
      AllRegionsGameCellView bracketAllTopRightRegionR1G3 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR1G3 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_right_region_r2_g2;
      AllRegionsGameCellView bracketAllTopRightRegionR2G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR2G2 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_right_region_r1_g4;
      AllRegionsGameCellView bracketAllTopRightRegionR1G4 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR1G4 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_right_region_r1_g5;
      AllRegionsGameCellView bracketAllTopRightRegionR1G5 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR1G5 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_right_region_r2_g3;
      AllRegionsGameCellView bracketAllTopRightRegionR2G3 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR2G3 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_right_region_r1_g6;
      AllRegionsGameCellView bracketAllTopRightRegionR1G6 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR1G6 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_right_region_r1_g7;
      AllRegionsGameCellView bracketAllTopRightRegionR1G7 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR1G7 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_right_region_r2_g4;
      AllRegionsGameCellView bracketAllTopRightRegionR2G4 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR2G4 == null) {
        break missingId;
      }

      // Last of the eight R1 cells; only R3G1, R3G2 and R4G1 remain.
      id = R.id.bracket_all_top_right_region_r1_g8;
      AllRegionsGameCellView bracketAllTopRightRegionR1G8 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR1G8 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_right_region_r3_g1;
      AllRegionsGameCellView bracketAllTopRightRegionR3G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR3G1 == null) {
        break missingId;
      }

      id = R.id.bracket_all_top_right_region_r3_g2;
      AllRegionsGameCellView bracketAllTopRightRegionR3G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR3G2 == null) {
        break missingId;
      }

      // Once this check passes, all seventeen views are non-null and the constructor is called.
      id = R.id.bracket_all_top_right_region_r4_g1;
      AllRegionsGameCellView bracketAllTopRightRegionR4G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTopRightRegionR4G1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BracketAllRegionsTopRightBinding((LinearLayout) rootView,
          bracketAllTopRightRegionLabel, bracketAllTopRightRegionImg, bracketAllTopRightRegionR1G1,
          bracketAllTopRightRegionR2G1, bracketAllTopRightRegionR1G2, bracketAllTopRightRegionR1G3,
          bracketAllTopRightRegionR2G2, bracketAllTopRightRegionR1G4, bracketAllTopRightRegionR1G5,
          bracketAllTopRightRegionR2G3, bracketAllTopRightRegionR1G6, bracketAllTopRightRegionR1G7,
          bracketAllTopRightRegionR2G4, bracketAllTopRightRegionR1G8, bracketAllTopRightRegionR3G1,
          bracketAllTopRightRegionR3G2, bracketAllTopRightRegionR4G1);
    }
    // Reached only through a break; getResourceName maps the int id to a package:type/entry
    // string, so the message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception ends the bind with no instance, so callers never see a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
