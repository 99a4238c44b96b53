/*
 * Wraps the views of the live_defense_view layout in one object whose public final fields give
 * typed access to its named children: ten text views for position names and labels, a team logo, a
 * nested ConstraintLayout and twelve guidelines. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated root to bind. Both paths end in bind, which
 * looks up every child by id and builds the object only when all twenty-four are found. Once
 * built, the root and the field references never change.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * The class is final and its constructor private, so bind is the only place that creates an
 * instance.
 */
public final class LiveDefenseViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because bind casts the inflated root to ConstraintLayout, the layout's
   * top view must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this guideline is never null after construction: bind throws
   * instead of storing a view it could not find.
   */
  @NonNull
  public final Guideline catcherAndCenterFielderVerticalGuide;

  @NonNull
  public final Guideline catcherHorizontalGuide;

  @NonNull
  public final TextView catcherName;

  @NonNull
  public final Guideline centerFieldHorizontalGuide;

  @NonNull
  public final TextView centerFielderName;

  @NonNull
  public final TextView defenseDesignatedHitter;

  @NonNull
  public final TextView defenseSectionLabel;

  @NonNull
  public final ImageView defenseTeamLogo;

  /**
   * Typed as a ConstraintLayout, not an image view. The view under field_image must therefore be a
   * ConstraintLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout fieldImage;

  @NonNull
  public final Guideline firstAndThirdHorizontalGuide;

  @NonNull
  public final TextView firstBasemanName;

  @NonNull
  public final Guideline firstVerticalGuide;

  @NonNull
  public final Guideline leftAndRightFieldHorizontalGuide;

  @NonNull
  public final TextView leftFielderName;

  @NonNull
  public final Guideline leftfieldVerticalGuide;

  @NonNull
  public final TextView rightFielderName;

  @NonNull
  public final Guideline rightfieldVerticalGuide;

  @NonNull
  public final TextView secondBasemanName;

  @NonNull
  public final Guideline secondVerticalGuide;

  @NonNull
  public final TextView shortStopName;

  @NonNull
  public final Guideline shortstopAndSecondHorizontalGuide;

  @NonNull
  public final Guideline shortstopVerticalGuide;

  @NonNull
  public final TextView thirdBasemanName;

  @NonNull
  public final Guideline thirdVerticalGuide;

  /**
   * Only stores references and checks nothing. Every lookup and null check happens in bind, its
   * only caller, and bind passes the arguments in exactly this order.
   */
  private LiveDefenseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline catcherAndCenterFielderVerticalGuide,
      @NonNull Guideline catcherHorizontalGuide, @NonNull TextView catcherName,
      @NonNull Guideline centerFieldHorizontalGuide, @NonNull TextView centerFielderName,
      @NonNull TextView defenseDesignatedHitter, @NonNull TextView defenseSectionLabel,
      @NonNull ImageView defenseTeamLogo, @NonNull ConstraintLayout fieldImage,
      @NonNull Guideline firstAndThirdHorizontalGuide, @NonNull TextView firstBasemanName,
      @NonNull Guideline firstVerticalGuide, @NonNull Guideline leftAndRightFieldHorizontalGuide,
      @NonNull TextView leftFielderName, @NonNull Guideline leftfieldVerticalGuide,
      @NonNull TextView rightFielderName, @NonNull Guideline rightfieldVerticalGuide,
      @NonNull TextView secondBasemanName, @NonNull Guideline secondVerticalGuide,
      @NonNull TextView shortStopName,
      @NonNull Guideline shortstopAndSecondHorizontalGuide,
      @NonNull Guideline shortstopVerticalGuide, @NonNull TextView thirdBasemanName,
      @NonNull Guideline thirdVerticalGuide) {
    this.rootView = rootView;
    this.catcherAndCenterFielderVerticalGuide = catcherAndCenterFielderVerticalGuide;
    this.catcherHorizontalGuide = catcherHorizontalGuide;
    this.catcherName = catcherName;
    this.centerFieldHorizontalGuide = centerFieldHorizontalGuide;
    this.centerFielderName = centerFielderName;
    this.defenseDesignatedHitter = defenseDesignatedHitter;
    this.defenseSectionLabel = defenseSectionLabel;
    this.defenseTeamLogo = defenseTeamLogo;
    this.fieldImage = fieldImage;
    this.firstAndThirdHorizontalGuide = firstAndThirdHorizontalGuide;
    this.firstBasemanName = firstBasemanName;
    this.firstVerticalGuide = firstVerticalGuide;
    this.leftAndRightFieldHorizontalGuide = leftAndRightFieldHorizontalGuide;
    this.leftFielderName = leftFielderName;
    this.leftfieldVerticalGuide = leftfieldVerticalGuide;
    this.rightFielderName = rightFielderName;
    this.rightfieldVerticalGuide = rightfieldVerticalGuide;
    this.secondBasemanName = secondBasemanName;
    this.secondVerticalGuide = secondVerticalGuide;
    this.shortStopName = shortStopName;
    this.shortstopAndSecondHorizontalGuide = shortstopAndSecondHorizontalGuide;
    this.shortstopVerticalGuide = shortstopVerticalGuide;
    this.thirdBasemanName = thirdBasemanName;
    this.thirdVerticalGuide = thirdVerticalGuide;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root gets no layout params from a parent until
   * whoever adds it to a hierarchy supplies them.
   */
  @NonNull
  public static LiveDefenseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. With true and a null parent, the
   * addView call below throws NullPointerException.
   */
  @NonNull
  public static LiveDefenseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root rather than the
    // parent, which bind needs. The parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.live_defense_view, parent, false);
    // The root is added before bind runs. If bind then throws for a missing child, the view is
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from live_defense_view. It either returns a fully populated binding
   * or throws; it never returns a partial one.
   */
  @NonNull
  public static LiveDefenseViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives the break and can
    // name the view that was missing.
    int id;
    // Every failed check breaks out of this block and skips the return inside it. Leaving the
    // block is therefore only the failure path, and control falls through to the throw.
    missingId: {
      // Each id is assigned before its lookup, so when a check breaks, id holds the id that was
      // not found rather than the previous one.
      id = R.id.catcher_and_center_fielder_vertical_guide;
      Guideline catcherAndCenterFielderVerticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (catcherAndCenterFielderVerticalGuide == null) {
        break missingId;
      }

      id = R.id.catcher_horizontal_guide;
      Guideline catcherHorizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (catcherHorizontalGuide == null) {
        break missingId;
      }

      id = R.id.catcher_name;
      TextView catcherName = ViewBindings.findChildViewById(rootView, id);
      if (catcherName == null) {
        break missingId;
      }

      id = R.id.center_field_horizontal_guide;
      Guideline centerFieldHorizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerFieldHorizontalGuide == null) {
        break missingId;
      }

      id = R.id.center_fielder_name;
      TextView centerFielderName = ViewBindings.findChildViewById(rootView, id);
      if (centerFielderName == null) {
        break missingId;
      }

      id = R.id.defense_designated_hitter;
      TextView defenseDesignatedHitter = ViewBindings.findChildViewById(rootView, id);
      if (defenseDesignatedHitter == null) {
        break missingId;
      }

      id = R.id.defense_section_label;
      TextView defenseSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (defenseSectionLabel == null) {
        break missingId;
      }

      id = R.id.defense_team_logo;
      ImageView defenseTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (defenseTeamLogo == null) {
        break missingId;
      }

      id = R.id.field_image;
      ConstraintLayout fieldImage = ViewBindings.findChildViewById(rootView, id);
      if (fieldImage == null) {
        break missingId;
      }

      id = R.id.first_and_third_horizontal_guide;
      Guideline firstAndThirdHorizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (firstAndThirdHorizontalGuide == null) {
        break missingId;
      }

      id = R.id.first_baseman_name;
      TextView firstBasemanName = ViewBindings.findChildViewById(rootView, id);
      if (firstBasemanName == null) {
        break missingId;
      }

      id = R.id.first_vertical_guide;
      Guideline firstVerticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (firstVerticalGuide == null) {
        break missingId;
      }

      id = R.id.left_and_right_field_horizontal_guide;
      Guideline leftAndRightFieldHorizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftAndRightFieldHorizontalGuide == null) {
        break missingId;
      }

      id = R.id.left_fielder_name;
      TextView leftFielderName = ViewBindings.findChildViewById(rootView, id);
      if (leftFielderName == null) {
        break missingId;
      }

      id = R.id.leftfield_vertical_guide;
      Guideline leftfieldVerticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftfieldVerticalGuide == null) {
        break missingId;
      }

      id = R.id.right_fielder_name;
      TextView rightFielderName = ViewBindings.findChildViewById(rootView, id);
      if (rightFielderName == null) {
        break missingId;
      }

      id = R.id.rightfield_vertical_guide;
      Guideline rightfieldVerticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightfieldVerticalGuide == null) {
        break missingId;
      }

      id = R.id.second_baseman_name;
      TextView secondBasemanName = ViewBindings.findChildViewById(rootView, id);
      if (secondBasemanName == null) {
        break missingId;
      }

      id = R.id.second_vertical_guide;
      Guideline secondVerticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (secondVerticalGuide == null) {
        break missingId;
      }

      id = R.id.short_stop_name;
      TextView shortStopName = ViewBindings.findChildViewById(rootView, id);
      if (shortStopName == null) {
        break missingId;
      }

      id = R.id.shortstop_and_second_horizontal_guide;
      Guideline shortstopAndSecondHorizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (shortstopAndSecondHorizontalGuide == null) {
        break missingId;
      }

      id = R.id.shortstop_vertical_guide;
      Guideline shortstopVerticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (shortstopVerticalGuide == null) {
        break missingId;
      }

      id = R.id.third_baseman_name;
      TextView thirdBasemanName = ViewBindings.findChildViewById(rootView, id);
      if (thirdBasemanName == null) {
        break missingId;
      }

      id = R.id.third_vertical_guide;
      Guideline thirdVerticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (thirdVerticalGuide == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned non-null views. The arguments line up
      // one for one with the constructor parameters, so reordering either side would bind the
      // wrong views to the wrong fields.
      return new LiveDefenseViewBinding((ConstraintLayout) rootView,
          catcherAndCenterFielderVerticalGuide, catcherHorizontalGuide, catcherName,
          centerFieldHorizontalGuide, centerFielderName, defenseDesignatedHitter,
          defenseSectionLabel, defenseTeamLogo, fieldImage, firstAndThirdHorizontalGuide,
          firstBasemanName, firstVerticalGuide, leftAndRightFieldHorizontalGuide,
          leftFielderName, leftfieldVerticalGuide, rightFielderName, rightfieldVerticalGuide,
          secondBasemanName, secondVerticalGuide, shortStopName, shortstopAndSecondHorizontalGuide,
          shortstopVerticalGuide, thirdBasemanName, thirdVerticalGuide);
    }
    // Checks run in a fixed order, so the earliest missing id wins. For example, if both
    // catcher_name and third_baseman_name were absent, the block breaks at catcher_name, and
    // getResourceName turns that int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException whose message carries the resource name, not
    // as a null field found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
