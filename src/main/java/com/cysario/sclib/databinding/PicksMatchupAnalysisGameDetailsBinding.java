/*
 * Binds the picks_matchup_analysis_game_details layout to typed fields. inflate builds the view
 * tree and passes its root to bind, which looks up five required child views by ID and hands them,
 * with the root, to the private constructor. A binding exists only once every lookup has
 * succeeded, so its view fields are never null. A missing view ends bind with a
 * NullPointerException that names it, and a root that is not a LinearLayout ends it with a
 * ClassCastException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.picks_matchup_analysis_game_details, whose root must be a LinearLayout.
 */
public final class PicksMatchupAnalysisGameDetailsBinding implements ViewBinding {
  /**
   * The root view that bind received, returned unchanged by getRoot; the other fields are views
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView picksMatchupAnalysisGameDetailsStart;

  @NonNull
  public final TextView picksMatchupAnalysisGameDetailsLocation;

  @NonNull
  public final TextView picksMatchupAnalysisGameDetailsTemp;

  @NonNull
  public final TextView picksMatchupAnalysisGameDetailsStationText;

  @NonNull
  public final ImageView picksMatchupAnalysisGameDetailsWeather;

  /**
   * Private, so instances come only from bind once all five views are found; the argument order in
   * bind matches these parameters.
   */
  private PicksMatchupAnalysisGameDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView picksMatchupAnalysisGameDetailsStart,
      @NonNull TextView picksMatchupAnalysisGameDetailsLocation,
      @NonNull TextView picksMatchupAnalysisGameDetailsTemp,
      @NonNull TextView picksMatchupAnalysisGameDetailsStationText,
      @NonNull ImageView picksMatchupAnalysisGameDetailsWeather) {
    this.rootView = rootView;
    this.picksMatchupAnalysisGameDetailsStart = picksMatchupAnalysisGameDetailsStart;
    this.picksMatchupAnalysisGameDetailsLocation = picksMatchupAnalysisGameDetailsLocation;
    this.picksMatchupAnalysisGameDetailsTemp = picksMatchupAnalysisGameDetailsTemp;
    this.picksMatchupAnalysisGameDetailsStationText = picksMatchupAnalysisGameDetailsStationText;
    this.picksMatchupAnalysisGameDetailsWeather = picksMatchupAnalysisGameDetailsWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksMatchupAnalysisGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksMatchupAnalysisGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent rather
    // than the layout's root, and bind would then search from the wrong view. The parent is still
    // passed so the root gets LayoutParams that suit it.
    View root = inflater.inflate(R.layout.picks_matchup_analysis_game_details, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksMatchupAnalysisGameDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.picks_matchup_analysis_game_details_start;
      // findChildViewById searches the views under rootView, and the assignment casts its result
      // to TextView, so a view of another type with this ID throws ClassCastException.
      TextView picksMatchupAnalysisGameDetailsStart = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisGameDetailsStart == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_game_details_location;
      TextView picksMatchupAnalysisGameDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisGameDetailsLocation == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_game_details_temp;
      TextView picksMatchupAnalysisGameDetailsTemp = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisGameDetailsTemp == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_game_details_station_text;
      TextView picksMatchupAnalysisGameDetailsStationText = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisGameDetailsStationText == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_game_details_weather;
      ImageView picksMatchupAnalysisGameDetailsWeather = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisGameDetailsWeather == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PicksMatchupAnalysisGameDetailsBinding((LinearLayout) rootView,
          picksMatchupAnalysisGameDetailsStart, picksMatchupAnalysisGameDetailsLocation,
          picksMatchupAnalysisGameDetailsTemp, picksMatchupAnalysisGameDetailsStationText,
          picksMatchupAnalysisGameDetailsWeather);
    }
    // Example: if the start view is found but the location view is not, id still holds
    // R.id.picks_matchup_analysis_game_details_location, and the message ends with that ID's full
    // package:id/entry resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
