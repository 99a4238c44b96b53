/*
 * Inflates or attaches the bracket_all_regions_bottom_right layout and holds typed references to
 * seventeen child views: a label TextView, an ImageView and fifteen AllRegionsGameCellView cells.
 * Both inflate overloads route through bind. Bind resolves every id under the root in one fixed
 * sequence and calls the private constructor only after all seventeen are found. A caller
 * therefore receives either a fully populated binding or an exception, never a binding with null
 * fields. Field values are set once and never reassigned.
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
 * Binding for R.layout.bracket_all_regions_bottom_right, whose root must be a LinearLayout.
 */
public final class BracketAllRegionsBottomRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The label and image are looked up before any cell, so a layout missing both the label and a
   * cell reports the label.
   */
  @NonNull
  public final TextView bracketAllBottomRightRegionLabel;

  @NonNull
  public final ImageView bracketAllBottomRightRegionImg;

  /**
   * The fifteen cell fields are declared, passed and looked up in the same interleaved order
   * (R1G1, R2G1, R1G2, R1G3, R2G2, ...), which is not sorted by the R number. That sequence
   * decides which id the error names when several are absent.
   */
  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR1G1;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR2G1;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR1G2;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR1G3;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR2G2;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR1G4;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR1G5;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR2G3;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR1G6;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR1G7;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR2G4;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR1G8;

  /**
   * The R3 and R4 cells come after every R1 and R2 cell in each list here, so they are checked
   * last.
   */
  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR3G1;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR3G2;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomRightRegionR4G1;

  /**
   * The parameters are positional and fifteen share one type, so swapping two
   * AllRegionsGameCellView arguments still compiles but wires the wrong cell to a field. The
   * argument list in bind must stay in exactly this order.
   */
  private BracketAllRegionsBottomRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bracketAllBottomRightRegionLabel,
      @NonNull ImageView bracketAllBottomRightRegionImg,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR1G1,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR2G1,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR1G2,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR1G3,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR2G2,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR1G4,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR1G5,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR2G3,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR1G6,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR1G7,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR2G4,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR1G8,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR3G1,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR3G2,
      @NonNull AllRegionsGameCellView bracketAllBottomRightRegionR4G1) {
    // Only stores references; bind has already done every null and type check.
    this.rootView = rootView;
    this.bracketAllBottomRightRegionLabel = bracketAllBottomRightRegionLabel;
    this.bracketAllBottomRightRegionImg = bracketAllBottomRightRegionImg;
    this.bracketAllBottomRightRegionR1G1 = bracketAllBottomRightRegionR1G1;
    this.bracketAllBottomRightRegionR2G1 = bracketAllBottomRightRegionR2G1;
    this.bracketAllBottomRightRegionR1G2 = bracketAllBottomRightRegionR1G2;
    this.bracketAllBottomRightRegionR1G3 = bracketAllBottomRightRegionR1G3;
    this.bracketAllBottomRightRegionR2G2 = bracketAllBottomRightRegionR2G2;
    this.bracketAllBottomRightRegionR1G4 = bracketAllBottomRightRegionR1G4;
    this.bracketAllBottomRightRegionR1G5 = bracketAllBottomRightRegionR1G5;
    this.bracketAllBottomRightRegionR2G3 = bracketAllBottomRightRegionR2G3;
    this.bracketAllBottomRightRegionR1G6 = bracketAllBottomRightRegionR1G6;
    this.bracketAllBottomRightRegionR1G7 = bracketAllBottomRightRegionR1G7;
    this.bracketAllBottomRightRegionR2G4 = bracketAllBottomRightRegionR2G4;
    this.bracketAllBottomRightRegionR1G8 = bracketAllBottomRightRegionR1G8;
    this.bracketAllBottomRightRegionR3G1 = bracketAllBottomRightRegionR3G1;
    this.bracketAllBottomRightRegionR3G2 = bracketAllBottomRightRegionR3G2;
    this.bracketAllBottomRightRegionR4G1 = bracketAllBottomRightRegionR4G1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout itself, narrowing ViewBinding's View return type so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static BracketAllRegionsBottomRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so its layout_
    // attributes have no effect until it is added somewhere with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketAllRegionsBottomRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, because inflating with true would return parent
    // instead of this layout's root, and bind needs the root. The parent is still passed so the
    // inflater can build layout params for it.
    View root = inflater.inflate(R.layout.bracket_all_regions_bottom_right, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this throws NullPointerException before any
      // lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketAllRegionsBottomRightBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.bracket_all_bottom_right_region_label;
      // The generic findChildViewById result is cast to the declared type at this assignment, so a
      // view with this id of another class throws ClassCastException instead of breaking out.
      TextView bracketAllBottomRightRegionLabel = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionLabel == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_img;
      ImageView bracketAllBottomRightRegionImg = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionImg == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r1_g1;
      // Each cell lookup sets id before searching, so a break always leaves id naming the view
      // that failed. Keep that step first when adding or reordering cells.
      AllRegionsGameCellView bracketAllBottomRightRegionR1G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR1G1 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r2_g1;
      AllRegionsGameCellView bracketAllBottomRightRegionR2G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR2G1 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r1_g2;
      AllRegionsGameCellView bracketAllBottomRightRegionR1G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR1G2 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r1_g3;
      AllRegionsGameCellView bracketAllBottomRightRegionR1G3 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR1G3 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r2_g2;
      AllRegionsGameCellView bracketAllBottomRightRegionR2G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR2G2 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r1_g4;
      AllRegionsGameCellView bracketAllBottomRightRegionR1G4 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR1G4 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r1_g5;
      AllRegionsGameCellView bracketAllBottomRightRegionR1G5 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR1G5 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r2_g3;
      AllRegionsGameCellView bracketAllBottomRightRegionR2G3 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR2G3 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r1_g6;
      AllRegionsGameCellView bracketAllBottomRightRegionR1G6 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR1G6 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r1_g7;
      AllRegionsGameCellView bracketAllBottomRightRegionR1G7 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR1G7 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r2_g4;
      AllRegionsGameCellView bracketAllBottomRightRegionR2G4 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR2G4 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r1_g8;
      AllRegionsGameCellView bracketAllBottomRightRegionR1G8 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR1G8 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r3_g1;
      AllRegionsGameCellView bracketAllBottomRightRegionR3G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR3G1 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_right_region_r3_g2;
      AllRegionsGameCellView bracketAllBottomRightRegionR3G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR3G2 == null) {
        break missingId;
      }

      // R4G1 is the last lookup; reaching the return below means all seventeen views were found.
      id = R.id.bracket_all_bottom_right_region_r4_g1;
      AllRegionsGameCellView bracketAllBottomRightRegionR4G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomRightRegionR4G1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BracketAllRegionsBottomRightBinding((LinearLayout) rootView,
          bracketAllBottomRightRegionLabel, bracketAllBottomRightRegionImg,
          bracketAllBottomRightRegionR1G1, bracketAllBottomRightRegionR2G1,
          bracketAllBottomRightRegionR1G2, bracketAllBottomRightRegionR1G3,
          bracketAllBottomRightRegionR2G2, bracketAllBottomRightRegionR1G4,
          bracketAllBottomRightRegionR1G5, bracketAllBottomRightRegionR2G3,
          bracketAllBottomRightRegionR1G6, bracketAllBottomRightRegionR1G7,
          bracketAllBottomRightRegionR2G4, bracketAllBottomRightRegionR1G8,
          bracketAllBottomRightRegionR3G1, bracketAllBottomRightRegionR3G2,
          bracketAllBottomRightRegionR4G1);
    }
    // Worked case: every view through bracket_all_bottom_right_region_r1_g4 exists, but r1_g5 does
    // not. Then id equals R.id.bracket_all_bottom_right_region_r1_g5 here, and the eight cells
    // after it in the sequence are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and neither inflate overload catches it, so it reaches the caller
    // and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
