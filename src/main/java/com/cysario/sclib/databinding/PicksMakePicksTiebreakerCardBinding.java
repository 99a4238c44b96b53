/*
 * Binds the tiebreaker card layout, whose root is a MaterialCardView, to twelve public fields plus
 * the root. Both inflate overloads create the layout without attaching it, add it to the parent
 * when asked, and then bind it. bind finds each child id in a fixed sequence and takes the card
 * from the root instead of a lookup. It either builds the binding or throws a NullPointerException
 * naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysario.sclib.R;

public final class PicksMakePicksTiebreakerCardBinding implements ViewBinding {
  /**
   * Same instance as picksTiebreakerCard.
   */
  private final MaterialCardView rootView;

  public final ImageView atCircle;

  public final ImageView awayTeamLogo;

  public final TextView awayTeamName;

  public final ImageView homeTeamLogo;

  public final TextView homeTeamName;

  /**
   * Not looked up by id: it is the root cast to MaterialCardView, so it always equals getRoot().
   */
  public final MaterialCardView picksTiebreakerCard;

  public final ConstraintLayout picksTiebreakerCardLayout;

  public final TextView picksTiebreakerDescription;

  public final TextView picksTiebreakerLabel;

  public final TextInputEditText tiebreakerEditText;

  public final TextView tiebreakerEventTime;

  public final TextInputLayout tiebreakerInputLayout;

  private PicksMakePicksTiebreakerCardBinding(MaterialCardView rootView, ImageView atCircle,
      ImageView awayTeamLogo, TextView awayTeamName, ImageView homeTeamLogo, TextView homeTeamName,
      MaterialCardView picksTiebreakerCard, ConstraintLayout picksTiebreakerCardLayout,
      TextView picksTiebreakerDescription, TextView picksTiebreakerLabel,
      TextInputEditText tiebreakerEditText, TextView tiebreakerEventTime,
      TextInputLayout tiebreakerInputLayout) {
    this.rootView = rootView;
    this.atCircle = atCircle;
    this.awayTeamLogo = awayTeamLogo;
    this.awayTeamName = awayTeamName;
    this.homeTeamLogo = homeTeamLogo;
    this.homeTeamName = homeTeamName;
    this.picksTiebreakerCard = picksTiebreakerCard;
    this.picksTiebreakerCardLayout = picksTiebreakerCardLayout;
    this.picksTiebreakerDescription = picksTiebreakerDescription;
    this.picksTiebreakerLabel = picksTiebreakerLabel;
    this.tiebreakerEditText = tiebreakerEditText;
    this.tiebreakerEventTime = tiebreakerEventTime;
    this.tiebreakerInputLayout = tiebreakerInputLayout;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static PicksMakePicksTiebreakerCardBinding inflate(LayoutInflater inflater) {
    // With no parent there are no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static PicksMakePicksTiebreakerCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes layout params here; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.picks_make_picks_tiebreaker_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first gap, so when several ids are missing only the earliest in this
   * sequence is named.
   */
  public static PicksMakePicksTiebreakerCardBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.at_circle;
      // findChildViewById looks among rootView's descendants, so the card is taken from rootView
      // by a cast further down rather than by an id lookup.
      ImageView atCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (atCircle == null) {
        break missingId;
      }

      id = R.id.away_team_logo;
      ImageView awayTeamLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      id = R.id.away_team_name;
      TextView awayTeamName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (awayTeamName == null) {
        break missingId;
      }

      id = R.id.home_team_logo;
      ImageView homeTeamLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      id = R.id.home_team_name;
      TextView homeTeamName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName == null) {
        break missingId;
      }

      // The card is the root view itself.
      MaterialCardView picksTiebreakerCard = (MaterialCardView) rootView;

      // By this point the root has been cast to MaterialCardView without a check, so a root of
      // another class throws ClassCastException before the remaining ids are looked up.
      id = R.id.picks_tiebreaker_card_layout;
      ConstraintLayout picksTiebreakerCardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (picksTiebreakerCardLayout == null) {
        break missingId;
      }

      id = R.id.picks_tiebreaker_description;
      TextView picksTiebreakerDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (picksTiebreakerDescription == null) {
        break missingId;
      }

      id = R.id.picks_tiebreaker_label;
      TextView picksTiebreakerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (picksTiebreakerLabel == null) {
        break missingId;
      }

      id = R.id.tiebreaker_edit_text;
      // The edit text must be a TextInputEditText and its wrapper below a TextInputLayout; any
      // other class under these ids fails the cast rather than the missing-view check.
      TextInputEditText tiebreakerEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (tiebreakerEditText == null) {
        break missingId;
      }

      id = R.id.tiebreaker_event_time;
      TextView tiebreakerEventTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tiebreakerEventTime == null) {
        break missingId;
      }

      id = R.id.tiebreaker_input_layout;
      TextInputLayout tiebreakerInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tiebreakerInputLayout == null) {
        break missingId;
      }

      // The card is passed twice, first as the root and again as the picksTiebreakerCard field.
      return new PicksMakePicksTiebreakerCardBinding(picksTiebreakerCard, atCircle,
          awayTeamLogo, awayTeamName, homeTeamLogo, homeTeamName, picksTiebreakerCard,
          picksTiebreakerCardLayout, picksTiebreakerDescription, picksTiebreakerLabel,
          tiebreakerEditText, tiebreakerEventTime, tiebreakerInputLayout);
    }
    // Example: if home_team_name is missing after the four ids before it resolved, id holds
    // R.id.home_team_name at the break, and the message gives its full package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
