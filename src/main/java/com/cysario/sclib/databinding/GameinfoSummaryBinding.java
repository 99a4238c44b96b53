/*
 * Binds the gameinfo_summary layout: a RelativeLayout root, a LinearLayout content area, two
 * ImageView strokes and eleven TextViews for event, date, time, location, officials, weather and
 * similar details. Both inflate overloads create the tree and pass it to bind; bind fills the
 * fields in a fixed order and hands them to the private constructor, so each public field of a
 * built instance refers to a view in that tree. Unlike the other fields, gameinfoSummary is not
 * searched for by id: it is the root itself, so gameinfoSummary and getRoot return the same
 * object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class GameinfoSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomStroke;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView gameinfoAttendance;

  @NonNull
  public final TextView gameinfoEventDate;

  @NonNull
  public final TextView gameinfoEventLive;

  @NonNull
  public final TextView gameinfoEventName;

  @NonNull
  public final TextView gameinfoGameTime;

  @NonNull
  public final TextView gameinfoLineover;

  @NonNull
  public final TextView gameinfoLocation;

  @NonNull
  public final TextView gameinfoOfficials;

  @NonNull
  public final TextView gameinfoSeriesStatus;

  /**
   * Same object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout gameinfoSummary;

  @NonNull
  public final TextView gameinfoTvStation;

  @NonNull
  public final TextView gameinfoWeather;

  @NonNull
  public final ImageView topStroke;

  private GameinfoSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomStroke, @NonNull LinearLayout contentLayout,
      @NonNull TextView gameinfoAttendance, @NonNull TextView gameinfoEventDate,
      @NonNull TextView gameinfoEventLive, @NonNull TextView gameinfoEventName,
      @NonNull TextView gameinfoGameTime, @NonNull TextView gameinfoLineover,
      @NonNull TextView gameinfoLocation, @NonNull TextView gameinfoOfficials,
      @NonNull TextView gameinfoSeriesStatus, @NonNull RelativeLayout gameinfoSummary,
      @NonNull TextView gameinfoTvStation, @NonNull TextView gameinfoWeather,
      @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.contentLayout = contentLayout;
    this.gameinfoAttendance = gameinfoAttendance;
    this.gameinfoEventDate = gameinfoEventDate;
    this.gameinfoEventLive = gameinfoEventLive;
    this.gameinfoEventName = gameinfoEventName;
    this.gameinfoGameTime = gameinfoGameTime;
    this.gameinfoLineover = gameinfoLineover;
    this.gameinfoLocation = gameinfoLocation;
    this.gameinfoOfficials = gameinfoOfficials;
    this.gameinfoSeriesStatus = gameinfoSeriesStatus;
    this.gameinfoSummary = gameinfoSummary;
    this.gameinfoTvStation = gameinfoTvStation;
    this.gameinfoWeather = gameinfoWeather;
    this.topStroke = topStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameinfoSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameinfoSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, provides layout params only; attaching happens through addView, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.gameinfo_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameinfoSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id goes into the shared local id before its lookup, so a break leaves id naming the
    // first view not found; e.g. with bottom_stroke and content_layout present but
    // gameinfo_attendance absent, the error names gameinfo_attendance.
    missingId: {
      id = R.id.bottom_stroke;
      ImageView bottomStroke = rootView.findViewById(id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gameinfo_attendance;
      TextView gameinfoAttendance = rootView.findViewById(id);
      if (gameinfoAttendance == null) {
        break missingId;
      }

      id = R.id.gameinfo_event_date;
      TextView gameinfoEventDate = rootView.findViewById(id);
      if (gameinfoEventDate == null) {
        break missingId;
      }

      id = R.id.gameinfo_event_live;
      TextView gameinfoEventLive = rootView.findViewById(id);
      if (gameinfoEventLive == null) {
        break missingId;
      }

      id = R.id.gameinfo_event_name;
      TextView gameinfoEventName = rootView.findViewById(id);
      if (gameinfoEventName == null) {
        break missingId;
      }

      id = R.id.gameinfo_game_time;
      TextView gameinfoGameTime = rootView.findViewById(id);
      if (gameinfoGameTime == null) {
        break missingId;
      }

      id = R.id.gameinfo_lineover;
      TextView gameinfoLineover = rootView.findViewById(id);
      if (gameinfoLineover == null) {
        break missingId;
      }

      id = R.id.gameinfo_location;
      TextView gameinfoLocation = rootView.findViewById(id);
      if (gameinfoLocation == null) {
        break missingId;
      }

      id = R.id.gameinfo_officials;
      TextView gameinfoOfficials = rootView.findViewById(id);
      if (gameinfoOfficials == null) {
        break missingId;
      }

      id = R.id.gameinfo_series_status;
      TextView gameinfoSeriesStatus = rootView.findViewById(id);
      if (gameinfoSeriesStatus == null) {
        break missingId;
      }

      // This cast runs in the middle of the checks: a root that is not a RelativeLayout throws
      // ClassCastException here once the ten earlier ids are found, before tv_station, weather and
      // top_stroke are checked. It uses no id, so it never causes a missing-view break.
      RelativeLayout gameinfoSummary = (RelativeLayout) rootView;

      id = R.id.gameinfo_tv_station;
      TextView gameinfoTvStation = rootView.findViewById(id);
      if (gameinfoTvStation == null) {
        break missingId;
      }

      id = R.id.gameinfo_weather;
      TextView gameinfoWeather = rootView.findViewById(id);
      if (gameinfoWeather == null) {
        break missingId;
      }

      id = R.id.top_stroke;
      ImageView topStroke = rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; this cannot fail, since the same cast
      // already passed at the gameinfoSummary step.
      return new GameinfoSummaryBinding((RelativeLayout) rootView, bottomStroke, contentLayout,
          gameinfoAttendance, gameinfoEventDate, gameinfoEventLive, gameinfoEventName,
          gameinfoGameTime, gameinfoLineover, gameinfoLocation, gameinfoOfficials,
          gameinfoSeriesStatus, gameinfoSummary, gameinfoTvStation, gameinfoWeather, topStroke);
    }
    // Only a break reaches this; the numeric id left in id is turned into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
