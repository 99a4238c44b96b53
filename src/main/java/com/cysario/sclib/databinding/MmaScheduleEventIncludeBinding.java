/*
 * Binds the views of mma_schedule_event_include after they are placed into a container the caller
 * supplies. inflate adds the layout into that parent and then binds the parent itself, so getRoot
 * returns the container and the twelve fields point at views found below it. bind does its lookups
 * in a fixed order and throws on the first id it cannot find, so it works on any view whose
 * subtree holds all twelve ids.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class MmaScheduleEventIncludeBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, which inflate makes the parent
   * container; it is never cast to a layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView earlyPrelimsLabel;

  @NonNull
  public final ConstraintLayout eventDetailsGroup;

  @NonNull
  public final TextView eventEarlyPrelimsTime;

  /**
   * Declared as a Barrier; a view of another class under this id makes bind throw
   * ClassCastException at its lookup.
   */
  @NonNull
  public final Barrier eventInfoValueGuideline;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventMainCardTime;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final PercentageCropImageView eventPoster;

  @NonNull
  public final TextView eventPrelimsTime;

  @NonNull
  public final TextView eventVenue;

  @NonNull
  public final TextView mainCardLabel;

  @NonNull
  public final TextView prelimsLabel;

  /**
   * Reached only through bind, after every lookup returned non-null.
   */
  private MmaScheduleEventIncludeBinding(@NonNull View rootView, @NonNull TextView earlyPrelimsLabel,
      @NonNull ConstraintLayout eventDetailsGroup, @NonNull TextView eventEarlyPrelimsTime,
      @NonNull Barrier eventInfoValueGuideline, @NonNull TextView eventLocation,
      @NonNull TextView eventMainCardTime, @NonNull TextView eventName,
      @NonNull PercentageCropImageView eventPoster, @NonNull TextView eventPrelimsTime,
      @NonNull TextView eventVenue, @NonNull TextView mainCardLabel,
      @NonNull TextView prelimsLabel) {
    this.rootView = rootView;
    this.earlyPrelimsLabel = earlyPrelimsLabel;
    this.eventDetailsGroup = eventDetailsGroup;
    this.eventEarlyPrelimsTime = eventEarlyPrelimsTime;
    this.eventInfoValueGuideline = eventInfoValueGuideline;
    this.eventLocation = eventLocation;
    this.eventMainCardTime = eventMainCardTime;
    this.eventName = eventName;
    this.eventPoster = eventPoster;
    this.eventPrelimsTime = eventPrelimsTime;
    this.eventVenue = eventVenue;
    this.mainCardLabel = mainCardLabel;
    this.prelimsLabel = prelimsLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists because the inflated views must go into a container; the
   * explicit check fails fast with the message parent before any inflation.
   */
  @NonNull
  public static MmaScheduleEventIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the parent now holds the new
    // views and the return value is not needed.
    inflater.inflate(R.layout.mma_schedule_event_include, parent);
    // Binds parent rather than the inflated view, so lookups scan every child the parent holds,
    // including ones added earlier; the first child in order whose subtree has a matching id wins.
    return bind(parent);
  }

  @NonNull
  public static MmaScheduleEventIncludeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Any failed lookup breaks here with id naming that view; falling through to the return means
    // all twelve were found.
    missingId: {
      // Order fixes which id is reported: with event_poster and prelims_label both absent, the
      // message names event_poster because it is looked up first.
      id = R.id.early_prelims_label;
      TextView earlyPrelimsLabel = ViewBindings.findChildViewById(rootView, id);
      if (earlyPrelimsLabel == null) {
        break missingId;
      }

      id = R.id.event_details_group;
      ConstraintLayout eventDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsGroup == null) {
        break missingId;
      }

      id = R.id.event_early_prelims_time;
      TextView eventEarlyPrelimsTime = ViewBindings.findChildViewById(rootView, id);
      if (eventEarlyPrelimsTime == null) {
        break missingId;
      }

      id = R.id.event_info_value_guideline;
      Barrier eventInfoValueGuideline = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoValueGuideline == null) {
        break missingId;
      }

      id = R.id.event_location;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.event_main_card_time;
      TextView eventMainCardTime = ViewBindings.findChildViewById(rootView, id);
      if (eventMainCardTime == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_poster;
      PercentageCropImageView eventPoster = ViewBindings.findChildViewById(rootView, id);
      if (eventPoster == null) {
        break missingId;
      }

      id = R.id.event_prelims_time;
      TextView eventPrelimsTime = ViewBindings.findChildViewById(rootView, id);
      if (eventPrelimsTime == null) {
        break missingId;
      }

      id = R.id.event_venue;
      TextView eventVenue = ViewBindings.findChildViewById(rootView, id);
      if (eventVenue == null) {
        break missingId;
      }

      id = R.id.main_card_label;
      TextView mainCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainCardLabel == null) {
        break missingId;
      }

      id = R.id.prelims_label;
      TextView prelimsLabel = ViewBindings.findChildViewById(rootView, id);
      if (prelimsLabel == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as the root.
      return new MmaScheduleEventIncludeBinding(rootView, earlyPrelimsLabel, eventDetailsGroup,
          eventEarlyPrelimsTime, eventInfoValueGuideline, eventLocation, eventMainCardTime,
          eventName, eventPoster, eventPrelimsTime, eventVenue, mainCardLabel, prelimsLabel);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
