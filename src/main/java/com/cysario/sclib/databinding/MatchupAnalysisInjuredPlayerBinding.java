/*
 * Wraps one inflated injured-player card and holds direct references to its twenty-three named
 * child views, so callers can fill in the name, team image, injury status, description, expected
 * return and four label/value stat pairs without searching the tree again. Control runs from
 * inflate to bind to the private constructor. inflate builds the view tree from the layout
 * resource and can attach it to a parent. bind finds every child by id and fails on the first one
 * it cannot find, and the constructor only stores what bind found. Once built, the instance hands
 * out the same views and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MatchupAnalysisInjuredPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and returned by getRoot, which satisfies the
   * ViewBinding contract with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View injuredPlayerBackground;

  @NonNull
  public final ConstraintLayout injuredPlayerHeader;

  @NonNull
  public final ConstraintLayout injuredPlayerInfoLayout;

  /**
   * The three divider views sit between stat pairs 1-2, 2-3 and 3-4, as their ids show; there is
   * no divider after pair 4.
   */
  @NonNull
  public final View injuredPlayerStat12Divider;

  @NonNull
  public final TextView injuredPlayerStat1Label;

  @NonNull
  public final TextView injuredPlayerStat1Value;

  @NonNull
  public final View injuredPlayerStat23Divider;

  @NonNull
  public final TextView injuredPlayerStat2Label;

  @NonNull
  public final TextView injuredPlayerStat2Value;

  @NonNull
  public final View injuredPlayerStat34Divider;

  @NonNull
  public final TextView injuredPlayerStat3Label;

  @NonNull
  public final TextView injuredPlayerStat3Value;

  @NonNull
  public final TextView injuredPlayerStat4Label;

  @NonNull
  public final TextView injuredPlayerStat4Value;

  @NonNull
  public final ImageView matchupAnalysisInjuredPlayerExpand;

  @NonNull
  public final TextView matchupAnalysisInjuredPlayerName;

  @NonNull
  public final ImageView matchupAnalysisInjuredPlayerTeam;

  @NonNull
  public final TextView matchupAnalysisInjuryDescription;

  @NonNull
  public final TextView matchupAnalysisInjuryExpectedReturnDate;

  @NonNull
  public final TextView matchupAnalysisInjuryExpectedReturnLabel;

  @NonNull
  public final TextView matchupAnalysisInjuryLabel;

  @NonNull
  public final ImageView matchupAnalysisInjuryStatusIndicator;

  @NonNull
  public final TextView matchupAnalysisInjuryStatusText;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so every final field
   * is set once and never holds null. The parameter order must match the argument order in bind,
   * because many parameters share the same type and a swap would still compile.
   */
  private MatchupAnalysisInjuredPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View injuredPlayerBackground, @NonNull ConstraintLayout injuredPlayerHeader,
      @NonNull ConstraintLayout injuredPlayerInfoLayout,
      @NonNull View injuredPlayerStat12Divider, @NonNull TextView injuredPlayerStat1Label,
      @NonNull TextView injuredPlayerStat1Value, @NonNull View injuredPlayerStat23Divider,
      @NonNull TextView injuredPlayerStat2Label, @NonNull TextView injuredPlayerStat2Value,
      @NonNull View injuredPlayerStat34Divider, @NonNull TextView injuredPlayerStat3Label,
      @NonNull TextView injuredPlayerStat3Value, @NonNull TextView injuredPlayerStat4Label,
      @NonNull TextView injuredPlayerStat4Value,
      @NonNull ImageView matchupAnalysisInjuredPlayerExpand,
      @NonNull TextView matchupAnalysisInjuredPlayerName,
      @NonNull ImageView matchupAnalysisInjuredPlayerTeam,
      @NonNull TextView matchupAnalysisInjuryDescription,
      @NonNull TextView matchupAnalysisInjuryExpectedReturnDate,
      @NonNull TextView matchupAnalysisInjuryExpectedReturnLabel,
      @NonNull TextView matchupAnalysisInjuryLabel,
      @NonNull ImageView matchupAnalysisInjuryStatusIndicator,
      @NonNull TextView matchupAnalysisInjuryStatusText) {
    this.rootView = rootView;
    this.injuredPlayerBackground = injuredPlayerBackground;
    this.injuredPlayerHeader = injuredPlayerHeader;
    this.injuredPlayerInfoLayout = injuredPlayerInfoLayout;
    this.injuredPlayerStat12Divider = injuredPlayerStat12Divider;
    this.injuredPlayerStat1Label = injuredPlayerStat1Label;
    this.injuredPlayerStat1Value = injuredPlayerStat1Value;
    this.injuredPlayerStat23Divider = injuredPlayerStat23Divider;
    this.injuredPlayerStat2Label = injuredPlayerStat2Label;
    this.injuredPlayerStat2Value = injuredPlayerStat2Value;
    this.injuredPlayerStat34Divider = injuredPlayerStat34Divider;
    this.injuredPlayerStat3Label = injuredPlayerStat3Label;
    this.injuredPlayerStat3Value = injuredPlayerStat3Value;
    this.injuredPlayerStat4Label = injuredPlayerStat4Label;
    this.injuredPlayerStat4Value = injuredPlayerStat4Value;
    this.matchupAnalysisInjuredPlayerExpand = matchupAnalysisInjuredPlayerExpand;
    this.matchupAnalysisInjuredPlayerName = matchupAnalysisInjuredPlayerName;
    this.matchupAnalysisInjuredPlayerTeam = matchupAnalysisInjuredPlayerTeam;
    this.matchupAnalysisInjuryDescription = matchupAnalysisInjuryDescription;
    this.matchupAnalysisInjuryExpectedReturnDate = matchupAnalysisInjuryExpectedReturnDate;
    this.matchupAnalysisInjuryExpectedReturnLabel = matchupAnalysisInjuryExpectedReturnLabel;
    this.matchupAnalysisInjuryLabel = matchupAnalysisInjuryLabel;
    this.matchupAnalysisInjuryStatusIndicator = matchupAnalysisInjuryStatusIndicator;
    this.matchupAnalysisInjuryStatusText = matchupAnalysisInjuryStatusText;
  }

  /**
   * Returns the same root instance on every call, typed narrower than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build LayoutParams from, so
   * they are not applied until the view is added somewhere.
   */
  @NonNull
  public static MatchupAnalysisInjuredPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build LayoutParams of the parent's type from the root's
   * layout attributes, while attaching is handled separately. When attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static MatchupAnalysisInjuredPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout's own root
    // rather than parent, and that root is what bind must search.
    View root = inflater.inflate(R.layout.matchup_analysis_injured_player, parent, false);
    // Adding after inflation puts the root last among parent's children and uses the LayoutParams
    // produced above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind reaches the caller from here as the NullPointerException thrown
    // at the end of bind.
    return bind(root);
  }

  /**
   * Works on any view that is already inflated, not only one from inflate. rootView must be a
   * ConstraintLayout holding all twenty-three ids, otherwise a lookup or the cast below fails.
   */
  @NonNull
  public static MatchupAnalysisInjuredPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets a failed lookup break past the return straight to the throw, with id
    // still holding the id just searched for. Lookups run in field order, so only the first
    // missing view is reported. For example, if injured_player_stat_2_label were absent, the first
    // seven lookups succeed, id becomes that id on the eighth, and the message names it even if
    // later views are missing too.
    missingId: {
      id = R.id.injured_player_background;
      // findChildViewById searches beneath rootView for the id and casts the result to the
      // declared type. A view of another class under this id therefore throws ClassCastException
      // here instead of giving null.
      View injuredPlayerBackground = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerBackground == null) {
        break missingId;
      }

      id = R.id.injured_player_header;
      ConstraintLayout injuredPlayerHeader = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerHeader == null) {
        break missingId;
      }

      id = R.id.injured_player_info_layout;
      ConstraintLayout injuredPlayerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerInfoLayout == null) {
        break missingId;
      }

      id = R.id.injured_player_stat_1_2_divider;
      View injuredPlayerStat12Divider = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerStat12Divider == null) {
        break missingId;
      }

      id = R.id.injured_player_stat_1_label;
      TextView injuredPlayerStat1Label = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerStat1Label == null) {
        break missingId;
      }

      id = R.id.injured_player_stat_1_value;
      TextView injuredPlayerStat1Value = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerStat1Value == null) {
        break missingId;
      }

      id = R.id.injured_player_stat_2_3_divider;
      View injuredPlayerStat23Divider = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerStat23Divider == null) {
        break missingId;
      }

      id = R.id.injured_player_stat_2_label;
      TextView injuredPlayerStat2Label = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerStat2Label == null) {
        break missingId;
      }

      id = R.id.injured_player_stat_2_value;
      TextView injuredPlayerStat2Value = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerStat2Value == null) {
        break missingId;
      }

      id = R.id.injured_player_stat_3_4_divider;
      View injuredPlayerStat34Divider = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerStat34Divider == null) {
        break missingId;
      }

      id = R.id.injured_player_stat_3_label;
      TextView injuredPlayerStat3Label = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerStat3Label == null) {
        break missingId;
      }

      id = R.id.injured_player_stat_3_value;
      TextView injuredPlayerStat3Value = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerStat3Value == null) {
        break missingId;
      }

      id = R.id.injured_player_stat_4_label;
      TextView injuredPlayerStat4Label = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerStat4Label == null) {
        break missingId;
      }

      id = R.id.injured_player_stat_4_value;
      TextView injuredPlayerStat4Value = ViewBindings.findChildViewById(rootView, id);
      if (injuredPlayerStat4Value == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_injured_player_expand;
      ImageView matchupAnalysisInjuredPlayerExpand = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisInjuredPlayerExpand == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_injured_player_name;
      TextView matchupAnalysisInjuredPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisInjuredPlayerName == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_injured_player_team;
      ImageView matchupAnalysisInjuredPlayerTeam = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisInjuredPlayerTeam == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_injury_description;
      TextView matchupAnalysisInjuryDescription = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisInjuryDescription == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_injury_expected_return_date;
      TextView matchupAnalysisInjuryExpectedReturnDate = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisInjuryExpectedReturnDate == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_injury_expected_return_label;
      TextView matchupAnalysisInjuryExpectedReturnLabel = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisInjuryExpectedReturnLabel == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_injury_label;
      TextView matchupAnalysisInjuryLabel = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisInjuryLabel == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_injury_status_indicator;
      ImageView matchupAnalysisInjuryStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisInjuryStatusIndicator == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_injury_status_text;
      TextView matchupAnalysisInjuryStatusText = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisInjuryStatusText == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new MatchupAnalysisInjuredPlayerBinding((ConstraintLayout) rootView,
          injuredPlayerBackground, injuredPlayerHeader, injuredPlayerInfoLayout,
          injuredPlayerStat12Divider, injuredPlayerStat1Label, injuredPlayerStat1Value,
          injuredPlayerStat23Divider, injuredPlayerStat2Label, injuredPlayerStat2Value,
          injuredPlayerStat34Divider, injuredPlayerStat3Label, injuredPlayerStat3Value,
          injuredPlayerStat4Label, injuredPlayerStat4Value, matchupAnalysisInjuredPlayerExpand,
          matchupAnalysisInjuredPlayerName, matchupAnalysisInjuredPlayerTeam,
          matchupAnalysisInjuryDescription, matchupAnalysisInjuryExpectedReturnDate,
          matchupAnalysisInjuryExpectedReturnLabel, matchupAnalysisInjuryLabel,
          matchupAnalysisInjuryStatusIndicator, matchupAnalysisInjuryStatusText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no binding can exist with a field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
