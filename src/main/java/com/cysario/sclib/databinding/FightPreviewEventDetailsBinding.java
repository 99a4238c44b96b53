/*
 * Binds the fight preview event details layout. It is a ConstraintLayout with a fight name text, a
 * league logo image, a Guideline, and five label and value text pairs for early prelims, prelims,
 * main card, venue and location. inflate builds the view tree and passes it to bind. bind resolves
 * all thirteen children by id, one after another, and either returns them bundled with the root or
 * throws a NullPointerException naming the first id it could not find. Every field is final and
 * non-null once the binding exists.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FightPreviewEventDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fightDetailsName;

  /**
   * Labels and values are separate TextViews, so filling in one row means setting both views of
   * its pair.
   */
  @NonNull
  public final TextView fightEventDetailsEarlyPrelimsLabel;

  @NonNull
  public final TextView fightEventDetailsEarlyPrelimsValue;

  @NonNull
  public final TextView fightEventDetailsLocationLabel;

  @NonNull
  public final TextView fightEventDetailsLocationValue;

  @NonNull
  public final TextView fightEventDetailsMainCardLabel;

  @NonNull
  public final TextView fightEventDetailsMainCardValue;

  @NonNull
  public final TextView fightEventDetailsPrelimsLabel;

  @NonNull
  public final TextView fightEventDetailsPrelimsValue;

  @NonNull
  public final TextView fightEventDetailsVenueLabel;

  @NonNull
  public final TextView fightEventDetailsVenueValue;

  @NonNull
  public final ImageView leagueLogo;

  /**
   * The guideline is required like every other child. A layout without this id fails to bind even
   * though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline valueGuideline;

  /**
   * The constructor is private, so only bind creates instances, and only after every lookup has
   * returned a view.
   */
  private FightPreviewEventDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fightDetailsName, @NonNull TextView fightEventDetailsEarlyPrelimsLabel,
      @NonNull TextView fightEventDetailsEarlyPrelimsValue,
      @NonNull TextView fightEventDetailsLocationLabel,
      @NonNull TextView fightEventDetailsLocationValue,
      @NonNull TextView fightEventDetailsMainCardLabel,
      @NonNull TextView fightEventDetailsMainCardValue,
      @NonNull TextView fightEventDetailsPrelimsLabel, @NonNull TextView fightEventDetailsPrelimsValue,
      @NonNull TextView fightEventDetailsVenueLabel, @NonNull TextView fightEventDetailsVenueValue,
      @NonNull ImageView leagueLogo, @NonNull Guideline valueGuideline) {
    this.rootView = rootView;
    this.fightDetailsName = fightDetailsName;
    this.fightEventDetailsEarlyPrelimsLabel = fightEventDetailsEarlyPrelimsLabel;
    this.fightEventDetailsEarlyPrelimsValue = fightEventDetailsEarlyPrelimsValue;
    this.fightEventDetailsLocationLabel = fightEventDetailsLocationLabel;
    this.fightEventDetailsLocationValue = fightEventDetailsLocationValue;
    this.fightEventDetailsMainCardLabel = fightEventDetailsMainCardLabel;
    this.fightEventDetailsMainCardValue = fightEventDetailsMainCardValue;
    this.fightEventDetailsPrelimsLabel = fightEventDetailsPrelimsLabel;
    this.fightEventDetailsPrelimsValue = fightEventDetailsPrelimsValue;
    this.fightEventDetailsVenueLabel = fightEventDetailsVenueLabel;
    this.fightEventDetailsVenueValue = fightEventDetailsVenueValue;
    this.leagueLogo = leagueLogo;
    this.valueGuideline = valueGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FightPreviewEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FightPreviewEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView does it when asked. parent must be non-null if
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fight_preview_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FightPreviewEventDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after any break it identifies the missing view.
    // Lookups stop at the first failure, so a layout missing both venue views reports only the
    // venue label.
    missingId: {
      id = R.id.fight_details_name;
      TextView fightDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (fightDetailsName == null) {
        break missingId;
      }

      id = R.id.fight_event_details_early_prelims_label;
      TextView fightEventDetailsEarlyPrelimsLabel = ViewBindings.findChildViewById(rootView, id);
      if (fightEventDetailsEarlyPrelimsLabel == null) {
        break missingId;
      }

      id = R.id.fight_event_details_early_prelims_value;
      // The generic lookup infers TextView from the declaration. A view with this id but of
      // another class raises ClassCastException rather than the missing-view error.
      TextView fightEventDetailsEarlyPrelimsValue = ViewBindings.findChildViewById(rootView, id);
      if (fightEventDetailsEarlyPrelimsValue == null) {
        break missingId;
      }

      id = R.id.fight_event_details_location_label;
      TextView fightEventDetailsLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (fightEventDetailsLocationLabel == null) {
        break missingId;
      }

      id = R.id.fight_event_details_location_value;
      TextView fightEventDetailsLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (fightEventDetailsLocationValue == null) {
        break missingId;
      }

      id = R.id.fight_event_details_main_card_label;
      TextView fightEventDetailsMainCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (fightEventDetailsMainCardLabel == null) {
        break missingId;
      }

      id = R.id.fight_event_details_main_card_value;
      TextView fightEventDetailsMainCardValue = ViewBindings.findChildViewById(rootView, id);
      if (fightEventDetailsMainCardValue == null) {
        break missingId;
      }

      id = R.id.fight_event_details_prelims_label;
      TextView fightEventDetailsPrelimsLabel = ViewBindings.findChildViewById(rootView, id);
      if (fightEventDetailsPrelimsLabel == null) {
        break missingId;
      }

      id = R.id.fight_event_details_prelims_value;
      TextView fightEventDetailsPrelimsValue = ViewBindings.findChildViewById(rootView, id);
      if (fightEventDetailsPrelimsValue == null) {
        break missingId;
      }

      id = R.id.fight_event_details_venue_label;
      TextView fightEventDetailsVenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (fightEventDetailsVenueLabel == null) {
        break missingId;
      }

      id = R.id.fight_event_details_venue_value;
      TextView fightEventDetailsVenueValue = ViewBindings.findChildViewById(rootView, id);
      if (fightEventDetailsVenueValue == null) {
        break missingId;
      }

      id = R.id.league_logo;
      ImageView leagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (leagueLogo == null) {
        break missingId;
      }

      // The Guideline is found through the same child search as the text views, so it must carry
      // this id inside the inflated tree.
      id = R.id.value_guideline;
      Guideline valueGuideline = ViewBindings.findChildViewById(rootView, id);
      if (valueGuideline == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout. It
      // runs only after all lookups have succeeded.
      return new FightPreviewEventDetailsBinding((ConstraintLayout) rootView, fightDetailsName,
          fightEventDetailsEarlyPrelimsLabel, fightEventDetailsEarlyPrelimsValue,
          fightEventDetailsLocationLabel, fightEventDetailsLocationValue,
          fightEventDetailsMainCardLabel, fightEventDetailsMainCardValue,
          fightEventDetailsPrelimsLabel, fightEventDetailsPrelimsValue,
          fightEventDetailsVenueLabel, fightEventDetailsVenueValue, leagueLogo, valueGuideline);
    }
    // The numeric id is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
