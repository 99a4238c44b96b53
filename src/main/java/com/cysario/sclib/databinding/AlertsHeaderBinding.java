/*
 * Wraps the alerts_header layout, whose root is a single TextView, in a ViewBinding. inflate
 * creates the view without attaching it, optionally adds it to a parent, and calls bind, which
 * casts the root, so alertHeaderText and getRoot are one view.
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

public final class AlertsHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView alertHeaderText;

  private AlertsHeaderBinding(@NonNull TextView rootView, @NonNull TextView alertHeaderText) {
    this.rootView = rootView;
    this.alertHeaderText = alertHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, so the TextView is returned; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.alerts_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsHeaderBinding bind(@NonNull View rootView) {
    // Turns a null root from Java into an exception that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id: the header text is the root view, so a root of another type throws
    // ClassCastException.
    TextView alertHeaderText = (TextView) rootView;

    return new AlertsHeaderBinding((TextView) rootView, alertHeaderText);
  }
}
