/*
 * Binds the highlighted subscription card layout. It exposes a top banner TextView, a
 * MaterialCardView body, a divider, price and plan texts, and a check ImageView. inflate creates
 * the view tree and bind resolves each child by id, checking all eight in a fixed order. Every
 * field is assigned only after all lookups succeed. If any child is missing, the result is a
 * NullPointerException naming that child's id, and no partly filled binding is returned.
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

public final class InAppPaymentsMarketingBestValueCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bestValueTop;

  @NonNull
  public final MaterialCardView cardBody;

  /**
   * Typed as a plain View, so any widget class carrying this id in the layout satisfies the
   * lookup.
   */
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

  private InAppPaymentsMarketingBestValueCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bestValueTop, @NonNull MaterialCardView cardBody,
      @NonNull View priceDivider, @NonNull TextView pricePerMonth,
      @NonNull ImageView selectedCheck, @NonNull TextView subText,
      @NonNull TextView subscriptionPrice, @NonNull TextView subscriptionType) {
    this.rootView = rootView;
    this.bestValueTop = bestValueTop;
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
  public static InAppPaymentsMarketingBestValueCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppPaymentsMarketingBestValueCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The parent is given only for layout params, and addView
    // runs when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.in_app_payments_marketing_best_value_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppPaymentsMarketingBestValueCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it points at the view that was not
    // found. For example, a layout missing sub_text passes the first four checks, breaks at the
    // fifth, and reports sub_text.
    missingId: {
      id = R.id.best_value_top;
      TextView bestValueTop = ViewBindings.findChildViewById(rootView, id);
      if (bestValueTop == null) {
        break missingId;
      }

      // R.id constants are shared across the app, so card_body, price_divider and the other ids
      // below are the same values used by the plain subscription card binding. Each binding
      // searches only under its own root, so the shared ids do not clash.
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

      id = R.id.subscription_type;
      TextView subscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionType == null) {
        break missingId;
      }

      // The root is cast, not searched for, so the layout's top view must be a ConstraintLayout.
      return new InAppPaymentsMarketingBestValueCardBinding((ConstraintLayout) rootView, bestValueTop,
          cardBody, priceDivider, pricePerMonth, selectedCheck, subText, subscriptionPrice,
          subscriptionType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
