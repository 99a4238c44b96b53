/*
 * Wraps the latest_preference_default layout, a LinearLayout holding two required TextViews, and
 * gives callers typed references to them. Both inflate overloads end in bind. bind looks up each
 * child by ID in turn and fails fast, naming the missing view by its resource name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class LatestPreferenceDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView latestDefaultLabel;

  @NonNull
  public final TextView latestFilterLabel;

  private LatestPreferenceDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView latestDefaultLabel, @NonNull TextView latestFilterLabel) {
    this.rootView = rootView;
    this.latestDefaultLabel = latestDefaultLabel;
    this.latestFilterLabel = latestFilterLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestPreferenceDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestPreferenceDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params and
    // the returned view is the inflated root itself.
    View root = inflater.inflate(R.layout.latest_preference_default, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestPreferenceDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.latest_default_label;
      TextView latestDefaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (latestDefaultLabel == null) {
        break missingId;
      }

      id = R.id.latest_filter_label;
      TextView latestFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (latestFilterLabel == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the layout's
      // top element is not a LinearLayout.
      return new LatestPreferenceDefaultBinding((LinearLayout) rootView, latestDefaultLabel,
          latestFilterLabel);
    }
    // id still holds the lookup that failed: with the default label found but the filter label
    // missing, this resolves latest_filter_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
