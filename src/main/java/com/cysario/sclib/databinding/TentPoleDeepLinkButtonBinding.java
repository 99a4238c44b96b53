/*
 * Inflates or wraps the tent_pole_deep_link_button layout, binding its root and the PrimeButton
 * tent_pole_button. inflate creates the views and hands the root to bind. bind can also wrap a
 * view tree that was inflated elsewhere.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

/**
 * Binding for R.layout.tent_pole_deep_link_button, whose root must be a LinearLayout.
 */
public final class TentPoleDeepLinkButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimeButton tentPoleButton;

  private TentPoleDeepLinkButtonBinding(@NonNull LinearLayout rootView,
      @NonNull PrimeButton tentPoleButton) {
    this.rootView = rootView;
    this.tentPoleButton = tentPoleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TentPoleDeepLinkButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which returns a detached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TentPoleDeepLinkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tent_pole_deep_link_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if the button is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static TentPoleDeepLinkButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tent_pole_button;
      PrimeButton tentPoleButton = ViewBindings.findChildViewById(rootView, id);
      if (tentPoleButton == null) {
        break missingId;
      }

      // The cast keeps getRoot a LinearLayout; any other root type throws ClassCastException.
      return new TentPoleDeepLinkButtonBinding((LinearLayout) rootView, tentPoleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
