/*
 * Binds the views of the schedule_event layout to typed final fields, so callers reach each one
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or hand an already inflated root straight to bind. bind
 * looks up thirty-three child views in a fixed order and builds the object through the private
 * constructor only after every lookup has succeeded, so no field of a built instance is ever null.
 * The first view that cannot be found stops the lookup, and its resource name is reported in a
 * NullPointerException.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.VerticalTextView;
import com.cysario.sclib.R;

/**
 * Instances are immutable holders: every field is final and is set once in the constructor. The
 * class keeps no other state, so one instance stays tied to the single view tree it was bound
 * from.
 */
public final class ScheduleEventBinding implements ViewBinding {
  /**
   * The inflated LinearLayout that contains every view below. It is private and reached through
   * getRoot, which returns it as a LinearLayout rather than a bare View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonFubo;

  @NonNull
  public final TextView buttonGameTracker;

  @NonNull
  public final ImageView cbsLogo;

  @NonNull
  public final ImageView cbssnLogo;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final TextView eventCategory;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventOpposingTeam;

  @NonNull
  public final TextView eventScore;

  @NonNull
  public final TextView eventStatus;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView finalOutcome;

  @NonNull
  public final FrameLayout opposingLogoContainer;

  @NonNull
  public final TextView opposingLogoDefaultAbbrv;

  @NonNull
  public final ImageView opposingLogoDefaultBg;

  @NonNull
  public final FrameLayout opposingLogoGenericContainer;

  @NonNull
  public final ImageView opposingTeamLogo;

  @NonNull
  public final TextView opposingTeamRank;

  @NonNull
  public final LinearLayout outcomeScoreContainer;

  @NonNull
  public final ImageView paramountPlusLogo;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout uses under this ID, and
   * callers get only View methods on it.
   */
  @NonNull
  public final View scheduleButtonDivider;

  @NonNull
  public final LinearLayout scheduleButtons;

  @NonNull
  public final View scheduleEventDivider;

  @NonNull
  public final LinearLayout scheduleInfo;

  @NonNull
  public final TextView scheduleStreamOn;

  @NonNull
  public final TextView scheduleTeamField;

  @NonNull
  public final TextView stationsCbsCbssnDividerComma;

  @NonNull
  public final TextView stationsCbssnParamountDividerComma;

  @NonNull
  public final LinearLayout stationsContainer;

  @NonNull
  public final TextView stationsScore;

  @NonNull
  public final TextView vsView;

  @NonNull
  public final RelativeLayout weekCurrentContainer;

