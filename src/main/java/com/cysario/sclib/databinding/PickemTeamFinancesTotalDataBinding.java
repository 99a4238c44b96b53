/*
 * Gives typed access to the six TextViews of the pickem_team_finances_total_data layout, whose
 * root is a LinearLayout. An instance comes either from inflate, which builds the view tree and
 * passes it straight to bind, or from bind on a tree inflated elsewhere. Both paths run the same
 * child checks, so a layout lacking any of the six views fails the same way. All fields are final
 * and set once in the private constructor, so one binding always refers to one fixed tree.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PickemTeamFinancesTotalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adjustment;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView entry;

  @NonNull
  public final TextView paid;

  @NonNull
  public final TextView payout;

  @NonNull
  public final TextView winnings;

  private PickemTeamFinancesTotalDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adjustment, @NonNull TextView balance, @NonNull TextView entry,
      @NonNull TextView paid, @NonNull TextView payout, @NonNull TextView winnings) {
    this.rootView = rootView;
    this.adjustment = adjustment;
    this.balance = balance;
    this.entry = entry;
    this.paid = paid;
    this.payout = payout;
    this.winnings = winnings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a tree with no parent; the caller attaches getRoot() wherever it should appear.
   */
  @NonNull
  public static PickemTeamFinancesTotalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemTeamFinancesTotalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params suited to it; attachToRoot
    // stays false so the call returns the layout's own root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.pickem_team_finances_total_data, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemTeamFinancesTotalDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.adjustment;
      TextView adjustment = ViewBindings.findChildViewById(rootView, id);
      if (adjustment == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.entry;
      TextView entry = ViewBindings.findChildViewById(rootView, id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.paid;
      TextView paid = ViewBindings.findChildViewById(rootView, id);
      if (paid == null) {
        break missingId;
      }

      id = R.id.payout;
      TextView payout = ViewBindings.findChildViewById(rootView, id);
      if (payout == null) {
        break missingId;
      }

      id = R.id.winnings;
      TextView winnings = ViewBindings.findChildViewById(rootView, id);
      if (winnings == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PickemTeamFinancesTotalDataBinding((LinearLayout) rootView, adjustment, balance,
          entry, paid, payout, winnings);
    }
    // id still holds the last ID tried, so the message names the first missing view in lookup
    // order: if entry and paid are both absent, only entry is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
