/*
 * Binds the payments marketing header layout, which has a ConstraintLayout root and one required
 * TextView. inflate builds the layout and hands it to bind. bind returns a binding only if that
 * TextView is found, and otherwise throws a NullPointerException naming its id.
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
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class InAppPaymentsMarketingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subscriptionsHeader;

  private InAppPaymentsMarketingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subscriptionsHeader) {
    this.rootView = rootView;
    this.subscriptionsHeader = subscriptionsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppPaymentsMarketingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppPaymentsMarketingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. It is added to the parent afterwards only when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.in_app_payments_marketing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppPaymentsMarketingHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup is done, so a break always reports subscriptions_header. The labelled
      // block keeps the same failure path the larger bindings use.
      id = R.id.subscriptions_header;
      TextView subscriptionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsHeader == null) {
        break missingId;
      }

      return new InAppPaymentsMarketingHeaderBinding((ConstraintLayout) rootView, subscriptionsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
