/*
 * Wraps an inflated payouts-rank row and exposes its rank, payout and total TextViews as final
 * fields. Both inflate overloads end in bind, which looks up each child by ID in a fixed order and
 * either builds the binding or throws naming the first ID it could not find. Once built, the
 * fields never change, so callers read the views directly.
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

/**
 * Binding for R.layout.pickem_pool_payouts_rank, whose root must be a LinearLayout.
 */
public final class PickemPoolPayoutsRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView payout;

  @NonNull
  public final TextView total;

  private PickemPoolPayoutsRankBinding(@NonNull LinearLayout rootView, @NonNull TextView rank,
      @NonNull TextView payout, @NonNull TextView total) {
    this.rootView = rootView;
    this.rank = rank;
    this.payout = payout;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolPayoutsRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolPayoutsRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params without adding the
    // view; the explicit addView below then attaches it, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pickem_pool_payouts_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolPayoutsRankBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.rank;
      // The generic lookup is cast to the declared type at this assignment, so a view with this ID
      // that is not a TextView throws ClassCastException rather than taking the missing-view path.
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.payout;
      TextView payout = ViewBindings.findChildViewById(rootView, id);
      if (payout == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolPayoutsRankBinding((LinearLayout) rootView, rank, payout, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
