/*
 * Gives typed access to the seventeen views of the bracket_all_regions_bottom_left layout: one
 * ImageView, one TextView label and fifteen AllRegionsGameCellView cells whose field names group
 * them by an R prefix into sets of eight, four, two and one. The layout is inflated straight into
 * a caller's parent, and that parent becomes the binding's root. bind resolves all seventeen ids
 * in sequence and either returns a binding with every field set or throws, naming the first id it
 * could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.brackets.entry.ui.view.AllRegionsGameCellView;
import com.cysario.sclib.R;

public final class BracketAllRegionsBottomLeftBinding implements ViewBinding {
  /**
   * Set to whatever view bind was called on; after inflate this is the caller's parent, not a view
   * this class created.
   */
  @NonNull
  private final View rootView;

  /**
   * The image and label are resolved before any cell, so a layout missing both reports the image
   * id.
   */
  @NonNull
  public final ImageView bracketAllBottomLeftRegionImg;

  @NonNull
  public final TextView bracketAllBottomLeftRegionLabel;

  /**
   * First and largest group, eight cells numbered G1 to G8, each bound from its own id in bind.
   */
  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR1G1;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR1G2;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR1G3;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR1G4;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR1G5;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR1G6;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR1G7;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR1G8;

  /**
   * Second group with four cells, half the size of the first.
   */
  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR2G1;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR2G2;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR2G3;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR2G4;

  /**
   * Third group with two cells.
   */
  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR3G1;

  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR3G2;

  /**
   * Single cell in the last group; it is the final lookup in bind, so it is reached only when all
   * sixteen earlier views exist.
   */
  @NonNull
  public final AllRegionsGameCellView bracketAllBottomLeftRegionR4G1;

  /**
   * Private; its only caller is bind, which passes the seventeen views in declaration order after
   * confirming that none is null.
   */
  private BracketAllRegionsBottomLeftBinding(@NonNull View rootView,
      @NonNull ImageView bracketAllBottomLeftRegionImg,
      @NonNull TextView bracketAllBottomLeftRegionLabel,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR1G1,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR1G2,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR1G3,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR1G4,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR1G5,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR1G6,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR1G7,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR1G8,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR2G1,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR2G2,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR2G3,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR2G4,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR3G1,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR3G2,
      @NonNull AllRegionsGameCellView bracketAllBottomLeftRegionR4G1) {
    this.rootView = rootView;
    this.bracketAllBottomLeftRegionImg = bracketAllBottomLeftRegionImg;
    this.bracketAllBottomLeftRegionLabel = bracketAllBottomLeftRegionLabel;
    this.bracketAllBottomLeftRegionR1G1 = bracketAllBottomLeftRegionR1G1;
    this.bracketAllBottomLeftRegionR1G2 = bracketAllBottomLeftRegionR1G2;
    this.bracketAllBottomLeftRegionR1G3 = bracketAllBottomLeftRegionR1G3;
    this.bracketAllBottomLeftRegionR1G4 = bracketAllBottomLeftRegionR1G4;
    this.bracketAllBottomLeftRegionR1G5 = bracketAllBottomLeftRegionR1G5;
    this.bracketAllBottomLeftRegionR1G6 = bracketAllBottomLeftRegionR1G6;
    this.bracketAllBottomLeftRegionR1G7 = bracketAllBottomLeftRegionR1G7;
    this.bracketAllBottomLeftRegionR1G8 = bracketAllBottomLeftRegionR1G8;
    this.bracketAllBottomLeftRegionR2G1 = bracketAllBottomLeftRegionR2G1;
    this.bracketAllBottomLeftRegionR2G2 = bracketAllBottomLeftRegionR2G2;
    this.bracketAllBottomLeftRegionR2G3 = bracketAllBottomLeftRegionR2G3;
    this.bracketAllBottomLeftRegionR2G4 = bracketAllBottomLeftRegionR2G4;
    this.bracketAllBottomLeftRegionR3G1 = bracketAllBottomLeftRegionR3G1;
    this.bracketAllBottomLeftRegionR3G2 = bracketAllBottomLeftRegionR3G2;
    this.bracketAllBottomLeftRegionR4G1 = bracketAllBottomLeftRegionR4G1;
  }

  /**
   * Declared as View rather than a specific layout class because the root is the caller's
   * container, whose type this class does not control.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attachToParent flag: the layout's views always end up inside parent, so a null parent
   * is rejected at once.
   */
  @NonNull
  public static BracketAllRegionsBottomLeftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime check that backs the annotation; it fails before any inflation, with the parameter
    // name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent; the
    // returned view is not kept, because the binding uses parent as its root instead.
    inflater.inflate(R.layout.bracket_all_regions_bottom_left, parent);
    // Searching from parent finds the just-added views, since they are now its descendants.
    return bind(parent);
  }

  @NonNull
  public static BracketAllRegionsBottomLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Control leaves this block either by the return at its end, when all seventeen views exist,
    // or by a break, which skips to the throw with id still holding the failed lookup.
    missingId: {
      // id is assigned before each lookup, so it always names the current search; the order here
      // (image, label, then the cells group by group) decides which missing id gets reported.
      id = R.id.bracket_all_bottom_left_region_img;
      ImageView bracketAllBottomLeftRegionImg = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionImg == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_label;
      TextView bracketAllBottomLeftRegionLabel = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionLabel == null) {
        break missingId;
      }

      // Worked case: if only bracket_all_bottom_left_region_r2_g3 were missing, the image, label,
      // eight first-group cells and the first two second-group cells would be found, the
      // thirteenth lookup would return null, and the message would name r2_g3.
      id = R.id.bracket_all_bottom_left_region_r1_g1;
      AllRegionsGameCellView bracketAllBottomLeftRegionR1G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR1G1 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r1_g2;
      AllRegionsGameCellView bracketAllBottomLeftRegionR1G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR1G2 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r1_g3;
      AllRegionsGameCellView bracketAllBottomLeftRegionR1G3 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR1G3 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r1_g4;
      AllRegionsGameCellView bracketAllBottomLeftRegionR1G4 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR1G4 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r1_g5;
      AllRegionsGameCellView bracketAllBottomLeftRegionR1G5 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR1G5 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r1_g6;
      AllRegionsGameCellView bracketAllBottomLeftRegionR1G6 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR1G6 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r1_g7;
      AllRegionsGameCellView bracketAllBottomLeftRegionR1G7 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR1G7 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r1_g8;
      AllRegionsGameCellView bracketAllBottomLeftRegionR1G8 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR1G8 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r2_g1;
      AllRegionsGameCellView bracketAllBottomLeftRegionR2G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR2G1 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r2_g2;
      AllRegionsGameCellView bracketAllBottomLeftRegionR2G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR2G2 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r2_g3;
      AllRegionsGameCellView bracketAllBottomLeftRegionR2G3 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR2G3 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r2_g4;
      AllRegionsGameCellView bracketAllBottomLeftRegionR2G4 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR2G4 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r3_g1;
      AllRegionsGameCellView bracketAllBottomLeftRegionR3G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR3G1 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r3_g2;
      AllRegionsGameCellView bracketAllBottomLeftRegionR3G2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR3G2 == null) {
        break missingId;
      }

      id = R.id.bracket_all_bottom_left_region_r4_g1;
      AllRegionsGameCellView bracketAllBottomLeftRegionR4G1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllBottomLeftRegionR4G1 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; swapping two cells of the same
      // type would still compile but put the wrong views in the fields.
      return new BracketAllRegionsBottomLeftBinding(rootView, bracketAllBottomLeftRegionImg,
          bracketAllBottomLeftRegionLabel, bracketAllBottomLeftRegionR1G1,
          bracketAllBottomLeftRegionR1G2, bracketAllBottomLeftRegionR1G3,
          bracketAllBottomLeftRegionR1G4, bracketAllBottomLeftRegionR1G5,
          bracketAllBottomLeftRegionR1G6, bracketAllBottomLeftRegionR1G7,
          bracketAllBottomLeftRegionR1G8, bracketAllBottomLeftRegionR2G1,
          bracketAllBottomLeftRegionR2G2, bracketAllBottomLeftRegionR2G3,
          bracketAllBottomLeftRegionR2G4, bracketAllBottomLeftRegionR3G1,
          bracketAllBottomLeftRegionR3G2, bracketAllBottomLeftRegionR4G1);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message; the
    // exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
