/*
 * Binds the hockey line score include: its layout is inflated straight into a caller's parent, and
 * that parent becomes the binding's root. bind then looks up thirteen required child views by id,
 * in a fixed order, and keeps them in public final fields. The first child it cannot find stops
 * binding with an exception naming that view's resource id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.game.ui.LineScoreHorizontalScrollView;
import com.cysario.sclib.R;

/**
 * An include binding for a standard game hockey line score
 */
public final class LineScoreHockeyIncludeBinding implements ViewBinding {
  /**
   * The parent handed to inflate, or the view given to bind, rather than a view created by this
   * layout.
   */
  @NonNull
  private final View rootView;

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
  public final LinearLayout lineScorePeriodsContainerScrolling;

  @NonNull
  public final LineScoreHorizontalScrollView lineScoreQuartersScrollView;

  @NonNull
  public final Barrier nameBarrier;

  @NonNull
  public final TextView totalAway;

  @NonNull
  public final TextView totalHeader;

  @NonNull
  public final TextView totalHome;

  private LineScoreHockeyIncludeBinding(@NonNull View rootView,
      @NonNull View awayTeamLaunchClickArea, @NonNull Guideline guidelineTotal,
      @NonNull View homeTeamLaunchClickArea, @NonNull ImageView lineScoreAwayLogo,
      @NonNull TextView lineScoreAwayName, @NonNull ImageView lineScoreHomeLogo,
      @NonNull TextView lineScoreHomeName,
      @NonNull LinearLayout lineScorePeriodsContainerScrolling,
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
    this.lineScorePeriodsContainerScrolling = lineScorePeriodsContainerScrolling;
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

  @NonNull
  public static LineScoreHockeyIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is required because the layout's content is inflated into it and parent is then bound
    // as the root; a null parent fails here, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent; its return value is not kept, since
    // bind searches parent for the children.
    inflater.inflate(R.layout.line_score_hockey_include, parent);
    // The lookups search all of parent's children, including any added before this call, and each
    // takes the first view with a matching id.
    return bind(parent);
  }

  @NonNull
  public static LineScoreHockeyIncludeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was missing.
    int id;
    // Labeled block used as an early exit: any null lookup breaks to the exception below, and only
    // a full set of views reaches the return. If guideline_total is absent, for example, id still
    // equals R.id.guideline_total when the break fires, and the eleven lookups after it are never
    // made.
    missingId: {
      id = R.id.away_team_launch_click_area;
      // findChildViewById searches below rootView, and assigning to a typed local casts the
      // result, so a view with this id but another class throws ClassCastException instead of
      // breaking.
      View awayTeamLaunchClickArea = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLaunchClickArea == null) {
        break missingId;
      }

      id = R.id.guideline_total;
      Guideline guidelineTotal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTotal == null) {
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

      id = R.id.line_score_periods_container_scrolling;
      LinearLayout lineScorePeriodsContainerScrolling = ViewBindings.findChildViewById(rootView, id);
      if (lineScorePeriodsContainerScrolling == null) {
        break missingId;
      }

      id = R.id.line_score_quarters_scroll_view;
      LineScoreHorizontalScrollView lineScoreQuartersScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lineScoreQuartersScrollView == null) {
        break missingId;
      }

      id = R.id.name_barrier;
      Barrier nameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nameBarrier == null) {
        break missingId;
      }

      id = R.id.total_away;
      TextView totalAway = ViewBindings.findChildViewById(rootView, id);
      if (totalAway == null) {
        break missingId;
      }

      id = R.id.total_header;
      TextView totalHeader = ViewBindings.findChildViewById(rootView, id);
      if (totalHeader == null) {
        break missingId;
      }

      id = R.id.total_home;
      TextView totalHome = ViewBindings.findChildViewById(rootView, id);
      if (totalHome == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view, so every field of the binding is
      // non-null.
      return new LineScoreHockeyIncludeBinding(rootView, awayTeamLaunchClickArea, guidelineTotal,
          homeTeamLaunchClickArea, lineScoreAwayLogo, lineScoreAwayName, lineScoreHomeLogo,
          lineScoreHomeName, lineScorePeriodsContainerScrolling, lineScoreQuartersScrollView,
          nameBarrier, totalAway, totalHeader, totalHome);
    }
    // Turns the numeric id into its resource name for the message, which is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
