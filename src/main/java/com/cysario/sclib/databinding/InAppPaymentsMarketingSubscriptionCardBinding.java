/*
 * Binds the subscription card layout. It has the same children as the best value card except the
 * top banner: a MaterialCardView body, a divider, price and plan TextViews, and a check ImageView.
 * inflate creates the tree and bind checks seven ids in a fixed order, failing fast on the first
 * missing one with a NullPointerException that names it. The fields are final and non-null once
 * the constructor runs.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class InAppPaymentsMarketingSubscriptionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardBody;

  @NonNull
  public final View priceDivider;

  @NonNull
  public final TextView pricePerMonth;

  @NonNull
  public final ImageView selectedCheck;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView subscriptionPrice;

  @NonNull
  public final TextView subscriptionType;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked for null.
   */
  private InAppPaymentsMarketingSubscriptionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardBody, @NonNull View priceDivider,
      @NonNull TextView pricePerMonth, @NonNull ImageView selectedCheck,
      @NonNull TextView subText, @NonNull TextView subscriptionPrice,
      @NonNull TextView subscriptionType) {
    this.rootView = rootView;
    this.cardBody = cardBody;
    this.priceDivider = priceDivider;
    this.pricePerMonth = pricePerMonth;
    this.selectedCheck = selectedCheck;
    this.subText = subText;
    this.subscriptionPrice = subscriptionPrice;
    this.subscriptionType = subscriptionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppPaymentsMarketingSubscriptionCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppPaymentsMarketingSubscriptionCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate addView call, so bind always
    // gets the inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.in_app_payments_marketing_subscription_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppPaymentsMarketingSubscriptionCardBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id holds the resource about to be looked up, so the error path knows
    // which view was absent. For example, a card layout without selected_check breaks at the
    // fourth check and reports selected_check.
    missingId: {
      id = R.id.card_body;
      MaterialCardView cardBody = ViewBindings.findChildViewById(rootView, id);
      if (cardBody == null) {
        break missingId;
      }

      id = R.id.price_divider;
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      id = R.id.price_per_month;
      TextView pricePerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pricePerMonth == null) {
        break missingId;
      }

      id = R.id.selected_check;
      ImageView selectedCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheck == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.subscription_price;
      TextView subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPrice == null) {
        break missingId;
      }

      // This is the last required child. After this check passes, all seven references are
      // non-null.
      id = R.id.subscription_type;
      TextView subscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionType == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout without a lookup, so any other root type throws
      // a ClassCastException.
      return new InAppPaymentsMarketingSubscriptionCardBinding((ConstraintLayout) rootView, cardBody,
          priceDivider, pricePerMonth, selectedCheck, subText, subscriptionPrice, subscriptionType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