  @NonNull
  public final VerticalTextView weekCurrentView;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   * The arguments in bind are positional and many share the TextView type, so the parameter order
   * here must match that call exactly: swapping two TextView parameters would still compile but
   * would bind the wrong views.
   */
  private ScheduleEventBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonFubo,
      @NonNull TextView buttonGameTracker, @NonNull ImageView cbsLogo,
      @NonNull ImageView cbssnLogo, @NonNull TextView dayOfWeek, @NonNull TextView eventCategory,
      @NonNull TextView eventDate, @NonNull TextView eventOpposingTeam,
      @NonNull TextView eventScore, @NonNull TextView eventStatus, @NonNull TextView eventTime,
      @NonNull TextView finalOutcome, @NonNull FrameLayout opposingLogoContainer,
      @NonNull TextView opposingLogoDefaultAbbrv, @NonNull ImageView opposingLogoDefaultBg,
      @NonNull FrameLayout opposingLogoGenericContainer, @NonNull ImageView opposingTeamLogo,
      @NonNull TextView opposingTeamRank, @NonNull LinearLayout outcomeScoreContainer,
      @NonNull ImageView paramountPlusLogo, @NonNull View scheduleButtonDivider,
      @NonNull LinearLayout scheduleButtons, @NonNull View scheduleEventDivider,
      @NonNull LinearLayout scheduleInfo, @NonNull TextView scheduleStreamOn,
      @NonNull TextView scheduleTeamField, @NonNull TextView stationsCbsCbssnDividerComma,
      @NonNull TextView stationsCbssnParamountDividerComma,
      @NonNull LinearLayout stationsContainer, @NonNull TextView stationsScore,
      @NonNull TextView vsView, @NonNull RelativeLayout weekCurrentContainer,
      @NonNull VerticalTextView weekCurrentView) {
    this.rootView = rootView;
    this.buttonFubo = buttonFubo;
    this.buttonGameTracker = buttonGameTracker;
    this.cbsLogo = cbsLogo;
    this.cbssnLogo = cbssnLogo;
    this.dayOfWeek = dayOfWeek;
    this.eventCategory = eventCategory;
    this.eventDate = eventDate;
    this.eventOpposingTeam = eventOpposingTeam;
    this.eventScore = eventScore;
    this.eventStatus = eventStatus;
    this.eventTime = eventTime;
    this.finalOutcome = finalOutcome;
    this.opposingLogoContainer = opposingLogoContainer;
    this.opposingLogoDefaultAbbrv = opposingLogoDefaultAbbrv;
    this.opposingLogoDefaultBg = opposingLogoDefaultBg;
    this.opposingLogoGenericContainer = opposingLogoGenericContainer;
    this.opposingTeamLogo = opposingTeamLogo;
    this.opposingTeamRank = opposingTeamRank;
    this.outcomeScoreContainer = outcomeScoreContainer;
    this.paramountPlusLogo = paramountPlusLogo;
    this.scheduleButtonDivider = scheduleButtonDivider;
    this.scheduleButtons = scheduleButtons;
    this.scheduleEventDivider = scheduleEventDivider;
    this.scheduleInfo = scheduleInfo;
    this.scheduleStreamOn = scheduleStreamOn;
    this.scheduleTeamField = scheduleTeamField;
    this.stationsCbsCbssnDividerComma = stationsCbsCbssnDividerComma;
    this.stationsCbssnParamountDividerComma = stationsCbssnParamountDividerComma;
    this.stationsContainer = stationsContainer;
    this.stationsScore = stationsScore;
    this.vsView = vsView;
    this.weekCurrentContainer = weekCurrentContainer;
    this.weekCurrentView = weekCurrentView;
  }

  /**
   * Returns the same LinearLayout each time, narrowing the interface's View return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container, and nothing is
   * attached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ScheduleEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater then returns the layout's own root
    // rather than the parent. Passing parent still lets the inflater build layout params for the
    // root from it.
    View root = inflater.inflate(R.layout.schedule_event, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly with
    // no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root always holds the expected views, unless the layout resource and
    // the IDs below differ.
    return bind(root);
  }

  /**
   * rootView must be the root of a schedule_event hierarchy. It is cast to LinearLayout only after
   * every lookup succeeds, so a root of another type throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static ScheduleEventBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and names the
    // view whose lookup failed.
    int id;
    // Each break missingId skips the return and lands on the error path below. The block cannot
    // finish normally, because it ends in a return.
    missingId: {
      // id is always set before its lookup, which is what lets the error path report the right
      // view. For example, if event_status is absent, the first ten lookups pass, id becomes
      // R.id.event_status, that lookup returns null, and the exception names event_status.
      id = R.id.button_fubo;
      // The lookup is generic in its return type, so the assignment target chooses the view class.
      // A view that exists but has another class fails with ClassCastException here instead of
      // returning null.
      LinearLayout buttonFubo = ViewBindings.findChildViewById(rootView, id);
      if (buttonFubo == null) {
        break missingId;
      }

      id = R.id.button_game_tracker;
      TextView buttonGameTracker = ViewBindings.findChildViewById(rootView, id);
      if (buttonGameTracker == null) {
        break missingId;
      }

      id = R.id.cbs_logo;
      ImageView cbsLogo = ViewBindings.findChildViewById(rootView, id);
      if (cbsLogo == null) {
        break missingId;
      }

      id = R.id.cbssn_logo;
      ImageView cbssnLogo = ViewBindings.findChildViewById(rootView, id);
      if (cbssnLogo == null) {
        break missingId;
      }

      id = R.id.day_of_week;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.event_category;
      TextView eventCategory = ViewBindings.findChildViewById(rootView, id);
      if (eventCategory == null) {
        break missingId;
      }

      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_opposing_team;
      TextView eventOpposingTeam = ViewBindings.findChildViewById(rootView, id);
      if (eventOpposingTeam == null) {
        break missingId;
      }

      id = R.id.event_score;
      TextView eventScore = ViewBindings.findChildViewById(rootView, id);
      if (eventScore == null) {
        break missingId;
      }

      id = R.id.event_status;
      TextView eventStatus = ViewBindings.findChildViewById(rootView, id);
      if (eventStatus == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.final_outcome;
      TextView finalOutcome = ViewBindings.findChildViewById(rootView, id);
      if (finalOutcome == null) {
        break missingId;
      }

      id = R.id.opposing_logo_container;
      FrameLayout opposingLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (opposingLogoContainer == null) {
        break missingId;
      }

      id = R.id.opposing_logo_default_abbrv;
      TextView opposingLogoDefaultAbbrv = ViewBindings.findChildViewById(rootView, id);
      if (opposingLogoDefaultAbbrv == null) {
        break missingId;
      }

      id = R.id.opposing_logo_default_bg;
      ImageView opposingLogoDefaultBg = ViewBindings.findChildViewById(rootView, id);
      if (opposingLogoDefaultBg == null) {
        break missingId;
      }

      id = R.id.opposing_logo_generic_container;
      FrameLayout opposingLogoGenericContainer = ViewBindings.findChildViewById(rootView, id);
      if (opposingLogoGenericContainer == null) {
        break missingId;
      }

      id = R.id.opposing_team_logo;
      ImageView opposingTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (opposingTeamLogo == null) {
        break missingId;
      }

      id = R.id.opposing_team_rank;
      TextView opposingTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (opposingTeamRank == null) {
        break missingId;
      }

      id = R.id.outcome_score_container;
      LinearLayout outcomeScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (outcomeScoreContainer == null) {
        break missingId;
      }

      id = R.id.paramount_plus_logo;
      ImageView paramountPlusLogo = ViewBindings.findChildViewById(rootView, id);
      if (paramountPlusLogo == null) {
        break missingId;
      }

      id = R.id.schedule_button_divider;
      View scheduleButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButtonDivider == null) {
        break missingId;
      }

      id = R.id.schedule_buttons;
      LinearLayout scheduleButtons = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButtons == null) {
        break missingId;
      }

      id = R.id.schedule_event_divider;
      View scheduleEventDivider = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEventDivider == null) {
        break missingId;
      }

      id = R.id.schedule_info;
      LinearLayout scheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInfo == null) {
        break missingId;
      }

      id = R.id.schedule_stream_on;
      TextView scheduleStreamOn = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStreamOn == null) {
        break missingId;
      }

      id = R.id.schedule_team_field;
      TextView scheduleTeamField = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTeamField == null) {
        break missingId;
      }

      id = R.id.stations_cbs_cbssn_divider_comma;
      TextView stationsCbsCbssnDividerComma = ViewBindings.findChildViewById(rootView, id);
      if (stationsCbsCbssnDividerComma == null) {
        break missingId;
      }

      id = R.id.stations_cbssn_paramount_divider_comma;
      TextView stationsCbssnParamountDividerComma = ViewBindings.findChildViewById(rootView, id);
      if (stationsCbssnParamountDividerComma == null) {
        break missingId;
      }

      id = R.id.stations_container;
      LinearLayout stationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stationsContainer == null) {
        break missingId;
      }

      id = R.id.stations_score;
      TextView stationsScore = ViewBindings.findChildViewById(rootView, id);
      if (stationsScore == null) {
        break missingId;
      }

      id = R.id.vs_view;
      TextView vsView = ViewBindings.findChildViewById(rootView, id);
      if (vsView == null) {
        break missingId;
      }

      id = R.id.week_current_container;
      RelativeLayout weekCurrentContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekCurrentContainer == null) {
        break missingId;
      }

      // The last of the thirty-three lookups. Any new view added to this binding needs its own
      // lookup and null check in this block before the return.
      id = R.id.week_current_view;
      VerticalTextView weekCurrentView = ViewBindings.findChildViewById(rootView, id);
      if (weekCurrentView == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned non-null, so every argument meets the
      // constructor's @NonNull parameters.
      return new ScheduleEventBinding((LinearLayout) rootView, buttonFubo, buttonGameTracker,
          cbsLogo, cbssnLogo, dayOfWeek, eventCategory, eventDate, eventOpposingTeam, eventScore,
          eventStatus, eventTime, finalOutcome, opposingLogoContainer, opposingLogoDefaultAbbrv,
          opposingLogoDefaultBg, opposingLogoGenericContainer, opposingTeamLogo, opposingTeamRank,
          outcomeScoreContainer, paramountPlusLogo, scheduleButtonDivider, scheduleButtons,
          scheduleEventDivider, scheduleInfo, scheduleStreamOn, scheduleTeamField,
          stationsCbsCbssnDividerComma, stationsCbssnParamountDividerComma, stationsContainer,
          stationsScore, vsView, weekCurrentContainer, weekCurrentView);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    // If the ID has no resource entry, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
