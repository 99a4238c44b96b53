/*
 * Binds the children of a ConstraintLayout that holds home and away text and image pairs, their
 * labels, four barriers and one guideline to typed final fields, twenty-three views in all.
 * Callers either inflate the layout through inflate, which always ends in bind, or pass an
 * existing root straight to bind. bind looks up every child by ID in a fixed order and builds the
 * instance only when all of them are found; otherwise it throws, naming the first absent ID. After
 * construction the object holds no other state, and its fields never change.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class OpmMatchupAnalysisSectionRecordsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object bind received,
   * narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barriers and the guideline below are ConstraintLayout helpers that position other views;
   * they are bound and required just like the visible views, so removing one from the XML makes
   * bind throw.
   */
  @NonNull
  public final Barrier awayDotBarrierLeft;

  @NonNull
  public final Barrier awayDotBarrierRight;

  @NonNull
  public final TextView awayRecord;

  @NonNull
  public final ImageView awayRecordDot;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Barrier homeDotBarrierLeft;

  @NonNull
  public final Barrier homeDotBarrierRight;

  @NonNull
  public final TextView homeRecord;

  @NonNull
  public final ImageView homeRecordDot;

  @NonNull
  public final TextView lastXGamesAway;

  @NonNull
  public final ImageView lastXGamesAwayDot;

  @NonNull
  public final TextView lastXGamesHome;

  @NonNull
  public final ImageView lastXGamesHomeDot;

  @NonNull
  public final TextView lastXGamesLabelAway;

  @NonNull
  public final TextView lastXGamesLabelHome;

  @NonNull
  public final TextView powerRankAway;

  @NonNull
  public final ImageView powerRankAwayDot;

  @NonNull
  public final TextView powerRankHome;

  @NonNull
  public final ImageView powerRankHomeDot;

  @NonNull
  public final TextView powerRankLabelAway;

  @NonNull
  public final TextView powerRankLabelHome;

  @NonNull
  public final TextView recordLabelAway;

  @NonNull
  public final TextView recordLabelHome;

  private OpmMatchupAnalysisSectionRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier awayDotBarrierLeft, @NonNull Barrier awayDotBarrierRight,
      @NonNull TextView awayRecord, @NonNull ImageView awayRecordDot,
      @NonNull Guideline guideline50, @NonNull Barrier homeDotBarrierLeft,
      @NonNull Barrier homeDotBarrierRight, @NonNull TextView homeRecord,
      @NonNull ImageView homeRecordDot, @NonNull TextView lastXGamesAway,
      @NonNull ImageView lastXGamesAwayDot, @NonNull TextView lastXGamesHome,
      @NonNull ImageView lastXGamesHomeDot, @NonNull TextView lastXGamesLabelAway,
      @NonNull TextView lastXGamesLabelHome, @NonNull TextView powerRankAway,
      @NonNull ImageView powerRankAwayDot, @NonNull TextView powerRankHome,
      @NonNull ImageView powerRankHomeDot, @NonNull TextView powerRankLabelAway,
      @NonNull TextView powerRankLabelHome, @NonNull TextView recordLabelAway,
      @NonNull TextView recordLabelHome) {
    this.rootView = rootView;
    this.awayDotBarrierLeft = awayDotBarrierLeft;
    this.awayDotBarrierRight = awayDotBarrierRight;
    this.awayRecord = awayRecord;
    this.awayRecordDot = awayRecordDot;
    this.guideline50 = guideline50;
    this.homeDotBarrierLeft = homeDotBarrierLeft;
    this.homeDotBarrierRight = homeDotBarrierRight;
    this.homeRecord = homeRecord;
    this.homeRecordDot = homeRecordDot;
    this.lastXGamesAway = lastXGamesAway;
    this.lastXGamesAwayDot = lastXGamesAwayDot;
    this.lastXGamesHome = lastXGamesHome;
    this.lastXGamesHomeDot = lastXGamesHomeDot;
    this.lastXGamesLabelAway = lastXGamesLabelAway;
    this.lastXGamesLabelHome = lastXGamesLabelHome;
    this.powerRankAway = powerRankAway;
    this.powerRankAwayDot = powerRankAwayDot;
    this.powerRankHome = powerRankHome;
    this.powerRankHomeDot = powerRankHomeDot;
    this.powerRankLabelAway = powerRankLabelAway;
    this.powerRankLabelHome = powerRankLabelHome;
    this.recordLabelAway = recordLabelAway;
    this.recordLabelHome = recordLabelHome;
  }

  /**
   * Returns the root stored at construction, typed as ConstraintLayout rather than the plain View
   * that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent, LayoutInflater does not apply
   * the root element's layout_ attributes, so code that needs them has to use the three-argument
   * form.
   */
  @NonNull
  public static OpmMatchupAnalysisSectionRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmMatchupAnalysisSectionRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent while leaving the root detached, so attachment is decided only by the next step.
    View root = inflater.inflate(R.layout.opm_matchup_analysis_section_records, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the root is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path funnels into bind, so a layout missing a required ID fails here with the
    // same exception as a direct bind call.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; lookups run in declaration order and stop at the
   * first absent ID.
   */
  @NonNull
  public static OpmMatchupAnalysisSectionRecordsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block so its ID can be reported.
    int id;
    // Because id is written before each lookup and never after it, on leaving the block it holds
    // exactly the ID whose lookup returned null; each lookup searches the descendants of rootView,
    // not rootView itself.
    missingId: {
      // Example: if the XML lacks home_record, the first seven lookups succeed, id becomes
      // R.id.home_record, the eighth lookup returns null, and the error names home_record even if
      // later views are also missing.
      id = R.id.away_dot_barrier_left;
      Barrier awayDotBarrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (awayDotBarrierLeft == null) {
        break missingId;
      }

      id = R.id.away_dot_barrier_right;
      Barrier awayDotBarrierRight = ViewBindings.findChildViewById(rootView, id);
      if (awayDotBarrierRight == null) {
        break missingId;
      }

      id = R.id.away_record;
      TextView awayRecord = ViewBindings.findChildViewById(rootView, id);
      if (awayRecord == null) {
        break missingId;
      }

      id = R.id.away_record_dot;
      ImageView awayRecordDot = ViewBindings.findChildViewById(rootView, id);
      if (awayRecordDot == null) {
        break missingId;
      }

      id = R.id.guideline_50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.home_dot_barrier_left;
      Barrier homeDotBarrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (homeDotBarrierLeft == null) {
        break missingId;
      }

      id = R.id.home_dot_barrier_right;
      Barrier homeDotBarrierRight = ViewBindings.findChildViewById(rootView, id);
      if (homeDotBarrierRight == null) {
        break missingId;
      }

      id = R.id.home_record;
      TextView homeRecord = ViewBindings.findChildViewById(rootView, id);
      if (homeRecord == null) {
        break missingId;
      }

      id = R.id.home_record_dot;
      ImageView homeRecordDot = ViewBindings.findChildViewById(rootView, id);
      if (homeRecordDot == null) {
        break missingId;
      }

      id = R.id.last_x_games_away;
      TextView lastXGamesAway = ViewBindings.findChildViewById(rootView, id);
      if (lastXGamesAway == null) {
        break missingId;
      }

      id = R.id.last_x_games_away_dot;
      ImageView lastXGamesAwayDot = ViewBindings.findChildViewById(rootView, id);
      if (lastXGamesAwayDot == null) {
        break missingId;
      }

      id = R.id.last_x_games_home;
      TextView lastXGamesHome = ViewBindings.findChildViewById(rootView, id);
      if (lastXGamesHome == null) {
        break missingId;
      }

      id = R.id.last_x_games_home_dot;
      ImageView lastXGamesHomeDot = ViewBindings.findChildViewById(rootView, id);
      if (lastXGamesHomeDot == null) {
        break missingId;
      }

      id = R.id.last_x_games_label_away;
      TextView lastXGamesLabelAway = ViewBindings.findChildViewById(rootView, id);
      if (lastXGamesLabelAway == null) {
        break missingId;
      }

      id = R.id.last_x_games_label_home;
      TextView lastXGamesLabelHome = ViewBindings.findChildViewById(rootView, id);
      if (lastXGamesLabelHome == null) {
        break missingId;
      }

      id = R.id.power_rank_away;
      TextView powerRankAway = ViewBindings.findChildViewById(rootView, id);
      if (powerRankAway == null) {
        break missingId;
      }

      id = R.id.power_rank_away_dot;
      ImageView powerRankAwayDot = ViewBindings.findChildViewById(rootView, id);
      if (powerRankAwayDot == null) {
        break missingId;
      }

      id = R.id.power_rank_home;
      TextView powerRankHome = ViewBindings.findChildViewById(rootView, id);
      if (powerRankHome == null) {
        break missingId;
      }

      id = R.id.power_rank_home_dot;
      ImageView powerRankHomeDot = ViewBindings.findChildViewById(rootView, id);
      if (powerRankHomeDot == null) {
        break missingId;
      }

      id = R.id.power_rank_label_away;
      TextView powerRankLabelAway = ViewBindings.findChildViewById(rootView, id);
      if (powerRankLabelAway == null) {
        break missingId;
      }

      id = R.id.power_rank_label_home;
      TextView powerRankLabelHome = ViewBindings.findChildViewById(rootView, id);
      if (powerRankLabelHome == null) {
        break missingId;
      }

      id = R.id.record_label_away;
      TextView recordLabelAway = ViewBindings.findChildViewById(rootView, id);
      if (recordLabelAway == null) {
        break missingId;
      }

      id = R.id.record_label_home;
      TextView recordLabelHome = ViewBindings.findChildViewById(rootView, id);
      if (recordLabelHome == null) {
        break missingId;
      }

      // The cast is reached only once all twenty-three views exist; a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new OpmMatchupAnalysisSectionRecordsBinding((ConstraintLayout) rootView,
          awayDotBarrierLeft, awayDotBarrierRight, awayRecord, awayRecordDot, guideline50,
          homeDotBarrierLeft, homeDotBarrierRight, homeRecord, homeRecordDot, lastXGamesAway,
          lastXGamesAwayDot, lastXGamesHome, lastXGamesHomeDot, lastXGamesLabelAway,
          lastXGamesLabelHome, powerRankAway, powerRankAwayDot, powerRankHome, powerRankHomeDot,
          powerRankLabelAway, powerRankLabelHome, recordLabelAway, recordLabelHome);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, so the
    // message shows the ID as written in XML; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, which keeps the @NonNull
    // return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
