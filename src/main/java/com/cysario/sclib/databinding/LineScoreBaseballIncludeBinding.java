/*
 * Binds the line_score_baseball_include layout, whose views are placed directly into a parent
 * supplied by the caller. The binding holds 21 child views: click areas, logos and names for two
 * sides, runs, hits and errors texts, ConstraintLayout guidelines and a barrier, and an innings
 * container inside a custom scroll view. It has a single inflate overload, which needs a parent.
 * The binding's root is that parent rather than a view made from the layout, and bind searches the
 * parent for every id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.game.ui.LineScoreHorizontalScrollView;
import com.cysario.sclib.R;

public final class LineScoreBaseballIncludeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which after inflate is the caller's parent. It is typed as
   * plain View, so any parent class is accepted.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id; the same applies to
   * homeTeamLaunchClickArea.
   */
  @NonNull
  public final View awayTeamLaunchClickArea;

  @NonNull
  public final TextView errorsAway;

  @NonNull
  public final TextView errorsHeader;

  @NonNull
  public final TextView errorsHome;

  /**
   * Guidelines and the barrier are ConstraintLayout helper views. They are looked up and held like
   * the visible views, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineErrors;

  @NonNull
  public final Guideline guidelineHits;

  @NonNull
  public final Guideline guidelineRuns;

  @NonNull
  public final TextView hitsAway;

  @NonNull
  public final TextView hitsHeader;

  @NonNull
  public final TextView hitsHome;

  @NonNull
  public final View homeTeamLaunchClickArea;

  @NonNull
  public final ImageView lineScoreAwayLogo;

  @NonNull
  public final TextView lineScoreAwayName;

  @NonNull
  public final ImageView lineScoreHomeLogo;

  @NonNull
  public final TextView lineScoreHomeName;

  /**
   * The innings container is a LinearLayout looked up separately from the scroll view below. The
   * binding holds both, and bind does not check how they are nested.
   */
  @NonNull
  public final LinearLayout lineScoreInningsContainerScrolling;

  /**
   * The generic lookup result is assigned to this custom class, so a view of another class under
   * this id throws ClassCastException inside bind.
   */
  @NonNull
  public final LineScoreHorizontalScrollView lineScoreInningsScrollView;

  @NonNull
  public final Barrier nameBarrier;

  @NonNull
  public final TextView runsAway;

  @NonNull
  public final TextView runsHeader;

  @NonNull
  public final TextView runsHome;

  private LineScoreBaseballIncludeBinding(@NonNull View rootView,
      @NonNull View awayTeamLaunchClickArea, @NonNull TextView errorsAway,
      @NonNull TextView errorsHeader, @NonNull TextView errorsHome,
      @NonNull Guideline guidelineErrors, @NonNull Guideline guidelineHits,
      @NonNull Guideline guidelineRuns, @NonNull TextView hitsAway, @NonNull TextView hitsHeader,
      @NonNull TextView hitsHome, @NonNull View homeTeamLaunchClickArea,
      @NonNull ImageView lineScoreAwayLogo, @NonNull TextView lineScoreAwayName,
      @NonNull ImageView lineScoreHomeLogo, @NonNull TextView lineScoreHomeName,
      @NonNull LinearLayout lineScoreInningsContainerScrolling,
      @NonNull LineScoreHorizontalScrollView lineScoreInningsScrollView,
      @NonNull Barrier nameBarrier, @NonNull TextView runsAway, @NonNull TextView runsHeader,
      @NonNull TextView runsHome) {
    this.rootView = rootView;
    this.awayTeamLaunchClickArea = awayTeamLaunchClickArea;
    this.errorsAway = errorsAway;
    this.errorsHeader = errorsHeader;
    this.errorsHome = errorsHome;
    this.guidelineErrors = guidelineErrors;
    this.guidelineHits = guidelineHits;
    this.guidelineRuns = guidelineRuns;
    this.hitsAway = hitsAway;
    this.hitsHeader = hitsHeader;
    this.hitsHome = hitsHome;
    this.homeTeamLaunchClickArea = homeTeamLaunchClickArea;
    this.lineScoreAwayLogo = lineScoreAwayLogo;
    this.lineScoreAwayName = lineScoreAwayName;
    this.lineScoreHomeLogo = lineScoreHomeLogo;
    this.lineScoreHomeName = lineScoreHomeName;
    this.lineScoreInningsContainerScrolling = lineScoreInningsContainerScrolling;
    this.lineScoreInningsScrollView = lineScoreInningsScrollView;
    this.nameBarrier = nameBarrier;
    this.runsAway = runsAway;
    this.runsHeader = runsHeader;
    this.runsHome = runsHome;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, and none with an attach flag. The layout's views always
   * go into an existing ViewGroup, and the binding wraps that ViewGroup.
   */
  @NonNull
  public static LineScoreBaseballIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater.inflate with a non-null root attaches the new views to parent. The returned
    // view is ignored because bind searches from parent. If parent already holds another view with
    // one of these ids, the search may return that view instead.
    inflater.inflate(R.layout.line_score_baseball_include, parent);
    return bind(parent);
  }

  @NonNull
  public static LineScoreBaseballIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Each of the 21 lookups overwrites id before searching, so a break leaves id naming the view
    // that was missing. For example, if every view up to hits_home is found but
    // home_team_launch_click_area is not, the message names home_team_launch_click_area and the
    // later ids are never searched.
    missingId: {
      id = R.id.away_team_launch_click_area;
      View awayTeamLaunchClickArea = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLaunchClickArea == null) {
        break missingId;
      }

      id = R.id.errors_away;
      TextView errorsAway = ViewBindings.findChildViewById(rootView, id);
      if (errorsAway == null) {
        break missingId;
      }

      id = R.id.errors_header;
      TextView errorsHeader = ViewBindings.findChildViewById(rootView, id);
      if (errorsHeader == null) {
        break missingId;
      }

      id = R.id.errors_home;
      TextView errorsHome = ViewBindings.findChildViewById(rootView, id);
      if (errorsHome == null) {
        break missingId;
      }

      id = R.id.guideline_errors;
      Guideline guidelineErrors = ViewBindings.findChildViewById(rootView, id);
      if (guidelineErrors == null) {
        break missingId;
      }

      id = R.id.guideline_hits;
      Guideline guidelineHits = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHits == null) {
        break missingId;
      }

      id = R.id.guideline_runs;
      Guideline guidelineRuns = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRuns == null) {
        break missingId;
      }

      id = R.id.hits_away;
      TextView hitsAway = ViewBindings.findChildViewById(rootView, id);
      if (hitsAway == null) {
        break missingId;
      }

      id = R.id.hits_header;
      TextView hitsHeader = ViewBindings.findChildViewById(rootView, id);
      if (hitsHeader == null) {
        break missingId;
      }

      id = R.id.hits_home;
      TextView hitsHome = ViewBindings.findChildViewById(rootView, id);
      if (hitsHome == null) {
        break missingId;
      }

      id = R.id.home_team_launch_click_area;
      View homeTeamLaunchClickArea = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLaunchClickArea == null) {
        break missingId;
      }

      id = R.id.line_score_away_logo;
      ImageView lineScoreAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (lineScoreAwayLogo == null) {
        break missingId;
      }

      id = R.id.line_score_away_name;
      TextView lineScoreAwayName = ViewBindings.findChildViewById(rootView, id);
      if (lineScoreAwayName == null) {
        break missingId;
      }

      id = R.id.line_score_home_logo;
      ImageView lineScoreHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (lineScoreHomeLogo == null) {
        break missingId;
      }

      id = R.id.line_score_home_name;
      TextView lineScoreHomeName = ViewBindings.findChildViewById(rootView, id);
      if (lineScoreHomeName == null) {
        break missingId;
      }

      id = R.id.line_score_innings_container_scrolling;
      LinearLayout lineScoreInningsContainerScrolling = ViewBindings.findChildViewById(rootView, id);
      if (lineScoreInningsContainerScrolling == null) {
        break missingId;
      }

      id = R.id.line_score_innings_scroll_view;
      LineScoreHorizontalScrollView lineScoreInningsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lineScoreInningsScrollView == null) {
        break missingId;
      }

      id = R.id.name_barrier;
      Barrier nameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nameBarrier == null) {
        break missingId;
      }

      id = R.id.runs_away;
      TextView runsAway = ViewBindings.findChildViewById(rootView, id);
      if (runsAway == null) {
        break missingId;
      }

      id = R.id.runs_header;
      TextView runsHeader = ViewBindings.findChildViewById(rootView, id);
      if (runsHeader == null) {
        break missingId;
      }

      id = R.id.runs_home;
      TextView runsHome = ViewBindings.findChildViewById(rootView, id);
      if (runsHome == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View is accepted as root. At this point all 21
      // children are non-null, matching the @NonNull fields.
      return new LineScoreBaseballIncludeBinding(rootView, awayTeamLaunchClickArea, errorsAway,
          errorsHeader, errorsHome, guidelineErrors, guidelineHits, guidelineRuns, hitsAway,
          hitsHeader, hitsHome, homeTeamLaunchClickArea, lineScoreAwayLogo, lineScoreAwayName,
          lineScoreHomeLogo, lineScoreHomeName, lineScoreInningsContainerScrolling,
          lineScoreInningsScrollView, nameBarrier, runsAway, runsHeader, runsHome);
    }
    // getResourceName converts the failing int id into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
