/*
 * Inflates the golf_event_details_hud layout and binds 21 child views by ID. They include label
 * and value text views for captains, course, location, par, purse, weather and yards, plus name,
 * status, TV and detail-toggle text views. A constraint Group, a nested ConstraintLayout and a
 * Guideline are bound alongside the text views. Every one of these views is required: bind looks
 * them up in a fixed order, and the first absent one ends in a NullPointerException naming its ID.
 * The root must be a ConstraintLayout and is reached only through getRoot.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GolfEventDetailsHudBinding implements ViewBinding {
  /**
   * No public field refers to the root here, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to each view the
   * layout lists as its member, so callers can switch those views through this one field.
   */
  @NonNull
  public final Group golfEventDetailsCaptainsGroup;

  /**
   * Captains, course, location, par, purse, weather and yards each have a label field and a value
   * field, and bind requires both of every pair.
   */
  @NonNull
  public final TextView golfEventDetailsHudCaptainsLabel;

  @NonNull
  public final TextView golfEventDetailsHudCaptainsValue;

  @NonNull
  public final TextView golfEventDetailsHudCourseLabel;

  @NonNull
  public final TextView golfEventDetailsHudCourseValue;

  /**
   * Unlike golfEventDetailsCaptainsGroup, this is a real nested container whose children are laid
   * out inside it, distinct from the root even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout golfEventDetailsHudDetailGroup;

  @NonNull
  public final TextView golfEventDetailsHudDetailToggle;

  @NonNull
  public final TextView golfEventDetailsHudLocationLabel;

  @NonNull
  public final TextView golfEventDetailsHudLocationValue;

  @NonNull
  public final TextView golfEventDetailsHudName;

  @NonNull
  public final TextView golfEventDetailsHudParLabel;

  @NonNull
  public final TextView golfEventDetailsHudParValue;

  @NonNull
  public final TextView golfEventDetailsHudPurseLabel;

  @NonNull
  public final TextView golfEventDetailsHudPurseValue;

  @NonNull
  public final TextView golfEventDetailsHudStatus;

  @NonNull
  public final TextView golfEventDetailsHudTv;

  @NonNull
  public final TextView golfEventDetailsHudWeatherLabel;

  @NonNull
  public final TextView golfEventDetailsHudWeatherValue;

  @NonNull
  public final TextView golfEventDetailsHudYardsLabel;

  @NonNull
  public final TextView golfEventDetailsHudYardsValue;

  /**
   * A Guideline is an invisible ConstraintLayout anchor. Views constrained to it shift when its
   * position changes, and it has no content of its own.
   */
  @NonNull
  public final Guideline valueGuideline;

  /**
   * The arguments are positional and almost all TextView, so a swapped pair still compiles and
   * silently binds the wrong views. Keep the order in line with the fields and with the call in
   * bind.
   */
  private GolfEventDetailsHudBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group golfEventDetailsCaptainsGroup,
      @NonNull TextView golfEventDetailsHudCaptainsLabel,
      @NonNull TextView golfEventDetailsHudCaptainsValue,
      @NonNull TextView golfEventDetailsHudCourseLabel,
      @NonNull TextView golfEventDetailsHudCourseValue,
      @NonNull ConstraintLayout golfEventDetailsHudDetailGroup,
      @NonNull TextView golfEventDetailsHudDetailToggle,
      @NonNull TextView golfEventDetailsHudLocationLabel,
      @NonNull TextView golfEventDetailsHudLocationValue, @NonNull TextView golfEventDetailsHudName,
      @NonNull TextView golfEventDetailsHudParLabel, @NonNull TextView golfEventDetailsHudParValue,
      @NonNull TextView golfEventDetailsHudPurseLabel,
      @NonNull TextView golfEventDetailsHudPurseValue,
      @NonNull TextView golfEventDetailsHudStatus, @NonNull TextView golfEventDetailsHudTv,
      @NonNull TextView golfEventDetailsHudWeatherLabel,
      @NonNull TextView golfEventDetailsHudWeatherValue,
      @NonNull TextView golfEventDetailsHudYardsLabel,
      @NonNull TextView golfEventDetailsHudYardsValue, @NonNull Guideline valueGuideline) {
    this.rootView = rootView;
    this.golfEventDetailsCaptainsGroup = golfEventDetailsCaptainsGroup;
    this.golfEventDetailsHudCaptainsLabel = golfEventDetailsHudCaptainsLabel;
    this.golfEventDetailsHudCaptainsValue = golfEventDetailsHudCaptainsValue;
    this.golfEventDetailsHudCourseLabel = golfEventDetailsHudCourseLabel;
    this.golfEventDetailsHudCourseValue = golfEventDetailsHudCourseValue;
    this.golfEventDetailsHudDetailGroup = golfEventDetailsHudDetailGroup;
    this.golfEventDetailsHudDetailToggle = golfEventDetailsHudDetailToggle;
    this.golfEventDetailsHudLocationLabel = golfEventDetailsHudLocationLabel;
    this.golfEventDetailsHudLocationValue = golfEventDetailsHudLocationValue;
    this.golfEventDetailsHudName = golfEventDetailsHudName;
    this.golfEventDetailsHudParLabel = golfEventDetailsHudParLabel;
    this.golfEventDetailsHudParValue = golfEventDetailsHudParValue;
    this.golfEventDetailsHudPurseLabel = golfEventDetailsHudPurseLabel;
    this.golfEventDetailsHudPurseValue = golfEventDetailsHudPurseValue;
    this.golfEventDetailsHudStatus = golfEventDetailsHudStatus;
    this.golfEventDetailsHudTv = golfEventDetailsHudTv;
    this.golfEventDetailsHudWeatherLabel = golfEventDetailsHudWeatherLabel;
    this.golfEventDetailsHudWeatherValue = golfEventDetailsHudWeatherValue;
    this.golfEventDetailsHudYardsLabel = golfEventDetailsHudYardsLabel;
    this.golfEventDetailsHudYardsValue = golfEventDetailsHudYardsValue;
    this.valueGuideline = valueGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GolfEventDetailsHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GolfEventDetailsHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than parent, with parent
    // still supplying layout params. addView then attaches the root when asked, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.golf_event_details_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GolfEventDetailsHudBinding bind(@NonNull View rootView) {
    // Each required view that is missing breaks out to the exception below.
    int id;
    // Lookups run in the order below and stop at the first null, so the message names only that
    // first gap. For example, with both par_value and yards_label absent, it reports
    // golf_event_details_hud_par_value and never reaches yards_label.
    missingId: {
      // The generic result is assigned straight to Group. A view of another type under this ID
      // therefore throws ClassCastException here instead of the missing-view error.
      id = R.id.golf_event_details_captains_group;
      Group golfEventDetailsCaptainsGroup = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsCaptainsGroup == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_captains_label;
      TextView golfEventDetailsHudCaptainsLabel = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudCaptainsLabel == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_captains_value;
      TextView golfEventDetailsHudCaptainsValue = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudCaptainsValue == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_course_label;
      TextView golfEventDetailsHudCourseLabel = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudCourseLabel == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_course_value;
      TextView golfEventDetailsHudCourseValue = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudCourseValue == null) {
        break missingId;
      }

      // Found as a child under its own ID, so it is a different object from rootView despite
      // sharing its type.
      id = R.id.golf_event_details_hud_detail_group;
      ConstraintLayout golfEventDetailsHudDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudDetailGroup == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_detail_toggle;
      TextView golfEventDetailsHudDetailToggle = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudDetailToggle == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_location_label;
      TextView golfEventDetailsHudLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudLocationLabel == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_location_value;
      TextView golfEventDetailsHudLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudLocationValue == null) {
        break missingId;
      }

      // The name, status, TV and toggle text views have no label partner but are required all the
      // same.
      id = R.id.golf_event_details_hud_name;
      TextView golfEventDetailsHudName = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudName == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_par_label;
      TextView golfEventDetailsHudParLabel = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudParLabel == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_par_value;
      TextView golfEventDetailsHudParValue = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudParValue == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_purse_label;
      TextView golfEventDetailsHudPurseLabel = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudPurseLabel == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_purse_value;
      TextView golfEventDetailsHudPurseValue = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudPurseValue == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_status;
      TextView golfEventDetailsHudStatus = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudStatus == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_tv;
      TextView golfEventDetailsHudTv = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudTv == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_weather_label;
      TextView golfEventDetailsHudWeatherLabel = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudWeatherLabel == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_weather_value;
      TextView golfEventDetailsHudWeatherValue = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudWeatherValue == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_yards_label;
      TextView golfEventDetailsHudYardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudYardsLabel == null) {
        break missingId;
      }

      id = R.id.golf_event_details_hud_yards_value;
      TextView golfEventDetailsHudYardsValue = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDetailsHudYardsValue == null) {
        break missingId;
      }

      // The guideline is checked last. A layout missing only the guideline still runs all twenty
      // earlier lookups before failing.
      id = R.id.value_guideline;
      Guideline valueGuideline = ViewBindings.findChildViewById(rootView, id);
      if (valueGuideline == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a ConstraintLayout. Any other type throws
      // ClassCastException only after all 21 lookups succeed.
      return new GolfEventDetailsHudBinding((ConstraintLayout) rootView,
          golfEventDetailsCaptainsGroup, golfEventDetailsHudCaptainsLabel,
          golfEventDetailsHudCaptainsValue, golfEventDetailsHudCourseLabel,
          golfEventDetailsHudCourseValue, golfEventDetailsHudDetailGroup,
          golfEventDetailsHudDetailToggle, golfEventDetailsHudLocationLabel,
          golfEventDetailsHudLocationValue, golfEventDetailsHudName, golfEventDetailsHudParLabel,
          golfEventDetailsHudParValue, golfEventDetailsHudPurseLabel, golfEventDetailsHudPurseValue,
          golfEventDetailsHudStatus, golfEventDetailsHudTv, golfEventDetailsHudWeatherLabel,
          golfEventDetailsHudWeatherValue, golfEventDetailsHudYardsLabel,
          golfEventDetailsHudYardsValue, valueGuideline);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
