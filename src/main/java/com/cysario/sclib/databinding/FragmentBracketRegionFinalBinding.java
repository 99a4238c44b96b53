/*
 * Holds typed references to the views of the fragment_bracket_region_final layout, so callers
 * reach each view through a field instead of looking it up by id. Either inflate method builds the
 * view tree and hands its root to bind, or a caller passes an existing root to bind directly. bind
 * looks up nineteen child views in a fixed order and throws if any one is absent. Only after all
 * of them are found does it call the private constructor, so a returned binding never holds a null
 * view. The root must be a ScrollView, because bind casts it to one.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.brackets.entry.ui.view.RegionGameCellView;
import com.cysario.sclib.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * each binding wraps exactly one inflated view tree and is not reused for another.
 */
public final class FragmentBracketRegionFinalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ScrollView for
   * callers.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is final and non-null once bind returns, because bind stops before
   * construction if any lookup yields null; a field never points at a different view later.
   */
  @NonNull
  public final RegionGameCellView bracketFinalChampGame;

  @NonNull
  public final ConstraintLayout bracketFinalChampGroup;

  @NonNull
  public final ImageView bracketFinalChampLogo;

  @NonNull
  public final View bracketFinalChampMissingView;

  @NonNull
  public final TextView bracketFinalChampName;

  @NonNull
  public final TextView bracketFinalChampNameActual;

  @NonNull
  public final TextView bracketFinalChampRank;

  @NonNull
  public final TextView bracketFinalChampRankActual;

  @NonNull
  public final ImageView bracketFinalFourLogo;

  @NonNull
  public final View bracketFinalPickBackground;

  @NonNull
  public final RegionGameCellView bracketFinalRegionGame1;

  @NonNull
  public final View bracketFinalRegionGame1Game2Hconnector;

  @NonNull
  public final RegionGameCellView bracketFinalRegionGame2;

  /**
   * The only editable view in this binding; nothing here reads or stores its text.
   */
  @NonNull
  public final EditText bracketFinalTiebreakerEdit;

  @NonNull
  public final TextView bracketFinalTiebreakerLabel;

  @NonNull
  public final TextView bracketNationalChampionLabel;

  @NonNull
  public final ImageView bracketRegionIndicator;

  @NonNull
  public final TextView bracketRegionLabel;

  /**
   * Takes the views already found by bind and only stores them; it performs no lookups or checks
   * of its own.
   */
  private FragmentBracketRegionFinalBinding(@NonNull ScrollView rootView,
      @NonNull RegionGameCellView bracketFinalChampGame,
      @NonNull ConstraintLayout bracketFinalChampGroup, @NonNull ImageView bracketFinalChampLogo,
      @NonNull View bracketFinalChampMissingView, @NonNull TextView bracketFinalChampName,
      @NonNull TextView bracketFinalChampNameActual, @NonNull TextView bracketFinalChampRank,
      @NonNull TextView bracketFinalChampRankActual, @NonNull ImageView bracketFinalFourLogo,
      @NonNull View bracketFinalPickBackground,
      @NonNull RegionGameCellView bracketFinalRegionGame1,
      @NonNull View bracketFinalRegionGame1Game2Hconnector,
      @NonNull RegionGameCellView bracketFinalRegionGame2,
      @NonNull EditText bracketFinalTiebreakerEdit, @NonNull TextView bracketFinalTiebreakerLabel,
      @NonNull TextView bracketNationalChampionLabel, @NonNull ImageView bracketRegionIndicator,
      @NonNull TextView bracketRegionLabel) {
    this.rootView = rootView;
    this.bracketFinalChampGame = bracketFinalChampGame;
    this.bracketFinalChampGroup = bracketFinalChampGroup;
    this.bracketFinalChampLogo = bracketFinalChampLogo;
    this.bracketFinalChampMissingView = bracketFinalChampMissingView;
    this.bracketFinalChampName = bracketFinalChampName;
    this.bracketFinalChampNameActual = bracketFinalChampNameActual;
    this.bracketFinalChampRank = bracketFinalChampRank;
    this.bracketFinalChampRankActual = bracketFinalChampRankActual;
    this.bracketFinalFourLogo = bracketFinalFourLogo;
    this.bracketFinalPickBackground = bracketFinalPickBackground;
    this.bracketFinalRegionGame1 = bracketFinalRegionGame1;
    this.bracketFinalRegionGame1Game2Hconnector = bracketFinalRegionGame1Game2Hconnector;
    this.bracketFinalRegionGame2 = bracketFinalRegionGame2;
    this.bracketFinalTiebreakerEdit = bracketFinalTiebreakerEdit;
    this.bracketFinalTiebreakerLabel = bracketFinalTiebreakerLabel;
    this.bracketNationalChampionLabel = bracketNationalChampionLabel;
    this.bracketRegionIndicator = bracketRegionIndicator;
    this.bracketRegionLabel = bracketRegionLabel;
  }

  /**
   * Overrides ViewBinding.getRoot with a ScrollView return type, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static FragmentBracketRegionFinalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false supplies layout params without adding the view;
   * with attachToParent true, parent must be non-null, or addView fails on null.
   */
  @NonNull
  public static FragmentBracketRegionFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when the caller asked for it, so the tree is built and bound
    // the same way in both cases and attaching happens as a separate step.
    View root = inflater.inflate(R.layout.fragment_bracket_region_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view makes bind throw with the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Checks every required id before any field is set, and fails with a message naming the first id
   * it cannot find.
   */
  @NonNull
  public static FragmentBracketRegionFinalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is used in the error message.
    int id;
    // A labelled block: break leaves it and falls through to the throw, while the successful path
    // returns from inside it. Example: if champ_game and champ_group are found but champ_logo is
    // not, id equals R.id.bracket_final_champ_logo at the break, so the message names that id.
    missingId: {
      // id is assigned before each lookup so that it still holds the failed id when break jumps to
      // the error code.
      id = R.id.bracket_final_champ_game;
      // ViewBindings.findChildViewById searches the views below rootView rather than rootView
      // itself, and yields null when the id is absent there.
      RegionGameCellView bracketFinalChampGame = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalChampGame == null) {
        break missingId;
      }

      id = R.id.bracket_final_champ_group;
      ConstraintLayout bracketFinalChampGroup = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalChampGroup == null) {
        break missingId;
      }

      id = R.id.bracket_final_champ_logo;
      ImageView bracketFinalChampLogo = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalChampLogo == null) {
        break missingId;
      }

      id = R.id.bracket_final_champ_missing_view;
      View bracketFinalChampMissingView = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalChampMissingView == null) {
        break missingId;
      }

      id = R.id.bracket_final_champ_name;
      TextView bracketFinalChampName = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalChampName == null) {
        break missingId;
      }

      id = R.id.bracket_final_champ_name_actual;
      TextView bracketFinalChampNameActual = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalChampNameActual == null) {
        break missingId;
      }

      id = R.id.bracket_final_champ_rank;
      TextView bracketFinalChampRank = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalChampRank == null) {
        break missingId;
      }

      id = R.id.bracket_final_champ_rank_actual;
      TextView bracketFinalChampRankActual = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalChampRankActual == null) {
        break missingId;
      }

      id = R.id.bracket_final_four_logo;
      ImageView bracketFinalFourLogo = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalFourLogo == null) {
        break missingId;
      }

      id = R.id.bracket_final_pick_background;
      View bracketFinalPickBackground = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalPickBackground == null) {
        break missingId;
      }

      id = R.id.bracket_final_region_game1;
      RegionGameCellView bracketFinalRegionGame1 = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalRegionGame1 == null) {
        break missingId;
      }

      id = R.id.bracket_final_region_game1_game2_hconnector;
      View bracketFinalRegionGame1Game2Hconnector = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalRegionGame1Game2Hconnector == null) {
        break missingId;
      }

      id = R.id.bracket_final_region_game2;
      RegionGameCellView bracketFinalRegionGame2 = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalRegionGame2 == null) {
        break missingId;
      }

      id = R.id.bracket_final_tiebreaker_edit;
      EditText bracketFinalTiebreakerEdit = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalTiebreakerEdit == null) {
        break missingId;
      }

      id = R.id.bracket_final_tiebreaker_label;
      TextView bracketFinalTiebreakerLabel = ViewBindings.findChildViewById(rootView, id);
      if (bracketFinalTiebreakerLabel == null) {
        break missingId;
      }

      id = R.id.bracket_national_champion_label;
      TextView bracketNationalChampionLabel = ViewBindings.findChildViewById(rootView, id);
      if (bracketNationalChampionLabel == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the layout's root is not a ScrollView; reaching this line
      // means all nineteen lookups succeeded.
      return new FragmentBracketRegionFinalBinding((ScrollView) rootView, bracketFinalChampGame,
          bracketFinalChampGroup, bracketFinalChampLogo, bracketFinalChampMissingView,
          bracketFinalChampName, bracketFinalChampNameActual, bracketFinalChampRank,
          bracketFinalChampRankActual, bracketFinalFourLogo, bracketFinalPickBackground,
          bracketFinalRegionGame1, bracketFinalRegionGame1Game2Hconnector, bracketFinalRegionGame2,
          bracketFinalTiebreakerEdit, bracketFinalTiebreakerLabel, bracketNationalChampionLabel,
          bracketRegionIndicator, bracketRegionLabel);
    }
    // The label and this local share the name missingId, which Java allows because labels and
    // variables live in separate namespaces. getResourceName turns the int id into its readable
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
