/*
 * Looks up the nineteen child views of the mma_event_details_hud layout under a ConstraintLayout
 * root and keeps them in final fields, so callers reach each view without searching again. Both
 * inflate overloads end in bind, which does the lookups in a fixed order and either builds the
 * binding or throws on the first id it cannot find. The binding holds references only and no other
 * state, and since every field is final, one instance stays tied to the one view tree it was built
 * from.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class MmaEventDetailsHudBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView earlyPrelimsLabel;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventEarlyPrelimsTime;

  /**
   * Found by id like the visible views; if the view under this id is not a Guideline, the
   * assignment in bind throws ClassCastException instead of yielding null.
   */
  @NonNull
  public final Guideline eventInfoValueGuideline;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventMainCardTime;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final PercentageCropImageView eventPosterImage;

  @NonNull
  public final TextView eventPrelimsTime;

  @NonNull
  public final TextView eventTvstation;

  @NonNull
  public final TextView eventVenue;

  @NonNull
  public final PrimeButton liveBlogButton;

  @NonNull
  public final PrimeButton liveVideoButton;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView mainCardLabel;

  /**
   * A nested ConstraintLayout under the root; bind finds it, and any view inside it, because each
   * lookup searches the whole subtree of every child of the root, not only direct children.
   */
  @NonNull
  public final ConstraintLayout mmaEventDetailsHudDetailGroup;

  @NonNull
  public final TextView mmaEventDetailsHudDetailToggle;

  @NonNull
  public final TextView prelimsLabel;

  @NonNull
  public final TextView venueLabel;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor stores them without further checks.
   */
  private MmaEventDetailsHudBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView earlyPrelimsLabel, @NonNull TextView eventDate,
      @NonNull TextView eventEarlyPrelimsTime, @NonNull Guideline eventInfoValueGuideline,
      @NonNull TextView eventLocation, @NonNull TextView eventMainCardTime,
      @NonNull TextView eventName, @NonNull PercentageCropImageView eventPosterImage,
      @NonNull TextView eventPrelimsTime, @NonNull TextView eventTvstation,
      @NonNull TextView eventVenue, @NonNull PrimeButton liveBlogButton,
      @NonNull PrimeButton liveVideoButton, @NonNull TextView locationLabel,
      @NonNull TextView mainCardLabel, @NonNull ConstraintLayout mmaEventDetailsHudDetailGroup,
      @NonNull TextView mmaEventDetailsHudDetailToggle, @NonNull TextView prelimsLabel,
      @NonNull TextView venueLabel) {
    this.rootView = rootView;
    this.earlyPrelimsLabel = earlyPrelimsLabel;
    this.eventDate = eventDate;
    this.eventEarlyPrelimsTime = eventEarlyPrelimsTime;
    this.eventInfoValueGuideline = eventInfoValueGuideline;
    this.eventLocation = eventLocation;
    this.eventMainCardTime = eventMainCardTime;
    this.eventName = eventName;
    this.eventPosterImage = eventPosterImage;
    this.eventPrelimsTime = eventPrelimsTime;
    this.eventTvstation = eventTvstation;
    this.eventVenue = eventVenue;
    this.liveBlogButton = liveBlogButton;
    this.liveVideoButton = liveVideoButton;
    this.locationLabel = locationLabel;
    this.mainCardLabel = mainCardLabel;
    this.mmaEventDetailsHudDetailGroup = mmaEventDetailsHudDetailGroup;
    this.mmaEventDetailsHudDetailToggle = mmaEventDetailsHudDetailToggle;
    this.prelimsLabel = prelimsLabel;
    this.venueLabel = venueLabel;
  }

  /**
   * Returns the exact ConstraintLayout that bind received, the view callers attach or display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater has no container to build layout params from, so the root's own
   * layout_width and layout_height attributes are dropped and the caller must attach the root
   * itself.
   */
  @NonNull
  public static MmaEventDetailsHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build matching layout params, always with
   * attachToRoot false, and adds the view itself afterwards; when attachToParent is true, parent
   * must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static MmaEventDetailsHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mma_event_details_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmaEventDetailsHudBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with id still
    // holding the failing id; reaching the return means all lookups succeeded.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names the
      // first in sequence: with both early_prelims_label and venue_label absent, only
      // early_prelims_label is reported.
      id = R.id.early_prelims_label;
      TextView earlyPrelimsLabel = ViewBindings.findChildViewById(rootView, id);
      if (earlyPrelimsLabel == null) {
        break missingId;
      }

      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_early_prelims_time;
      TextView eventEarlyPrelimsTime = ViewBindings.findChildViewById(rootView, id);
      if (eventEarlyPrelimsTime == null) {
        break missingId;
      }

      id = R.id.event_info_value_guideline;
      Guideline eventInfoValueGuideline = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.event_poster_image;
      PercentageCropImageView eventPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (eventPosterImage == null) {
        break missingId;
      }

      id = R.id.event_prelims_time;
      TextView eventPrelimsTime = ViewBindings.findChildViewById(rootView, id);
      if (eventPrelimsTime == null) {
        break missingId;
      }

      id = R.id.event_tvstation;
      TextView eventTvstation = ViewBindings.findChildViewById(rootView, id);
      if (eventTvstation == null) {
        break missingId;
      }

      id = R.id.event_venue;
      TextView eventVenue = ViewBindings.findChildViewById(rootView, id);
      if (eventVenue == null) {
        break missingId;
      }

      id = R.id.live_blog_button;
      PrimeButton liveBlogButton = ViewBindings.findChildViewById(rootView, id);
      if (liveBlogButton == null) {
        break missingId;
      }

      id = R.id.live_video_button;
      PrimeButton liveVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoButton == null) {
        break missingId;
      }

      id = R.id.location_label;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.main_card_label;
      TextView mainCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainCardLabel == null) {
        break missingId;
      }

      id = R.id.mma_event_details_hud_detail_group;
      ConstraintLayout mmaEventDetailsHudDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (mmaEventDetailsHudDetailGroup == null) {
        break missingId;
      }

      id = R.id.mma_event_details_hud_detail_toggle;
      TextView mmaEventDetailsHudDetailToggle = ViewBindings.findChildViewById(rootView, id);
      if (mmaEventDetailsHudDetailToggle == null) {
        break missingId;
      }

      id = R.id.prelims_label;
      TextView prelimsLabel = ViewBindings.findChildViewById(rootView, id);
      if (prelimsLabel == null) {
        break missingId;
      }

      id = R.id.venue_label;
      TextView venueLabel = ViewBindings.findChildViewById(rootView, id);
      if (venueLabel == null) {
        break missingId;
      }

      // The cast assumes the inflated top view is a ConstraintLayout; a root of another class
      // fails here with ClassCastException even after all children were found.
      return new MmaEventDetailsHudBinding((ConstraintLayout) rootView, earlyPrelimsLabel,
          eventDate, eventEarlyPrelimsTime, eventInfoValueGuideline, eventLocation,
          eventMainCardTime, eventName, eventPosterImage, eventPrelimsTime, eventTvstation,
          eventVenue, liveBlogButton, liveVideoButton, locationLabel, mainCardLabel,
          mmaEventDetailsHudDetailGroup, mmaEventDetailsHudDetailToggle, prelimsLabel, venueLabel);
    }
    // Converts the numeric id into its full resource name, so the message names the view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no caller ever holds a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
