/*
 * Gives typed access to the football line-score include: team logos and names, tap areas for each
 * team, the scrolling period container, and the total row. inflate places the layout's views into
 * a required parent and binds against that parent, which becomes the root. bind looks up thirteen
 * child views by ID in order, builds the binding only if all are present, and names the first one
 * missing.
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

public final class LineScoreFootballIncludeBinding implements ViewBinding {
  /**
   * Set to the view handed to bind. When inflate is used, this is the caller's parent, which can
   * also contain unrelated children.
   */
  @NonNull
  private final View rootView;

  /**
   * No cast is applied in bind, so a view of any type with this ID is accepted.
   */
  @NonNull
  public final View awayTeamLaunchClickArea;

  @NonNull
  public final Guideline guidelineTotal;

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

  @NonNull
  public final LinearLayout lineScoreQuartersContainerScrolling;

  @NonNull
  public final LineScoreHorizontalScrollView lineScoreQuartersScrollView;

  /**
   * Required like every other lookup: if the Barrier is removed from the layout, bind throws
   * instead of skipping it.
   */
  @NonNull
  public final Barrier nameBarrier;

  @NonNull
  public final TextView totalAway;

  @NonNull
  public final TextView totalHeader;

  @NonNull
  public final TextView totalHome;

  /**
   * Private constructor: only bind creates instances, after confirming all thirteen views are
   * non-null.
   */
  private LineScoreFootballIncludeBinding(@NonNull View rootView,
      @NonNull View awayTeamLaunchClickArea, @NonNull Guideline guidelineTotal,
      @NonNull View homeTeamLaunchClickArea, @NonNull ImageView lineScoreAwayLogo,
      @NonNull TextView lineScoreAwayName, @NonNull ImageView lineScoreHomeLogo,
      @NonNull TextView lineScoreHomeName, @NonNull LinearLayout lineScoreQuartersContainerScrolling,
      @NonNull LineScoreHorizontalScrollView lineScoreQuartersScrollView,
      @NonNull Barrier nameBarrier, @NonNull TextView totalAway, @NonNull TextView totalHeader,
      @NonNull TextView totalHome) {
    this.rootView = rootView;
    this.awayTeamLaunchClickArea = awayTeamLaunchClickArea;
    this.guidelineTotal = guidelineTotal;
    this.homeTeamLaunchClickArea = homeTeamLaunchClickArea;
    this.lineScoreAwayLogo = lineScoreAwayLogo;
    this.lineScoreAwayName = lineScoreAwayName;
    this.lineScoreHomeLogo = lineScoreHomeLogo;
    this.lineScoreHomeName = lineScoreHomeName;
    this.lineScoreQuartersContainerScrolling = lineScoreQuartersContainerScrolling;
    this.lineScoreQuartersScrollView = lineScoreQuartersScrollView;
    this.nameBarrier = nameBarrier;
    this.totalAway = totalAway;
    this.totalHeader = totalHeader;
    this.totalHome = totalHome;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without parent exists, because the layout's views go directly into parent instead
   * of forming a new root.
   */
  @NonNull
  public static LineScoreFootballIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parameter explicitly, since the @NonNull annotation has no run-time effect.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this LayoutInflater.inflate call attach the views to parent. The
    // returned view is ignored because bind starts from parent.
    inflater.inflate(R.layout.line_score_football_include, parent);
    // Any earlier child of parent with a matching ID can also be found by these lookups.
    return bind(parent);
  }

  @NonNull
  public static LineScoreFootballIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed check jumps past the constructor call with id left on the view that
    // was not found.
    missingId: {
      id = R.id.away_team_launch_click_area;
      View awayTeamLaunchClickArea = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLaunchClickArea == null) {
        break missingId;
      }

      id = R.id.guideline_total;
      // A view with this ID that is not a Guideline throws ClassCastException at the cast. A null
      // result passes the cast and is handled below.
      Guideline guidelineTotal = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTotal == null) {
        break missingId;
      }

      id = R.id.home_team_launch_click_area;
      View homeTeamLaunchClickArea = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLaunchClickArea == null) {
        break missingId;
      }

      id = R.id.line_score_away_logo;
      ImageView lineScoreAwayLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineScoreAwayLogo == null) {
        break missingId;
      }

      id = R.id.line_score_away_name;
      TextView lineScoreAwayName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineScoreAwayName == null) {
        break missingId;
      }

      id = R.id.line_score_home_logo;
      ImageView lineScoreHomeLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineScoreHomeLogo == null) {
        break missingId;
      }

      id = R.id.line_score_home_name;
      TextView lineScoreHomeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineScoreHomeName == null) {
        break missingId;
      }

      id = R.id.line_score_quarters_container_scrolling;
      LinearLayout lineScoreQuartersContainerScrolling =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineScoreQuartersContainerScrolling == null) {
        break missingId;
      }

      // Cast to the custom scroll view type; a mismatched view throws before the null check.
      id = R.id.line_score_quarters_scroll_view;
      LineScoreHorizontalScrollView lineScoreQuartersScrollView =
          (LineScoreHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (lineScoreQuartersScrollView == null) {
        break missingId;
      }

      id = R.id.name_barrier;
      Barrier nameBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (nameBarrier == null) {
        break missingId;
      }

      id = R.id.total_away;
      TextView totalAway = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalAway == null) {
        break missingId;
      }

      id = R.id.total_header;
      TextView totalHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalHeader == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the other twelve views were all found.
      id = R.id.total_home;
      TextView totalHome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalHome == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. getRoot then returns the exact view passed to bind.
      return new LineScoreFootballIncludeBinding(rootView, awayTeamLaunchClickArea,
          guidelineTotal, homeTeamLaunchClickArea, lineScoreAwayLogo, lineScoreAwayName,
          lineScoreHomeLogo, lineScoreHomeName, lineScoreQuartersContainerScrolling,
          lineScoreQuartersScrollView, nameBarrier, totalAway, totalHeader, totalHome);
    }
    // getResourceName maps the numeric ID back to its full name, e.g. a missing name_barrier gives
    // text ending in id/name_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
