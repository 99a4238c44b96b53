/*
 * Wraps the alerts_description layout, whose root is a lone TextView, in a ViewBinding. Both
 * inflate overloads end in bind, which casts the root, so description and getRoot are the same
 * view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class AlertsDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView description;

  private AlertsDescriptionBinding(@NonNull TextView rootView, @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the TextView itself; attaching, when asked for,
    // is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.alerts_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsDescriptionBinding bind(@NonNull View rootView) {
    // Gives a null root from Java a named exception instead of a failure later on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the text view is the root, and a root of another type throws
    // ClassCastException here.
    TextView description = (TextView) rootView;

    return new AlertsDescriptionBinding((TextView) rootView, description);
  }
}
