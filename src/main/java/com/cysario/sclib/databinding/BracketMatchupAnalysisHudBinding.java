/*
 * Binds a ConstraintLayout-rooted matchup panel. Its left and right sides mirror each other:
 * logos, background views, seed, record and conference text, a toggle and two view stubs each,
 * plus a round label and two dividers. inflate builds the layout detached, optionally adds it to a
 * parent, and passes the new root to bind. bind looks up each required ID in turn and throws
 * naming the first one missing. Otherwise it returns a binding whose fields are all non-null, with
 * the root also exposed as matchupAnalysisHud.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.hud.common.ui.TeamBackgroundView;
import com.cysario.sclib.R;

/**
 * Created only through bind; it holds references only, and the views stay in the hierarchy they
 * were found in.
 */
public final class BracketMatchupAnalysisHudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hudLeftTeamLogo;

  @NonNull
  public final ImageView hudRightTeamLogo;

  @NonNull
  public final Barrier leftLogoEnd;

  @NonNull
  public final TeamBackgroundView leftTeamBackgroundView;

  @NonNull
  public final TextView leftTeamConference;

  /**
   * A ViewStub takes itself out of its parent when inflated, so binding a root whose stubs were
   * already inflated can fail at these stub lookups.
   */
  @NonNull
  public final ViewStub leftTeamGenericLogoStub;

  @NonNull
  public final ViewStub leftTeamPlayInViewstub;

  @NonNull
  public final TextView leftTeamRecord;

  @NonNull
  public final TextView leftTeamSeed;

  @NonNull
  public final ToggleButton leftTeamSelectedCheckbox;

  /**
   * The same object as rootView. Because rootView is private, this field and getRoot are the two
   * public handles to the root.
   */
  @NonNull
  public final ConstraintLayout matchupAnalysisHud;

  @NonNull
  public final Barrier rightLogoStart;

  @NonNull
  public final TeamBackgroundView rightTeamBackgroundView;

  @NonNull
  public final TextView rightTeamConference;

  @NonNull
  public final ViewStub rightTeamGenericLogoStub;

  @NonNull
  public final ViewStub rightTeamPlayInViewstub;

  @NonNull
  public final TextView rightTeamRecord;

  @NonNull
  public final TextView rightTeamSeed;

  @NonNull
  public final ToggleButton rightTeamSelectedCheckbox;

  @NonNull
  public final TextView roundLabel;

  @NonNull
  public final View teamDividerBottom;

  @NonNull
  public final View teamDividerTop;

  /**
   * Receives the root twice, as rootView and as matchupAnalysisHud; bind passes the same cast view
   * for both.
   */
  private BracketMatchupAnalysisHudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hudLeftTeamLogo, @NonNull ImageView hudRightTeamLogo,
      @NonNull Barrier leftLogoEnd, @NonNull TeamBackgroundView leftTeamBackgroundView,
      @NonNull TextView leftTeamConference, @NonNull ViewStub leftTeamGenericLogoStub,
      @NonNull ViewStub leftTeamPlayInViewstub, @NonNull TextView leftTeamRecord,
      @NonNull TextView leftTeamSeed, @NonNull ToggleButton leftTeamSelectedCheckbox,
      @NonNull ConstraintLayout matchupAnalysisHud, @NonNull Barrier rightLogoStart,
      @NonNull TeamBackgroundView rightTeamBackgroundView, @NonNull TextView rightTeamConference,
      @NonNull ViewStub rightTeamGenericLogoStub, @NonNull ViewStub rightTeamPlayInViewstub,
      @NonNull TextView rightTeamRecord, @NonNull TextView rightTeamSeed,
      @NonNull ToggleButton rightTeamSelectedCheckbox, @NonNull TextView roundLabel,
      @NonNull View teamDividerBottom, @NonNull View teamDividerTop) {
    this.rootView = rootView;
    this.hudLeftTeamLogo = hudLeftTeamLogo;
    this.hudRightTeamLogo = hudRightTeamLogo;
    this.leftLogoEnd = leftLogoEnd;
    this.leftTeamBackgroundView = leftTeamBackgroundView;
    this.leftTeamConference = leftTeamConference;
    this.leftTeamGenericLogoStub = leftTeamGenericLogoStub;
    this.leftTeamPlayInViewstub = leftTeamPlayInViewstub;
    this.leftTeamRecord = leftTeamRecord;
    this.leftTeamSeed = leftTeamSeed;
    this.leftTeamSelectedCheckbox = leftTeamSelectedCheckbox;
    this.matchupAnalysisHud = matchupAnalysisHud;
    this.rightLogoStart = rightLogoStart;
    this.rightTeamBackgroundView = rightTeamBackgroundView;
    this.rightTeamConference = rightTeamConference;
    this.rightTeamGenericLogoStub = rightTeamGenericLogoStub;
    this.rightTeamPlayInViewstub = rightTeamPlayInViewstub;
    this.rightTeamRecord = rightTeamRecord;
    this.rightTeamSeed = rightTeamSeed;
    this.rightTeamSelectedCheckbox = rightTeamSelectedCheckbox;
    this.roundLabel = roundLabel;
    this.teamDividerBottom = teamDividerBottom;
    this.teamDividerTop = teamDividerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is created detached and never attached; the caller must add
   * getRoot to a hierarchy itself.
   */
  @NonNull
  public static BracketMatchupAnalysisHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketMatchupAnalysisHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than parent,
    // and parent, when given, only supplies layout parameters. Attaching is done separately below.
    View root = inflater.inflate(R.layout.bracket_matchup_analysis_hud, parent, false);
    // Adding the view after inflation means bind works on the new root in both cases.
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketMatchupAnalysisHudBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hud_left_team_logo;
      ImageView hudLeftTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (hudLeftTeamLogo == null) {
        break missingId;
      }

      id = R.id.hud_right_team_logo;
      ImageView hudRightTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (hudRightTeamLogo == null) {
        break missingId;
      }

      id = R.id.left_logo_end;
      Barrier leftLogoEnd = ViewBindings.findChildViewById(rootView, id);
      if (leftLogoEnd == null) {
        break missingId;
      }

      id = R.id.left_team_background_view;
      TeamBackgroundView leftTeamBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamBackgroundView == null) {
        break missingId;
      }

      id = R.id.left_team_conference;
      TextView leftTeamConference = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamConference == null) {
        break missingId;
      }

      id = R.id.left_team_generic_logo_stub;
      ViewStub leftTeamGenericLogoStub = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamGenericLogoStub == null) {
        break missingId;
      }

      id = R.id.left_team_play_in_viewstub;
      ViewStub leftTeamPlayInViewstub = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamPlayInViewstub == null) {
        break missingId;
      }

      id = R.id.left_team_record;
      TextView leftTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamRecord == null) {
        break missingId;
      }

      id = R.id.left_team_seed;
      TextView leftTeamSeed = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamSeed == null) {
        break missingId;
      }

      id = R.id.left_team_selected_checkbox;
      ToggleButton leftTeamSelectedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamSelectedCheckbox == null) {
        break missingId;
      }

      // The root is not searched for but cast directly. The cast runs only after the ten lookups
      // above pass, and a root of another type throws ClassCastException here instead of the
      // missing-ID error.
      ConstraintLayout matchupAnalysisHud = (ConstraintLayout) rootView;

      id = R.id.right_logo_start;
      Barrier rightLogoStart = ViewBindings.findChildViewById(rootView, id);
      if (rightLogoStart == null) {
        break missingId;
      }

      id = R.id.right_team_background_view;
      TeamBackgroundView rightTeamBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamBackgroundView == null) {
        break missingId;
      }

      id = R.id.right_team_conference;
      TextView rightTeamConference = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamConference == null) {
        break missingId;
      }

      id = R.id.right_team_generic_logo_stub;
      ViewStub rightTeamGenericLogoStub = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamGenericLogoStub == null) {
        break missingId;
      }

      id = R.id.right_team_play_in_viewstub;
      ViewStub rightTeamPlayInViewstub = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamPlayInViewstub == null) {
        break missingId;
      }

      id = R.id.right_team_record;
      TextView rightTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamRecord == null) {
        break missingId;
      }

      id = R.id.right_team_seed;
      TextView rightTeamSeed = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamSeed == null) {
        break missingId;
      }

      id = R.id.right_team_selected_checkbox;
      ToggleButton rightTeamSelectedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamSelectedCheckbox == null) {
        break missingId;
      }

      // Example: if round_label is missing, 18 lookups and the root cast have already passed, id
      // is left at round_label, and the message below carries its resource name.
      id = R.id.round_label;
      TextView roundLabel = ViewBindings.findChildViewById(rootView, id);
      if (roundLabel == null) {
        break missingId;
      }

      // The dividers are typed as plain View, so a view of any class with this ID satisfies the
      // lookup.
      id = R.id.team_divider_bottom;
      View teamDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (teamDividerBottom == null) {
        break missingId;
      }

      id = R.id.team_divider_top;
      View teamDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (teamDividerTop == null) {
        break missingId;
      }

      // Casts rootView again rather than reusing matchupAnalysisHud; both give the same instance.
      return new BracketMatchupAnalysisHudBinding((ConstraintLayout) rootView, hudLeftTeamLogo,
          hudRightTeamLogo, leftLogoEnd, leftTeamBackgroundView, leftTeamConference,
          leftTeamGenericLogoStub, leftTeamPlayInViewstub, leftTeamRecord, leftTeamSeed,
          leftTeamSelectedCheckbox, matchupAnalysisHud, rightLogoStart, rightTeamBackgroundView,
          rightTeamConference, rightTeamGenericLogoStub, rightTeamPlayInViewstub, rightTeamRecord,
          rightTeamSeed, rightTeamSelectedCheckbox, roundLabel, teamDividerBottom, teamDividerTop);
    }
    // Reached only after a break, with id still set to the failed lookup's ID, which
    // getResourceName turns into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a mismatched layout is caught before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
