/*
 * Binds the tennis_tournament_event_details_hud layout, holding its ConstraintLayout root and
 * thirteen required children: a Guideline, a nested ConstraintLayout detail group and eleven
 * TextViews. The TextViews cover the tournament name, dates, a detail toggle and four label and
 * value pairs. A binding is created by inflate followed by bind, or by bind alone on an existing
 * view. bind resolves the children one by one in field order and throws as soon as one is absent,
 * so a returned binding has every child field non-null.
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

import com.cysario.sclib.R;

public final class TennisTournamentEventDetailsHudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a Guideline; a different view type at detail_values_guideline fails in bind with
   * ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final Guideline detailValuesGuideline;

  @NonNull
  public final TextView levelLabel;

  @NonNull
  public final TextView levelValue;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView locationValue;

  @NonNull
  public final TextView surfaceLabel;

  @NonNull
  public final TextView surfaceValue;

  /**
   * Held alongside the toggle TextView, but the binding itself wires no behaviour between them;
   * that is left to callers.
   */
  @NonNull
  public final ConstraintLayout tennisEventDetailsHudDetailGroup;

  @NonNull
  public final TextView tennisEventDetailsHudDetailToggle;

  @NonNull
  public final TextView tournamentDates;

  @NonNull
  public final TextView tournamentName;

  @NonNull
  public final TextView venueLabel;

  @NonNull
  public final TextView venueValue;

  /**
   * The constructor stores references without any checks, so it stays private and is reached only
   * through bind, which supplies the non-null arguments.
   */
  private TennisTournamentEventDetailsHudBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline detailValuesGuideline, @NonNull TextView levelLabel,
      @NonNull TextView levelValue, @NonNull TextView locationLabel,
      @NonNull TextView locationValue, @NonNull TextView surfaceLabel,
      @NonNull TextView surfaceValue,
      @NonNull ConstraintLayout tennisEventDetailsHudDetailGroup,
      @NonNull TextView tennisEventDetailsHudDetailToggle, @NonNull TextView tournamentDates,
      @NonNull TextView tournamentName, @NonNull TextView venueLabel, @NonNull TextView venueValue) {
    this.rootView = rootView;
    this.detailValuesGuideline = detailValuesGuideline;
    this.levelLabel = levelLabel;
    this.levelValue = levelValue;
    this.locationLabel = locationLabel;
    this.locationValue = locationValue;
    this.surfaceLabel = surfaceLabel;
    this.surfaceValue = surfaceValue;
    this.tennisEventDetailsHudDetailGroup = tennisEventDetailsHudDetailGroup;
    this.tennisEventDetailsHudDetailToggle = tennisEventDetailsHudDetailToggle;
    this.tournamentDates = tournamentDates;
    this.tournamentName = tournamentName;
    this.venueLabel = venueLabel;
    this.venueValue = venueValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TennisTournamentEventDetailsHudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TennisTournamentEventDetailsHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params; the optional
    // attach below then adds the view exactly once.
    View root = inflater.inflate(R.layout.tennis_tournament_event_details_hud, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the one-argument inflate passes false, so it never reaches
      // this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TennisTournamentEventDetailsHudBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the id of the first missing one is reported.
    int id;
    // Absence and wrong type fail differently: an absent view breaks to the throw below, while a
    // type mismatch throws ClassCastException at the assignment.
    missingId: {
      Guideline detailValuesGuideline = ViewBindings.findChildViewById(rootView, R.id.detail_values_guideline);
      if (detailValuesGuideline == null) {
        id = R.id.detail_values_guideline;
        break missingId;
      }

      TextView levelLabel = ViewBindings.findChildViewById(rootView, R.id.level_label);
      if (levelLabel == null) {
        id = R.id.level_label;
        break missingId;
      }

      TextView levelValue = ViewBindings.findChildViewById(rootView, R.id.level_value);
      if (levelValue == null) {
        id = R.id.level_value;
        break missingId;
      }

      TextView locationLabel = ViewBindings.findChildViewById(rootView, R.id.location_label);
      if (locationLabel == null) {
        id = R.id.location_label;
        break missingId;
      }

      TextView locationValue = ViewBindings.findChildViewById(rootView, R.id.location_value);
      if (locationValue == null) {
        id = R.id.location_value;
        break missingId;
      }

      TextView surfaceLabel = ViewBindings.findChildViewById(rootView, R.id.surface_label);
      if (surfaceLabel == null) {
        id = R.id.surface_label;
        break missingId;
      }

      TextView surfaceValue = ViewBindings.findChildViewById(rootView, R.id.surface_value);
      if (surfaceValue == null) {
        id = R.id.surface_value;
        break missingId;
      }

      // Looked up as a plain view; unlike the included layouts in the golf and headline bindings,
      // no nested binding class is created for it.
      ConstraintLayout tennisEventDetailsHudDetailGroup = ViewBindings.findChildViewById(rootView, R.id.tennis_event_details_hud_detail_group);
      if (tennisEventDetailsHudDetailGroup == null) {
        id = R.id.tennis_event_details_hud_detail_group;
        break missingId;
      }

      TextView tennisEventDetailsHudDetailToggle = ViewBindings.findChildViewById(rootView, R.id.tennis_event_details_hud_detail_toggle);
      if (tennisEventDetailsHudDetailToggle == null) {
        id = R.id.tennis_event_details_hud_detail_toggle;
        break missingId;
      }

      TextView tournamentDates = ViewBindings.findChildViewById(rootView, R.id.tournament_dates);
      if (tournamentDates == null) {
        id = R.id.tournament_dates;
        break missingId;
      }

      TextView tournamentName = ViewBindings.findChildViewById(rootView, R.id.tournament_name);
      if (tournamentName == null) {
        id = R.id.tournament_name;
        break missingId;
      }

      TextView venueLabel = ViewBindings.findChildViewById(rootView, R.id.venue_label);
      if (venueLabel == null) {
        id = R.id.venue_label;
        break missingId;
      }

      TextView venueValue = ViewBindings.findChildViewById(rootView, R.id.venue_value);
      if (venueValue == null) {
        id = R.id.venue_value;
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout. Because the cast runs after all lookups, missing-view errors take
      // priority.
      return new TennisTournamentEventDetailsHudBinding((ConstraintLayout) rootView,
          detailValuesGuideline, levelLabel, levelValue, locationLabel, locationValue, surfaceLabel,
          surfaceValue, tennisEventDetailsHudDetailGroup, tennisEventDetailsHudDetailToggle,
          tournamentDates, tournamentName, venueLabel, venueValue);
    }
    // For example, if only venue_value is absent, all twelve earlier lookups pass and the message
    // ends in :id/venue_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
