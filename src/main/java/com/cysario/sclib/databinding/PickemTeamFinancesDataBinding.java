/*
 * Binds one row of six finance TextViews under a LinearLayout root and exposes each as a non-null
 * field. Each inflate overload ends in bind, which looks the views up in a fixed order and either
 * returns them all or throws for the first one it cannot find. Nothing is looked up after
 * construction, and the fields keep the references bind found.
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

public final class PickemTeamFinancesDataBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so another root type fails with a
   * ClassCastException.
   */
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

  private PickemTeamFinancesDataBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static PickemTeamFinancesDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root is inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemTeamFinancesDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pickem_team_finances_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemTeamFinancesDataBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    // Order matters only for the error. If both paid and winnings are absent, the block breaks at
    // paid, so the message names paid's ID and winnings is never searched.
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

      return new PickemTeamFinancesDataBinding((LinearLayout) rootView, adjustment, balance, entry,
          paid, payout, winnings);
    }
    // getResourceName turns the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
