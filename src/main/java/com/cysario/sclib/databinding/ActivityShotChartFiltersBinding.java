/*
 * Gives typed access to the views of the activity_shot_chart_filters layout, so callers need no
 * findViewById calls of their own. Both inflate overloads build the tree from that layout and pass
 * its root to bind. bind looks up every required child by ID in a fixed order and hands the
 * results to the private constructor. The object only stores those references, so each field is
 * the same view that lives in the inflated tree, and changes made through it show once the root is
 * on screen. Construction is all-or-nothing: a single missing child makes bind throw instead of
 * returning a partial binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/**
 * The twenty-three public fields are final and set once in the constructor. By name they form
 * these groups: a container LinearLayout, a label TextView and a SwitchCompat each for made and
 * missed on the home and away sides; period and player containers with their value TextViews; the
 * two team-name TextViews; the app bar; and the toolbar.
 */
public final class ActivityShotChartFiltersBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and exposed only through getRoot; bind
   * casts it to LinearLayout, so the layout's outermost element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayTeamName;

  @NonNull
  public final TextView homeTeamName;

  @NonNull
  public final AppBarLayout shotChartFilterAppBar;

  @NonNull
  public final LinearLayout shotChartFilterMadeAway;

  @NonNull
  public final TextView shotChartFilterMadeAwayLabel;

  @NonNull
  public final SwitchCompat shotChartFilterMadeAwaySwitch;

  @NonNull
  public final LinearLayout shotChartFilterMadeHome;

  @NonNull
  public final TextView shotChartFilterMadeHomeLabel;

  @NonNull
  public final SwitchCompat shotChartFilterMadeHomeSwitch;

  @NonNull
  public final LinearLayout shotChartFilterMissedAway;

  @NonNull
  public final TextView shotChartFilterMissedAwayLabel;

  @NonNull
  public final SwitchCompat shotChartFilterMissedAwaySwitch;

  @NonNull
  public final LinearLayout shotChartFilterMissedHome;

  @NonNull
  public final TextView shotChartFilterMissedHomeLabel;

  @NonNull
  public final SwitchCompat shotChartFilterMissedHomeSwitch;

  @NonNull
  public final LinearLayout shotChartFilterPeriod;

  @NonNull
  public final LinearLayout shotChartFilterPlayerAway;

  @NonNull
  public final LinearLayout shotChartFilterPlayerHome;

  @NonNull
  public final TextView shotChartFiltersPeriodLabel;

  @NonNull
  public final TextView shotChartFiltersPeriodValue;

  @NonNull
  public final TextView shotChartFiltersPlayersAwayValue;

  @NonNull
  public final TextView shotChartFiltersPlayersHomeValue;

  @NonNull
  public final MaterialToolbar shotChartFiltersToolbar;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor itself validates nothing and stores the references as given.
   */
  private ActivityShotChartFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView awayTeamName, @NonNull TextView homeTeamName,
      @NonNull AppBarLayout shotChartFilterAppBar, @NonNull LinearLayout shotChartFilterMadeAway,
      @NonNull TextView shotChartFilterMadeAwayLabel,
      @NonNull SwitchCompat shotChartFilterMadeAwaySwitch,
      @NonNull LinearLayout shotChartFilterMadeHome, @NonNull TextView shotChartFilterMadeHomeLabel,
      @NonNull SwitchCompat shotChartFilterMadeHomeSwitch,
      @NonNull LinearLayout shotChartFilterMissedAway,
      @NonNull TextView shotChartFilterMissedAwayLabel,
      @NonNull SwitchCompat shotChartFilterMissedAwaySwitch,
      @NonNull LinearLayout shotChartFilterMissedHome,
      @NonNull TextView shotChartFilterMissedHomeLabel,
      @NonNull SwitchCompat shotChartFilterMissedHomeSwitch,
      @NonNull LinearLayout shotChartFilterPeriod, @NonNull LinearLayout shotChartFilterPlayerAway,
      @NonNull LinearLayout shotChartFilterPlayerHome,
      @NonNull TextView shotChartFiltersPeriodLabel, @NonNull TextView shotChartFiltersPeriodValue,
      @NonNull TextView shotChartFiltersPlayersAwayValue,
      @NonNull TextView shotChartFiltersPlayersHomeValue,
      @NonNull MaterialToolbar shotChartFiltersToolbar) {
    this.rootView = rootView;
    this.awayTeamName = awayTeamName;
    this.homeTeamName = homeTeamName;
    this.shotChartFilterAppBar = shotChartFilterAppBar;
    this.shotChartFilterMadeAway = shotChartFilterMadeAway;
    this.shotChartFilterMadeAwayLabel = shotChartFilterMadeAwayLabel;
    this.shotChartFilterMadeAwaySwitch = shotChartFilterMadeAwaySwitch;
    this.shotChartFilterMadeHome = shotChartFilterMadeHome;
    this.shotChartFilterMadeHomeLabel = shotChartFilterMadeHomeLabel;
    this.shotChartFilterMadeHomeSwitch = shotChartFilterMadeHomeSwitch;
    this.shotChartFilterMissedAway = shotChartFilterMissedAway;
    this.shotChartFilterMissedAwayLabel = shotChartFilterMissedAwayLabel;
    this.shotChartFilterMissedAwaySwitch = shotChartFilterMissedAwaySwitch;
    this.shotChartFilterMissedHome = shotChartFilterMissedHome;
    this.shotChartFilterMissedHomeLabel = shotChartFilterMissedHomeLabel;
    this.shotChartFilterMissedHomeSwitch = shotChartFilterMissedHomeSwitch;
    this.shotChartFilterPeriod = shotChartFilterPeriod;
    this.shotChartFilterPlayerAway = shotChartFilterPlayerAway;
    this.shotChartFilterPlayerHome = shotChartFilterPlayerHome;
    this.shotChartFiltersPeriodLabel = shotChartFiltersPeriodLabel;
    this.shotChartFiltersPeriodValue = shotChartFiltersPeriodValue;
    this.shotChartFiltersPlayersAwayValue = shotChartFiltersPlayersAwayValue;
    this.shotChartFiltersPlayersHomeValue = shotChartFiltersPlayersHomeValue;
    this.shotChartFiltersToolbar = shotChartFiltersToolbar;
  }

  /**
   * Returns the same root on every call; callers attach this view themselves, for example through
   * setContentView, since the no-parent inflate leaves it detached.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShotChartFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build LayoutParams for the
    // root, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShotChartFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies
    // LayoutParams. Attaching separately below keeps the returned View as the layout root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_shot_chart_filters, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView is called on null and
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added, so if a required child is missing the exception is
    // thrown with the root already inside parent.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere. rootView must be a LinearLayout that contains views
   * for all twenty-three IDs, each found anywhere beneath the root regardless of how deeply it is
   * nested.
   */
  @NonNull
  public static ActivityShotChartFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the ID that was not found.
    // That skips the constructor and falls through to the exception code after the block, whose
    // only normal exit is the return at its end.
    missingId: {
      // Lookups run in field order, so when several views are absent the message names the first
      // one checked; for example, with both team-name TextViews gone it reports away_team_name,
      // not home_team_name.
      id = R.id.away_team_name;
      TextView awayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamName == null) {
        break missingId;
      }

      id = R.id.home_team_name;
      TextView homeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_app_bar;
      AppBarLayout shotChartFilterAppBar = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterAppBar == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_made_away;
      LinearLayout shotChartFilterMadeAway = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterMadeAway == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_made_away_label;
      TextView shotChartFilterMadeAwayLabel = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterMadeAwayLabel == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_made_away_switch;
      // The result is cast to the declared type on assignment, so a view that carries this ID but
      // is not a SwitchCompat fails here with ClassCastException rather than with the missing-view
      // message.
      SwitchCompat shotChartFilterMadeAwaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterMadeAwaySwitch == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_made_home;
      LinearLayout shotChartFilterMadeHome = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterMadeHome == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_made_home_label;
      TextView shotChartFilterMadeHomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterMadeHomeLabel == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_made_home_switch;
      SwitchCompat shotChartFilterMadeHomeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterMadeHomeSwitch == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_missed_away;
      LinearLayout shotChartFilterMissedAway = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterMissedAway == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_missed_away_label;
      TextView shotChartFilterMissedAwayLabel = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterMissedAwayLabel == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_missed_away_switch;
      SwitchCompat shotChartFilterMissedAwaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterMissedAwaySwitch == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_missed_home;
      LinearLayout shotChartFilterMissedHome = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterMissedHome == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_missed_home_label;
      TextView shotChartFilterMissedHomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterMissedHomeLabel == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_missed_home_switch;
      SwitchCompat shotChartFilterMissedHomeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterMissedHomeSwitch == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_period;
      LinearLayout shotChartFilterPeriod = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterPeriod == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_player_away;
      LinearLayout shotChartFilterPlayerAway = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterPlayerAway == null) {
        break missingId;
      }

      id = R.id.shot_chart_filter_player_home;
      LinearLayout shotChartFilterPlayerHome = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFilterPlayerHome == null) {
        break missingId;
      }

      id = R.id.shot_chart_filters_period_label;
      TextView shotChartFiltersPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFiltersPeriodLabel == null) {
        break missingId;
      }

      id = R.id.shot_chart_filters_period_value;
      TextView shotChartFiltersPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFiltersPeriodValue == null) {
        break missingId;
      }

      id = R.id.shot_chart_filters_players_away_value;
      TextView shotChartFiltersPlayersAwayValue = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFiltersPlayersAwayValue == null) {
        break missingId;
      }

      id = R.id.shot_chart_filters_players_home_value;
      TextView shotChartFiltersPlayersHomeValue = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFiltersPlayersHomeValue == null) {
        break missingId;
      }

      id = R.id.shot_chart_filters_toolbar;
      MaterialToolbar shotChartFiltersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shotChartFiltersToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to LinearLayout happens
      // this late, so a root of another type shows up as ClassCastException only after all
      // twenty-three children were found.
      return new ActivityShotChartFiltersBinding((LinearLayout) rootView, awayTeamName, homeTeamName,
          shotChartFilterAppBar, shotChartFilterMadeAway, shotChartFilterMadeAwayLabel,
          shotChartFilterMadeAwaySwitch, shotChartFilterMadeHome, shotChartFilterMadeHomeLabel,
          shotChartFilterMadeHomeSwitch, shotChartFilterMissedAway, shotChartFilterMissedAwayLabel,
          shotChartFilterMissedAwaySwitch, shotChartFilterMissedHome, shotChartFilterMissedHomeLabel,
          shotChartFilterMissedHomeSwitch, shotChartFilterPeriod, shotChartFilterPlayerAway,
          shotChartFilterPlayerHome, shotChartFiltersPeriodLabel, shotChartFiltersPeriodValue,
          shotChartFiltersPlayersAwayValue, shotChartFiltersPlayersHomeValue,
          shotChartFiltersToolbar);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // points at the exact layout element; if the toolbar lookup failed, the name would end in
    // id/shot_chart_filters_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The same NullPointerException type covers every missing view, so only the message tells
    // callers which ID was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
