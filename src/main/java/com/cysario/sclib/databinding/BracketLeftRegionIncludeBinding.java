/*
 * Looks up the 23 child views of a bracket region layout by resource ID and keeps them in final
 * fields, so callers can reach them without searching again. inflate adds the layout's content to
 * a parent the caller supplies, then binds against that parent, which becomes the root. bind
 * checks each ID in declaration order. On the first lookup that comes back null it stops and
 * throws with that ID's resource name. A binding is returned only when every view was found, so
 * none of its fields is null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.brackets.entry.ui.view.RegionGameCellView;
import com.cysario.sclib.R;

/**
 * Instances come only from bind, through the private constructor, so each one holds a full set of
 * views found under a single root.
 */
public final class BracketLeftRegionIncludeBinding implements ViewBinding {
  /**
   * When the binding is created through inflate, this is the parent the content was added to, not
   * a view this layout created itself; getRoot hands it back unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bracketRegionIndicator;

  @NonNull
  public final TextView bracketRegionLabel;

  /**
   * The R1 cells number eight. The R2, R3 and R4 groups below hold four, two and one, so each
   * group has half as many as the one before, 15 cells in all.
   */
  @NonNull
  public final RegionGameCellView bracketRegionR1G1;

  @NonNull
  public final RegionGameCellView bracketRegionR1G2;

  @NonNull
  public final RegionGameCellView bracketRegionR1G3;

  @NonNull
  public final RegionGameCellView bracketRegionR1G4;

  @NonNull
  public final RegionGameCellView bracketRegionR1G5;

  @NonNull
  public final RegionGameCellView bracketRegionR1G6;

  @NonNull
  public final RegionGameCellView bracketRegionR1G7;

  @NonNull
  public final RegionGameCellView bracketRegionR1G8;

  @NonNull
  public final RegionGameCellView bracketRegionR2G1;

  @NonNull
  public final RegionGameCellView bracketRegionR2G2;

  @NonNull
  public final RegionGameCellView bracketRegionR2G3;

  @NonNull
  public final RegionGameCellView bracketRegionR2G4;

  @NonNull
  public final RegionGameCellView bracketRegionR3G1;

  @NonNull
  public final RegionGameCellView bracketRegionR3G2;

  @NonNull
  public final RegionGameCellView bracketRegionR4G1;

  @NonNull
  public final TextView bracketRegionWinnerLabel;

  @NonNull
  public final TextView bracketRegionWinnerName;

  /**
   * A third winner TextView with its own ID alongside bracketRegionWinnerName; bind requires both,
   * so removing either from the layout breaks binding.
   */
  @NonNull
  public final TextView bracketRegionWinnerNameActual;

  /**
   * Guidelines are ConstraintLayout helpers that only position other views, yet they are still
   * required here, so dropping either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline regionEndGuideline;

  @NonNull
  public final Guideline regionStartGuideline;

  @NonNull
  public final ImageView regionWinnerImage;

  /**
   * Only stores references. All lookups and null checks happen in bind before this runs, which is
   * why every parameter can be marked NonNull.
   */
  private BracketLeftRegionIncludeBinding(@NonNull View rootView,
      @NonNull ImageView bracketRegionIndicator, @NonNull TextView bracketRegionLabel,
      @NonNull RegionGameCellView bracketRegionR1G1, @NonNull RegionGameCellView bracketRegionR1G2,
      @NonNull RegionGameCellView bracketRegionR1G3, @NonNull RegionGameCellView bracketRegionR1G4,
      @NonNull RegionGameCellView bracketRegionR1G5, @NonNull RegionGameCellView bracketRegionR1G6,
      @NonNull RegionGameCellView bracketRegionR1G7, @NonNull RegionGameCellView bracketRegionR1G8,
      @NonNull RegionGameCellView bracketRegionR2G1, @NonNull RegionGameCellView bracketRegionR2G2,
      @NonNull RegionGameCellView bracketRegionR2G3, @NonNull RegionGameCellView bracketRegionR2G4,
      @NonNull RegionGameCellView bracketRegionR3G1, @NonNull RegionGameCellView bracketRegionR3G2,
      @NonNull RegionGameCellView bracketRegionR4G1, @NonNull TextView bracketRegionWinnerLabel,
      @NonNull TextView bracketRegionWinnerName, @NonNull TextView bracketRegionWinnerNameActual,
      @NonNull Guideline regionEndGuideline, @NonNull Guideline regionStartGuideline,
      @NonNull ImageView regionWinnerImage) {
    this.rootView = rootView;
    this.bracketRegionIndicator = bracketRegionIndicator;
    this.bracketRegionLabel = bracketRegionLabel;
    this.bracketRegionR1G1 = bracketRegionR1G1;
    this.bracketRegionR1G2 = bracketRegionR1G2;
    this.bracketRegionR1G3 = bracketRegionR1G3;
    this.bracketRegionR1G4 = bracketRegionR1G4;
    this.bracketRegionR1G5 = bracketRegionR1G5;
    this.bracketRegionR1G6 = bracketRegionR1G6;
    this.bracketRegionR1G7 = bracketRegionR1G7;
    this.bracketRegionR1G8 = bracketRegionR1G8;
    this.bracketRegionR2G1 = bracketRegionR2G1;
    this.bracketRegionR2G2 = bracketRegionR2G2;
    this.bracketRegionR2G3 = bracketRegionR2G3;
    this.bracketRegionR2G4 = bracketRegionR2G4;
    this.bracketRegionR3G1 = bracketRegionR3G1;
    this.bracketRegionR3G2 = bracketRegionR3G2;
    this.bracketRegionR4G1 = bracketRegionR4G1;
    this.bracketRegionWinnerLabel = bracketRegionWinnerLabel;
    this.bracketRegionWinnerName = bracketRegionWinnerName;
    this.bracketRegionWinnerNameActual = bracketRegionWinnerNameActual;
    this.regionEndGuideline = regionEndGuideline;
    this.regionStartGuideline = regionStartGuideline;
    this.regionWinnerImage = regionWinnerImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attachToParent flag: the layout's content is always added to parent, and parent
   * itself is what gets bound.
   */
  @NonNull
  public static BracketLeftRegionIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming the argument, before any inflation, so a null parent never
    // reaches the inflater or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the content to parent. Its return value is not needed because
    // bind searches parent directly.
    inflater.inflate(R.layout.bracket_left_region_include, parent);
    return bind(parent);
  }

