/*
 * Binds the fight-card base layout, which is inflated straight into a caller's container. That
 * container, not an inflated view, becomes the binding's root. inflate adds the layout's views to
 * the parent and then calls bind on the parent. bind looks up every view by id and throws on the
 * first required one that is missing. Two TextViews are optional: they are looked up without a
 * check and may be null in the finished binding. Views are split into left and right sets that
 * mirror each other, plus a few shared centre views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FullMmaScoresFightCardBaseBinding implements ViewBinding {
  /**
   * A plain View rather than a layout type, because it is whatever view was passed to bind. After
   * inflate, this is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView beltIcon;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TextView leftFighterChampionIndicator;

  @NonNull
  public final View leftFighterClickArea;

  @NonNull
  public final TextView leftFighterFirstName;

  @NonNull
  public final ImageView leftFighterFlagMain;

  @NonNull
  public final ImageView leftFighterFlagNonMain;

  @NonNull
  public final ImageView leftFighterImage;

  @NonNull
  public final Barrier leftFighterIndicatorBarrier;

  @NonNull
  public final Barrier leftFighterIndicatorEndBarrier;

  @NonNull
  public final Space leftFighterInfoRowSpace;

  /**
   * May be null, because bind stores this lookup without checking it. Callers must test it before
   * use.
   */
  @Nullable
  public final TextView leftFighterLastName;

  @NonNull
  public final TextView leftFighterRank;

  @NonNull
  public final TextView leftFighterRecord;

  @NonNull
  public final TextView rightFighterChampionIndicator;

  @NonNull
  public final View rightFighterClickArea;

  @NonNull
  public final TextView rightFighterFirstName;

  @NonNull
  public final ImageView rightFighterFlagMain;

  @NonNull
  public final ImageView rightFighterFlagNonMain;

  @NonNull
  public final ImageView rightFighterImage;

  @NonNull
  public final Barrier rightFighterIndicatorBarrier;

  @NonNull
  public final Barrier rightFighterIndicatorBottomBarrier;

  @NonNull
  public final Space rightFighterInfoRowSpace;

  /**
   * Optional in the same way as leftFighterLastName: bind stores it without a check, so it may be
   * null.
   */
  @Nullable
  public final TextView rightFighterLastName;

  @NonNull
  public final TextView rightFighterRank;

  @NonNull
  public final TextView rightFighterRecord;

  @NonNull
  public final ImageView vsBackground;

  @NonNull
  public final TextView vsBackgroundTextview;

  @NonNull
  public final TextView weightClass;

  /**
   * Only bind calls this constructor. Every argument except the two last-name views has already
   * been checked for null.
   */
  private FullMmaScoresFightCardBaseBinding(@NonNull View rootView, @NonNull ImageView beltIcon,
      @NonNull Guideline centerGuideline, @NonNull TextView leftFighterChampionIndicator,
      @NonNull View leftFighterClickArea, @NonNull TextView leftFighterFirstName,
      @NonNull ImageView leftFighterFlagMain, @NonNull ImageView leftFighterFlagNonMain,
      @NonNull ImageView leftFighterImage, @NonNull Barrier leftFighterIndicatorBarrier,
      @NonNull Barrier leftFighterIndicatorEndBarrier, @NonNull Space leftFighterInfoRowSpace,
      @Nullable TextView leftFighterLastName, @NonNull TextView leftFighterRank,
      @NonNull TextView leftFighterRecord, @NonNull TextView rightFighterChampionIndicator,
      @NonNull View rightFighterClickArea, @NonNull TextView rightFighterFirstName,
      @NonNull ImageView rightFighterFlagMain, @NonNull ImageView rightFighterFlagNonMain,
      @NonNull ImageView rightFighterImage, @NonNull Barrier rightFighterIndicatorBarrier,
      @NonNull Barrier rightFighterIndicatorBottomBarrier, @NonNull Space rightFighterInfoRowSpace,
      @Nullable TextView rightFighterLastName, @NonNull TextView rightFighterRank,
      @NonNull TextView rightFighterRecord, @NonNull ImageView vsBackground,
      @NonNull TextView vsBackgroundTextview, @NonNull TextView weightClass) {
    this.rootView = rootView;
    this.beltIcon = beltIcon;
    this.centerGuideline = centerGuideline;
    this.leftFighterChampionIndicator = leftFighterChampionIndicator;
    this.leftFighterClickArea = leftFighterClickArea;
    this.leftFighterFirstName = leftFighterFirstName;
    this.leftFighterFlagMain = leftFighterFlagMain;
    this.leftFighterFlagNonMain = leftFighterFlagNonMain;
    this.leftFighterImage = leftFighterImage;
    this.leftFighterIndicatorBarrier = leftFighterIndicatorBarrier;
    this.leftFighterIndicatorEndBarrier = leftFighterIndicatorEndBarrier;
    this.leftFighterInfoRowSpace = leftFighterInfoRowSpace;
    this.leftFighterLastName = leftFighterLastName;
    this.leftFighterRank = leftFighterRank;
    this.leftFighterRecord = leftFighterRecord;
    this.rightFighterChampionIndicator = rightFighterChampionIndicator;
    this.rightFighterClickArea = rightFighterClickArea;
    this.rightFighterFirstName = rightFighterFirstName;
    this.rightFighterFlagMain = rightFighterFlagMain;
    this.rightFighterFlagNonMain = rightFighterFlagNonMain;
    this.rightFighterImage = rightFighterImage;
    this.rightFighterIndicatorBarrier = rightFighterIndicatorBarrier;
    this.rightFighterIndicatorBottomBarrier = rightFighterIndicatorBottomBarrier;
    this.rightFighterInfoRowSpace = rightFighterInfoRowSpace;
    this.rightFighterLastName = rightFighterLastName;
    this.rightFighterRank = rightFighterRank;
    this.rightFighterRecord = rightFighterRecord;
    this.vsBackground = vsBackground;
    this.vsBackgroundTextview = vsBackgroundTextview;
    this.weightClass = weightClass;
  }

  /**
   * After inflate, this returns the caller's parent, which may also hold views that did not come
   * from this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent-free overload exists, because the layout's views must be added into an existing
   * container, which also serves as the root.
   */
  @NonNull
  public static FullMmaScoresFightCardBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails here with the message "parent" rather than inside
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the inflated views to parent.
    // The returned view is ignored, because bind uses parent.
    inflater.inflate(R.layout.full_mma_scores_fight_card_base, parent);
    // bind searches beneath the whole parent, not just the views added by the call above, so any
    // other children the parent already holds are searched as well.
    return bind(parent);
  }

  /**
   * Resolves each view by id beneath rootView. Required views abort the lookup on the first miss.
   * The two last-name views are kept even when they are null.
   */
  @NonNull
  public static FullMmaScoresFightCardBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break carries id out of this labelled block. The code after the block therefore always
    // reports the most recent required id that was set, which is the one that failed.
    missingId: {
      id = R.id.belt_icon;
      ImageView beltIcon = ViewBindings.findChildViewById(rootView, id);
      if (beltIcon == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.left_fighter_champion_indicator;
      TextView leftFighterChampionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterChampionIndicator == null) {
        break missingId;
      }

      id = R.id.left_fighter_click_area;
      View leftFighterClickArea = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterClickArea == null) {
        break missingId;
      }

      id = R.id.left_fighter_first_name;
      TextView leftFighterFirstName = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterFirstName == null) {
        break missingId;
      }

      id = R.id.left_fighter_flag_main;
      ImageView leftFighterFlagMain = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterFlagMain == null) {
        break missingId;
      }

      id = R.id.left_fighter_flag_non_main;
      ImageView leftFighterFlagNonMain = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterFlagNonMain == null) {
        break missingId;
      }

      id = R.id.left_fighter_image;
      ImageView leftFighterImage = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterImage == null) {
        break missingId;
      }

      id = R.id.left_fighter_indicator_barrier;
      Barrier leftFighterIndicatorBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterIndicatorBarrier == null) {
        break missingId;
      }

      id = R.id.left_fighter_indicator_end_barrier;
      Barrier leftFighterIndicatorEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterIndicatorEndBarrier == null) {
        break missingId;
      }

      id = R.id.left_fighter_info_row_space;
      Space leftFighterInfoRowSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterInfoRowSpace == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      TextView leftFighterLastName = ViewBindings.findChildViewById(rootView,
          R.id.left_fighter_last_name);

      // The optional last-name lookup above neither sets id nor breaks, so a null there is stored
      // rather than thrown. From here on, required checks resume with a fresh id.
      id = R.id.left_fighter_rank;
      TextView leftFighterRank = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterRank == null) {
        break missingId;
      }

      id = R.id.left_fighter_record;
      TextView leftFighterRecord = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterRecord == null) {
        break missingId;
      }

      id = R.id.right_fighter_champion_indicator;
      TextView rightFighterChampionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterChampionIndicator == null) {
        break missingId;
      }

      id = R.id.right_fighter_click_area;
      View rightFighterClickArea = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterClickArea == null) {
        break missingId;
      }

      id = R.id.right_fighter_first_name;
      TextView rightFighterFirstName = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterFirstName == null) {
        break missingId;
      }

      id = R.id.right_fighter_flag_main;
      ImageView rightFighterFlagMain = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterFlagMain == null) {
        break missingId;
      }

      id = R.id.right_fighter_flag_non_main;
      ImageView rightFighterFlagNonMain = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterFlagNonMain == null) {
        break missingId;
      }

      id = R.id.right_fighter_image;
      ImageView rightFighterImage = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterImage == null) {
        break missingId;
      }

      id = R.id.right_fighter_indicator_barrier;
      Barrier rightFighterIndicatorBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterIndicatorBarrier == null) {
        break missingId;
      }

      id = R.id.right_fighter_indicator_bottom_barrier;
      Barrier rightFighterIndicatorBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterIndicatorBottomBarrier == null) {
        break missingId;
      }

      id = R.id.right_fighter_info_row_space;
      Space rightFighterInfoRowSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterInfoRowSpace == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      TextView rightFighterLastName = ViewBindings.findChildViewById(rootView,
          R.id.right_fighter_last_name);

      // As on the left side, the optional right last-name lookup just above cannot trigger the
      // exception. The required checks continue with the rank view.
      id = R.id.right_fighter_rank;
      TextView rightFighterRank = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterRank == null) {
        break missingId;
      }

      id = R.id.right_fighter_record;
      TextView rightFighterRecord = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterRecord == null) {
        break missingId;
      }

      id = R.id.vs_background;
      ImageView vsBackground = ViewBindings.findChildViewById(rootView, id);
      if (vsBackground == null) {
        break missingId;
      }

      id = R.id.vs_background_textview;
      TextView vsBackgroundTextview = ViewBindings.findChildViewById(rootView, id);
      if (vsBackgroundTextview == null) {
        break missingId;
      }

      id = R.id.weight_class;
      TextView weightClass = ViewBindings.findChildViewById(rootView, id);
      if (weightClass == null) {
        break missingId;
      }

      // Reached only after all 28 required lookups succeed. leftFighterLastName and
      // rightFighterLastName are passed through, even when they are null.
      return new FullMmaScoresFightCardBaseBinding(rootView, beltIcon, centerGuideline,
          leftFighterChampionIndicator, leftFighterClickArea, leftFighterFirstName,
          leftFighterFlagMain, leftFighterFlagNonMain, leftFighterImage, leftFighterIndicatorBarrier,
          leftFighterIndicatorEndBarrier, leftFighterInfoRowSpace, leftFighterLastName,
          leftFighterRank, leftFighterRecord, rightFighterChampionIndicator, rightFighterClickArea,
          rightFighterFirstName, rightFighterFlagMain, rightFighterFlagNonMain, rightFighterImage,
          rightFighterIndicatorBarrier, rightFighterIndicatorBottomBarrier,
          rightFighterInfoRowSpace, rightFighterLastName, rightFighterRank, rightFighterRecord,
          vsBackground, vsBackgroundTextview, weightClass);
    }
    // Reached only through a break, so id holds the first missing required view. It is never one
    // of the two optional last-name ids.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message includes the full resource name. Any
    // mismatch between the layout and this binding shows up as this error when bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
