/*
 * Binds the fragment_opm_create_manage_finances_winnings layout. A ScrollView root holds an entry
 * fee type Spinner, a postseason SwitchMaterial and its LinearLayout container, a RecyclerView, a
 * track-winnings LinearLayout and a set of prize inputs. Each prize rank, 1 through 6 and Last,
 * pairs an EditText with a Button once for season and once for week. Both inflate overloads finish
 * in bind, which looks up all thirty-three child views in a fixed order before calling the private
 * constructor, so any binding that exists has every field set. The first view bind cannot find
 * stops construction with a NullPointerException naming its resource id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cysario.sclib.R;

public final class FragmentOpmCreateManageFinancesWinningsBinding implements ViewBinding {
  /**
   * Layout root handed back by getRoot. It is not one of the thirty-three looked-up children.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner entryFeeType;

  /**
   * This switch and postseasonSwitchContainer are each found by their own id. The binding records
   * no parent-child link between them.
   */
  @NonNull
  public final SwitchMaterial excludePostseasonSwitch;

  @NonNull
  public final LinearLayout postseasonSwitchContainer;

  /**
   * First of seven rank groups (1 to 6, then Last). Each group holds four fields in the order
   * season EditText, season Button, week EditText, week Button, and bind and the constructor
   * follow the same order.
   */
  @NonNull
  public final EditText prize1Season;

  /**
   * The Type fields are plain Buttons, unlike entryFeeType, which is a Spinner. The binding stores
   * no selection state for them.
   */
  @NonNull
  public final Button prize1SeasonType;

  @NonNull
  public final EditText prize1Week;

  @NonNull
  public final Button prize1WeekType;

  @NonNull
  public final EditText prize2Season;

  @NonNull
  public final Button prize2SeasonType;

  @NonNull
  public final EditText prize2Week;

  @NonNull
  public final Button prize2WeekType;

  @NonNull
  public final EditText prize3Season;

  @NonNull
  public final Button prize3SeasonType;

  @NonNull
  public final EditText prize3Week;

  @NonNull
  public final Button prize3WeekType;

  @NonNull
  public final EditText prize4Season;

  @NonNull
  public final Button prize4SeasonType;

  @NonNull
  public final EditText prize4Week;

  @NonNull
  public final Button prize4WeekType;

  @NonNull
  public final EditText prize5Season;

  @NonNull
  public final Button prize5SeasonType;

  @NonNull
  public final EditText prize5Week;

  @NonNull
  public final Button prize5WeekType;

  @NonNull
  public final EditText prize6Season;

  @NonNull
  public final Button prize6SeasonType;

  @NonNull
  public final EditText prize6Week;

  @NonNull
  public final Button prize6WeekType;

  @NonNull
  public final EditText prizeLastSeason;

  @NonNull
  public final Button prizeLastSeasonType;

  @NonNull
  public final EditText prizeLastWeek;

  @NonNull
  public final Button prizeLastWeekType;

  /**
   * Bound like the other views. This class gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound as a LinearLayout, so the binding exposes only this container, not the views inside it.
   */
  @NonNull
  public final LinearLayout trackWinningsForMe;

  /**
   * Parameters are positional and many share a type; prize1Season and prize1Week are both
   * EditText, for example. Reordering them here or in bind's call still compiles and silently
   * swaps the fields.
   */
  private FragmentOpmCreateManageFinancesWinningsBinding(@NonNull ScrollView rootView,
      @NonNull Spinner entryFeeType, @NonNull SwitchMaterial excludePostseasonSwitch,
      @NonNull LinearLayout postseasonSwitchContainer, @NonNull EditText prize1Season,
      @NonNull Button prize1SeasonType, @NonNull EditText prize1Week,
      @NonNull Button prize1WeekType, @NonNull EditText prize2Season,
      @NonNull Button prize2SeasonType, @NonNull EditText prize2Week,
      @NonNull Button prize2WeekType, @NonNull EditText prize3Season,
      @NonNull Button prize3SeasonType, @NonNull EditText prize3Week,
      @NonNull Button prize3WeekType, @NonNull EditText prize4Season,
      @NonNull Button prize4SeasonType, @NonNull EditText prize4Week,
      @NonNull Button prize4WeekType, @NonNull EditText prize5Season,
      @NonNull Button prize5SeasonType, @NonNull EditText prize5Week,
      @NonNull Button prize5WeekType, @NonNull EditText prize6Season,
      @NonNull Button prize6SeasonType, @NonNull EditText prize6Week,
      @NonNull Button prize6WeekType, @NonNull EditText prizeLastSeason,
      @NonNull Button prizeLastSeasonType, @NonNull EditText prizeLastWeek,
      @NonNull Button prizeLastWeekType, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout trackWinningsForMe) {
    this.rootView = rootView;
    this.entryFeeType = entryFeeType;
    this.excludePostseasonSwitch = excludePostseasonSwitch;
    this.postseasonSwitchContainer = postseasonSwitchContainer;
    this.prize1Season = prize1Season;
    this.prize1SeasonType = prize1SeasonType;
    this.prize1Week = prize1Week;
    this.prize1WeekType = prize1WeekType;
    this.prize2Season = prize2Season;
    this.prize2SeasonType = prize2SeasonType;
    this.prize2Week = prize2Week;
    this.prize2WeekType = prize2WeekType;
    this.prize3Season = prize3Season;
    this.prize3SeasonType = prize3SeasonType;
    this.prize3Week = prize3Week;
    this.prize3WeekType = prize3WeekType;
    this.prize4Season = prize4Season;
    this.prize4SeasonType = prize4SeasonType;
    this.prize4Week = prize4Week;
    this.prize4WeekType = prize4WeekType;
    this.prize5Season = prize5Season;
    this.prize5SeasonType = prize5SeasonType;
    this.prize5Week = prize5Week;
    this.prize5WeekType = prize5WeekType;
    this.prize6Season = prize6Season;
    this.prize6SeasonType = prize6SeasonType;
    this.prize6Week = prize6Week;
    this.prize6WeekType = prize6WeekType;
    this.prizeLastSeason = prizeLastSeason;
    this.prizeLastSeasonType = prizeLastSeasonType;
    this.prizeLastWeek = prizeLastWeek;
    this.prizeLastWeekType = prizeLastWeekType;
    this.recyclerView = recyclerView;
    this.trackWinningsForMe = trackWinningsForMe;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind received, with no new lookup.
    return rootView;
  }

  @NonNull
  public static FragmentOpmCreateManageFinancesWinningsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpmCreateManageFinancesWinningsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToParent false so the inflater can build layout params without
    // adding the view. The view is then added below only on request, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_opm_create_manage_finances_winnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated layout goes through bind, so a layout that lacks any required id fails here
    // rather than at a later field access.
    return bind(root);
  }

  @NonNull
  public static FragmentOpmCreateManageFinancesWinningsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before every search, after a break it holds the id that was not found.
    missingId: {
      id = R.id.entry_fee_type;
      // findChildViewById returns an unchecked generic type. A view with this id but of another
      // class throws ClassCastException at this assignment instead of taking the missing-id path.
      Spinner entryFeeType = ViewBindings.findChildViewById(rootView, id);
      if (entryFeeType == null) {
        break missingId;
      }

      id = R.id.exclude_postseason_switch;
      SwitchMaterial excludePostseasonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (excludePostseasonSwitch == null) {
        break missingId;
      }

      id = R.id.postseason_switch_container;
      LinearLayout postseasonSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (postseasonSwitchContainer == null) {
        break missingId;
      }

      // Prize lookups go rank by rank. For example, if every rank 1 and 2 view exists but
      // prize_3_season is absent, the break happens with id equal to R.id.prize_3_season and no
      // later view is searched.
      id = R.id.prize_1_season;
      EditText prize1Season = ViewBindings.findChildViewById(rootView, id);
      if (prize1Season == null) {
        break missingId;
      }

      id = R.id.prize_1_season_type;
      Button prize1SeasonType = ViewBindings.findChildViewById(rootView, id);
      if (prize1SeasonType == null) {
        break missingId;
      }

      id = R.id.prize_1_week;
      EditText prize1Week = ViewBindings.findChildViewById(rootView, id);
      if (prize1Week == null) {
        break missingId;
      }

      id = R.id.prize_1_week_type;
      Button prize1WeekType = ViewBindings.findChildViewById(rootView, id);
      if (prize1WeekType == null) {
        break missingId;
      }

      id = R.id.prize_2_season;
      EditText prize2Season = ViewBindings.findChildViewById(rootView, id);
      if (prize2Season == null) {
        break missingId;
      }

      id = R.id.prize_2_season_type;
      Button prize2SeasonType = ViewBindings.findChildViewById(rootView, id);
      if (prize2SeasonType == null) {
        break missingId;
      }

      id = R.id.prize_2_week;
      EditText prize2Week = ViewBindings.findChildViewById(rootView, id);
      if (prize2Week == null) {
        break missingId;
      }

      id = R.id.prize_2_week_type;
      Button prize2WeekType = ViewBindings.findChildViewById(rootView, id);
      if (prize2WeekType == null) {
        break missingId;
      }

      id = R.id.prize_3_season;
      EditText prize3Season = ViewBindings.findChildViewById(rootView, id);
      if (prize3Season == null) {
        break missingId;
      }

      id = R.id.prize_3_season_type;
      Button prize3SeasonType = ViewBindings.findChildViewById(rootView, id);
      if (prize3SeasonType == null) {
        break missingId;
      }

      id = R.id.prize_3_week;
      EditText prize3Week = ViewBindings.findChildViewById(rootView, id);
      if (prize3Week == null) {
        break missingId;
      }

      id = R.id.prize_3_week_type;
      Button prize3WeekType = ViewBindings.findChildViewById(rootView, id);
      if (prize3WeekType == null) {
        break missingId;
      }

      id = R.id.prize_4_season;
      EditText prize4Season = ViewBindings.findChildViewById(rootView, id);
      if (prize4Season == null) {
        break missingId;
      }

      id = R.id.prize_4_season_type;
      Button prize4SeasonType = ViewBindings.findChildViewById(rootView, id);
      if (prize4SeasonType == null) {
        break missingId;
      }

      id = R.id.prize_4_week;
      EditText prize4Week = ViewBindings.findChildViewById(rootView, id);
      if (prize4Week == null) {
        break missingId;
      }

      id = R.id.prize_4_week_type;
      Button prize4WeekType = ViewBindings.findChildViewById(rootView, id);
      if (prize4WeekType == null) {
        break missingId;
      }

      id = R.id.prize_5_season;
      EditText prize5Season = ViewBindings.findChildViewById(rootView, id);
      if (prize5Season == null) {
        break missingId;
      }

      id = R.id.prize_5_season_type;
      Button prize5SeasonType = ViewBindings.findChildViewById(rootView, id);
      if (prize5SeasonType == null) {
        break missingId;
      }

      id = R.id.prize_5_week;
      EditText prize5Week = ViewBindings.findChildViewById(rootView, id);
      if (prize5Week == null) {
        break missingId;
      }

      id = R.id.prize_5_week_type;
      Button prize5WeekType = ViewBindings.findChildViewById(rootView, id);
      if (prize5WeekType == null) {
        break missingId;
      }

      id = R.id.prize_6_season;
      EditText prize6Season = ViewBindings.findChildViewById(rootView, id);
      if (prize6Season == null) {
        break missingId;
      }

      id = R.id.prize_6_season_type;
      Button prize6SeasonType = ViewBindings.findChildViewById(rootView, id);
      if (prize6SeasonType == null) {
        break missingId;
      }

      id = R.id.prize_6_week;
      EditText prize6Week = ViewBindings.findChildViewById(rootView, id);
      if (prize6Week == null) {
        break missingId;
      }

      id = R.id.prize_6_week_type;
      Button prize6WeekType = ViewBindings.findChildViewById(rootView, id);
      if (prize6WeekType == null) {
        break missingId;
      }

      // These ids are spelled with a capital L, and resource ids are case-sensitive, so the layout
      // must use exactly this spelling.
      id = R.id.prize_Last_season;
      EditText prizeLastSeason = ViewBindings.findChildViewById(rootView, id);
      if (prizeLastSeason == null) {
        break missingId;
      }

      id = R.id.prize_Last_season_type;
      Button prizeLastSeasonType = ViewBindings.findChildViewById(rootView, id);
      if (prizeLastSeasonType == null) {
        break missingId;
      }

      id = R.id.prize_Last_week;
      EditText prizeLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (prizeLastWeek == null) {
        break missingId;
      }

      id = R.id.prize_Last_week_type;
      Button prizeLastWeekType = ViewBindings.findChildViewById(rootView, id);
      if (prizeLastWeekType == null) {
        break missingId;
      }

      // Checked after every prize field, so a layout missing both recycler_view and a prize view
      // reports the prize view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.track_winnings_for_me;
      LinearLayout trackWinningsForMe = ViewBindings.findChildViewById(rootView, id);
      if (trackWinningsForMe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView. The argument order
      // must mirror the constructor's parameter list.
      return new FragmentOpmCreateManageFinancesWinningsBinding((ScrollView) rootView, entryFeeType,
          excludePostseasonSwitch, postseasonSwitchContainer, prize1Season, prize1SeasonType,
          prize1Week, prize1WeekType, prize2Season, prize2SeasonType, prize2Week, prize2WeekType,
          prize3Season, prize3SeasonType, prize3Week, prize3WeekType, prize4Season,
          prize4SeasonType, prize4Week, prize4WeekType, prize5Season, prize5SeasonType, prize5Week,
          prize5WeekType, prize6Season, prize6SeasonType, prize6Week, prize6WeekType,
          prizeLastSeason, prizeLastSeasonType, prizeLastWeek, prizeLastWeekType, recyclerView,
          trackWinningsForMe);
    }
    // getResourceName resolves id to a string of the form package:id/prize_3_season for the
    // message. It can itself throw Resources.NotFoundException if the id is not in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
