/*
 * Inflates or attaches the bracket_all_regions_final_four layout and keeps typed references to
 * thirteen child views: two TextViews, an ImageView, seven AllRegionsTeamCellView and three
 * AllRegionsGameCellView. Both inflate overloads pass the inflated root to bind. Bind resolves
 * each id under that root in a fixed order and only then constructs the binding. Every field of a
 * returned binding therefore refers to a found view of its declared type.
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
import com.cydevia.brackets.entry.ui.view.AllRegionsTeamCellView;
import com.cysario.sclib.R;

/**
 * Binding for R.layout.bracket_all_regions_final_four, whose root must be a LinearLayout.
 */
public final class BracketAllRegionsFinalFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bracketAllFinalFourRegionLabel;

  @NonNull
  public final ImageView bracketAllFinalFourRegionImg;

  /**
   * The id bracket_all_tiebreaker lacks the final_four part that the other ids carry, so bind and
   * the layout must use exactly this name.
   */
  @NonNull
  public final TextView bracketAllTiebreaker;

  /**
   * The seven team-cell fields come next. All team views are looked up before any game view, so if
   * one of each is missing the team id is reported.
   */
  @NonNull
  public final AllRegionsTeamCellView bracketAllFinalFourTopLeftTeam;

  @NonNull
  public final AllRegionsTeamCellView bracketAllFinalFourBottomLeftTeam;

  @NonNull
  public final AllRegionsTeamCellView bracketAllFinalFourTopRightTeam;

  @NonNull
  public final AllRegionsTeamCellView bracketAllFinalFourBottomRightTeam;

  @NonNull
  public final AllRegionsTeamCellView bracketAllFinalFourLeftChampTeam;

  @NonNull
  public final AllRegionsTeamCellView bracketAllFinalFourRightChampTeam;

  @NonNull
  public final AllRegionsTeamCellView bracketAllFinalFourChampTeam;

  /**
   * The game cells have a different type from the team cells, so the compiler rejects swapping a
   * game argument with a team argument, but not swapping two of the same type.
   */
  @NonNull
  public final AllRegionsGameCellView bracketAllFinalFourLeftChampGame;

  @NonNull
  public final AllRegionsGameCellView bracketAllFinalFourRightChampGame;

  @NonNull
  public final AllRegionsGameCellView bracketAllFinalFourChampGame;

  /**
   * The parameter order must match the argument order in bind. Ten parameters share one of two
   * view types, so a misordered pair of the same type compiles and silently wires the wrong view.
   */
  private BracketAllRegionsFinalFourBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bracketAllFinalFourRegionLabel,
      @NonNull ImageView bracketAllFinalFourRegionImg, @NonNull TextView bracketAllTiebreaker,
      @NonNull AllRegionsTeamCellView bracketAllFinalFourTopLeftTeam,
      @NonNull AllRegionsTeamCellView bracketAllFinalFourBottomLeftTeam,
      @NonNull AllRegionsTeamCellView bracketAllFinalFourTopRightTeam,
      @NonNull AllRegionsTeamCellView bracketAllFinalFourBottomRightTeam,
      @NonNull AllRegionsTeamCellView bracketAllFinalFourLeftChampTeam,
      @NonNull AllRegionsTeamCellView bracketAllFinalFourRightChampTeam,
      @NonNull AllRegionsTeamCellView bracketAllFinalFourChampTeam,
      @NonNull AllRegionsGameCellView bracketAllFinalFourLeftChampGame,
      @NonNull AllRegionsGameCellView bracketAllFinalFourRightChampGame,
      @NonNull AllRegionsGameCellView bracketAllFinalFourChampGame) {
    // Stores references only; bind has already checked each one for null and type.
    this.rootView = rootView;
    this.bracketAllFinalFourRegionLabel = bracketAllFinalFourRegionLabel;
    this.bracketAllFinalFourRegionImg = bracketAllFinalFourRegionImg;
    this.bracketAllTiebreaker = bracketAllTiebreaker;
    this.bracketAllFinalFourTopLeftTeam = bracketAllFinalFourTopLeftTeam;
    this.bracketAllFinalFourBottomLeftTeam = bracketAllFinalFourBottomLeftTeam;
    this.bracketAllFinalFourTopRightTeam = bracketAllFinalFourTopRightTeam;
    this.bracketAllFinalFourBottomRightTeam = bracketAllFinalFourBottomRightTeam;
    this.bracketAllFinalFourLeftChampTeam = bracketAllFinalFourLeftChampTeam;
    this.bracketAllFinalFourRightChampTeam = bracketAllFinalFourRightChampTeam;
    this.bracketAllFinalFourChampTeam = bracketAllFinalFourChampTeam;
    this.bracketAllFinalFourLeftChampGame = bracketAllFinalFourLeftChampGame;
    this.bracketAllFinalFourRightChampGame = bracketAllFinalFourRightChampGame;
    this.bracketAllFinalFourChampGame = bracketAllFinalFourChampGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed from ViewBinding's View, so callers get the LinearLayout without
    // casting.
    return rootView;
  }

  @NonNull
  public static BracketAllRegionsFinalFourBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params, so its layout_ attributes
    // have no effect until it is added with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketAllRegionsFinalFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and never attached here, because inflating with
    // attachToRoot true would return parent rather than this layout's root.
    View root = inflater.inflate(R.layout.bracket_all_regions_final_four, parent, false);
    if (attachToParent) {
      // If parent is null and attachToParent is true, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketAllRegionsFinalFourBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.bracket_all_final_four_region_label;
      // The assignment casts the generic result, so a view with this id of another class throws
      // ClassCastException rather than breaking out.
      TextView bracketAllFinalFourRegionLabel = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllFinalFourRegionLabel == null) {
        break missingId;
      }

      id = R.id.bracket_all_final_four_region_img;
      ImageView bracketAllFinalFourRegionImg = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllFinalFourRegionImg == null) {
        break missingId;
      }

      id = R.id.bracket_all_tiebreaker;
      // The tiebreaker is checked third, before any team cell, so a missing tiebreaker is reported
      // ahead of any missing cell.
      TextView bracketAllTiebreaker = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllTiebreaker == null) {
        break missingId;
      }

      id = R.id.bracket_all_final_four_top_left_team;
      AllRegionsTeamCellView bracketAllFinalFourTopLeftTeam = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllFinalFourTopLeftTeam == null) {
        break missingId;
      }

      id = R.id.bracket_all_final_four_bottom_left_team;
      AllRegionsTeamCellView bracketAllFinalFourBottomLeftTeam = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllFinalFourBottomLeftTeam == null) {
        break missingId;
      }

      id = R.id.bracket_all_final_four_top_right_team;
      AllRegionsTeamCellView bracketAllFinalFourTopRightTeam = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllFinalFourTopRightTeam == null) {
        break missingId;
      }

      id = R.id.bracket_all_final_four_bottom_right_team;
      AllRegionsTeamCellView bracketAllFinalFourBottomRightTeam = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllFinalFourBottomRightTeam == null) {
        break missingId;
      }

      id = R.id.bracket_all_final_four_left_champ_team;
      AllRegionsTeamCellView bracketAllFinalFourLeftChampTeam = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllFinalFourLeftChampTeam == null) {
        break missingId;
      }

      id = R.id.bracket_all_final_four_right_champ_team;
      AllRegionsTeamCellView bracketAllFinalFourRightChampTeam = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllFinalFourRightChampTeam == null) {
        break missingId;
      }

      id = R.id.bracket_all_final_four_champ_team;
      AllRegionsTeamCellView bracketAllFinalFourChampTeam = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllFinalFourChampTeam == null) {
        break missingId;
      }

      id = R.id.bracket_all_final_four_left_champ_game;
      AllRegionsGameCellView bracketAllFinalFourLeftChampGame = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllFinalFourLeftChampGame == null) {
        break missingId;
      }

      id = R.id.bracket_all_final_four_right_champ_game;
      AllRegionsGameCellView bracketAllFinalFourRightChampGame = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllFinalFourRightChampGame == null) {
        break missingId;
      }

      id = R.id.bracket_all_final_four_champ_game;
      // This is the last lookup; reaching the return below means all thirteen views were found.
      AllRegionsGameCellView bracketAllFinalFourChampGame = ViewBindings.findChildViewById(rootView, id);
      if (bracketAllFinalFourChampGame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BracketAllRegionsFinalFourBinding((LinearLayout) rootView,
          bracketAllFinalFourRegionLabel, bracketAllFinalFourRegionImg, bracketAllTiebreaker,
          bracketAllFinalFourTopLeftTeam, bracketAllFinalFourBottomLeftTeam,
          bracketAllFinalFourTopRightTeam, bracketAllFinalFourBottomRightTeam,
          bracketAllFinalFourLeftChampTeam, bracketAllFinalFourRightChampTeam,
          bracketAllFinalFourChampTeam, bracketAllFinalFourLeftChampGame,
          bracketAllFinalFourRightChampGame, bracketAllFinalFourChampGame);
    }
    // Worked case: every view through bracket_all_final_four_champ_team exists, but
    // bracket_all_final_four_left_champ_game does not. Then id holds that game id here, and the
    // two later game cells are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and neither inflate overload catches it, so it reaches the caller
    // and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
