/*
 * Binds the views of a bracket region layout whose children are inflated straight into a
 * caller-supplied parent, so the parent itself becomes the binding's root. inflate adds the
 * layout's children to that parent and then passes the parent to bind. bind looks up each required
 * child by ID in a fixed order and stops at the first one it cannot find. The found views go to
 * the private constructor and are kept in final fields, giving callers typed access to fifteen
 * game cells, labels, guidelines and images without repeated lookups.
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
 * Holds one reference per required child; every field is set once in the constructor and never
 * reassigned, so a binding stays tied to the views found when it was created.
 */
public final class BracketRightRegionIncludeBinding implements ViewBinding {
  /**
   * The parent passed to inflate or the view passed to bind; it is typed as plain View because the
   * caller decides what kind of container it is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bracketRegionIndicator;

  @NonNull
  public final TextView bracketRegionLabel;

  /**
   * The fifteen cell fields follow an RnGm pattern whose counts halve from one n to the next:
   * eight with R1, four with R2, two with R3 and one with R4.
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

  @NonNull
  public final TextView bracketRegionWinnerNameActual;

  /**
   * Guidelines are bound like any other child, so a layout that lacks either one fails in bind
   * just as a missing cell would.
   */
  @NonNull
  public final Guideline regionEndGuideline;

  @NonNull
  public final Guideline regionStartGuideline;

  @NonNull
  public final ImageView regionWinnerImage;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * when it is stored.
   */
  private BracketRightRegionIncludeBinding(@NonNull View rootView,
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
   * Unlike the single-root bindings, this takes a required parent and no attach flag: the layout's
   * views are added directly under parent, and parent is what gets bound.
   */
  @NonNull
  public static BracketRightRegionIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because bind(parent) below needs a real view to search; the annotation
    // alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is ignored
    // because parent, not the returned view, is bound.
    inflater.inflate(R.layout.bracket_right_region_include, parent);
    return bind(parent);
  }

  /**
   * Looks up each child with ViewBindings.findChildViewById, which searches the views below
   * rootView; the first null result breaks out of the labelled block with id still holding the ID
   * just tried.
   */
  @NonNull
  public static BracketRightRegionIncludeBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and identifies the
    // missing view.
    int id;
    // Labelled block used as a forward jump: running to the end returns the binding, while any
    // break skips straight to the error path below.
    missingId: {
      // Lookup order decides which ID is reported: if both the label and R2G3 were missing, the
      // indicator lookup passes, the label lookup fails first, and the message names the label
      // only.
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

      // Reached only when all 23 lookups found a view: the indicator, the label, fifteen cells,
      // three winner text views, two guidelines and the winner image.
      return new BracketRightRegionIncludeBinding(rootView, bracketRegionIndicator, bracketRegionLabel,
          bracketRegionR1G1, bracketRegionR1G2, bracketRegionR1G3, bracketRegionR1G4,
          bracketRegionR1G5, bracketRegionR1G6, bracketRegionR1G7, bracketRegionR1G8,
          bracketRegionR2G1, bracketRegionR2G2, bracketRegionR2G3, bracketRegionR2G4,
          bracketRegionR3G1, bracketRegionR3G2, bracketRegionR4G1, bracketRegionWinnerLabel,
          bracketRegionWinnerName, bracketRegionWinnerNameActual, regionEndGuideline,
          regionStartGuideline, regionWinnerImage);
    }
    // Converts the numeric ID to its full resource name (package:type/entry) so the message is
    // readable; getResourceName itself throws if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException rather than a null return, so callers
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
