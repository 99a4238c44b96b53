/*
 * Wraps the home_refresh_item layout: a FrameLayout root holding a PrimeButton with ID
 * home_refresh_button. inflate builds the tree and hands it to bind, which resolves the one
 * required child and throws with the ID's resource name if it is absent; otherwise the private
 * constructor stores both views.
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

public final class HomeRefreshItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimeButton homeRefreshButton;

  private HomeRefreshItemBinding(@NonNull FrameLayout rootView,
      @NonNull PrimeButton homeRefreshButton) {
    this.rootView = rootView;
    this.homeRefreshButton = homeRefreshButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRefreshItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRefreshItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_refresh_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below the root, and the result is cast to PrimeButton on
   * assignment, so a view of another class with this ID throws ClassCastException.
   */
  @NonNull
  public static HomeRefreshItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_refresh_button;
      PrimeButton homeRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the button has been found.
      return new HomeRefreshItemBinding((FrameLayout) rootView, homeRefreshButton);
    }
    // Reached only through the break, with id equal to R.id.home_refresh_button, the single
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
