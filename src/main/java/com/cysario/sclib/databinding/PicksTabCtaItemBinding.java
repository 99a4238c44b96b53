/*
 * Gives typed access to the picks_tab_cta_item layout: a FrameLayout root wrapping one
 * PrimeButton. inflate creates the views and passes the root to bind, which returns an instance
 * only if the button is found under the root, and throws otherwise.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class PicksTabCtaItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimeButton picksTabCtaButton;

  private PicksTabCtaItemBinding(@NonNull FrameLayout rootView,
      @NonNull PrimeButton picksTabCtaButton) {
    this.rootView = rootView;
    this.picksTabCtaButton = picksTabCtaButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksTabCtaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksTabCtaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachment happens on the next lines when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.picks_tab_cta_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksTabCtaItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here means picks_tab_cta_button was not found under the
    // root.
    missingId: {
      id = R.id.picks_tab_cta_button;
      PrimeButton picksTabCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (picksTabCtaButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new PicksTabCtaItemBinding((FrameLayout) rootView, picksTabCtaButton);
    }
    // The numeric id is turned into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
