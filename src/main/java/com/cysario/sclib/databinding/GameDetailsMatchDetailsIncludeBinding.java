/*
 * Holds typed references to the views of the game_details_match_details_include layout so callers
 * can fill in match facts without repeated id lookups. Both inflate methods end in bind, and bind
 * can also be called on a view tree that is already inflated. bind looks up 28 child views by id
 * in a fixed order, stops at the first one that is absent, and throws with that id's resource
 * name. Only when every view is found does it build the binding. The root must be a
 * ConstraintLayout, and the instance keeps nothing but final view references set once in the
 * constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Each public field points at a view inside the root's tree, so reading a field is a plain field
 * access instead of a findViewById call. The references stay valid only as long as the caller
 * keeps that view tree.
 */
public final class GameDetailsMatchDetailsIncludeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which declares ConstraintLayout as its return type
   * so callers get the concrete type without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attendanceLabel;

  @NonNull
  public final TextView attendanceValue;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView firstPitchLabel;

  @NonNull
  public final TextView firstPitchValue;

  @NonNull
  public final TextView gameOfficialLabel;

  @NonNull
  public final TextView gameOfficialValue;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * changing one of these nine groups can show or hide several views at once.
   */
  @NonNull
  public final Group groupAttendance;

  @NonNull
  public final Group groupDate;

  @NonNull
  public final Group groupDuration;

  @NonNull
  public final Group groupFirstPitch;

  @NonNull
  public final Group groupGameOfficial;

  @NonNull
  public final Group groupLocation;

  @NonNull
  public final Group groupTime;

  @NonNull
  public final Group groupTvInformation;

  @NonNull
  public final Group groupWeather;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView locationValue;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final TextView tvNetworkLabel;

  @NonNull
  public final TextView tvNetworkValue;

  /**
   * The only ImageView in this binding; every other non-group field is a TextView.
   */
  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView weatherLabel;

  @NonNull
  public final TextView weatherValue;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling here.
   */
  private GameDetailsMatchDetailsIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attendanceLabel, @NonNull TextView attendanceValue,
      @NonNull TextView dateLabel, @NonNull TextView dateValue, @NonNull TextView durationLabel,
      @NonNull TextView durationValue, @NonNull TextView firstPitchLabel,
      @NonNull TextView firstPitchValue, @NonNull TextView gameOfficialLabel,
      @NonNull TextView gameOfficialValue, @NonNull Group groupAttendance, @NonNull Group groupDate,
      @NonNull Group groupDuration, @NonNull Group groupFirstPitch,
      @NonNull Group groupGameOfficial, @NonNull Group groupLocation, @NonNull Group groupTime,
      @NonNull Group groupTvInformation, @NonNull Group groupWeather,
      @NonNull TextView locationLabel, @NonNull TextView locationValue, @NonNull TextView timeLabel,
      @NonNull TextView timeValue, @NonNull TextView tvNetworkLabel,
      @NonNull TextView tvNetworkValue, @NonNull ImageView weatherIcon,
      @NonNull TextView weatherLabel, @NonNull TextView weatherValue) {
    this.rootView = rootView;
    this.attendanceLabel = attendanceLabel;
    this.attendanceValue = attendanceValue;
    this.dateLabel = dateLabel;
    this.dateValue = dateValue;
    this.durationLabel = durationLabel;
    this.durationValue = durationValue;
    this.firstPitchLabel = firstPitchLabel;
    this.firstPitchValue = firstPitchValue;
    this.gameOfficialLabel = gameOfficialLabel;
    this.gameOfficialValue = gameOfficialValue;
    this.groupAttendance = groupAttendance;
    this.groupDate = groupDate;
    this.groupDuration = groupDuration;
    this.groupFirstPitch = groupFirstPitch;
    this.groupGameOfficial = groupGameOfficial;
    this.groupLocation = groupLocation;
    this.groupTime = groupTime;
    this.groupTvInformation = groupTvInformation;
    this.groupWeather = groupWeather;
    this.locationLabel = locationLabel;
    this.locationValue = locationValue;
    this.timeLabel = timeLabel;
    this.timeValue = timeValue;
    this.tvNetworkLabel = tvNetworkLabel;
    this.tvNetworkValue = tvNetworkValue;
    this.weatherIcon = weatherIcon;
    this.weatherLabel = weatherLabel;
    this.weatherValue = weatherValue;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, never a copy or a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container, and the caller must
   * add it to a hierarchy itself.
   */
  @NonNull
  public static GameDetailsMatchDetailsIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static GameDetailsMatchDetailsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when the caller wants the view attached. The
    // parent is passed only so the root gets layout params from it, and inflate then returns the
    // root view itself rather than the parent.
    View root = inflater.inflate(R.layout.game_details_match_details_include, parent, false);
    // Attaching happens as a separate step, so the root that is handed to bind is the layout's own
    // top view and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException rather than returning null when a required child is absent, so a
   * non-null return always has every field set.
   */
  @NonNull
  public static GameDetailsMatchDetailsIncludeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup jumps to the end of this labeled block. Code after the block runs only
    // on failure, because success returns from inside it.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found. For example, if attendance_label is present but attendance_value is not, the break
      // comes with id equal to R.id.attendance_value.
      id = R.id.attendance_label;
      // findChildViewById searches the root's descendants, not the root itself. The result is
      // assigned to a typed local, so a view of a different class under this id throws
      // ClassCastException here instead of returning null.
      TextView attendanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (attendanceLabel == null) {
        break missingId;
      }

      id = R.id.attendance_value;
      TextView attendanceValue = ViewBindings.findChildViewById(rootView, id);
      if (attendanceValue == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.date_value;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.duration_label;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.duration_value;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.first_pitch_label;
      TextView firstPitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstPitchLabel == null) {
        break missingId;
      }

      id = R.id.first_pitch_value;
      TextView firstPitchValue = ViewBindings.findChildViewById(rootView, id);
      if (firstPitchValue == null) {
        break missingId;
      }

      id = R.id.game_official_label;
      TextView gameOfficialLabel = ViewBindings.findChildViewById(rootView, id);
      if (gameOfficialLabel == null) {
        break missingId;
      }

      id = R.id.game_official_value;
      TextView gameOfficialValue = ViewBindings.findChildViewById(rootView, id);
      if (gameOfficialValue == null) {
        break missingId;
      }

      // The Group lookups come after all ten label and value pairs above. A layout missing several
      // views therefore reports the first one in this order, not the first one in the XML.
      id = R.id.group_attendance;
      Group groupAttendance = ViewBindings.findChildViewById(rootView, id);
      if (groupAttendance == null) {
        break missingId;
      }

      id = R.id.group_date;
      Group groupDate = ViewBindings.findChildViewById(rootView, id);
      if (groupDate == null) {
        break missingId;
      }

      id = R.id.group_duration;
      Group groupDuration = ViewBindings.findChildViewById(rootView, id);
      if (groupDuration == null) {
        break missingId;
      }

      id = R.id.group_first_pitch;
      Group groupFirstPitch = ViewBindings.findChildViewById(rootView, id);
      if (groupFirstPitch == null) {
        break missingId;
      }

      id = R.id.group_game_official;
      Group groupGameOfficial = ViewBindings.findChildViewById(rootView, id);
      if (groupGameOfficial == null) {
        break missingId;
      }

      id = R.id.group_location;
      Group groupLocation = ViewBindings.findChildViewById(rootView, id);
      if (groupLocation == null) {
        break missingId;
      }

      id = R.id.group_time;
      Group groupTime = ViewBindings.findChildViewById(rootView, id);
      if (groupTime == null) {
        break missingId;
      }

      id = R.id.group_tv_information;
      Group groupTvInformation = ViewBindings.findChildViewById(rootView, id);
      if (groupTvInformation == null) {
        break missingId;
      }

      id = R.id.group_weather;
      Group groupWeather = ViewBindings.findChildViewById(rootView, id);
      if (groupWeather == null) {
        break missingId;
      }

      id = R.id.location_label;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.location_value;
      TextView locationValue = ViewBindings.findChildViewById(rootView, id);
      if (locationValue == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.time_value;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.tv_network_label;
      TextView tvNetworkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkLabel == null) {
        break missingId;
      }

      id = R.id.tv_network_value;
      TextView tvNetworkValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkValue == null) {
        break missingId;
      }

      // A view with this id that is not an ImageView fails at this assignment with a
      // ClassCastException, not with the missing-view message.
      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_label;
      TextView weatherLabel = ViewBindings.findChildViewById(rootView, id);
      if (weatherLabel == null) {
        break missingId;
      }

      id = R.id.weather_value;
      TextView weatherValue = ViewBindings.findChildViewById(rootView, id);
      if (weatherValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      // This check comes only after all 28 child lookups have passed.
      return new GameDetailsMatchDetailsIncludeBinding((ConstraintLayout) rootView, attendanceLabel,
          attendanceValue, dateLabel, dateValue, durationLabel, durationValue, firstPitchLabel,
          firstPitchValue, gameOfficialLabel, gameOfficialValue, groupAttendance, groupDate,
          groupDuration, groupFirstPitch, groupGameOfficial, groupLocation, groupTime,
          groupTvInformation, groupWeather, locationLabel, locationValue, timeLabel, timeValue,
          tvNetworkLabel, tvNetworkValue, weatherIcon, weatherLabel, weatherValue);
    }
    // getResourceName turns the numeric id into text of the form package:type/entry, so the
    // attendance_value example above produces a message ending in id/attendance_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
