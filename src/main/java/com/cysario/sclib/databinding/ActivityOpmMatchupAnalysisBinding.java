/*
 * Binds the views of the activity_opm_matchup_analysis layout to typed, final fields so callers
 * can reach them without doing their own lookups. Either inflate overload builds the view tree
 * from the layout resource and passes its root to bind. bind looks up forty required child ids in
 * a fixed order and fails on the first one it cannot find. It calls the private constructor only
 * when every lookup succeeds, so a built instance holds no null field. The root must be a
 * LinearLayout, and getRoot returns that same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

/**
 * Each instance is tied to one inflated tree. Inflating the layout again gives a new tree that
 * needs a new binding, because these fields keep pointing at the old views.
 */
public final class ActivityOpmMatchupAnalysisBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the bound root to that class. Callers
   * reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * SportsAdView comes from outside the Android widget packages, but it is found the same way as
   * the other views, and a null result stops bind just as it does for any other view.
   */
  @NonNull
  public final SportsAdView adview;

  @NonNull
  public final TextView atSymbol;

  @NonNull
  public final TextView awayLocation;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final ImageView awayLogoCollapsed;

  @NonNull
  public final TextView awayName;

  @NonNull
  public final TextView awayRecord;

  @NonNull
  public final TextView awayRecordCollapsed;

  @NonNull
  public final ImageView awaySelection;

  @NonNull
  public final ImageView awaySelectionCollapsed;

  /**
   * The away fields come in pairs, such as awayTeam and awayTeamCollapsed. Each is bound from its
   * own id, so they are separate views and a change made to one is not copied to its counterpart.
   * The home fields follow the same pattern.
   */
  @NonNull
  public final ConstraintLayout awayTeam;

  @NonNull
  public final ConstraintLayout awayTeamCollapsed;

  @NonNull
  public final View blueHeader;

  @NonNull
  public final ConstraintLayout collapsedHeader;

  @NonNull
  public final TextView gameLocation;

  @NonNull
  public final TextView gameTime;

  @NonNull
  public final TextView homeLocation;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final ImageView homeLogoCollapsed;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final TextView homeRecord;

  @NonNull
  public final TextView homeRecordCollapsed;

  @NonNull
  public final ImageView homeSelection;

  @NonNull
  public final ImageView homeSelectionCollapsed;

  @NonNull
  public final ConstraintLayout homeTeam;

  @NonNull
  public final ConstraintLayout homeTeamCollapsed;

  @NonNull
  public final Toolbar matchupAnalysisToolbar;

  /**
   * A ConstraintLayout Guideline is a layout anchor that draws nothing, yet it is still required
   * here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline middleGuide;

  @NonNull
  public final ImageView pickemLogo;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View redHeader;

  @NonNull
  public final TextView spread;

  @NonNull
  public final View teamDividerBottom;

  @NonNull
  public final View teamDividerTop;

  @NonNull
  public final View weatherDividerLeft;

  @NonNull
  public final View weatherDividerRight;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references, so
   * hiding it can hide several views at once without touching each field.
   */
  @NonNull
  public final Group weatherGroup;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final View whiteHeader;

  /**
   * Private so that bind is the only way to build an instance, and bind reaches this call only
   * after all forty lookups return non-null views. The parameter order must match the argument
   * order in bind exactly, because many parameters share a type and a swap would still compile.
   */
  private ActivityOpmMatchupAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView adview, @NonNull TextView atSymbol, @NonNull TextView awayLocation,
      @NonNull ImageView awayLogo, @NonNull ImageView awayLogoCollapsed,
      @NonNull TextView awayName, @NonNull TextView awayRecord,
      @NonNull TextView awayRecordCollapsed, @NonNull ImageView awaySelection,
      @NonNull ImageView awaySelectionCollapsed, @NonNull ConstraintLayout awayTeam,
      @NonNull ConstraintLayout awayTeamCollapsed, @NonNull View blueHeader,
      @NonNull ConstraintLayout collapsedHeader, @NonNull TextView gameLocation,
      @NonNull TextView gameTime, @NonNull TextView homeLocation, @NonNull ImageView homeLogo,
      @NonNull ImageView homeLogoCollapsed, @NonNull TextView homeName,
      @NonNull TextView homeRecord, @NonNull TextView homeRecordCollapsed,
      @NonNull ImageView homeSelection, @NonNull ImageView homeSelectionCollapsed,
      @NonNull ConstraintLayout homeTeam, @NonNull ConstraintLayout homeTeamCollapsed,
      @NonNull Toolbar matchupAnalysisToolbar, @NonNull Guideline middleGuide,
      @NonNull ImageView pickemLogo, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerView, @NonNull View redHeader, @NonNull TextView spread,
      @NonNull View teamDividerBottom, @NonNull View teamDividerTop,
      @NonNull View weatherDividerLeft, @NonNull View weatherDividerRight,
      @NonNull Group weatherGroup, @NonNull ImageView weatherIcon, @NonNull View whiteHeader) {
    this.rootView = rootView;
    this.adview = adview;
    this.atSymbol = atSymbol;
    this.awayLocation = awayLocation;
    this.awayLogo = awayLogo;
    this.awayLogoCollapsed = awayLogoCollapsed;
    this.awayName = awayName;
    this.awayRecord = awayRecord;
    this.awayRecordCollapsed = awayRecordCollapsed;
    this.awaySelection = awaySelection;
    this.awaySelectionCollapsed = awaySelectionCollapsed;
    this.awayTeam = awayTeam;
    this.awayTeamCollapsed = awayTeamCollapsed;
    this.blueHeader = blueHeader;
    this.collapsedHeader = collapsedHeader;
    this.gameLocation = gameLocation;
    this.gameTime = gameTime;
    this.homeLocation = homeLocation;
    this.homeLogo = homeLogo;
    this.homeLogoCollapsed = homeLogoCollapsed;
    this.homeName = homeName;
    this.homeRecord = homeRecord;
    this.homeRecordCollapsed = homeRecordCollapsed;
    this.homeSelection = homeSelection;
    this.homeSelectionCollapsed = homeSelectionCollapsed;
    this.homeTeam = homeTeam;
    this.homeTeamCollapsed = homeTeamCollapsed;
    this.matchupAnalysisToolbar = matchupAnalysisToolbar;
    this.middleGuide = middleGuide;
    this.pickemLogo = pickemLogo;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.redHeader = redHeader;
    this.spread = spread;
    this.teamDividerBottom = teamDividerBottom;
    this.teamDividerTop = teamDividerTop;
    this.weatherDividerLeft = weatherDividerLeft;
    this.weatherDividerRight = weatherDividerRight;
    this.weatherGroup = weatherGroup;
    this.weatherIcon = weatherIcon;
    this.whiteHeader = whiteHeader;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the inflated root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static ActivityOpmMatchupAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmMatchupAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params for the root
    // without attaching it. Asked to attach, the inflater would return parent instead of the new
    // root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_opm_matchup_analysis, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding's getRoot is the inflated root, whether or not it was added to parent.
    return bind(root);
  }

  /**
   * rootView should be this layout's root, or any view holding the same ids. It is cast to
   * LinearLayout at the end, so a root of another class throws ClassCastException after all
   * lookups pass.
   */
  @NonNull
  public static ActivityOpmMatchupAnalysisBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block holds the success path and ends in a return. Reaching the code after the
    // block therefore means a break fired, and id holds the id of the view that was not found.
    missingId: {
      // id is set before each lookup so that, on a break, it names exactly the view that failed.
      // Setting it after the lookup would report the previous view instead.
      id = R.id.adview;
      // findChildViewById searches the views below rootView and returns its match through a
      // generic type. A view found under this id but of another class therefore fails here with
      // ClassCastException instead of taking the break path.
      SportsAdView adview = ViewBindings.findChildViewById(rootView, id);
      if (adview == null) {
        // Only the first absent view is reported, and the lookups after it are skipped even if
        // they would also fail.
        break missingId;
      }

      id = R.id.at_symbol;
      TextView atSymbol = ViewBindings.findChildViewById(rootView, id);
      if (atSymbol == null) {
        break missingId;
      }

      id = R.id.away_location;
      TextView awayLocation = ViewBindings.findChildViewById(rootView, id);
      if (awayLocation == null) {
        break missingId;
      }

      id = R.id.away_logo;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.away_logo_collapsed;
      ImageView awayLogoCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (awayLogoCollapsed == null) {
        break missingId;
      }

      id = R.id.away_name;
      TextView awayName = ViewBindings.findChildViewById(rootView, id);
      if (awayName == null) {
        break missingId;
      }

      id = R.id.away_record;
      TextView awayRecord = ViewBindings.findChildViewById(rootView, id);
      if (awayRecord == null) {
        break missingId;
      }

      id = R.id.away_record_collapsed;
      TextView awayRecordCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (awayRecordCollapsed == null) {
        break missingId;
      }

      id = R.id.away_selection;
      ImageView awaySelection = ViewBindings.findChildViewById(rootView, id);
      if (awaySelection == null) {
        break missingId;
      }

      id = R.id.away_selection_collapsed;
      ImageView awaySelectionCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (awaySelectionCollapsed == null) {
        break missingId;
      }

      id = R.id.away_team;
      ConstraintLayout awayTeam = ViewBindings.findChildViewById(rootView, id);
      if (awayTeam == null) {
        break missingId;
      }

      id = R.id.away_team_collapsed;
      ConstraintLayout awayTeamCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamCollapsed == null) {
        break missingId;
      }

      id = R.id.blue_header;
      View blueHeader = ViewBindings.findChildViewById(rootView, id);
      if (blueHeader == null) {
        break missingId;
      }

      id = R.id.collapsed_header;
      ConstraintLayout collapsedHeader = ViewBindings.findChildViewById(rootView, id);
      if (collapsedHeader == null) {
        break missingId;
      }

      id = R.id.game_location;
      TextView gameLocation = ViewBindings.findChildViewById(rootView, id);
      if (gameLocation == null) {
        break missingId;
      }

      id = R.id.game_time;
      TextView gameTime = ViewBindings.findChildViewById(rootView, id);
      if (gameTime == null) {
        break missingId;
      }

      id = R.id.home_location;
      TextView homeLocation = ViewBindings.findChildViewById(rootView, id);
      if (homeLocation == null) {
        break missingId;
      }

      id = R.id.home_logo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.home_logo_collapsed;
      ImageView homeLogoCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (homeLogoCollapsed == null) {
        break missingId;
      }

      id = R.id.home_name;
      TextView homeName = ViewBindings.findChildViewById(rootView, id);
      if (homeName == null) {
        break missingId;
      }

      id = R.id.home_record;
      TextView homeRecord = ViewBindings.findChildViewById(rootView, id);
      if (homeRecord == null) {
        break missingId;
      }

      id = R.id.home_record_collapsed;
      TextView homeRecordCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (homeRecordCollapsed == null) {
        break missingId;
      }

      id = R.id.home_selection;
      ImageView homeSelection = ViewBindings.findChildViewById(rootView, id);
      if (homeSelection == null) {
        break missingId;
      }

      id = R.id.home_selection_collapsed;
      ImageView homeSelectionCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (homeSelectionCollapsed == null) {
        break missingId;
      }

      id = R.id.home_team;
      ConstraintLayout homeTeam = ViewBindings.findChildViewById(rootView, id);
      if (homeTeam == null) {
        break missingId;
      }

      id = R.id.home_team_collapsed;
      ConstraintLayout homeTeamCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamCollapsed == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_toolbar;
      Toolbar matchupAnalysisToolbar = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisToolbar == null) {
        break missingId;
      }

      id = R.id.middle_guide;
      Guideline middleGuide = ViewBindings.findChildViewById(rootView, id);
      if (middleGuide == null) {
        break missingId;
      }

      id = R.id.pickem_logo;
      ImageView pickemLogo = ViewBindings.findChildViewById(rootView, id);
      if (pickemLogo == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.red_header;
      View redHeader = ViewBindings.findChildViewById(rootView, id);
      if (redHeader == null) {
        break missingId;
      }

      id = R.id.spread;
      TextView spread = ViewBindings.findChildViewById(rootView, id);
      if (spread == null) {
        break missingId;
      }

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

      id = R.id.weather_divider_left;
      View weatherDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (weatherDividerLeft == null) {
        break missingId;
      }

      id = R.id.weather_divider_right;
      View weatherDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (weatherDividerRight == null) {
        break missingId;
      }

      id = R.id.weather_group;
      Group weatherGroup = ViewBindings.findChildViewById(rootView, id);
      if (weatherGroup == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.white_header;
      View whiteHeader = ViewBindings.findChildViewById(rootView, id);
      if (whiteHeader == null) {
        break missingId;
      }

      // Building the binding inside the block keeps every local in scope and already checked for
      // null. The LinearLayout cast is the only type check made on the root.
      return new ActivityOpmMatchupAnalysisBinding((LinearLayout) rootView, adview, atSymbol,
          awayLocation, awayLogo, awayLogoCollapsed, awayName, awayRecord, awayRecordCollapsed,
          awaySelection, awaySelectionCollapsed, awayTeam, awayTeamCollapsed, blueHeader,
          collapsedHeader, gameLocation, gameTime, homeLocation, homeLogo, homeLogoCollapsed,
          homeName, homeRecord, homeRecordCollapsed, homeSelection, homeSelectionCollapsed, homeTeam,
          homeTeamCollapsed, matchupAnalysisToolbar, middleGuide, pickemLogo, progressbar,
          recyclerView, redHeader, spread, teamDividerBottom, teamDividerTop, weatherDividerLeft,
          weatherDividerRight, weatherGroup, weatherIcon, whiteHeader);
    }
    // Worked case: if at_symbol is missing, adview is found, id becomes R.id.at_symbol and the
    // break fires. getResourceName then gives the full package:type/entry name ending in
    // id/at_symbol for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's non-null contract, and the message names the
    // missing id so the layout mismatch can be traced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
