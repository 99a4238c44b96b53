/*
 * Wraps the home_retry_item layout: a FrameLayout root with one required PrimeButton,
 * home_retry_button. inflate builds the view tree without attaching, optionally adds it to the
 * parent, and calls bind, which finds the button or throws naming its ID.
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

public final class HomeRetryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimeButton homeRetryButton;

  private HomeRetryItemBinding(@NonNull FrameLayout rootView,
      @NonNull PrimeButton homeRetryButton) {
    this.rootView = rootView;
    this.homeRetryButton = homeRetryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRetryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRetryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters fit it; attaching happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_retry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The button is looked up among the root's descendants; a view with this ID but another class
   * throws ClassCastException on assignment.
   */
  @NonNull
  public static HomeRetryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_retry_button;
      PrimeButton homeRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (homeRetryButton == null) {
        break missingId;
      }

      return new HomeRetryItemBinding((FrameLayout) rootView, homeRetryButton);
    }
    // Only the retry button can be missing here, so the message always names home_retry_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
