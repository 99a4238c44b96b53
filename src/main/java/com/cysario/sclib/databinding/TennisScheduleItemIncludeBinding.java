/*
 * Binds the tennis_schedule_item_include layout, which is inflated straight into a caller-supplied
 * parent rather than into a root of its own. The binding's root is therefore that parent view.
 * bind looks up eleven required children beneath it: a details group, a Barrier and nine TextViews
 * holding labels and values. Lookups run in declaration order, and the first absent id aborts
 * binding with a NullPointerException naming it.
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

import com.cysario.sclib.R;

public final class TennisScheduleItemIncludeBinding implements ViewBinding {
  /**
   * This is not a view from this layout but whatever view bind was given, which is the parent on
   * the inflate path. It is stored without a cast, so any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout eventDetailsGroup;

  /**
   * Typed as Barrier, so the view found at event_info_value_guideline must be a Barrier, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Barrier eventInfoValueGuideline;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventLocationLabel;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView levelLabel;

  @NonNull
  public final TextView surfaceLabel;

  @NonNull
  public final TextView surfaceType;

  @NonNull
  public final TextView venueLabel;

  @NonNull
  public final TextView venueName;

  private TennisScheduleItemIncludeBinding(@NonNull View rootView,
      @NonNull ConstraintLayout eventDetailsGroup, @NonNull Barrier eventInfoValueGuideline,
      @NonNull TextView eventLocation, @NonNull TextView eventLocationLabel,
      @NonNull TextView eventName, @NonNull TextView level, @NonNull TextView levelLabel,
      @NonNull TextView surfaceLabel, @NonNull TextView surfaceType, @NonNull TextView venueLabel,
      @NonNull TextView venueName) {
    this.rootView = rootView;
    this.eventDetailsGroup = eventDetailsGroup;
    this.eventInfoValueGuideline = eventInfoValueGuideline;
    this.eventLocation = eventLocation;
    this.eventLocationLabel = eventLocationLabel;
    this.eventName = eventName;
    this.level = level;
    this.levelLabel = levelLabel;
    this.surfaceLabel = surfaceLabel;
    this.surfaceType = surfaceType;
    this.venueLabel = venueLabel;
    this.venueName = venueName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only overload, and it has no attach flag because the layout is always added to
   * parent, so parent is mandatory.
   */
  @NonNull
  public static TennisScheduleItemIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime despite the annotation, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent because parent is non-null.
    inflater.inflate(R.layout.tennis_schedule_item_include, parent);
    // Because the parent is bound rather than the inflated result, lookups cover all of parent's
    // descendants, including views that were there before this call.
    return bind(parent);
  }

  @NonNull
  public static TennisScheduleItemIncludeBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the id of the first missing one is reported.
    int id;
    // On the first null lookup, id is set and break skips to the throw, so the remaining lookups
    // are not attempted.
    missingId: {
      ConstraintLayout eventDetailsGroup = ViewBindings.findChildViewById(rootView, R.id.event_details_group);
      if (eventDetailsGroup == null) {
        id = R.id.event_details_group;
        break missingId;
      }

      Barrier eventInfoValueGuideline = ViewBindings.findChildViewById(rootView, R.id.event_info_value_guideline);
      if (eventInfoValueGuideline == null) {
        id = R.id.event_info_value_guideline;
        break missingId;
      }

      TextView eventLocation = ViewBindings.findChildViewById(rootView, R.id.event_location);
      if (eventLocation == null) {
        id = R.id.event_location;
        break missingId;
      }

      TextView eventLocationLabel = ViewBindings.findChildViewById(rootView, R.id.event_location_label);
      if (eventLocationLabel == null) {
        id = R.id.event_location_label;
        break missingId;
      }

      TextView eventName = ViewBindings.findChildViewById(rootView, R.id.event_name);
      if (eventName == null) {
        id = R.id.event_name;
        break missingId;
      }

      TextView level = ViewBindings.findChildViewById(rootView, R.id.level);
      if (level == null) {
        id = R.id.level;
        break missingId;
      }

      TextView levelLabel = ViewBindings.findChildViewById(rootView, R.id.level_label);
      if (levelLabel == null) {
        id = R.id.level_label;
        break missingId;
      }

      TextView surfaceLabel = ViewBindings.findChildViewById(rootView, R.id.surface_label);
      if (surfaceLabel == null) {
        id = R.id.surface_label;
        break missingId;
      }

      TextView surfaceType = ViewBindings.findChildViewById(rootView, R.id.surface_type);
      if (surfaceType == null) {
        id = R.id.surface_type;
        break missingId;
      }

      TextView venueLabel = ViewBindings.findChildViewById(rootView, R.id.venue_label);
      if (venueLabel == null) {
        id = R.id.venue_label;
        break missingId;
      }

      TextView venueName = ViewBindings.findChildViewById(rootView, R.id.venue_name);
      if (venueName == null) {
        id = R.id.venue_name;
        break missingId;
      }

      // Reached only if all eleven lookups succeeded; rootView is stored as given, with no cast.
      return new TennisScheduleItemIncludeBinding(rootView, eventDetailsGroup,
          eventInfoValueGuideline, eventLocation, eventLocationLabel, eventName, level, levelLabel,
          surfaceLabel, surfaceType, venueLabel, venueName);
    }
    // For example, when venue_name is the first missing view, the message ends in :id/venue_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
