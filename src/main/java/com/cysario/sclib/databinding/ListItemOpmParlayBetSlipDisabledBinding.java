/*
 * Wraps a ConstraintLayout row with three TextViews: a team label, a message and an opponent
 * label, all held as non-null fields. inflate inflates the list-item layout detached, optionally
 * adds it to the given parent, then calls bind. bind finds the three children in a fixed order and
 * throws on the first one it cannot find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ListItemOpmParlayBetSlipDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView betTeamDisabled;

  @NonNull
  public final TextView messageDisabled;

  @NonNull
  public final TextView opponentDisabled;

  private ListItemOpmParlayBetSlipDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView betTeamDisabled, @NonNull TextView messageDisabled,
      @NonNull TextView opponentDisabled) {
    this.rootView = rootView;
    this.betTeamDisabled = betTeamDisabled;
    this.messageDisabled = messageDisabled;
    this.opponentDisabled = opponentDisabled;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOpmParlayBetSlipDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent. It is suitable when the caller, for example a
    // list adapter, attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOpmParlayBetSlipDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params. The view is not attached at this point whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.list_item_opm_parlay_bet_slip_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOpmParlayBetSlipDisabledBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookup order is betTeamDisabled, messageDisabled, opponentDisabled. With the second and
    // third both missing, the exception names messageDisabled.
    missingId: {
      id = com.handmark.sportcaster.R.id.betTeamDisabled;
      TextView betTeamDisabled = rootView.findViewById(id);
      if (betTeamDisabled == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.messageDisabled;
      TextView messageDisabled = rootView.findViewById(id);
      if (messageDisabled == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.opponentDisabled;
      TextView opponentDisabled = rootView.findViewById(id);
      if (opponentDisabled == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed. The ConstraintLayout cast throws if rootView
      // is some other ViewGroup.
      return new ListItemOpmParlayBetSlipDisabledBinding((ConstraintLayout) rootView,
          betTeamDisabled, messageDisabled, opponentDisabled);
    }
    // Builds the message from the id's full resource name. The NullPointerException type signals a
    // required view being null, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
