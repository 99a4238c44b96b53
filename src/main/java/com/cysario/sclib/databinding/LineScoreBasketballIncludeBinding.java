/*
 * Gives typed access to the basketball line-score include: team logos, names, click areas, the
 * scrolling period container and the total cells. inflate adds the layout's views directly into a
 * caller-supplied parent, then passes that parent to bind, so the parent itself becomes the
 * binding's root. bind looks up thirteen child views by ID in a fixed order and builds the binding
 * only when every one is found. The first ID that cannot be found stops the search and is reported
 * by its resource name.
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

public final class LineScoreBasketballIncludeBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the caller's parent container,
   * not a view created from the layout, so it may also hold children that were there before.
   */
  @NonNull
  private final View rootView;

  /**
   * Kept as a plain View with no cast in bind, so a view of any type carrying this ID satisfies
   * the lookup.
   */
  @NonNull
  public final View awayTeamLaunchClickArea;

  /**
   * A constraint helper, yet bind still requires it: if it is removed from the layout, bind throws
   * like it does for a missing visible view.
   */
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

  /**
   * bind checks only that this ID and the scroll view's ID both resolve under the root, not how
   * the two views are nested.
   */
  @NonNull
  public final LinearLayout lineScoreQuartersContainerScrolling;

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

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LineScoreBasketballIncludeBinding(@NonNull View rootView,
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

  /**
   * For a binding built by inflate, this returns the parent that was passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, because the layout's views are added into parent rather
   * than given a standalone root of their own.
   */
  @NonNull
  public static LineScoreBasketballIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails fast with the parameter name
    // before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument LayoutInflater.inflate attaches the new views to
    // parent. The returned view is ignored because bind works from parent.
    inflater.inflate(R.layout.line_score_basketball_include, parent);
    // Lookups start at parent, so any child already in parent with a matching ID can be found as
    // well.
    return bind(parent);
  }

  @NonNull
  public static LineScoreBasketballIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed check breaks out while id still holds the ID just tried, so the
    // code after the block knows which view was missing.
    missingId: {
      // Lookups run in this order and stop at the first miss. If both total_away and total_home
      // were absent, only total_away would be reported.
      id = R.id.away_team_launch_click_area;
      View awayTeamLaunchClickArea = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLaunchClickArea == null) {
        break missingId;
      }

      id = R.id.guideline_total;
      // If a view with this ID exists but is not a Guideline, the cast throws ClassCastException
      // before the null check runs. A null result passes the cast and is caught below.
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

      // The same cast rule applies to this custom scroll view type from another package: a wrong
      // type throws before the null check.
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

      id = R.id.total_home;
      TextView totalHome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalHome == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. rootView is passed on unchanged, so
      // getRoot returns exactly the view given to bind.
      return new LineScoreBasketballIncludeBinding(rootView, awayTeamLaunchClickArea,
          guidelineTotal, homeTeamLaunchClickArea, lineScoreAwayLogo, lineScoreAwayName,
          lineScoreHomeLogo, lineScoreHomeName, lineScoreQuartersContainerScrolling,
          lineScoreQuartersScrollView, nameBarrier, totalAway, totalHeader, totalHome);
    }
    // getResourceName turns the numeric ID back into its full name, so a missing total_home yields
    // text ending in id/total_home.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception instead of a null return, so callers never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
