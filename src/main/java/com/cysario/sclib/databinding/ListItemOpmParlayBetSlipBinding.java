/*
 * Binds the list_item_opm_parlay_bet_slip layout, a ConstraintLayout root with three TextViews and
 * a CheckBox, all required. inflate builds the tree and passes the root to bind. bind finds each
 * child by ID in a fixed order. If any child is missing, no binding is returned, and the exception
 * names the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ListItemOpmParlayBetSlipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView betTeam;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView odds;

  @NonNull
  public final TextView opponent;

  private ListItemOpmParlayBetSlipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView betTeam, @NonNull CheckBox checkbox, @NonNull TextView odds,
      @NonNull TextView opponent) {
    this.rootView = rootView;
    this.betTeam = betTeam;
    this.checkbox = checkbox;
    this.odds = odds;
    this.opponent = opponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOpmParlayBetSlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOpmParlayBetSlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView does so only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_opm_parlay_bet_slip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOpmParlayBetSlipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.betTeam;
      // Lookup order is betTeam, checkbox, odds, opponent, and the search stops at the first null.
      // Those ID names use camelCase, matching the fields.
      TextView betTeam = ViewBindings.findChildViewById(rootView, R.id.betTeam);
      if (betTeam == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // Typed as CheckBox, so a view with this ID must be a CheckBox or a subclass of it.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.odds;
      TextView odds = ViewBindings.findChildViewById(rootView, R.id.odds);
      if (odds == null) {
        break missingId;
      }

      id = R.id.opponent;
      TextView opponent = ViewBindings.findChildViewById(rootView, R.id.opponent);
      if (opponent == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here, after the lookups.
      return new ListItemOpmParlayBetSlipBinding((ConstraintLayout) rootView, betTeam, checkbox,
          odds, opponent);
    }
    // id holds the ID whose lookup failed; for example, a missing odds view yields a name ending
    // in id/odds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
