/*
 * Binds the subscriptions list layout. It has a ConstraintLayout root with a disclaimer TextView,
 * a PrimeButton and a RecyclerView. inflate builds the layout and hands the root to bind. bind
 * requires all three children and throws a NullPointerException naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class InAppPaymentsMarketingSubscriptionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final PrimeButton subscribe;

  @NonNull
  public final RecyclerView subscriptionCardList;

  private InAppPaymentsMarketingSubscriptionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView disclaimer, @NonNull PrimeButton subscribe,
      @NonNull RecyclerView subscriptionCardList) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.subscribe = subscribe;
    this.subscriptionCardList = subscriptionCardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppPaymentsMarketingSubscriptionsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppPaymentsMarketingSubscriptionsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params but not attached during inflation. addView is called
    // only when attachToParent is true, and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.in_app_payments_marketing_subscriptions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppPaymentsMarketingSubscriptionsListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order disclaimer, subscribe, then subscription_card_list. If the button
    // and the list are both missing, only subscribe is named in the error.
    missingId: {
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.subscribe;
      PrimeButton subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.subscription_card_list;
      RecyclerView subscriptionCardList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCardList == null) {
        break missingId;
      }

      // All three lookups succeeded at this point. The root is cast to ConstraintLayout, which
      // must match the layout's top view type.
      return new InAppPaymentsMarketingSubscriptionsListBinding((ConstraintLayout) rootView, disclaimer,
          subscribe, subscriptionCardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
