/*
 * Binds the full knockout bracket: game cells and round labels named top and bottom, gameFinals
 * and gameThird, a centre guideline, a plain label and a nested championship section. inflate adds
 * the layout's views into a parent supplied by the caller, and bind then treats that parent as the
 * root. bind resolves every child in a fixed order and hands the championship section to its own
 * binding. It fails on the first view it cannot find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.common.knockout.ui.KnockoutBracketGameView;
import com.cydevia.common.knockout.ui.KnockoutRoundLabelView;
import com.cysario.sclib.R;

public final class KnockoutBracketConstraintLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. After inflate this is the parent passed in, not a view
   * from this layout, which is why its type is only View.
   */
  @NonNull
  private final View rootView;

  /**
   * bottomGame1 through bottomGame7 and topGame1 through topGame7 are fourteen separate game
   * cells. bind requires each one, so none is ever null on a built binding.
   */
  @NonNull
  public final KnockoutBracketGameView bottomGame1;

  @NonNull
  public final KnockoutBracketGameView bottomGame2;

  @NonNull
  public final KnockoutBracketGameView bottomGame3;

  @NonNull
  public final KnockoutBracketGameView bottomGame4;

  @NonNull
  public final KnockoutBracketGameView bottomGame5;

  @NonNull
  public final KnockoutBracketGameView bottomGame6;

  @NonNull
  public final KnockoutBracketGameView bottomGame7;

  /**
   * The three bottom and three top round labels, plus finalsLabel and thirdLabel, are
   * KnockoutRoundLabelView instances, unlike the plain TextView in label.
   */
  @NonNull
  public final KnockoutRoundLabelView bottomQfLabel;

  @NonNull
  public final KnockoutRoundLabelView bottomR16Label;

  @NonNull
  public final KnockoutRoundLabelView bottomSfLabel;

  /**
   * A nested binding rather than a view: its own four children are already resolved, and its root
   * is reached through championshipSection.getRoot().
   */
  @NonNull
  public final KnockoutBracketChampionshipBinding championshipSection;

  @NonNull
  public final KnockoutRoundLabelView finalsLabel;

  @NonNull
  public final KnockoutBracketGameView gameFinals;

  @NonNull
  public final KnockoutBracketGameView gameThird;

  /**
   * A ConstraintLayout Guideline only supplies a position for other views' constraints and draws
   * nothing itself.
   */
  @NonNull
  public final Guideline knockoutVerticalCenterGuide;

  @NonNull
  public final TextView label;

  @NonNull
  public final KnockoutRoundLabelView thirdLabel;

  @NonNull
  public final KnockoutBracketGameView topGame1;

  @NonNull
  public final KnockoutBracketGameView topGame2;

  @NonNull
  public final KnockoutBracketGameView topGame3;

  @NonNull
  public final KnockoutBracketGameView topGame4;

  @NonNull
  public final KnockoutBracketGameView topGame5;

  @NonNull
  public final KnockoutBracketGameView topGame6;

  @NonNull
  public final KnockoutBracketGameView topGame7;

  @NonNull
  public final KnockoutRoundLabelView topQfLabel;

  @NonNull
  public final KnockoutRoundLabelView topR16Label;

  @NonNull
  public final KnockoutRoundLabelView topSfLabel;

  /**
   * Only bind calls this, and it passes views it has already null-checked, so every field is set
   * once from a view that was found.
   */
  private KnockoutBracketConstraintLayoutBinding(@NonNull View rootView,
      @NonNull KnockoutBracketGameView bottomGame1,
      @NonNull KnockoutBracketGameView bottomGame2,
      @NonNull KnockoutBracketGameView bottomGame3,
      @NonNull KnockoutBracketGameView bottomGame4,
      @NonNull KnockoutBracketGameView bottomGame5,
      @NonNull KnockoutBracketGameView bottomGame6,
      @NonNull KnockoutBracketGameView bottomGame7, @NonNull KnockoutRoundLabelView bottomQfLabel,
      @NonNull KnockoutRoundLabelView bottomR16Label,
      @NonNull KnockoutRoundLabelView bottomSfLabel,
      @NonNull KnockoutBracketChampionshipBinding championshipSection,
      @NonNull KnockoutRoundLabelView finalsLabel, @NonNull KnockoutBracketGameView gameFinals,
      @NonNull KnockoutBracketGameView gameThird, @NonNull Guideline knockoutVerticalCenterGuide,
      @NonNull TextView label, @NonNull KnockoutRoundLabelView thirdLabel,
      @NonNull KnockoutBracketGameView topGame1,
      @NonNull KnockoutBracketGameView topGame2,
      @NonNull KnockoutBracketGameView topGame3,
      @NonNull KnockoutBracketGameView topGame4,
      @NonNull KnockoutBracketGameView topGame5,
      @NonNull KnockoutBracketGameView topGame6,
      @NonNull KnockoutBracketGameView topGame7, @NonNull KnockoutRoundLabelView topQfLabel,
      @NonNull KnockoutRoundLabelView topR16Label,
      @NonNull KnockoutRoundLabelView topSfLabel) {
    this.rootView = rootView;
    this.bottomGame1 = bottomGame1;
    this.bottomGame2 = bottomGame2;
    this.bottomGame3 = bottomGame3;
    this.bottomGame4 = bottomGame4;
    this.bottomGame5 = bottomGame5;
    this.bottomGame6 = bottomGame6;
    this.bottomGame7 = bottomGame7;
    this.bottomQfLabel = bottomQfLabel;
    this.bottomR16Label = bottomR16Label;
    this.bottomSfLabel = bottomSfLabel;
    this.championshipSection = championshipSection;
    this.finalsLabel = finalsLabel;
    this.gameFinals = gameFinals;
    this.gameThird = gameThird;
    this.knockoutVerticalCenterGuide = knockoutVerticalCenterGuide;
    this.label = label;
    this.thirdLabel = thirdLabel;
    this.topGame1 = topGame1;
    this.topGame2 = topGame2;
    this.topGame3 = topGame3;
    this.topGame4 = topGame4;
    this.topGame5 = topGame5;
    this.topGame6 = topGame6;
    this.topGame7 = topGame7;
    this.topQfLabel = topQfLabel;
    this.topR16Label = topR16Label;
    this.topSfLabel = topSfLabel;
  }

  /**
   * Returns the view handed to bind. After inflate that is the caller's parent, which holds the
   * bracket views alongside anything it already contained.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the inflated views to parent and returns
   * parent, so bind runs on parent. The explicit check rejects null before inflating, because a
   * null root would leave the views detached and bind would have nothing to search.
   */
  @NonNull
  public static KnockoutBracketConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.knockout_bracket_constraint_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static KnockoutBracketConstraintLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id, and views later in this order are not checked. For
    // example, if bottom_game_3 is absent, the exception names bottom_game_3 even when top_game_1
    // is also missing.
    missingId: {
      id = R.id.bottom_game_1;
      KnockoutBracketGameView bottomGame1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomGame1 == null) {
        break missingId;
      }

      id = R.id.bottom_game_2;
      KnockoutBracketGameView bottomGame2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomGame2 == null) {
        break missingId;
      }

      id = R.id.bottom_game_3;
      KnockoutBracketGameView bottomGame3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomGame3 == null) {
        break missingId;
      }

      id = R.id.bottom_game_4;
      KnockoutBracketGameView bottomGame4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomGame4 == null) {
        break missingId;
      }

      id = R.id.bottom_game_5;
      KnockoutBracketGameView bottomGame5 = ViewBindings.findChildViewById(rootView, id);
      if (bottomGame5 == null) {
        break missingId;
      }

      id = R.id.bottom_game_6;
      KnockoutBracketGameView bottomGame6 = ViewBindings.findChildViewById(rootView, id);
      if (bottomGame6 == null) {
        break missingId;
      }

      id = R.id.bottom_game_7;
      KnockoutBracketGameView bottomGame7 = ViewBindings.findChildViewById(rootView, id);
      if (bottomGame7 == null) {
        break missingId;
      }

      id = R.id.bottom_qf_label;
      KnockoutRoundLabelView bottomQfLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomQfLabel == null) {
        break missingId;
      }

      id = R.id.bottom_r16_label;
      KnockoutRoundLabelView bottomR16Label = ViewBindings.findChildViewById(rootView, id);
      if (bottomR16Label == null) {
        break missingId;
      }

      id = R.id.bottom_sf_label;
      KnockoutRoundLabelView bottomSfLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomSfLabel == null) {
        break missingId;
      }

      id = R.id.championship_section;
      View championshipSection = ViewBindings.findChildViewById(rootView, id);
      if (championshipSection == null) {
        break missingId;
      }
      // championship_section is found as a plain View and passed to
      // KnockoutBracketChampionshipBinding.bind, which casts it to ConstraintLayout and checks its
      // four children. A failure there throws from that bind with the inner id, before
      // finals_label and the later ids are looked up.
      KnockoutBracketChampionshipBinding binding_championshipSection = KnockoutBracketChampionshipBinding.bind(championshipSection);

      id = R.id.finals_label;
      KnockoutRoundLabelView finalsLabel = ViewBindings.findChildViewById(rootView, id);
      if (finalsLabel == null) {
        break missingId;
      }

      id = R.id.game_finals;
      KnockoutBracketGameView gameFinals = ViewBindings.findChildViewById(rootView, id);
      if (gameFinals == null) {
        break missingId;
      }

      id = R.id.game_third;
      KnockoutBracketGameView gameThird = ViewBindings.findChildViewById(rootView, id);
      if (gameThird == null) {
        break missingId;
      }

      // The guideline is looked up by id like any other child and is required, so a layout without
      // it fails binding.
      id = R.id.knockout_vertical_center_guide;
      Guideline knockoutVerticalCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (knockoutVerticalCenterGuide == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.third_label;
      KnockoutRoundLabelView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.top_game_1;
      KnockoutBracketGameView topGame1 = ViewBindings.findChildViewById(rootView, id);
      if (topGame1 == null) {
        break missingId;
      }

      id = R.id.top_game_2;
      KnockoutBracketGameView topGame2 = ViewBindings.findChildViewById(rootView, id);
      if (topGame2 == null) {
        break missingId;
      }

      id = R.id.top_game_3;
      KnockoutBracketGameView topGame3 = ViewBindings.findChildViewById(rootView, id);
      if (topGame3 == null) {
        break missingId;
      }

      id = R.id.top_game_4;
      KnockoutBracketGameView topGame4 = ViewBindings.findChildViewById(rootView, id);
      if (topGame4 == null) {
        break missingId;
      }

      id = R.id.top_game_5;
      KnockoutBracketGameView topGame5 = ViewBindings.findChildViewById(rootView, id);
      if (topGame5 == null) {
        break missingId;
      }

      id = R.id.top_game_6;
      KnockoutBracketGameView topGame6 = ViewBindings.findChildViewById(rootView, id);
      if (topGame6 == null) {
        break missingId;
      }

      id = R.id.top_game_7;
      KnockoutBracketGameView topGame7 = ViewBindings.findChildViewById(rootView, id);
      if (topGame7 == null) {
        break missingId;
      }

      id = R.id.top_qf_label;
      KnockoutRoundLabelView topQfLabel = ViewBindings.findChildViewById(rootView, id);
      if (topQfLabel == null) {
        break missingId;
      }

      id = R.id.top_r16_label;
      KnockoutRoundLabelView topR16Label = ViewBindings.findChildViewById(rootView, id);
      if (topR16Label == null) {
        break missingId;
      }

      id = R.id.top_sf_label;
      KnockoutRoundLabelView topSfLabel = ViewBindings.findChildViewById(rootView, id);
      if (topSfLabel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share a type, so
      // swapping two game or label views would still compile but bind the wrong cells.
      return new KnockoutBracketConstraintLayoutBinding(rootView, bottomGame1, bottomGame2,
          bottomGame3, bottomGame4, bottomGame5, bottomGame6, bottomGame7, bottomQfLabel,
          bottomR16Label, bottomSfLabel, binding_championshipSection, finalsLabel, gameFinals,
          gameThird, knockoutVerticalCenterGuide, label, thirdLabel, topGame1, topGame2, topGame3,
          topGame4, topGame5, topGame6, topGame7, topQfLabel, topR16Label, topSfLabel);
    }
    // Reached only through a break, so id names the lookup that returned null. getResourceName
    // turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
