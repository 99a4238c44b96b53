/*
 * Binds a ConstraintLayout that shows two team sides, top and bottom, each with odds, a guideline,
 * a logo, a name, a rank, a record, a score and a logo container wrapped in its own nested
 * binding. bind checks all sixteen children in a fixed order, bottom side first, then top, and
 * returns a binding only when every one is present. The first missing id is named in a
 * NullPointerException. The root itself is exposed twice, as getRoot and as teamScoreIncludeGroup.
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

public final class WatchTeamScoresIncludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomOddsField;

  @NonNull
  public final Guideline bottomTeamGuideline;

  @NonNull
  public final ImageView bottomTeamLogo;

  @NonNull
  public final TextView bottomTeamName;

  @NonNull
  public final TextView bottomTeamRank;

  @NonNull
  public final TextView bottomTeamRecord;

  @NonNull
  public final TextView bottomTeamScore;

  /**
   * Holds a nested binding built by GenericTeamLogoContainerBinding.bind from the view found at
   * bottom_team_tbd_logo_container, not the raw view.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding bottomTeamTbdLogoContainer;

  /**
   * Not a child: bind assigns the root itself here, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout teamScoreIncludeGroup;

  @NonNull
  public final TextView topOddsField;

  @NonNull
  public final Guideline topTeamGuideline;

  @NonNull
  public final ImageView topTeamLogo;

  @NonNull
  public final TextView topTeamName;

  @NonNull
  public final TextView topTeamRank;

  @NonNull
  public final TextView topTeamRecord;

  @NonNull
  public final TextView topTeamScore;

  /**
   * A nested binding like bottomTeamTbdLogoContainer, built from the top container view.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding topTeamTbdLogoContainer;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null. The
   * parameter order must match the argument list in bind, where several neighbours share a type
   * and a swap would still compile.
   */
  private WatchTeamScoresIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomOddsField, @NonNull Guideline bottomTeamGuideline,
      @NonNull ImageView bottomTeamLogo, @NonNull TextView bottomTeamName,
      @NonNull TextView bottomTeamRank, @NonNull TextView bottomTeamRecord,
      @NonNull TextView bottomTeamScore,
      @NonNull GenericTeamLogoContainerBinding bottomTeamTbdLogoContainer,
      @NonNull ConstraintLayout teamScoreIncludeGroup, @NonNull TextView topOddsField,
      @NonNull Guideline topTeamGuideline, @NonNull ImageView topTeamLogo,
      @NonNull TextView topTeamName, @NonNull TextView topTeamRank, @NonNull TextView topTeamRecord,
      @NonNull TextView topTeamScore,
      @NonNull GenericTeamLogoContainerBinding topTeamTbdLogoContainer) {
    this.rootView = rootView;
    this.bottomOddsField = bottomOddsField;
    this.bottomTeamGuideline = bottomTeamGuideline;
    this.bottomTeamLogo = bottomTeamLogo;
    this.bottomTeamName = bottomTeamName;
    this.bottomTeamRank = bottomTeamRank;
    this.bottomTeamRecord = bottomTeamRecord;
    this.bottomTeamScore = bottomTeamScore;
    this.bottomTeamTbdLogoContainer = bottomTeamTbdLogoContainer;
    this.teamScoreIncludeGroup = teamScoreIncludeGroup;
    this.topOddsField = topOddsField;
    this.topTeamGuideline = topTeamGuideline;
    this.topTeamLogo = topTeamLogo;
    this.topTeamName = topTeamName;
    this.topTeamRank = topTeamRank;
    this.topTeamRecord = topTeamRecord;
    this.topTeamScore = topTeamScore;
    this.topTeamTbdLogoContainer = topTeamTbdLogoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchTeamScoresIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchTeamScoresIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent gives layout params only; attaching follows when requested, and
    // fails if parent is null.
    View root = inflater.inflate(R.layout.watch_team_scores_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchTeamScoresIncludeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run bottom side first, then top; the first failure breaks out, so later ids are not
    // checked and only that one is reported.
    missingId: {
      id = R.id.bottom_odds_field;
      // The lookup result is cast to TextView at assignment, so a view with this id but another
      // type throws ClassCastException instead of breaking out.
      TextView bottomOddsField = ViewBindings.findChildViewById(rootView, id);
      if (bottomOddsField == null) {
        break missingId;
      }

      id = R.id.bottom_team_guideline;
      // Guidelines are looked up like any other view and must exist too; a layout without one
      // fails binding.
      Guideline bottomTeamGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamGuideline == null) {
        break missingId;
      }

      id = R.id.bottom_team_logo;
      ImageView bottomTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamLogo == null) {
        break missingId;
      }

      id = R.id.bottom_team_name;
      TextView bottomTeamName = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamName == null) {
        break missingId;
      }

      id = R.id.bottom_team_rank;
      TextView bottomTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamRank == null) {
        break missingId;
      }

      id = R.id.bottom_team_record;
      TextView bottomTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamRecord == null) {
        break missingId;
      }

      id = R.id.bottom_team_score;
      TextView bottomTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamScore == null) {
        break missingId;
      }

      id = R.id.bottom_team_tbd_logo_container;
      // Held as a plain View because it is only used to build a nested binding below.
      View bottomTeamTbdLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamTbdLogoContainer == null) {
        break missingId;
      }
      // The nested bind runs before the top-side lookups, so whatever it throws surfaces ahead of
      // any missing top-side id.
      GenericTeamLogoContainerBinding binding_bottomTeamTbdLogoContainer = GenericTeamLogoContainerBinding.bind(bottomTeamTbdLogoContainer);

      // No lookup is made because the root doubles as the group; a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of taking the missing-id path.
      ConstraintLayout teamScoreIncludeGroup = (ConstraintLayout) rootView;

      id = R.id.top_odds_field;
      TextView topOddsField = ViewBindings.findChildViewById(rootView, id);
      if (topOddsField == null) {
        break missingId;
      }

      id = R.id.top_team_guideline;
      Guideline topTeamGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTeamGuideline == null) {
        break missingId;
      }

      id = R.id.top_team_logo;
      ImageView topTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (topTeamLogo == null) {
        break missingId;
      }

      id = R.id.top_team_name;
      TextView topTeamName = ViewBindings.findChildViewById(rootView, id);
      if (topTeamName == null) {
        break missingId;
      }

      id = R.id.top_team_rank;
      TextView topTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (topTeamRank == null) {
        break missingId;
      }

      id = R.id.top_team_record;
      TextView topTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (topTeamRecord == null) {
        break missingId;
      }

      id = R.id.top_team_score;
      TextView topTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (topTeamScore == null) {
        break missingId;
      }

      // This is the last lookup; reaching the nested bind below means all sixteen children were
      // found.
      id = R.id.top_team_tbd_logo_container;
      View topTeamTbdLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (topTeamTbdLogoContainer == null) {
        break missingId;
      }
      GenericTeamLogoContainerBinding binding_topTeamTbdLogoContainer = GenericTeamLogoContainerBinding.bind(topTeamTbdLogoContainer);

      // Passes the nested bindings, not the raw container views, into the two logo-container
      // slots.
      return new WatchTeamScoresIncludeBinding((ConstraintLayout) rootView, bottomOddsField,
          bottomTeamGuideline, bottomTeamLogo, bottomTeamName, bottomTeamRank, bottomTeamRecord,
          bottomTeamScore, binding_bottomTeamTbdLogoContainer, teamScoreIncludeGroup, topOddsField,
          topTeamGuideline, topTeamLogo, topTeamName, topTeamRank, topTeamRecord, topTeamScore,
          binding_topTeamTbdLogoContainer);
    }
    // Runs only after a break; id holds the one lookup, out of sixteen, that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
