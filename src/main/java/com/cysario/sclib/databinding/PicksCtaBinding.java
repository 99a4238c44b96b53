/*
 * Binds the picks_cta layout, a FrameLayout root with one required PrimeButton under the id label,
 * exposed as a final field once bind confirms that the button exists.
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

public final class PicksCtaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimeButton label;

  private PicksCtaBinding(@NonNull FrameLayout rootView, @NonNull PrimeButton label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the inflated root, not the parent. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.picks_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksCtaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so any missing-view failure here always names label.
      id = R.id.label;
      PrimeButton label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException instead of
      // the missing-view exception.
      return new PicksCtaBinding((FrameLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
