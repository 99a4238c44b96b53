/*
 * Inflates or wraps the fragment_in_app_payment_subscriptions_marketing layout and exposes its
 * ConstraintLayout root, a ProgressBar and a RecyclerView found by id. Both inflate overloads
 * create the tree detached and hand it to bind. bind checks both children before constructing, so
 * an instance it returns never holds a null field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentInAppPaymentSubscriptionsMarketingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar inAppPaymentsSubscriptionsLoadingIndicator;

  @NonNull
  public final RecyclerView inAppPaymentsSubscriptionsRecyclerView;

  private FragmentInAppPaymentSubscriptionsMarketingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar inAppPaymentsSubscriptionsLoadingIndicator,
      @NonNull RecyclerView inAppPaymentsSubscriptionsRecyclerView) {
    this.rootView = rootView;
    this.inAppPaymentsSubscriptionsLoadingIndicator = inAppPaymentsSubscriptionsLoadingIndicator;
    this.inAppPaymentsSubscriptionsRecyclerView = inAppPaymentsSubscriptionsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInAppPaymentSubscriptionsMarketingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and the caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInAppPaymentSubscriptionsMarketingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater size the root for parent
    // while attaching stays under this method's control. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_in_app_payment_subscriptions_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInAppPaymentSubscriptionsMarketingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On success the block returns, and a break leaves it with id holding the missing view's id.
    // The loading indicator is checked first, so if both children are absent the message names its
    // id.
    missingId: {
      id = R.id.in_app_payments_subscriptions_loading_indicator;
      ProgressBar inAppPaymentsSubscriptionsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inAppPaymentsSubscriptionsLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.in_app_payments_subscriptions_recycler_view;
      RecyclerView inAppPaymentsSubscriptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (inAppPaymentsSubscriptionsRecyclerView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentInAppPaymentSubscriptionsMarketingBinding((ConstraintLayout) rootView,
          inAppPaymentsSubscriptionsLoadingIndicator, inAppPaymentsSubscriptionsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