  /**
   * Can be used on its own for a root that already contains these views; the checks run in the
   * same order the fields are declared.
   */
  @NonNull
  public static BracketLeftRegionIncludeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the view that was
    // missing.
    int id;
    // Each break leaves this labeled block early, skipping the later lookups and the return, and
    // falls through to the throw below.
    missingId: {
      id = R.id.bracket_region_indicator;
      ImageView bracketRegionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionIndicator == null) {
        break missingId;
      }

      id = R.id.bracket_region_label;
      TextView bracketRegionLabel = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionLabel == null) {
        break missingId;
      }

      id = R.id.bracket_region_r1_g1;
      RegionGameCellView bracketRegionR1G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR1G1 == null) {
        break missingId;
      }

      id = R.id.bracket_region_r1_g2;
      RegionGameCellView bracketRegionR1G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR1G2 == null) {
        break missingId;
      }

      id = R.id.bracket_region_r1_g3;
      RegionGameCellView bracketRegionR1G3 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR1G3 == null) {
        break missingId;
      }

      id = R.id.bracket_region_r1_g4;
      RegionGameCellView bracketRegionR1G4 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR1G4 == null) {
        break missingId;
      }

      id = R.id.bracket_region_r1_g5;
      RegionGameCellView bracketRegionR1G5 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR1G5 == null) {
        break missingId;
      }

      id = R.id.bracket_region_r1_g6;
      RegionGameCellView bracketRegionR1G6 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR1G6 == null) {
        break missingId;
      }

      id = R.id.bracket_region_r1_g7;
      RegionGameCellView bracketRegionR1G7 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR1G7 == null) {
        break missingId;
      }

      id = R.id.bracket_region_r1_g8;
      RegionGameCellView bracketRegionR1G8 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR1G8 == null) {
        break missingId;
      }

      id = R.id.bracket_region_r2_g1;
      RegionGameCellView bracketRegionR2G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR2G1 == null) {
        break missingId;
      }

      id = R.id.bracket_region_r2_g2;
      RegionGameCellView bracketRegionR2G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR2G2 == null) {
        break missingId;
      }

      // Example: if bracket_region_r2_g3 is absent, the indicator, the label and the first ten
      // cells are found. Then id is set to this ID, the lookup returns null, and the break skips
      // the remaining ten checks.
      id = R.id.bracket_region_r2_g3;
      RegionGameCellView bracketRegionR2G3 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR2G3 == null) {
        break missingId;
      }

      id = R.id.bracket_region_r2_g4;
      RegionGameCellView bracketRegionR2G4 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR2G4 == null) {
        break missingId;
      }

      id = R.id.bracket_region_r3_g1;
      RegionGameCellView bracketRegionR3G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR3G1 == null) {
        break missingId;
      }

      id = R.id.bracket_region_r3_g2;
      RegionGameCellView bracketRegionR3G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR3G2 == null) {
        break missingId;
      }

      id = R.id.bracket_region_r4_g1;
      RegionGameCellView bracketRegionR4G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionR4G1 == null) {
        break missingId;
      }

      id = R.id.bracket_region_winner_label;
      TextView bracketRegionWinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionWinnerLabel == null) {
        break missingId;
      }

      id = R.id.bracket_region_winner_name;
      TextView bracketRegionWinnerName = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionWinnerName == null) {
        break missingId;
      }

      id = R.id.bracket_region_winner_name_actual;
      TextView bracketRegionWinnerNameActual = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegionWinnerNameActual == null) {
        break missingId;
      }

      id = R.id.region_end_guideline;
      Guideline regionEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (regionEndGuideline == null) {
        break missingId;
      }

      id = R.id.region_start_guideline;
      Guideline regionStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (regionStartGuideline == null) {
        break missingId;
      }

      id = R.id.region_winner_image;
      ImageView regionWinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (regionWinnerImage == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The root is kept as given, without a cast,
      // since getRoot returns a plain View.
      return new BracketLeftRegionIncludeBinding(rootView, bracketRegionIndicator,
          bracketRegionLabel, bracketRegionR1G1, bracketRegionR1G2, bracketRegionR1G3,
          bracketRegionR1G4, bracketRegionR1G5, bracketRegionR1G6, bracketRegionR1G7,
          bracketRegionR1G8, bracketRegionR2G1, bracketRegionR2G2, bracketRegionR2G3,
          bracketRegionR2G4, bracketRegionR3G1, bracketRegionR3G2, bracketRegionR4G1,
          bracketRegionWinnerLabel, bracketRegionWinnerName, bracketRegionWinnerNameActual,
          regionEndGuideline, regionStartGuideline, regionWinnerImage);
    }
    // getResourceName turns the failed ID into its full name, in the form package:type/entry, so
    // the error message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout missing a view fails here at bind time rather
    // than later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
